package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.compliance.ComplianceClient;
import ai.renreza.resources.schemas.SchemasClient;
import ai.renreza.resources.search.SearchClient;

/**
 * Blocking entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class RenrezaApiClient {
    protected final ClientOptions clientOptions;

    protected final ComplianceClient complianceClient;

    protected final SchemasClient schemasClient;

    protected final SearchClient searchClient;

    public RenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.complianceClient = new ComplianceClient(clientOptions);
        this.schemasClient = new SchemasClient(clientOptions);
        this.searchClient = new SearchClient(clientOptions);
    }

    public ComplianceClient compliance() {
        return this.complianceClient;
    }

    public SchemasClient schemas() {
        return this.schemasClient;
    }

    public SearchClient search() {
        return this.searchClient;
    }

    public static RenrezaApiClientBuilder builder() {
        return new RenrezaApiClientBuilder();
    }
}
