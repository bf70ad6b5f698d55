/*
 * Wraps each auth endpoint, plus the ping check, as a blocking HTTP call that returns the decoded
 * body together with the raw OkHttp response. Every full overload runs the same pipeline: parse
 * the base URL from the configured environment, append fixed and caller-supplied path segments,
 * add optional query parameters from the request object and then any from RequestOptions,
 * serialize a JSON body for POST, PUT and PATCH, and execute on either the shared client or a
 * per-call timeout client. A 2xx response is decoded into the endpoint's result type, selected
 * status codes become typed errors, and any other status becomes a generic API exception carrying
 * the parsed error body. Shorter overloads only supply null options, an empty request from its
 * builder, or a request wrapper around a bare body, then delegate to the full overload. The only
 * state is the ClientOptions given at construction, which every call reads for the URL, headers
 * and HTTP client.
 */
package ai.renreza.resources.auth;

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
import ai.renreza.errors.PaymentRequiredError;
import ai.renreza.errors.TooManyRequestsError;
import ai.renreza.resources.auth.requests.CreateAccessProfileRequest;
import ai.renreza.resources.auth.requests.CreateAppContextRequest;
import ai.renreza.resources.auth.requests.CreateRoleRequest;
import ai.renreza.resources.auth.requests.CreateScopedKeyRequest;
import ai.renreza.resources.auth.requests.DeleteAccessProfileRequest;
import ai.renreza.resources.auth.requests.DeleteAppContextRequest;
import ai.renreza.resources.auth.requests.DeleteIssuerRequest;
import ai.renreza.resources.auth.requests.DeleteRoleRequest;
import ai.renreza.resources.auth.requests.GetAccessLogRequest;
import ai.renreza.resources.auth.requests.GetAccessProfileRequest;
import ai.renreza.resources.auth.requests.GetAccessProfileVersionsRequest;
import ai.renreza.resources.auth.requests.GetAdminLogsRequest;
import ai.renreza.resources.auth.requests.GetAppContextRequest;
import ai.renreza.resources.auth.requests.GetIssuerRequest;
import ai.renreza.resources.auth.requests.GetRoleRequest;
import ai.renreza.resources.auth.requests.GetRoleVersionsRequest;
import ai.renreza.resources.auth.requests.GetScopedKeyRequest;
import ai.renreza.resources.auth.requests.GetUsageRequest;
import ai.renreza.resources.auth.requests.IssuerRequest;
import ai.renreza.resources.auth.requests.IssuerUpdateRequest;
import ai.renreza.resources.auth.requests.ListAccessProfilesRequest;
import ai.renreza.resources.auth.requests.ListAppContextsRequest;
import ai.renreza.resources.auth.requests.ListIssuersRequest;
import ai.renreza.resources.auth.requests.ListProfilesForPrincipalRequest;
import ai.renreza.resources.auth.requests.ListRolesRequest;
import ai.renreza.resources.auth.requests.RevokeScopedKeyRequest;
import ai.renreza.resources.auth.requests.TokenExchangeRequest;
import ai.renreza.resources.auth.requests.TokenRequest;
import ai.renreza.resources.auth.requests.UpdateAccessProfileRequest;
import ai.renreza.resources.auth.requests.UpdateAppContextRequest;
import ai.renreza.resources.auth.requests.UpdateRoleRequest;
import ai.renreza.types.AccessProfilePage;
import ai.renreza.types.AccessProfileRequest;
import ai.renreza.types.AccessProfileResponse;
import ai.renreza.types.AdminLogsResponse;
import ai.renreza.types.AppContextPage;
import ai.renreza.types.AppContextRequest;
import ai.renreza.types.AppContextResponse;
import ai.renreza.types.CreateInviteRequest;
import ai.renreza.types.CreateInviteResponse;
import ai.renreza.types.IssuerPage;
import ai.renreza.types.IssuerResponse;
import ai.renreza.types.JwksResponse;
import ai.renreza.types.MintTokenResponse;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.PingResponse;
import ai.renreza.types.ReadAccessLogPage;
import ai.renreza.types.RolePage;
import ai.renreza.types.RoleRequest;
import ai.renreza.types.RoleResponse;
import ai.renreza.types.ScopedKeyPage;
import ai.renreza.types.ScopedKeyResponse;
import ai.renreza.types.TokenAssumeResponse;
import ai.renreza.types.TokenExchangeResponse;
import ai.renreza.types.UsageReportResponse;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking twin of AsyncRawAuthClient: the same paths and status mapping, each call executed
 * on the calling thread.
 */
public class RawAuthClient {
    /**
     * The only state this client keeps; final, so every call for the life of the instance reads
     * the environment URL, default headers and HTTP clients from this same options object.
     */
    protected final ClientOptions clientOptions;

    public RawAuthClient(ClientOptions clientOptions) {
        // Stored without a null check or copy; a null here surfaces only on the first call, as a
        // NullPointerException when environment() is read.
        this.clientOptions = clientOptions;
    }

    /**
     * Fetch the current JSON Web Key Set (JWKS) document.
     */
    public RenrezaApiHttpResponse<JwksResponse> getJwks() {
        // Delegates with null options. Every full overload treats null as no extra query
        // parameters and no timeout override, and passes it to clientOptions.headers for the base
        // header set.
        return getJwks(null);
    }

