/*
 * Drives the synchronous and asynchronous auth clients against a mock HTTP server, checking both
 * the parsed replies and the exact requests sent. Each test first lines up canned replies with
 * respond, in the order its client calls will consume them, then makes the calls. It then walks
 * the recorded requests with expect in that same order, checking method, path with query, and
 * body. Error replies are checked through their typed exceptions, and one test covers copying and
 * equality of a generated type with no HTTP traffic at all.
 */
package ai.renreza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ai.renreza.core.Nullable;
import ai.renreza.errors.ConflictError;
import ai.renreza.errors.NotFoundError;
import ai.renreza.resources.auth.AuthClient;
import ai.renreza.resources.auth.requests.CreateAccessProfileRequest;
import ai.renreza.resources.auth.requests.CreateAppContextRequest;
import ai.renreza.resources.auth.requests.CreateScopedKeyRequest;
import ai.renreza.resources.auth.requests.GetAccessLogRequest;
import ai.renreza.resources.auth.requests.GetAccessProfileVersionsRequest;
import ai.renreza.resources.auth.requests.GetAdminLogsRequest;
import ai.renreza.resources.auth.requests.GetRoleVersionsRequest;
import ai.renreza.resources.auth.requests.GetUsageRequest;
import ai.renreza.resources.auth.requests.IssuerRequest;
import ai.renreza.resources.auth.requests.IssuerUpdateRequest;
import ai.renreza.resources.auth.requests.ListAppContextsRequest;
import ai.renreza.resources.auth.requests.ListProfilesForPrincipalRequest;
import ai.renreza.resources.auth.requests.ListRolesRequest;
import ai.renreza.resources.auth.requests.TokenExchangeRequest;
import ai.renreza.resources.auth.requests.TokenRequest;
import ai.renreza.resources.auth.requests.UpdateAccessProfileRequest;
import ai.renreza.resources.auth.requests.UpdateAppContextRequest;
import ai.renreza.resources.auth.requests.UpdateRoleRequest;
import ai.renreza.types.AccessProfileRequest;
import ai.renreza.types.AccessProfileSpec;
import ai.renreza.types.AppContextRequest;
import ai.renreza.types.AppContextResponse;
import ai.renreza.types.AppContextResponseStatus;
import ai.renreza.types.CreateInviteRequest;
import ai.renreza.types.Credits;
import ai.renreza.types.PingResponse;
import ai.renreza.types.PingResponsePrincipalType;
import ai.renreza.types.RoleRequest;
import ai.renreza.types.RoleResponse;
import ai.renreza.types.ScopeClause;
import ai.renreza.types.ScopeRequest;
import ai.renreza.types.TokenExchangeResponse;
import ai.renreza.types.UsageReportResponse;
import java.util.Collections;
import java.util.concurrent.CompletionException;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;

class AuthTest extends MockServerTest {
    /**
     * Reply bodies reused across tests; ROLE uses the snake_case allowed_actions key, the same key
     * the role tests expect in the request body they send.
     */
    private static final String CONTEXT = "{\"contextId\":\"c1\",\"name\":\"One\",\"status\":\"active\",\"version\":1}";
    private static final String ROLE = "{\"roleId\":\"r1\",\"name\":\"Reader\",\"scopes\":[{\"allowed_actions\":[\"read\"]}]}";
    private static final String PROFILE = "{\"principalId\":\"p1\",\"contextId\":\"c1\",\"roleId\":\"r1\"}";
    private static final String ISSUER = "{\"issuerId\":\"i1\",\"issuer\":\"https://idp\",\"audience\":\"aud\"}";
    private static final String INVITE = "{\"userId\":\"u1\",\"inviteToken\":\"t1\",\"emailSent\":true}";

