package ai.renreza.resources.documents;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.documents.requests.DeleteDocumentRequest;
import ai.renreza.resources.documents.requests.DocumentLookupRequest;
import ai.renreza.resources.documents.requests.FileUploadRequest;
import ai.renreza.resources.documents.requests.GetDocumentDownloadUrlRequest;
import ai.renreza.resources.documents.requests.GetDocumentRequest;
import ai.renreza.resources.documents.requests.GetDocumentTextRequest;
import ai.renreza.resources.documents.requests.GetDocumentVersionsRequest;
import ai.renreza.resources.documents.requests.IngestDocumentRequest;
import ai.renreza.resources.documents.requests.ListDocumentsRequest;
import ai.renreza.resources.documents.requests.LookupDocumentsRequest;
import ai.renreza.resources.documents.requests.PatchDocumentRequest;
import ai.renreza.resources.documents.requests.UpdateDocumentRequest;
import ai.renreza.types.DocumentDownloadResponse;
import ai.renreza.types.DocumentLookupPage;
import ai.renreza.types.DocumentPage;
import ai.renreza.types.DocumentRequest;
import ai.renreza.types.DocumentResponse;
import ai.renreza.types.DocumentTextResponse;
import ai.renreza.types.FileUploadResponse;
import ai.renreza.types.ModelDataVersionPage;

import java.util.concurrent.CompletableFuture;

/**
 * Asynchronous facade over AsyncRawDocumentsClient. Each method forwards to the raw client and
 * maps the completed HTTP response to its body alone, so headers are dropped. Failures from the
 * raw call propagate through the returned future unchanged.
 */
public class AsyncDocumentsClient {
    protected final ClientOptions clientOptions;

    private final AsyncRawDocumentsClient rawClient;

    /**
     * The raw client is built from the same options, so both views share one configuration.
     */
    public AsyncDocumentsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawDocumentsClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawDocumentsClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * List text model data rows
     */
    public CompletableFuture<DocumentPage> listDocuments() {
        // The no-argument and options-only overloads leave it to the raw client to fill in a
        // default request.
        return this.rawClient.listDocuments().thenApply(response -> response.body());
    }

    /**
     * List text model data rows
     */
    public CompletableFuture<DocumentPage> listDocuments(RequestOptions requestOptions) {
        return this.rawClient.listDocuments(requestOptions).thenApply(response -> response.body());
    }

    /**
     * List text model data rows
     */
    public CompletableFuture<DocumentPage> listDocuments(ListDocumentsRequest request) {
        return this.rawClient.listDocuments(request).thenApply(response -> response.body());
    }

