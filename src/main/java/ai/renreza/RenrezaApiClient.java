package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.compliance.ComplianceClient;

/**
 * Blocking entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class RenrezaApiClient {
    protected final ClientOptions clientOptions;

    protected final ComplianceClient complianceClient;

    public RenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.complianceClient = new ComplianceClient(clientOptions);
    }

    public ComplianceClient compliance() {
        return this.complianceClient;
    }

    public static RenrezaApiClientBuilder builder() {
        return new RenrezaApiClientBuilder();
    }
}
