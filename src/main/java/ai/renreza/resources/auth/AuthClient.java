/*
 * Wraps each operation of the auth service (scoped keys, access and admin logs, app contexts,
 * roles, access profiles and their versions, issuers, usage, invites, tokens and a health check)
 * in a method that returns the response body without the HTTP metadata that withRawResponse()
 * exposes. Every method forwards its arguments unchanged to one RawAuthClient, built in the
 * constructor from the same ClientOptions, and then calls body() on what comes back. All request
 * building, sending and error raising therefore happens in the raw client. The overloads of one
 * operation differ only in whether a request object, a RequestOptions, both or neither are passed
 * on. No overload fills in anything that was left out.
 */
package ai.renreza.resources.auth;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.auth.requests.CreateAccessProfileRequest;
import ai.renreza.resources.auth.requests.CreateAppContextRequest;
import ai.renreza.resources.auth.requests.CreateRoleRequest;
import ai.renreza.resources.auth.requests.CreateScopedKeyRequest;
import ai.renreza.resources.auth.requests.DeleteAccessProfileRequest;
import ai.renreza.resources.auth.requests.DeleteAppContextRequest;
import ai.renreza.resources.auth.requests.DeleteIssuerRequest;
import ai.renreza.resources.auth.requests.DeleteRoleRequest;
import ai.renreza.resources.auth.requests.GetAccessLogRequest;
import ai.renreza.resources.auth.requests.GetAccessProfileRequest;
import ai.renreza.resources.auth.requests.GetAccessProfileVersionsRequest;
import ai.renreza.resources.auth.requests.GetAdminLogsRequest;
import ai.renreza.resources.auth.requests.GetAppContextRequest;
import ai.renreza.resources.auth.requests.GetIssuerRequest;
import ai.renreza.resources.auth.requests.GetRoleRequest;
import ai.renreza.resources.auth.requests.GetRoleVersionsRequest;
import ai.renreza.resources.auth.requests.GetScopedKeyRequest;
import ai.renreza.resources.auth.requests.GetUsageRequest;
import ai.renreza.resources.auth.requests.IssuerRequest;
import ai.renreza.resources.auth.requests.IssuerUpdateRequest;
import ai.renreza.resources.auth.requests.ListAccessProfilesRequest;
import ai.renreza.resources.auth.requests.ListAppContextsRequest;
import ai.renreza.resources.auth.requests.ListIssuersRequest;
import ai.renreza.resources.auth.requests.ListProfilesForPrincipalRequest;
import ai.renreza.resources.auth.requests.ListRolesRequest;
import ai.renreza.resources.auth.requests.RevokeScopedKeyRequest;
import ai.renreza.resources.auth.requests.TokenExchangeRequest;
import ai.renreza.resources.auth.requests.TokenRequest;
import ai.renreza.resources.auth.requests.UpdateAccessProfileRequest;
import ai.renreza.resources.auth.requests.UpdateAppContextRequest;
import ai.renreza.resources.auth.requests.UpdateRoleRequest;
import ai.renreza.types.AccessProfilePage;
import ai.renreza.types.AccessProfileRequest;
import ai.renreza.types.AccessProfileResponse;
import ai.renreza.types.AdminLogsResponse;
import ai.renreza.types.AppContextPage;
import ai.renreza.types.AppContextRequest;
import ai.renreza.types.AppContextResponse;
import ai.renreza.types.CreateInviteRequest;
import ai.renreza.types.CreateInviteResponse;
import ai.renreza.types.IssuerPage;
import ai.renreza.types.IssuerResponse;
import ai.renreza.types.JwksResponse;
import ai.renreza.types.MintTokenResponse;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.PingResponse;
import ai.renreza.types.ReadAccessLogPage;
import ai.renreza.types.RolePage;
import ai.renreza.types.RoleRequest;
import ai.renreza.types.RoleResponse;
import ai.renreza.types.ScopedKeyPage;
import ai.renreza.types.ScopedKeyResponse;
import ai.renreza.types.TokenAssumeResponse;
import ai.renreza.types.TokenExchangeResponse;
import ai.renreza.types.UsageReportResponse;

import java.util.Map;

/**
 * The only state is the two final fields set in the constructor, so every method uses the same
 * options and the same raw client for the whole life of the instance.
 */
public class AuthClient {
    /**
     * Protected so that subclasses can read it. It is the same reference handed to RawAuthClient
     * below, and no copy is made here, so both objects refer to one configuration object.
     */
    protected final ClientOptions clientOptions;

    /**
     * Built once and shared by every wrapper method and by withRawResponse(). Building a second
     * raw client elsewhere would let the typed and raw views drift onto different configurations.
     */
    private final RawAuthClient rawClient;

