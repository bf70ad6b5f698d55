/*
 * Wraps each records endpoint of the HTTP API in a method that builds an OkHttp request from a
 * request object and optional RequestOptions, enqueues it, and returns a CompletableFuture right
 * away. Each full-form method takes the same path: base URL from the shared ClientOptions, fixed
 * path segments, query parameters from the request and then from the options, an optional JSON
 * body, headers from the options, then a client picked by whether a per-call timeout was set. The
 * callback reads the whole body as a string and decodes it into the endpoint's response type on a
 * 2xx status. On other statuses it maps selected codes to typed errors, and otherwise completes
 * with a generic API exception that carries the code and the parsed body. The shorter overloads
 * only fill in an empty request or null options and delegate, so behaviour lives in the full
 * forms, and ClientOptions is the only state held.
 */
package ai.renreza.resources.records;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.MediaTypes;
import ai.renreza.core.ObjectMappers;
import ai.renreza.core.RequestOptions;
import ai.renreza.core.RenrezaApiApiException;
import ai.renreza.core.RenrezaApiException;
import ai.renreza.core.RenrezaApiHttpResponse;
import ai.renreza.errors.BadRequestError;
import ai.renreza.errors.ConflictError;
import ai.renreza.errors.ContentTooLargeError;
import ai.renreza.errors.ForbiddenError;
import ai.renreza.errors.InternalServerError;
import ai.renreza.errors.NotFoundError;
import ai.renreza.errors.TooManyRequestsError;
import ai.renreza.resources.records.requests.BatchGetRequest;
import ai.renreza.resources.records.requests.BatchLookupRequest;
import ai.renreza.resources.records.requests.BatchWriteRequest;
import ai.renreza.resources.records.requests.CreateRecordRequest;
import ai.renreza.resources.records.requests.DeleteRecordRequest;
import ai.renreza.resources.records.requests.GetRecordRequest;
import ai.renreza.resources.records.requests.GetRecordTombstoneRequest;
import ai.renreza.resources.records.requests.GetRecordVersionsRequest;
import ai.renreza.resources.records.requests.ListRecordsRequest;
import ai.renreza.resources.records.requests.LookupRecordsRequest;
import ai.renreza.resources.records.requests.PatchRecordRequest;
import ai.renreza.resources.records.requests.RecordLookupRequest;
import ai.renreza.resources.records.requests.UpdateRecordRequest;
import ai.renreza.types.BatchGetResponse;
import ai.renreza.types.BatchLookupResponse;
import ai.renreza.types.BatchWriteResponse;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.RecordLookupPage;
import ai.renreza.types.RecordPage;
import ai.renreza.types.RecordRequest;
import ai.renreza.types.RecordResponse;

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
 * Sends each records call without blocking; the returned future completes from OkHttp's callback.
 */
public class AsyncRawRecordsClient {
    /**
     * Source of the base URL, default headers and HTTP clients for every call. It is final and set
     * once, so all calls made through one instance share the same environment and client
     * configuration.
     */
    protected final ClientOptions clientOptions;

    /**
     * Stores the options without checking them. A null here is not caught now; it surfaces as a
     * NullPointerException when the first call asks it for the environment.
     */
    public AsyncRawRecordsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * Reads several records by id in one call.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchGetResponse>> batchGetRecords() {
        // Builds a fresh empty BatchGetRequest on each call and passes no options. The request
        // therefore goes out with only ClientOptions' default headers, the default client and no
        // extra query parameters.
        return batchGetRecords(BatchGetRequest.builder().build());
    }

