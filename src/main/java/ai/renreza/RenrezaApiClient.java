package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.auth.AuthClient;
import ai.renreza.resources.compliance.ComplianceClient;

/**
 * Blocking entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class RenrezaApiClient {
    protected final ClientOptions clientOptions;

    protected final AuthClient authClient;

    protected final ComplianceClient complianceClient;

    public RenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.authClient = new AuthClient(clientOptions);
        this.complianceClient = new ComplianceClient(clientOptions);
    }

    public AuthClient auth() {
        return this.authClient;
    }

    public ComplianceClient compliance() {
        return this.complianceClient;
    }

    public static RenrezaApiClientBuilder builder() {
        return new RenrezaApiClientBuilder();
    }
}
