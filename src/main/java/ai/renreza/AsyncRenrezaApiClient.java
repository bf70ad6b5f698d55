package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.compliance.AsyncComplianceClient;
import ai.renreza.resources.identity.AsyncIdentityClient;

/**
 * Asynchronous entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class AsyncRenrezaApiClient {
    protected final ClientOptions clientOptions;

    protected final AsyncComplianceClient complianceClient;

    protected final AsyncIdentityClient identityClient;

    public AsyncRenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.complianceClient = new AsyncComplianceClient(clientOptions);
        this.identityClient = new AsyncIdentityClient(clientOptions);
    }

    public AsyncComplianceClient compliance() {
        return this.complianceClient;
    }

    public AsyncIdentityClient identity() {
        return this.identityClient;
    }

    public static AsyncRenrezaApiClientBuilder builder() {
        return new AsyncRenrezaApiClientBuilder();
    }
}
