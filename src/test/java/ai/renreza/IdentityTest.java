/*
 * Checks the identity calls: users, entities scoped to a namespace, and the namespaces themselves.
 * Each test queues its replies up front, and the mock server hands them out in order, one per
 * client call. Most tests call expect right after each call, so every request is checked while its
 * position in the queue is clear. The assertions cover the HTTP method, the path with its encoded
 * query, the JSON body, and the decoded enums, booleans, versions and cursors. The last test
 * repeats a read and a delete through the async facade.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ai.renreza.errors.NotFoundError;
import ai.renreza.resources.identity.IdentityClient;
import ai.renreza.resources.identity.requests.CreateEntityRequest;
import ai.renreza.resources.identity.requests.CreateUserRequest;
import ai.renreza.resources.identity.requests.GetEntityVersionsRequest;
import ai.renreza.resources.identity.requests.ListNamespacesRequest;
import ai.renreza.resources.identity.requests.ListUsersRequest;
import ai.renreza.resources.identity.requests.LookupEntitiesRequest;
import ai.renreza.resources.identity.requests.RegisterNamespaceRequest;
import ai.renreza.resources.identity.requests.UpdateEntityRequest;
import ai.renreza.resources.identity.requests.UpdateUserRequest;
import ai.renreza.resources.identity.requests.UserExistsByEmailRequest;
import ai.renreza.types.EntityPage;
import ai.renreza.types.EntityRequest;
import ai.renreza.types.EntityRequestStatus;
import ai.renreza.types.EntityResponse;
import ai.renreza.types.IdentityLookupRequest;
import ai.renreza.types.IdentityLookupRequestOrder;
import ai.renreza.types.NamespacePage;
import ai.renreza.types.NamespaceRequest;
import ai.renreza.types.NamespaceResponse;
import ai.renreza.types.UserPage;
import ai.renreza.types.UserRequest;
import ai.renreza.types.UserResponse;
import ai.renreza.types.UserResponseStatus;
import ai.renreza.types.UserResponseType;
import java.util.Arrays;
import java.util.Collections;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class IdentityTest extends MockServerTest {
    /**
     * Canned user with status and type enums and created=true. It is reused as the list and lookup
     * item, so those results equal the created user.
     */
    private static final String USER =
            "{\"id\":\"u1\",\"externalId\":\"ext-1\",\"email\":\"a@x.io\",\"status\":\"ACTIVE\",\"type\":\"HUMAN\","
                    + "\"version\":1,\"created\":true}";

    /**
     * Canned entity, reused for create, upsert, fetch, list and lookup.
     */
    private static final String ENTITY = "{\"id\":\"e1\",\"externalId\":\"x-1\",\"name\":\"One\",\"version\":1}";

    /**
     * Canned namespace. Its contextId lets the test check that a value sent in the query comes
     * back in the reply.
     */
    private static final String NAMESPACE = "{\"namespace\":\"team\",\"specificityRank\":3,\"contextId\":\"c1\"}";

    /**
     * Takes the next recorded request, checks its method and path, and returns it for body checks.
     * It must be called in send order.
     */
    private RecordedRequest expect(String method, String path) throws InterruptedException {
        RecordedRequest request = taken();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        return request;
    }

    @Test
    void keepsUsers() throws Exception {
        // Ten replies, one per call below, in order: create, upsert, get, update, delete (204),
        // list, versions, exists true, exists false, lookup.
        respond(200, USER);
        // The upsert reply has created=false, which the test reads as matching an existing user.
        respond(200, "{\"id\":\"u1\",\"created\":false,\"version\":2}");
        respond(200, USER);
        respond(200, "{\"id\":\"u1\",\"email\":\"b@x.io\",\"version\":3}");
        respond(204, "");
        respond(200, "{\"data\":[" + USER + "],\"nextCursor\":\"u2\"}");
        respond(200, "{\"data\":[{\"id\":\"u1\",\"previousVersion\":1}]}");
        respond(200, "{\"exists\":true,\"userId\":\"u1\",\"status\":\"ACTIVE\"}");
        respond(200, "{\"exists\":false}");
        respond(200, "{\"data\":[" + USER + "]}");
        IdentityClient identity = client.identity();
        UserRequest user = UserRequest.builder().externalId("ext-1").email("a@x.io").build();

        UserResponse created = identity.createUser(user);
        RecordedRequest create = expect("POST", "/v1/users");
        assertEquals(json("{\"externalId\":\"ext-1\",\"email\":\"a@x.io\"}"), body(create));
        assertEquals(UserResponseStatus.ACTIVE, created.getStatus().get());
        assertEquals(UserResponseType.HUMAN, created.getType().get());
        assertTrue(created.getCreated().get());

        // upsert goes to the query string, while the JSON body stays the same as for a plain
        // create.
        UserResponse upserted = identity.createUser(CreateUserRequest.builder().body(user).upsert(true).build());
        assertEquals(json("{\"externalId\":\"ext-1\",\"email\":\"a@x.io\"}"),
                body(expect("POST", "/v1/users?upsert=true")));
        assertFalse(upserted.getCreated().get());

        assertEquals("a@x.io", identity.getUser("u1").getEmail().get());
        expect("GET", "/v1/users/u1");

        UserRequest changed = UserRequest.builder().externalId("ext-1").email("b@x.io").build();
        // The wrapper carries the changed user as its body, so the PUT sends the new email.
        UserResponse updated = identity.updateUser("u1", UpdateUserRequest.builder().body(changed).build());
        assertEquals(json("{\"externalId\":\"ext-1\",\"email\":\"b@x.io\"}"), body(expect("PUT", "/v1/users/u1")));
        assertEquals(3L, updated.getVersion().get());

        identity.deleteUser("u1");
        expect("DELETE", "/v1/users/u1");

        UserPage page = identity.listUsers(ListUsersRequest.builder().startFrom("u0").limit(1).build());
        expect("GET", "/v1/users?startFrom=u0&limit=1");
        // The list item decodes from the same USER JSON, so it equals the created user.
        assertEquals(created, page.getData().get().get(0));
        assertEquals("u2", page.getNextCursor().get());

        // Called with only the id, so the versions request has no query string.
        assertEquals(1L, identity.getUserVersions("u1").getData().get().get(0).getPreviousVersion().get());
        expect("GET", "/v1/users/u1/versions");

        // getExists is read without get(), so the value is not wrapped like the other getters.
        assertTrue(identity.userExistsByEmail(UserExistsByEmailRequest.builder().email("a@x.io").build())
                .getExists());
        // The @ in the email is percent-encoded as %40 in the query string.
        expect("GET", "/v1/users/exists?email=a%40x.io");
        // A reply holding only exists=false still decodes, with the other fields left unset.
        assertFalse(identity.userExistsByEmail(UserExistsByEmailRequest.builder().email("z@x.io").build())
                .getExists());
        expect("GET", "/v1/users/exists?email=z%40x.io");

        // The lookup filters travel in the POST body as JSON arrays, and the order enum is written
        // lowercase.
        UserPage found = identity.lookupUsers(IdentityLookupRequest.builder()
                .externalIds(Collections.singletonList("ext-1")).emails(Collections.singletonList("a@x.io"))
                .order(IdentityLookupRequestOrder.DESC).build());
        assertEquals(json("{\"externalIds\":[\"ext-1\"],\"emails\":[\"a@x.io\"],\"order\":\"desc\"}"),
                body(expect("POST", "/v1/users/lookup")));
        assertEquals("u1", found.getData().get().get(0).getId().get());
    }

    @Test
    void getUserOfAnUnknownIdGivesNotFound() throws Exception {
        // The error body holds a status and a message, and the typed error is still raised.
        respond(404, "{\"status\":404,\"message\":\"not found\"}");

        NotFoundError e = assertThrows(NotFoundError.class, () -> client.identity().getUser("nobody"));
        assertEquals(404, e.statusCode());
        expect("GET", "/v1/users/nobody");
    }

    @Test
    void keepsEntitiesInANamespace() throws Exception {
        // Eight replies for create, upsert, get, update, delete (204), list, versions and lookup,
        // in that order.
        respond(200, ENTITY);
        respond(200, ENTITY);
        respond(200, ENTITY);
        respond(200, "{\"id\":\"e1\",\"name\":\"Uno\",\"status\":\"SUSPENDED\",\"version\":2}");
        respond(204, "");
        respond(200, "{\"data\":[" + ENTITY + "],\"nextCursor\":null}");
        respond(200, "{\"data\":[{\"id\":\"e1\",\"previousVersion\":1}]}");
        respond(200, "{\"data\":[" + ENTITY + "]}");
        IdentityClient identity = client.identity();
        // Arrays.asList gives a one-item scopes list, sent as a JSON array.
        EntityRequest entity =
                EntityRequest.builder().externalId("x-1").name("One").scopes(Arrays.asList("s1")).build();

        EntityResponse created = identity.createEntity("team", entity);
        assertEquals(json("{\"externalId\":\"x-1\",\"name\":\"One\",\"scopes\":[\"s1\"]}"),
                body(expect("POST", "/v1/namespaces/team/entities")));
        assertEquals("One", created.getName().get());
        // upsert and contextId both go into the query, in the order shown. This reply is not
        // checked.
        identity.createEntity("team", CreateEntityRequest.builder().body(entity).upsert(true).contextId("c1").build());
        expect("POST", "/v1/namespaces/team/entities?upsert=true&contextId=c1");

        // Both the namespace and the entity id are placed in the path.
        assertEquals(created, identity.getEntity("team", "e1"));
        expect("GET", "/v1/namespaces/team/entities/e1");

        // The SUSPENDED status enum is written in uppercase, unlike the lowercase order enums.
        EntityRequest changed =
                EntityRequest.builder().externalId("x-1").name("Uno").status(EntityRequestStatus.SUSPENDED).build();
        EntityResponse updated =
                identity.updateEntity("team", "e1", UpdateEntityRequest.builder().body(changed).build());
        assertEquals(json("{\"externalId\":\"x-1\",\"name\":\"Uno\",\"status\":\"SUSPENDED\"}"),
                body(expect("PUT", "/v1/namespaces/team/entities/e1")));
        assertEquals(EntityRequestStatus.SUSPENDED, updated.getStatus().get());

        identity.deleteEntity("team", "e1");
        expect("DELETE", "/v1/namespaces/team/entities/e1");

        // Called with only the namespace, so no query string is sent.
        EntityPage page = identity.listEntities("team");
        expect("GET", "/v1/namespaces/team/entities");
        assertEquals(Collections.singletonList(created), page.getData().get());
        // The explicit null cursor in the reply reads as not present.
        assertFalse(page.getNextCursor().isPresent());

        identity.getEntityVersions(
                "team", "e1", GetEntityVersionsRequest.builder().contextId("c1").startFrom("3").build());
        expect("GET", "/v1/namespaces/team/entities/e1/versions?contextId=c1&startFrom=3");

        IdentityLookupRequest lookup =
                IdentityLookupRequest.builder().externalIds(Collections.singletonList("x-1")).build();
        // contextId goes into the query, while the lookup filters form the body.
        EntityPage found =
                identity.lookupEntities("team", LookupEntitiesRequest.builder().body(lookup).contextId("c1").build());
        assertEquals(json("{\"externalIds\":[\"x-1\"]}"),
                body(expect("POST", "/v1/namespaces/team/entities/lookup?contextId=c1")));
        assertEquals("e1", found.getData().get().get(0).getId().get());
    }

    @Test
    void keepsNamespaces() throws Exception {
        respond(200, NAMESPACE);
        respond(200, NAMESPACE);
        // Reply to the update, carrying the new rank 5 and no contextId.
        respond(200, "{\"namespace\":\"team\",\"specificityRank\":5}");
        respond(204, "");
        respond(200, "{\"data\":[" + NAMESPACE + "],\"nextCursor\":\"other\"}");
        IdentityClient identity = client.identity();

        // contextId is sent only as a query parameter, yet the registered reply carries it back.
        NamespaceResponse registered = identity.registerNamespace(RegisterNamespaceRequest.builder()
                .body(NamespaceRequest.builder().namespace("team").specificityRank(3).build())
                .contextId("c1")
                .build());
        assertEquals(json("{\"namespace\":\"team\",\"specificityRank\":3}"),
                body(expect("POST", "/v1/namespaces?contextId=c1")));
        assertEquals("c1", registered.getContextId().get());

        // The fetch is answered with the same NAMESPACE JSON, so it equals the registered result.
        assertEquals(registered, identity.getNamespace("team"));
        expect("GET", "/v1/namespaces/team");

        NamespaceResponse updated = identity.updateNamespace(
                "team", NamespaceRequest.builder().namespace("team").specificityRank(5).build());
        assertEquals(json("{\"namespace\":\"team\",\"specificityRank\":5}"),
                body(expect("PUT", "/v1/namespaces/team")));
        assertEquals(5, updated.getSpecificityRank().get());

        identity.deleteNamespace("team");
        expect("DELETE", "/v1/namespaces/team");

        // Only limit is set, so it is the one query parameter.
        NamespacePage page = identity.listNamespaces(ListNamespacesRequest.builder().limit(1).build());
        expect("GET", "/v1/namespaces?limit=1");
        assertEquals(registered, page.getData().get().get(0));
        assertEquals("other", page.getNextCursor().get());
    }

    @Test
    void asyncFacadeCompletesWithBodies() throws Exception {
        respond(200, USER);
        respond(204, "");

        UserResponse user = asyncClient.identity().getUser("u1").join();
        // The async delete is typed as Void, and its future completes with null on a 204.
        Void deleted = asyncClient.identity().deleteUser("u1").join();

        expect("GET", "/v1/users/u1");
        expect("DELETE", "/v1/users/u1");
        assertEquals("ext-1", user.getExternalId().get());
        assertNull(deleted);
    }
}
