package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.resources.compliance.AsyncComplianceClient;
import ai.renreza.resources.records.AsyncRecordsClient;

/**
 * Asynchronous entry point: one facade per resource, all sharing the same ClientOptions.
 */
public class AsyncRenrezaApiClient {
    protected final ClientOptions clientOptions;

    protected final AsyncComplianceClient complianceClient;

    protected final AsyncRecordsClient recordsClient;

    public AsyncRenrezaApiClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.complianceClient = new AsyncComplianceClient(clientOptions);
        this.recordsClient = new AsyncRecordsClient(clientOptions);
    }

    public AsyncComplianceClient compliance() {
        return this.complianceClient;
    }

    public AsyncRecordsClient records() {
        return this.recordsClient;
    }

    public static AsyncRenrezaApiClientBuilder builder() {
        return new AsyncRenrezaApiClientBuilder();
    }
}
