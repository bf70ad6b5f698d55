/*
 * Checks the document calls: create, upsert, read, update, patch, delete, paging, version history,
 * lookup, upload and content links. Each test first queues the replies the mock server will hand
 * out in order, then makes the client calls, then uses expect to read the recorded requests back
 * in that same order. The assertions cover the method, path, query string and JSON body of each
 * request and the decoded fields of each reply. The last two tests cover the NotFoundError mapping
 * and the async facade, whose failures arrive wrapped by join.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ai.renreza.errors.NotFoundError;
import ai.renreza.resources.documents.requests.DocumentLookupRequest;
import ai.renreza.resources.documents.requests.FileUploadRequest;
import ai.renreza.resources.documents.requests.GetDocumentVersionsRequest;
import ai.renreza.resources.documents.requests.IngestDocumentRequest;
import ai.renreza.resources.documents.requests.ListDocumentsRequest;
import ai.renreza.resources.documents.requests.LookupDocumentsRequest;
import ai.renreza.resources.documents.requests.PatchDocumentRequest;
import ai.renreza.resources.documents.types.LookupDocumentsRequestOrder;
import ai.renreza.types.DocumentLookupPage;
import ai.renreza.types.DocumentPage;
import ai.renreza.types.DocumentRequest;
import ai.renreza.types.DocumentResponse;
import ai.renreza.types.DocumentResponseIndexStatus;
import ai.renreza.types.FileUploadResponse;
import ai.renreza.types.ModelDataVersionPage;
import java.util.concurrent.CompletionException;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class DocumentsTest extends MockServerTest {
    /**
     * Reused for five replies and as the single item of the list reply, so the fetched document
     * and the page entry decode to equal values.
     */
    private static final String DOC = "{\"id\":\"d1\",\"title\":\"Notes\",\"version\":2,\"indexStatus\":\"INDEXED\"}";

    /**
     * Shared request body. Several calls send it, and their recorded bodies must all match the
     * same title-and-text JSON.
     */
    private static final DocumentRequest NOTES = DocumentRequest.builder().title("Notes").text("hi").build();

    /**
     * Takes the next recorded request, checks its method and path, and returns it so the caller
     * can also check the body. Calls must come in the order the requests were sent, or the checks
     * compare the wrong request.
     */
    private RecordedRequest expect(String method, String path) throws InterruptedException {
        RecordedRequest request = taken();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        return request;
    }

    @Test
    void keepsDocuments() throws Exception {
        // Five replies for ingest, ingest with flags, get, update and patch, then the 204 for
        // delete, the page, and the versions: eight replies for eight calls.
        for (int i = 0; i < 5; i++) {
            respond(200, DOC);
        }
        // A 204 with an empty body, because delete has no result to decode.
        respond(204, "");
        respond(200, "{\"data\":[" + DOC + "],\"nextCursor\":\"d2\"}");
        respond(200, "{\"data\":[{\"id\":\"d1\",\"previousVersion\":1}]}");

        DocumentResponse ingested = client.documents().ingestDocument(NOTES);
        // The wrapper splits into the JSON body and query flags. allowClear=false still reaches
        // the query, so a false flag is sent, not dropped. The plain ingest, which sets no flags,
        // has no query string.
        client.documents().ingestDocument(
                IngestDocumentRequest.builder().body(NOTES).upsert(true).allowClear(false).build());
        DocumentResponse fetched = client.documents().getDocument("d1");
        client.documents().updateDocument("d1", NOTES);
        // The patch body has only a title, so only that field is sent, with no text key.
        client.documents().patchDocument("d1",
                PatchDocumentRequest.builder().body(DocumentRequest.builder().title("New").build()).build());
        client.documents().deleteDocument("d1");
        DocumentPage page = client.documents()
                .listDocuments(ListDocumentsRequest.builder().startFrom("d0").limit(1).build());
        ModelDataVersionPage versions = client.documents()
                .getDocumentVersions("d1", GetDocumentVersionsRequest.builder().startFrom("v1").build());

        assertEquals(json("{\"title\":\"Notes\",\"text\":\"hi\"}"), body(expect("POST", "/v1/documents")));
        assertEquals(json("{\"title\":\"Notes\",\"text\":\"hi\"}"),
                body(expect("POST", "/v1/documents?upsert=true&allowClear=false")));
        expect("GET", "/v1/documents/d1");
        assertEquals(json("{\"title\":\"Notes\",\"text\":\"hi\"}"), body(expect("PUT", "/v1/documents/d1")));
        assertEquals(json("{\"title\":\"New\"}"), body(expect("PATCH", "/v1/documents/d1")));
        expect("DELETE", "/v1/documents/d1");
        // Both paging parameters appear in the query, in the order startFrom then limit.
        expect("GET", "/v1/documents?startFrom=d0&limit=1");
        expect("GET", "/v1/documents/d1/versions?startFrom=v1");
        assertEquals("d1", ingested.getId().get());
        assertEquals(DocumentResponseIndexStatus.INDEXED, fetched.getIndexStatus().get());
        // version is read as a long, hence 2L.
        assertEquals(2L, fetched.getVersion().get());
        // A list item decodes to the same type and value as a single fetch of the same JSON.
        assertEquals(fetched, page.getData().get().get(0));
        assertEquals("d2", page.getNextCursor().get());
        // Version entries carry previousVersion, read as a long like version.
        assertEquals(1L, versions.getData().get().get(0).getPreviousVersion().get());
    }

    @Test
    void looksDocumentsUpByExternalId() throws Exception {
        respond(200, "{\"data\":[" + DOC + "]}");
        respond(200, "{\"data\":[]}");

        DocumentLookupPage byQuery = client.documents().lookupDocuments(LookupDocumentsRequest.builder()
                .type("text").field("externalId").value("e 1").limit(5L).order(LookupDocumentsRequestOrder.DESC)
                .build());
        DocumentLookupPage byBody = client.documents().lookupDocumentsByBody(
                DocumentLookupRequest.builder().type("text").field("externalId").prefix("e").limit(5).build());

        // Query values are percent-encoded, so the space in "e 1" becomes %20, and the DESC order
        // enum is sent as lowercase "desc".
        expect("GET", "/v1/documents/lookup?type=text&field=externalId&value=e%201&limit=5&order=desc");
        // The body-based lookup sends a prefix instead of a value, with limit as a JSON number.
        assertEquals(json("{\"type\":\"text\",\"field\":\"externalId\",\"prefix\":\"e\",\"limit\":5}"),
                body(expect("POST", "/v1/documents/lookup")));
        assertEquals("Notes", byQuery.getData().get().get(0).getTitle().get());
        // An empty data array decodes to a present but empty list, not an absent one.
        assertEquals(0, byBody.getData().get().size());
    }

    @Test
    void uploadsAndReadsDocumentContent() throws Exception {
        // Upload reply giving the new document id and a URL to upload the file to.
        respond(200, "{\"documentId\":\"d1\",\"uploadUrl\":\"http://up/d1\",\"expiresAt\":\"2030-01-01T00:00:00Z\"}");
        respond(200, "{\"id\":\"d1\",\"text\":\"hello\"}");
        respond(200, "{\"downloadUrl\":\"http://down/d1\",\"expiresAt\":\"2030-01-01T00:00:00Z\"}");

        FileUploadResponse upload = client.documents().uploadDocument(
                FileUploadRequest.builder().fileName("a.txt").fileType("text/plain").upsert(true).build());
        String text = client.documents().getDocumentText("d1").getText().get();
        String url = client.documents().getDocumentDownloadUrl("d1").getDownloadUrl().get();

        // upsert from FileUploadRequest goes into the query string. Only fileName and fileType are
        // written to the JSON body.
        assertEquals(json("{\"fileName\":\"a.txt\",\"fileType\":\"text/plain\"}"),
                body(expect("POST", "/v1/documents/upload?upsert=true")));
        expect("GET", "/v1/documents/d1/text");
        expect("GET", "/v1/documents/d1/download-url");
        assertEquals("d1", upload.getDocumentId().get());
        assertEquals("http://up/d1", upload.getUploadUrl().get());
        assertEquals("hello", text);
        assertEquals("http://down/d1", url);
    }

    @Test
    void unknownDocumentIsNotFound() {
        respond(404, "{\"message\":\"no such document\"}");

        NotFoundError e = assertThrows(NotFoundError.class, () -> client.documents().getDocument("nope"));
        // The typed error keeps the HTTP status.
        assertEquals(404, e.statusCode());
    }

    @Test
    void asyncFacadeSendsTheSameCalls() throws Exception {
        // Replies for text, delete and a failed fetch, in that order.
        respond(200, "{\"id\":\"d1\",\"text\":\"hello\"}");
        respond(204, "");
        respond(404, "{}");

        assertEquals("hello", asyncClient.documents().getDocumentText("d1").join().getText().get());
        // A delete answered with 204 completes its future with null.
        assertNull(asyncClient.documents().deleteDocument("d1").join());
        // The failure reaches the caller through join as a CompletionException. The request is
        // still recorded, so the three expect checks below run in send order.
        CompletionException e = assertThrows(
                CompletionException.class, () -> asyncClient.documents().getDocument("d1").join());

        expect("GET", "/v1/documents/d1/text");
        expect("DELETE", "/v1/documents/d1");
        expect("GET", "/v1/documents/d1");
        assertInstanceOf(NotFoundError.class, e.getCause());
    }
}
