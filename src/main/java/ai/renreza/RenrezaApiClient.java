/*
 * Blocking counterpart of the asynchronous entry point: one synchronous resource client per API
 * area, all created together in the constructor from one ClientOptions. The accessors hand back
 * those same instances on every call. Since every area holds the same options reference, the base
 * URL, the Authorization header and the OkHttp client with its connection pool are common to all
 * of them.
 */
package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.auth.AuthClient;
import ai.renreza.resources.compliance.ComplianceClient;
import ai.renreza.resources.documents.DocumentsClient;
import ai.renreza.resources.folders.FoldersClient;
import ai.renreza.resources.identity.IdentityClient;
import ai.renreza.resources.records.RecordsClient;
import ai.renreza.resources.schemas.SchemasClient;
import ai.renreza.resources.search.SearchClient;

/**
 * Blocking entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class RenrezaApiClient {
    /**
     * Protected so a subclass can reach the options that every resource client here was built
     * with.
     */
    protected final ClientOptions clientOptions;

    protected final AuthClient authClient;

    protected final ComplianceClient complianceClient;

    protected final DocumentsClient documentsClient;

    protected final FoldersClient foldersClient;

    protected final IdentityClient identityClient;

    protected final RecordsClient recordsClient;

    protected final SchemasClient schemasClient;

    protected final SearchClient searchClient;

    /**
     * All eight resource clients are created eagerly from the given options, with no null check on
     * them.
     */
    public RenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.authClient = new AuthClient(clientOptions);
        this.complianceClient = new ComplianceClient(clientOptions);
        this.documentsClient = new DocumentsClient(clientOptions);
        this.foldersClient = new FoldersClient(clientOptions);
        this.identityClient = new IdentityClient(clientOptions);
        this.recordsClient = new RecordsClient(clientOptions);
        this.schemasClient = new SchemasClient(clientOptions);
        this.searchClient = new SearchClient(clientOptions);
    }

    /**
     * Returns the instance built in the constructor, never a new one.
     */
    public AuthClient auth() {
        return this.authClient;
    }

    public ComplianceClient compliance() {
        return this.complianceClient;
    }

    public DocumentsClient documents() {
        return this.documentsClient;
    }

    public FoldersClient folders() {
        return this.foldersClient;
    }

    public IdentityClient identity() {
        return this.identityClient;
    }

    public RecordsClient records() {
        return this.recordsClient;
    }

    public SchemasClient schemas() {
        return this.schemasClient;
    }

    public SearchClient search() {
        return this.searchClient;
    }

    /**
     * A new builder per call; build() throws IllegalStateException unless url was set first.
     */
    public static RenrezaApiClientBuilder builder() {
        return new RenrezaApiClientBuilder();
    }
}
