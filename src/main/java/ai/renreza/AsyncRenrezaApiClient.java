/*
 * Builds one asynchronous resource client for each of the eight API areas from a single
 * ClientOptions, so they all use the same base URL, default headers and OkHttp client. Nothing is
 * built lazily: the constructor creates every resource client up front, and each accessor returns
 * that same instance on every call. Callers normally get the options through builder(), which
 * refuses to build without a url.
 */
package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.auth.AsyncAuthClient;
import ai.renreza.resources.compliance.AsyncComplianceClient;
import ai.renreza.resources.documents.AsyncDocumentsClient;
import ai.renreza.resources.folders.AsyncFoldersClient;
import ai.renreza.resources.identity.AsyncIdentityClient;
import ai.renreza.resources.records.AsyncRecordsClient;
import ai.renreza.resources.schemas.AsyncSchemasClient;
import ai.renreza.resources.search.AsyncSearchClient;

/**
 * Asynchronous entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class AsyncRenrezaApiClient {
    /**
     * Kept protected so subclasses can reach the exact options object that each resource client
     * was built with.
     */
    protected final ClientOptions clientOptions;

    protected final AsyncAuthClient authClient;

    protected final AsyncComplianceClient complianceClient;

    protected final AsyncDocumentsClient documentsClient;

    protected final AsyncFoldersClient foldersClient;

    protected final AsyncIdentityClient identityClient;

    protected final AsyncRecordsClient recordsClient;

    protected final AsyncSchemasClient schemasClient;

    protected final AsyncSearchClient searchClient;

    /**
     * The options are passed on without a null check; each of the eight clients receives the same
     * reference, so a header or timeout set on the builder applies to every area at once.
     */
    public AsyncRenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.authClient = new AsyncAuthClient(clientOptions);
        this.complianceClient = new AsyncComplianceClient(clientOptions);
        this.documentsClient = new AsyncDocumentsClient(clientOptions);
        this.foldersClient = new AsyncFoldersClient(clientOptions);
        this.identityClient = new AsyncIdentityClient(clientOptions);
        this.recordsClient = new AsyncRecordsClient(clientOptions);
        this.schemasClient = new AsyncSchemasClient(clientOptions);
        this.searchClient = new AsyncSearchClient(clientOptions);
    }

    /**
     * Returns the instance created in the constructor, so repeated calls share one client rather
     * than creating a new one each time.
     */
    public AsyncAuthClient auth() {
        return this.authClient;
    }

    public AsyncComplianceClient compliance() {
        return this.complianceClient;
    }

    public AsyncDocumentsClient documents() {
        return this.documentsClient;
    }

    public AsyncFoldersClient folders() {
        return this.foldersClient;
    }

    public AsyncIdentityClient identity() {
        return this.identityClient;
    }

    public AsyncRecordsClient records() {
        return this.recordsClient;
    }

    public AsyncSchemasClient schemas() {
        return this.schemasClient;
    }

    public AsyncSearchClient search() {
        return this.searchClient;
    }

    /**
     * A fresh builder each time; nothing is shared between two builders, so two clients built from
     * separate builders do not share their OkHttp client.
     */
    public static AsyncRenrezaApiClientBuilder builder() {
        return new AsyncRenrezaApiClientBuilder();
    }
}
