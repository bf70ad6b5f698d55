/*
 * Exposes the same compliance operations as blocking calls that return only the parsed response
 * body. Each method forwards to the RawComplianceClient overload of the same shape and calls
 * body() on its result, so status and headers are dropped. Use withRawResponse to reach the raw
 * client, which is the same instance these methods use.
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

public class ComplianceClient {
    /**
     * Only used in the constructor here; protected so subclasses see the same options.
     */
    protected final ClientOptions clientOptions;

    /**
     * Created once from the same options and shared with callers of withRawResponse.
     */
    private final RawComplianceClient rawClient;

    public ComplianceClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawComplianceClient(clientOptions);
    }

    /**
     * Returns responses with HTTP metadata like headers
     */
    public RawComplianceClient withRawResponse() {
        // Returns the shared instance, not a copy, so requests made through it use this client's
        // configuration.
        return this.rawClient;
    }

    public ErasureRequestResponse createErasureRequest(ErasureRequest request) {
        // Returns the value directly rather than a future, keeping only the body of the raw
        // result.
        return this.rawClient.createErasureRequest(request).body();
    }

    public ErasureRequestResponse createErasureRequest(ErasureRequest request, RequestOptions requestOptions) {
        return this.rawClient.createErasureRequest(request, requestOptions).body();
    }

    public ErasureRequestResponse getErasureRequest(String id) {
        // Delegates to the single-argument raw overload, which supplies its own defaults for the
        // request object and options.
        return this.rawClient.getErasureRequest(id).body();
    }

    public ErasureRequestResponse getErasureRequest(String id, RequestOptions requestOptions) {
        return this.rawClient.getErasureRequest(id, requestOptions).body();
    }

    public ErasureRequestResponse getErasureRequest(String id, GetErasureRequestRequest request) {
        return this.rawClient.getErasureRequest(id, request).body();
    }

    public ErasureRequestResponse getErasureRequest(
            String id, GetErasureRequestRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .getErasureRequest(id, request, requestOptions)
                .body();
    }

    public ExportRequestResponse createExport() {
        // Delegates to the no-argument raw overload, which supplies the default export request.
        return this.rawClient.createExport().body();
    }

    public ExportRequestResponse createExport(RequestOptions requestOptions) {
        return this.rawClient.createExport(requestOptions).body();
    }

    public ExportRequestResponse createExport(ExportRequest request) {
        return this.rawClient.createExport(request).body();
    }

    public ExportRequestResponse createExport(ExportRequest request, RequestOptions requestOptions) {
        return this.rawClient.createExport(request, requestOptions).body();
    }

    public ExportRequestResponse getExport(String id) {
        return this.rawClient.getExport(id).body();
    }

    public ExportRequestResponse getExport(String id, RequestOptions requestOptions) {
        return this.rawClient.getExport(id, requestOptions).body();
    }

    public ExportRequestResponse getExport(String id, GetExportRequest request) {
        return this.rawClient.getExport(id, request).body();
    }

    public ExportRequestResponse getExport(String id, GetExportRequest request, RequestOptions requestOptions) {
        // Passes all three arguments through unchanged; this is the overload the shorter ones end
        // up mirroring.
        return this.rawClient.getExport(id, request, requestOptions).body();
    }
}
