/*
 * Offers the compliance endpoints (erasure requests and data exports) as futures that resolve to
 * the parsed response body alone. Each public method calls the overload of the same shape on one
 * AsyncRawComplianceClient and maps its result with response.body(), dropping status and headers.
 * Callers who need that metadata take the raw client from withRawResponse, which is the same
 * object these methods use. No state is kept beyond the options and that raw client.
 */
package ai.renreza.resources.compliance;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.compliance.requests.ErasureRequest;
import ai.renreza.resources.compliance.requests.ExportRequest;
import ai.renreza.resources.compliance.requests.GetErasureRequestRequest;
import ai.renreza.resources.compliance.requests.GetExportRequest;
import ai.renreza.types.ErasureRequestResponse;
import ai.renreza.types.ExportRequestResponse;

import java.util.concurrent.CompletableFuture;

public class AsyncComplianceClient {
    /**
     * Only passed to the raw client in the constructor here; kept protected so subclasses can
     * reach the same options.
     */
    protected final ClientOptions clientOptions;

    /**
     * Built once per wrapper from the same options, so the wrapper and the object returned by
     * withRawResponse issue requests through identical configuration.
     */
    private final AsyncRawComplianceClient rawClient;

    public AsyncComplianceClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawComplianceClient(clientOptions);
    }

    /**
     * Returns responses with HTTP metadata like headers
     */
    public AsyncRawComplianceClient withRawResponse() {
        // Hands out the shared instance rather than a new one, so calls made on it and on this
        // wrapper use the same options.
        return this.rawClient;
    }

    public CompletableFuture<ErasureRequestResponse> createErasureRequest(ErasureRequest request) {
        // If the raw future fails, thenApply does not run and the returned stage fails with a
        // CompletionException wrapping the original error. A request that Jackson cannot serialize
        // throws from the raw call before any future exists, so this method throws too.
        return this.rawClient.createErasureRequest(request).thenApply(response -> response.body());
    }

    public CompletableFuture<ErasureRequestResponse> createErasureRequest(
            ErasureRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .createErasureRequest(request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * The raw overload fills in a default-built GetErasureRequestRequest and no request options.
     */
    public CompletableFuture<ErasureRequestResponse> getErasureRequest(String id) {
        return this.rawClient.getErasureRequest(id).thenApply(response -> response.body());
    }

    public CompletableFuture<ErasureRequestResponse> getErasureRequest(
            String id, RequestOptions requestOptions) {
        return this.rawClient
                .getErasureRequest(id, requestOptions)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<ErasureRequestResponse> getErasureRequest(
            String id, GetErasureRequestRequest request) {
        return this.rawClient
                .getErasureRequest(id, request)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<ErasureRequestResponse> getErasureRequest(
            String id, GetErasureRequestRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .getErasureRequest(id, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * The raw side builds an empty ExportRequest and POSTs it, so this still sends a JSON body.
     */
    public CompletableFuture<ExportRequestResponse> createExport() {
        return this.rawClient.createExport().thenApply(response -> response.body());
    }

    public CompletableFuture<ExportRequestResponse> createExport(RequestOptions requestOptions) {
        return this.rawClient
                .createExport(requestOptions)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<ExportRequestResponse> createExport(ExportRequest request) {
        return this.rawClient
                .createExport(request)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<ExportRequestResponse> createExport(
            ExportRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .createExport(request, requestOptions)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<ExportRequestResponse> getExport(String id) {
        // The body mapping runs on whichever thread completes the raw future, usually the HTTP
        // client's callback thread.
        return this.rawClient.getExport(id).thenApply(response -> response.body());
    }

    public CompletableFuture<ExportRequestResponse> getExport(
            String id, RequestOptions requestOptions) {
        return this.rawClient
                .getExport(id, requestOptions)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<ExportRequestResponse> getExport(String id, GetExportRequest request) {
        return this.rawClient.getExport(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<ExportRequestResponse> getExport(
            String id, GetExportRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .getExport(id, request, requestOptions)
                .thenApply(response -> response.body());
    }
}
