/*
 * Wraps every identity operation on users, entities and namespaces as a non-blocking OkHttp call
 * whose outcome arrives through a CompletableFuture. Each operation has short overloads that fill
 * in an empty request object or a null RequestOptions and forward to one full method. That method
 * builds the URL from the environment base plus path segments and optional query values, attaches
 * headers and, for POST and PUT, a JSON body, and picks either the shared client or a per-call
 * timeout client. The call is enqueued and the future is returned at once; OkHttp's callback later
 * completes it with the decoded payload and raw response, a status-specific error, a generic
 * status error, or a network error. The only state is the ClientOptions held from construction,
 * which every call reads and none changes.
 */
package ai.renreza.resources.identity;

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
import ai.renreza.resources.identity.requests.CreateEntityRequest;
import ai.renreza.resources.identity.requests.CreateUserRequest;
import ai.renreza.resources.identity.requests.DeleteEntityRequest;
import ai.renreza.resources.identity.requests.DeleteNamespaceRequest;
import ai.renreza.resources.identity.requests.DeleteUserRequest;
import ai.renreza.resources.identity.requests.GetEntityRequest;
import ai.renreza.resources.identity.requests.GetEntityVersionsRequest;
import ai.renreza.resources.identity.requests.GetNamespaceRequest;
import ai.renreza.resources.identity.requests.GetUserRequest;
import ai.renreza.resources.identity.requests.GetUserVersionsRequest;
import ai.renreza.resources.identity.requests.ListEntitiesRequest;
import ai.renreza.resources.identity.requests.ListNamespacesRequest;
import ai.renreza.resources.identity.requests.ListUsersRequest;
import ai.renreza.resources.identity.requests.LookupEntitiesRequest;
import ai.renreza.resources.identity.requests.RegisterNamespaceRequest;
import ai.renreza.resources.identity.requests.UpdateEntityRequest;
import ai.renreza.resources.identity.requests.UpdateNamespaceRequest;
import ai.renreza.resources.identity.requests.UpdateUserRequest;
import ai.renreza.resources.identity.requests.UserExistsByEmailRequest;
import ai.renreza.types.EntityPage;
import ai.renreza.types.EntityRequest;
import ai.renreza.types.EntityResponse;
import ai.renreza.types.IdentityLookupRequest;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.NamespacePage;
import ai.renreza.types.NamespaceRequest;
import ai.renreza.types.NamespaceResponse;
import ai.renreza.types.UserExistsResponse;
import ai.renreza.types.UserPage;
import ai.renreza.types.UserRequest;
import ai.renreza.types.UserResponse;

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
 * Sends each identity call (users, entities, namespaces) with OkHttp without blocking and completes
 * the returned future from the callback.
 */
public class AsyncRawIdentityClient {
    /**
     * Supplies the base URL, the header map and the HTTP clients for every request below; it is
     * protected so subclasses reach the same configuration, and final so it cannot be replaced
     * after construction.
     */
    protected final ClientOptions clientOptions;

    /**
     * Stores the options as given and reads nothing from them yet, so a null passed here only
     * shows up as a NullPointerException when the first request method runs.
     */
    public AsyncRawIdentityClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * List auth entities in a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> listEntities(String namespace) {
        // An empty ListEntitiesRequest has neither startFrom nor limit present, so the URL carries
        // no paging parameters; the call then goes through the request overload, which supplies
        // null options.
        return listEntities(namespace, ListEntitiesRequest.builder().build());
    }

