/*
 * Wraps each documents endpoint of the HTTP API in blocking methods that return the decoded body
 * together with the raw OkHttp response. Each operation has one or more convenience overloads that
 * fill in an empty request object or null RequestOptions and delegate to one full overload. The
 * full overload builds the URL from the shared ClientOptions environment, adds query parameters,
 * serializes any JSON body, sends the call on the calling thread and decodes the reply. Non-2xx
 * replies become typed errors for a few listed status codes, or a generic API exception carrying
 * the code and parsed body otherwise, while I/O failures become RenrezaApiException. The only
 * state is the final ClientOptions reference, read on every call.
 */
package ai.renreza.resources.documents;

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
import ai.renreza.errors.NotFoundError;
import ai.renreza.errors.TooManyRequestsError;
import ai.renreza.resources.documents.requests.DeleteDocumentRequest;
import ai.renreza.resources.documents.requests.DocumentLookupRequest;
import ai.renreza.resources.documents.requests.FileUploadRequest;
import ai.renreza.resources.documents.requests.GetDocumentDownloadUrlRequest;
import ai.renreza.resources.documents.requests.GetDocumentRequest;
import ai.renreza.resources.documents.requests.GetDocumentTextRequest;
import ai.renreza.resources.documents.requests.GetDocumentVersionsRequest;
import ai.renreza.resources.documents.requests.IngestDocumentRequest;
import ai.renreza.resources.documents.requests.ListDocumentsRequest;
import ai.renreza.resources.documents.requests.LookupDocumentsRequest;
import ai.renreza.resources.documents.requests.PatchDocumentRequest;
import ai.renreza.resources.documents.requests.UpdateDocumentRequest;
import ai.renreza.types.DocumentDownloadResponse;
import ai.renreza.types.DocumentLookupPage;
import ai.renreza.types.DocumentPage;
import ai.renreza.types.DocumentRequest;
import ai.renreza.types.DocumentResponse;
import ai.renreza.types.DocumentTextResponse;
import ai.renreza.types.FileUploadResponse;
import ai.renreza.types.ModelDataVersionPage;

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
 * Sends each document call with OkHttp on the calling thread and maps the answer with Jackson.
 */
public class RawDocumentsClient {
    /**
     * Shared configuration read by every call: the base environment URL, the default header map
     * and the HTTP clients. It is final and assigned once in the constructor, so one instance
     * serves any number of calls without reassignment.
     */
    protected final ClientOptions clientOptions;

    /**
     * Keeps the given options as is; nothing is checked here, so a null options object only fails
     * when the first call dereferences it.
     */
    public RawDocumentsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    /**
     * List text model data rows
     */
    public RenrezaApiHttpResponse<DocumentPage> listDocuments() {
        // Builds a ListDocumentsRequest with nothing set, so neither startFrom nor limit reaches
        // the query string, and passes null options.
        return listDocuments(ListDocumentsRequest.builder().build());
    }

    /**
     * List text model data rows
     */
    public RenrezaApiHttpResponse<DocumentPage> listDocuments(RequestOptions requestOptions) {
        // Same empty request as the no-argument form, but the given options still supply extra
        // query parameters, headers and an optional timeout.
        return listDocuments(ListDocumentsRequest.builder().build(), requestOptions);
    }

    /**
     * List text model data rows
     */
    public RenrezaApiHttpResponse<DocumentPage> listDocuments(ListDocumentsRequest request) {
        // Delegates with null options; every use of requestOptions in the full overload is guarded
        // by a null check except the header lookup, which passes null on to ClientOptions.
        return listDocuments(request, null);
    }