    public AuthClient(ClientOptions clientOptions) {
        // There is no null check, so whatever is passed, null included, is stored and forwarded as
        // is.
        this.clientOptions = clientOptions;
        // The raw client is built eagerly, so any exception its constructor throws for these
        // options surfaces from this constructor rather than on the first call.
        this.rawClient = new RawAuthClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawAuthClient withRawResponse() {
        // Hands out the shared instance rather than a new client, so raw calls use exactly the
        // configuration of the typed methods. Callers then receive the whole response object and
        // call body() themselves when they need the payload.
        return this.rawClient;
    }

    /**
     * Fetch the current JSON Web Key Set (JWKS) document.
     */
    public JwksResponse getJwks() {
        // Every typed method follows this shape: call the matching raw method, then return its
        // body(). Nothing is caught here, so any exception from the raw call reaches the caller
        // unchanged.
        return this.rawClient.getJwks().body();
    }

    /**
     * Fetch the current JSON Web Key Set (JWKS) document.
     */
    public JwksResponse getJwks(RequestOptions requestOptions) {
        // Per-call RequestOptions pass straight through. This class never merges them with
        // clientOptions, so which one wins for a given setting is decided inside the raw client.
        return this.rawClient.getJwks(requestOptions).body();
    }

    /**
     * Paginated view of the access log.
     */
    public ReadAccessLogPage getAccessLog() {
        // This form sends no request object, so whatever the raw client uses by default for the
        // access log applies.
        return this.rawClient.getAccessLog().body();
    }

    /**
     * Paginated view of the access log.
     */
    public ReadAccessLogPage getAccessLog(RequestOptions requestOptions) {
        // Only per-call options are added here; the query is the same as in the no-argument form.
        return this.rawClient.getAccessLog(requestOptions).body();
    }

    /**
     * Paginated view of the access log.
     */
    public ReadAccessLogPage getAccessLog(GetAccessLogRequest request) {
        // The request object is forwarded exactly as built. Fields the caller left unset are not
        // filled in by this class.
        return this.rawClient.getAccessLog(request).body();
    }

    /**
     * Paginated view of the access log.
     */
    public ReadAccessLogPage getAccessLog(GetAccessLogRequest request, RequestOptions requestOptions) {
        // This is the most specific overload; the three shorter ones differ only by passing fewer
        // of these two arguments to the raw client.
        return this.rawClient.getAccessLog(request, requestOptions).body();
    }

    /**
     * List scoped API keys.
     */
    public ScopedKeyPage listScopedKeys() {
        // Listing scoped keys has only this form and the options form, with no request object, so
        // this class offers no way to pass list parameters for keys.
        return this.rawClient.listScopedKeys().body();
    }

    /**
     * List scoped API keys.
     */
    public ScopedKeyPage listScopedKeys(RequestOptions requestOptions) {
        // This call is the same as the no-argument listing plus per-call options.
        return this.rawClient.listScopedKeys(requestOptions).body();
    }

    /**
     * Create a scoped API key.
     */
    public ScopedKeyResponse createScopedKey(CreateScopedKeyRequest request) {
        // There is no overload without a request, so creating a key always requires a
        // CreateScopedKeyRequest from the caller.
        return this.rawClient.createScopedKey(request).body();
    }

    /**
     * Create a scoped API key.
     */
    public ScopedKeyResponse createScopedKey(CreateScopedKeyRequest request, RequestOptions requestOptions) {
        // The request and options are forwarded together; the response type is the same one
        // getScopedKey returns.
        return this.rawClient.createScopedKey(request, requestOptions).body();
    }

    /**
     * Fetch a single scoped API key.
     */
    public ScopedKeyResponse getScopedKey(String keyId) {
        // The keyId is not checked here, so an empty or null id reaches the raw client unchanged.
        return this.rawClient.getScopedKey(keyId).body();
    }

    /**
     * Fetch a single scoped API key.
     */
    public ScopedKeyResponse getScopedKey(String keyId, RequestOptions requestOptions) {
        // The keyId plus per-call options are forwarded with no request object.
        return this.rawClient.getScopedKey(keyId, requestOptions).body();
    }

    /**
     * Fetch a single scoped API key.
     */
    public ScopedKeyResponse getScopedKey(String keyId, GetScopedKeyRequest request) {
        // The GetScopedKeyRequest travels alongside the id, which stays a separate argument rather
        // than a field of the request.
        return this.rawClient.getScopedKey(keyId, request).body();
    }

    /**
     * Fetch a single scoped API key.
     */
    public ScopedKeyResponse getScopedKey(
            String keyId, GetScopedKeyRequest request, RequestOptions requestOptions) {
        // This call joins the id, the request and the options; the shorter overloads leave out one
        // or both of the last two.
        return this.rawClient.getScopedKey(keyId, request, requestOptions).body();
    }

    /**
     * Revoke a scoped API key.
     */
    public void revokeScopedKey(String keyId) {
        // The value of body() is discarded. The call is kept for its side effect and for any
        // exception from the raw call, which is the only way a failed revocation shows up here.
        this.rawClient.revokeScopedKey(keyId).body();
    }

    /**
     * Revoke a scoped API key.
     */
    public void revokeScopedKey(String keyId, RequestOptions requestOptions) {
        // The method returns nothing, so a caller who needs the status or headers of a revocation
        // must use withRawResponse() instead.
        this.rawClient.revokeScopedKey(keyId, requestOptions).body();
    }

    /**
     * Revoke a scoped API key.
     */
    public void revokeScopedKey(String keyId, RevokeScopedKeyRequest request) {
        // The RevokeScopedKeyRequest is passed with the id; nothing from it is read or checked in
        // this class.
        this.rawClient.revokeScopedKey(keyId, request).body();
    }

    /**
     * Revoke a scoped API key.
     */
    public void revokeScopedKey(
            String keyId, RevokeScopedKeyRequest request, RequestOptions requestOptions) {
        // This is the full form of revocation; as with the others, the body() result is dropped.
        this.rawClient.revokeScopedKey(keyId, request, requestOptions).body();
    }

    /**
     * Paginated view of administrative events.
     */
    public AdminLogsResponse getAdminLogs(GetAdminLogsRequest request) {
        // Admin logs have no form without a request, so the caller must always build a
        // GetAdminLogsRequest, even to accept the defaults.
        return this.rawClient.getAdminLogs(request).body();
    }

    /**
     * Paginated view of administrative events.
     */
    public AdminLogsResponse getAdminLogs(GetAdminLogsRequest request, RequestOptions requestOptions) {
        // The request and options are forwarded as a pair, and only the body of the page is
        // returned.
        return this.rawClient.getAdminLogs(request, requestOptions).body();
    }

    /**
     * List access profiles of an app context.
     */
    public AccessProfilePage listAccessProfiles(String contextId) {
        // The listing is scoped by contextId. By contrast, listProfilesForPrincipal takes only a
        // principal id and no context id.
        return this.rawClient.listAccessProfiles(contextId).body();
    }

    /**
     * List access profiles of an app context.
     */
    public AccessProfilePage listAccessProfiles(String contextId, RequestOptions requestOptions) {
        // The contextId and options are forwarded; no filter object is sent.
        return this.rawClient.listAccessProfiles(contextId, requestOptions).body();
    }

    /**
     * List access profiles of an app context.
     */
    public AccessProfilePage listAccessProfiles(String contextId, ListAccessProfilesRequest request) {
        // The list request travels beside the context id, which remains a path-level argument.
        return this.rawClient.listAccessProfiles(contextId, request).body();
    }

    /**
     * List access profiles of an app context.
     */
    public AccessProfilePage listAccessProfiles(
            String contextId, ListAccessProfilesRequest request, RequestOptions requestOptions) {
        // This is the full form of the context-scoped profile listing.
        return this.rawClient.listAccessProfiles(contextId, request, requestOptions).body();
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public AccessProfileResponse createAccessProfile(String contextId, AccessProfileRequest body) {
        // Two create overloads take different body types, AccessProfileRequest and
        // CreateAccessProfileRequest. Java picks one by the static type of the argument, so a bare
        // null literal does not compile without a cast.
        return this.rawClient.createAccessProfile(contextId, body).body();
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public AccessProfileResponse createAccessProfile(
            String contextId, AccessProfileRequest body, RequestOptions requestOptions) {
        // Same as the body form, with per-call options added.
        return this.rawClient.createAccessProfile(contextId, body, requestOptions).body();
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public AccessProfileResponse createAccessProfile(String contextId, CreateAccessProfileRequest request) {
        // This is the CreateAccessProfileRequest variant. It reaches a differently typed raw
        // method, and both return AccessProfileResponse.
        return this.rawClient.createAccessProfile(contextId, request).body();
    }

    /**
     * Creates an access profile with the specified field values.
     */
    public AccessProfileResponse createAccessProfile(
            String contextId, CreateAccessProfileRequest request, RequestOptions requestOptions) {
        // This is the full form of the CreateAccessProfileRequest variant.
        return this.rawClient.createAccessProfile(contextId, request, requestOptions).body();
    }

    /**
     * List app contexts.
     */
    public AppContextPage listAppContexts() {
        // App contexts are listed without any parent id, unlike roles and profiles, which are
        // listed per contextId.
        return this.rawClient.listAppContexts().body();
    }

    /**
     * List app contexts.
     */
    public AppContextPage listAppContexts(RequestOptions requestOptions) {
        // The listing is the same as the bare form, with per-call options.
        return this.rawClient.listAppContexts(requestOptions).body();
    }

    /**
     * List app contexts.
     */
    public AppContextPage listAppContexts(ListAppContextsRequest request) {
        // The ListAppContextsRequest is forwarded as built, with no defaults added here.
        return this.rawClient.listAppContexts(request).body();
    }

    /**
     * List app contexts.
     */
    public AppContextPage listAppContexts(ListAppContextsRequest request, RequestOptions requestOptions) {
        // This is the full form of the app-context listing.
        return this.rawClient.listAppContexts(request, requestOptions).body();
    }

    /**
     * Creates an app context with the specified field values.
     */
    public AppContextResponse createAppContext(AppContextRequest body) {
        // As with access profiles, two create overloads exist: this one takes an AppContextRequest
        // body. Overload choice follows the argument's declared type.
        return this.rawClient.createAppContext(body).body();
    }

    /**
     * Creates an app context with the specified field values.
     */
    public AppContextResponse createAppContext(AppContextRequest body, RequestOptions requestOptions) {
        // The body form is forwarded with per-call options.
        return this.rawClient.createAppContext(body, requestOptions).body();
    }

    /**
     * Creates an app context with the specified field values.
     */
    public AppContextResponse createAppContext(CreateAppContextRequest request) {
        // This is the CreateAppContextRequest variant of the create call.
        return this.rawClient.createAppContext(request).body();
    }

    /**
     * Creates an app context with the specified field values.
     */
    public AppContextResponse createAppContext(CreateAppContextRequest request, RequestOptions requestOptions) {
        // This is the full CreateAppContextRequest variant.
        return this.rawClient.createAppContext(request, requestOptions).body();
    }

    /**
     * List roles configured under an app context.
     */
    public RolePage listRoles(String contextId) {
        // Roles are always listed under one contextId; there is no overload that lists roles
        // across contexts.
        return this.rawClient.listRoles(contextId).body();
    }

    /**
     * List roles configured under an app context.
     */
    public RolePage listRoles(String contextId, RequestOptions requestOptions) {
        // The context id and options are forwarded, with no list request.
        return this.rawClient.listRoles(contextId, requestOptions).body();
    }

    /**
     * List roles configured under an app context.
     */
    public RolePage listRoles(String contextId, ListRolesRequest request) {
        // The ListRolesRequest is forwarded unchanged with the context id.
        return this.rawClient.listRoles(contextId, request).body();
    }

    /**
     * List roles configured under an app context.
     */
    public RolePage listRoles(String contextId, ListRolesRequest request, RequestOptions requestOptions) {
        // This is the full form of the role listing.
        return this.rawClient.listRoles(contextId, request, requestOptions).body();
    }

    /**
     * Creates a role with the specified field values.
     */
    public RoleResponse createRole(String contextId, RoleRequest body) {
        // Role creation also has two body types; this one takes a RoleRequest.
        return this.rawClient.createRole(contextId, body).body();
    }

    /**
     * Creates a role with the specified field values.
     */
    public RoleResponse createRole(String contextId, RoleRequest body, RequestOptions requestOptions) {
        // This is the RoleRequest body form with per-call options.
        return this.rawClient.createRole(contextId, body, requestOptions).body();
    }

    /**
     * Creates a role with the specified field values.
     */
    public RoleResponse createRole(String contextId, CreateRoleRequest request) {
        // This is the CreateRoleRequest variant, picked when the argument's static type is
        // CreateRoleRequest.
        return this.rawClient.createRole(contextId, request).body();
    }

    /**
     * Creates a role with the specified field values.
     */
    public RoleResponse createRole(
            String contextId, CreateRoleRequest request, RequestOptions requestOptions) {
        // This is the full CreateRoleRequest variant.
        return this.rawClient.createRole(contextId, request, requestOptions).body();
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public AccessProfileResponse getAccessProfile(String contextId, String principalId) {
        // Both ids are plain Strings, so swapping contextId and principalId still compiles but
        // addresses a different profile. Argument order is the only guard.
        return this.rawClient.getAccessProfile(contextId, principalId).body();
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public AccessProfileResponse getAccessProfile(String contextId, String principalId, RequestOptions requestOptions) {
        // The two ids and the options are forwarded in the same order the raw client expects.
        return this.rawClient.getAccessProfile(contextId, principalId, requestOptions).body();
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public AccessProfileResponse getAccessProfile(
            String contextId, String principalId, GetAccessProfileRequest request) {
        // A GetAccessProfileRequest rides along with the two ids, which stay separate arguments.
        return this.rawClient.getAccessProfile(contextId, principalId, request).body();
    }

    /**
     * Retrieves the access profile of a principal in an app context.
     */
    public AccessProfileResponse getAccessProfile(
            String contextId,
            String principalId,
            GetAccessProfileRequest request,
            RequestOptions requestOptions) {
        // This is the full form of the profile fetch.
        return this.rawClient.getAccessProfile(contextId, principalId, request, requestOptions).body();
    }

    /**
     * Updates the access profile of a principal in an app context.
     */
    public AccessProfileResponse updateAccessProfile(
            String contextId, String principalId, UpdateAccessProfileRequest request) {
        // There is no overload without an UpdateAccessProfileRequest, so an update always carries
        // a request object.
        return this.rawClient.updateAccessProfile(contextId, principalId, request).body();
    }

    /**
     * Updates the access profile of a principal in an app context.
     */
    public AccessProfileResponse updateAccessProfile(
            String contextId,
            String principalId,
            UpdateAccessProfileRequest request,
            RequestOptions requestOptions) {
        // The update request and the options are forwarded; the returned profile is the body of
        // the response.
        return this.rawClient.updateAccessProfile(contextId, principalId, request, requestOptions).body();
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public void deleteAccessProfile(String contextId, String principalId) {
        // The body() result is dropped. Only an exception from the raw call signals that the
        // delete failed.
        this.rawClient.deleteAccessProfile(contextId, principalId).body();
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public void deleteAccessProfile(String contextId, String principalId, RequestOptions requestOptions) {
        // As with the fetch, contextId comes before principalId, and swapping them compiles.
        this.rawClient.deleteAccessProfile(contextId, principalId, requestOptions).body();
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public void deleteAccessProfile(
            String contextId, String principalId, DeleteAccessProfileRequest request) {
        // The DeleteAccessProfileRequest is forwarded unread.
        this.rawClient.deleteAccessProfile(contextId, principalId, request).body();
    }

    /**
     * Deletes the access profile of a principal in an app context.
     */
    public void deleteAccessProfile(
            String contextId,
            String principalId,
            DeleteAccessProfileRequest request,
            RequestOptions requestOptions) {
        // This is the full form of the profile delete; nothing is returned.
        this.rawClient.deleteAccessProfile(contextId, principalId, request, requestOptions).body();
    }

    /**
     * Fetch a single app context by its id.
     */
    public AppContextResponse getAppContext(String contextId) {
        // A single contextId addresses the context, and it is not validated here.
        return this.rawClient.getAppContext(contextId).body();
    }

    /**
     * Fetch a single app context by its id.
     */
    public AppContextResponse getAppContext(String contextId, RequestOptions requestOptions) {
        // The id and options are forwarded without a request object.
        return this.rawClient.getAppContext(contextId, requestOptions).body();
    }

    /**
     * Fetch a single app context by its id.
     */
    public AppContextResponse getAppContext(String contextId, GetAppContextRequest request) {
        // The GetAppContextRequest is passed alongside the id.
        return this.rawClient.getAppContext(contextId, request).body();
    }

    /**
     * Fetch a single app context by its id.
     */
    public AppContextResponse getAppContext(
            String contextId, GetAppContextRequest request, RequestOptions requestOptions) {
        // This is the full form of the context fetch.
        return this.rawClient.getAppContext(contextId, request, requestOptions).body();
    }

    /**
     * Updates an app context.
     */
    public AppContextResponse updateAppContext(String contextId, UpdateAppContextRequest request) {
        // Updating a context always needs an UpdateAppContextRequest; there is no id-only form.
        return this.rawClient.updateAppContext(contextId, request).body();
    }

    /**
     * Updates an app context.
     */
    public AppContextResponse updateAppContext(
            String contextId, UpdateAppContextRequest request, RequestOptions requestOptions) {
        // The update is forwarded with per-call options.
        return this.rawClient.updateAppContext(contextId, request, requestOptions).body();
    }

    /**
     * Deletes an app context by its id.
     */
    public void deleteAppContext(String contextId) {
        // The void delete drops body(), so failures are seen only as exceptions.
        this.rawClient.deleteAppContext(contextId).body();
    }

    /**
     * Deletes an app context by its id.
     */
    public void deleteAppContext(String contextId, RequestOptions requestOptions) {
        // The options are forwarded with the id to delete.
        this.rawClient.deleteAppContext(contextId, requestOptions).body();
    }

    /**
     * Deletes an app context by its id.
     */
    public void deleteAppContext(String contextId, DeleteAppContextRequest request) {
        // The DeleteAppContextRequest is forwarded unchanged.
        this.rawClient.deleteAppContext(contextId, request).body();
    }

    /**
     * Deletes an app context by its id.
     */
    public void deleteAppContext(
            String contextId, DeleteAppContextRequest request, RequestOptions requestOptions) {
        // This is the full form of the context delete.
        this.rawClient.deleteAppContext(contextId, request, requestOptions).body();
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RoleResponse getRole(String contextId, String roleId) {
        // contextId comes first and roleId second. Both are Strings, so the compiler cannot catch
        // a swap.
        return this.rawClient.getRole(contextId, roleId).body();
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RoleResponse getRole(String contextId, String roleId, RequestOptions requestOptions) {
        // The two ids and the options are forwarded in order.
        return this.rawClient.getRole(contextId, roleId, requestOptions).body();
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RoleResponse getRole(
            String contextId, String roleId, GetRoleRequest request) {
        // A GetRoleRequest rides along with both ids.
        return this.rawClient.getRole(contextId, roleId, request).body();
    }

    /**
     * Retrieves a role of an app context by its id.
     */
    public RoleResponse getRole(
            String contextId, String roleId, GetRoleRequest request, RequestOptions requestOptions) {
        // This is the full form of the role fetch.
        return this.rawClient.getRole(contextId, roleId, request, requestOptions).body();
    }

    /**
     * Updates a role of an app context.
     */
    public RoleResponse updateRole(String contextId, String roleId, UpdateRoleRequest request) {
        // A role update always carries an UpdateRoleRequest.
        return this.rawClient.updateRole(contextId, roleId, request).body();
    }

    /**
     * Updates a role of an app context.
     */
    public RoleResponse updateRole(
            String contextId, String roleId, UpdateRoleRequest request, RequestOptions requestOptions) {
        // The update is forwarded with per-call options.
        return this.rawClient.updateRole(contextId, roleId, request, requestOptions).body();
    }

    /**
     * Deletes a role of an app context.
     */
    public void deleteRole(String contextId, String roleId) {
        // The result of body() is discarded for the role delete.
        this.rawClient.deleteRole(contextId, roleId).body();
    }

    /**
     * Deletes a role of an app context.
     */
    public void deleteRole(String contextId, String roleId, RequestOptions requestOptions) {
        // The options are forwarded with both ids.
        this.rawClient.deleteRole(contextId, roleId, requestOptions).body();
    }

    /**
     * Deletes a role of an app context.
     */
    public void deleteRole(
            String contextId, String roleId, DeleteRoleRequest request) {
        // The DeleteRoleRequest is forwarded unread.
        this.rawClient.deleteRole(contextId, roleId, request).body();
    }

    /**
     * Deletes a role of an app context.
     */
    public void deleteRole(
            String contextId, String roleId, DeleteRoleRequest request, RequestOptions requestOptions) {
        // This is the full form of the role delete.
        this.rawClient.deleteRole(contextId, roleId, request, requestOptions).body();
    }

    /**
     * List historical versions of an access profile.
     */
    public ModelDataVersionPage getAccessProfileVersions(String contextId, String principalId) {
        // Profile history comes back as ModelDataVersionPage, the same page type as role history.
        // The type alone does not tell which kind of record a page came from.
        return this.rawClient.getAccessProfileVersions(contextId, principalId).body();
    }

    /**
     * List historical versions of an access profile.
     */
    public ModelDataVersionPage getAccessProfileVersions(
            String contextId, String principalId, RequestOptions requestOptions) {
        // The two ids and the options are forwarded.
        return this.rawClient.getAccessProfileVersions(contextId, principalId, requestOptions).body();
    }

    /**
     * List historical versions of an access profile.
     */
    public ModelDataVersionPage getAccessProfileVersions(
            String contextId, String principalId, GetAccessProfileVersionsRequest request) {
        // The versions request is passed alongside both ids.
        return this.rawClient.getAccessProfileVersions(contextId, principalId, request).body();
    }

    /**
     * List historical versions of an access profile.
     */
    public ModelDataVersionPage getAccessProfileVersions(
            String contextId,
            String principalId,
            GetAccessProfileVersionsRequest request,
            RequestOptions requestOptions) {
        // This call follows the same call-then-body() pattern; it is only split over lines.
        return this.rawClient
                .getAccessProfileVersions(contextId, principalId, request, requestOptions)
                .body();
    }

    /**
     * List historical versions of a role.
     */
    public ModelDataVersionPage getRoleVersions(String contextId, String roleId) {
        // Role history is keyed by contextId and roleId, in that order.
        return this.rawClient.getRoleVersions(contextId, roleId).body();
    }

    /**
     * List historical versions of a role.
     */
    public ModelDataVersionPage getRoleVersions(
            String contextId, String roleId, RequestOptions requestOptions) {
        // The two ids and the options are forwarded.
        return this.rawClient.getRoleVersions(contextId, roleId, requestOptions).body();
    }

    /**
     * List historical versions of a role.
     */
    public ModelDataVersionPage getRoleVersions(
            String contextId, String roleId, GetRoleVersionsRequest request) {
        // The GetRoleVersionsRequest is forwarded unchanged.
        return this.rawClient.getRoleVersions(contextId, roleId, request).body();
    }

    /**
     * List historical versions of a role.
     */
    public ModelDataVersionPage getRoleVersions(
            String contextId,
            String roleId,
            GetRoleVersionsRequest request,
            RequestOptions requestOptions) {
        // This is the full form of the role history call, with the same call-then-body() chain.
        return this.rawClient
                .getRoleVersions(contextId, roleId, request, requestOptions)
                .body();
    }

    /**
     * Return usage data
     */
    public UsageReportResponse getUsage() {
        // Usage takes no id, so the report covers whatever scope the raw client and the
        // credentials select.
        return this.rawClient.getUsage().body();
    }

    /**
     * Return usage data
     */
    public UsageReportResponse getUsage(RequestOptions requestOptions) {
        // Only per-call options are added.
        return this.rawClient.getUsage(requestOptions).body();
    }

    /**
     * Return usage data
     */
    public UsageReportResponse getUsage(GetUsageRequest request) {
        // The GetUsageRequest is forwarded as built.
        return this.rawClient.getUsage(request).body();
    }

    /**
     * Return usage data
     */
    public UsageReportResponse getUsage(GetUsageRequest request, RequestOptions requestOptions) {
        // This is the full form of the usage call.
        return this.rawClient.getUsage(request, requestOptions).body();
    }

    /**
     * Retrieves an issuer by its id.
     */
    public IssuerResponse getIssuer(String issuerId) {
        // Issuers are addressed by a single issuerId, forwarded unchecked.
        return this.rawClient.getIssuer(issuerId).body();
    }

    /**
     * Retrieves an issuer by its id.
     */
    public IssuerResponse getIssuer(String issuerId, RequestOptions requestOptions) {
        // The id and options are forwarded.
        return this.rawClient.getIssuer(issuerId, requestOptions).body();
    }

    /**
     * Retrieves an issuer by its id.
     */
    public IssuerResponse getIssuer(String issuerId, GetIssuerRequest request) {
        // The GetIssuerRequest travels with the id.
        return this.rawClient.getIssuer(issuerId, request).body();
    }

    /**
     * Retrieves an issuer by its id.
     */
    public IssuerResponse getIssuer(
            String issuerId, GetIssuerRequest request, RequestOptions requestOptions) {
        // This is the full form of the issuer fetch.
        return this.rawClient.getIssuer(issuerId, request, requestOptions).body();
    }

    /**
     * Updates an issuer by its id.
     */
    public IssuerResponse updateIssuer(String issuerId) {
        // Unlike role, context and profile updates, an issuer update can be sent with only the id.
        // What body, if any, goes out then is decided by the raw client.
        return this.rawClient.updateIssuer(issuerId).body();
    }

    /**
     * Updates an issuer by its id.
     */
    public IssuerResponse updateIssuer(String issuerId, RequestOptions requestOptions) {
        // This is the id-only update plus per-call options.
        return this.rawClient.updateIssuer(issuerId, requestOptions).body();
    }

    /**
     * Updates an issuer by its id.
     */
    public IssuerResponse updateIssuer(String issuerId, IssuerUpdateRequest request) {
        // The IssuerUpdateRequest is forwarded unchanged with the id.
        return this.rawClient.updateIssuer(issuerId, request).body();
    }

    /**
     * Updates an issuer by its id.
     */
    public IssuerResponse updateIssuer(
            String issuerId, IssuerUpdateRequest request, RequestOptions requestOptions) {
        // This is the full form of the issuer update.
        return this.rawClient.updateIssuer(issuerId, request, requestOptions).body();
    }

    /**
     * Deletes an issuer by its id.
     */
    public void deleteIssuer(String issuerId) {
        // The issuer delete returns nothing, and body() is discarded.
        this.rawClient.deleteIssuer(issuerId).body();
    }

    /**
     * Deletes an issuer by its id.
     */
    public void deleteIssuer(String issuerId, RequestOptions requestOptions) {
        // The options are forwarded with the id.
        this.rawClient.deleteIssuer(issuerId, requestOptions).body();
    }

    /**
     * Deletes an issuer by its id.
     */
    public void deleteIssuer(String issuerId, DeleteIssuerRequest request) {
        // The DeleteIssuerRequest is forwarded unread.
        this.rawClient.deleteIssuer(issuerId, request).body();
    }

    /**
     * Deletes an issuer by its id.
     */
    public void deleteIssuer(
            String issuerId, DeleteIssuerRequest request, RequestOptions requestOptions) {
        // This is the full form of the issuer delete.
        this.rawClient.deleteIssuer(issuerId, request, requestOptions).body();
    }

    /**
     * List registered issuers.
     */
    public IssuerPage listIssuers() {
        // The bare listing sends no request object.
        return this.rawClient.listIssuers().body();
    }

    /**
     * List registered issuers.
     */
    public IssuerPage listIssuers(RequestOptions requestOptions) {
        // Per-call options are added to the bare listing.
        return this.rawClient.listIssuers(requestOptions).body();
    }

    /**
     * List registered issuers.
     */
    public IssuerPage listIssuers(ListIssuersRequest request) {
        // The ListIssuersRequest is forwarded as built.
        return this.rawClient.listIssuers(request).body();
    }

    /**
     * List registered issuers.
     */
    public IssuerPage listIssuers(ListIssuersRequest request, RequestOptions requestOptions) {
        // This is the full form of the issuer listing.
        return this.rawClient.listIssuers(request, requestOptions).body();
    }

    /**
     * Creates an issuer with the specified field values.
     */
    public IssuerResponse registerIssuer(IssuerRequest request) {
        // Registration has no form without an IssuerRequest, and it returns the same
        // IssuerResponse type as the issuer fetch.
        return this.rawClient.registerIssuer(request).body();
    }

    /**
     * Creates an issuer with the specified field values.
     */
    public IssuerResponse registerIssuer(IssuerRequest request, RequestOptions requestOptions) {
        // The request and options are forwarded together.
        return this.rawClient.registerIssuer(request, requestOptions).body();
    }

    /**
     * Health check.
     */
    public PingResponse ping() {
        // Only the body of the ping reply is returned. A caller who needs the status code must
        // call ping on withRawResponse().
        return this.rawClient.ping().body();
    }

    /**
     * Health check.
     */
    public PingResponse ping(RequestOptions requestOptions) {
        // The ping is forwarded with per-call options.
        return this.rawClient.ping(requestOptions).body();
    }

    /**
     * List access profiles granted to a principal.
     */
    public AccessProfilePage listProfilesForPrincipal(String principalId) {
        // Profiles are listed by principal alone, with no contextId, and come back in the same
        // AccessProfilePage type as the per-context listing.
        return this.rawClient.listProfilesForPrincipal(principalId).body();
    }

    /**
     * List access profiles granted to a principal.
     */
    public AccessProfilePage listProfilesForPrincipal(String principalId, RequestOptions requestOptions) {
        // The principal id and options are forwarded.
        return this.rawClient.listProfilesForPrincipal(principalId, requestOptions).body();
    }

    /**
     * List access profiles granted to a principal.
     */
    public AccessProfilePage listProfilesForPrincipal(
            String principalId, ListProfilesForPrincipalRequest request) {
        // The ListProfilesForPrincipalRequest rides along with the id.
        return this.rawClient.listProfilesForPrincipal(principalId, request).body();
    }

    /**
     * List access profiles granted to a principal.
     */
    public AccessProfilePage listProfilesForPrincipal(
            String principalId, ListProfilesForPrincipalRequest request, RequestOptions requestOptions) {
        // This is the full form of the per-principal listing.
        return this.rawClient.listProfilesForPrincipal(principalId, request, requestOptions).body();
    }

    /**
     * Mint a fresh token.
     */
    public MintTokenResponse mintToken(TokenRequest request) {
        // Minting always requires a TokenRequest.
        return this.rawClient.mintToken(request).body();
    }

    /**
     * Mint a fresh token.
     */
    public MintTokenResponse mintToken(TokenRequest request, RequestOptions requestOptions) {
        // The request and options are forwarded together.
        return this.rawClient.mintToken(request, requestOptions).body();
    }

    /**
     * Creates an invite.
     */
    public CreateInviteResponse createInvite(CreateInviteRequest request) {
        // createInvite and resendInvite take and return the same types, so calling the wrong one
        // compiles; the method name alone selects the operation.
        return this.rawClient.createInvite(request).body();
    }

    /**
     * Creates an invite.
     */
    public CreateInviteResponse createInvite(
            CreateInviteRequest request, RequestOptions requestOptions) {
        // The invite request and options are forwarded.
        return this.rawClient.createInvite(request, requestOptions).body();
    }

    /**
     * Resends an invite.
     */
    public CreateInviteResponse resendInvite(CreateInviteRequest request) {
        // The resend reuses CreateInviteRequest and is forwarded unchanged.
        return this.rawClient.resendInvite(request).body();
    }

    /**
     * Resends an invite.
     */
    public CreateInviteResponse resendInvite(
            CreateInviteRequest request, RequestOptions requestOptions) {
        // This is the full form of the resend.
        return this.rawClient.resendInvite(request, requestOptions).body();
    }

    /**
     * Assume an identity's role set.
     */
    public TokenAssumeResponse assumeToken(Map<String, Object> request) {
        // The request is an untyped Map. Its keys and values are not checked here, so a missing or
        // misspelled entry is caught, if at all, only by the raw client or the server.
        return this.rawClient.assumeToken(request).body();
    }

    /**
     * Assume an identity's role set.
     */
    public TokenAssumeResponse assumeToken(Map<String, Object> request, RequestOptions requestOptions) {
        // The Map and the options are forwarded together unchanged.
        return this.rawClient.assumeToken(request, requestOptions).body();
    }

    /**
     * Token exchange.
     */
    public TokenExchangeResponse exchangeToken(TokenExchangeRequest request) {
        // The exchange always needs a TokenExchangeRequest.
        return this.rawClient.exchangeToken(request).body();
    }

    /**
     * Token exchange.
     */
    public TokenExchangeResponse exchangeToken(
            TokenExchangeRequest request, RequestOptions requestOptions) {
        // This is the full form of the exchange, again returning only the body.
        return this.rawClient.exchangeToken(request, requestOptions).body();
    }
}