    /** The next request received: its method, path and decoded query, then its body unless it has none. */
    private RecordedRequest expect(String method, String pathAndQuery, String body) throws Exception {
        // Requests are taken in arrival order, so expect calls must follow the order of the client
        // calls; a mismatch shows up as a wrong method or path.
        RecordedRequest request = taken();
        assertEquals(method, request.getMethod());
        String query = request.getRequestUrl().query();
        // The path stays encoded while query() gives the decoded form, so expected strings use
        // plain values; a usage call yields /v1/auth/usage?year=2026&month=3&contextId=c1, and a
        // request without a query adds no question mark.
        assertEquals(pathAndQuery, request.getRequestUrl().encodedPath() + (query == null ? "" : "?" + query));
        if (body == null) {
            // A null expected body means the request must carry zero bytes, so a GET or DELETE
            // that sent even an empty JSON object would fail here.
            assertEquals(0, request.getBodySize());
        } else {
            // The expected text goes through json(...) and the recorded body through body(...),
            // and the results of those helpers are compared rather than the raw strings.
            assertEquals(json(body), body(request));
        }
        return request;
    }

    @Test
    void pingReportsThePrincipalAndJwksTheKeys() throws Exception {
        // Two replies for two calls: the first answers ping, the second getJwks.
        respond(200, "{\"status\":\"ok\",\"tenantId\":\"t\",\"environment\":\"staging\","
                + "\"principalType\":\"scoped_key\",\"principalKeyId\":\"k1\",\"dataScope\":{\"folders\":[\"f1\"]}}");
        respond(200, "{\"keys\":[{\"kty\":\"EC\",\"crv\":\"P-256\",\"kid\":\"key-1\",\"x\":\"AA\",\"y\":\"BB\"}]}");

        PingResponse ping = client.auth().ping();

        expect("GET", "/v1/ping", null);
        // principalType and principalKeyId come back as plain values, not Optionals; the
        // undeclared folders key inside dataScope is reached through that object's additional
        // properties map.
        assertEquals(PingResponsePrincipalType.SCOPED_KEY, ping.getPrincipalType());
        assertEquals("k1", ping.getPrincipalKeyId());
        assertEquals(Collections.singletonList("f1"), ping.getDataScope().get().getAdditionalProperties().get("folders"));
        // The assertion itself makes the getJwks call, so that call has already happened when the
        // following expect checks the second recorded request.
        assertEquals("key-1", client.auth().getJwks().getKeys().get().get(0).getKid().get());
        expect("GET", "/v1/auth/jwks", null);
    }

    @Test
    void scopedKeysAreCreatedListedFetchedAndRevoked() throws Exception {
        // Five replies for five calls: create, list, get, revoke as a 204 with no body, and a
        // second get that receives a 404.
        respond(200, "{\"keyId\":\"k1\",\"rawKey\":\"secret\",\"keyName\":\"ci\",\"status\":\"active\"}");
        respond(200, "{\"data\":[{\"keyId\":\"k1\"}],\"nextCursor\":null}");
        respond(200, "{\"keyId\":\"k1\",\"keyName\":\"ci\"}");
        respond(204, "");
        respond(404, "{\"message\":\"k1 not found\"}");
        AuthClient auth = client.auth();

        assertEquals("secret", auth.createScopedKey(CreateScopedKeyRequest.builder()
                .keyName("ci").tenantId("t").contextId("c1").userId("u1").build()).getRawKey().get());
        assertEquals("k1", auth.listScopedKeys().getData().get().get(0).getKeyId().get());
        assertEquals("ci", auth.getScopedKey("k1").getKeyName().get());
        auth.revokeScopedKey("k1");
        // The 404 reply surfaces as NotFoundError thrown directly from the synchronous call.
        assertThrows(NotFoundError.class, () -> auth.getScopedKey("k1"));

        // The create body carries exactly the four values set on the builder, with no keys for
        // fields left unset.
        expect("POST", "/v1/auth/keys", "{\"keyName\":\"ci\",\"tenantId\":\"t\",\"contextId\":\"c1\",\"userId\":\"u1\"}");
        expect("GET", "/v1/auth/keys", null);
        expect("GET", "/v1/auth/keys/k1", null);
        expect("DELETE", "/v1/auth/keys/k1", null);
        expect("GET", "/v1/auth/keys/k1", null);
    }

