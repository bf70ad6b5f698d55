/*
 * Turns each schema operation into an OkHttp request against the configured environment base URL
 * and returns a CompletableFuture that an OkHttp callback completes later. The shorter overloads
 * fill in an empty request object or null options, and each delegates to one full overload per
 * operation that builds the URL, query string, headers and optional JSON body. Per-call
 * RequestOptions can add query parameters, feed clientOptions.headers, and supply a timeout that
 * swaps in a differently configured OkHttpClient. A 2xx response is parsed into the typed result;
 * chosen status codes become specific error types, and any other failure becomes a generic API or
 * network exception.
 */
package ai.renreza.resources.schemas;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.MediaTypes;
import ai.renreza.core.ObjectMappers;
import ai.renreza.core.RequestOptions;
import ai.renreza.core.RenrezaApiApiException;
import ai.renreza.core.RenrezaApiException;
import ai.renreza.core.RenrezaApiHttpResponse;
import ai.renreza.errors.BadRequestError;
import ai.renreza.errors.ConflictError;
import ai.renreza.errors.ForbiddenError;
import ai.renreza.errors.NotFoundError;
import ai.renreza.errors.TooManyRequestsError;
import ai.renreza.resources.schemas.requests.CreateSchemaRequest;
import ai.renreza.resources.schemas.requests.DeleteSchemaRequest;
import ai.renreza.resources.schemas.requests.GetSchemaRequest;
import ai.renreza.resources.schemas.requests.GetSchemaVersionsRequest;
import ai.renreza.resources.schemas.requests.ListSchemasRequest;
import ai.renreza.resources.schemas.requests.UpdateSchemaRequest;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.SchemaPage;
import ai.renreza.types.SchemaRequest;
import ai.renreza.types.SchemaResponse;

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

/**
 * Raw client of the schemas endpoints: each call is enqueued and completes the returned future.
 */
