/*
 * Blocking counterpart of the async folder client. Each call forwards its arguments to a
 * RawFoldersClient built once from the ClientOptions, then returns body() of the raw response.
 * Overloads vary only by an optional request object and RequestOptions. Any exception raised by
 * the raw client reaches the caller directly.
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

public class FoldersClient {
    /**
     * Held for subclasses; within this class it only seeds the raw client.
     */
    protected final ClientOptions clientOptions;

    private final RawFoldersClient rawClient;

    public FoldersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // Built once and shared by every method, so all calls run with the same ClientOptions.
        this.rawClient = new RawFoldersClient(clientOptions);
    }

    /**
     * Get the underlying client that returns full HTTP responses
     */
    public RawFoldersClient withRawResponse() {
        // Returns the shared instance, not a copy, for callers that need the whole response rather
        // than just its body.
        return this.rawClient;
    }

    public FolderPage listFolders() {
        // Keeps only the parsed page; the rest of the raw response is dropped here.
        return this.rawClient.listFolders().body();
    }

    public FolderPage listFolders(RequestOptions requestOptions) {
        return this.rawClient.listFolders(requestOptions).body();
    }

    public FolderPage listFolders(ListFoldersRequest request) {
        return this.rawClient.listFolders(request).body();
    }

    public FolderPage listFolders(ListFoldersRequest request, RequestOptions requestOptions) {
        return this.rawClient.listFolders(request, requestOptions).body();
    }

    /**
     * Sends the FolderRequest payload as given; the CreateFolderRequest overloads forward that
     * object to the raw client instead.
     */
    public FolderResponse createFolder(FolderRequest body) {
        return this.rawClient.createFolder(body).body();
    }

    public FolderResponse createFolder(FolderRequest body, RequestOptions requestOptions) {
        return this.rawClient.createFolder(body, requestOptions).body();
    }

    public FolderResponse createFolder(CreateFolderRequest request) {
        return this.rawClient.createFolder(request).body();
    }

    public FolderResponse createFolder(CreateFolderRequest request, RequestOptions requestOptions) {
        return this.rawClient.createFolder(request, requestOptions).body();
    }

    /**
     * The id is forwarded as is, with no validation at this level.
     */
    public FolderResponse getFolder(String id) {
        return this.rawClient.getFolder(id).body();
    }

    public FolderResponse getFolder(String id, RequestOptions requestOptions) {
        return this.rawClient.getFolder(id, requestOptions).body();
    }

    public FolderResponse getFolder(String id, GetFolderRequest request) {
        return this.rawClient.getFolder(id, request).body();
    }

    public FolderResponse getFolder(String id, GetFolderRequest request, RequestOptions requestOptions) {
        return this.rawClient.getFolder(id, request, requestOptions).body();
    }

    public FolderResponse updateFolder(String id, UpdateFolderRequest request) {
        return this.rawClient.updateFolder(id, request).body();
    }

    public FolderResponse updateFolder(String id, UpdateFolderRequest request, RequestOptions requestOptions) {
        return this.rawClient.updateFolder(id, request, requestOptions).body();
    }

    public void deleteFolder(String id) {
        // body() is still called but its result is discarded, so delete returns nothing even
        // though the raw call yields a response.
        this.rawClient.deleteFolder(id).body();
    }

    public void deleteFolder(String id, RequestOptions requestOptions) {
        this.rawClient.deleteFolder(id, requestOptions).body();
    }

    public void deleteFolder(String id, DeleteFolderRequest request) {
        this.rawClient.deleteFolder(id, request).body();
    }

    public void deleteFolder(String id, DeleteFolderRequest request, RequestOptions requestOptions) {
        this.rawClient.deleteFolder(id, request, requestOptions).body();
    }

    /**
     * Goes to the raw client's patchFolder, which is separate from updateFolder, though both
     * return a FolderResponse body.
     */
    public FolderResponse patchFolder(String id, PatchFolderRequest request) {
        return this.rawClient.patchFolder(id, request).body();
    }

    public FolderResponse patchFolder(String id, PatchFolderRequest request, RequestOptions requestOptions) {
        return this.rawClient.patchFolder(id, request, requestOptions).body();
    }

    /**
     * Returns a ModelDataVersionPage body; the overloads below add a request object,
     * RequestOptions or both.
     */
    public ModelDataVersionPage getFolderVersions(String id) {
        return this.rawClient.getFolderVersions(id).body();
    }

    public ModelDataVersionPage getFolderVersions(String id, RequestOptions requestOptions) {
        return this.rawClient.getFolderVersions(id, requestOptions).body();
    }

    public ModelDataVersionPage getFolderVersions(String id, GetFolderVersionsRequest request) {
        return this.rawClient.getFolderVersions(id, request).body();
    }

    public ModelDataVersionPage getFolderVersions(String id, GetFolderVersionsRequest request,
            RequestOptions requestOptions) {
        return this.rawClient.getFolderVersions(id, request, requestOptions).body();
    }
}