    @Test
    void logsSendTheirFiltersAsQueryParameters() throws Exception {
        respond(200, "{\"data\":[{\"id\":\"a1\",\"action\":\"read\",\"resourceId\":\"k1\"}],\"nextCursor\":\"a2\"}");
        respond(200, "{\"entries\":[{\"timestamp\":\"2026-01-01T00:00:01Z\",\"method\":\"DELETE\",\"resource\":\"keys\","
                + "\"status\":404}],\"truncated\":true,\"queryDurationMs\":3,\"tenantId\":\"t\"}");

        assertEquals("a2", client.auth().getAccessLog(GetAccessLogRequest.builder()
                .contextId("c1").from("2026-01-01T00:00:00Z").revealedSensitive(false).startFrom("a1").limit(10)
                .build()).getNextCursor().get());
        assertEquals(404, client.auth().getAdminLogs(GetAdminLogsRequest.builder()
                .startTime("2026-01-01T00:00:00Z").method("DELETE").errorsOnly(true).limit(1).build())
                .getEntries().get(0).getStatus());

        // Compared as an exact string, so the client must emit contextId, from, revealedSensitive,
        // startFrom, limit in this order, and revealedSensitive=false is sent rather than dropped.
        expect("GET", "/v1/auth/access-log?contextId=c1&from=2026-01-01T00:00:00Z&revealedSensitive=false"
                + "&startFrom=a1&limit=10", null);
        expect("GET", "/v1/auth/admin-logs?startTime=2026-01-01T00:00:00Z&method=DELETE&errorsOnly=true&limit=1", null);
    }

    @Test
    void appContextsGoThroughTheirLifecycle() throws Exception {
        // Queues five 200 replies for create, create with upsert, list, get and update; i == 2 is
        // the list call, so only that reply is wrapped in a data array.
        for (int i = 0; i < 5; i++) {
            respond(200, i == 2 ? "{\"data\":[" + CONTEXT + "]}" : CONTEXT);
        }
        // Then a 204 for delete and a 409 for the repeated create, which surfaces as
        // ConflictError.
        respond(204, "");
        respond(409, "{\"message\":\"exists\"}");
        AuthClient auth = client.auth();
        AppContextRequest one = AppContextRequest.builder().contextId("c1").name("One").build();

        AppContextResponse created = auth.createAppContext(one);
        auth.createAppContext(CreateAppContextRequest.builder().body(one).upsert(true).build());
        // The listed item and the first created context both parse the same CONTEXT JSON, so they
        // must compare equal.
        assertEquals(created, auth.listAppContexts(ListAppContextsRequest.builder().limit(5).build()).getData().get().get(0));
        assertEquals(AppContextResponseStatus.ACTIVE, auth.getAppContext("c1").getStatus().get());
        auth.updateAppContext("c1", UpdateAppContextRequest.builder().body(one).build());
        auth.deleteAppContext("c1");
        assertThrows(ConflictError.class, () -> auth.createAppContext(one));

        // Unset optional fields stay out of request bodies, so create, upsert and update all send
        // only contextId and name.
        String body = "{\"contextId\":\"c1\",\"name\":\"One\"}";
        expect("POST", "/v1/auth/contexts", body);
        expect("POST", "/v1/auth/contexts?upsert=true", body);
        expect("GET", "/v1/auth/contexts?limit=5", null);
        expect("GET", "/v1/auth/contexts/c1", null);
        expect("PUT", "/v1/auth/contexts/c1", body);
        // The final create that drew the 409 is never checked; its request stays recorded but
        // unread.
        expect("DELETE", "/v1/auth/contexts/c1", null);
    }

