/*
 * Checks the folder calls of the client: create, read, update, patch, delete, listing and version
 * history. Replies are queued first and served in order, then expect reads the recorded requests
 * back in send order to check method, path, query and JSON body. It also checks the decoded fields
 * of the replies, and that the async facade sends the same requests.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ai.renreza.resources.folders.requests.CreateFolderRequest;
import ai.renreza.resources.folders.requests.GetFolderVersionsRequest;
import ai.renreza.resources.folders.requests.ListFoldersRequest;
import ai.renreza.resources.folders.requests.PatchFolderRequest;
import ai.renreza.resources.folders.requests.UpdateFolderRequest;
import ai.renreza.types.FolderPage;
import ai.renreza.types.FolderRequest;
import ai.renreza.types.FolderResponse;
import ai.renreza.types.ModelDataVersionPage;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class FoldersTest extends MockServerTest {
    /**
     * Includes parentFolderId and version so that the fetched folder's getters can be checked, and
     * reused as the list item so page and fetch compare equal.
     */
    private static final String FOLDER = "{\"id\":\"f1\",\"name\":\"Inbox\",\"parentFolderId\":\"f0\",\"version\":3}";

    /**
     * Shared request body for both creates and the update; all three must send the same JSON.
     */
    private static final FolderRequest INBOX = FolderRequest.builder().name("Inbox").parentFolderId("f0").build();

    /**
     * Reads the next recorded request and checks its method and path; calls must follow the send
     * order.
     */
    private RecordedRequest expect(String method, String path) throws InterruptedException {
        RecordedRequest request = taken();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        return request;
    }

    @Test
    void keepsFolders() throws Exception {
        // Five replies for two creates, get, update and patch, then the 204 for delete, a page
        // with an explicit null cursor, and the versions.
        for (int i = 0; i < 5; i++) {
            respond(200, FOLDER);
        }
        respond(204, "");
        respond(200, "{\"data\":[" + FOLDER + "],\"nextCursor\":null}");
        respond(200, "{\"data\":[{\"id\":\"f1\",\"previousVersion\":2}]}");

        FolderResponse created = client.folders().createFolder(INBOX);
        // Wrapping the body in CreateFolderRequest with no other settings sends exactly the same
        // request as passing the FolderRequest directly.
        client.folders().createFolder(CreateFolderRequest.builder().body(INBOX).build());
        FolderResponse fetched = client.folders().getFolder("f1");
        client.folders().updateFolder("f1", UpdateFolderRequest.builder().body(INBOX).build());
        client.folders().patchFolder("f1",
                PatchFolderRequest.builder().body(FolderRequest.builder().name("Box").build()).build());
        client.folders().deleteFolder("f1");
        FolderPage page = client.folders().listFolders(ListFoldersRequest.builder().limit(10).build());
        ModelDataVersionPage versions = client.folders()
                .getFolderVersions("f1", GetFolderVersionsRequest.builder().startFrom("v2").build());

        String inbox = "{\"name\":\"Inbox\",\"parentFolderId\":\"f0\"}";
        assertEquals(json(inbox), body(expect("POST", "/v1/folders")));
        assertEquals(json(inbox), body(expect("POST", "/v1/folders")));
        expect("GET", "/v1/folders/f1");
        assertEquals(json(inbox), body(expect("PUT", "/v1/folders/f1")));
        // The patch body carries only the name that was set.
        assertEquals(json("{\"name\":\"Box\"}"), body(expect("PATCH", "/v1/folders/f1")));
        expect("DELETE", "/v1/folders/f1");
        // Only limit is set, so no startFrom parameter appears.
        expect("GET", "/v1/folders?limit=10");
        expect("GET", "/v1/folders/f1/versions?startFrom=v2");
        assertEquals("f1", created.getId().get());
        assertEquals("f0", fetched.getParentFolderId().get());
        assertEquals(3L, fetched.getVersion().get());
        assertEquals(fetched, page.getData().get().get(0));
        // Version entries decode previousVersion as a long.
        assertEquals(2L, versions.getData().get().get(0).getPreviousVersion().get());
    }

    @Test
    void asyncFacadeSendsTheSameCalls() throws Exception {
        // One reply for the async create and a 204 for the async delete.
        respond(200, FOLDER);
        respond(204, "");

        FolderResponse created = asyncClient.folders().createFolder(INBOX).join();
        // A 204 delete completes its future with null.
        assertNull(asyncClient.folders().deleteFolder("f1").join());

        assertEquals(json("{\"name\":\"Inbox\",\"parentFolderId\":\"f0\"}"), body(expect("POST", "/v1/folders")));
        expect("DELETE", "/v1/folders/f1");
        assertEquals("Inbox", created.getName().get());
    }
}
