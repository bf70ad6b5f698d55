package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.auth.AsyncAuthClient;
import ai.renreza.resources.compliance.AsyncComplianceClient;

/**
 * Asynchronous entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class AsyncRenrezaApiClient {
    protected final ClientOptions clientOptions;

    protected final AsyncAuthClient authClient;

    protected final AsyncComplianceClient complianceClient;

    public AsyncRenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.authClient = new AsyncAuthClient(clientOptions);
        this.complianceClient = new AsyncComplianceClient(clientOptions);
    }

    public AsyncAuthClient auth() {
        return this.authClient;
    }

    public AsyncComplianceClient compliance() {
        return this.complianceClient;
    }

    public static AsyncRenrezaApiClientBuilder builder() {
        return new AsyncRenrezaApiClientBuilder();
    }
}