    @Test
    void rolesGoThroughTheirLifecycleInAContext() throws Exception {
        // Six replies in call order: create, list with nextCursor r2, get, update, delete as a
        // 204, then a versions page.
        respond(200, ROLE);
        respond(200, "{\"data\":[" + ROLE + "],\"nextCursor\":\"r2\"}");
        respond(200, ROLE);
        respond(200, ROLE);
        respond(204, "");
        respond(200, "{\"data\":[{\"id\":\"r1\",\"previousVersion\":1,\"changedFields\":{\"fields\":[{\"name\":\"name\"}]}}]}");
        AuthClient auth = client.auth();
        ScopeClause.Builder scope = ScopeClause.builder().addAllowedActions("read");
        RoleRequest reader = RoleRequest.builder().roleId("r1").name("Reader").addScopes(scope.build()).build();
        // A builder reused after build() leaves the clause it built alone.
        scope.addAllowedActions("write").build();

        RoleResponse created = auth.createRole("c1", reader);
        assertEquals("r2", auth.listRoles("c1", ListRolesRequest.builder().limit(1).build()).getNextCursor().get());
        assertEquals(created, auth.getRole("c1", "r1"));
        auth.updateRole("c1", "r1", UpdateRoleRequest.builder().body(reader).build());
        auth.deleteRole("c1", "r1");
        assertEquals("name", auth.getRoleVersions("c1", "r1", GetRoleVersionsRequest.builder().startFrom("0").build())
                .getData().get().get(0).getChangedFields().get().getFields().get().get(0).getName().get());

        // The body lists only read, so the write added to the reused builder after reader was
        // built did not reach reader.
        String body = "{\"roleId\":\"r1\",\"name\":\"Reader\",\"scopes\":[{\"allowed_actions\":[\"read\"]}]}";
        expect("POST", "/v1/auth/contexts/c1/roles", body);
        expect("GET", "/v1/auth/contexts/c1/roles?limit=1", null);
        expect("GET", "/v1/auth/contexts/c1/roles/r1", null);
        expect("PUT", "/v1/auth/contexts/c1/roles/r1", body);
        expect("DELETE", "/v1/auth/contexts/c1/roles/r1", null);
        expect("GET", "/v1/auth/contexts/c1/roles/r1/versions?startFrom=0", null);
    }

    @Test
    void accessProfilesGoThroughTheirLifecycleAndAreListedPerPrincipal() throws Exception {
        // Seven replies: create, list, get, update, delete as a 204, an empty versions page, then
        // the per-principal list.
        respond(200, PROFILE);
        respond(200, "{\"data\":[" + PROFILE + "]}");
        respond(200, PROFILE);
        respond(200, PROFILE);
        respond(204, "");
        respond(200, "{\"data\":[]}");
        respond(200, "{\"data\":[" + PROFILE + "]}");
        AuthClient auth = client.auth();
        AccessProfileRequest p1 = AccessProfileRequest.builder().principalId("p1").roleId("r1").build();

        // upsert(false) is sent as the query parameter upsert=false rather than omitted, as the
        // first expect below shows.
        auth.createAccessProfile("c1", CreateAccessProfileRequest.builder().body(p1).upsert(false).build());
        auth.listAccessProfiles("c1");
        assertEquals("r1", auth.getAccessProfile("c1", "p1").getRoleId().get());
        auth.updateAccessProfile("c1", "p1", UpdateAccessProfileRequest.builder().body(p1).build());
        auth.deleteAccessProfile("c1", "p1");
        // This call receives the reply with an empty data array; the test only needs it to parse,
        // and checks nothing in the result.
        auth.getAccessProfileVersions("c1", "p1", GetAccessProfileVersionsRequest.builder().startFrom("1").build());
        assertEquals("c1", auth.listProfilesForPrincipal("p1", ListProfilesForPrincipalRequest.builder()
                .startFrom("c1").build()).getData().get().get(0).getContextId().get());

        // contextId is absent from the body because p1 never set it; the context travels only in
        // the path.
        String body = "{\"principalId\":\"p1\",\"roleId\":\"r1\"}";
        expect("POST", "/v1/auth/contexts/c1/profiles?upsert=false", body);
        expect("GET", "/v1/auth/contexts/c1/profiles", null);
        expect("GET", "/v1/auth/contexts/c1/profiles/p1", null);
        expect("PUT", "/v1/auth/contexts/c1/profiles/p1", body);
        expect("DELETE", "/v1/auth/contexts/c1/profiles/p1", null);
        expect("GET", "/v1/auth/contexts/c1/profiles/p1/versions?startFrom=1", null);
        expect("GET", "/v1/auth/principals/p1/profiles?startFrom=c1", null);
    }