    /**
     * List text model data rows
     */
    public CompletableFuture<DocumentPage> listDocuments(
            ListDocumentsRequest request, RequestOptions requestOptions) {
        return this.rawClient.listDocuments(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Ingest or update text content
     */
    public CompletableFuture<DocumentResponse> ingestDocument(DocumentRequest body) {
        // There are two ingest forms: a DocumentRequest body or an IngestDocumentRequest wrapper.
        // Both resolve to the same response type.
        return this.rawClient.ingestDocument(body).thenApply(response -> response.body());
    }

    /**
     * Ingest or update text content
     */
    public CompletableFuture<DocumentResponse> ingestDocument(DocumentRequest body, RequestOptions requestOptions) {
        return this.rawClient.ingestDocument(body, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Ingest or update text content
     */
    public CompletableFuture<DocumentResponse> ingestDocument(IngestDocumentRequest request) {
        return this.rawClient.ingestDocument(request).thenApply(response -> response.body());
    }

    /**
     * Ingest or update text content
     */
    public CompletableFuture<DocumentResponse> ingestDocument(
            IngestDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.ingestDocument(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Retrieve a text model data row
     */
    public CompletableFuture<DocumentResponse> getDocument(String id) {
        return this.rawClient.getDocument(id).thenApply(response -> response.body());
    }

    /**
     * Retrieve a text model data row
     */
    public CompletableFuture<DocumentResponse> getDocument(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocument(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Retrieve a text model data row
     */
    public CompletableFuture<DocumentResponse> getDocument(String id, GetDocumentRequest request) {
        return this.rawClient.getDocument(id, request).thenApply(response -> response.body());
    }

    /**
     * Retrieve a text model data row
     */
    public CompletableFuture<DocumentResponse> getDocument(
            String id, GetDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.getDocument(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create or update a text model data row
     */
    public CompletableFuture<DocumentResponse> updateDocument(String id, DocumentRequest body) {
        // updateDocument creates or replaces the row at the given id. For partial changes, use
        // patchDocument.
        return this.rawClient.updateDocument(id, body).thenApply(response -> response.body());
    }

    /**
     * Create or update a text model data row
     */
    public CompletableFuture<DocumentResponse> updateDocument(
            String id, DocumentRequest body, RequestOptions requestOptions) {
        return this.rawClient.updateDocument(id, body, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create or update a text model data row
     */
    public CompletableFuture<DocumentResponse> updateDocument(String id, UpdateDocumentRequest request) {
        return this.rawClient.updateDocument(id, request).thenApply(response -> response.body());
    }

    /**
     * Create or update a text model data row
     */
    public CompletableFuture<DocumentResponse> updateDocument(
            String id, UpdateDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.updateDocument(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a text model data row
     */
    public CompletableFuture<Void> deleteDocument(String id) {
        // The future completes with the body the raw client reports for a delete, typed as Void.
        // Completion signals that the request finished.
        return this.rawClient.deleteDocument(id).thenApply(response -> response.body());
    }

    /**
     * Delete a text model data row
     */
    public CompletableFuture<Void> deleteDocument(String id, RequestOptions requestOptions) {
        return this.rawClient.deleteDocument(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a text model data row
     */
    public CompletableFuture<Void> deleteDocument(String id, DeleteDocumentRequest request) {
        return this.rawClient.deleteDocument(id, request).thenApply(response -> response.body());
    }

    /**
     * Delete a text model data row
     */
    public CompletableFuture<Void> deleteDocument(
            String id, DeleteDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.deleteDocument(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Patch a text model data row
     */
    public CompletableFuture<DocumentResponse> patchDocument(String id, PatchDocumentRequest request) {
        return this.rawClient.patchDocument(id, request).thenApply(response -> response.body());
    }

    /**
     * Patch a text model data row
     */
    public CompletableFuture<DocumentResponse> patchDocument(
            String id, PatchDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.patchDocument(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Lookup text by external IDs
     */
    public CompletableFuture<DocumentLookupPage> lookupDocuments(LookupDocumentsRequest request) {
        // lookupDocuments and lookupDocumentsByBody both find text by external IDs. They differ
        // only in the request type handed to the raw client.
        return this.rawClient.lookupDocuments(request).thenApply(response -> response.body());
    }

    /**
     * Lookup text by external IDs
     */
    public CompletableFuture<DocumentLookupPage> lookupDocuments(
            LookupDocumentsRequest request, RequestOptions requestOptions) {
        return this.rawClient.lookupDocuments(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Lookup text using external IDs
     */
    public CompletableFuture<DocumentLookupPage> lookupDocumentsByBody(DocumentLookupRequest request) {
        return this.rawClient.lookupDocumentsByBody(request).thenApply(response -> response.body());
    }

    /**
     * Lookup text using external IDs
     */
    public CompletableFuture<DocumentLookupPage> lookupDocumentsByBody(
            DocumentLookupRequest request, RequestOptions requestOptions) {
        return this.rawClient.lookupDocumentsByBody(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get a download URL for a text document
     */
    public CompletableFuture<DocumentDownloadResponse> getDocumentDownloadUrl(String id) {
        return this.rawClient.getDocumentDownloadUrl(id).thenApply(response -> response.body());
    }

    /**
     * Get a download URL for a text document
     */
    public CompletableFuture<DocumentDownloadResponse> getDocumentDownloadUrl(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocumentDownloadUrl(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get a download URL for a text document
     */
    public CompletableFuture<DocumentDownloadResponse> getDocumentDownloadUrl(
            String id, GetDocumentDownloadUrlRequest request) {
        return this.rawClient.getDocumentDownloadUrl(id, request).thenApply(response -> response.body());
    }

    /**
     * Get a download URL for a text document
     */
    public CompletableFuture<DocumentDownloadResponse> getDocumentDownloadUrl(
            String id, GetDocumentDownloadUrlRequest request, RequestOptions requestOptions) {
        // Same mapping as the other overloads, split across lines only for length.
        return this.rawClient
                .getDocumentDownloadUrl(id, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Get the text of a text document
     */
    public CompletableFuture<DocumentTextResponse> getDocumentText(String id) {
        return this.rawClient.getDocumentText(id).thenApply(response -> response.body());
    }

    /**
     * Get the text of a text document
     */
    public CompletableFuture<DocumentTextResponse> getDocumentText(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocumentText(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get the text of a text document
     */
    public CompletableFuture<DocumentTextResponse> getDocumentText(String id, GetDocumentTextRequest request) {
        return this.rawClient.getDocumentText(id, request).thenApply(response -> response.body());
    }

    /**
     * Get the text of a text document
     */
    public CompletableFuture<DocumentTextResponse> getDocumentText(
            String id, GetDocumentTextRequest request, RequestOptions requestOptions) {
        return this.rawClient.getDocumentText(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List version history for a text document
     */
    public CompletableFuture<ModelDataVersionPage> getDocumentVersions(String id) {
        return this.rawClient.getDocumentVersions(id).thenApply(response -> response.body());
    }

    /**
     * List version history for a text document
     */
    public CompletableFuture<ModelDataVersionPage> getDocumentVersions(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocumentVersions(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List version history for a text document
     */
    public CompletableFuture<ModelDataVersionPage> getDocumentVersions(
            String id, GetDocumentVersionsRequest request) {
        return this.rawClient.getDocumentVersions(id, request).thenApply(response -> response.body());
    }

    /**
     * List version history for a text document
     */
    public CompletableFuture<ModelDataVersionPage> getDocumentVersions(
            String id, GetDocumentVersionsRequest request, RequestOptions requestOptions) {
        return this.rawClient.getDocumentVersions(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Upload a file as a text document
     */
    public CompletableFuture<FileUploadResponse> uploadDocument(FileUploadRequest request) {
        // Upload takes a FileUploadRequest and returns a FileUploadResponse, not a
        // DocumentResponse.
        return this.rawClient.uploadDocument(request).thenApply(response -> response.body());
    }

    /**
     * Upload a file as a text document
     */
    public CompletableFuture<FileUploadResponse> uploadDocument(
            FileUploadRequest request, RequestOptions requestOptions) {
        return this.rawClient.uploadDocument(request, requestOptions).thenApply(response -> response.body());
    }
}
