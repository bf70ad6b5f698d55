/*
 * Performs the compliance HTTP calls asynchronously with OkHttp and returns futures carrying both
 * the parsed body and the raw response. Every full overload follows the same steps: resolve the
 * base URL from the environment, append fixed path segments and any id, add query parameters from
 * the request options, attach headers, pick a client (a timeout-specific one if the options set a
 * timeout), enqueue the call and return a future at once. The callback reads the body, parses a
 * 2xx body into the response type, turns selected error statuses into typed errors and everything
 * else into a generic API exception. Shorter overloads only fill in defaults and delegate.
 */
package ai.renreza.resources.compliance;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.MediaTypes;
import ai.renreza.core.ObjectMappers;
import ai.renreza.core.RequestOptions;
import ai.renreza.core.RenrezaApiApiException;
import ai.renreza.core.RenrezaApiException;
import ai.renreza.core.RenrezaApiHttpResponse;
import ai.renreza.errors.BadRequestError;
import ai.renreza.errors.ForbiddenError;
import ai.renreza.errors.NotFoundError;
import ai.renreza.errors.NotImplementedError;
import ai.renreza.errors.TooManyRequestsError;
import ai.renreza.resources.compliance.requests.ErasureRequest;
import ai.renreza.resources.compliance.requests.ExportRequest;
import ai.renreza.resources.compliance.requests.GetErasureRequestRequest;
import ai.renreza.resources.compliance.requests.GetExportRequest;
import ai.renreza.types.ErasureRequestResponse;
import ai.renreza.types.ExportRequestResponse;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class AsyncRawComplianceClient {
    /**
     * Supplies the base URL, headers and HTTP clients for every request; read anew on each call.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawComplianceClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * Creates an erasure request.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> createErasureRequest(
            ErasureRequest request) {
        // Passing null options means no extra query parameters, the default client, and headers
        // from clientOptions.headers(null).
        return createErasureRequest(request, null);
    }

    /**
     * Creates an erasure request.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> createErasureRequest(
            ErasureRequest request, RequestOptions requestOptions) {
        // HttpUrl.parse returns null for a URL it cannot read, so the environment URL must be a
        // full http or https URL or newBuilder throws NullPointerException before anything is
        // sent. addPathSegments splits on slashes, adding the two segments after the base path.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/erasure-requests");
        if (requestOptions != null) {
            // addQueryParameter appends and percent-encodes, so a key already present in the base
            // URL ends up twice rather than replaced.
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Serialization happens before the call is enqueued, so a body Jackson cannot write
            // throws RenrezaApiException to the caller directly instead of failing the future.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // Headers from the options come first; addHeader appends Content-Type and Accept after
        // them rather than replacing any of the same name.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // The shared default client serves most calls; a per-request client is used only when the
        // options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Returned before the network call finishes and completed exactly once, from one of the
        // two callbacks below.
        CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> future = new CompletableFuture<>();
        // enqueue runs the call on OkHttp's dispatcher, so the future is completed on its thread
        // and non-async dependent stages run there too.
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody responseBody = response.body()) {
                    // Only a missing body becomes "{}"; an empty string stays empty and fails to
                    // parse. string() reads the whole body into memory.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // isSuccessful covers 200 to 299. For a 2xx whose body does not map to
                    // ErasureRequestResponse, Jackson's exception is an IOException, so it lands
                    // in the catch below and surfaces as a RenrezaApiException.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ErasureRequestResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Only the listed statuses get a typed error. If the body is not valid
                        // JSON for these, control drops to the generic RenrezaApiApiException
                        // below instead of failing.
                        switch (response.code()) {
                            case 400:
                                // Example: a 400 with body {"error":"x"} yields BadRequestError
                                // holding that body as a generic Map, plus the response.
                                future.completeExceptionally(new BadRequestError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 429:
                                future.completeExceptionally(new TooManyRequestsError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    // Reached for any status not listed above, such as 404 or 500 on this
                    // endpoint, or for a listed status whose body was not JSON. Whatever
                    // parseErrorBody returns is attached with the status code.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Covers failures where no response arrived, such as a refused connection, a
                // timeout or a cancelled call.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Returns a single erasure request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> getErasureRequest(String id) {
        // Supplies a default-built GetErasureRequestRequest and no request options.
        return getErasureRequest(id, GetErasureRequestRequest.builder().build());
    }

    /**
     * Returns a single erasure request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> getErasureRequest(
            String id, RequestOptions requestOptions) {
        // Keeps the caller's options while filling in the default request object.
        return getErasureRequest(id, GetErasureRequestRequest.builder().build(), requestOptions);
    }

    /**
     * Returns a single erasure request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> getErasureRequest(
            String id, GetErasureRequestRequest request) {
        return getErasureRequest(id, request, null);
    }

    /**
     * Returns a single erasure request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> getErasureRequest(
            String id, GetErasureRequestRequest request, RequestOptions requestOptions) {
        // addPathSegment treats the id as one segment and percent-encodes it, so an id containing
        // a slash becomes %2F rather than an extra path level.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/erasure-requests")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // A GET has no body, so only Accept is added, not Content-Type.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<ErasureRequestResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Same body handling as createErasureRequest: the body is closed on every path, a
                // missing body reads as "{}" and a 2xx body that does not map ends in the
                // IOException catch.
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ErasureRequestResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Only 403 and 404 become typed errors here; for example, a 429 on this
                        // endpoint falls through to the generic exception with code 429.
                        switch (response.code()) {
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 404:
                                future.completeExceptionally(new NotFoundError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Also reached when the body cannot be read after headers arrive.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Creates a new data export request.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> createExport() {
        // Sends a default-built ExportRequest as the JSON body, with no request options.
        return createExport(ExportRequest.builder().build());
    }

    /**
     * Creates a new data export request.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> createExport(
            RequestOptions requestOptions) {
        // Fills in the default request object while keeping the caller's options, so query
        // parameters, headers and timeout still apply.
        return createExport(ExportRequest.builder().build(), requestOptions);
    }

    /**
     * Creates a new data export request.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> createExport(
            ExportRequest request) {
        return createExport(request, null);
    }

    /**
     * Creates a new data export request.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> createExport(
            ExportRequest request, RequestOptions requestOptions) {
        // Path becomes v1/admin/export under the base URL; the POST body is the serialized
        // ExportRequest.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/admin/export");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // As in createErasureRequest, a serialization failure throws here to the caller before
            // any call is enqueued.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ExportRequestResponse.class),
                                response));
                        return;
                    }
                    try {
                        // 403, 429 and 501 are typed for this endpoint; a 400 here goes to the
                        // generic exception instead.
                        switch (response.code()) {
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 429:
                                future.completeExceptionally(new TooManyRequestsError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 501:
                                future.completeExceptionally(new NotImplementedError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // The IOException is kept as the cause, so callers can inspect the underlying
                // network error.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Returns a single export request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> getExport(String id) {
        // Fills in a default-built GetExportRequest and no request options.
        return getExport(id, GetExportRequest.builder().build());
    }

    /**
     * Returns a single export request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> getExport(
            String id, RequestOptions requestOptions) {
        return getExport(id, GetExportRequest.builder().build(), requestOptions);
    }

    /**
     * Returns a single export request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> getExport(
            String id, GetExportRequest request) {
        return getExport(id, request, null);
    }

    /**
     * Returns a single export request by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> getExport(
            String id, GetExportRequest request, RequestOptions requestOptions) {
        // The id is appended as a single encoded segment after v1/admin/export.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/admin/export")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            // Same rule as the other calls: a client with the request's timeout replaces the
            // default only when one is set.
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<ExportRequestResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ExportRequestResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Typed errors here are 403, 404 and 501; every other non-2xx status, or a
                        // typed status with a non-JSON body, becomes RenrezaApiApiException.
                        switch (response.code()) {
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 404:
                                future.completeExceptionally(new NotFoundError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 501:
                                future.completeExceptionally(new NotImplementedError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    // The status code is repeated in the message and stored as a separate field
                    // with the parsed body.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        // The caller gets this future immediately; it stays pending until the callback completes
        // it.
        return future;
    }
}
