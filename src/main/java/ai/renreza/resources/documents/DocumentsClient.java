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

/**
 * Blocking facade over RawDocumentsClient. Each call returns only the response body and discards
 * HTTP metadata. Any exception thrown by the raw client reaches the caller unchanged.
 */
public class DocumentsClient {
    protected final ClientOptions clientOptions;

    private final RawDocumentsClient rawClient;

    /**
     * The raw client shares this instance's ClientOptions, so changes to those options are seen by
     * both.
     */
    public DocumentsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawDocumentsClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawDocumentsClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * List text model data rows
     */
    public DocumentPage listDocuments() {
        // The overloads differ only in whether a request and per-call RequestOptions are passed;
        // each forwards them to the matching raw-client method.
        return this.rawClient.listDocuments().body();
    }

    /**
     * List text model data rows
     */
    public DocumentPage listDocuments(RequestOptions requestOptions) {
        return this.rawClient.listDocuments(requestOptions).body();
    }

    /**
     * List text model data rows
     */
    public DocumentPage listDocuments(ListDocumentsRequest request) {
        return this.rawClient.listDocuments(request).body();
    }

    /**
     * List text model data rows
     */
    public DocumentPage listDocuments(ListDocumentsRequest request, RequestOptions requestOptions) {
        return this.rawClient.listDocuments(request, requestOptions).body();
    }

    /**
     * Ingest or update text content
     */
    public DocumentResponse ingestDocument(DocumentRequest body) {
        // Body-based and request-object ingest variants both end in the same raw ingest endpoint
        // family.
        return this.rawClient.ingestDocument(body).body();
    }

    /**
     * Ingest or update text content
     */
    public DocumentResponse ingestDocument(DocumentRequest body, RequestOptions requestOptions) {
        return this.rawClient.ingestDocument(body, requestOptions).body();
    }

    /**
     * Ingest or update text content
     */
    public DocumentResponse ingestDocument(IngestDocumentRequest request) {
        return this.rawClient.ingestDocument(request).body();
    }

    /**
     * Ingest or update text content
     */
    public DocumentResponse ingestDocument(IngestDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.ingestDocument(request, requestOptions).body();
    }

    /**
     * Retrieve a text model data row
     */
    public DocumentResponse getDocument(String id) {
        return this.rawClient.getDocument(id).body();
    }

    /**
     * Retrieve a text model data row
     */
    public DocumentResponse getDocument(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocument(id, requestOptions).body();
    }

    /**
     * Retrieve a text model data row
     */
    public DocumentResponse getDocument(String id, GetDocumentRequest request) {
        return this.rawClient.getDocument(id, request).body();
    }

    /**
     * Retrieve a text model data row
     */
    public DocumentResponse getDocument(String id, GetDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.getDocument(id, request, requestOptions).body();
    }

    /**
     * Create or update a text model data row
     */
    public DocumentResponse updateDocument(String id, DocumentRequest body) {
        // Full create-or-replace at the given id. patchDocument below is the partial-update form.
        return this.rawClient.updateDocument(id, body).body();
    }

    /**
     * Create or update a text model data row
     */
    public DocumentResponse updateDocument(String id, DocumentRequest body, RequestOptions requestOptions) {
        return this.rawClient.updateDocument(id, body, requestOptions).body();
    }

    /**
     * Create or update a text model data row
     */
    public DocumentResponse updateDocument(String id, UpdateDocumentRequest request) {
        return this.rawClient.updateDocument(id, request).body();
    }

    /**
     * Create or update a text model data row
     */
    public DocumentResponse updateDocument(String id, UpdateDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.updateDocument(id, request, requestOptions).body();
    }

    /**
     * Delete a text model data row
     */
    public void deleteDocument(String id) {
        // The body is read and discarded; the call is kept so the raw response is consumed the
        // same way as in the other methods.
        this.rawClient.deleteDocument(id).body();
    }

    /**
     * Delete a text model data row
     */
    public void deleteDocument(String id, RequestOptions requestOptions) {
        this.rawClient.deleteDocument(id, requestOptions).body();
    }

    /**
     * Delete a text model data row
     */
    public void deleteDocument(String id, DeleteDocumentRequest request) {
        this.rawClient.deleteDocument(id, request).body();
    }

    /**
     * Delete a text model data row
     */
    public void deleteDocument(String id, DeleteDocumentRequest request, RequestOptions requestOptions) {
        this.rawClient.deleteDocument(id, request, requestOptions).body();
    }

