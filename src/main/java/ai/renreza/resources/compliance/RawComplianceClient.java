/*
 * Sends the compliance calls to the erasure-request and admin export paths over OkHttp and waits
 * for each reply. Each full overload builds the URL from the environment base plus fixed path
 * segments and any option query parameters, adds the option headers, and switches to a per-call
 * timeout client when one is requested. It then executes the call and turns a 2xx body into the
 * typed response, or a non-2xx reply into a mapped error. The shorter overloads only supply null
 * options or an empty request object and delegate to the full form.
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

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking twin of AsyncRawComplianceClient: the same paths and status mapping, each call executed
 * on the calling thread.
 */
public class RawComplianceClient {
    /**
     * Supplies the base URL, headers and HTTP clients to every call. It is final, so all calls
     * made through one instance share the same options object.
     */
    protected final ClientOptions clientOptions;

    public RawComplianceClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * Creates an erasure request.
     */
    public RenrezaApiHttpResponse<ErasureRequestResponse> createErasureRequest(ErasureRequest request) {
        // With null options, the query-parameter and timeout steps in the full overload are
        // skipped.
        return createErasureRequest(request, null);
    }

    /**
     * Creates an erasure request.
     */
    public RenrezaApiHttpResponse<ErasureRequestResponse> createErasureRequest(
            ErasureRequest request, RequestOptions requestOptions) {
        // The environment URL must parse as an http or https URL, because HttpUrl.parse returns
        // null otherwise and the chained newBuilder call then throws a NullPointerException.
        // addPathSegments splits on '/', so this appends two segments after the base path.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/erasure-requests");
        if (requestOptions != null) {
            // addQueryParameter appends rather than replaces, so a name that appears twice becomes
            // two entries in the query string.
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // The whole ErasureRequest object becomes the JSON POST body, so its serialized fields
            // are exactly what the server receives.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // A Jackson failure stops the call here, before any network traffic.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // The option headers are placed first. addHeader then appends Content-Type and Accept
        // rather than overwriting values with the same names.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        // Only an explicit per-request timeout switches to the client from httpClientWithTimeout;
        // otherwise the shared client is used.
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // execute blocks the calling thread. try-with-resources closes the response on every exit,
        // including the throws below.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // An OkHttp body can be read only once, so it is buffered as a string that both the
            // success parse and the error parse can use. A null body becomes "{}".
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // isSuccessful covers codes 200 to 299. For example, a 201 reply is parsed as
            // ErasureRequestResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ErasureRequestResponse.class), response);
            }
            // Only 400, 403 and 429 get typed errors here. Any other code, or a listed code whose
            // body is not valid JSON, drops to the generic exception below.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // For example, a 500 reply yields the message "Error with status code 500", with the
            // code and the parsed body attached.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // JsonProcessingException extends IOException. A 2xx body that does not parse as the
            // response type therefore also lands here and is reported as a network error.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Returns a single erasure request by id.
     */
    public RenrezaApiHttpResponse<ErasureRequestResponse> getErasureRequest(String id) {
        // Builds an empty GetErasureRequestRequest, so every overload ends in the four-argument
        // form.
        return getErasureRequest(id, GetErasureRequestRequest.builder().build());
    }

    /**
     * Returns a single erasure request by id.
     */
    public RenrezaApiHttpResponse<ErasureRequestResponse> getErasureRequest(
            String id, RequestOptions requestOptions) {
        // Keeps the caller's options but still supplies the empty request object.
        return getErasureRequest(id, GetErasureRequestRequest.builder().build(), requestOptions);
    }

    /**
     * Returns a single erasure request by id.
     */
    public RenrezaApiHttpResponse<ErasureRequestResponse> getErasureRequest(
            String id, GetErasureRequestRequest request) {
        return getErasureRequest(id, request, null);
    }

    /**
     * Returns a single erasure request by id.
     */
    public RenrezaApiHttpResponse<ErasureRequestResponse> getErasureRequest(
            String id, GetErasureRequestRequest request, RequestOptions requestOptions) {
        // addPathSegment percent-encodes the id as one segment, so an id such as a/b becomes a%2Fb
        // instead of two path levels.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/erasure-requests")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // A GET carries no body, so only Accept is appended and no Content-Type is set.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Same blocking execute and close-on-exit handling as in createErasureRequest.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ErasureRequestResponse.class), response);
            }
            // Only 403 and 404 are typed for this lookup. A 400 or 429 takes the generic path and
            // keeps its status code.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Reached for unlisted codes and for typed codes whose body failed to parse as JSON.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Creates a new data export request.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> createExport() {
        // An export can be created with no caller input, in which case an empty ExportRequest is
        // serialized as the body.
        return createExport(ExportRequest.builder().build());
    }

    /**
     * Creates a new data export request.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> createExport(RequestOptions requestOptions) {
        // Same empty request, but the caller's options are kept.
        return createExport(ExportRequest.builder().build(), requestOptions);
    }

    /**
     * Creates a new data export request.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> createExport(ExportRequest request) {
        return createExport(request, null);
    }

    /**
     * Creates a new data export request.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> createExport(
            ExportRequest request, RequestOptions requestOptions) {
        // Targets the admin export path. The same base-URL precondition as in createErasureRequest
        // applies.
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
            // As with erasure creation, the request object itself is the body, so its serialized
            // fields define the export.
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
        // Blocks until the reply arrives or the chosen client's timeout fires.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ExportRequestResponse.class), response);
            }
            try {
                // This call adds 501 to the typed errors. A 400 reply is not listed here and
                // arrives as the generic exception with code 400.
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 501:
                        throw new NotImplementedError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // For example, a 502 reply yields "Error with status code 502".
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Returns a single export request by id.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> getExport(String id) {
        // Supplies an empty GetExportRequest and null options.
        return getExport(id, GetExportRequest.builder().build());
    }

    /**
     * Returns a single export request by id.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> getExport(String id, RequestOptions requestOptions) {
        return getExport(id, GetExportRequest.builder().build(), requestOptions);
    }

    /**
     * Returns a single export request by id.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> getExport(String id, GetExportRequest request) {
        return getExport(id, request, null);
    }

    /**
     * Returns a single export request by id.
     */
    public RenrezaApiHttpResponse<ExportRequestResponse> getExport(
            String id, GetExportRequest request, RequestOptions requestOptions) {
        // The id becomes one encoded segment after v1/admin/export. For example, id x7 gives
        // v1/admin/export/x7.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/admin/export")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Same blocking execute as the other calls, and the response is closed on every exit.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ExportRequestResponse.class), response);
            }
            try {
                // 403, 404 and 501 are typed. 429 is not listed, so a rate-limit reply arrives as
                // the generic exception carrying code 429.
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 501:
                        throw new NotImplementedError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Connection and read failures, and 2xx bodies that fail to parse, all arrive here
            // wrapped with the same message.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }
}
