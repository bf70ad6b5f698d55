package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.compliance.ComplianceClient;
import ai.renreza.resources.identity.IdentityClient;

/**
 * Blocking entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class RenrezaApiClient {
    protected final ClientOptions clientOptions;

    protected final ComplianceClient complianceClient;

    protected final IdentityClient identityClient;

    public RenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.complianceClient = new ComplianceClient(clientOptions);
        this.identityClient = new IdentityClient(clientOptions);
    }

    public ComplianceClient compliance() {
        return this.complianceClient;
    }

    public IdentityClient identity() {
        return this.identityClient;
    }

    public static RenrezaApiClientBuilder builder() {
        return new RenrezaApiClientBuilder();
    }
}
