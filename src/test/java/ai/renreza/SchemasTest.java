/*
 * Checks the schemas resource of the sync and async clients against queued server answers. It
 * verifies each call's method, path and JSON body in the order sent, and the values decoded from
 * the answers. A separate test checks that a page built with an explicit null cursor survives a
 * builder copy unchanged.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ai.renreza.core.Nullable;
import ai.renreza.resources.schemas.requests.CreateSchemaRequest;
import ai.renreza.resources.schemas.requests.GetSchemaVersionsRequest;
import ai.renreza.resources.schemas.requests.ListSchemasRequest;
import ai.renreza.resources.schemas.requests.UpdateSchemaRequest;
import ai.renreza.types.FieldDef;
import ai.renreza.types.FieldDefFieldType;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.RenderHintDef;
import ai.renreza.types.SchemaPage;
import ai.renreza.types.SchemaRequest;
import ai.renreza.types.SchemaResponse;
import java.util.Collections;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class SchemasTest extends MockServerTest {
    private static final String NOTE = "{\"id\":\"s1\",\"typeName\":\"note\",\"displayName\":\"Note\","
            + "\"fields\":[{\"fieldId\":\"title\",\"fieldType\":\"string\",\"required\":true}],"
            + "\"renderHints\":{\"title\":{\"widget\":\"text\"}}}";

    /**
     * The renderHints values are built with additionalProperty, so widget ends up as a plain key
     * inside each hint, as in the expected JSON.
     */
    private static final SchemaRequest NOTE_REQUEST = SchemaRequest.builder()
            .typeName("note")
            .displayName("Note")
            .fields(Collections.singletonList(FieldDef.builder()
                    .fieldId("title").fieldType(FieldDefFieldType.STRING).required(true).build()))
            .renderHints(Collections.singletonMap(
                    "title", RenderHintDef.builder().additionalProperty("widget", "text").build()))
            .build();

    @Test
    void keepsSchemas() throws Exception {
        // Five NOTE answers cover the two creates, the two gets and the update; the 204 that
        // follows answers deleteSchema, and then come the list and versions pages.
        for (int i = 0; i < 5; i++) {
            respond(200, NOTE);
        }
        respond(204, "");
        respond(200, "{\"data\":[" + NOTE + "],\"nextCursor\":\"s2\"}");
        respond(200, "{\"data\":[{\"id\":\"s1\",\"changeType\":\"UPDATE\",\"previousVersion\":1}]}");

        SchemaResponse created = client.schemas().createSchema(NOTE_REQUEST);
        client.schemas().createSchema(CreateSchemaRequest.builder().body(NOTE_REQUEST).build());
        SchemaResponse byId = client.schemas().getSchema("s1");
        // The path slot also takes the type name, here note instead of the id s1.
        client.schemas().getSchema("note");
        client.schemas().updateSchema("s1", UpdateSchemaRequest.builder().body(NOTE_REQUEST).build());
        client.schemas().deleteSchema("s1");
        SchemaPage page =
                client.schemas().listSchemas(ListSchemasRequest.builder().surface("records").limit(1L).build());
        ModelDataVersionPage versions = client.schemas()
                .getSchemaVersions("s1", GetSchemaVersionsRequest.builder().startFrom("v0").build());

        // allowedSurfaces is never set on NOTE_REQUEST, yet the sent body holds it as an empty
        // list, so the client writes that field even when it is unset.
        String noteJson = "{\"typeName\":\"note\",\"displayName\":\"Note\",\"allowedSurfaces\":[],"
                + "\"fields\":[{\"fieldId\":\"title\",\"fieldType\":\"string\",\"required\":true}],"
                + "\"renderHints\":{\"title\":{\"widget\":\"text\"}}}";
        // Both create forms, the plain request and the wrapper with a body, send the same body to
        // the same path.
        for (int i = 0; i < 2; i++) {
            RecordedRequest create = taken();
            assertEquals("POST", create.getMethod());
            assertEquals("/v1/schemas", create.getPath());
            assertEquals(json(noteJson), body(create));
        }
        assertEquals("/v1/schemas/s1", taken().getPath());
        assertEquals("/v1/schemas/note", taken().getPath());
        RecordedRequest update = taken();
        assertEquals("PUT /v1/schemas/s1", update.getMethod() + " " + update.getPath());
        assertEquals(json(noteJson), body(update));
        RecordedRequest delete = taken();
        assertEquals("DELETE /v1/schemas/s1", delete.getMethod() + " " + delete.getPath());
        assertEquals("/v1/schemas?surface=records&limit=1", taken().getPath());
        assertEquals("/v1/schemas/s1/versions?startFrom=v0", taken().getPath());

        assertEquals("s1", created.getId().get());
        // The fields and renderHints decoded from NOTE equal the ones built for the request, so
        // these types compare by value.
        assertEquals(NOTE_REQUEST.getFields(), created.getFields());
        assertEquals(NOTE_REQUEST.getRenderHints(), created.getRenderHints());
        assertEquals(created, byId);
        assertEquals(Collections.singletonList(created), page.getData().get());
        assertEquals("s2", page.getNextCursor().get());
        // previousVersion 1 in the answer reads as the long 1L.
        assertEquals(1L, versions.getData().get().get(0).getPreviousVersion().get());
    }

    @Test
    void aLastPageWithAnExplicitNullCursorEqualsItsCopy() {
        // The cursor is given as an explicit null rather than left unset; the copy made with from
        // must keep that state for equality to hold.
        SchemaPage last = SchemaPage.builder().nextCursor(Nullable.<String>ofNull()).build();

        assertEquals(last, SchemaPage.builder().from(last).build());
    }

    @Test
    void asyncFacadeKeepsSchemas() throws Exception {
        respond(200, NOTE);
        respond(204, "");

        SchemaResponse created = asyncClient.schemas().createSchema(NOTE_REQUEST).join();
        // The 204 answer completes the delete future with null, as asserted below.
        Void deleted = asyncClient.schemas().deleteSchema("s1").join();

        RecordedRequest create = taken();
        assertEquals("POST /v1/schemas", create.getMethod() + " " + create.getPath());
        RecordedRequest delete = taken();
        assertEquals("DELETE /v1/schemas/s1", delete.getMethod() + " " + delete.getPath());
        assertEquals("Note", created.getDisplayName().get());
        assertNull(deleted);
    }
}
