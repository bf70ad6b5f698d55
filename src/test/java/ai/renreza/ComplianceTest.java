/*
 * Checks the compliance calls of the sync and async clients against a local mock HTTP server. Each
 * test lines up canned replies, makes client calls, then reads the recorded requests back in send
 * order to check the method, path, headers and JSON body. MockWebServer answers queued responses
 * first in, first out, so replies must be queued in the same order as the client calls they
 * answer. The tests also fix how HTTP errors, a per-call timeout and a refused connection surface
 * as exceptions. The last test checks how the three-state Nullable field serializes.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ai.renreza.core.Nullable;
import ai.renreza.core.ObjectMappers;
import ai.renreza.core.RenrezaApiApiException;
import ai.renreza.core.RenrezaApiException;
import ai.renreza.core.RenrezaApiHttpResponse;
import ai.renreza.core.RequestOptions;
import ai.renreza.errors.NotFoundError;
import ai.renreza.resources.compliance.requests.ErasureRequest;
import ai.renreza.resources.compliance.requests.ExportRequest;
import ai.renreza.resources.compliance.types.ExportRequestScope;
import ai.renreza.types.ErasureRequestResponse;
import ai.renreza.types.ErasureRequestResponseStatus;
import ai.renreza.types.ExportRequestResponse;
import ai.renreza.types.ScopedKeyPage;
import java.util.Collections;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class ComplianceTest extends MockServerTest {
    /**
     * Shared erasure reply. The create and fetch test compares its two results for equality, so
     * both calls must be answered with this same JSON.
     */
    private static final String ERASURE = "{\"requestId\":\"e1\",\"status\":\"completed\",\"subjectId\":\"u1\"}";

    @Test
    void everyCallCarriesTokenAndRequestOptions() throws Exception {
        // Queued with server.enqueue instead of respond so that an extra response header can be
        // attached, which the raw-response call must then expose.
        server.enqueue(new MockResponse().setBody("{\"exportJobId\":\"x1\"}").addHeader("X-Request-Id", "r-9"));
        // Per-call options. The extra header and query parameter must be merged into the outgoing
        // request on top of the client's own bearer token.
        RequestOptions options = RequestOptions.builder()
                .addHeader("X-Trace", "t-1")
                .addQueryParameter("dryRun", "true")
                .timeout(5)
                .build();

        RenrezaApiHttpResponse<ExportRequestResponse> response =
                client.compliance().withRawResponse().getExport("x1", options);

        RecordedRequest request = taken();
        assertEquals("GET", request.getMethod());
        // getExport takes no query arguments, so dryRun=true in the recorded path can only come
        // from the RequestOptions query parameter.
        assertEquals("/v1/admin/export/x1?dryRun=true", request.getPath());
        assertEquals("Bearer test-token", request.getHeader("Authorization"));
        assertEquals("t-1", request.getHeader("X-Trace"));
        assertEquals("x1", response.body().getExportJobId().get());
        // Response headers come back as a list of values per name, hence the comparison with a
        // singleton list.
        assertEquals(Collections.singletonList("r-9"), response.headers().get("X-Request-Id"));
    }

    @Test
    void requestTimeoutEndsASlowCall() {
        // The headers are held back for 3 seconds, so the per-call timeout of 1 must expire first
        // and the call fails before any reply is read.
        server.enqueue(new MockResponse().setBody(ERASURE).setHeadersDelay(3, TimeUnit.SECONDS));

        RenrezaApiException e = assertThrows(RenrezaApiException.class, () -> client.compliance()
                .getErasureRequest("e1", RequestOptions.builder().timeout(1).build()));
        // The timeout is not thrown bare: it arrives as the cause of the client exception, as an
        // InterruptedIOException, the superclass of SocketTimeoutException.
        assertInstanceOf(java.io.InterruptedIOException.class, e.getCause());
    }

    @Test
    void createsAndFetchesErasureRequests() throws Exception {
        // Two replies, one for the sync create and one for the async fetch that follows it.
        respond(200, ERASURE);
        respond(200, ERASURE);

        ErasureRequestResponse created = client.compliance()
                .createErasureRequest(ErasureRequest.builder().subjectType("user").subjectId("u1").build());
        // join blocks until the async reply is decoded, so both results exist before the recorded
        // requests are checked.
        ErasureRequestResponse fetched = asyncClient.compliance().getErasureRequest("e1").join();

        RecordedRequest create = taken();
        assertEquals("POST", create.getMethod());
        assertEquals("/v1/erasure-requests", create.getPath());
        // Compared through the json and body helpers rather than as raw text, unlike the
        // empty-body check in the export test.
        assertEquals(json("{\"subjectType\":\"user\",\"subjectId\":\"u1\"}"), body(create));
        assertEquals(ErasureRequestResponseStatus.COMPLETED, created.getStatus().get());
        assertEquals("/v1/erasure-requests/e1", taken().getPath());
        // Equal results show that the sync and async facades decode the same JSON into equal
        // values.
        assertEquals(created, fetched);
    }

    @Test
    void createsAndFetchesExports() throws Exception {
        // Four identical replies, one per call below: a sync create with no arguments, an async
        // create with a request, then a sync fetch and an async fetch.
        for (int i = 0; i < 4; i++) {
            respond(200, "{\"exportJobId\":\"x1\",\"status\":\"accepted\"}");
        }

        client.compliance().createExport();
        asyncClient.compliance()
                .createExport(ExportRequest.builder().scope(ExportRequestScope.SUBJECT).subjectId("u1").build())
                .join();
        ExportRequestResponse sync = client.compliance().getExport("x1");
        ExportRequestResponse async = asyncClient.compliance().getExport("x1").join();

        RecordedRequest empty = taken();
        assertEquals("POST", empty.getMethod());
        assertEquals("/v1/admin/export", empty.getPath());
        // createExport with no arguments still sends a body, the literal empty object, checked
        // here as raw text.
        assertEquals("{}", empty.getBody().readUtf8());
        // The SUBJECT scope enum is written as its lowercase wire value "subject".
        assertEquals(json("{\"scope\":\"subject\",\"subjectId\":\"u1\"}"), body(taken()));
        assertEquals("/v1/admin/export/x1", taken().getPath());
        assertEquals("x1", sync.getExportJobId().get());
        assertEquals(sync, async);
    }

    @Test
    void errorsBecomeTypedOrGenericExceptions() {
        // A 404 with a JSON body maps to the typed NotFoundError, and body() returns that JSON
        // decoded into a map.
        respond(404, "{\"message\":\"gone\"}");
        NotFoundError notFound = assertThrows(NotFoundError.class, () -> client.compliance().getErasureRequest("e1"));
        assertEquals(Collections.singletonMap("message", "gone"), notFound.body());

        respond(500, "{\"message\":\"boom\"}");
        // assertThrows also accepts subtypes, so this proves only that a 500 raises at least a
        // RenrezaApiApiException that keeps the status code.
        RenrezaApiApiException unmapped =
                assertThrows(RenrezaApiApiException.class, () -> client.compliance().getExport("x1"));
        assertEquals(500, unmapped.statusCode());

        respond(404, "not json");
        // A 404 whose body is not JSON still raises an exception, and the raw text is kept as its
        // body.
        RenrezaApiApiException plain =
                assertThrows(RenrezaApiApiException.class, () -> client.compliance().getErasureRequest("e1"));
        assertEquals(404, plain.statusCode());
        assertEquals("not json", plain.body());

        respond(404, "{}");
        // On the async path, join wraps the failure in a CompletionException with the
        // NotFoundError as its cause. An empty JSON object is enough for the typed mapping.
        CompletionException async = assertThrows(
                CompletionException.class, () -> asyncClient.compliance().getErasureRequest("e1").join());
        assertInstanceOf(NotFoundError.class, async.getCause());
    }

    @Test
    void refusedConnectionIsANetworkError() throws Exception {
        // Once the server is shut down, connections to its port are refused. The sync call reports
        // this as a RenrezaApiException wrapping the IOException.
        server.shutdown();

        RenrezaApiException e = assertThrows(RenrezaApiException.class, () -> client.compliance().createExport());
        assertInstanceOf(java.io.IOException.class, e.getCause());
        CompletionException async =
                assertThrows(CompletionException.class, () -> asyncClient.compliance().createExport().join());
        // Async failures are wrapped only once by join: the cause is the client exception, not the
        // raw IOException.
        assertInstanceOf(RenrezaApiException.class, async.getCause());
    }

    @Test
    void nullableFieldHasThreeStates() throws Exception {
        // Nullable keeps three states apart: empty leaves the key out, ofNull writes an explicit
        // null, and of writes the value.
        assertEquals("{}", ObjectMappers.JSON_MAPPER.writeValueAsString(
                ScopedKeyPage.builder().nextCursor(Nullable.<String>empty()).build()));
        assertEquals("{\"nextCursor\":null}", ObjectMappers.JSON_MAPPER.writeValueAsString(
                ScopedKeyPage.builder().nextCursor(Nullable.<String>ofNull()).build()));
        assertEquals("{\"nextCursor\":\"c2\"}", ObjectMappers.JSON_MAPPER.writeValueAsString(
                ScopedKeyPage.builder().nextCursor(Nullable.of("c2")).build()));
    }
}