    /**
     * Patch a text model data row
     */
    public DocumentResponse patchDocument(String id, PatchDocumentRequest request) {
        return this.rawClient.patchDocument(id, request).body();
    }

    /**
     * Patch a text model data row
     */
    public DocumentResponse patchDocument(String id, PatchDocumentRequest request, RequestOptions requestOptions) {
        return this.rawClient.patchDocument(id, request, requestOptions).body();
    }

    /**
     * Lookup text by external IDs
     */
    public DocumentLookupPage lookupDocuments(LookupDocumentsRequest request) {
        // lookupDocuments and lookupDocumentsByBody return the same page type from different
        // request shapes.
        return this.rawClient.lookupDocuments(request).body();
    }

    /**
     * Lookup text by external IDs
     */
    public DocumentLookupPage lookupDocuments(LookupDocumentsRequest request, RequestOptions requestOptions) {
        return this.rawClient.lookupDocuments(request, requestOptions).body();
    }

    /**
     * Lookup text using external IDs
     */
    public DocumentLookupPage lookupDocumentsByBody(DocumentLookupRequest request) {
        return this.rawClient.lookupDocumentsByBody(request).body();
    }

    /**
     * Lookup text using external IDs
     */
    public DocumentLookupPage lookupDocumentsByBody(DocumentLookupRequest request, RequestOptions requestOptions) {
        return this.rawClient.lookupDocumentsByBody(request, requestOptions).body();
    }

    /**
     * Get a download URL for a text document
     */
    public DocumentDownloadResponse getDocumentDownloadUrl(String id) {
        return this.rawClient.getDocumentDownloadUrl(id).body();
    }

    /**
     * Get a download URL for a text document
     */
    public DocumentDownloadResponse getDocumentDownloadUrl(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocumentDownloadUrl(id, requestOptions).body();
    }

    /**
     * Get a download URL for a text document
     */
    public DocumentDownloadResponse getDocumentDownloadUrl(String id, GetDocumentDownloadUrlRequest request) {
        return this.rawClient.getDocumentDownloadUrl(id, request).body();
    }

    /**
     * Get a download URL for a text document
     */
    public DocumentDownloadResponse getDocumentDownloadUrl(
            String id, GetDocumentDownloadUrlRequest request, RequestOptions requestOptions) {
        // Split across lines only for width; it behaves the same as the shorter overloads.
        return this.rawClient
                .getDocumentDownloadUrl(id, request, requestOptions)
                .body();
    }

    /**
     * Get the text of a text document
     */
    public DocumentTextResponse getDocumentText(String id) {
        return this.rawClient.getDocumentText(id).body();
    }

    /**
     * Get the text of a text document
     */
    public DocumentTextResponse getDocumentText(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocumentText(id, requestOptions).body();
    }

    /**
     * Get the text of a text document
     */
    public DocumentTextResponse getDocumentText(String id, GetDocumentTextRequest request) {
        return this.rawClient.getDocumentText(id, request).body();
    }

    /**
     * Get the text of a text document
     */
    public DocumentTextResponse getDocumentText(String id, GetDocumentTextRequest request, RequestOptions requestOptions) {
        return this.rawClient.getDocumentText(id, request, requestOptions).body();
    }

    /**
     * List version history for a text document
     */
    public ModelDataVersionPage getDocumentVersions(String id) {
        return this.rawClient.getDocumentVersions(id).body();
    }

    /**
     * List version history for a text document
     */
    public ModelDataVersionPage getDocumentVersions(String id, RequestOptions requestOptions) {
        return this.rawClient.getDocumentVersions(id, requestOptions).body();
    }

    /**
     * List version history for a text document
     */
    public ModelDataVersionPage getDocumentVersions(String id, GetDocumentVersionsRequest request) {
        return this.rawClient.getDocumentVersions(id, request).body();
    }

    /**
     * List version history for a text document
     */
    public ModelDataVersionPage getDocumentVersions(
            String id, GetDocumentVersionsRequest request, RequestOptions requestOptions) {
        return this.rawClient.getDocumentVersions(id, request, requestOptions).body();
    }

    /**
     * Upload a file as a text document
     */
    public FileUploadResponse uploadDocument(FileUploadRequest request) {
        // Upload returns a FileUploadResponse rather than a DocumentResponse.
        return this.rawClient.uploadDocument(request).body();
    }

    /**
     * Upload a file as a text document
     */
    public FileUploadResponse uploadDocument(FileUploadRequest request, RequestOptions requestOptions) {
        return this.rawClient.uploadDocument(request, requestOptions).body();
    }
}
