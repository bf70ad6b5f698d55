/*
 * Drives the records resource of both clients against canned server answers. For each request the
 * clients sent, it checks the method, the path with its query string and the JSON body, in order,
 * and then the values decoded from the answers. Each test queues its answers up front in the same
 * order as its calls, since the mock server replies first in, first out. The tests cover
 * single-record create, fetch, update, patch, delete, tombstone, listing and versions; lookups by
 * query and by body; the three batch calls; a 404 mapped to NotFoundError; and the async facade,
 * whose failures arrive wrapped in CompletionException.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ai.renreza.errors.NotFoundError;
import ai.renreza.resources.records.requests.BatchGetRequest;
import ai.renreza.resources.records.requests.BatchLookupRequest;
import ai.renreza.resources.records.requests.BatchWriteRequest;
import ai.renreza.resources.records.requests.CreateRecordRequest;
import ai.renreza.resources.records.requests.GetRecordVersionsRequest;
import ai.renreza.resources.records.requests.ListRecordsRequest;
import ai.renreza.resources.records.requests.LookupRecordsRequest;
import ai.renreza.resources.records.requests.PatchRecordRequest;
import ai.renreza.resources.records.requests.RecordLookupRequest;
import ai.renreza.resources.records.types.BatchWriteRequestAtomicity;
import ai.renreza.types.BatchGetResponse;
import ai.renreza.types.BatchLookupInput;
import ai.renreza.types.BatchLookupResponse;
import ai.renreza.types.BatchLookupResultStatus;
import ai.renreza.types.BatchWriteResponse;
import ai.renreza.types.BatchWriteResultStatus;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.RecordLookupPage;
import ai.renreza.types.RecordPage;
import ai.renreza.types.RecordRequest;
import ai.renreza.types.RecordRequestIndexMode;
import ai.renreza.types.RecordResponse;
import ai.renreza.types.RecordResponseIndexStatus;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletionException;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class RecordsTest extends MockServerTest {
    /**
     * Canned answer reused by many calls; it holds every field the assertions read, with version 2
     * and created true.
     */
    private static final String RECORD = "{\"id\":\"r1\",\"typeName\":\"order\",\"payload\":{\"sku\":\"A-1\"},"
            + "\"indexMode\":\"TEXT\",\"indexStatus\":\"INDEXED\",\"version\":2,\"created\":true}";

    private static final RecordRequest ORDER = RecordRequest.builder()
            .typeName("order")
            .payload(Collections.<String, Object>singletonMap("sku", "A-1"))
            .indexMode(RecordRequestIndexMode.TEXT)
            .build();

    /**
     * The exact JSON tree ORDER must serialize to; trees are compared whole, so any extra field
     * the client wrote would fail the checks.
     */
    private static final String ORDER_JSON =
            "{\"typeName\":\"order\",\"payload\":{\"sku\":\"A-1\"},\"indexMode\":\"TEXT\"}";

    /**
     * Takes the next recorded request, so calls to it must follow the order the client calls were
     * made; the path includes the query string.
     */
    private RecordedRequest expect(String method, String path) throws InterruptedException {
        RecordedRequest request = taken();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        return request;
    }

    @Test
    void keepsRecords() throws Exception {
        // Six answers for the first six calls below, in order: the fifth (i == 4) is the empty 204
        // that deleteRecord receives, and every other one is RECORD.
        for (int i = 0; i < 6; i++) {
            respond(i == 4 ? 204 : 200, i == 4 ? "" : RECORD);
        }
        respond(200, "{\"data\":[" + RECORD + "],\"nextCursor\":\"r2\"}");
        // An explicit null nextCursor, which the test expects to read back as an absent value.
        respond(200, "{\"data\":[{\"id\":\"r1\",\"changeType\":\"UPDATE\"}],\"nextCursor\":null}");

        RecordResponse created = client.records().createRecord(ORDER);
        client.records().createRecord(CreateRecordRequest.builder().body(ORDER).upsert(true).allowClear(false).build());
        RecordResponse fetched = client.records().getRecord("r1");
        client.records().updateRecord("r1", ORDER);
        client.records().deleteRecord("r1");
        RecordResponse tombstone = client.records().getRecordTombstone("r1");
        RecordPage page = client.records().listRecords(
                ListRecordsRequest.builder().type("order").userId("u1").limit(1L).build());
        ModelDataVersionPage versions =
                client.records().getRecordVersions("r1", GetRecordVersionsRequest.builder().startFrom("1").build());

        assertEquals(json(ORDER_JSON), body(expect("POST", "/v1/records")));
        // The upsert options travel only in the query string; the body stays ORDER unchanged.
        assertEquals(json(ORDER_JSON), body(expect("POST", "/v1/records?upsert=true&allowClear=false")));
        // A GET carries no body.
        assertEquals("", expect("GET", "/v1/records/r1").getBody().readUtf8());
        assertEquals(json(ORDER_JSON), body(expect("PUT", "/v1/records/r1")));
        expect("DELETE", "/v1/records/r1");
        expect("GET", "/v1/records/r1/tombstone");
        // The long limit 1L appears in the query as 1, with type, userId and limit in this fixed
        // order.
        expect("GET", "/v1/records?type=order&userId=u1&limit=1");
        expect("GET", "/v1/records/r1/versions?startFrom=1");
        assertEquals("r1", created.getId().get());
        assertEquals(RecordResponseIndexStatus.INDEXED, fetched.getIndexStatus().get());
        assertEquals(RecordRequestIndexMode.TEXT, fetched.getIndexMode().get());
        assertEquals(2L, fetched.getVersion().get());
        assertEquals("A-1", tombstone.getPayload().get().get("sku"));
        // The listed record and the created one decode from the same RECORD text, so they compare
        // equal by value.
        assertEquals(created, page.getData().get().get(0));
        assertEquals("r2", page.getNextCursor().get());
        assertEquals(1L, versions.getData().get().size());
        assertEquals(false, versions.getNextCursor().isPresent());

        // Queued only now, after the earlier requests were taken, so it answers the patch call
        // alone.
        respond(200, RECORD);
        client.records().patchRecord("r1", PatchRecordRequest.builder()
                .body(RecordRequest.builder().status("archived").build()).build());
        // Only status was set on the builder, so the sent body holds that one field.
        assertEquals(json("{\"status\":\"archived\"}"), body(expect("PATCH", "/v1/records/r1")));
    }

    @Test
    void looksRecordsUpByQueryAndByBody() throws Exception {
        respond(200, "{\"data\":[" + RECORD + "],\"nextCursor\":null}");
        // This page omits nextCursor altogether.
        respond(200, "{\"data\":[" + RECORD + "]}");

        RecordLookupPage byQuery = client.records().lookupRecords(LookupRecordsRequest.builder()
                .type("order").field("sku").values(Arrays.asList("A-1", "B-2")).limit(10L).build());
        RecordLookupPage byBody = client.records().lookupRecordsByBody(
                RecordLookupRequest.builder().type("order").field("sku").prefix("A").limit(5).build());

        // The values list becomes a repeated values parameter, one per element, in list order.
        RecordedRequest query = expect("GET", "/v1/records/lookup?type=order&field=sku&values=A-1&values=B-2&limit=10");
        // The query form sends no body at all.
        assertEquals(0L, query.getBodySize());
        // The body form's int limit 5 is written as a plain JSON number.
        assertEquals(json("{\"type\":\"order\",\"field\":\"sku\",\"prefix\":\"A\",\"limit\":5}"),
                body(expect("POST", "/v1/records/lookup")));
        assertEquals("r1", byQuery.getData().get().get(0).getId().get());
        // Both answers list the same RECORD, so the decoded lists are equal.
        assertEquals(byQuery.getData(), byBody.getData());
    }

    @Test
    void writesGetsAndLooksUpInBatches() throws Exception {
        // Two results, one per item sent: the first is created and has an id, the second is
        // invalid and has no id.
        respond(200, "{\"results\":[{\"id\":\"r1\",\"status\":\"created\"},{\"status\":\"invalid\"}],"
                + "\"succeeded\":1,\"failed\":1}");
        respond(200, "{\"data\":[" + RECORD + "]}");
        respond(200, "{\"results\":[{\"ref\":\"a\",\"status\":\"resolved\",\"data\":[" + RECORD + "]},"
                + "{\"ref\":\"b\",\"status\":\"not_found\",\"data\":[]}]}");

        // The second item is an empty RecordRequest, which serializes to {} as the expected body
        // below shows.
        BatchWriteResponse written = client.records().batchWriteRecords(BatchWriteRequest.builder()
                .atomicity(BatchWriteRequestAtomicity.BEST_EFFORT)
                .items(Arrays.asList(ORDER, RecordRequest.builder().build()))
                .build());
        BatchGetResponse got = client.records().batchGetRecords(
                BatchGetRequest.builder().ids(Arrays.asList("r1", "r9")).build());
        BatchLookupResponse looked = client.records().batchLookupRecords(BatchLookupRequest.builder()
                .requests(Arrays.asList(
                        BatchLookupInput.builder().ref("a").type("order").field("sku").value("A-1").build(),
                        BatchLookupInput.builder().ref("b").type("order").field("sku").value("Z").build()))
                .build());

        // The BEST_EFFORT constant is written as best_effort.
        assertEquals(json("{\"atomicity\":\"best_effort\",\"items\":[" + ORDER_JSON + ",{}]}"),
                body(expect("POST", "/v1/records/batch-write")));
        assertEquals(json("{\"ids\":[\"r1\",\"r9\"]}"), body(expect("POST", "/v1/records/batch-get")));
        assertEquals(json("{\"requests\":[{\"ref\":\"a\",\"type\":\"order\",\"field\":\"sku\",\"value\":\"A-1\"},"
                        + "{\"ref\":\"b\",\"type\":\"order\",\"field\":\"sku\",\"value\":\"Z\"}]}"),
                body(expect("POST", "/v1/records/batch-lookup")));
        assertEquals("r1", written.getResults().get().get(0).getId().get());
        assertEquals(BatchWriteResultStatus.CREATED, written.getResults().get().get(0).getStatus().get());
        // The second result has no id, so only its status is read.
        assertEquals(BatchWriteResultStatus.INVALID, written.getResults().get().get(1).getStatus().get());
        assertEquals(1, written.getFailed().get());
        assertEquals("r1", got.getData().get().get(0).getId().get());
        assertEquals("b", looked.getResults().get().get(1).getRef().get());
        assertEquals(BatchLookupResultStatus.NOT_FOUND, looked.getResults().get().get(1).getStatus().get());
        // The resolved lookup's data and the batch-get data both decode from RECORD, so they are
        // equal.
        assertEquals(got.getData(), looked.getResults().get().get(0).getData());
    }

    @Test
    void unknownRecordIsNotFound() throws Exception {
        // A 404 answer whose JSON body the error must expose as a map.
        respond(404, "{\"message\":\"/v1/records/nope not found\"}");

        NotFoundError e = assertThrows(NotFoundError.class, () -> client.records().getRecord("nope"));

        assertEquals(404, e.statusCode());
        assertEquals(Collections.singletonMap("message", "/v1/records/nope not found"), e.body());
        // The failed request still reached the server with the expected path.
        expect("GET", "/v1/records/nope");
    }

    @Test
    void asyncFacadeKeepsAndDeletesRecords() throws Exception {
        // Answers for create, delete (204, empty) and the failing get, in that order.
        respond(200, RECORD);
        respond(204, "");
        respond(404, "{}");

        RecordResponse created = asyncClient.records().createRecord(ORDER).join();
        // A 204 completes the delete future with null.
        assertNull(asyncClient.records().deleteRecord("r1").join());
        // join wraps the failure in CompletionException; the NotFoundError is its cause, checked
        // below.
        CompletionException e = assertThrows(
                CompletionException.class, () -> asyncClient.records().getRecord("r1").join());

        assertEquals(json(ORDER_JSON), body(expect("POST", "/v1/records")));
        expect("DELETE", "/v1/records/r1");
        expect("GET", "/v1/records/r1");
        assertEquals("r1", created.getId().get());
        assertInstanceOf(NotFoundError.class, e.getCause());
    }
}
