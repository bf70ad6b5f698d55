/*
 * Sends the same JSON POST to v1/search as the async client but blocks the calling thread until
 * the response arrives. content assembles URL, body and headers, chooses the default or
 * timeout-specific OkHttpClient, executes the call, and returns a RenrezaApiHttpResponse holding
 * the parsed SearchResponse. Non-success statuses become exceptions: four get their own error
 * types, all others a generic API exception carrying the status code and parsed body.
 */
package ai.renreza.resources.search;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.MediaTypes;
import ai.renreza.core.ObjectMappers;
import ai.renreza.core.RequestOptions;
import ai.renreza.core.RenrezaApiApiException;
import ai.renreza.core.RenrezaApiException;
import ai.renreza.core.RenrezaApiHttpResponse;
import ai.renreza.errors.BadRequestError;
import ai.renreza.errors.ForbiddenError;
import ai.renreza.errors.PaymentRequiredError;
import ai.renreza.errors.TooManyRequestsError;
import ai.renreza.resources.search.requests.SearchRequest;
import ai.renreza.types.SearchResponse;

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
 * Blocking raw client of the search endpoint: each call is executed on the calling thread.
 */
public class RawSearchClient {
    protected final ClientOptions clientOptions;

    public RawSearchClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * Search files and messages by content similarity.
     */
    public RenrezaApiHttpResponse<SearchResponse> content(SearchRequest request) {
        // Delegates with null options, so no extra query parameters are added and the default
        // client is used.
        return content(request, null);
    }

    /**
     * Search files and messages by content similarity.
     */
    public RenrezaApiHttpResponse<SearchResponse> content(SearchRequest request, RequestOptions requestOptions) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/search");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // A JsonProcessingException here is rethrown as RenrezaApiException before any network
            // activity.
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
        // execute() blocks; try-with-resources closes the response, and with it the body, on
        // return or throw.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // A null body is treated as "{}" so the parsers below always get a JSON object string.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, SearchResponse.class), response);
            }
            // readValue runs before each error constructor, so a body that is not valid JSON
            // raises JsonProcessingException, which is swallowed so the generic exception below is
            // thrown instead.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 402:
                        throw new PaymentRequiredError(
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
            // Covers every status not listed above; for example a 404 becomes
            // RenrezaApiApiException with message "Error with status code 404" and code 404.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // An IOException from executing the call or reading the body is wrapped in
            // RenrezaApiException.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }
}