    @Test
    void issuersAreRegisteredListedFetchedUpdatedAndDeleted() throws Exception {
        respond(200, ISSUER);
        respond(200, "{\"data\":[" + ISSUER + "]}");
        respond(200, ISSUER);
        respond(200, ISSUER);
        respond(200, ISSUER);
        respond(204, "");
        AuthClient auth = client.auth();

        assertEquals("https://idp", auth.registerIssuer(IssuerRequest.builder().issuerId("i1").issuer("https://idp")
                .jwksUri("https://idp/jwks").audience("aud").contextId("c1").build()).getIssuer().get());
        assertEquals("i1", auth.listIssuers().getData().get().get(0).getIssuerId().get());
        assertEquals("aud", auth.getIssuer("i1").getAudience().get());
        auth.updateIssuer("i1", IssuerUpdateRequest.builder().audience("aud2").build());
        // The overload taking only the id still sends a PATCH whose body is an empty JSON object,
        // not an empty body, as the second PATCH expect shows.
        auth.updateIssuer("i1");
        auth.deleteIssuer("i1");

        expect("POST", "/v1/auth/issuers", "{\"issuerId\":\"i1\",\"issuer\":\"https://idp\","
                + "\"jwksUri\":\"https://idp/jwks\",\"audience\":\"aud\",\"contextId\":\"c1\"}");
        expect("GET", "/v1/auth/issuers", null);
        expect("GET", "/v1/auth/issuers/i1", null);
        expect("PATCH", "/v1/auth/issuers/i1", "{\"audience\":\"aud2\"}");
        expect("PATCH", "/v1/auth/issuers/i1", "{}");
        expect("DELETE", "/v1/auth/issuers/i1", null);
    }

    @Test
    void usageSendsPeriodAndContextAsQueryParameters() throws Exception {
        // The nested reads.calls.used value is read as a Long, hence 7L in the assertion below.
        respond(200, "{\"period\":\"2026-03\",\"reads\":{\"calls\":{\"used\":7}},\"contexts\":[{\"contextId\":\"c1\"}]}");

        UsageReportResponse usage =
                client.auth().getUsage(GetUsageRequest.builder().year(2026).month(3).contextId("c1").build());

        // year and month, set as ints on the builder, appear as plain decimal query values.
        expect("GET", "/v1/auth/usage?year=2026&month=3&contextId=c1", null);
        assertEquals(7L, usage.getReads().get().getCalls().get().getUsed().get());
        assertEquals("c1", usage.getContexts().get().get(0).getContextId().get());
    }

    @Test
    void usageCreditsWithAnExplicitNullLimitCompareAndCopy() {
        // Nullable.ofNull marks limit as an explicit null, which is distinct from leaving it
        // unset.
        Credits uncapped = Credits.builder().used(3L).limit(Nullable.<Long>ofNull()).build();
        Credits copy = Credits.builder().from(uncapped).build();

        // The copy made through from keeps the explicit null, so equality holds and toString
        // writes limit as null instead of dropping the key.
        assertEquals(uncapped, copy);
        assertEquals("{\"used\":3,\"limit\":null}", copy.toString());
    }

