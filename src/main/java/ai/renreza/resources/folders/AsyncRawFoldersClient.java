/*
 * Issues the folder REST calls asynchronously: list, create, get, replace, delete, patch and
 * version history, all under v1/folders. Each operation is a chain of overloads that supply an
 * empty request object or a null RequestOptions. The chain ends in one method that builds the URL
 * from the configured environment, adds query parameters and headers, picks either the shared
 * client or a timeout-specific client, and enqueues the call. The OkHttp callback reads the whole
 * body once. It then completes the future with the parsed result for 2xx, with a typed error for
 * the status codes that endpoint lists, or with a generic API exception that carries the code and
 * the parsed body.
 */
package ai.renreza.resources.folders;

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
import ai.renreza.resources.folders.requests.CreateFolderRequest;
import ai.renreza.resources.folders.requests.DeleteFolderRequest;
import ai.renreza.resources.folders.requests.GetFolderRequest;
import ai.renreza.resources.folders.requests.GetFolderVersionsRequest;
import ai.renreza.resources.folders.requests.ListFoldersRequest;
import ai.renreza.resources.folders.requests.PatchFolderRequest;
import ai.renreza.resources.folders.requests.UpdateFolderRequest;
import ai.renreza.types.FolderPage;
import ai.renreza.types.FolderRequest;
import ai.renreza.types.FolderResponse;
import ai.renreza.types.ModelDataVersionPage;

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
 * Sends each folder call with OkHttp and completes the returned future from the callback; request
 * serialization failures are thrown at once instead of through the future.
 */
public class AsyncRawFoldersClient {
    /**
     * The only state in this class. It supplies the base URL, the headers, the shared client and
     * the timeout client, and every call from this instance reads it.
     */
    protected final ClientOptions clientOptions;

    public AsyncRawFoldersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * Lists folders.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderPage>> listFolders() {
        // An empty ListFoldersRequest has neither startFrom nor limit, so the resulting URL
        // carries no paging parameters.
        return listFolders(ListFoldersRequest.builder().build());
    }

