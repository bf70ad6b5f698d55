/*
 * Exposes the record operations as CompletableFuture-returning calls that hand work to one
 * AsyncRawRecordsClient built from the same ClientOptions and keep only the response body. Each
 * operation method passes its arguments unchanged to the raw client's same-named overload and maps
 * the resulting future with response.body(), so headers and other HTTP metadata are dropped unless
 * the caller goes through withRawResponse. Overloads cover the shapes with and without a request
 * object and with and without RequestOptions. The only shared state is the two final fields set in
 * the constructor.
 */
package ai.renreza.resources.records;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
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

import java.util.concurrent.CompletableFuture;

/**
 * Both fields are final and assigned once in the constructor, so every method sees the same raw
 * client for the whole life of the instance.
 */
public class AsyncRecordsClient {
    /**
     * Protected so a subclass can reach the configuration the raw client was built from.
     */
    protected final ClientOptions clientOptions;

    /**
     * The one raw client that every method delegates to. withRawResponse also returns it, so
     * body-only and raw calls go through the same object.
     */
    private final AsyncRawRecordsClient rawClient;

    public AsyncRecordsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // Built here rather than passed in, so each AsyncRecordsClient owns a raw client tied to
        // exactly the options it was given.
        this.rawClient = new AsyncRawRecordsClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawRecordsClient withRawResponse() {
        // Returns the same instance on every call rather than a new one, so raw and body-only
        // calls share its configuration.
        return this.rawClient;
    }

    /**
     * The body lambda runs only when the raw future completes normally. If the raw future fails,
     * thenApply skips the lambda and the returned future completes exceptionally with a
     * CompletionException whose cause is the original error.
     */
    public CompletableFuture<BatchGetResponse> batchGetRecords() {
        return this.rawClient.batchGetRecords().thenApply(response -> response.body());
    }