    @Test
    void invitesAreCreatedAndResent() throws Exception {
        respond(200, INVITE);
        // The second reply swaps the token to t2 so the assertions can tell the create reply from
        // the resend reply.
        respond(200, INVITE.replace("t1", "t2"));
        CreateInviteRequest invite = CreateInviteRequest.builder().email("a@b.c").contextId("c1")
                .accessProfile(AccessProfileSpec.builder().roleId("r1").build()).build();

        assertEquals("t1", client.auth().createInvite(invite).getInviteToken().get());
        assertEquals("t2", client.auth().resendInvite(invite).getInviteToken().get());

        // Create and resend send the identical body, whose nested access profile holds only
        // roleId.
        String body = "{\"email\":\"a@b.c\",\"contextId\":\"c1\",\"accessProfile\":{\"roleId\":\"r1\"}}";
        expect("POST", "/v1/auth/invites", body);
        expect("POST", "/v1/auth/invites/resend", body);
    }

    @Test
    void tokensAreMintedExchangedAndAssumed() throws Exception {
        respond(200, "{\"token\":\"m1\",\"expiresAt\":1700000060}");
        respond(200, "{\"access_token\":\"x1\",\"issued_token_type\":\"access\",\"token_type\":\"Bearer\","
                + "\"expires_in\":3600}");
        respond(200, "{\"token\":\"a1\",\"expiresAt\":1700000120}");

        // getExpiresAt here and getToken below return plain values rather than Optionals;
        // 1700000060 is read straight from the first reply.
        assertEquals(1700000060L, client.auth().mintToken(TokenRequest.builder()
                .scope(ScopeRequest.builder().allowedActions(Collections.singletonList("read")).build())
                .expiresInSeconds(60).build()).getExpiresAt());
        // The exchange request and reply use snake_case keys on the wire, as the expected body and
        // reply show, while the builder and getters use camelCase names.
        TokenExchangeResponse exchanged = client.auth().exchangeToken(TokenExchangeRequest.builder()
                .grantType("exchange").subjectToken("s1").subjectTokenType("jwt").contextId("c1").build());
        // assumeToken takes a raw map, sent as a body holding its single principalId key.
        assertEquals("a1", client.auth().assumeToken(Collections.<String, Object>singletonMap("principalId", "p1"))
                .getToken());

        expect("POST", "/v1/auth/token", "{\"scope\":{\"allowedActions\":[\"read\"]},\"expiresInSeconds\":60}");
        expect("POST", "/v1/auth/token/exchange", "{\"grant_type\":\"exchange\",\"subject_token\":\"s1\","
                + "\"subject_token_type\":\"jwt\",\"context_id\":\"c1\"}");
        expect("POST", "/v1/auth/token/assume", "{\"principalId\":\"p1\"}");
        assertEquals("x1", exchanged.getAccessToken().get());
        assertEquals(3600L, exchanged.getExpiresIn().get());
    }

    @Test
    void asyncFacadeCompletesWithBodiesNullsAndTypedErrors() throws Exception {
        // Three replies for the async calls: a role, a 204 and a 404.
        respond(200, ROLE);
        respond(204, "");
        respond(404, "{\"message\":\"gone\"}");

        assertEquals("Reader", asyncClient.auth().getRole("c1", "r1").join().getName().get());
        // A 204 delete completes its future with null.
        assertNull(asyncClient.auth().deleteRole("c1", "r1").join());
        // join wraps the failure in CompletionException, and the typed NotFoundError is its cause.
        CompletionException e =
                assertThrows(CompletionException.class, () -> asyncClient.auth().getRole("c1", "r1").join());
        assertInstanceOf(NotFoundError.class, e.getCause());

        // Only the first two requests are checked; the third get, which drew the 404, is left
        // unread.
        expect("GET", "/v1/auth/contexts/c1/roles/r1", null);
        expect("DELETE", "/v1/auth/contexts/c1/roles/r1", null);
    }
}