    /**
     * Reads several records by id in one call.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchGetResponse>> batchGetRecords(RequestOptions requestOptions) {
        // Same empty request as the no-argument form, but the caller's options still add query
        // parameters, per-call headers and possibly a timeout.
        return batchGetRecords(BatchGetRequest.builder().build(), requestOptions);
    }

    /**
     * Reads several records by id in one call.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchGetResponse>> batchGetRecords(BatchGetRequest request) {
        // Null options means the default client and headers from clientOptions.headers(null); the
        // full form checks for null before touching the options.
        return batchGetRecords(request, null);
    }

    /**
     * Reads several records by id in one call.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchGetResponse>> batchGetRecords(
            BatchGetRequest request, RequestOptions requestOptions) {
        // addPathSegments splits on slashes, so "v1/records" then "batch-get" yields
        // base/v1/records/batch-get. HttpUrl.parse returns null for a string it cannot read as an
        // http or https URL, and newBuilder then throws NullPointerException before anything is
        // sent.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegments("batch-get");
        // Options' query parameters are added after any request-level ones; addQueryParameter
        // appends rather than replaces, so a key given twice appears twice in the URL. This
        // endpoint puts nothing in the query itself.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // The whole request object becomes the JSON body here, unlike the create, update and patch
        // calls, which send only the wrapped body field.
        RequestBody body;
        try {
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Thrown directly from this method before enqueueing, so callers see serialization
            // failure as a thrown exception and not as a failed future.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // Headers from the options map are laid down first. addHeader then appends Content-Type
        // and Accept alongside any same-named entries from that map instead of replacing them.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // The shared client is the default. A separate client from httpClientWithTimeout is used
        // only when the options carry a timeout, so calls without one keep the shared client's
        // settings.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Created before enqueueing so the callback can complete it; whichever of onResponse or
        // onFailure runs decides the outcome, and the caller holds the same object.
        CompletableFuture<RenrezaApiHttpResponse<BatchGetResponse>> future = new CompletableFuture<>();
        // enqueue returns at once and runs the callback on OkHttp's dispatcher thread. Dependent
        // stages attached without an async variant before completion therefore run on that thread,
        // so heavy work in them holds up the dispatcher.
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // try-with-resources closes the body once it has been read into a string, which
                // releases the connection. The Response passed on afterwards still carries status
                // and headers, but its body is already consumed.
                try (ResponseBody responseBody = response.body()) {
                    // The body is read fully into memory as a string. If the response has no body
                    // object, "{}" is used, so error mapping still sees valid JSON and yields an
                    // empty map.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // isSuccessful covers 200 to 299. A 2xx body Jackson cannot map, such as an
                    // empty string, throws JsonProcessingException, which is an IOException, so it
                    // lands in the outer catch and completes the future with the network-error
                    // exception.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, BatchGetResponse.class),
                                response));
                        return;
                    }
                    // Each mapped status tries to parse the body as a generic JSON value for the
                    // typed error. If that parse fails, for example a 403 with an HTML page, the
                    // catch below swallows it and control falls through to the generic exception.
                    try {
                        // Only 400, 403 and 429 get typed errors on this endpoint. Any other code,
                        // such as 404 or 500, skips every case and falls through to the generic
                        // exception with the numeric code.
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
                    // Reached both for unmapped codes and for mapped codes whose body was not
                    // valid JSON. parseErrorBody gets the raw string, so the generic exception
                    // still carries whatever the server sent.
                    Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
                    // The message embeds the code, for example "Error with status code 502", and
                    // the code, parsed body and Response are also attached as fields for callers
                    // that inspect them.
                    future.completeExceptionally(new RenrezaApiApiException(
                            "Error with status code " + response.code(), response.code(), errorBody, response));
                    return;
                } catch (IOException e) {
                    future.completeExceptionally(
                            new RenrezaApiException("Network error executing HTTP request", e));
                }
            }

            // OkHttp calls this when no response was obtained, such as on a connection failure,
            // cancellation or timeout, so the status-code mapping above never runs for these
            // cases.
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Callers calling get() see this wrapped in ExecutionException and those calling
                // join() see it in CompletionException; the original IOException is kept as the
                // cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        // Returned before any network activity finishes; nothing in this method waits on the call.
        return future;
    }

    /**
     * Resolves several lookups in one call, each answered under its ref.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchLookupResponse>> batchLookupRecords() {
        // Builds a fresh empty BatchLookupRequest, so the body sent is whatever that empty object
        // serializes to, with no options applied.
        return batchLookupRecords(BatchLookupRequest.builder().build());
    }

    /**
     * Resolves several lookups in one call, each answered under its ref.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchLookupResponse>> batchLookupRecords(
            RequestOptions requestOptions) {
        // Same empty request, with the caller's options for query parameters, headers and timeout.
        return batchLookupRecords(BatchLookupRequest.builder().build(), requestOptions);
    }

    /**
     * Resolves several lookups in one call, each answered under its ref.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchLookupResponse>> batchLookupRecords(
            BatchLookupRequest request) {
        // Passes null options; the full form treats that as default client and no extra query
        // parameters.
        return batchLookupRecords(request, null);
    }

    /**
     * Resolves several lookups in one call, each answered under its ref.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchLookupResponse>> batchLookupRecords(
            BatchLookupRequest request, RequestOptions requestOptions) {
        // Resolves to base/v1/records/batch-lookup. The request itself adds no query parameters,
        // so the URL carries only those from the options.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegments("batch-lookup");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Serializes the complete BatchLookupRequest; a serialization failure is thrown from
            // this method rather than delivered through the future.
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
            // A per-call timeout swaps in a separate client for this request only; the shared
            // client stays as it was for other calls.
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<BatchLookupResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // On 2xx the body is decoded into BatchLookupResponse and paired with the raw
                    // Response, so callers can read both the result and the status or headers.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, BatchLookupResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Same error set as batch-get: 400, 403 and 429 are typed. A 404 or 413
                        // here reaches the generic exception with its code.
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
                    // Fallback for any status not matched above or whose JSON could not be parsed
                    // into a generic value.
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
                // Network-level failure: the future fails with the wrapped IOException and no
                // status code is available.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Writes several records in one call, with a result for each.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchWriteResponse>> batchWriteRecords() {
        // Empty BatchWriteRequest, no options: the server receives the empty object's JSON form.
        return batchWriteRecords(BatchWriteRequest.builder().build());
    }

    /**
     * Writes several records in one call, with a result for each.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchWriteResponse>> batchWriteRecords(
            RequestOptions requestOptions) {
        // Empty request with the caller's options applied.
        return batchWriteRecords(BatchWriteRequest.builder().build(), requestOptions);
    }

    /**
     * Writes several records in one call, with a result for each.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchWriteResponse>> batchWriteRecords(BatchWriteRequest request) {
        // No options, so headers come from clientOptions.headers(null) and the default client is
        // used.
        return batchWriteRecords(request, null);
    }

    /**
     * Writes several records in one call, with a result for each.
     */
    public CompletableFuture<RenrezaApiHttpResponse<BatchWriteResponse>> batchWriteRecords(
            BatchWriteRequest request, RequestOptions requestOptions) {
        // Resolves to base/v1/records/batch-write; like the other batch calls, only the options
        // add query parameters.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegments("batch-write");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // The full BatchWriteRequest becomes the body; since this runs before enqueueing, a
            // failure here leaves no call in flight.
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
        // Client selection happens after the request is built, so the same Request object is sent
        // whichever client is chosen.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<BatchWriteResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // 2xx decodes into BatchWriteResponse; a body that does not fit that type
                    // fails through the outer IOException catch instead of this branch.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, BatchWriteResponse.class),
                                response));
                        return;
                    }
                    try {
                        // This endpoint maps the widest set of codes in the class: 400, 403, 413,
                        // 429 and 500 each get a typed error, and anything else falls to the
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
                            // 413 becomes ContentTooLargeError only on this endpoint; the other
                            // calls report a 413 through the generic exception with its code.
                            case 413:
                                future.completeExceptionally(new ContentTooLargeError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            case 429:
                                future.completeExceptionally(new TooManyRequestsError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            // 500 is typed only here; a 500 from any other method in this class
                            // arrives as the generic exception.
                            case 500:
                                future.completeExceptionally(new InternalServerError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                        }
                    } catch (JsonProcessingException ignored) {
                        // unable to map error response, throwing generic error
                    }
                    // Also reached when a 413 or 500 body is not valid JSON, since the failed
                    // parse skips the typed error.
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
                // Fails the future with the wrapped IOException; no Response exists, so there is
                // no status or body to attach.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Returns one page of records.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordPage>> listRecords() {
        // Empty ListRecordsRequest, so no filter parameters are sent and the server's defaults
        // decide what one page holds.
        return listRecords(ListRecordsRequest.builder().build());
    }

    /**
     * Returns one page of records.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordPage>> listRecords(RequestOptions requestOptions) {
        // Empty filters, but the options may still add raw query parameters, which can stand in
        // for filters by name.
        return listRecords(ListRecordsRequest.builder().build(), requestOptions);
    }

    /**
     * Returns one page of records.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordPage>> listRecords(ListRecordsRequest request) {
        // Delegates with null options to the full form, which builds the URL from the request's
        // present fields.
        return listRecords(request, null);
    }

    /**
     * Returns one page of records.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordPage>> listRecords(
            ListRecordsRequest request, RequestOptions requestOptions) {
        // Record listing uses the collection path itself, base/v1/records, with all criteria in
        // the query.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records");
        // Each filter is added only when its Optional is present, so an absent field leaves no key
        // at all rather than an empty value.
        if (request.getType().isPresent()) {
            httpUrl.addQueryParameter("type", request.getType().get());
        }
        if (request.getFolderId().isPresent()) {
            httpUrl.addQueryParameter("folderId", request.getFolderId().get());
        }
        if (request.getUserId().isPresent()) {
            httpUrl.addQueryParameter("userId", request.getUserId().get());
        }
        if (request.getOrgId().isPresent()) {
            httpUrl.addQueryParameter("orgId", request.getOrgId().get());
        }
        if (request.getClientId().isPresent()) {
            httpUrl.addQueryParameter("clientId", request.getClientId().get());
        }
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is the one numeric filter here and goes through toString, so a limit of 50 is sent
        // as "limit=50".
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // includePayload and recent are passed as the strings the request holds, without
        // conversion, so their exact text reaches the server.
        if (request.getIncludePayload().isPresent()) {
            httpUrl.addQueryParameter("includePayload", request.getIncludePayload().get());
        }
        if (request.getRecent().isPresent()) {
            httpUrl.addQueryParameter("recent", request.getRecent().get());
        }
        // Added after the request's filters; a key such as "limit" given in both places appears
        // twice in the URL, request value first.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET must carry a null body in OkHttp, and with no body no Content-Type is added, only
        // Accept.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            // The timeout client applies to this call only.
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<RecordPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // Decodes one RecordPage; following pages need another call, presumably with
                    // startFrom set from this page.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordPage.class),
                                response));
                        return;
                    }
                    try {
                        // Only 403 and 429 are typed for listing. A 400 from a bad filter reaches
                        // the generic exception with code 400.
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
                    // Catches every status the switch does not handle, and any mapped one whose
                    // body would not parse.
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
                // Timeout, cancellation and connection errors all end here as the same wrapped
                // exception.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Creates a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> createRecord(RecordRequest body) {
        // Wraps the record in a CreateRecordRequest with no upsert or allowClear set, so neither
        // flag appears in the query.
        return createRecord(body, null);
    }

    /**
     * Creates a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> createRecord(
            RecordRequest body, RequestOptions requestOptions) {
        // The bare RecordRequest becomes the request's body field, and the options carry through
        // unchanged.
        return createRecord(CreateRecordRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Creates a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> createRecord(CreateRecordRequest request) {
        // Passes null options so only the request's own flags shape the URL.
        return createRecord(request, null);
    }

    /**
     * Creates a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> createRecord(
            CreateRecordRequest request, RequestOptions requestOptions) {
        // Creation posts to base/v1/records; the same path with GET is used for listing.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records");
        // Boolean flags go through toString, so an upsert of true becomes "upsert=true"; an absent
        // flag sends no key.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        if (request.getAllowClear().isPresent()) {
            httpUrl.addQueryParameter("allowClear", request.getAllowClear().get().toString());
        }
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Only the wrapped body is serialized. upsert and allowClear travel in the query, not
            // in the JSON.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with the JSON body and both Content-Type and Accept headers.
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
        CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // On 2xx the created or upserted record is decoded into RecordResponse.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Create maps 400, 403, 409 and 429 to typed errors; other codes fall
                        // through to the generic exception.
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
                            // 409 becomes ConflictError here only; no other method in the class
                            // maps 409.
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
                    // The generic path for codes such as 404 or 500, with the body parsed by
                    // parseErrorBody.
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
                // Network failure: no Response, so the future fails without any status code.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Returns a record by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecord(String id) {
        // Passes a fresh empty GetRecordRequest; the full form builds the URL from the id and
        // options only.
        return getRecord(id, GetRecordRequest.builder().build());
    }

    /**
     * Returns a record by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecord(
            String id, RequestOptions requestOptions) {
        // Empty request plus the caller's options.
        return getRecord(id, GetRecordRequest.builder().build(), requestOptions);
    }

    /**
     * Returns a record by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecord(String id, GetRecordRequest request) {
        // Null options, so the default client and headers are used.
        return getRecord(id, request, null);
    }

    /**
     * Returns a record by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecord(
            String id, GetRecordRequest request, RequestOptions requestOptions) {
        // addPathSegment percent-encodes the id as a single segment, so an id of "a/b" becomes
        // base/v1/records/a%2Fb rather than two segments.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Plain GET with no body; only the options contribute query parameters.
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
        CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // 2xx decodes into RecordResponse; the Response is kept alongside for status
                    // and headers.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Read maps 403, 404 and 429. A 400, for instance, goes to the generic
                        // exception.
                        switch (response.code()) {
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                return;
                            // A missing record surfaces as NotFoundError, provided the 404 body
                            // parses as JSON; otherwise it arrives as the generic exception with
                            // code 404.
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
                    // Fallback for unmapped codes and for mapped ones with unparseable bodies.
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
                // Fails on transport errors with the IOException kept as the cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Replaces a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> updateRecord(String id, RecordRequest body) {
        // Delegates with null options; the record is wrapped in the next overload.
        return updateRecord(id, body, null);
    }

    /**
     * Replaces a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> updateRecord(
            String id, RecordRequest body, RequestOptions requestOptions) {
        // Wraps the record as the body of an UpdateRecordRequest with allowClear unset, so no
        // allowClear key is sent.
        return updateRecord(id, UpdateRecordRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Replaces a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> updateRecord(
            String id, UpdateRecordRequest request) {
        // Null options; the request's own allowClear, if present, still reaches the query.
        return updateRecord(id, request, null);
    }

    /**
     * Replaces a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> updateRecord(
            String id, UpdateRecordRequest request, RequestOptions requestOptions) {
        // The id is encoded as one segment after base/v1/records, the same rule as in getRecord.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegment(id);
        // allowClear is the only request-level query flag for update, sent as "true" or "false"
        // via toString.
        if (request.getAllowClear().isPresent()) {
            httpUrl.addQueryParameter("allowClear", request.getAllowClear().get().toString());
        }
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Only the wrapped body is serialized; allowClear stays in the query.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT replaces the record, with the JSON body and both content headers.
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
        CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // On 2xx the body is decoded into the updated RecordResponse.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Update maps 400, 403, 404 and 429. A 409, unlike in create, is not typed
                        // here and reaches the generic exception.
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
                    // Catches every other status, and mapped ones whose body would not parse as
                    // JSON.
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
                // Transport failures complete the future exceptionally with the wrapped
                // IOException.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Deletes a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteRecord(String id) {
        // Builds an empty DeleteRecordRequest; the full form uses only the id and options.
        return deleteRecord(id, DeleteRecordRequest.builder().build());
    }

    /**
     * Deletes a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteRecord(String id, RequestOptions requestOptions) {
        // Empty request with the caller's options for headers, query and timeout.
        return deleteRecord(id, DeleteRecordRequest.builder().build(), requestOptions);
    }

    /**
     * Deletes a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteRecord(String id, DeleteRecordRequest request) {
        // Null options, default client.
        return deleteRecord(id, request, null);
    }

    /**
     * Deletes a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteRecord(
            String id, DeleteRecordRequest request, RequestOptions requestOptions) {
        // Deletion targets base/v1/records/{id}, with the id encoded as one segment.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE with a null body; OkHttp sends no request body and no Content-Type, only Accept.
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
                    // The body is still read and the stream closed even on success, which frees
                    // the connection though the text is not used.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A successful delete carries a null value; callers learn success only
                        // from the status in the wrapped Response.
                        future.complete(new RenrezaApiHttpResponse<>(null, response));
                        return;
                    }
                    try {
                        // Delete maps 403, 404 and 429 to typed errors.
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
                    // Reached for other codes, such as 409 or 500, and for mapped codes whose body
                    // is not JSON.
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
                // No Response on transport failure, so no status reaches the caller.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Changes the given fields of a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> patchRecord(
            String id, PatchRecordRequest request) {
        // Patch has no overload without a request, since the request carries the fields to change;
        // null options are passed on.
        return patchRecord(id, request, null);
    }

    /**
     * Changes the given fields of a record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> patchRecord(
            String id, PatchRecordRequest request, RequestOptions requestOptions) {
        // Patch addresses base/v1/records/{id}; only the options add query parameters.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Only the wrapped body is sent, so fields left out of it are not part of the JSON the
            // server receives.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PATCH with a JSON body; OkHttp accepts a body for PATCH.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PATCH", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // On 2xx the record after the change is decoded into RecordResponse.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Patch maps the same four codes as update: 400, 403, 404 and 429.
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
                    // Fallback generic exception for any status outside those four.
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
                // Transport failures fail the future with the IOException as cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Finds records of a type by a field, with the criteria as query parameters.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordLookupPage>> lookupRecords(LookupRecordsRequest request) {
        // Delegates with null options; type and field must already be set on the request since
        // they are added unconditionally.
        return lookupRecords(request, null);
    }

    /**
     * Finds records of a type by a field, with the criteria as query parameters.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordLookupPage>> lookupRecords(
            LookupRecordsRequest request, RequestOptions requestOptions) {
        // Resolves to base/v1/records/lookup; the POST variant below uses the same path and is
        // told apart by method.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegments("lookup");
        // type and field are added without a presence check, unlike every other criterion, so they
        // are the required part of the query.
        httpUrl.addQueryParameter("type", request.getType());
        httpUrl.addQueryParameter("field", request.getField());
        // Each value becomes its own repeated parameter, so values ["a","b"] yields
        // values=a&values=b.
        if (request.getValues().isPresent()) {
            for (String _item : request.getValues().get()) {
                httpUrl.addQueryParameter("values", _item);
            }
        }
        // value, from/to, prefix and sortFrom/sortTo are each added only when present, so the
        // server decides how combinations behave.
        if (request.getValue().isPresent()) {
            httpUrl.addQueryParameter("value", request.getValue().get());
        }
        if (request.getFrom().isPresent()) {
            httpUrl.addQueryParameter("from", request.getFrom().get());
        }
        if (request.getTo().isPresent()) {
            httpUrl.addQueryParameter("to", request.getTo().get());
        }
        if (request.getPrefix().isPresent()) {
            httpUrl.addQueryParameter("prefix", request.getPrefix().get());
        }
        if (request.getSortFrom().isPresent()) {
            httpUrl.addQueryParameter("sortFrom", request.getSortFrom().get());
        }
        if (request.getSortTo().isPresent()) {
            httpUrl.addQueryParameter("sortTo", request.getSortTo().get());
        }
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is converted with toString, for example 25 becomes "limit=25".
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        if (request.getIncludePayload().isPresent()) {
            httpUrl.addQueryParameter("includePayload", request.getIncludePayload().get());
        }
        // order is sent via toString of whatever type the request holds, so its string form is
        // what the server receives.
        if (request.getOrder().isPresent()) {
            httpUrl.addQueryParameter("order", request.getOrder().get().toString());
        }
        // Options' parameters come last and append, so a repeated key such as "limit" is sent
        // twice.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body; all criteria are in the URL, which grows with the number of values.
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
        CompletableFuture<RenrezaApiHttpResponse<RecordLookupPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // On 2xx the body is decoded into one RecordLookupPage.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordLookupPage.class),
                                response));
                        return;
                    }
                    try {
                        // Only 403 and 429 are typed for the query form. A 400 from bad criteria
                        // arrives as the generic exception, while the body form types it.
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
                    // Handles every other status, including 400 and 404.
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
                // Network-level failure with no status available.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Finds records of a type by a field, with the criteria as the body.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordLookupPage>> lookupRecordsByBody(
            RecordLookupRequest request) {
        // Null options; the whole RecordLookupRequest is the body.
        return lookupRecordsByBody(request, null);
    }

    /**
     * Finds records of a type by a field, with the criteria as the body.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordLookupPage>> lookupRecordsByBody(
            RecordLookupRequest request, RequestOptions requestOptions) {
        // Same lookup path as the query form; choosing POST with a body is what selects this
        // variant.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegments("lookup");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // The complete RecordLookupRequest is serialized, so criteria such as large value
            // lists avoid the URL entirely.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with both content headers, unlike the GET form, which sends only Accept.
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
        CompletableFuture<RenrezaApiHttpResponse<RecordLookupPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // Decodes into the same RecordLookupPage as the query form.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordLookupPage.class),
                                response));
                        return;
                    }
                    try {
                        // Adds a typed 400 on top of the query form's 403 and 429.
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
                    // Fallback for unmapped codes and for bodies that fail to parse.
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
                // Transport failure wrapped with the IOException as cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Returns what is left of a deleted record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecordTombstone(String id) {
        // Empty GetRecordTombstoneRequest; the full form builds the URL from the id and options
        // only.
        return getRecordTombstone(id, GetRecordTombstoneRequest.builder().build());
    }

    /**
     * Returns what is left of a deleted record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecordTombstone(
            String id, RequestOptions requestOptions) {
        // Empty request with the caller's options applied.
        return getRecordTombstone(id, GetRecordTombstoneRequest.builder().build(), requestOptions);
    }

    /**
     * Returns what is left of a deleted record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecordTombstone(
            String id, GetRecordTombstoneRequest request) {
        // Null options, default client and headers.
        return getRecordTombstone(id, request, null);
    }

    /**
     * Returns what is left of a deleted record.
     */
    public CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> getRecordTombstone(
            String id, GetRecordTombstoneRequest request, RequestOptions requestOptions) {
        // The id sits between fixed segments, so id "r1" gives base/v1/records/r1/tombstone, with
        // any slash in the id encoded.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegment(id)
                .addPathSegments("tombstone");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body.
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
        CompletableFuture<RenrezaApiHttpResponse<RecordResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // The tombstone is decoded into RecordResponse, the same type as a live
                    // record.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RecordResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Maps 403, 404 and 429; a 404 here surfaces as NotFoundError when its
                        // body parses.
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
                    // Other statuses reach the generic exception with code and parsed body.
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
                // Transport failure fails the future with the IOException as cause.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Returns one page of a record's earlier versions.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getRecordVersions(String id) {
        // Empty GetRecordVersionsRequest, so no startFrom is sent and the first page is requested.
        return getRecordVersions(id, GetRecordVersionsRequest.builder().build());
    }

    /**
     * Returns one page of a record's earlier versions.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getRecordVersions(
            String id, RequestOptions requestOptions) {
        // Empty request plus options.
        return getRecordVersions(id, GetRecordVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * Returns one page of a record's earlier versions.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getRecordVersions(
            String id, GetRecordVersionsRequest request) {
        // Null options; the request's startFrom, if present, still reaches the query.
        return getRecordVersions(id, request, null);
    }

    /**
     * Returns one page of a record's earlier versions.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getRecordVersions(
            String id, GetRecordVersionsRequest request, RequestOptions requestOptions) {
        // Builds base/v1/records/{id}/versions with the id encoded as one segment.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/records")
                .addPathSegment(id)
                .addPathSegments("versions");
        // startFrom is the only request-level parameter; passing it pages onward from the point it
        // names.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with only the Accept header added.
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
                    // One page of versions is decoded into ModelDataVersionPage.
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class),
                                response));
                        return;
                    }
                    try {
                        // Maps 403, 404 and 429 to typed errors, the same set as getRecord.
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
                    // Fallback for statuses outside that set and for bodies that fail to parse.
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
        // Returned immediately; the page arrives when the callback completes the future.
        return future;
    }
}