    /**
     * Fetch the current JSON Web Key Set (JWKS) document.
     */
    public RenrezaApiHttpResponse<JwksResponse> getJwks(RequestOptions requestOptions) {
        // HttpUrl.parse returns null for anything that is not an absolute http or https URL, so
        // the environment URL must be one. addPathSegments splits on slashes and appends three
        // segments after any path the base already has, e.g. a base path /api gives
        // /api/v1/auth/jwks.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/jwks");
        // Option query parameters are appended, never merged: a name already on the URL keeps both
        // values in insertion order. When options are null nothing is added.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // OkHttp rejects a body on GET, so null is required here. Headers.of turns the client-wide
        // header map for these options into the base set; addHeader then appends Accept rather
        // than replacing it, so an Accept already in that map leaves the request with two Accept
        // values.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // The shared client is the default; it is swapped out only when options carry an explicit
        // timeout, since an empty Optional would leave nothing to override.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            // httpClientWithTimeout receives the whole options object, so the timeout value is
            // read from it there rather than passed separately.
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // execute() blocks the calling thread until the response headers arrive or the call fails.
        // try-with-resources closes the response on every exit, including the typed errors thrown
        // below, which releases the connection.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // The body is read fully into one string before the status check so the success
            // decoder and every error path can share it; string() can be read only once. A missing
            // body becomes an empty JSON object, so the decoders always get valid JSON text.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // isSuccessful is true only for codes 200 through 299; anything else, including a 3xx
            // that reaches here, takes the error path.
            if (response.isSuccessful()) {
                // A body that Jackson cannot map to JwksResponse throws JsonProcessingException,
                // which extends IOException, so it lands in the outer catch and is reported as a
                // network error.
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, JwksResponse.class), response);
            }
            // The inner try exists only to absorb JSON failures while decoding an error body; a
            // typed error thrown from a case leaves this block unchanged.
            try {
                // Only 403 and 429 are typed for this endpoint. There is no default branch, so any
                // other status, e.g. 500, falls out of the switch to the generic exception below.
                switch (response.code()) {
                    case 403:
                        // readValue with Object.class yields an untyped tree: a Map for a JSON
                        // object, a List for an array, or a String, number, Boolean or null for
                        // scalars.
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        // Nothing in this method retries or waits, so a 429 surfaces at once as
                        // TooManyRequestsError and any backoff is up to the caller.
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Reached for unmapped status codes and also for mapped ones whose body was not valid
            // JSON, since that JsonProcessingException was swallowed above. parseErrorBody
            // receives the same string, so even a non-JSON body travels in the exception in
            // whatever form that helper returns.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            // The message carries only the status, e.g. "Error with status code 500"; the code,
            // parsed body and raw response are kept on the exception for callers that need detail.
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Connection failures, timeouts and body read errors end here with the cause attached,
            // as does a JsonProcessingException from decoding a 2xx body.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Paginated view of the access log.
     */
    public RenrezaApiHttpResponse<ReadAccessLogPage> getAccessLog() {
        // Every filter on the default request is unset and options are null, so the resulting URL
        // carries no query string at all.
        return getAccessLog(GetAccessLogRequest.builder().build());
    }

    /**
     * Paginated view of the access log.
     */
    public RenrezaApiHttpResponse<ReadAccessLogPage> getAccessLog(RequestOptions requestOptions) {
        // Same empty filter set; only the options' query parameters, headers and timeout can shape
        // the call.
        return getAccessLog(GetAccessLogRequest.builder().build(), requestOptions);
    }

    /**
     * Paginated view of the access log.
     */
    public RenrezaApiHttpResponse<ReadAccessLogPage> getAccessLog(GetAccessLogRequest request) {
        // Forwards the caller's filters with null options, so the query string holds only the
        // filters that are present.
        return getAccessLog(request, null);
    }

    /**
     * Paginated view of the access log.
     */
    public RenrezaApiHttpResponse<ReadAccessLogPage> getAccessLog(
            GetAccessLogRequest request, RequestOptions requestOptions) {
        // Thirteen optional filters follow in a fixed order, each added only when its Optional is
        // present; that order is the order they appear in the query string.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/access-log");
        // An absent filter adds nothing. A present empty string still adds the name with an empty
        // value, giving subjectType= on the URL.
        if (request.getSubjectType().isPresent()) {
            httpUrl.addQueryParameter("subjectType", request.getSubjectType().get());
        }
        // Values are percent-encoded by OkHttp, so spaces or ampersands inside an id cannot break
        // the query string.
        if (request.getSubjectId().isPresent()) {
            httpUrl.addQueryParameter("subjectId", request.getSubjectId().get());
        }
        // contextId here is a query filter, not a path segment, so it is optional and an unknown
        // value does not change the path.
        if (request.getContextId().isPresent()) {
            httpUrl.addQueryParameter("contextId", request.getContextId().get());
        }
        if (request.getClientId().isPresent()) {
            httpUrl.addQueryParameter("clientId", request.getClientId().get());
        }
        // from and to are passed as opaque strings with no parsing, format or ordering check here,
        // so a range where from is after to reaches the server as written.
        if (request.getFrom().isPresent()) {
            httpUrl.addQueryParameter("from", request.getFrom().get());
        }
        if (request.getTo().isPresent()) {
            httpUrl.addQueryParameter("to", request.getTo().get());
        }
        // action, like the other string filters, is sent verbatim; no case folding or validation
        // happens in this method.
        if (request.getAction().isPresent()) {
            httpUrl.addQueryParameter("action", request.getAction().get());
        }
        if (request.getCallerKeyId().isPresent()) {
            httpUrl.addQueryParameter("callerKeyId", request.getCallerKeyId().get());
        }
        if (request.getResourceType().isPresent()) {
            httpUrl.addQueryParameter("resourceType", request.getResourceType().get());
        }
        // resourceType and resourceId are independent: either may be sent without the other.
        if (request.getResourceId().isPresent()) {
            httpUrl.addQueryParameter("resourceId", request.getResourceId().get());
        }
        // Boolean.toString renders true as revealedSensitive=true and false as
        // revealedSensitive=false; leaving the Optional empty sends nothing, which differs from
        // sending false.
        if (request.getRevealedSensitive().isPresent()) {
            httpUrl.addQueryParameter("revealedSensitive", request.getRevealedSensitive().get().toString());
        }
        // startFrom carries the paging position as an opaque string, added without interpretation.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // Integer.toString gives the decimal form, so limit 50 becomes limit=50. No bounds are
        // checked here: zero or negative values go to the server unchanged.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Option parameters always come after the filters. For example subjectType "user", limit
        // 20 and an option pair trace=1 give v1/auth/access-log?subjectType=user&limit=20&trace=1;
        // an option named limit would add a second limit rather than replace the first.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Same GET shape as the key set fetch: no body, base headers from the options, plus
        // Accept.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call timeout selection is identical across all endpoints in this class.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // The response is closed when this block exits, so the returned wrapper must not rely on
        // reading the body stream again.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // On 2xx the page is decoded from the already-read string; the raw response is kept
            // alongside it for status and header access.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ReadAccessLogPage.class), response);
            }
            try {
                // The access log maps only 403 and 429; a 400 from a bad filter value is not typed
                // and arrives as the generic exception with status 400.
                switch (response.code()) {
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
            // For an unmapped status such as 404 the caller still gets the code and parsed body
            // through the generic exception.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // All transport failures of the log query are folded into this single exception type.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List scoped API keys.
     */
    public RenrezaApiHttpResponse<ScopedKeyPage> listScopedKeys() {
        // Listing keys takes no filters or paging fields, so null options are all the default
        // overload needs.
        return listScopedKeys(null);
    }

    /**
     * List scoped API keys.
     */
    public RenrezaApiHttpResponse<ScopedKeyPage> listScopedKeys(RequestOptions requestOptions) {
        // A fixed two-segment-plus path; the same v1/auth/keys path serves listing with GET here
        // and creation with POST in createScopedKey.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/keys");
        // Without options there is nothing to add and the URL ends at keys with no query string.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET with no body; only the options can contribute extra headers beyond Accept.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // The timeout override is chosen per call, so one RawAuthClient can mix default and custom
        // timeouts.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking execution; the calling thread waits for the whole exchange.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // Even a large page is held as a single string in memory before decoding.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // The decoded ScopedKeyPage holds whatever the server returned; no page-following
            // happens here.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ScopedKeyPage.class), response);
            }
            // Listing keys maps only 403 and 429.
            try {
                switch (response.code()) {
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
            // Any other non-2xx status falls through to here with its parsed body.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // A failed read of a successful body also becomes this exception, since the read
            // happens inside the same try.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Create a scoped API key.
     */
    public RenrezaApiHttpResponse<ScopedKeyResponse> createScopedKey(CreateScopedKeyRequest request) {
        // Creating a key always needs a request object, so the only shortcut is null options.
        return createScopedKey(request, null);
    }

    /**
     * Create a scoped API key.
     */
    public RenrezaApiHttpResponse<ScopedKeyResponse> createScopedKey(
            CreateScopedKeyRequest request, RequestOptions requestOptions) {
        // Same path as listing; the method and body decide that this is a create.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/keys");
        // Query parameters from options apply to POSTs too, placed on the URL, not in the JSON
        // body.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Declared outside the try so it can be used after serialization succeeds.
        RequestBody body;
        try {
            // The whole request object is serialized, unlike the context-scoped creates below that
            // send only getBody(); Jackson's configuration decides field names and which unset
            // fields are written.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization fails before any network activity, so no request is sent; the checked
            // JsonProcessingException is rethrown unchecked to keep it out of the method
            // signature.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // OkHttp requires a non-null body for POST, which the serialized bytes supply. The
        // explicit Content-Type sits beside the media type already attached to the body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Timeout selection happens after the body is built, so a serialization error never
        // touches either client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // One blocking round trip; there is no idempotency handling, so a repeated call sends a
        // second create.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // Read before branching so the 4xx mappers below can decode the same text.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // On 2xx the new key is decoded as ScopedKeyResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ScopedKeyResponse.class), response);
            }
            // Creation maps four codes: 400, 403, 409 and 429. A 404 is not mapped for this path
            // and would surface as the generic exception.
            try {
                switch (response.code()) {
                    // BadRequestError receives the decoded error body, so field-level details the
                    // server sends stay available to the caller.
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 409:
                        // 409 gets its own type, letting callers separate a conflict from other
                        // client errors without inspecting the code.
                        throw new ConflictError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Unmapped codes such as 401 or 500 reach the generic exception here.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Serialization problems never reach this handler; they were raised earlier as "Failed
            // to serialize request".
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Fetch a single scoped API key.
     */
    public RenrezaApiHttpResponse<ScopedKeyResponse> getScopedKey(String keyId) {
        // Supplies an empty GetScopedKeyRequest so all overloads funnel into the four-argument
        // form.
        return getScopedKey(keyId, GetScopedKeyRequest.builder().build());
    }

    /**
     * Fetch a single scoped API key.
     */
    public RenrezaApiHttpResponse<ScopedKeyResponse> getScopedKey(
            String keyId, RequestOptions requestOptions) {
        // Same empty request, with the caller's options.
        return getScopedKey(keyId, GetScopedKeyRequest.builder().build(), requestOptions);
    }

    /**
     * Fetch a single scoped API key.
     */
    public RenrezaApiHttpResponse<ScopedKeyResponse> getScopedKey(String keyId, GetScopedKeyRequest request) {
        // Null options: default client, no extra query parameters.
        return getScopedKey(keyId, request, null);
    }

    /**
     * Fetch a single scoped API key.
     */
    public RenrezaApiHttpResponse<ScopedKeyResponse> getScopedKey(
            String keyId, GetScopedKeyRequest request, RequestOptions requestOptions) {
        // addPathSegment encodes the key id as one segment, so a slash inside it becomes %2F
        // instead of splitting the path: keyId "k/1" gives v1/auth/keys/k%2F1. A null keyId throws
        // before any request is built.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/keys")
                .addPathSegment(keyId);
        // The id lives in the path, so option query parameters cannot change which key is fetched.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Plain GET with Accept; no Content-Type because there is no body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Same client choice as everywhere in this class.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // The response closes on return or throw.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body is decoded into ScopedKeyResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ScopedKeyResponse.class), response);
            }
            // Reads of a single resource add 404 to the 403 and 429 mapping.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        // NotFoundError carries the decoded body, so a caller can treat a missing
                        // key apart from other failures.
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Any status outside 2xx, 403, 404 and 429, or a mapped one with a non-JSON body, ends
            // here.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Network or decode failures of the fetch.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Revoke a scoped API key.
     */
    public RenrezaApiHttpResponse<Void> revokeScopedKey(String keyId) {
        // Revocation takes an empty request by default; the key id alone selects the target.
        return revokeScopedKey(keyId, RevokeScopedKeyRequest.builder().build());
    }

    /**
     * Revoke a scoped API key.
     */
    public RenrezaApiHttpResponse<Void> revokeScopedKey(String keyId, RequestOptions requestOptions) {
        // Empty request plus the caller's options.
        return revokeScopedKey(keyId, RevokeScopedKeyRequest.builder().build(), requestOptions);
    }

    /**
     * Revoke a scoped API key.
     */
    public RenrezaApiHttpResponse<Void> revokeScopedKey(String keyId, RevokeScopedKeyRequest request) {
        // Null options.
        return revokeScopedKey(keyId, request, null);
    }

    /**
     * Revoke a scoped API key.
     */
    public RenrezaApiHttpResponse<Void> revokeScopedKey(
            String keyId, RevokeScopedKeyRequest request, RequestOptions requestOptions) {
        // The key id becomes a single encoded segment, exactly as in getScopedKey, so both address
        // the same URL with different methods.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/keys")
                .addPathSegment(keyId);
        // Option query parameters are appended to the DELETE URL as with any other call.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE is sent with a null body, which OkHttp allows for this method; Accept is still
        // set so error bodies can come back as JSON.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Timeout override as elsewhere.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking; returns only after the server answers or the call fails.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // The body is read even though success discards it, because the same string feeds the
            // error mappers below.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                // Success carries a null value; only the wrapped raw response, e.g. its status,
                // tells the caller what happened.
                return new RenrezaApiHttpResponse<>(null, response);
            }
            // Revocation maps 403, 404 and 429.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Other failures, including a 409 if the server sent one, become the generic
            // exception.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // A transport failure leaves it unknown whether the key was revoked; nothing here
            // checks.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Paginated view of administrative events.
     */
    public RenrezaApiHttpResponse<AdminLogsResponse> getAdminLogs(GetAdminLogsRequest request) {
        // There is no overload without a request: startTime is added unconditionally below, so a
        // request must always be supplied.
        return getAdminLogs(request, null);
    }

    /**
     * Paginated view of administrative events.
     */
    public RenrezaApiHttpResponse<AdminLogsResponse> getAdminLogs(
            GetAdminLogsRequest request, RequestOptions requestOptions) {
        // Admin events live under their own path, separate from the access log.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/admin-logs");
        // Unlike every other filter in this class, startTime is added without a presence check, so
        // it appears on every admin-log URL and always comes first: startTime T with endTime U
        // gives admin-logs?startTime=T&endTime=U.
        httpUrl.addQueryParameter("startTime", request.getStartTime());
        // endTime is optional; when absent the range is left open-ended on the server side.
        if (request.getEndTime().isPresent()) {
            httpUrl.addQueryParameter("endTime", request.getEndTime().get());
        }
        if (request.getResource().isPresent()) {
            // resource and method are independent string filters sent verbatim.
            httpUrl.addQueryParameter("resource", request.getResource().get());
        }
        if (request.getMethod().isPresent()) {
            httpUrl.addQueryParameter("method", request.getMethod().get());
        }
        // keyId here is a query filter, not a path segment, so it is not percent-encoded as a
        // segment but as a query value.
        if (request.getKeyId().isPresent()) {
            httpUrl.addQueryParameter("keyId", request.getKeyId().get());
        }
        if (request.getContextId().isPresent()) {
            httpUrl.addQueryParameter("contextId", request.getContextId().get());
        }
        // Boolean.toString gives errorsOnly=true or errorsOnly=false; an empty Optional sends
        // neither.
        if (request.getErrorsOnly().isPresent()) {
            httpUrl.addQueryParameter("errorsOnly", request.getErrorsOnly().get().toString());
        }
        // limit is rendered in decimal with no range check, e.g. 100 becomes limit=100.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Option parameters come after all admin filters, including the mandatory startTime.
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
        // Same per-call client choice.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // The response closes on every exit.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes AdminLogsResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AdminLogsResponse.class), response);
            }
            // Only 403 and 429 are typed; a 400 from this endpoint comes out as the generic
            // exception carrying status 400.
            try {
                switch (response.code()) {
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
            // Generic path for anything else.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport and decode failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List access profiles of an app context.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listAccessProfiles(String contextId) {
        // Default paging: neither startFrom nor limit is sent.
        return listAccessProfiles(contextId, ListAccessProfilesRequest.builder().build());
    }

    /**
     * List access profiles of an app context.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listAccessProfiles(
            String contextId, RequestOptions requestOptions) {
        // Empty paging request plus options.
        return listAccessProfiles(contextId, ListAccessProfilesRequest.builder().build(), requestOptions);
    }

    /**
     * List access profiles of an app context.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listAccessProfiles(
            String contextId, ListAccessProfilesRequest request) {
        // Null options.
        return listAccessProfiles(contextId, request, null);
    }

    /**
     * List access profiles of an app context.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listAccessProfiles(
            String contextId, ListAccessProfilesRequest request, RequestOptions requestOptions) {
        // The context id is placed between two fixed parts as its own encoded segment: contextId
        // "c1" gives v1/auth/contexts/c1/profiles.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("profiles");
        // startFrom is forwarded unchanged to resume a listing; absent means the first page.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is sent as its decimal string only when set.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Option parameters follow startFrom and limit.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET, no body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking execution with automatic close.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body is decoded as AccessProfilePage.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AccessProfilePage.class), response);
            }
            // This context-scoped listing maps 404 in addition to 403 and 429, unlike the
            // top-level listings, which map only 403 and 429.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Remaining statuses go to the generic exception.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> createAccessProfile(
            String contextId, AccessProfileRequest body) {
        // Bare-body shortcut with null options; it reaches the full overload through the
        // wrapper-building variant next.
        return createAccessProfile(contextId, body, null);
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> createAccessProfile(
            String contextId, AccessProfileRequest body, RequestOptions requestOptions) {
        // Wraps the bare body in a CreateAccessProfileRequest with upsert unset, so no upsert
        // parameter is sent.
        return createAccessProfile(
                contextId, CreateAccessProfileRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> createAccessProfile(
            String contextId, CreateAccessProfileRequest request) {
        // Null options.
        return createAccessProfile(contextId, request, null);
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> createAccessProfile(
            String contextId, CreateAccessProfileRequest request, RequestOptions requestOptions) {
        // Same path as listAccessProfiles; POST turns it into a create.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("profiles");
        // upsert travels on the query string, not in the JSON body: upsert true gives
        // v1/auth/contexts/c1/profiles?upsert=true, false gives upsert=false, and an empty
        // Optional adds nothing.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        // Option parameters come after upsert.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Declared here so the POST below can use it once serialization succeeds.
        RequestBody body;
        try {
            // Only getBody() is serialized, so the wrapper's upsert flag never appears in the
            // JSON.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Nothing is sent when the body cannot be serialized.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST needs a body in OkHttp, which the serialized bytes provide.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call, closed on every exit.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body is decoded as AccessProfileResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AccessProfileResponse.class), response);
            }
            // Five codes are mapped: 400, 403, 404, 409 and 429, the same set as createRole.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        // 404 is typed here because the path names a context.
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 409:
                        // ConflictError lets callers tell a conflicting create apart from a bad
                        // request.
                        throw new ConflictError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Everything else, including 401 or 5xx, becomes the generic exception.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List app contexts.
     */
    public RenrezaApiHttpResponse<AppContextPage> listAppContexts() {
        // No paging values set, so the first page is requested with the server's default size.
        return listAppContexts(ListAppContextsRequest.builder().build());
    }

    /**
     * List app contexts.
     */
    public RenrezaApiHttpResponse<AppContextPage> listAppContexts(RequestOptions requestOptions) {
        // Empty paging request with options.
        return listAppContexts(ListAppContextsRequest.builder().build(), requestOptions);
    }

    /**
     * List app contexts.
     */
    public RenrezaApiHttpResponse<AppContextPage> listAppContexts(ListAppContextsRequest request) {
        // Null options.
        return listAppContexts(request, null);
    }

    /**
     * List app contexts.
     */
    public RenrezaApiHttpResponse<AppContextPage> listAppContexts(
            ListAppContextsRequest request, RequestOptions requestOptions) {
        // Contexts are listed at the collection root; per-context resources hang off this same
        // path with the id appended.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts");
        // startFrom is sent only when present.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is rendered in decimal, e.g. 25 becomes limit=25.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Options add parameters after paging.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client selection.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes AppContextPage.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AppContextPage.class), response);
            }
            // The context listing maps only 403 and 429.
            try {
                switch (response.code()) {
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
            // Other statuses are reported generically.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Creates an app context with the specified field values.
     */
    public RenrezaApiHttpResponse<AppContextResponse> createAppContext(AppContextRequest body) {
        // Bare body with null options.
        return createAppContext(body, null);
    }

    /**
     * Creates an app context with the specified field values.
     */
    public RenrezaApiHttpResponse<AppContextResponse> createAppContext(
            AppContextRequest body, RequestOptions requestOptions) {
        // Wraps the body with upsert unset, so the URL carries no upsert parameter.
        return createAppContext(CreateAppContextRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Creates an app context with the specified field values.
     */
    public RenrezaApiHttpResponse<AppContextResponse> createAppContext(CreateAppContextRequest request) {
        // Null options.
        return createAppContext(request, null);
    }

    /**
     * Creates an app context with the specified field values.
     */
    public RenrezaApiHttpResponse<AppContextResponse> createAppContext(
            CreateAppContextRequest request, RequestOptions requestOptions) {
        // POST to the collection root creates a context.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts");
        // upsert is sent as a query flag only when set.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        // Options after upsert.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // Only the wrapped AppContextRequest is serialized; a null body is written by Jackson
            // as the JSON literal null.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Nothing is sent on a serialization failure.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes AppContextResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AppContextResponse.class), response);
            }
            // 400, 403, 409 and 429 are mapped; 404 is not, since no context id is in this path.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 409:
                        throw new ConflictError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Other statuses go to the generic exception.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List roles configured under an app context.
     */
    public RenrezaApiHttpResponse<RolePage> listRoles(String contextId) {
        // Default paging for roles.
        return listRoles(contextId, ListRolesRequest.builder().build());
    }

    /**
     * List roles configured under an app context.
     */
    public RenrezaApiHttpResponse<RolePage> listRoles(String contextId, RequestOptions requestOptions) {
        // Empty paging request plus options.
        return listRoles(contextId, ListRolesRequest.builder().build(), requestOptions);
    }

    /**
     * List roles configured under an app context.
     */
    public RenrezaApiHttpResponse<RolePage> listRoles(String contextId, ListRolesRequest request) {
        // Null options.
        return listRoles(contextId, request, null);
    }

    /**
     * List roles configured under an app context.
     */
    public RenrezaApiHttpResponse<RolePage> listRoles(
            String contextId, ListRolesRequest request, RequestOptions requestOptions) {
        // Roles are nested under a context, e.g. contextId "c1" gives v1/auth/contexts/c1/roles.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("roles");
        // startFrom only when present.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit only when present, as decimal text.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Options after paging.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes RolePage.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RolePage.class), response);
            }
            // 403, 404 and 429 are mapped for this context-scoped listing.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path for other codes.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Creates a role with the specified field values.
     */
    public RenrezaApiHttpResponse<RoleResponse> createRole(String contextId, RoleRequest body) {
        // Bare body with null options.
        return createRole(contextId, body, null);
    }

    /**
     * Creates a role with the specified field values.
     */
    public RenrezaApiHttpResponse<RoleResponse> createRole(
            String contextId, RoleRequest body, RequestOptions requestOptions) {
        // Wraps the role body with upsert unset.
        return createRole(contextId, CreateRoleRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Creates a role with the specified field values.
     */
    public RenrezaApiHttpResponse<RoleResponse> createRole(String contextId, CreateRoleRequest request) {
        // Null options.
        return createRole(contextId, request, null);
    }

    /**
     * Creates a role with the specified field values.
     */
    public RenrezaApiHttpResponse<RoleResponse> createRole(
            String contextId, CreateRoleRequest request, RequestOptions requestOptions) {
        // POST to the roles collection under the given context.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("roles");
        // upsert goes on the query string, e.g. upsert false gives roles?upsert=false.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        // Options after upsert.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // Only getBody() is serialized; the upsert flag stays on the URL.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call before sending.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes RoleResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RoleResponse.class), response);
            }
            // Five mapped codes, matching createAccessProfile: 400, 403, 404, 409 and 429.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 409:
                        throw new ConflictError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic exception for anything else.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> getAccessProfile(
            String contextId, String principalId) {
        // Empty request by default; the two path ids select the profile.
        return getAccessProfile(contextId, principalId, GetAccessProfileRequest.builder().build());
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> getAccessProfile(
            String contextId, String principalId, RequestOptions requestOptions) {
        // Empty request with options.
        return getAccessProfile(
                contextId, principalId, GetAccessProfileRequest.builder().build(), requestOptions);
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> getAccessProfile(
            String contextId, String principalId, GetAccessProfileRequest request) {
        // Null options.
        return getAccessProfile(contextId, principalId, request, null);
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> getAccessProfile(
            String contextId,
            String principalId,
            GetAccessProfileRequest request,
            RequestOptions requestOptions) {
        // Both ids are separate encoded segments: contextId "c1" and principalId "p1" give
        // v1/auth/contexts/c1/profiles/p1. A null id in either position throws before sending.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("profiles")
                .addPathSegment(principalId);
        // Options only add query parameters; they cannot redirect the lookup.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes AccessProfileResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AccessProfileResponse.class), response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic exception for other codes.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Updates the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> updateAccessProfile(
            String contextId, String principalId, UpdateAccessProfileRequest request) {
        // No shortcut builds an empty update, so callers always pass the update request.
        return updateAccessProfile(contextId, principalId, request, null);
    }

    /**
     * Updates the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<AccessProfileResponse> updateAccessProfile(
            String contextId,
            String principalId,
            UpdateAccessProfileRequest request,
            RequestOptions requestOptions) {
        // Same URL as getAccessProfile; the PUT method makes it an update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("profiles")
                .addPathSegment(principalId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // Only getBody() is serialized; PUT needs a body in OkHttp, and a null getBody() still
            // yields one containing the JSON literal null.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Nothing is sent when serialization fails.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes the updated AccessProfileResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AccessProfileResponse.class), response);
            }
            // Updates map 400, 403, 404 and 429; a 409 is not typed and reaches the generic
            // exception.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures leave the update outcome unknown to the caller.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteAccessProfile(String contextId, String principalId) {
        // Empty delete request by default.
        return deleteAccessProfile(contextId, principalId, DeleteAccessProfileRequest.builder().build());
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteAccessProfile(
            String contextId, String principalId, RequestOptions requestOptions) {
        // Empty request plus options.
        return deleteAccessProfile(
                contextId, principalId, DeleteAccessProfileRequest.builder().build(), requestOptions);
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteAccessProfile(
            String contextId, String principalId, DeleteAccessProfileRequest request) {
        // Null options.
        return deleteAccessProfile(contextId, principalId, request, null);
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteAccessProfile(
            String contextId,
            String principalId,
            DeleteAccessProfileRequest request,
            RequestOptions requestOptions) {
        // The same two-id path as the profile read and update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("profiles")
                .addPathSegment(principalId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // Read so the error mappers can decode it; discarded on success.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                // Success yields a null value with the raw response.
                return new RenrezaApiHttpResponse<>(null, response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Fetch a single app context by its id.
     */
    public RenrezaApiHttpResponse<AppContextResponse> getAppContext(String contextId) {
        // Empty request by default.
        return getAppContext(contextId, GetAppContextRequest.builder().build());
    }

    /**
     * Fetch a single app context by its id.
     */
    public RenrezaApiHttpResponse<AppContextResponse> getAppContext(
            String contextId, RequestOptions requestOptions) {
        // Empty request with options.
        return getAppContext(contextId, GetAppContextRequest.builder().build(), requestOptions);
    }

    /**
     * Fetch a single app context by its id.
     */
    public RenrezaApiHttpResponse<AppContextResponse> getAppContext(
            String contextId, GetAppContextRequest request) {
        // Null options.
        return getAppContext(contextId, request, null);
    }

    /**
     * Fetch a single app context by its id.
     */
    public RenrezaApiHttpResponse<AppContextResponse> getAppContext(
            String contextId, GetAppContextRequest request, RequestOptions requestOptions) {
        // One encoded id segment after contexts, e.g. v1/auth/contexts/c1.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes AppContextResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AppContextResponse.class), response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Updates an app context.
     */
    public RenrezaApiHttpResponse<AppContextResponse> updateAppContext(
            String contextId, UpdateAppContextRequest request) {
        // Null options; an update request is always required.
        return updateAppContext(contextId, request, null);
    }

    /**
     * Updates an app context.
     */
    public RenrezaApiHttpResponse<AppContextResponse> updateAppContext(
            String contextId, UpdateAppContextRequest request, RequestOptions requestOptions) {
        // Same URL as getAppContext; PUT makes it an update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // Only getBody() is serialized into the PUT body.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes the updated AppContextResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AppContextResponse.class), response);
            }
            // 400, 403, 404 and 429 are mapped; 409 is not.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Deletes an app context by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteAppContext(String contextId) {
        // Empty delete request by default.
        return deleteAppContext(contextId, DeleteAppContextRequest.builder().build());
    }

    /**
     * Deletes an app context by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteAppContext(String contextId, RequestOptions requestOptions) {
        // Empty request with options.
        return deleteAppContext(contextId, DeleteAppContextRequest.builder().build(), requestOptions);
    }

    /**
     * Deletes an app context by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteAppContext(String contextId, DeleteAppContextRequest request) {
        // Null options.
        return deleteAppContext(contextId, request, null);
    }

    /**
     * Deletes an app context by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteAppContext(
            String contextId, DeleteAppContextRequest request, RequestOptions requestOptions) {
        // Same single-id URL as the context read and update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // Read for the error mappers; ignored on success.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                // Success yields a null value with the raw response.
                return new RenrezaApiHttpResponse<>(null, response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RenrezaApiHttpResponse<RoleResponse> getRole(String contextId, String roleId) {
        // Empty request by default.
        return getRole(contextId, roleId, GetRoleRequest.builder().build());
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RenrezaApiHttpResponse<RoleResponse> getRole(
            String contextId, String roleId, RequestOptions requestOptions) {
        // Empty request with options.
        return getRole(contextId, roleId, GetRoleRequest.builder().build(), requestOptions);
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RenrezaApiHttpResponse<RoleResponse> getRole(
            String contextId, String roleId, GetRoleRequest request) {
        // Null options.
        return getRole(contextId, roleId, request, null);
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RenrezaApiHttpResponse<RoleResponse> getRole(
            String contextId, String roleId, GetRoleRequest request, RequestOptions requestOptions) {
        // Context and role ids become separate encoded segments: "c1" and "r1" give
        // v1/auth/contexts/c1/roles/r1.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("roles")
                .addPathSegment(roleId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes RoleResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RoleResponse.class), response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Updates a role of an app context.
     */
    public RenrezaApiHttpResponse<RoleResponse> updateRole(
            String contextId, String roleId, UpdateRoleRequest request) {
        // Null options; the update request is always required.
        return updateRole(contextId, roleId, request, null);
    }

    /**
     * Updates a role of an app context.
     */
    public RenrezaApiHttpResponse<RoleResponse> updateRole(
            String contextId, String roleId, UpdateRoleRequest request, RequestOptions requestOptions) {
        // Same two-id URL as getRole; PUT makes it an update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("roles")
                .addPathSegment(roleId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // Only getBody() is serialized into the PUT body.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PUT", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes the updated RoleResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, RoleResponse.class), response);
            }
            // 400, 403, 404 and 429 are mapped; 409 is not.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Deletes a role of an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteRole(String contextId, String roleId) {
        // Empty delete request by default.
        return deleteRole(contextId, roleId, DeleteRoleRequest.builder().build());
    }

    /**
     * Deletes a role of an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteRole(
            String contextId, String roleId, RequestOptions requestOptions) {
        // Empty request with options.
        return deleteRole(contextId, roleId, DeleteRoleRequest.builder().build(), requestOptions);
    }

    /**
     * Deletes a role of an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteRole(
            String contextId, String roleId, DeleteRoleRequest request) {
        // Null options.
        return deleteRole(contextId, roleId, request, null);
    }

    /**
     * Deletes a role of an app context.
     */
    public RenrezaApiHttpResponse<Void> deleteRole(
            String contextId, String roleId, DeleteRoleRequest request, RequestOptions requestOptions) {
        // Same two-id URL as the role read and update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("roles")
                .addPathSegment(roleId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // Read for the error mappers; ignored on success.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                // Success yields a null value with the raw response.
                return new RenrezaApiHttpResponse<>(null, response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List historical versions of an access profile.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getAccessProfileVersions(
            String contextId, String principalId) {
        // Empty request by default, so history starts from the first page.
        return getAccessProfileVersions(
                contextId, principalId, GetAccessProfileVersionsRequest.builder().build());
    }

    /**
     * List historical versions of an access profile.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getAccessProfileVersions(
            String contextId, String principalId, RequestOptions requestOptions) {
        // Empty request with options.
        return getAccessProfileVersions(
                contextId, principalId, GetAccessProfileVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * List historical versions of an access profile.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getAccessProfileVersions(
            String contextId, String principalId, GetAccessProfileVersionsRequest request) {
        // Null options.
        return getAccessProfileVersions(contextId, principalId, request, null);
    }

    /**
     * List historical versions of an access profile.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getAccessProfileVersions(
            String contextId,
            String principalId,
            GetAccessProfileVersionsRequest request,
            RequestOptions requestOptions) {
        // A fixed versions segment follows the two ids: "c1" and "p1" give
        // v1/auth/contexts/c1/profiles/p1/versions.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("profiles")
                .addPathSegment(principalId)
                .addPathSegments("versions");
        // startFrom is the only paging value sent for version history; no limit is added here.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // Options follow startFrom.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes ModelDataVersionPage, the same page type used for role history.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class), response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List historical versions of a role.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getRoleVersions(String contextId, String roleId) {
        // Empty request by default.
        return getRoleVersions(contextId, roleId, GetRoleVersionsRequest.builder().build());
    }

    /**
     * List historical versions of a role.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getRoleVersions(
            String contextId, String roleId, RequestOptions requestOptions) {
        // Empty request with options.
        return getRoleVersions(contextId, roleId, GetRoleVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * List historical versions of a role.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getRoleVersions(
            String contextId, String roleId, GetRoleVersionsRequest request) {
        // Null options.
        return getRoleVersions(contextId, roleId, request, null);
    }

    /**
     * List historical versions of a role.
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getRoleVersions(
            String contextId, String roleId, GetRoleVersionsRequest request, RequestOptions requestOptions) {
        // Same layout as profile history but under roles: "c1" and "r1" give
        // v1/auth/contexts/c1/roles/r1/versions.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/contexts")
                .addPathSegment(contextId)
                .addPathSegments("roles")
                .addPathSegment(roleId)
                .addPathSegments("versions");
        // Only startFrom is sent; there is no limit parameter.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // Options follow startFrom.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes ModelDataVersionPage.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class), response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Return usage data.
     */
    public RenrezaApiHttpResponse<UsageReportResponse> getUsage() {
        // No period or context set, so the server picks its default report.
        return getUsage(GetUsageRequest.builder().build());
    }

    /**
     * Return usage data.
     */
    public RenrezaApiHttpResponse<UsageReportResponse> getUsage(RequestOptions requestOptions) {
        // Empty request with options.
        return getUsage(GetUsageRequest.builder().build(), requestOptions);
    }

    /**
     * Return usage data.
     */
    public RenrezaApiHttpResponse<UsageReportResponse> getUsage(GetUsageRequest request) {
        // Null options.
        return getUsage(request, null);
    }

    /**
     * Return usage data.
     */
    public RenrezaApiHttpResponse<UsageReportResponse> getUsage(
            GetUsageRequest request, RequestOptions requestOptions) {
        // Usage is a top-level auth path with no ids in it.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/usage");
        // year and month are sent independently as plain decimal text with no range check, so
        // month 3 gives month=3, not 03, and month 13 is sent as written.
        if (request.getYear().isPresent()) {
            httpUrl.addQueryParameter("year", request.getYear().get().toString());
        }
        if (request.getMonth().isPresent()) {
            httpUrl.addQueryParameter("month", request.getMonth().get().toString());
        }
        // contextId is a query filter here, so omitting it asks for usage without a context
        // restriction on this side.
        if (request.getContextId().isPresent()) {
            httpUrl.addQueryParameter("contextId", request.getContextId().get());
        }
        // Options follow the usage filters.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes UsageReportResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, UsageReportResponse.class), response);
            }
            // Only 403 and 429 are mapped.
            try {
                switch (response.code()) {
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
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Retrieves an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> getIssuer(String issuerId) {
        // Empty request by default.
        return getIssuer(issuerId, GetIssuerRequest.builder().build());
    }

    /**
     * Retrieves an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> getIssuer(String issuerId, RequestOptions requestOptions) {
        // Empty request with options.
        return getIssuer(issuerId, GetIssuerRequest.builder().build(), requestOptions);
    }

    /**
     * Retrieves an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> getIssuer(String issuerId, GetIssuerRequest request) {
        // Null options.
        return getIssuer(issuerId, request, null);
    }

    /**
     * Retrieves an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> getIssuer(
            String issuerId, GetIssuerRequest request, RequestOptions requestOptions) {
        // The issuer id becomes one encoded segment, e.g. v1/auth/issuers/i1.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/issuers")
                .addPathSegment(issuerId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes IssuerResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, IssuerResponse.class), response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Updates an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> updateIssuer(String issuerId) {
        // Builds an empty IssuerUpdateRequest, so a PATCH is still sent with whatever JSON Jackson
        // writes for an update with no fields set.
        return updateIssuer(issuerId, IssuerUpdateRequest.builder().build());
    }

    /**
     * Updates an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> updateIssuer(
            String issuerId, RequestOptions requestOptions) {
        // Empty update with options.
        return updateIssuer(issuerId, IssuerUpdateRequest.builder().build(), requestOptions);
    }

    /**
     * Updates an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> updateIssuer(String issuerId, IssuerUpdateRequest request) {
        // Null options.
        return updateIssuer(issuerId, request, null);
    }

    /**
     * Updates an issuer by its id.
     */
    public RenrezaApiHttpResponse<IssuerResponse> updateIssuer(
            String issuerId, IssuerUpdateRequest request, RequestOptions requestOptions) {
        // Same URL as getIssuer; PATCH makes it a partial update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/issuers")
                .addPathSegment(issuerId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // The whole IssuerUpdateRequest is serialized, not a wrapped body, so every field it
            // holds goes into the JSON.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PATCH requires a body in OkHttp, which is always present here.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("PATCH", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes IssuerResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, IssuerResponse.class), response);
            }
            // 400, 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Deletes an issuer by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteIssuer(String issuerId) {
        // Empty delete request by default.
        return deleteIssuer(issuerId, DeleteIssuerRequest.builder().build());
    }

    /**
     * Deletes an issuer by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteIssuer(String issuerId, RequestOptions requestOptions) {
        // Empty request with options.
        return deleteIssuer(issuerId, DeleteIssuerRequest.builder().build(), requestOptions);
    }

    /**
     * Deletes an issuer by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteIssuer(String issuerId, DeleteIssuerRequest request) {
        // Null options.
        return deleteIssuer(issuerId, request, null);
    }

    /**
     * Deletes an issuer by its id.
     */
    public RenrezaApiHttpResponse<Void> deleteIssuer(
            String issuerId, DeleteIssuerRequest request, RequestOptions requestOptions) {
        // Same single-id URL as the issuer read and update.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/issuers")
                .addPathSegment(issuerId);
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("DELETE", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // Read for the error mappers; ignored on success.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                // Success yields a null value with the raw response.
                return new RenrezaApiHttpResponse<>(null, response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List registered issuers.
     */
    public RenrezaApiHttpResponse<IssuerPage> listIssuers() {
        // Default paging for issuers.
        return listIssuers(ListIssuersRequest.builder().build());
    }

    /**
     * List registered issuers.
     */
    public RenrezaApiHttpResponse<IssuerPage> listIssuers(RequestOptions requestOptions) {
        // Empty paging request with options.
        return listIssuers(ListIssuersRequest.builder().build(), requestOptions);
    }

    /**
     * List registered issuers.
     */
    public RenrezaApiHttpResponse<IssuerPage> listIssuers(ListIssuersRequest request) {
        // Null options.
        return listIssuers(request, null);
    }

    /**
     * List registered issuers.
     */
    public RenrezaApiHttpResponse<IssuerPage> listIssuers(
            ListIssuersRequest request, RequestOptions requestOptions) {
        // Collection path shared with registerIssuer.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/issuers");
        // startFrom is sent only when present.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is sent as decimal text only when present.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Options follow paging.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes IssuerPage.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, IssuerPage.class), response);
            }
            // Only 403 and 429 are mapped.
            try {
                switch (response.code()) {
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
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Registers an external JWT issuer.
     */
    public RenrezaApiHttpResponse<IssuerResponse> registerIssuer(IssuerRequest request) {
        // Null options; the issuer request is always required.
        return registerIssuer(request, null);
    }

    /**
     * Registers an external JWT issuer.
     */
    public RenrezaApiHttpResponse<IssuerResponse> registerIssuer(
            IssuerRequest request, RequestOptions requestOptions) {
        // POST to the issuers collection registers a new one.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/issuers");
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // The whole IssuerRequest is serialized.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes IssuerResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, IssuerResponse.class), response);
            }
            // 400, 403, 409 and 429 are mapped; 404 is not.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 409:
                        throw new ConflictError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Health check: reports the principal of the credentials.
     */
    public RenrezaApiHttpResponse<PingResponse> ping() {
        // Null options.
        return ping(null);
    }

    /**
     * Health check: reports the principal of the credentials.
     */
    public RenrezaApiHttpResponse<PingResponse> ping(RequestOptions requestOptions) {
        // The only path in this class outside v1/auth: the base URL plus v1/ping.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/ping");
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body; the credentials come from the base headers supplied by
        // clientOptions.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client, so a short timeout can be given to a health check alone.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes PingResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, PingResponse.class), response);
            }
            // Only 403 and 429 are mapped.
            try {
                switch (response.code()) {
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
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // A transport failure here means the service could not be reached at all.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List access profiles granted to a principal across app contexts.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listProfilesForPrincipal(String principalId) {
        // Default paging.
        return listProfilesForPrincipal(principalId, ListProfilesForPrincipalRequest.builder().build());
    }

    /**
     * List access profiles granted to a principal across app contexts.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listProfilesForPrincipal(
            String principalId, RequestOptions requestOptions) {
        // Empty paging request with options.
        return listProfilesForPrincipal(
                principalId, ListProfilesForPrincipalRequest.builder().build(), requestOptions);
    }

    /**
     * List access profiles granted to a principal across app contexts.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listProfilesForPrincipal(
            String principalId, ListProfilesForPrincipalRequest request) {
        // Null options.
        return listProfilesForPrincipal(principalId, request, null);
    }

    /**
     * List access profiles granted to a principal across app contexts.
     */
    public RenrezaApiHttpResponse<AccessProfilePage> listProfilesForPrincipal(
            String principalId, ListProfilesForPrincipalRequest request, RequestOptions requestOptions) {
        // Keyed by principal rather than context: principalId "p1" gives
        // v1/auth/principals/p1/profiles.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/principals")
                .addPathSegment(principalId)
                .addPathSegments("profiles");
        // startFrom only when present.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit only when present, as decimal text.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Options follow paging.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // GET without a body.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes AccessProfilePage, the same type as the per-context listing.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, AccessProfilePage.class), response);
            }
            // 403, 404 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 404:
                        throw new NotFoundError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Mint a fresh token.
     */
    public RenrezaApiHttpResponse<MintTokenResponse> mintToken(TokenRequest request) {
        // Null options; the token request is always required.
        return mintToken(request, null);
    }

    /**
     * Mint a fresh token.
     */
    public RenrezaApiHttpResponse<MintTokenResponse> mintToken(
            TokenRequest request, RequestOptions requestOptions) {
        // POST to the token path.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/token");
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // The whole TokenRequest is serialized.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call before anything is sent.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes MintTokenResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, MintTokenResponse.class), response);
            }
            // Token minting is the only endpoint here that maps 402, alongside 400, 403 and 429.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 402:
                        // PaymentRequiredError receives the decoded body like the other typed
                        // errors.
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
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Creates an invite.
     */
    public RenrezaApiHttpResponse<CreateInviteResponse> createInvite(CreateInviteRequest request) {
        // Null options.
        return createInvite(request, null);
    }

    /**
     * Creates an invite.
     */
    public RenrezaApiHttpResponse<CreateInviteResponse> createInvite(
            CreateInviteRequest request, RequestOptions requestOptions) {
        // POST to the invites collection.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/invites");
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // The whole CreateInviteRequest is serialized.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes CreateInviteResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, CreateInviteResponse.class), response);
            }
            // 400, 403, 409 and 429 are mapped.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 409:
                        throw new ConflictError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Resends an invite.
     */
    public RenrezaApiHttpResponse<CreateInviteResponse> resendInvite(CreateInviteRequest request) {
        // Reuses the create request type; the path alone distinguishes a resend.
        return resendInvite(request, null);
    }

    /**
     * Resends an invite.
     */
    public RenrezaApiHttpResponse<CreateInviteResponse> resendInvite(
            CreateInviteRequest request, RequestOptions requestOptions) {
        // addPathSegments splits this into four segments, ending at resend.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/invites/resend");
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // Same serialization as createInvite.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body is decoded as CreateInviteResponse, the same type createInvite returns.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, CreateInviteResponse.class), response);
            }
            // 400, 403 and 429 are mapped; unlike createInvite, 409 is not.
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
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Assume an identity's role set; the map is sent as given.
     */
    public RenrezaApiHttpResponse<TokenAssumeResponse> assumeToken(Map<String, Object> request) {
        // Null options.
        return assumeToken(request, null);
    }

    /**
     * Assume an identity's role set; the map is sent as given.
     */
    public RenrezaApiHttpResponse<TokenAssumeResponse> assumeToken(
            Map<String, Object> request, RequestOptions requestOptions) {
        // POST to the assume sub-path under token.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/token/assume");
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // Jackson writes the map as a JSON object with its keys and values unchanged; a null
            // map becomes the JSON literal null.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // A value in the map that Jackson cannot serialize stops the call here.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes TokenAssumeResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, TokenAssumeResponse.class), response);
            }
            // 400, 403 and 429 are mapped.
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
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Exchange a subject token.
     */
    public RenrezaApiHttpResponse<TokenExchangeResponse> exchangeToken(TokenExchangeRequest request) {
        // Null options.
        return exchangeToken(request, null);
    }

    /**
     * Exchange a subject token.
     */
    public RenrezaApiHttpResponse<TokenExchangeResponse> exchangeToken(
            TokenExchangeRequest request, RequestOptions requestOptions) {
        // POST to the exchange sub-path under token.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/auth/token/exchange");
        // Options add query parameters only.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Holder for the serialized body.
        RequestBody body;
        try {
            // The whole TokenExchangeRequest is serialized.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization failure stops the call.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON headers.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("POST", body)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .build();
        // Per-call client.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // Blocking call.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx body becomes TokenExchangeResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, TokenExchangeResponse.class), response);
            }
            // 400, 403 and 429 are mapped.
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
            // Generic path.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures, or an exchange response body that could not be decoded.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }
}
