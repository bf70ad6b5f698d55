/*
 * Wraps an asynchronous raw auth client and returns only the response bodies of its calls,
 * covering scoped keys, app contexts, roles, access profiles, issuers, tokens, invites, logs and
 * usage. Every request method calls the raw client's method of the same name with the same
 * arguments in the same order, then maps the resulting future through thenApply to the response
 * body. The wrapper and its raw client are built from one ClientOptions reference in the
 * constructor, and the same raw client is what withRawResponse hands out. No method here validates
 * arguments, retries or catches errors, so a failure of the raw future passes straight through to
 * the caller's future.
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
import java.util.concurrent.CompletableFuture;

/**
 * Both fields are final and set once in the constructor, so this class adds no mutable state of
 * its own that concurrent calls could share.
 */
public class AsyncAuthClient {
    /**
     * Stored for subclasses and package code to read; the raw client receives this same reference
     * in the constructor, so both layers start from identical configuration.
     */
    protected final ClientOptions clientOptions;

    /**
     * The single delegate behind every request method below; the field is final, so it cannot be
     * swapped for another raw client after construction.
     */
    private final AsyncRawAuthClient rawClient;

    /**
     * Two wrappers built from one options object each get their own raw client, but both raw
     * clients see the same options reference.
     */
    public AsyncAuthClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // Created here rather than passed in, so the only way for a caller to reach this raw
        // client is through withRawResponse.
        this.rawClient = new AsyncRawAuthClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawAuthClient withRawResponse() {
        // Hands back the held instance itself rather than a new one, so calls made through it and
        // through this wrapper's typed methods go to the same raw client.
        return this.rawClient;
    }

    /**
     * Has no request type and no path id; its two overloads differ only in whether RequestOptions
     * are given.
     */
    public CompletableFuture<JwksResponse> getJwks() {
        // thenApply runs the body mapping only when the raw future completes normally; if that
        // future fails, the returned future fails with the same cause and the mapping is skipped.
        return this.rawClient.getJwks().thenApply(response -> response.body());
    }