    /**
     * List auth entities in a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> listEntities(
            String namespace, RequestOptions requestOptions) {
        // Keeps the caller's options but supplies an empty request, so only options-level query
        // parameters, headers and timeout shape this call.
        return listEntities(namespace, ListEntitiesRequest.builder().build(), requestOptions);
    }

    /**
     * List auth entities in a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> listEntities(
            String namespace, ListEntitiesRequest request) {
        // Null options mean the URL gets only the request's own query values, the header map comes
        // from clientOptions.headers(null), and the shared client is used because no timeout can
        // be present.
        return listEntities(namespace, request, null);
    }

    /**
     * List auth entities in a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> listEntities(
            String namespace, ListEntitiesRequest request, RequestOptions requestOptions) {
        // Builds B/v1/namespaces/{namespace}/entities on the environment base B. addPathSegments
        // splits its fixed text at slashes, while addPathSegment percent-encodes the caller's
        // value as a single segment, so a namespace of a/b becomes a%2Fb instead of adding a
        // level.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace)
                .addPathSegments("entities");
        // Optional values are added only when present, so an absent startFrom leaves the parameter
        // off the URL entirely rather than sending it empty.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // The limit is written in its toString form, so a limit of 25 produces limit=25 in the
        // query string.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Options-level parameters are appended after the request's own. addQueryParameter never
        // replaces an existing name, so a request limit of 10 plus an options entry limit=20 sends
        // limit=10&limit=20, and the server decides which one counts.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET must carry a null body, because OkHttp rejects a request body for that method.
        // addHeader appends, so an Accept entry already in the options header map stays next to
        // this one instead of being overwritten.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // The shared client is the default; it is swapped only when options exist and carry a
        // timeout, so an options object without a timeout still runs on the shared client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Created before the call is enqueued and captured by the callback. It is completed on an
        // OkHttp dispatcher thread, so dependent stages chained without an executor may run on
        // that thread.
        CompletableFuture<RenrezaApiHttpResponse<EntityPage>> future = new CompletableFuture<>();
        // enqueue returns immediately and OkHttp runs the exchange in the background, then invokes
        // either onResponse or onFailure for this call.
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early returns,
                // which releases the connection even when the payload is discarded or an exception
                // is caught.
                try (ResponseBody responseBody = response.body()) {
                    // string() reads the whole body into memory at once; a missing body is treated
                    // as the text {} so the parsing below always has input.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // isSuccessful means a code from 200 to 299; every other code, including a
                    // redirect OkHttp did not follow, goes to the error mapping below.
                    if (response.isSuccessful()) {
                        // If the text does not map to EntityPage, Jackson throws
                        // JsonProcessingException, which is an IOException, so the outer catch
                        // completes the future with the network-error exception instead of a
                        // status error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, EntityPage.class),
                                response));
                        return;
                    }
                    // Each mapped status parses the body as a plain Object and wraps it with the
                    // raw response in a typed error. If that parse fails, the
                    // JsonProcessingException is swallowed here and control falls through to the
                    // generic error.
                    try {
                        // Listing maps only 403, 404 and 429. Any other failing code, for example
                        // 400 or 500, skips every case and becomes the generic exception further
                        // down.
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
                    // Reached for codes the switch does not list and for listed codes whose body
                    // was not valid JSON; the body goes through parseErrorBody instead, and a 500
                    // yields the message Error with status code 500 with 500 also stored on the
                    // exception.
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
                // Runs when no response was obtained, such as a failed connection, a timeout or a
                // cancelled call; the IOException is kept as the cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        // Returned while the request is still in flight. Anything that fails before enqueue, such
        // as URL building, throws from this method directly instead of failing the future.
        return future;
    }

    /**
     * Create a new auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> createEntity(
            String namespace, EntityRequest body) {
        // Forwards the bare entity body with null options, so neither extra query parameters nor a
        // custom timeout apply.
        return createEntity(namespace, body, null);
    }

    /**
     * Create a new auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> createEntity(
            String namespace, EntityRequest body, RequestOptions requestOptions) {
        // Builds the CreateEntityRequest from the body alone; a caller who needs upsert or
        // contextId on the URL has to build that request object and use the request overload
        // instead.
        return createEntity(namespace, CreateEntityRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Create a new auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> createEntity(
            String namespace, CreateEntityRequest request) {
        // Supplies null options to the full method, which then uses the shared client and the
        // default header map.
        return createEntity(namespace, request, null);
    }

    /**
     * Create a new auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> createEntity(
            String namespace, CreateEntityRequest request, RequestOptions requestOptions) {
        // Same collection path as listEntities, B/v1/namespaces/{namespace}/entities; only the
        // POST verb and the JSON body tell create apart from list.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace)
                .addPathSegments("entities");
        // upsert travels as a query parameter written with toString, not as a field in the JSON
        // body.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        // contextId is sent as plain text and HttpUrl percent-encodes it as a query value, so the
        // caller passes it unescaped.
        if (request.getContextId().isPresent()) {
            httpUrl.addQueryParameter("contextId", request.getContextId().get());
        }
        // Options parameters are appended after upsert and contextId; a duplicate name is sent
        // twice rather than overriding the request's value.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Declared outside the try so the serialized body is usable after the catch, which always
        // throws and so never leaves it unassigned.
        RequestBody body;
        try {
            // Only getBody() is serialized. upsert and contextId are wrapper fields that already
            // went onto the URL, so they do not appear in the JSON, and serialization runs on the
            // calling thread before anything is enqueued.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // A body Jackson cannot write throws RenrezaApiException from this method itself; no
            // future is returned, so callers need a synchronous catch as well as future handling.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with the serialized bytes. The media type on the body and the explicit Content-Type
        // header both name JSON, and Accept asks for JSON back.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Same client choice as every other call: the timeout client only when options exist and
        // carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Typed to EntityResponse, the payload create, get and update all return.
        CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is closed here on every outcome; nothing may read responseBody after
                // this block ends.
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into EntityResponse and paired with the raw response,
                        // so callers can still read its status and headers.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, EntityResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Create maps five codes: 400, 403, 404, 409 and 429. Anything else, such
                        // as 422 or 500, drops to the generic exception.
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
                            // 409 gets its own ConflictError for create; the update calls do not
                            // list 409, so there it would surface as the generic exception.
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
                    // The generic path also covers a listed code whose error body was not JSON, so
                    // a 409 with a plain-text body ends up here rather than as ConflictError.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Also catches a 2xx body that would not decode into EntityResponse, because
                    // JsonProcessingException extends IOException.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Fires when the exchange itself failed, so no status code is available and only
                // the cause explains the failure.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Get an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> getEntity(String namespace, String id) {
        // Both path values are required; the empty GetEntityRequest contributes no query
        // parameters, so the URL has none unless options add them.
        return getEntity(namespace, id, GetEntityRequest.builder().build());
    }

    /**
     * Get an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> getEntity(
            String namespace, String id, RequestOptions requestOptions) {
        // Keeps the caller's options while supplying an empty request object.
        return getEntity(namespace, id, GetEntityRequest.builder().build(), requestOptions);
    }

    /**
     * Get an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> getEntity(
            String namespace, String id, GetEntityRequest request) {
        // Passes null options, so the shared client and the default header map are used.
        return getEntity(namespace, id, request, null);
    }

    /**
     * Get an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> getEntity(
            String namespace, String id, GetEntityRequest request, RequestOptions requestOptions) {
        // The id is one more encoded segment after entities, giving
        // B/v1/namespaces/{namespace}/entities/{id}. A ? or # inside the id is percent-encoded
        // into the path rather than starting a query or fragment.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace)
                .addPathSegments("entities")
                .addPathSegment(id);
        // Options-level parameters are the only query values added to this URL.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with a null body; Accept asks for JSON and is appended after the option headers.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // The timeout client is built only on demand; without options the shared client handles
        // the call.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed later from the callback; until then, join or get on it blocks the caller.
        CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Closing the body here frees the connection even when the response is an error
                // that is mapped and then abandoned.
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // EntityResponse is the same type create and update return, so one handler
                        // can process all three results.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, EntityResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Get maps 403, 404 and 429. A 400 here is not listed and comes out as the
                        // generic exception carrying code 400.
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
                    // Codes outside the switch, and listed codes whose body would not parse, end
                    // here with the status copied into the message and the exception.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // A read failure mid-body and an undecodable 2xx body are both reported here
                    // as network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response object exists on this path, so the exception carries only the
                // message and the IOException cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Update an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> updateEntity(
            String namespace, String id, EntityRequest body) {
        // Passes null options straight through to the body-and-options overload.
        return updateEntity(namespace, id, body, null);
    }

    /**
     * Update an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> updateEntity(
            String namespace, String id, EntityRequest body, RequestOptions requestOptions) {
        // Wraps the body in UpdateEntityRequest; the full method reads only getBody() from it, so
        // the body is all that reaches the server.
        return updateEntity(namespace, id, UpdateEntityRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Update an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> updateEntity(
            String namespace, String id, UpdateEntityRequest request) {
        // Null options: shared client, default header map, no extra query parameters.
        return updateEntity(namespace, id, request, null);
    }

    /**
     * Update an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> updateEntity(
            String namespace, String id, UpdateEntityRequest request, RequestOptions requestOptions) {
        // Targets the same item URL as getEntity and deleteEntity,
        // B/v1/namespaces/{namespace}/entities/{id}; only the verb differs.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace)
                .addPathSegments("entities")
                .addPathSegment(id);
        // Options parameters are the sole query values; update sends no request-level query
        // fields.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Serialized before the call is enqueued, so a body Jackson cannot write throws
            // RenrezaApiException synchronously and no request is sent.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT with the JSON bytes; Content-Type and Accept are appended after the option headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // A per-call timeout replaces the shared client only for this request; the shared client
        // is left unchanged.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed exactly where the callback decides; the caller gets it back before any network
        // activity has finished.
        CompletableFuture<RenrezaApiHttpResponse<EntityResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx body is parsed into EntityResponse; if it is empty or not that
                        // shape, the outer catch turns it into a network error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, EntityResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Update maps 400, 403, 404 and 429. A 409 is not listed here, unlike
                        // createEntity, so a conflict surfaces as the generic exception with code
                        // 409.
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
                    // Unmapped codes and listed codes with non-JSON bodies both end here, with
                    // parseErrorBody producing the body object.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Covers read failures and 2xx payloads that would not decode into
                    // EntityResponse.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport-level failure: no status code exists, only the IOException cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Delete an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteEntity(String namespace, String id) {
        // Deletes with an empty DeleteEntityRequest and, through the next overload, null options.
        return deleteEntity(namespace, id, DeleteEntityRequest.builder().build());
    }

    /**
     * Delete an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteEntity(
            String namespace, String id, RequestOptions requestOptions) {
        // Keeps the caller's options and supplies an empty request object.
        return deleteEntity(namespace, id, DeleteEntityRequest.builder().build(), requestOptions);
    }

    /**
     * Delete an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteEntity(
            String namespace, String id, DeleteEntityRequest request) {
        // Null options: shared client and default headers.
        return deleteEntity(namespace, id, request, null);
    }

    /**
     * Delete an auth entity by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteEntity(
            String namespace, String id, DeleteEntityRequest request, RequestOptions requestOptions) {
        // The item URL again, B/v1/namespaces/{namespace}/entities/{id}, this time addressed with
        // DELETE.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace)
                .addPathSegments("entities")
                .addPathSegment(id);
        // Only options-level parameters can appear in this URL's query string.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE is sent without a body, which OkHttp allows for this verb; Accept still asks for
        // JSON so error bodies can be mapped.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // The payload type is Void, so a successful result always carries null data.
        CompletableFuture<RenrezaApiHttpResponse<Void>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    // The body is read before the success check, because the error branches below
                    // need the text; on success it is discarded.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // No parsing happens on success, so a 204 with no content and a 200 with a
                        // JSON body both complete normally with null data and the raw response.
                        future.complete(new RenrezaApiHttpResponse<>(null, response));
                        return;
                    }
                    try {
                        // Delete maps 403, 404 and 429; a 409 or 400 would come out as the generic
                        // exception.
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
                    // Generic error for every other failing status, with the body interpreted by
                    // parseErrorBody.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // On a delete this catch can only be reached by a failure reading the body,
                    // since a success is never parsed.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A delete that fails here may or may not have reached the server; the future
                // reports only the transport error.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Batch retrieve entities
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> lookupEntities(
            String namespace, IdentityLookupRequest body) {
        // Passes null options, so the lookup runs with no extra query values and the shared
        // client.
        return lookupEntities(namespace, body, null);
    }

    /**
     * Batch retrieve entities
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> lookupEntities(
            String namespace, IdentityLookupRequest body, RequestOptions requestOptions) {
        // Wraps the lookup body in LookupEntitiesRequest built from the body alone, so no
        // contextId is set; use the request overload to send one.
        return lookupEntities(namespace, LookupEntitiesRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Batch retrieve entities
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> lookupEntities(
            String namespace, LookupEntitiesRequest request) {
        // Null options are forwarded to the full method.
        return lookupEntities(namespace, request, null);
    }

    /**
     * Batch retrieve entities
     */
    public CompletableFuture<RenrezaApiHttpResponse<EntityPage>> lookupEntities(
            String namespace, LookupEntitiesRequest request, RequestOptions requestOptions) {
        // The literal lookup segment follows entities, giving
        // B/v1/namespaces/{namespace}/entities/lookup, which is then addressed with POST.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace)
                .addPathSegments("entities")
                .addPathSegments("lookup");
        // contextId is the only request-level query value for this call and is added only when
        // present.
        if (request.getContextId().isPresent()) {
            httpUrl.addQueryParameter("contextId", request.getContextId().get());
        }
        // Options parameters come after contextId; a second contextId in the options would be sent
        // as a repeated parameter.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Assigned inside the try; the catch always throws, so the body is set whenever execution
        // continues.
        RequestBody body;
        try {
            // Only the IdentityLookupRequest inside the wrapper becomes the JSON body, while
            // contextId stays on the URL.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // A POST carries the lookup criteria in the body rather than in query parameters.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Timeout client only when the options provide a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Holds an EntityPage result, the same page type listEntities produces.
        CompletableFuture<RenrezaApiHttpResponse<EntityPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // Decoded into EntityPage, so lookup results can be handled by the same
                        // code that reads listing pages.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, EntityPage.class),
                                response));
                        return;
                    }
                    try {
                        // Lookup maps 400, 403, 404 and 429, the same set as updateEntity; other
                        // codes become generic.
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
                    // Generic exception for unmapped codes and for mapped codes whose body was not
                    // JSON.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Catches body read failures and an EntityPage that would not decode.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response arrived; the lookup result is unknown and only the cause is
                // reported.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Get version history for an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getEntityVersions(
            String namespace, String id) {
        // Requests the first history page with no contextId and no startFrom.
        return getEntityVersions(namespace, id, GetEntityVersionsRequest.builder().build());
    }

    /**
     * Get version history for an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getEntityVersions(
            String namespace, String id, RequestOptions requestOptions) {
        // Keeps the caller's options with an empty versions request.
        return getEntityVersions(namespace, id, GetEntityVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * Get version history for an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getEntityVersions(
            String namespace, String id, GetEntityVersionsRequest request) {
        // Null options: shared client and default headers.
        return getEntityVersions(namespace, id, request, null);
    }

    /**
     * Get version history for an auth entity
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getEntityVersions(
            String namespace, String id, GetEntityVersionsRequest request, RequestOptions requestOptions) {
        // Appends versions after the entity id, giving
        // B/v1/namespaces/{namespace}/entities/{id}/versions.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace)
                .addPathSegments("entities")
                .addPathSegment(id)
                .addPathSegments("versions");
        // contextId and startFrom are independent; either, both or neither may appear, e.g.
        // contextId=c1&startFrom=p2 when both are set.
        if (request.getContextId().isPresent()) {
            httpUrl.addQueryParameter("contextId", request.getContextId().get());
        }
        // startFrom is passed as text; this call has no limit parameter, so page size is not set
        // from the client.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // Options parameters follow the two request values in the query string.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body; the response is a page of version records.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless a timeout is present in the options.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Typed to ModelDataVersionPage, which getUserVersions also returns.
        CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx body is decoded into ModelDataVersionPage; a body that fails to
                        // decode becomes a network error via the outer catch.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class),
                                response));
                        return;
                    }
                    try {
                        // History maps 403, 404 and 429; everything else becomes the generic
                        // exception.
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
                    // Reached for unmapped failures and for listed codes whose body was not JSON.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable history pages both end here.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure with no status code available.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Get a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> getNamespace(String namespace) {
        // Fetches one namespace with an empty request and, through the next overload, null
        // options.
        return getNamespace(namespace, GetNamespaceRequest.builder().build());
    }

    /**
     * Get a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> getNamespace(
            String namespace, RequestOptions requestOptions) {
        // Keeps the caller's options and supplies an empty request.
        return getNamespace(namespace, GetNamespaceRequest.builder().build(), requestOptions);
    }

    /**
     * Get a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> getNamespace(
            String namespace, GetNamespaceRequest request) {
        // Null options are forwarded.
        return getNamespace(namespace, request, null);
    }

    /**
     * Get a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> getNamespace(
            String namespace, GetNamespaceRequest request, RequestOptions requestOptions) {
        // The path is B/v1/namespaces/{namespace}; this same URL serves get, update and delete,
        // told apart only by GET, PUT and DELETE.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace);
        // Options parameters are the only query values here.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with a null body and an appended Accept header.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Timeout client only when options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with NamespaceResponse, the type update and register also return.
        CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into NamespaceResponse and paired with the raw
                        // response.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, NamespaceResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Maps 403, 404 and 429; a 400 or 500 falls through to the generic
                        // exception.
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
                    // Generic status error built from the parseErrorBody result.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Body read failures and undecodable namespace payloads are reported as
                    // network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response; only the IOException cause is kept.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Update a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> updateNamespace(
            String namespace, NamespaceRequest body) {
        // Passes null options to the body overload.
        return updateNamespace(namespace, body, null);
    }

    /**
     * Update a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> updateNamespace(
            String namespace, NamespaceRequest body, RequestOptions requestOptions) {
        // Wraps the definition in UpdateNamespaceRequest; only its getBody() is sent.
        return updateNamespace(namespace, UpdateNamespaceRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Update a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> updateNamespace(
            String namespace, UpdateNamespaceRequest request) {
        // Null options: shared client and default headers.
        return updateNamespace(namespace, request, null);
    }

    /**
     * Update a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> updateNamespace(
            String namespace, UpdateNamespaceRequest request, RequestOptions requestOptions) {
        // Same URL as getNamespace, B/v1/namespaces/{namespace}, addressed with PUT.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace);
        // Options parameters are the only query values for this update.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Serialized before enqueue; a body Jackson cannot write throws RenrezaApiException
            // from this method and nothing is sent.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT with the JSON definition; Content-Type and Accept are appended after the option
        // headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Shared client unless the options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed later with the stored namespace as NamespaceResponse, or with an error.
        CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is parsed into NamespaceResponse; a body that does not fit lands
                        // in the network-error catch.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, NamespaceResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Maps 400, 403, 404 and 429; a 409 is not listed and comes out as the
                        // generic exception.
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
                    // Generic exception for unmapped codes and for listed codes whose body was not
                    // JSON.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable responses are reported with the network-error
                    // message.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure; whether the update was applied cannot be told from this
                // error.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Delete a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteNamespace(String namespace) {
        // Deletes with an empty request and null options.
        return deleteNamespace(namespace, DeleteNamespaceRequest.builder().build());
    }

    /**
     * Delete a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteNamespace(
            String namespace, RequestOptions requestOptions) {
        // Keeps the caller's options while supplying an empty request.
        return deleteNamespace(namespace, DeleteNamespaceRequest.builder().build(), requestOptions);
    }

    /**
     * Delete a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteNamespace(
            String namespace, DeleteNamespaceRequest request) {
        // Null options are forwarded.
        return deleteNamespace(namespace, request, null);
    }

    /**
     * Delete a namespace
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteNamespace(
            String namespace, DeleteNamespaceRequest request, RequestOptions requestOptions) {
        // Same URL as get and update, B/v1/namespaces/{namespace}, addressed with DELETE.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces")
                .addPathSegment(namespace);
        // Options parameters are the only query values.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE without a body; Accept is still set so error bodies can be mapped.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless a timeout is present.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // The Void payload means success completes with null data.
        CompletableFuture<RenrezaApiHttpResponse<Void>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    // Read before the status check because the error branches need the text; on
                    // success it is dropped.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // Any 2xx completes with null data whatever the body holds; only the raw
                        // response carries details.
                        future.complete(new RenrezaApiHttpResponse<>(null, response));
                        return;
                    }
                    try {
                        // Maps 403, 404 and 429; other failing codes become the generic exception.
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
                    // Generic status error for everything the switch does not complete.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // On a delete this can only come from a body read failure, since success is
                    // never parsed.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response; the delete's outcome on the server is unknown.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * List registered namespaces
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespacePage>> listNamespaces() {
        // Lists with an empty request, so neither startFrom nor limit is sent.
        return listNamespaces(ListNamespacesRequest.builder().build());
    }

    /**
     * List registered namespaces
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespacePage>> listNamespaces(RequestOptions requestOptions) {
        // Keeps the caller's options with an empty request.
        return listNamespaces(ListNamespacesRequest.builder().build(), requestOptions);
    }

    /**
     * List registered namespaces
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespacePage>> listNamespaces(ListNamespacesRequest request) {
        // Null options: shared client and default headers.
        return listNamespaces(request, null);
    }

    /**
     * List registered namespaces
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespacePage>> listNamespaces(
            ListNamespacesRequest request, RequestOptions requestOptions) {
        // The collection URL B/v1/namespaces, with no namespace segment after it.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces");
        // startFrom is added only when present and is passed through as text.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is sent in its toString form, e.g. limit=50.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Options parameters follow the paging values; a repeated name appears twice in the query.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body; the result is one page of namespaces.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless options provide a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with a NamespacePage or one of the error types.
        CompletableFuture<RenrezaApiHttpResponse<NamespacePage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into NamespacePage; a body that does not fit becomes a
                        // network error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, NamespacePage.class),
                                response));
                        return;
                    }
                    try {
                        // Listing maps only 403 and 429, so a 404 or 400 here produces the generic
                        // exception with that code.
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
                    // Everything the two cases above do not complete ends here.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable pages are both reported as network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure with no status available.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Register a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> registerNamespace(NamespaceRequest body) {
        // Passes null options to the body overload.
        return registerNamespace(body, null);
    }

    /**
     * Register a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> registerNamespace(
            NamespaceRequest body, RequestOptions requestOptions) {
        // Wraps the definition in RegisterNamespaceRequest built from the body alone; no contextId
        // is set on this path.
        return registerNamespace(RegisterNamespaceRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Register a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> registerNamespace(
            RegisterNamespaceRequest request) {
        // Null options are forwarded.
        return registerNamespace(request, null);
    }

    /**
     * Register a namespace definition
     */
    public CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> registerNamespace(
            RegisterNamespaceRequest request, RequestOptions requestOptions) {
        // POST goes to the collection URL B/v1/namespaces, the same URL listNamespaces reads with
        // GET.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/namespaces");
        // contextId is the only request-level query value and is added only when present.
        if (request.getContextId().isPresent()) {
            httpUrl.addQueryParameter("contextId", request.getContextId().get());
        }
        // Options parameters are appended after contextId.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Only getBody() is serialized, so contextId stays out of the JSON; a serialization
            // failure throws from this method.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with the JSON definition and appended Content-Type and Accept headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Shared client unless a timeout is present in the options.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with the registered namespace as NamespaceResponse, or with an error.
        CompletableFuture<RenrezaApiHttpResponse<NamespaceResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is parsed into NamespaceResponse; a mismatched body lands in the
                        // network-error catch.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, NamespaceResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Register maps 400, 403, 409 and 429; a 404 is not listed and would come
                        // out as the generic exception.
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
                            // ConflictError is mapped here and for the create calls, but not for
                            // updateNamespace.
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
                    // Generic exception for unlisted codes and for listed codes with a non-JSON
                    // body.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable responses are reported as network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response; whether the namespace was registered is unknown.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * List users
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserPage>> listUsers() {
        // Lists users with no paging values and null options.
        return listUsers(ListUsersRequest.builder().build());
    }

    /**
     * List users
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserPage>> listUsers(RequestOptions requestOptions) {
        // Keeps the caller's options with an empty request.
        return listUsers(ListUsersRequest.builder().build(), requestOptions);
    }

    /**
     * List users
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserPage>> listUsers(ListUsersRequest request) {
        // Null options: shared client and default headers.
        return listUsers(request, null);
    }

    /**
     * List users
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserPage>> listUsers(
            ListUsersRequest request, RequestOptions requestOptions) {
        // The user collection B/v1/users, with no namespace segment, unlike the entity calls.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users");
        // startFrom is added only when present.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is written with toString, e.g. limit=100.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Options parameters are appended after the paging values.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with a null body; the result is one page of users.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with a UserPage or one of the error types.
        CompletableFuture<RenrezaApiHttpResponse<UserPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into UserPage; a body that does not fit becomes a
                        // network error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, UserPage.class),
                                response));
                        return;
                    }
                    try {
                        // Only 403 and 429 are mapped; any other failing code becomes the generic
                        // exception.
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
                    // Generic status error for everything the switch leaves.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable pages are reported as network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure with no status code.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Create a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> createUser(UserRequest body) {
        // Passes null options to the body overload.
        return createUser(body, null);
    }

    /**
     * Create a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> createUser(
            UserRequest body, RequestOptions requestOptions) {
        // Wraps the user in CreateUserRequest built from the body alone; to send upsert, build the
        // request and use the request overload.
        return createUser(CreateUserRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Create a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> createUser(CreateUserRequest request) {
        // Null options are forwarded.
        return createUser(request, null);
    }

    /**
     * Create a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> createUser(
            CreateUserRequest request, RequestOptions requestOptions) {
        // POST goes to the user collection B/v1/users.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users");
        // upsert travels on the URL as its toString text, not inside the JSON.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        // Options parameters follow upsert; a duplicate name is sent twice.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Only getBody() is serialized; a body Jackson cannot write throws RenrezaApiException
            // from this method before anything is sent.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with the JSON user and appended Content-Type and Accept headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Shared client unless a timeout is present.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with the created user as UserResponse, or with an error.
        CompletableFuture<RenrezaApiHttpResponse<UserResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into UserResponse; a mismatched body lands in the
                        // network-error catch.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, UserResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Create maps 400, 403, 409 and 429; a 404 is not listed and becomes the
                        // generic exception.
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
                    // Generic exception for unlisted codes and for listed codes whose body was not
                    // JSON.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable responses end here.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response; whether the user was created cannot be told from this error.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Get user by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> getUser(String id) {
        // Fetches one user with an empty request and null options.
        return getUser(id, GetUserRequest.builder().build());
    }

    /**
     * Get user by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> getUser(String id, RequestOptions requestOptions) {
        // Keeps the caller's options with an empty request.
        return getUser(id, GetUserRequest.builder().build(), requestOptions);
    }

    /**
     * Get user by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> getUser(String id, GetUserRequest request) {
        // Null options: shared client and default headers.
        return getUser(id, request, null);
    }

    /**
     * Get user by ID
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> getUser(
            String id, GetUserRequest request, RequestOptions requestOptions) {
        // The id becomes one encoded segment, giving B/v1/users/{id}; a slash inside the id is
        // escaped rather than adding a level.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users")
                .addPathSegment(id);
        // Options parameters are the only query values.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body and an appended Accept header.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless options provide a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with a UserResponse, the type createUser and updateUser also return.
        CompletableFuture<RenrezaApiHttpResponse<UserResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into UserResponse; a body that does not fit becomes a
                        // network error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, UserResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Maps 403, 404 and 429; other failing codes become the generic exception.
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
                    // Generic status error for unlisted codes and non-JSON bodies of listed codes.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable users are reported as network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure; no status code exists.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Update a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> updateUser(String id, UpdateUserRequest request) {
        // No overload here takes a bare UserRequest, so callers build UpdateUserRequest
        // themselves; only its getBody() is sent.
        return updateUser(id, request, null);
    }

    /**
     * Update a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserResponse>> updateUser(
            String id, UpdateUserRequest request, RequestOptions requestOptions) {
        // Same item URL as getUser and deleteUser, B/v1/users/{id}, addressed with PUT.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users")
                .addPathSegment(id);
        // Options parameters are the only query values for this update.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Serialized before enqueue; a body Jackson cannot write throws RenrezaApiException
            // synchronously.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT with the JSON user and appended Content-Type and Accept headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Shared client unless a timeout is present.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with the stored user as UserResponse, or with an error.
        CompletableFuture<RenrezaApiHttpResponse<UserResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is parsed into UserResponse; a mismatched body lands in the
                        // network-error catch.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, UserResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Update maps 400, 403, 404 and 429; a 409 comes out as the generic
                        // exception.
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
                    // Generic exception for everything the switch does not complete.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable responses end here.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response; whether the update was applied is unknown.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Delete a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteUser(String id) {
        // Deletes with an empty request and null options.
        return deleteUser(id, DeleteUserRequest.builder().build());
    }

    /**
     * Delete a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteUser(String id, RequestOptions requestOptions) {
        // Keeps the caller's options with an empty request.
        return deleteUser(id, DeleteUserRequest.builder().build(), requestOptions);
    }

    /**
     * Delete a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteUser(String id, DeleteUserRequest request) {
        // Null options are forwarded.
        return deleteUser(id, request, null);
    }

    /**
     * Delete a user
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteUser(
            String id, DeleteUserRequest request, RequestOptions requestOptions) {
        // The item URL B/v1/users/{id}, addressed with DELETE.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users")
                .addPathSegment(id);
        // Options parameters are the only query values.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE without a body; Accept stays so error bodies can be mapped.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Success completes with null data because the payload type is Void.
        CompletableFuture<RenrezaApiHttpResponse<Void>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    // Read first because the error branches need the text; on success it is
                    // dropped unparsed.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // Any 2xx completes normally with null data, whether or not the body is
                        // empty.
                        future.complete(new RenrezaApiHttpResponse<>(null, response));
                        return;
                    }
                    try {
                        // Maps 403, 404 and 429; other failing codes become the generic exception.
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
                    // Generic status error for unlisted codes and non-JSON bodies of listed codes.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Only a body read failure can reach this catch on a delete.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure; the delete's outcome on the server is unknown.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Batch retrieve users
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserPage>> lookupUsers(IdentityLookupRequest request) {
        // Takes IdentityLookupRequest directly, the same type lookupEntities wraps, so there is no
        // wrapper and no contextId.
        return lookupUsers(request, null);
    }

    /**
     * Batch retrieve users
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserPage>> lookupUsers(
            IdentityLookupRequest request, RequestOptions requestOptions) {
        // addPathSegments splits the fixed text into v1, users and lookup, giving
        // B/v1/users/lookup.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users/lookup");
        // Options parameters are the only query values for a user lookup.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // The IdentityLookupRequest itself is the JSON body, with no getBody() unwrapping as
            // in the other POST and PUT calls; a serialization failure throws from this method.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST carries the lookup criteria in the body, with appended Content-Type and Accept
        // headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Shared client unless a timeout is present.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with a UserPage, the same page type listUsers returns.
        CompletableFuture<RenrezaApiHttpResponse<UserPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into UserPage; a body that does not fit becomes a
                        // network error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, UserPage.class),
                                response));
                        return;
                    }
                    try {
                        // User lookup maps 400, 403 and 429; a 404 is not listed and becomes the
                        // generic exception.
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
                            case 429:
                                future.completeExceptionally(new TooManyRequestsError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    // Generic exception for unlisted codes and for listed codes with non-JSON
                    // bodies.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable pages are reported as network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure with no status code.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Check if user exists by email
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserExistsResponse>> userExistsByEmail() {
        // Built with no email, so the query carries no email parameter at all; the server decides
        // how to answer that.
        return userExistsByEmail(UserExistsByEmailRequest.builder().build());
    }

    /**
     * Check if user exists by email
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserExistsResponse>> userExistsByEmail(
            RequestOptions requestOptions) {
        // Keeps the caller's options but still sends no email.
        return userExistsByEmail(UserExistsByEmailRequest.builder().build(), requestOptions);
    }

    /**
     * Check if user exists by email
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserExistsResponse>> userExistsByEmail(
            UserExistsByEmailRequest request) {
        // Null options: shared client and default headers.
        return userExistsByEmail(request, null);
    }

    /**
     * Check if user exists by email
     */
    public CompletableFuture<RenrezaApiHttpResponse<UserExistsResponse>> userExistsByEmail(
            UserExistsByEmailRequest request, RequestOptions requestOptions) {
        // Fixed path B/v1/users/exists, split into three segments by addPathSegments.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users/exists");
        // The address is added raw and HttpUrl encodes it as a query component, so callers must
        // not escape it themselves.
        if (request.getEmail().isPresent()) {
            httpUrl.addQueryParameter("email", request.getEmail().get());
        }
        // Options parameters follow the email; an email entry in the options would be sent as a
        // second email value.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body; the answer comes back as JSON.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless the options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Completed with a UserExistsResponse or one of the error types.
        CompletableFuture<RenrezaApiHttpResponse<UserExistsResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into UserExistsResponse; a body that does not fit
                        // becomes a network error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, UserExistsResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Only 403 and 429 are mapped; any other failing code becomes the generic
                        // exception.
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
                    // Generic status error for everything the two cases leave.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable responses are reported as network errors.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Transport failure; no status code exists.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Get version history for user details
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getUserVersions(String id) {
        // Requests the first history page of the user with no startFrom.
        return getUserVersions(id, GetUserVersionsRequest.builder().build());
    }

    /**
     * Get version history for user details
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getUserVersions(
            String id, RequestOptions requestOptions) {
        // Keeps the caller's options with an empty versions request.
        return getUserVersions(id, GetUserVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * Get version history for user details
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getUserVersions(
            String id, GetUserVersionsRequest request) {
        // Null options are forwarded.
        return getUserVersions(id, request, null);
    }

    /**
     * Get version history for user details
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getUserVersions(
            String id, GetUserVersionsRequest request, RequestOptions requestOptions) {
        // Appends versions after the encoded id, giving B/v1/users/{id}/versions.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/users")
                .addPathSegment(id)
                .addPathSegments("versions");
        // startFrom is the only request-level value; unlike getEntityVersions there is no
        // contextId, and no limit either.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // Options parameters follow startFrom in the query string.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body; the result is one page of version records.
        Request.Builder _requestBuilder = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json");
        Request okhttpRequest = _requestBuilder.build();
        // Shared client unless a timeout is present.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Typed to ModelDataVersionPage, the same page type getEntityVersions returns.
        CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx is decoded into ModelDataVersionPage; a mismatched body lands in
                        // the network-error catch.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class),
                                response));
                        return;
                    }
                    try {
                        // Maps 403, 404 and 429; other failing codes become the generic exception.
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
                    // Generic exception for unlisted codes and for listed codes whose body was not
                    // JSON.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    // Read failures and undecodable history pages end here.
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // No response arrived, so only the IOException cause describes the failure.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        // Handed back before the exchange finishes; the caller waits on it or chains stages to
        // read the outcome.
        return future;
    }
}