    /**
     * Lists folders.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderPage>> listFolders(RequestOptions requestOptions) {
        // Lets a caller set a timeout or extra query parameters while still sending no paging
        // parameters.
        return listFolders(ListFoldersRequest.builder().build(), requestOptions);
    }

    /**
     * Lists folders.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderPage>> listFolders(ListFoldersRequest request) {
        // A null RequestOptions is the value every final overload checks for before adding option
        // query parameters or switching clients.
        return listFolders(request, null);
    }

    /**
     * Lists folders.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderPage>> listFolders(
            ListFoldersRequest request, RequestOptions requestOptions) {
        // HttpUrl.parse returns null for a string it cannot read as an http or https URL, and
        // newBuilder would then throw NullPointerException. The environment URL must therefore be
        // absolute. addPathSegments splits "v1/folders" at the slash into two segments.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/folders");
        // Parameters are added in code order. For startFrom "abc" and limit 20 the query becomes
        // ?startFrom=abc&limit=20, and any RequestOptions parameters follow after them.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // addQueryParameter appends rather than replaces. An option key named startFrom or limit
        // therefore makes that parameter appear twice in the URL.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // The Accept header is added after the option headers are set. Because addHeader appends,
        // an Accept header supplied by the caller would be sent alongside this one.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // The shared client is the default. A separate client from httpClientWithTimeout is used
        // only when the options carry a timeout.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // The future is created before enqueueing and is completed on OkHttp's callback thread,
        // not on the caller's thread.
        CompletableFuture<RenrezaApiHttpResponse<FolderPage>> future = new CompletableFuture<>();
        // enqueue returns at once, so the future reaches the caller before the request has
        // finished.
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // try-with-resources closes the body on every path through this block, including
                // the early returns.
                try (ResponseBody responseBody = response.body()) {
                    // The whole body is read into memory as a string. A null body is replaced by
                    // "{}" so that the parsing below always has input.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    // isSuccessful covers status codes 200 through 299. Every other code,
                    // redirects included, takes the error path.
                    if (response.isSuccessful()) {
                        // A success body that does not fit FolderPage makes readValue throw
                        // JsonProcessingException. That type is an IOException, so it is caught by
                        // the outer catch and reported as a network error.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, FolderPage.class),
                                response));
                        // Returning here keeps the error mapping below from running for a
                        // successful response.
                        return;
                    }
                    // Error bodies are parsed as a plain Object. If that parse fails, the typed
                    // error is dropped and control falls through to the generic exception.
                    try {
                        // Listing folders maps only 403 and 429 to typed errors. Any other failing
                        // code skips the switch entirely.
                        switch (response.code()) {
                            case 403:
                                future.completeExceptionally(new ForbiddenError(
                                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class),
                                        response));
                                // Each typed case returns so that the generic fallback does not
                                // also try to complete the future.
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
                    // Reached for unlisted codes and for listed codes whose body was not valid
                    // JSON. For example, a 500 completes the future with "Error with status code
                    // 500", the code 500 and the parsed body.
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
                // Transport-level failures, such as a refused connection or a timeout, arrive here
                // with no response, so there is no status code to report.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        // The future may already be complete by the time it is returned if the callback runs
        // quickly.
        return future;
    }

    /**
     * Creates a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> createFolder(FolderRequest body) {
        // A null RequestOptions means the shared client and no extra query parameters.
        return createFolder(body, null);
    }

    /**
     * Creates a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> createFolder(
            FolderRequest body, RequestOptions requestOptions) {
        // Wraps the bare FolderRequest in a CreateFolderRequest so that both entry points share
        // one implementation.
        return createFolder(CreateFolderRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Creates a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> createFolder(CreateFolderRequest request) {
        return createFolder(request, null);
    }

    /**
     * Creates a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> createFolder(
            CreateFolderRequest request, RequestOptions requestOptions) {
        // Create has no request-level query parameters, so only those from RequestOptions are
        // added.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/folders");
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // The body is serialized before any HTTP work starts. RenrezaApiException must be
        // unchecked, because this method declares no throws clause, and it escapes to the caller
        // directly.
        RequestBody body;
        try {
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST to v1/folders. A Content-Type header is added explicitly on top of the media type
        // given to the RequestBody.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Timeout handling is the same as in listFolders: a per-request client is used only when a
        // timeout is present.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is closed when this block exits, whichever branch returns.
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, FolderResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Create adds 400 and 409 to the typed errors, so invalid input raises
                        // BadRequestError and a conflict raises ConflictError, alongside 403 and
                        // 429.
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
                    // Unlisted codes, and listed codes whose body was not JSON, end in the generic
                    // RenrezaApiApiException.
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
                // With no response there is nothing to close or parse, so only the cause is
                // wrapped.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Returns a single folder by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> getFolder(String id) {
        // The GetFolderRequest built here adds nothing to the URL. Only the id and the options
        // shape the call.
        return getFolder(id, GetFolderRequest.builder().build());
    }

    /**
     * Returns a single folder by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> getFolder(
            String id, RequestOptions requestOptions) {
        // Supplies the empty request so that options such as a timeout can be passed on their own.
        return getFolder(id, GetFolderRequest.builder().build(), requestOptions);
    }

    /**
     * Returns a single folder by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> getFolder(String id, GetFolderRequest request) {
        // Passing null options selects the shared client and adds no extra query parameters.
        return getFolder(id, request, null);
    }

    /**
     * Returns a single folder by id.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> getFolder(
            String id, GetFolderRequest request, RequestOptions requestOptions) {
        // addPathSegment percent-encodes the id as a single segment. An id of "a/b" becomes
        // v1/folders/a%2Fb, not two separate segments.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/folders")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body. A body must be null for GET in OkHttp, which is why null is passed
        // here.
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
        // The future is typed for a single FolderResponse rather than a page.
        CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, FolderResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Fetching by id adds 404 as NotFoundError to the 403 and 429 mappings.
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
                    // Status codes outside 403, 404 and 429 reach this generic exception, along
                    // with listed codes whose body could not be parsed.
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
                // Network failures complete the future with a RenrezaApiException, which is a
                // different type from the RenrezaApiApiException used for HTTP status errors.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Replaces a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> updateFolder(
            String id, UpdateFolderRequest request) {
        // No overload without a request exists here, because the replacement body has to come from
        // UpdateFolderRequest.
        return updateFolder(id, request, null);
    }

    /**
     * Replaces a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> updateFolder(
            String id, UpdateFolderRequest request, RequestOptions requestOptions) {
        // PUT to v1/folders/{id}, using the same single-segment encoding of the id as getFolder.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/folders")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Serialization failure is thrown from this method. In that case no call is queued and no
        // future is returned.
        RequestBody body;
        try {
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // The PUT body is the JSON from request.getBody(). The JSON content headers are added
        // after the option headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Timeout client selection is the same as in every other call in this class.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // The replaced folder returned by the server is parsed as FolderResponse.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, FolderResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Replacing maps 400, 403, 404 and 429 to typed errors. 409 is not in this
                        // switch, so a conflict reaches the generic exception.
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
                    // The generic exception keeps the raw status code, so a caller can still tell
                    // a 409 or a 500 apart.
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
     * Deletes a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteFolder(String id) {
        // The empty DeleteFolderRequest contributes nothing to the URL. Only the id is used.
        return deleteFolder(id, DeleteFolderRequest.builder().build());
    }

    /**
     * Deletes a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteFolder(String id, RequestOptions requestOptions) {
        // Lets options such as a timeout be applied to a delete without building a request object.
        return deleteFolder(id, DeleteFolderRequest.builder().build(), requestOptions);
    }

    /**
     * Deletes a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteFolder(String id, DeleteFolderRequest request) {
        // Null options mean no extra query parameters and the shared client.
        return deleteFolder(id, request, null);
    }

    /**
     * Deletes a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<Void>> deleteFolder(
            String id, DeleteFolderRequest request, RequestOptions requestOptions) {
        // DELETE to v1/folders/{id}, with the id encoded as one segment.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/folders")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE is sent without a body, but Accept is still set because error responses are
        // parsed as JSON.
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
        // The result type is Void, so a successful delete carries no parsed data.
        CompletableFuture<RenrezaApiHttpResponse<Void>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    // The body is read and closed even on success, although its content is not
                    // used there.
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // Completes with null data plus the raw response, so a caller can still
                        // inspect the status code and headers.
                        future.complete(new RenrezaApiHttpResponse<>(null, response));
                        return;
                    }
                    try {
                        // Delete maps 403, 404 and 429 to typed errors. Any other failing code
                        // goes to the generic exception.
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
                    // The error body is parsed only on this fallback path.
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
                // Network failures during a delete surface the same way as for the other calls.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Patches a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> patchFolder(
            String id, PatchFolderRequest request) {
        // A request is required because the patch body comes from PatchFolderRequest.
        return patchFolder(id, request, null);
    }

    /**
     * Patches a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> patchFolder(
            String id, PatchFolderRequest request, RequestOptions requestOptions) {
        // PATCH to v1/folders/{id}. Options query parameters are added after the path.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/folders")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // As with create and update, a failure to serialize is thrown here before anything is
        // sent.
        RequestBody body;
        try {
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PATCH with a JSON body. Its content headers and Accept are appended after the option
        // headers.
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
        CompletableFuture<RenrezaApiHttpResponse<FolderResponse>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // The patched folder in the response is parsed as FolderResponse. A body
                        // that does not fit ends in the outer IOException catch.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, FolderResponse.class),
                                response));
                        return;
                    }
                    try {
                        // Patch uses the same four typed errors as update: 400, 403, 404 and 429.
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
                    // Any other status code, or a listed code with an unparsable body, produces
                    // the generic exception.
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
                // A failure before any response arrives is reported as a network error.
                future.completeExceptionally(new RenrezaApiException("Network error executing HTTP request", e));
            }
        });
        return future;
    }

    /**
     * Lists the version history of a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getFolderVersions(String id) {
        // With an empty GetFolderVersionsRequest the call omits startFrom and so sends no paging
        // parameter.
        return getFolderVersions(id, GetFolderVersionsRequest.builder().build());
    }

    /**
     * Lists the version history of a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getFolderVersions(
            String id, RequestOptions requestOptions) {
        // Adds options to a versions call that has no starting point.
        return getFolderVersions(id, GetFolderVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * Lists the version history of a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getFolderVersions(
            String id, GetFolderVersionsRequest request) {
        // Null options here select the shared client.
        return getFolderVersions(id, request, null);
    }

    /**
     * Lists the version history of a folder.
     */
    public CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> getFolderVersions(
            String id, GetFolderVersionsRequest request, RequestOptions requestOptions) {
        // Builds v1/folders/{id}/versions, with the id encoded as one segment and "versions"
        // appended after it. For an id of "f1" the path is v1/folders/f1/versions.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/folders")
                .addPathSegment(id)
                .addPathSegments("versions");
        // Only startFrom is forwarded for the version history. No limit is read from this request.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // Option query parameters come after startFrom, so with startFrom "x" and an option k=v
        // the query is ?startFrom=x&k=v.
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
        // The future is typed for a ModelDataVersionPage, not a FolderResponse.
        CompletableFuture<RenrezaApiHttpResponse<ModelDataVersionPage>> future = new CompletableFuture<>();
        client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String responseBodyString = responseBody != null ? responseBody.string() : "{}";
                    if (response.isSuccessful()) {
                        // A 2xx body is parsed as ModelDataVersionPage. If parsing fails, the
                        // future completes through the IOException catch below.
                        future.complete(new RenrezaApiHttpResponse<>(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class),
                                response));
                        return;
                    }
                    try {
                        // Version history maps 403, 404 and 429 to typed errors, the same set as
                        // getFolder and deleteFolder.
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
                    // Other failing status codes fall back to the generic exception, which carries
                    // the code and the parsed body.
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
        // The caller gets the future immediately. Its outcome is set later by one of the two
        // callback methods above.
        return future;
    }
}
