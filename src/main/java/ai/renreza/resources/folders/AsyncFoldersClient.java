/*
 * Asynchronous folder operations that hand back only the parsed response bodies. The constructor
 * builds an AsyncRawFoldersClient from the same ClientOptions, and each call forwards its
 * arguments to the raw overload of the same shape. The resulting future is then mapped with
 * thenApply to the raw response's body. Overloads differ only in whether a request object and
 * RequestOptions are passed. If the raw future fails, the mapping step is skipped and the returned
 * future completes exceptionally with the same cause.
 */
package ai.renreza.resources.folders;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.folders.requests.CreateFolderRequest;
import ai.renreza.resources.folders.requests.DeleteFolderRequest;
import ai.renreza.resources.folders.requests.GetFolderRequest;
import ai.renreza.resources.folders.requests.GetFolderVersionsRequest;
import ai.renreza.resources.folders.requests.ListFoldersRequest;
import ai.renreza.resources.folders.requests.PatchFolderRequest;
import ai.renreza.resources.folders.requests.UpdateFolderRequest;
import ai.renreza.types.FolderPage;
import ai.renreza.types.FolderRequest;
import ai.renreza.types.FolderResponse;
import ai.renreza.types.ModelDataVersionPage;

import java.util.concurrent.CompletableFuture;

public class AsyncFoldersClient {
    /**
     * Kept for subclasses; within this class it is used only to build the raw client.
     */
    protected final ClientOptions clientOptions;

    private final AsyncRawFoldersClient rawClient;

    /**
     * The raw client is created once here and reused by every call, so all calls share one
     * ClientOptions.
     */
    public AsyncFoldersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawFoldersClient(clientOptions);
    }

    /**
     * Get the underlying client that returns full HTTP responses
     */
    public AsyncRawFoldersClient withRawResponse() {
        // Returns the same instance each time, not a copy; calls made on it skip the body
        // extraction done here.
        return this.rawClient;
    }

    public CompletableFuture<FolderPage> listFolders() {
        // thenApply runs only after the raw future completes normally, and the returned future
        // then yields just the FolderPage body.
        return this.rawClient.listFolders().thenApply(response -> response.body());
    }

    public CompletableFuture<FolderPage> listFolders(RequestOptions requestOptions) {
        return this.rawClient.listFolders(requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderPage> listFolders(ListFoldersRequest request) {
        return this.rawClient.listFolders(request).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderPage> listFolders(ListFoldersRequest request, RequestOptions requestOptions) {
        return this.rawClient.listFolders(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Takes the folder payload directly; the overloads that take CreateFolderRequest forward that
     * object to the raw client instead.
     */
    public CompletableFuture<FolderResponse> createFolder(FolderRequest body) {
        return this.rawClient.createFolder(body).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> createFolder(FolderRequest body, RequestOptions requestOptions) {
        return this.rawClient.createFolder(body, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> createFolder(CreateFolderRequest request) {
        return this.rawClient.createFolder(request).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> createFolder(CreateFolderRequest request,
            RequestOptions requestOptions) {
        return this.rawClient.createFolder(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * The id is passed through unchanged; no check on it is made at this level.
     */
    public CompletableFuture<FolderResponse> getFolder(String id) {
        return this.rawClient.getFolder(id).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> getFolder(String id, RequestOptions requestOptions) {
        return this.rawClient.getFolder(id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> getFolder(String id, GetFolderRequest request) {
        return this.rawClient.getFolder(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> getFolder(String id, GetFolderRequest request,
            RequestOptions requestOptions) {
        return this.rawClient.getFolder(id, request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> updateFolder(String id, UpdateFolderRequest request) {
        return this.rawClient.updateFolder(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> updateFolder(String id, UpdateFolderRequest request,
            RequestOptions requestOptions) {
        return this.rawClient.updateFolder(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * The body type is Void, so the future carries no value and only signals completion or
     * failure.
     */
    public CompletableFuture<Void> deleteFolder(String id) {
        return this.rawClient.deleteFolder(id).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteFolder(String id, RequestOptions requestOptions) {
        return this.rawClient.deleteFolder(id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteFolder(String id, DeleteFolderRequest request) {
        return this.rawClient.deleteFolder(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteFolder(String id, DeleteFolderRequest request,
            RequestOptions requestOptions) {
        return this.rawClient.deleteFolder(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * A separate raw call from updateFolder, though both map their result to a FolderResponse body
     * in the same way.
     */
    public CompletableFuture<FolderResponse> patchFolder(String id, PatchFolderRequest request) {
        return this.rawClient.patchFolder(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<FolderResponse> patchFolder(String id, PatchFolderRequest request,
            RequestOptions requestOptions) {
        return this.rawClient.patchFolder(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Yields a ModelDataVersionPage rather than a FolderResponse; the mapping from response to
     * body is the same as for the other calls.
     */
    public CompletableFuture<ModelDataVersionPage> getFolderVersions(String id) {
        return this.rawClient.getFolderVersions(id).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getFolderVersions(String id, RequestOptions requestOptions) {
        return this.rawClient.getFolderVersions(id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getFolderVersions(String id, GetFolderVersionsRequest request) {
        return this.rawClient.getFolderVersions(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getFolderVersions(String id, GetFolderVersionsRequest request,
            RequestOptions requestOptions) {
        return this.rawClient.getFolderVersions(id, request, requestOptions).thenApply(response -> response.body());
    }
}