    /**
     * Passes RequestOptions through without building a request object, so what is sent without one
     * is decided by the raw overload.
     */
    public CompletableFuture<BatchGetResponse> batchGetRecords(RequestOptions requestOptions) {
        return this.rawClient.batchGetRecords(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Without RequestOptions, the raw overload that takes only the request is chosen, and its
     * defaults apply.
     */
    public CompletableFuture<BatchGetResponse> batchGetRecords(BatchGetRequest request) {
        return this.rawClient.batchGetRecords(request).thenApply(response -> response.body());
    }

    public CompletableFuture<BatchGetResponse> batchGetRecords(
            BatchGetRequest request, RequestOptions requestOptions) {
        return this.rawClient.batchGetRecords(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Follows the same four-overload pattern and the same failure propagation as batchGetRecords,
     * unwrapping a BatchLookupResponse instead.
     */
    public CompletableFuture<BatchLookupResponse> batchLookupRecords() {
        return this.rawClient.batchLookupRecords().thenApply(response -> response.body());
    }

    public CompletableFuture<BatchLookupResponse> batchLookupRecords(RequestOptions requestOptions) {
        return this.rawClient.batchLookupRecords(requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<BatchLookupResponse> batchLookupRecords(BatchLookupRequest request) {
        return this.rawClient.batchLookupRecords(request).thenApply(response -> response.body());
    }

    public CompletableFuture<BatchLookupResponse> batchLookupRecords(
            BatchLookupRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .batchLookupRecords(request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Same delegation as the other batch calls. The future carries only the BatchWriteResponse
     * body, so any write outcome must be read from that object.
     */
    public CompletableFuture<BatchWriteResponse> batchWriteRecords() {
        return this.rawClient.batchWriteRecords().thenApply(response -> response.body());
    }

    public CompletableFuture<BatchWriteResponse> batchWriteRecords(RequestOptions requestOptions) {
        return this.rawClient.batchWriteRecords(requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<BatchWriteResponse> batchWriteRecords(BatchWriteRequest request) {
        return this.rawClient.batchWriteRecords(request).thenApply(response -> response.body());
    }

    public CompletableFuture<BatchWriteResponse> batchWriteRecords(
            BatchWriteRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .batchWriteRecords(request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Yields a single RecordPage. Nothing here fetches further pages, so getting more records
     * means calling again with a different ListRecordsRequest.
     */
    public CompletableFuture<RecordPage> listRecords() {
        return this.rawClient.listRecords().thenApply(response -> response.body());
    }

    public CompletableFuture<RecordPage> listRecords(RequestOptions requestOptions) {
        return this.rawClient.listRecords(requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordPage> listRecords(ListRecordsRequest request) {
        return this.rawClient.listRecords(request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordPage> listRecords(
            ListRecordsRequest request, RequestOptions requestOptions) {
        return this.rawClient.listRecords(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Two input shapes exist: a bare RecordRequest body here, or the CreateRecordRequest wrapper
     * below. Each reaches a different raw overload, and this class never converts one into the
     * other.
     */
    public CompletableFuture<RecordResponse> createRecord(RecordRequest body) {
        return this.rawClient.createRecord(body).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> createRecord(RecordRequest body, RequestOptions requestOptions) {
        return this.rawClient.createRecord(body, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> createRecord(CreateRecordRequest request) {
        return this.rawClient.createRecord(request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> createRecord(
            CreateRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient.createRecord(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * The id is forwarded as given, with no null or blank check here, so such input is handled by
     * the raw client.
     */
    public CompletableFuture<RecordResponse> getRecord(String id) {
        return this.rawClient.getRecord(id).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> getRecord(String id, RequestOptions requestOptions) {
        return this.rawClient.getRecord(id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> getRecord(String id, GetRecordRequest request) {
        return this.rawClient.getRecord(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> getRecord(
            String id, GetRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .getRecord(id, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Like createRecord, accepts either a bare RecordRequest or an UpdateRecordRequest. Both
     * variants target the record named by id and return the updated RecordResponse body.
     */
    public CompletableFuture<RecordResponse> updateRecord(String id, RecordRequest body) {
        return this.rawClient.updateRecord(id, body).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> updateRecord(
            String id, RecordRequest body, RequestOptions requestOptions) {
        return this.rawClient
                .updateRecord(id, body, requestOptions)
                .thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> updateRecord(String id, UpdateRecordRequest request) {
        return this.rawClient.updateRecord(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> updateRecord(
            String id, UpdateRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .updateRecord(id, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * The raw body is typed Void, whose only value is null. On success the returned future
     * therefore completes with null, and callers should watch for completion or failure rather
     * than a value.
     */
    public CompletableFuture<Void> deleteRecord(String id) {
        return this.rawClient.deleteRecord(id).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteRecord(String id, RequestOptions requestOptions) {
        return this.rawClient.deleteRecord(id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteRecord(String id, DeleteRecordRequest request) {
        return this.rawClient.deleteRecord(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<Void> deleteRecord(
            String id, DeleteRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .deleteRecord(id, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Unlike most operations, there is no overload without a PatchRecordRequest, so a patch always
     * needs a request object.
     */
    public CompletableFuture<RecordResponse> patchRecord(String id, PatchRecordRequest request) {
        return this.rawClient.patchRecord(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> patchRecord(
            String id, PatchRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .patchRecord(id, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * A LookupRecordsRequest is required, since no overload exists without one. The future carries
     * one RecordLookupPage.
     */
    public CompletableFuture<RecordLookupPage> lookupRecords(LookupRecordsRequest request) {
        return this.rawClient.lookupRecords(request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordLookupPage> lookupRecords(
            LookupRecordsRequest request, RequestOptions requestOptions) {
        return this.rawClient.lookupRecords(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Takes a RecordLookupRequest rather than a LookupRecordsRequest and calls the raw client's
     * separate lookupRecordsByBody. It still yields the same RecordLookupPage type as
     * lookupRecords.
     */
    public CompletableFuture<RecordLookupPage> lookupRecordsByBody(RecordLookupRequest request) {
        return this.rawClient.lookupRecordsByBody(request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordLookupPage> lookupRecordsByBody(
            RecordLookupRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .lookupRecordsByBody(request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Returns the same RecordResponse type as getRecord, but goes through the raw client's
     * separate tombstone call for the given id.
     */
    public CompletableFuture<RecordResponse> getRecordTombstone(String id) {
        return this.rawClient.getRecordTombstone(id).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> getRecordTombstone(
            String id, RequestOptions requestOptions) {
        return this.rawClient.getRecordTombstone(id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> getRecordTombstone(
            String id, GetRecordTombstoneRequest request) {
        return this.rawClient.getRecordTombstone(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<RecordResponse> getRecordTombstone(
            String id, GetRecordTombstoneRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .getRecordTombstone(id, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Each call yields one ModelDataVersionPage for the record id. No further pages are requested
     * here.
     */
    public CompletableFuture<ModelDataVersionPage> getRecordVersions(String id) {
        return this.rawClient.getRecordVersions(id).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getRecordVersions(
            String id, RequestOptions requestOptions) {
        return this.rawClient.getRecordVersions(id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getRecordVersions(
            String id, GetRecordVersionsRequest request) {
        return this.rawClient.getRecordVersions(id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getRecordVersions(
            String id, GetRecordVersionsRequest request, RequestOptions requestOptions) {
        return this.rawClient
                .getRecordVersions(id, request, requestOptions)
                .thenApply(response -> response.body());
    }
}