    /**
     * List text model data rows
     */
    public RenrezaApiHttpResponse<DocumentPage> listDocuments(
            ListDocumentsRequest request, RequestOptions requestOptions) {
        // The environment URL is parsed and the segments v1 and documents are appended after any
        // path it already has; a base path ending in a slash has its empty last segment replaced
        // rather than doubled. HttpUrl.parse returns null for text it cannot read as an http or
        // https URL, so the environment must hold a valid one or newBuilder fails here.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents");
        // startFrom is passed through unchanged as a string and only when present; HttpUrl
        // percent-encodes it, so reserved characters in the cursor are escaped rather than
        // splitting the query string.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // The limit is sent in decimal via toString, so a limit of 25 becomes limit=25; no range
        // check happens before sending.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // Caller-supplied parameters go after the named ones. addQueryParameter appends instead of
        // replacing, so if the options also carry limit, the URL holds two entries, e.g. limit=25
        // then limit=50.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // Starts from the ClientOptions header map for these options, then appends Accept;
        // addHeader adds a second value rather than overwriting if the map already has an Accept
        // entry. GET carries no body, hence the null.
        Request okhttpRequest = new Request.Builder()
                .url(httpUrl.build())
                .method("GET", null)
                .headers(Headers.of(clientOptions.headers(requestOptions)))
                .addHeader("Accept", "application/json")
                .build();
        // The shared client is the default; only when the options carry a timeout is the client
        // from httpClientWithTimeout used for this one call, so requests without a timeout never
        // go through that method.
        OkHttpClient client = clientOptions.httpClient();
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = clientOptions.httpClientWithTimeout(requestOptions);
        }
        // execute blocks the calling thread until response headers arrive or the call fails;
        // try-with-resources closes the Response on every path out of this block, including the
        // typed-error throws below, which releases the connection.
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // string reads the entire body into memory and can be consumed only once, so it is
            // read here before either branch needs it; a missing body is treated as an empty JSON
            // object so the error decoding below still has valid JSON to read.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // isSuccessful covers codes 200 through 299. A decoding failure here raises
            // JsonProcessingException, which is an IOException, so a malformed success body is
            // reported by the outer catch as a network error.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentPage.class), response);
            }
            // Only 403 and 429 have typed errors for listing. Each case decodes the body as a
            // generic Object before throwing; if that decoding fails, the JsonProcessingException
            // is swallowed and control falls through to the generic exception. Codes with no case,
            // such as 400 or 500, skip the switch body entirely.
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
            // Reached for unmatched codes and for matched codes whose body was not JSON; e.g. a
            // 403 carrying an HTML page lands here with status 403 instead of becoming
            // ForbiddenError. parseErrorBody supplies the body value stored on the exception.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Wraps transport failures such as connect errors and timeouts, and also success-body
            // decoding failures from above; the original exception is kept as the cause.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Ingest or update text content
     */
    public RenrezaApiHttpResponse<DocumentResponse> ingestDocument(DocumentRequest body) {
        // Passes the bare DocumentRequest on with null options.
        return ingestDocument(body, null);
    }

    /**
     * Ingest or update text content
     */
    public RenrezaApiHttpResponse<DocumentResponse> ingestDocument(
            DocumentRequest body, RequestOptions requestOptions) {
        // Builds an IngestDocumentRequest holding only the body, so upsert and allowClear stay
        // absent and neither flag is added to the URL.
        return ingestDocument(IngestDocumentRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Ingest or update text content
     */
    public RenrezaApiHttpResponse<DocumentResponse> ingestDocument(IngestDocumentRequest request) {
        // Delegates with null options, keeping whatever flags the caller set on the request.
        return ingestDocument(request, null);
    }

    /**
     * Ingest or update text content
     */
    public RenrezaApiHttpResponse<DocumentResponse> ingestDocument(
            IngestDocumentRequest request, RequestOptions requestOptions) {
        // Ingest posts to the same v1/documents collection path that listDocuments reads with GET;
        // the HTTP method is what tells them apart.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents");
        // Boolean flags are sent as their toString text, so upsert set to true yields upsert=true
        // and false yields upsert=false; leaving it absent sends nothing, which differs from
        // sending false.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        // allowClear follows the same rule: present values become true or false in the query,
        // absent ones are omitted.
        if (request.getAllowClear().isPresent()) {
            httpUrl.addQueryParameter("allowClear", request.getAllowClear().get().toString());
        }
        // Option parameters come after upsert and allowClear and can repeat them, since nothing
        // removes earlier entries.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Only the inner DocumentRequest is serialized as the JSON body; the wrapper's flags
            // travel in the query string. The bytes are built before anything is sent, so a
            // serialization failure stops the method with no network traffic.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            // Serialization problems surface as RenrezaApiException with the Jackson error as
            // cause, under a message distinct from the network wrapper below.
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with an explicit Content-Type header in addition to the media type already attached
        // to the body, followed by Accept.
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // Every 2xx code, e.g. 200 or 201, takes this same branch and decodes into
            // DocumentResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentResponse.class), response);
            }
            // Ingest maps the widest set of codes in this class: 400, 403, 409, 413 and 429.
            try {
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    // 409 is mapped only in this method across the class and becomes ConflictError
                    // when its body decodes.
                    case 409:
                        throw new ConflictError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    // 413 is mapped to ContentTooLargeError only here and in uploadDocument;
                    // elsewhere a 413 reaches the generic exception with its code.
                    case 413:
                        throw new ContentTooLargeError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // e.g. a 500 from ingest ends here with status 500 and the parsed body.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Retrieve a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> getDocument(String id) {
        // Builds an empty GetDocumentRequest and passes null options.
        return getDocument(id, GetDocumentRequest.builder().build());
    }

    /**
     * Retrieve a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> getDocument(String id, RequestOptions requestOptions) {
        // Builds an empty GetDocumentRequest but keeps the caller's options for parameters,
        // headers and timeout.
        return getDocument(id, GetDocumentRequest.builder().build(), requestOptions);
    }

    /**
     * Retrieve a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> getDocument(String id, GetDocumentRequest request) {
        // Delegates with null options.
        return getDocument(id, request, null);
    }

    /**
     * Retrieve a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> getDocument(
            String id, GetDocumentRequest request, RequestOptions requestOptions) {
        // id is added with addPathSegment, which percent-encodes it as one segment: an id of a/b
        // becomes a%2Fb rather than two segments. A null id throws from OkHttp before any request
        // is made.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents")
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx reply decodes into DocumentResponse, the same type that ingest, update and
            // patch return.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentResponse.class), response);
            }
            try {
                // Reads by id add 404 to the mapped set, so a 404 with a JSON body surfaces as
                // NotFoundError.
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
            // e.g. a 400 from get falls here, since get has no case for it.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Create or update a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> updateDocument(String id, DocumentRequest body) {
        // Updates by id with no allowClear flag and null options.
        return updateDocument(id, body, null);
    }

    /**
     * Create or update a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> updateDocument(
            String id, DocumentRequest body, RequestOptions requestOptions) {
        // Wraps the body in an UpdateDocumentRequest, leaving allowClear absent.
        return updateDocument(id, UpdateDocumentRequest.builder().body(body).build(), requestOptions);
    }

    /**
     * Create or update a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> updateDocument(String id, UpdateDocumentRequest request) {
        // Delegates with null options, keeping any allowClear the caller set.
        return updateDocument(id, request, null);
    }

    /**
     * Create or update a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> updateDocument(
            String id, UpdateDocumentRequest request, RequestOptions requestOptions) {
        // The id goes in the path and, unlike ingest, there is no upsert flag; allowClear is the
        // only named query parameter.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents")
                .addPathSegment(id);
        // allowClear is sent as true or false text only when present.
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
            // As with ingest, only request.getBody() is serialized; the allowClear flag stays in
            // the query.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // PUT with the options headers first, then Content-Type and Accept appended.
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentResponse.class), response);
            }
            // Update maps 400, 403, 404 and 429; a 409 or 413 from this call falls through to the
            // generic exception.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Delete a text model data row
     */
    public RenrezaApiHttpResponse<Void> deleteDocument(String id) {
        // Builds an empty DeleteDocumentRequest and passes null options.
        return deleteDocument(id, DeleteDocumentRequest.builder().build());
    }

    /**
     * Delete a text model data row
     */
    public RenrezaApiHttpResponse<Void> deleteDocument(String id, RequestOptions requestOptions) {
        // Builds an empty DeleteDocumentRequest with the caller's options.
        return deleteDocument(id, DeleteDocumentRequest.builder().build(), requestOptions);
    }

    /**
     * Delete a text model data row
     */
    public RenrezaApiHttpResponse<Void> deleteDocument(String id, DeleteDocumentRequest request) {
        // Delegates with null options.
        return deleteDocument(id, request, null);
    }

    /**
     * Delete a text model data row
     */
    public RenrezaApiHttpResponse<Void> deleteDocument(
            String id, DeleteDocumentRequest request, RequestOptions requestOptions) {
        // Same per-id path as get and update, with the id encoded as one segment.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        // DELETE is built with a null body, which OkHttp permits for this method, unlike POST, PUT
        // and PATCH.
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            // The body is still read on success, because the read has to happen once before the
            // branch and the error path needs it; on 2xx its text is discarded.
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                // Success returns null as the data, matching the Void type, with the raw response
                // still available for status and headers; any 2xx code, including 204 with an
                // empty body, takes this path without decoding.
                return new RenrezaApiHttpResponse<>(null, response);
            }
            try {
                // Delete maps 403, 404 and 429, the same set as get.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Patch a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> patchDocument(String id, PatchDocumentRequest request) {
        // Patch has no body-only overload, so the caller always builds the PatchDocumentRequest;
        // options default to null.
        return patchDocument(id, request, null);
    }

    /**
     * Patch a text model data row
     */
    public RenrezaApiHttpResponse<DocumentResponse> patchDocument(
            String id, PatchDocumentRequest request, RequestOptions requestOptions) {
        // No query flags are read from the patch request; only option parameters can add any.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents")
                .addPathSegment(id);
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // Serializes just request.getBody() as the JSON payload, as ingest and update do.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request.getBody()), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // OkHttp requires a non-null body for PATCH, which the serialized bytes provide.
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentResponse.class), response);
            }
            // Patch maps 400, 403, 404 and 429, the same set as update.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Lookup text by external IDs
     */
    public RenrezaApiHttpResponse<DocumentLookupPage> lookupDocuments(LookupDocumentsRequest request) {
        // Delegates with null options; there is no overload without a request because type and
        // field are read from it unconditionally.
        return lookupDocuments(request, null);
    }

    /**
     * Lookup text by external IDs
     */
    public RenrezaApiHttpResponse<DocumentLookupPage> lookupDocuments(
            LookupDocumentsRequest request, RequestOptions requestOptions) {
        // addPathSegments splits on the slashes, giving the three segments v1, documents and
        // lookup.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents/lookup");
        // type and field are added unconditionally and before every optional filter, so each
        // lookup URL starts with type and then field; both come straight from the request without
        // checks here.
        httpUrl.addQueryParameter("type", request.getType());
        httpUrl.addQueryParameter("field", request.getField());
        // Each optional filter below follows the same pattern: present values are appended in this
        // fixed order, absent ones are left out rather than sent empty. A request with type, field
        // and prefix set yields type, field, prefix in that order.
        if (request.getValue().isPresent()) {
            httpUrl.addQueryParameter("value", request.getValue().get());
        }
        // from and to are passed as strings with no ordering check between them before sending.
        if (request.getFrom().isPresent()) {
            httpUrl.addQueryParameter("from", request.getFrom().get());
        }
        if (request.getTo().isPresent()) {
            httpUrl.addQueryParameter("to", request.getTo().get());
        }
        if (request.getPrefix().isPresent()) {
            httpUrl.addQueryParameter("prefix", request.getPrefix().get());
        }
        // sortFrom and sortTo likewise go through as raw strings, each only when present.
        if (request.getSortFrom().isPresent()) {
            httpUrl.addQueryParameter("sortFrom", request.getSortFrom().get());
        }
        if (request.getSortTo().isPresent()) {
            httpUrl.addQueryParameter("sortTo", request.getSortTo().get());
        }
        // startFrom is the paging cursor here too, placed after the range and sort filters.
        if (request.getStartFrom().isPresent()) {
            httpUrl.addQueryParameter("startFrom", request.getStartFrom().get());
        }
        // limit is an Integer sent in decimal, e.g. 100 as limit=100.
        if (request.getLimit().isPresent()) {
            httpUrl.addQueryParameter("limit", request.getLimit().get().toString());
        }
        // order is converted with toString, so the query text is whatever that object's toString
        // yields.
        if (request.getOrder().isPresent()) {
            httpUrl.addQueryParameter("order", request.getOrder().get().toString());
        }
        // userId and scope close the list of named filters; option parameters follow them.
        if (request.getUserId().isPresent()) {
            httpUrl.addQueryParameter("userId", request.getUserId().get());
        }
        if (request.getScope().isPresent()) {
            httpUrl.addQueryParameter("scope", request.getScope().get());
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx reply decodes into DocumentLookupPage, the same type the body-based lookup
            // returns.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentLookupPage.class), response);
            }
            try {
                // The GET lookup maps only 403 and 429; a 400 arrives as the generic exception
                // here, whereas the POST form maps 400 to BadRequestError.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Lookup text using external IDs
     */
    public RenrezaApiHttpResponse<DocumentLookupPage> lookupDocumentsByBody(DocumentLookupRequest request) {
        // Delegates with null options.
        return lookupDocumentsByBody(request, null);
    }

    /**
     * Lookup text using external IDs
     */
    public RenrezaApiHttpResponse<DocumentLookupPage> lookupDocumentsByBody(
            DocumentLookupRequest request, RequestOptions requestOptions) {
        // Same lookup path as the GET form; the POST method and JSON body select this variant.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents/lookup");
        // Only option parameters reach the query string here; all lookup criteria travel in the
        // body.
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // The whole DocumentLookupRequest is serialized, not a nested body field as in ingest,
            // update and patch.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // POST with JSON Content-Type and Accept appended after the options headers.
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // Decodes every 2xx reply into DocumentLookupPage, just as the GET lookup does.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentLookupPage.class), response);
            }
            try {
                // The body form adds 400 to the mapped codes, alongside 403 and 429.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Get a download URL for a text document
     */
    public RenrezaApiHttpResponse<DocumentDownloadResponse> getDocumentDownloadUrl(String id) {
        // Builds an empty GetDocumentDownloadUrlRequest and passes null options.
        return getDocumentDownloadUrl(id, GetDocumentDownloadUrlRequest.builder().build());
    }

    /**
     * Get a download URL for a text document
     */
    public RenrezaApiHttpResponse<DocumentDownloadResponse> getDocumentDownloadUrl(
            String id, RequestOptions requestOptions) {
        // Builds an empty request with the caller's options.
        return getDocumentDownloadUrl(id, GetDocumentDownloadUrlRequest.builder().build(), requestOptions);
    }

    /**
     * Get a download URL for a text document
     */
    public RenrezaApiHttpResponse<DocumentDownloadResponse> getDocumentDownloadUrl(
            String id, GetDocumentDownloadUrlRequest request) {
        // Delegates with null options.
        return getDocumentDownloadUrl(id, request, null);
    }

    /**
     * Get a download URL for a text document
     */
    public RenrezaApiHttpResponse<DocumentDownloadResponse> getDocumentDownloadUrl(
            String id, GetDocumentDownloadUrlRequest request, RequestOptions requestOptions) {
        // Builds v1/documents, then the encoded id, then download-url; that last text has no
        // slash, so addPathSegments adds it as a single segment after the id.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents")
                .addPathSegment(id)
                .addPathSegments("download-url");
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // The reply is JSON decoded into DocumentDownloadResponse; this method fetches no file
            // content itself.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentDownloadResponse.class), response);
            }
            try {
                // Same mapped set as get: 403, 404 and 429.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Get the text of a text document
     */
    public RenrezaApiHttpResponse<DocumentTextResponse> getDocumentText(String id) {
        // Builds an empty GetDocumentTextRequest and passes null options.
        return getDocumentText(id, GetDocumentTextRequest.builder().build());
    }

    /**
     * Get the text of a text document
     */
    public RenrezaApiHttpResponse<DocumentTextResponse> getDocumentText(String id, RequestOptions requestOptions) {
        // Builds an empty request with the caller's options.
        return getDocumentText(id, GetDocumentTextRequest.builder().build(), requestOptions);
    }

    /**
     * Get the text of a text document
     */
    public RenrezaApiHttpResponse<DocumentTextResponse> getDocumentText(String id, GetDocumentTextRequest request) {
        // Delegates with null options.
        return getDocumentText(id, request, null);
    }

    /**
     * Get the text of a text document
     */
    public RenrezaApiHttpResponse<DocumentTextResponse> getDocumentText(
            String id, GetDocumentTextRequest request, RequestOptions requestOptions) {
        // Same route shape as the download method, with the segment text in place of download-url.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents")
                .addPathSegment(id)
                .addPathSegments("text");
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // The whole reply is read into responseBodyString before decoding into
            // DocumentTextResponse, so a long document is held in memory as one string first.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, DocumentTextResponse.class), response);
            }
            try {
                // Same mapped set as get and download: 403, 404 and 429.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * List version history for a text document
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getDocumentVersions(String id) {
        // Builds an empty GetDocumentVersionsRequest, so no startFrom is sent, and passes null
        // options.
        return getDocumentVersions(id, GetDocumentVersionsRequest.builder().build());
    }

    /**
     * List version history for a text document
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getDocumentVersions(String id, RequestOptions requestOptions) {
        // Builds an empty request with the caller's options.
        return getDocumentVersions(id, GetDocumentVersionsRequest.builder().build(), requestOptions);
    }

    /**
     * List version history for a text document
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getDocumentVersions(
            String id, GetDocumentVersionsRequest request) {
        // Delegates with null options.
        return getDocumentVersions(id, request, null);
    }

    /**
     * List version history for a text document
     */
    public RenrezaApiHttpResponse<ModelDataVersionPage> getDocumentVersions(
            String id, GetDocumentVersionsRequest request, RequestOptions requestOptions) {
        // Adds the versions segment under the encoded id, e.g. id doc1 gives
        // v1/documents/doc1/versions.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents")
                .addPathSegment(id)
                .addPathSegments("versions");
        // startFrom is the only named parameter read from this request; unlike listDocuments, no
        // limit is sent from it.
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // Decodes into ModelDataVersionPage, a different page type from the list and lookup
            // routes.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, ModelDataVersionPage.class), response);
            }
            try {
                // Version listing maps 403, 404 and 429.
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
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }

    /**
     * Upload a file as a text document
     */
    public RenrezaApiHttpResponse<FileUploadResponse> uploadDocument(FileUploadRequest request) {
        // Delegates with null options.
        return uploadDocument(request, null);
    }

    /**
     * Upload a file as a text document
     */
    public RenrezaApiHttpResponse<FileUploadResponse> uploadDocument(
            FileUploadRequest request, RequestOptions requestOptions) {
        // Upload uses its own upload path, separate from the collection POST that ingest uses.
        HttpUrl.Builder httpUrl = HttpUrl.parse(this.clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegments("v1/documents/upload");
        // upsert is read from the same request that is serialized below, so when set it appears as
        // upsert=true or upsert=false in the query while the request object is also written as the
        // body.
        if (request.getUpsert().isPresent()) {
            httpUrl.addQueryParameter("upsert", request.getUpsert().get().toString());
        }
        if (requestOptions != null) {
            requestOptions.getQueryParameters().forEach((_key, _value) -> {
                httpUrl.addQueryParameter(_key, _value);
            });
        }
        RequestBody body;
        try {
            // The entire FileUploadRequest becomes the JSON body, so the upload goes out as a JSON
            // document rather than as multipart form data.
            body = RequestBody.create(
                    ObjectMappers.JSON_MAPPER.writeValueAsBytes(request), MediaTypes.APPLICATION_JSON);
        } catch (JsonProcessingException e) {
            throw new RenrezaApiException("Failed to serialize request", e);
        }
        // Content-Type is set to JSON to match the serialized body, then Accept is appended.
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
        try (Response response = client.newCall(okhttpRequest).execute()) {
            ResponseBody responseBody = response.body();
            String responseBodyString = responseBody != null ? responseBody.string() : "{}";
            // A 2xx reply decodes into FileUploadResponse.
            if (response.isSuccessful()) {
                return new RenrezaApiHttpResponse<>(
                        ObjectMappers.JSON_MAPPER.readValue(responseBodyString, FileUploadResponse.class), response);
            }
            try {
                // Upload maps 400, 403, 413 and 429; a 404 or 409 falls to the generic exception.
                switch (response.code()) {
                    case 400:
                        throw new BadRequestError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 403:
                        throw new ForbiddenError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 413:
                        throw new ContentTooLargeError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                    case 429:
                        throw new TooManyRequestsError(
                                ObjectMappers.JSON_MAPPER.readValue(responseBodyString, Object.class), response);
                }
            } catch (JsonProcessingException ignored) {
                // unable to map error response, throwing generic error
            }
            // e.g. a 500 during upload, or a 413 whose body is not JSON, ends here with its status
            // code.
            Object errorBody = ObjectMappers.parseErrorBody(responseBodyString);
            throw new RenrezaApiApiException(
                    "Error with status code " + response.code(), response.code(), errorBody, response);
        } catch (IOException e) {
            // Transport failures, including a timeout raised by the per-call client, are wrapped
            // with the cause kept.
            throw new RenrezaApiException("Network error executing HTTP request", e);
        }
    }
}
