/*
 * Offers the record operations as blocking calls that return just the response body, handing each
 * one to a single RawRecordsClient built from the given ClientOptions. Each operation passes its
 * arguments unchanged to the raw client's same-named overload and calls body() on the result, so
 * HTTP metadata is reachable only through withRawResponse. Overloads mirror the raw client, with
 * or without a request object and with or without RequestOptions. None of the methods catch
 * anything, so any exception from the raw call or from body() passes straight out to the caller.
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

public class RecordsClient {
    /**
     * Protected so a subclass can reach the configuration the raw client was built from.
     */
    protected final ClientOptions clientOptions;

    /**
     * The single raw client every method calls. It is final, so it is the same object for the life
     * of this instance.
     */
    private final RawRecordsClient rawClient;

    public RecordsClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // Created here from the given options, so this wrapper and its raw client always share one
        // configuration.
        this.rawClient = new RawRecordsClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawRecordsClient withRawResponse() {
        // Returns the held instance rather than a new one. Calls made through it use the same raw
        // client as the body-only methods.
        return this.rawClient;
    }

    /**
     * Blocks until the raw call returns. body() is reached only if that call returned normally.
     */
    public BatchGetResponse batchGetRecords() {
        return this.rawClient.batchGetRecords().body();
    }

    /**
     * Passes RequestOptions through without a request object, so what is sent in that case is
     * decided by the raw overload.
     */
    public BatchGetResponse batchGetRecords(RequestOptions requestOptions) {
        return this.rawClient.batchGetRecords(requestOptions).body();
    }

    public BatchGetResponse batchGetRecords(BatchGetRequest request) {
        return this.rawClient.batchGetRecords(request).body();
    }

    public BatchGetResponse batchGetRecords(BatchGetRequest request, RequestOptions requestOptions) {
        return this.rawClient.batchGetRecords(request, requestOptions).body();
    }

    /**
     * Same delegation pattern as batchGetRecords, returning the BatchLookupResponse body.
     */
    public BatchLookupResponse batchLookupRecords() {
        return this.rawClient.batchLookupRecords().body();
    }

    public BatchLookupResponse batchLookupRecords(RequestOptions requestOptions) {
        return this.rawClient.batchLookupRecords(requestOptions).body();
    }

    public BatchLookupResponse batchLookupRecords(BatchLookupRequest request) {
        return this.rawClient.batchLookupRecords(request).body();
    }

    public BatchLookupResponse batchLookupRecords(
            BatchLookupRequest request, RequestOptions requestOptions) {
        return this.rawClient.batchLookupRecords(request, requestOptions).body();
    }

    /**
     * The result is just the BatchWriteResponse body, so any write outcome has to be read from
     * that object.
     */
    public BatchWriteResponse batchWriteRecords() {
        return this.rawClient.batchWriteRecords().body();
    }

    public BatchWriteResponse batchWriteRecords(RequestOptions requestOptions) {
        return this.rawClient.batchWriteRecords(requestOptions).body();
    }

    public BatchWriteResponse batchWriteRecords(BatchWriteRequest request) {
        return this.rawClient.batchWriteRecords(request).body();
    }

    public BatchWriteResponse batchWriteRecords(BatchWriteRequest request, RequestOptions requestOptions) {
        return this.rawClient.batchWriteRecords(request, requestOptions).body();
    }

    /**
     * Returns one RecordPage per call. Nothing here follows further pages.
     */
    public RecordPage listRecords() {
        return this.rawClient.listRecords().body();
    }

    public RecordPage listRecords(RequestOptions requestOptions) {
        return this.rawClient.listRecords(requestOptions).body();
    }

    public RecordPage listRecords(ListRecordsRequest request) {
        return this.rawClient.listRecords(request).body();
    }

    public RecordPage listRecords(ListRecordsRequest request, RequestOptions requestOptions) {
        return this.rawClient.listRecords(request, requestOptions).body();
    }

    /**
     * Accepts a bare RecordRequest here or a CreateRecordRequest below. Each goes to its own raw
     * overload, and neither is converted into the other.
     */
    public RecordResponse createRecord(RecordRequest body) {
        return this.rawClient.createRecord(body).body();
    }

    public RecordResponse createRecord(RecordRequest body, RequestOptions requestOptions) {
        return this.rawClient.createRecord(body, requestOptions).body();
    }

    public RecordResponse createRecord(CreateRecordRequest request) {
        return this.rawClient.createRecord(request).body();
    }

    public RecordResponse createRecord(CreateRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient.createRecord(request, requestOptions).body();
    }

    /**
     * The id is forwarded as given, with no null or blank check at this level.
     */
    public RecordResponse getRecord(String id) {
        return this.rawClient.getRecord(id).body();
    }

    public RecordResponse getRecord(String id, RequestOptions requestOptions) {
        return this.rawClient.getRecord(id, requestOptions).body();
    }

    public RecordResponse getRecord(String id, GetRecordRequest request) {
        return this.rawClient.getRecord(id, request).body();
    }

    public RecordResponse getRecord(String id, GetRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient.getRecord(id, request, requestOptions).body();
    }

    /**
     * Mirrors createRecord's two input shapes, with the id naming the record to replace.
     */
    public RecordResponse updateRecord(String id, RecordRequest body) {
        return this.rawClient.updateRecord(id, body).body();
    }

    public RecordResponse updateRecord(String id, RecordRequest body, RequestOptions requestOptions) {
        return this.rawClient.updateRecord(id, body, requestOptions).body();
    }

    public RecordResponse updateRecord(String id, UpdateRecordRequest request) {
        return this.rawClient.updateRecord(id, request).body();
    }

    public RecordResponse updateRecord(String id, UpdateRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient.updateRecord(id, request, requestOptions).body();
    }

    /**
     * The Void body is fetched and discarded. Success is signalled only by returning without an
     * exception.
     */
    public void deleteRecord(String id) {
        this.rawClient.deleteRecord(id).body();
    }

    public void deleteRecord(String id, RequestOptions requestOptions) {
        this.rawClient.deleteRecord(id, requestOptions).body();
    }

    public void deleteRecord(String id, DeleteRecordRequest request) {
        this.rawClient.deleteRecord(id, request).body();
    }

    public void deleteRecord(String id, DeleteRecordRequest request, RequestOptions requestOptions) {
        this.rawClient.deleteRecord(id, request, requestOptions).body();
    }

    /**
     * No overload exists without a PatchRecordRequest, so a request object is always required.
     */
    public RecordResponse patchRecord(String id, PatchRecordRequest request) {
        return this.rawClient.patchRecord(id, request).body();
    }

    public RecordResponse patchRecord(String id, PatchRecordRequest request, RequestOptions requestOptions) {
        return this.rawClient.patchRecord(id, request, requestOptions).body();
    }

    /**
     * Requires a LookupRecordsRequest and returns a single RecordLookupPage.
     */
    public RecordLookupPage lookupRecords(LookupRecordsRequest request) {
        return this.rawClient.lookupRecords(request).body();
    }

    public RecordLookupPage lookupRecords(LookupRecordsRequest request, RequestOptions requestOptions) {
        return this.rawClient.lookupRecords(request, requestOptions).body();
    }

    /**
     * Uses the raw client's separate lookupRecordsByBody with a RecordLookupRequest, yet returns
     * the same page type as lookupRecords.
     */
    public RecordLookupPage lookupRecordsByBody(RecordLookupRequest request) {
        return this.rawClient.lookupRecordsByBody(request).body();
    }

    public RecordLookupPage lookupRecordsByBody(RecordLookupRequest request, RequestOptions requestOptions) {
        return this.rawClient.lookupRecordsByBody(request, requestOptions).body();
    }

    /**
     * Returns a RecordResponse like getRecord, but through the raw client's tombstone call.
     */
    public RecordResponse getRecordTombstone(String id) {
        return this.rawClient.getRecordTombstone(id).body();
    }

    public RecordResponse getRecordTombstone(String id, RequestOptions requestOptions) {
        return this.rawClient.getRecordTombstone(id, requestOptions).body();
    }

    public RecordResponse getRecordTombstone(String id, GetRecordTombstoneRequest request) {
        return this.rawClient.getRecordTombstone(id, request).body();
    }

    public RecordResponse getRecordTombstone(
            String id, GetRecordTombstoneRequest request, RequestOptions requestOptions) {
        return this.rawClient.getRecordTombstone(id, request, requestOptions).body();
    }

    /**
     * Returns one ModelDataVersionPage for the id. Further pages are not fetched here.
     */
    public ModelDataVersionPage getRecordVersions(String id) {
        return this.rawClient.getRecordVersions(id).body();
    }

    public ModelDataVersionPage getRecordVersions(String id, RequestOptions requestOptions) {
        return this.rawClient.getRecordVersions(id, requestOptions).body();
    }

    public ModelDataVersionPage getRecordVersions(String id, GetRecordVersionsRequest request) {
        return this.rawClient.getRecordVersions(id, request).body();
    }

    public ModelDataVersionPage getRecordVersions(
            String id, GetRecordVersionsRequest request, RequestOptions requestOptions) {
        return this.rawClient.getRecordVersions(id, request, requestOptions).body();
    }
}