public class AsyncRawSchemasClient {
    /**
     * Shared by every call for the base URL, the default headers and the HTTP clients; protected
     * so subclasses can build on it.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawSchemasClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaPage>> listSchemas() {
        // An empty ListSchemasRequest sends no filter or paging parameters, so the server's
        // defaults apply.
        return listSchemas(ListSchemasRequest.builder().build());
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaPage>> listSchemas(RequestOptions requestOptions) {
        return listSchemas(ListSchemasRequest.builder().build(), requestOptions);
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaPage>> listSchemas(ListSchemasRequest request) {
        // Null options make the full overload skip the extra query parameters and keep the default
        // client instead of a timeout-specific one.
        return listSchemas(request, null);
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaPage>> listSchemas(
            ListSchemasRequest request, RequestOptions requestOptions) {
        // OkHttp's HttpUrl.parse returns null for text it cannot parse, so a malformed environment
        // URL fails here with a NullPointerException thrown to the caller, before anything is
        // enqueued and without touching the future.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/schemas");
        // Each filter is added only when present, so an empty request yields a bare v1/schemas
        // URL; addQueryParameter percent-encodes the values.
        if (request.getUserId().isPresent()) {
            httpUrl.addQueryParameter("userId", request.getUserId().get());
        }
        if (request.getOrgId().isPresent()) {
            httpUrl.addQueryParameter("orgId", request.getOrgId().get());
        }
        if (request.getSurface().isPresent()) {
            httpUrl.addQueryParameter("surface", request.getSurface().get());
        }
        if (request.getRecordType().isPresent()) {
            httpUrl.addQueryParameter("recordType", request.getRecordType().get());
        }
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        if (request.getLimit().isPresent()) {
            // limit is held as an object, so toString turns, say, 50 into the query text limit=50.
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        if (requestOptions != null) {
            // Option parameters are appended after the request's own, and addQueryParameter adds
            // rather than replaces, so a key already set, such as limit, appears twice in the URL.
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET carries no body, so method gets null; clientOptions headers are set first and
        // addHeader then appends Accept without removing any Accept already present.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        // A per-call timeout needs its own configured client; without one the shared client from
        // clientOptions serves the call.
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // The future is returned at once and completed only inside the callback on an OkHttp
        // thread, so stages attached before completion run on that thread unless an async variant
        // is used.
        CompletableFuture<RenrezaApiHttpResponse<SchemaPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // try-with-resources closes the body after reading so the connection is released;
                // a null body becomes {} so the parsing below still has JSON to read.
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // isSuccessful covers codes 200 to 299; if the body does not parse as
                    // SchemaPage, Jackson's exception is an IOException, so the outer catch turns
                    // it into the network-error exception.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, SchemaPage.class),
                                response));
                        return;
                    }
                    try {
                        // Only 403 and 429 map to typed errors for listing; each parses the body
                        // as a plain Object so any JSON shape is kept in the error.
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
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    // Reached for any unmatched status or when a typed error's body was not valid
                    // JSON; a 500, or a 403 whose body is an HTML page, ends here with the code in
                    // the message.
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
                // Runs when no response arrives, such as a connection failure, timeout or
                // cancelled call; the future fails with the IOException as its cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> createSchema(SchemaRequest body) {
        // Passing null options means the shared client and no extra query parameters.
        return createSchema(body, null);
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> createSchema(
            SchemaRequest body, RequestOptions requestOptions) {
        // Wraps the bare SchemaRequest in a CreateSchemaRequest so every route ends at the full
        // overload.
        return createSchema(CreateSchemaRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> createSchema(CreateSchemaRequest request) {
        return createSchema(request, null);
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> createSchema(
            CreateSchemaRequest request, RequestOptions requestOptions) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/schemas");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Serialization runs before the call is enqueued, so a body Jackson cannot write
            // throws RenrezaApiException straight to the caller instead of failing the returned
            // future.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // The Content-Type header is added alongside the media type already attached to the body.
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
        CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> future = new CompletableFuture<>();
        // Response handling follows listSchemas, except that success bodies are parsed as
        // SchemaResponse.
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, SchemaResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Creation maps four codes to typed errors: 400 and 409 in addition to 403
                        // and 429.
                        switch (response.code()) {
                            case 400:
                                future.completeExceptionally(new BadRequestError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 409:
                                future.completeExceptionally(new ConflictError(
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
                    // Any other status, or a typed error whose body failed to parse, lands here as
                    // the generic exception carrying the status code.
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
        return future;
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> getSchema(String id) {
        // An empty GetSchemaRequest adds nothing to the URL; it only fills the request argument of
        // the full overload.
        return getSchema(id, GetSchemaRequest.builder().build());
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> getSchema(
            String id, RequestOptions requestOptions) {
        return getSchema(id, GetSchemaRequest.builder().build(), requestOptions);
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> getSchema(String id, GetSchemaRequest request) {
        return getSchema(id, request, null);
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> getSchema(
            String id, GetSchemaRequest request, RequestOptions requestOptions) {
        // addPathSegment encodes the id as a single segment, so an id such as a/b becomes a%2Fb
        // instead of adding a path level; an id and a name are sent the same way.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/schemas")
                .addPathSegment(id);
        // The request object sets no query parameters for this route; only option parameters are
        // appended.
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
        CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, SchemaResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Fetching adds 404 to the typed errors, next to 403 and 429.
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
                            case 429:
                                future.completeExceptionally(new TooManyRequestsError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    // Unmatched statuses fall through here exactly as in the other operations.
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
        return future;
    }

    /**
     * Update an existing schema.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> updateSchema(
            String id, UpdateSchemaRequest request) {
        // No overload without a request exists here, because the PUT needs the body that the
        // request carries.
        return updateSchema(id, request, null);
    }

    /**
     * Update an existing schema.
     */
    public CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> updateSchema(
            String id, UpdateSchemaRequest request, RequestOptions requestOptions) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/schemas")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // As in createSchema, a serialization failure throws synchronously rather than
            // completing the future exceptionally.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT sends the whole serialized body from request.getBody to the schema's own path.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<SchemaResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, SchemaResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Update maps 400, 403, 404 and 429 to typed errors; every other code
                        // takes the generic path below.
                        switch (response.code()) {
                            case 400:
                                future.completeExceptionally(new BadRequestError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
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
                            case 429:
                                future.completeExceptionally(new TooManyRequestsError(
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
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteSchema(String id) {
        // An empty DeleteSchemaRequest contributes no parameters; the id alone selects the schema.
        return deleteSchema(id, DeleteSchemaRequest.builder().build());
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteSchema(String id, RequestOptions requestOptions) {
        return deleteSchema(id, DeleteSchemaRequest.builder().build(), requestOptions);
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteSchema(String id, DeleteSchemaRequest request) {
        return deleteSchema(id, request, null);
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteSchema(
            String id, DeleteSchemaRequest request, RequestOptions requestOptions) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/schemas")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE sends no body, so method gets null just like the GET routes.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<Void>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    // The body is read before the status check so the error branches have it; on
                    // success the text is simply discarded.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // Success carries a null value, so callers learn the outcome only from the
                        // wrapped OkHttp response, such as its status and headers.
                        future.complete(new RenrezaApiHttpResponse<>(null, response));
                        return;
                    }
                    try {
                        // Deletion maps 403, 404 and 429 to typed errors.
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
                            case 429:
                                future.completeExceptionally(new TooManyRequestsError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    // Unmatched statuses and unparsable error bodies end in the generic exception
                    // with the status code.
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
        return future;
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getSchemaVersions(String id) {
        // An empty GetSchemaVersionsRequest omits startFrom, so the first page as the server
        // defines it is requested.
        return getSchemaVersions(id, GetSchemaVersionsRequest.builder().build());
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getSchemaVersions(
            String id, RequestOptions requestOptions) {
        return getSchemaVersions(id, GetSchemaVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getSchemaVersions(
            String id, GetSchemaVersionsRequest request) {
        return getSchemaVersions(id, request, null);
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getSchemaVersions(
            String id, GetSchemaVersionsRequest request, RequestOptions requestOptions) {
        // The path becomes v1/schemas, then the encoded id as one segment, then versions, for
        // example v1/schemas/orders/versions for id orders.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/schemas")
                .addPathSegment(id)
                .addPathSegments("versions");
        // startFrom is the only request field sent here; unlike listSchemas this route adds no
        // limit parameter.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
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
        CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // A 2xx body is parsed as ModelDataVersionPage; a parse failure reaches the
                    // outer IOException catch like in the other routes.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class),
                                response));
                        return;
                    }
                    try {
                        switch (response.code()) {
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            // Version listing maps 403, 404 and 429 to typed errors.
                            case 404:
                                future.completeExceptionally(new NotFoundError(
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
                    // Any other status falls through to the generic exception with the code in its
                    // message.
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
                // Transport failures fail the future with the IOException as cause, as in every
                // other operation of this client.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        // The future returns before the call finishes; blocking on it from an OkHttp callback
        // thread would hold that thread until the response arrives.
        return future;
    }
}