    /**
     * Same mapping as the no-argument form, with the caller's RequestOptions passed unchanged to
     * the raw client.
     */
    public CompletableFuture<JwksResponse> getJwks(RequestOptions requestOptions) {
        // Because thenApply is used rather than an async variant, the body mapping runs on
        // whichever thread completes the raw future, or on the calling thread if it is already
        // complete.
        return this.rawClient.getJwks(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns a paginated list of access events.
     */
    public CompletableFuture<ReadAccessLogPage> getAccessLog() {
        // Calls the raw overload with no request object, so no filter or page parameters are
        // supplied from this layer.
        return this.rawClient.getAccessLog().thenApply(response -> response.body());
    }

    /**
     * Returns a paginated list of access events.
     */
    public CompletableFuture<ReadAccessLogPage> getAccessLog(RequestOptions requestOptions) {
        // Forwards only the options; the request-object overloads are the ones that can narrow or
        // page the listing.
        return this.rawClient.getAccessLog(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns a paginated list of access events.
     */
    public CompletableFuture<ReadAccessLogPage> getAccessLog(GetAccessLogRequest request) {
        // The request object is forwarded as given; this method neither checks it for null nor
        // builds a default in its place.
        return this.rawClient.getAccessLog(request).thenApply(response -> response.body());
    }

    /**
     * Returns a paginated list of access events.
     */
    public CompletableFuture<ReadAccessLogPage> getAccessLog(GetAccessLogRequest request,
            RequestOptions requestOptions) {
        // Argument order matches the raw client exactly: the request first, then the options.
        return this.rawClient.getAccessLog(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List scoped API keys.
     */
    public CompletableFuture<ScopedKeyPage> listScopedKeys() {
        // Unlike most list methods here, listScopedKeys has only a no-argument form and an options
        // form, so no request object can narrow this listing from this wrapper.
        return this.rawClient.listScopedKeys().thenApply(response -> response.body());
    }

    /**
     * List scoped API keys.
     */
    public CompletableFuture<ScopedKeyPage> listScopedKeys(RequestOptions requestOptions) {
        // The options are handed through unchanged; the result is the page body alone, with any
        // HTTP metadata reachable only through withRawResponse.
        return this.rawClient.listScopedKeys(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create a new scoped API key.
     */
    public CompletableFuture<ScopedKeyResponse> createScopedKey(CreateScopedKeyRequest request) {
        // Every creation overload requires a CreateScopedKeyRequest, so a scoped key cannot be
        // created through this wrapper without one.
        return this.rawClient.createScopedKey(request).thenApply(response -> response.body());
    }

    /**
     * Create a new scoped API key.
     */
    public CompletableFuture<ScopedKeyResponse> createScopedKey(CreateScopedKeyRequest request,
            RequestOptions requestOptions) {
        // Same delegation as the single-argument form, with RequestOptions placed after the
        // request to match the raw overload.
        return this.rawClient.createScopedKey(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get scoped API key metadata.
     */
    public CompletableFuture<ScopedKeyResponse> getScopedKey(String keyId) {
        // keyId is passed straight through as the first argument; no null or blank check happens
        // here, so such values reach the raw client unchanged.
        return this.rawClient.getScopedKey(keyId).thenApply(response -> response.body());
    }

    /**
     * Get scoped API key metadata.
     */
    public CompletableFuture<ScopedKeyResponse> getScopedKey(String keyId, RequestOptions requestOptions) {
        // The key id and options are forwarded in that order; the mapped result is the key's
        // metadata body.
        return this.rawClient.getScopedKey(keyId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get scoped API key metadata.
     */
    public CompletableFuture<ScopedKeyResponse> getScopedKey(String keyId, GetScopedKeyRequest request) {
        // The GetScopedKeyRequest travels alongside the id rather than replacing it, so the id
        // still addresses the key.
        return this.rawClient.getScopedKey(keyId, request).thenApply(response -> response.body());
    }

    /**
     * Get scoped API key metadata.
     */
    public CompletableFuture<ScopedKeyResponse> getScopedKey(String keyId, GetScopedKeyRequest request,
            RequestOptions requestOptions) {
        // The four-argument form is the fullest variant; the shorter ones differ only in which
        // arguments they omit when calling the raw client.
        return this.rawClient.getScopedKey(keyId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Revoke a scoped API key.
     */
    public CompletableFuture<Void> revokeScopedKey(String keyId) {
        // The future is typed Void, so on success the mapped body can only be null; callers wait
        // on it for completion or failure rather than read a value from it.
        return this.rawClient.revokeScopedKey(keyId).thenApply(response -> response.body());
    }

    /**
     * Revoke a scoped API key.
     */
    public CompletableFuture<Void> revokeScopedKey(String keyId, RequestOptions requestOptions) {
        // Revocation with options still yields a Void future; an error from the raw call is the
        // only outcome carrying information.
        return this.rawClient.revokeScopedKey(keyId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Revoke a scoped API key.
     */
    public CompletableFuture<Void> revokeScopedKey(String keyId, RevokeScopedKeyRequest request) {
        // The RevokeScopedKeyRequest goes to the raw client alongside the key id, which remains
        // the first argument.
        return this.rawClient.revokeScopedKey(keyId, request).thenApply(response -> response.body());
    }

    /**
     * Revoke a scoped API key.
     */
    public CompletableFuture<Void> revokeScopedKey(String keyId, RevokeScopedKeyRequest request,
            RequestOptions requestOptions) {
        // Same Void mapping as the other revoke overloads; only the set of forwarded arguments
        // differs.
        return this.rawClient.revokeScopedKey(keyId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Read paginated admin audit logs.
     */
    public CompletableFuture<AdminLogsResponse> getAdminLogs(GetAdminLogsRequest request) {
        // getAdminLogs has no overload without a GetAdminLogsRequest, so a request object is
        // always needed to read admin logs through this wrapper.
        return this.rawClient.getAdminLogs(request).thenApply(response -> response.body());
    }

    /**
     * Read paginated admin audit logs.
     */
    public CompletableFuture<AdminLogsResponse> getAdminLogs(GetAdminLogsRequest request,
            RequestOptions requestOptions) {
        // The request and options are forwarded unchanged, and the AdminLogsResponse body is the
        // only result exposed here.
        return this.rawClient.getAdminLogs(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List access profiles for an app context.
     */
    public CompletableFuture<AccessProfilePage> listAccessProfiles(String contextId) {
        // contextId selects the app context whose profiles are listed and is forwarded unchanged
        // as the first argument.
        return this.rawClient.listAccessProfiles(contextId).thenApply(response -> response.body());
    }

    /**
     * List access profiles for an app context.
     */
    public CompletableFuture<AccessProfilePage> listAccessProfiles(String contextId, RequestOptions requestOptions) {
        // Options follow the context id, matching the raw overload's parameter order.
        return this.rawClient.listAccessProfiles(contextId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List access profiles for an app context.
     */
    public CompletableFuture<AccessProfilePage> listAccessProfiles(String contextId,
            ListAccessProfilesRequest request) {
        // The ListAccessProfilesRequest accompanies the context id; this layer adds no defaults of
        // its own.
        return this.rawClient.listAccessProfiles(contextId, request).thenApply(response -> response.body());
    }

    /**
     * List access profiles for an app context.
     */
    public CompletableFuture<AccessProfilePage> listAccessProfiles(String contextId,
            ListAccessProfilesRequest request, RequestOptions requestOptions) {
        // The call spans two lines only for length; it is the same delegate-then-map pattern as
        // the shorter overloads.
        return this.rawClient.listAccessProfiles(contextId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Takes a bare AccessProfileRequest body; the overloads taking CreateAccessProfileRequest
     * reach a different raw overload, and this wrapper does not convert between the two forms.
     */
    public CompletableFuture<AccessProfileResponse> createAccessProfile(String contextId,
            AccessProfileRequest body) {
        // The context id and body are forwarded in that order, and only the created profile's
        // response body is returned.
        return this.rawClient.createAccessProfile(contextId, body).thenApply(response -> response.body());
    }

    /**
     * Same as the two-argument body form, with RequestOptions forwarded after the body.
     */
    public CompletableFuture<AccessProfileResponse> createAccessProfile(String contextId, AccessProfileRequest body,
            RequestOptions requestOptions) {
        // Split across lines for length only; the mapping to the body is identical to the other
        // create overloads.
        return this.rawClient.createAccessProfile(contextId, body, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Takes the CreateAccessProfileRequest type instead of a bare body; both forms arrive at the
     * raw client unchanged and produce the same AccessProfileResponse type.
     */
    public CompletableFuture<AccessProfileResponse> createAccessProfile(String contextId,
            CreateAccessProfileRequest request) {
        // Routes to the raw overload that takes CreateAccessProfileRequest, chosen at compile time
        // by the static type of the argument.
        return this.rawClient.createAccessProfile(contextId, request).thenApply(response -> response.body());
    }

    /**
     * The fullest wrapper-type form; options again come last, matching the raw client's signature.
     */
    public CompletableFuture<AccessProfileResponse> createAccessProfile(String contextId,
            CreateAccessProfileRequest request, RequestOptions requestOptions) {
        // Any failure of the raw creation call reaches the caller as a failed future, since
        // nothing here handles it.
        return this.rawClient.createAccessProfile(contextId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * List app contexts.
     */
    public CompletableFuture<AppContextPage> listAppContexts() {
        // Passes neither a request object nor options, so any paging is left entirely to the raw
        // client's no-argument overload.
        return this.rawClient.listAppContexts().thenApply(response -> response.body());
    }

    /**
     * List app contexts.
     */
    public CompletableFuture<AppContextPage> listAppContexts(RequestOptions requestOptions) {
        // Forwards only the options; use a ListAppContextsRequest overload to send listing
        // parameters.
        return this.rawClient.listAppContexts(requestOptions).thenApply(response -> response.body());
    }

    /**
     * List app contexts.
     */
    public CompletableFuture<AppContextPage> listAppContexts(ListAppContextsRequest request) {
        // The request object is forwarded as given, without a null check or copy at this layer.
        return this.rawClient.listAppContexts(request).thenApply(response -> response.body());
    }

    /**
     * List app contexts.
     */
    public CompletableFuture<AppContextPage> listAppContexts(ListAppContextsRequest request,
            RequestOptions requestOptions) {
        // Request first, then options, exactly as the raw overload expects.
        return this.rawClient.listAppContexts(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create an app context.
     */
    public CompletableFuture<AppContextResponse> createAppContext(AppContextRequest body) {
        // Takes no path id, since app contexts are created at the top level here, while roles and
        // access profiles are created under a contextId.
        return this.rawClient.createAppContext(body).thenApply(response -> response.body());
    }

    /**
     * Create an app context.
     */
    public CompletableFuture<AppContextResponse> createAppContext(AppContextRequest body,
            RequestOptions requestOptions) {
        // The body and options are forwarded unchanged, and the created context comes back as an
        // AppContextResponse body.
        return this.rawClient.createAppContext(body, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create an app context.
     */
    public CompletableFuture<AppContextResponse> createAppContext(CreateAppContextRequest request) {
        // Parallel to the body form but with CreateAppContextRequest; both forms resolve to the
        // same AppContextResponse result type.
        return this.rawClient.createAppContext(request).thenApply(response -> response.body());
    }

    /**
     * Create an app context.
     */
    public CompletableFuture<AppContextResponse> createAppContext(CreateAppContextRequest request,
            RequestOptions requestOptions) {
        // The fullest CreateAppContextRequest variant; its only difference from the shorter one is
        // the forwarded options.
        return this.rawClient.createAppContext(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List roles for an app context.
     */
    public CompletableFuture<RolePage> listRoles(String contextId) {
        // contextId scopes the role listing and goes through unchanged as the only argument.
        return this.rawClient.listRoles(contextId).thenApply(response -> response.body());
    }

    /**
     * List roles for an app context.
     */
    public CompletableFuture<RolePage> listRoles(String contextId, RequestOptions requestOptions) {
        // Options follow the context id in the forwarded call.
        return this.rawClient.listRoles(contextId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List roles for an app context.
     */
    public CompletableFuture<RolePage> listRoles(String contextId, ListRolesRequest request) {
        // The ListRolesRequest rides alongside the context id; the id still chooses which
        // context's roles are listed.
        return this.rawClient.listRoles(contextId, request).thenApply(response -> response.body());
    }

    /**
     * List roles for an app context.
     */
    public CompletableFuture<RolePage> listRoles(String contextId, ListRolesRequest request,
            RequestOptions requestOptions) {
        // All three arguments reach the raw client in the order received, and only the RolePage
        // body is returned.
        return this.rawClient.listRoles(contextId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Pairs contextId with a bare RoleRequest body; like createAccessProfile, it also has
     * CreateRoleRequest overloads that reach separate raw overloads.
     */
    public CompletableFuture<RoleResponse> createRole(String contextId, RoleRequest body) {
        // The new role is returned as its RoleResponse body, with no HTTP metadata.
        return this.rawClient.createRole(contextId, body).thenApply(response -> response.body());
    }

    /**
     * Same as the two-argument body form, with RequestOptions appended.
     */
    public CompletableFuture<RoleResponse> createRole(String contextId, RoleRequest body,
            RequestOptions requestOptions) {
        // Forwarded to the raw overload taking RoleRequest and RequestOptions; no conversion to
        // CreateRoleRequest happens here.
        return this.rawClient.createRole(contextId, body, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Takes the CreateRoleRequest type; the static type of the argument decides which raw overload
     * is called.
     */
    public CompletableFuture<RoleResponse> createRole(String contextId, CreateRoleRequest request) {
        // The context id comes first and the request second, as in every role method here.
        return this.rawClient.createRole(contextId, request).thenApply(response -> response.body());
    }

    /**
     * The fullest CreateRoleRequest variant, adding only the forwarded options.
     */
    public CompletableFuture<RoleResponse> createRole(String contextId, CreateRoleRequest request,
            RequestOptions requestOptions) {
        // A failed raw call fails the returned future with the same cause, because thenApply does
        // not run on failure.
        return this.rawClient.createRole(contextId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get access profile metadata.
     */
    public CompletableFuture<AccessProfileResponse> getAccessProfile(String contextId, String principalId) {
        // Two path ids, contextId then principalId, are forwarded in that order; both are plain
        // Strings, so swapping them compiles and nothing here catches it.
        return this.rawClient.getAccessProfile(contextId, principalId).thenApply(response -> response.body());
    }

    /**
     * Get access profile metadata.
     */
    public CompletableFuture<AccessProfileResponse> getAccessProfile(String contextId, String principalId,
            RequestOptions requestOptions) {
        // Same two ids in the same order, followed by the options.
        return this.rawClient.getAccessProfile(contextId, principalId, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Get access profile metadata.
     */
    public CompletableFuture<AccessProfileResponse> getAccessProfile(String contextId, String principalId,
            GetAccessProfileRequest request) {
        // The GetAccessProfileRequest is forwarded after both ids without being inspected here.
        return this.rawClient.getAccessProfile(contextId, principalId, request).thenApply(response -> response.body());
    }

    /**
     * Get access profile metadata.
     */
    public CompletableFuture<AccessProfileResponse> getAccessProfile(String contextId, String principalId,
            GetAccessProfileRequest request, RequestOptions requestOptions) {
        // The four-argument form; the two ids still come first and the options last.
        return this.rawClient.getAccessProfile(contextId, principalId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Update an access profile.
     */
    public CompletableFuture<AccessProfileResponse> updateAccessProfile(String contextId, String principalId,
            UpdateAccessProfileRequest request) {
        // Every update overload requires an UpdateAccessProfileRequest, so a profile cannot be
        // updated through this wrapper without one.
        return this.rawClient.updateAccessProfile(contextId, principalId, request).thenApply(response -> response.body());
    }

    /**
     * Update an access profile.
     */
    public CompletableFuture<AccessProfileResponse> updateAccessProfile(String contextId, String principalId,
            UpdateAccessProfileRequest request, RequestOptions requestOptions) {
        // The updated profile is returned as an AccessProfileResponse body, the same type as the
        // get and create calls.
        return this.rawClient.updateAccessProfile(contextId, principalId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Delete an access profile.
     */
    public CompletableFuture<Void> deleteAccessProfile(String contextId, String principalId) {
        // Yields a Void future whose successful value can only be null; completion alone signals
        // that the raw delete call succeeded.
        return this.rawClient.deleteAccessProfile(contextId, principalId).thenApply(response -> response.body());
    }

    /**
     * Delete an access profile.
     */
    public CompletableFuture<Void> deleteAccessProfile(String contextId, String principalId,
            RequestOptions requestOptions) {
        // Options follow both ids in the forwarded call, matching the raw client's parameter
        // order.
        return this.rawClient.deleteAccessProfile(contextId, principalId, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Delete an access profile.
     */
    public CompletableFuture<Void> deleteAccessProfile(String contextId, String principalId,
            DeleteAccessProfileRequest request) {
        // The DeleteAccessProfileRequest accompanies the two ids and is forwarded as given.
        return this.rawClient.deleteAccessProfile(contextId, principalId, request).thenApply(response -> response.body());
    }

    /**
     * Delete an access profile.
     */
    public CompletableFuture<Void> deleteAccessProfile(String contextId, String principalId,
            DeleteAccessProfileRequest request, RequestOptions requestOptions) {
        // The fullest delete form; the result is still a Void future.
        return this.rawClient.deleteAccessProfile(contextId, principalId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Get app context metadata.
     */
    public CompletableFuture<AppContextResponse> getAppContext(String contextId) {
        // contextId is the only argument and is forwarded unchanged; no null check happens at this
        // layer.
        return this.rawClient.getAppContext(contextId).thenApply(response -> response.body());
    }

    /**
     * Get app context metadata.
     */
    public CompletableFuture<AppContextResponse> getAppContext(String contextId, RequestOptions requestOptions) {
        // The context id and options reach the raw client in that order.
        return this.rawClient.getAppContext(contextId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get app context metadata.
     */
    public CompletableFuture<AppContextResponse> getAppContext(String contextId, GetAppContextRequest request) {
        // The GetAppContextRequest is forwarded after the id, which still addresses the context.
        return this.rawClient.getAppContext(contextId, request).thenApply(response -> response.body());
    }

    /**
     * Get app context metadata.
     */
    public CompletableFuture<AppContextResponse> getAppContext(String contextId, GetAppContextRequest request,
            RequestOptions requestOptions) {
        // All arguments go through unchanged, and only the AppContextResponse body is returned.
        return this.rawClient.getAppContext(contextId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Update an app context.
     */
    public CompletableFuture<AppContextResponse> updateAppContext(String contextId, UpdateAppContextRequest request) {
        // Both update overloads require an UpdateAppContextRequest, so there is no id-only update
        // for app contexts.
        return this.rawClient.updateAppContext(contextId, request).thenApply(response -> response.body());
    }

    /**
     * Update an app context.
     */
    public CompletableFuture<AppContextResponse> updateAppContext(String contextId, UpdateAppContextRequest request,
            RequestOptions requestOptions) {
        // The updated context is returned as an AppContextResponse body, the same type as the
        // create and get calls.
        return this.rawClient.updateAppContext(contextId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete an app context.
     */
    public CompletableFuture<Void> deleteAppContext(String contextId) {
        // The returned Void future carries only completion or failure; on success its value can
        // only be null.
        return this.rawClient.deleteAppContext(contextId).thenApply(response -> response.body());
    }

    /**
     * Delete an app context.
     */
    public CompletableFuture<Void> deleteAppContext(String contextId, RequestOptions requestOptions) {
        // The id and options are forwarded in that order.
        return this.rawClient.deleteAppContext(contextId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete an app context.
     */
    public CompletableFuture<Void> deleteAppContext(String contextId, DeleteAppContextRequest request) {
        // The DeleteAppContextRequest travels after the context id without being checked here.
        return this.rawClient.deleteAppContext(contextId, request).thenApply(response -> response.body());
    }

    /**
     * Delete an app context.
     */
    public CompletableFuture<Void> deleteAppContext(String contextId, DeleteAppContextRequest request,
            RequestOptions requestOptions) {
        // The fullest delete form for contexts; any raw failure propagates through the returned
        // future.
        return this.rawClient.deleteAppContext(contextId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get role metadata.
     */
    public CompletableFuture<RoleResponse> getRole(String contextId, String roleId) {
        // contextId comes before roleId, as in every role method; both are plain Strings, so
        // swapping them compiles and is not caught here.
        return this.rawClient.getRole(contextId, roleId).thenApply(response -> response.body());
    }

    /**
     * Get role metadata.
     */
    public CompletableFuture<RoleResponse> getRole(String contextId, String roleId, RequestOptions requestOptions) {
        // Options are appended after the two ids.
        return this.rawClient.getRole(contextId, roleId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get role metadata.
     */
    public CompletableFuture<RoleResponse> getRole(String contextId, String roleId, GetRoleRequest request) {
        // The GetRoleRequest is forwarded after both ids without inspection.
        return this.rawClient.getRole(contextId, roleId, request).thenApply(response -> response.body());
    }

    /**
     * Get role metadata.
     */
    public CompletableFuture<RoleResponse> getRole(String contextId, String roleId, GetRoleRequest request,
            RequestOptions requestOptions) {
        // All four arguments reach the raw client in the order received.
        return this.rawClient.getRole(contextId, roleId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Update a role.
     */
    public CompletableFuture<RoleResponse> updateRole(String contextId, String roleId, UpdateRoleRequest request) {
        // Both updateRole overloads require an UpdateRoleRequest; there is no form that sends only
        // the ids.
        return this.rawClient.updateRole(contextId, roleId, request).thenApply(response -> response.body());
    }

    /**
     * Update a role.
     */
    public CompletableFuture<RoleResponse> updateRole(String contextId, String roleId, UpdateRoleRequest request,
            RequestOptions requestOptions) {
        // The updated role comes back as a RoleResponse body, the same type returned by createRole
        // and getRole.
        return this.rawClient.updateRole(contextId, roleId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a role.
     */
    public CompletableFuture<Void> deleteRole(String contextId, String roleId) {
        // Yields a Void future; completion without an exception is the only sign that the delete
        // succeeded.
        return this.rawClient.deleteRole(contextId, roleId).thenApply(response -> response.body());
    }

    /**
     * Delete a role.
     */
    public CompletableFuture<Void> deleteRole(String contextId, String roleId, RequestOptions requestOptions) {
        // The two ids and the options are forwarded in that order.
        return this.rawClient.deleteRole(contextId, roleId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a role.
     */
    public CompletableFuture<Void> deleteRole(String contextId, String roleId, DeleteRoleRequest request) {
        // The DeleteRoleRequest rides after both ids and is passed through as given.
        return this.rawClient.deleteRole(contextId, roleId, request).thenApply(response -> response.body());
    }

    /**
     * Delete a role.
     */
    public CompletableFuture<Void> deleteRole(String contextId, String roleId, DeleteRoleRequest request,
            RequestOptions requestOptions) {
        // The fullest role delete form; the mapped value on success can only be null.
        return this.rawClient.deleteRole(contextId, roleId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of an access profile.
     */
    public CompletableFuture<ModelDataVersionPage> getAccessProfileVersions(String contextId, String principalId) {
        // Returns ModelDataVersionPage, the same page type that getRoleVersions returns.
        return this.rawClient.getAccessProfileVersions(contextId, principalId).thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of an access profile.
     */
    public CompletableFuture<ModelDataVersionPage> getAccessProfileVersions(String contextId, String principalId,
            RequestOptions requestOptions) {
        // Options follow the context and principal ids in the forwarded call.
        return this.rawClient.getAccessProfileVersions(contextId, principalId, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of an access profile.
     */
    public CompletableFuture<ModelDataVersionPage> getAccessProfileVersions(String contextId, String principalId,
            GetAccessProfileVersionsRequest request) {
        // The GetAccessProfileVersionsRequest is forwarded after both ids without defaults added
        // here.
        return this.rawClient.getAccessProfileVersions(contextId, principalId, request).thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of an access profile.
     */
    public CompletableFuture<ModelDataVersionPage> getAccessProfileVersions(String contextId, String principalId,
            GetAccessProfileVersionsRequest request, RequestOptions requestOptions) {
        // The four-argument form; the two ids still lead and the options come last.
        return this.rawClient.getAccessProfileVersions(contextId, principalId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of a role.
     */
    public CompletableFuture<ModelDataVersionPage> getRoleVersions(String contextId, String roleId) {
        // Takes contextId and roleId in the same order as the other role methods.
        return this.rawClient.getRoleVersions(contextId, roleId).thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of a role.
     */
    public CompletableFuture<ModelDataVersionPage> getRoleVersions(String contextId, String roleId,
            RequestOptions requestOptions) {
        // The two ids and the options reach the raw client unchanged.
        return this.rawClient.getRoleVersions(contextId, roleId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of a role.
     */
    public CompletableFuture<ModelDataVersionPage> getRoleVersions(String contextId, String roleId,
            GetRoleVersionsRequest request) {
        // The GetRoleVersionsRequest accompanies the two ids and is forwarded as given.
        return this.rawClient.getRoleVersions(contextId, roleId, request).thenApply(response -> response.body());
    }

    /**
     * Returns the historical versions of a role.
     */
    public CompletableFuture<ModelDataVersionPage> getRoleVersions(String contextId, String roleId,
            GetRoleVersionsRequest request, RequestOptions requestOptions) {
        // The same page type as access-profile history comes back, mapped from the raw response
        // body.
        return this.rawClient.getRoleVersions(contextId, roleId, request, requestOptions)
                .thenApply(response -> response.body());
    }

    /**
     * Returns a usage report.
     */
    public CompletableFuture<UsageReportResponse> getUsage() {
        // No request object is sent from here, so any report range or filter is whatever the raw
        // no-argument overload uses.
        return this.rawClient.getUsage().thenApply(response -> response.body());
    }

    /**
     * Returns a usage report.
     */
    public CompletableFuture<UsageReportResponse> getUsage(RequestOptions requestOptions) {
        // Forwards only the options; a GetUsageRequest overload is needed to send report
        // parameters.
        return this.rawClient.getUsage(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns a usage report.
     */
    public CompletableFuture<UsageReportResponse> getUsage(GetUsageRequest request) {
        // The GetUsageRequest is forwarded as given, without a null check at this layer.
        return this.rawClient.getUsage(request).thenApply(response -> response.body());
    }

    /**
     * Returns a usage report.
     */
    public CompletableFuture<UsageReportResponse> getUsage(GetUsageRequest request, RequestOptions requestOptions) {
        // Request first, options second, and only the UsageReportResponse body is returned.
        return this.rawClient.getUsage(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get issuer metadata.
     */
    public CompletableFuture<IssuerResponse> getIssuer(String issuerId) {
        // issuerId is the only argument and goes through unchanged.
        return this.rawClient.getIssuer(issuerId).thenApply(response -> response.body());
    }

    /**
     * Get issuer metadata.
     */
    public CompletableFuture<IssuerResponse> getIssuer(String issuerId, RequestOptions requestOptions) {
        // The id and options are forwarded in that order.
        return this.rawClient.getIssuer(issuerId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Get issuer metadata.
     */
    public CompletableFuture<IssuerResponse> getIssuer(String issuerId, GetIssuerRequest request) {
        // The GetIssuerRequest travels after the issuer id, which still selects the issuer.
        return this.rawClient.getIssuer(issuerId, request).thenApply(response -> response.body());
    }

    /**
     * Get issuer metadata.
     */
    public CompletableFuture<IssuerResponse> getIssuer(String issuerId, GetIssuerRequest request,
            RequestOptions requestOptions) {
        // The fullest get form for issuers; any raw failure is passed through the returned future.
        return this.rawClient.getIssuer(issuerId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Update an issuer.
     */
    public CompletableFuture<IssuerResponse> updateIssuer(String issuerId) {
        // Unlike the role and access-profile updates, updateIssuer can be called with only the id,
        // in which case no IssuerUpdateRequest is passed to the raw client.
        return this.rawClient.updateIssuer(issuerId).thenApply(response -> response.body());
    }

    /**
     * Update an issuer.
     */
    public CompletableFuture<IssuerResponse> updateIssuer(String issuerId, RequestOptions requestOptions) {
        // Id-only update with options; still no update request object is sent from here.
        return this.rawClient.updateIssuer(issuerId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Update an issuer.
     */
    public CompletableFuture<IssuerResponse> updateIssuer(String issuerId, IssuerUpdateRequest request) {
        // The IssuerUpdateRequest is forwarded after the id without inspection.
        return this.rawClient.updateIssuer(issuerId, request).thenApply(response -> response.body());
    }

    /**
     * Update an issuer.
     */
    public CompletableFuture<IssuerResponse> updateIssuer(String issuerId, IssuerUpdateRequest request,
            RequestOptions requestOptions) {
        // The updated issuer is returned as an IssuerResponse body, the same type as getIssuer and
        // registerIssuer.
        return this.rawClient.updateIssuer(issuerId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete an issuer.
     */
    public CompletableFuture<Void> deleteIssuer(String issuerId) {
        // Yields a Void future; on success its value can only be null.
        return this.rawClient.deleteIssuer(issuerId).thenApply(response -> response.body());
    }

    /**
     * Delete an issuer.
     */
    public CompletableFuture<Void> deleteIssuer(String issuerId, RequestOptions requestOptions) {
        // The issuer id and options are forwarded in that order.
        return this.rawClient.deleteIssuer(issuerId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete an issuer.
     */
    public CompletableFuture<Void> deleteIssuer(String issuerId, DeleteIssuerRequest request) {
        // The DeleteIssuerRequest accompanies the id and is passed through as given.
        return this.rawClient.deleteIssuer(issuerId, request).thenApply(response -> response.body());
    }

    /**
     * Delete an issuer.
     */
    public CompletableFuture<Void> deleteIssuer(String issuerId, DeleteIssuerRequest request,
            RequestOptions requestOptions) {
        // The fullest issuer delete form; only completion or failure is reported to the caller.
        return this.rawClient.deleteIssuer(issuerId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List issuers.
     */
    public CompletableFuture<IssuerPage> listIssuers() {
        // Passes neither a request object nor options, so no listing parameters are supplied from
        // here.
        return this.rawClient.listIssuers().thenApply(response -> response.body());
    }

    /**
     * List issuers.
     */
    public CompletableFuture<IssuerPage> listIssuers(RequestOptions requestOptions) {
        // Forwards only the options to the raw client.
        return this.rawClient.listIssuers(requestOptions).thenApply(response -> response.body());
    }

    /**
     * List issuers.
     */
    public CompletableFuture<IssuerPage> listIssuers(ListIssuersRequest request) {
        // The ListIssuersRequest is forwarded as given, without a null check at this layer.
        return this.rawClient.listIssuers(request).thenApply(response -> response.body());
    }

    /**
     * List issuers.
     */
    public CompletableFuture<IssuerPage> listIssuers(ListIssuersRequest request, RequestOptions requestOptions) {
        // Request then options, and only the IssuerPage body is returned.
        return this.rawClient.listIssuers(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Registers an external JWT issuer.
     */
    public CompletableFuture<IssuerResponse> registerIssuer(IssuerRequest request) {
        // Takes no issuer id; only the IssuerRequest is forwarded, and the result uses the same
        // IssuerResponse type as getIssuer.
        return this.rawClient.registerIssuer(request).thenApply(response -> response.body());
    }

    /**
     * Registers an external JWT issuer.
     */
    public CompletableFuture<IssuerResponse> registerIssuer(IssuerRequest request, RequestOptions requestOptions) {
        // The request and options reach the raw client unchanged.
        return this.rawClient.registerIssuer(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Has no request or path arguments; the PingResponse body is the only result, and a failed raw
     * call makes the returned future fail.
     */
    public CompletableFuture<PingResponse> ping() {
        return this.rawClient.ping().thenApply(response -> response.body());
    }

    /**
     * Same as the no-argument ping, with RequestOptions handed to the raw client.
     */
    public CompletableFuture<PingResponse> ping(RequestOptions requestOptions) {
        return this.rawClient.ping(requestOptions).thenApply(response -> response.body());
    }

    /**
     * List the access profiles of a principal.
     */
    public CompletableFuture<AccessProfilePage> listProfilesForPrincipal(String principalId) {
        // Takes only principalId, whereas listAccessProfiles takes a contextId; both methods
        // return an AccessProfilePage.
        return this.rawClient.listProfilesForPrincipal(principalId).thenApply(response -> response.body());
    }

    /**
     * List the access profiles of a principal.
     */
    public CompletableFuture<AccessProfilePage> listProfilesForPrincipal(String principalId,
            RequestOptions requestOptions) {
        // The principal id and options are forwarded in that order.
        return this.rawClient.listProfilesForPrincipal(principalId, requestOptions).thenApply(response -> response.body());
    }

    /**
     * List the access profiles of a principal.
     */
    public CompletableFuture<AccessProfilePage> listProfilesForPrincipal(String principalId,
            ListProfilesForPrincipalRequest request) {
        // The ListProfilesForPrincipalRequest travels after the principal id and is forwarded as
        // given.
        return this.rawClient.listProfilesForPrincipal(principalId, request).thenApply(response -> response.body());
    }

    /**
     * List the access profiles of a principal.
     */
    public CompletableFuture<AccessProfilePage> listProfilesForPrincipal(String principalId,
            ListProfilesForPrincipalRequest request, RequestOptions requestOptions) {
        // All three arguments go through unchanged, and only the page body is returned.
        return this.rawClient.listProfilesForPrincipal(principalId, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Mint an access token.
     */
    public CompletableFuture<MintTokenResponse> mintToken(TokenRequest request) {
        // Both mintToken overloads require a TokenRequest; no token can be minted through this
        // wrapper without one.
        return this.rawClient.mintToken(request).thenApply(response -> response.body());
    }

    /**
     * Mint an access token.
     */
    public CompletableFuture<MintTokenResponse> mintToken(TokenRequest request, RequestOptions requestOptions) {
        // The request and options are forwarded unchanged, and the MintTokenResponse body is the
        // result.
        return this.rawClient.mintToken(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create an invite.
     */
    public CompletableFuture<CreateInviteResponse> createInvite(CreateInviteRequest request) {
        // The CreateInviteRequest is forwarded as given and the CreateInviteResponse body is
        // returned.
        return this.rawClient.createInvite(request).thenApply(response -> response.body());
    }

    /**
     * Create an invite.
     */
    public CompletableFuture<CreateInviteResponse> createInvite(CreateInviteRequest request,
            RequestOptions requestOptions) {
        // Same as the single-argument form, with RequestOptions appended.
        return this.rawClient.createInvite(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Resend an invite.
     */
    public CompletableFuture<CreateInviteResponse> resendInvite(CreateInviteRequest request) {
        // Uses the same request and response types as createInvite but calls the raw client's
        // resendInvite, so the two differ only in which raw method handles the request.
        return this.rawClient.resendInvite(request).thenApply(response -> response.body());
    }

    /**
     * Resend an invite.
     */
    public CompletableFuture<CreateInviteResponse> resendInvite(CreateInviteRequest request,
            RequestOptions requestOptions) {
        // Request then options, forwarded to the raw resendInvite overload.
        return this.rawClient.resendInvite(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Assume a token.
     */
    public CompletableFuture<TokenAssumeResponse> assumeToken(Map<String, Object> request) {
        // Takes an untyped Map<String, Object> rather than a request class, so no compile-time
        // check covers its keys or value types; the map reference is handed to the raw client as
        // is.
        return this.rawClient.assumeToken(request).thenApply(response -> response.body());
    }

    /**
     * Assume a token.
     */
    public CompletableFuture<TokenAssumeResponse> assumeToken(Map<String, Object> request,
            RequestOptions requestOptions) {
        // The same map reference and the options go to the raw client; any change made to the map
        // before the request is sent is not guarded against here.
        return this.rawClient.assumeToken(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Exchange a subject token.
     */
    public CompletableFuture<TokenExchangeResponse> exchangeToken(TokenExchangeRequest request) {
        // The TokenExchangeRequest is forwarded as given and only the TokenExchangeResponse body
        // is returned.
        return this.rawClient.exchangeToken(request).thenApply(response -> response.body());
    }

    /**
     * Exchange a subject token.
     */
    public CompletableFuture<TokenExchangeResponse> exchangeToken(TokenExchangeRequest request,
            RequestOptions requestOptions) {
        // The fullest exchange form; a failed raw call fails the returned future with the same
        // cause.
        return this.rawClient.exchangeToken(request, requestOptions).thenApply(response -> response.body());
    }
}
