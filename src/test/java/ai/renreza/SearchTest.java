/*
 * Exercises the search resource with three kinds of test. One is a content search whose filters
 * mix a plain equality value with $-operator conditions. Another is the 400 for an empty query,
 * from both clients. The last is a round trip of FilterValue and Scalar through the shared JSON
 * mapper. Request bodies are compared as JSON trees, except in the round-trip test, which compares
 * exact text, so there key order and number form matter.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ai.renreza.core.ObjectMappers;
import ai.renreza.errors.BadRequestError;
import ai.renreza.resources.search.requests.SearchRequest;
import ai.renreza.types.FilterCondition;
import ai.renreza.types.FilterValue;
import ai.renreza.types.Scalar;
import ai.renreza.types.SearchResponse;
import ai.renreza.types.SearchResultSourceType;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletionException;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class SearchTest extends MockServerTest {
    /**
     * Canned answer; its integer score 2 is read back as the double 2.0, and GenericRecord maps to
     * GENERIC_RECORD.
     */
    private static final String RESULTS = "{\"results\":[{\"documentId\":\"r2\",\"externalId\":\"n2\",\"score\":2,"
            + "\"sourceType\":\"GenericRecord\",\"metadata\":{\"priority\":7}}],\"totalResults\":3,\"hasMore\":true}";

    @Test
    void searchesContentWithFiltersAndPaging() throws Exception {
        respond(200, RESULTS);
        // LinkedHashMap keeps the filters in insertion order.
        Map<String, FilterValue> filters = new LinkedHashMap<>();
        filters.put("status", FilterValue.of("open"));
        // The integer scalars 4 and 9 are written as 4.0 and 9.0, as the expected body shows, and
        // each condition key carries a $ prefix.
        filters.put("priority", FilterValue.of(FilterCondition.builder().gte(Scalar.of(4)).lt(Scalar.of(9)).build()));
        filters.put("typeName", FilterValue.of(FilterCondition.builder()
                .in(Arrays.asList(Scalar.of("note"), Scalar.of("task"))).build()));

        SearchResponse response = client.search().content(
                SearchRequest.builder().query("report").limit(1).offset(1).filters(filters).build());

        RecordedRequest request = taken();
        assertEquals("POST /v1/search", request.getMethod() + " " + request.getPath());
        // status as a bare string is an equality filter; priority and typeName are objects of
        // operators.
        assertEquals(json("{\"query\":\"report\",\"limit\":1,\"offset\":1,\"filters\":{\"status\":\"open\","
                + "\"priority\":{\"$gte\":4.0,\"$lt\":9.0},\"typeName\":{\"$in\":[\"note\",\"task\"]}}}"),
                body(request));
        assertEquals(3, response.getTotalResults().get());
        assertEquals(true, response.getHasMore().get());
        assertEquals("n2", response.getResults().get().get(0).getExternalId().get());
        assertEquals(2.0, response.getResults().get().get(0).getScore().get());
        assertEquals(SearchResultSourceType.GENERIC_RECORD, response.getResults().get().get(0).getSourceType().get());
    }

    @Test
    void emptyQueryIsABadRequest() throws Exception {
        respond(400, "{\"status\":400,\"message\":\"query is required\"}");

        // The empty query is still sent, and the 400 answer surfaces as BadRequestError.
        BadRequestError e = assertThrows(
                BadRequestError.class, () -> client.search().content(SearchRequest.builder().query("").build()));
        assertEquals(400, e.statusCode());
        // The unset limit, offset and filters are left out of the body.
        assertEquals(json("{\"query\":\"\"}"), body(taken()));
    }

    @Test
    void asyncFacadeSearchesAndFails() throws Exception {
        respond(200, RESULTS);
        respond(400, "{\"message\":\"query is required\"}");

        SearchResponse response = asyncClient.search().content(SearchRequest.builder().query("report").build()).join();
        // The second call takes the queued 400, and join wraps the BadRequestError in
        // CompletionException.
        CompletionException e = assertThrows(CompletionException.class,
                () -> asyncClient.search().content(SearchRequest.builder().query("").build()).join());

        // Only the first request is taken and checked here.
        assertEquals("/v1/search", taken().getPath());
        assertEquals(3, response.getTotalResults().get());
        assertInstanceOf(BadRequestError.class, e.getCause());
    }

    @Test
    void filterValueAndScalarReadAndWriteJson() throws Exception {
        Map<String, FilterValue> filters = new LinkedHashMap<>();
        filters.put("s", FilterValue.of("a"));
        filters.put("n", FilterValue.of(2.5));
        filters.put("b", FilterValue.of(true));
        filters.put("c", FilterValue.of(FilterCondition.builder()
                .ne(Scalar.of("x")).nin(Arrays.asList(Scalar.of(1), Scalar.of(false))).build()));
        // Compared as exact text below, so this fixes the key order, writes 1 as 1.0 and keeps 2.5
        // as is.
        String text = "{\"s\":\"a\",\"n\":2.5,\"b\":true,\"c\":{\"$ne\":\"x\",\"$nin\":[1.0,false]}}";

        assertEquals(text, ObjectMappers.JSON_MAPPER.writeValueAsString(filters));
        Map<String, FilterValue> read =
                ObjectMappers.JSON_MAPPER.readValue(text, new TypeReference<Map<String, FilterValue>>() {});
        // Reading the text back gives values equal to the ones built, so each form survives the
        // round trip.
        assertEquals(filters, read);
        // The visitor has one method per form, and a JSON object takes the FilterCondition branch.
        assertEquals("condition", read.get("c").visit(new FilterValue.Visitor<String>() {
            public String visit(String value) {
                return "string";
            }

            public String visit(double value) {
                return "number";
            }

            public String visit(boolean value) {
                return "boolean";
            }

            public String visit(FilterCondition value) {
                return "condition";
            }
        }));
        // A bare JSON number reads as a Scalar equal to Scalar.of(3).
        assertEquals(Scalar.of(3), ObjectMappers.JSON_MAPPER.readValue("3", Scalar.class));
        // An array is none of the forms a FilterValue takes, so reading fails; likewise an empty
        // object is no Scalar.
        assertThrows(JsonMappingException.class, () -> ObjectMappers.JSON_MAPPER.readValue("[1]", FilterValue.class));
        assertThrows(JsonMappingException.class, () -> ObjectMappers.JSON_MAPPER.readValue("{}", Scalar.class));
    }
}
