/*
 * Exposes identity operations on entities, namespaces and users as asynchronous calls that yield
 * only the decoded response body. Every public operation forwards its arguments unchanged to one
 * AsyncRawIdentityClient, built in the constructor from the same ClientOptions. It then maps the
 * raw future with thenApply, so the caller receives the body instead of the full response. Both
 * fields are final and set once, so no call order is required beyond construction. Callers who
 * need headers or other HTTP metadata use withRawResponse to reach that same raw client.
 */
package ai.renreza.resources.identity;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.identity.requests.CreateEntityRequest;
import ai.renreza.resources.identity.requests.CreateUserRequest;
import ai.renreza.resources.identity.requests.DeleteEntityRequest;
import ai.renreza.resources.identity.requests.DeleteNamespaceRequest;
import ai.renreza.resources.identity.requests.DeleteUserRequest;
import ai.renreza.resources.identity.requests.GetEntityRequest;
import ai.renreza.resources.identity.requests.GetEntityVersionsRequest;
import ai.renreza.resources.identity.requests.GetNamespaceRequest;
import ai.renreza.resources.identity.requests.GetUserRequest;
import ai.renreza.resources.identity.requests.GetUserVersionsRequest;
import ai.renreza.resources.identity.requests.ListEntitiesRequest;
import ai.renreza.resources.identity.requests.ListNamespacesRequest;
import ai.renreza.resources.identity.requests.ListUsersRequest;
import ai.renreza.resources.identity.requests.LookupEntitiesRequest;
import ai.renreza.resources.identity.requests.RegisterNamespaceRequest;
import ai.renreza.resources.identity.requests.UpdateEntityRequest;
import ai.renreza.resources.identity.requests.UpdateNamespaceRequest;
import ai.renreza.resources.identity.requests.UpdateUserRequest;
import ai.renreza.resources.identity.requests.UserExistsByEmailRequest;
import ai.renreza.types.EntityPage;
import ai.renreza.types.EntityRequest;
import ai.renreza.types.EntityResponse;
import ai.renreza.types.IdentityLookupRequest;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.NamespacePage;
import ai.renreza.types.NamespaceRequest;
import ai.renreza.types.NamespaceResponse;
import ai.renreza.types.UserExistsResponse;
import ai.renreza.types.UserPage;
import ai.renreza.types.UserRequest;
import ai.renreza.types.UserResponse;

import java.util.concurrent.CompletableFuture;

/**
 * A thin facade with no logic of its own. Most operations come as four overloads: bare, with
 * RequestOptions, with a typed request object, or with both. updateUser and lookupUsers have two.
 * Each overload calls the raw client method of the same name with the same arguments in the same
 * order.
 */
public class AsyncIdentityClient {
    /**
     * The same reference is handed to the raw client in the constructor, so this field and the raw
     * client hold identical options.
     */
    protected final ClientOptions clientOptions;

    /**
     * Built exactly once per facade and never replaced; every operation method and withRawResponse
     * go through this single object.
     */
    private final AsyncRawIdentityClient rawClient;

    public AsyncIdentityClient(ClientOptions clientOptions) {
        // This class does no null check, so whatever is passed in is stored here as is.
        this.clientOptions = clientOptions;
        // The raw client receives the constructor argument directly, so options set here apply to
        // both the unwrapped and the raw calls.
        this.rawClient = new AsyncRawIdentityClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawIdentityClient withRawResponse() {
        // Returns the shared instance rather than a new one, so raw calls made through it use the
        // same options as this facade's own calls.
        return this.rawClient;
    }

    /**
     * Returns a paginated list of entities registered in the namespace.
     */
    public CompletableFuture<EntityPage> listEntities(String namespace) {
        // If the raw future completes with a response whose body is an EntityPage, the returned
        // future completes with that same EntityPage. If the raw future fails, the lambda is
        // skipped and the returned future completes exceptionally with that failure as the cause.
        return rawClient.listEntities(namespace).thenApply(response -> response.body());
    }

    /**
     * Returns a paginated list of entities registered in the namespace.
     */
    public CompletableFuture<EntityPage> listEntities(String namespace, RequestOptions requestOptions) {
        // requestOptions is not inspected here; it goes straight to the raw client, which decides
        // how it affects the request.
        return rawClient.listEntities(namespace, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns a paginated list of entities registered in the namespace.
     */
    public CompletableFuture<EntityPage> listEntities(String namespace, ListEntitiesRequest request) {
        // ListEntitiesRequest is passed through unchanged alongside the namespace, and any paging
        // or filter fields it carries are read by the raw client, not here.
        return rawClient.listEntities(namespace, request).thenApply(response -> response.body());
    }

    /**
     * Returns a paginated list of entities registered in the namespace.
     */
    public CompletableFuture<EntityPage> listEntities(String namespace, ListEntitiesRequest request,
            RequestOptions requestOptions) {
        // Combines a typed request and per-call options; both reach the raw client in this same
        // argument order.
        return rawClient.listEntities(namespace, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Takes the body model EntityRequest directly, while the CreateEntityRequest overloads take a
     * request wrapper instead; the two families are separate raw calls.
     */
    public CompletableFuture<EntityResponse> createEntity(String namespace, EntityRequest body) {
        // namespace and body are forwarded without checks, so a null here surfaces only from the
        // raw client or its future.
        return rawClient.createEntity(namespace, body).thenApply(response -> response.body());
    }

    public CompletableFuture<EntityResponse> createEntity(String namespace, EntityRequest body,
            RequestOptions requestOptions) {
        // Per-call RequestOptions ride along with the body; this facade adds nothing else to the
        // call.
        return rawClient.createEntity(namespace, body, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<EntityResponse> createEntity(String namespace, CreateEntityRequest request) {
        // The wrapper type is handed over whole, and this class never unpacks it.
        return rawClient.createEntity(namespace, request).thenApply(response -> response.body());
    }

    public CompletableFuture<EntityResponse> createEntity(String namespace, CreateEntityRequest request,
            RequestOptions requestOptions) {
        // Same unwrapping as the other overloads: a successful response yields only its
        // EntityResponse body.
        return rawClient.createEntity(namespace, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns entity metadata.
     */
    public CompletableFuture<EntityResponse> getEntity(String namespace, String id) {
        // Both path values, namespace and id, go to the raw client unchanged; this class never
        // builds URLs itself.
        return rawClient.getEntity(namespace, id).thenApply(response -> response.body());
    }

    /**
     * Returns entity metadata.
     */
    public CompletableFuture<EntityResponse> getEntity(String namespace, String id, RequestOptions requestOptions) {
        // Options apply to this one call only, because the facade keeps no per-call state between
        // calls.
        return rawClient.getEntity(namespace, id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns entity metadata.
     */
    public CompletableFuture<EntityResponse> getEntity(String namespace, String id, GetEntityRequest request) {
        // GetEntityRequest is forwarded as is, together with namespace and id.
        return rawClient.getEntity(namespace, id, request).thenApply(response -> response.body());
    }

    /**
     * Returns entity metadata.
     */
    public CompletableFuture<EntityResponse> getEntity(String namespace, String id, GetEntityRequest request,
            RequestOptions requestOptions) {
        // Cancelling the future returned here does not cancel the raw future it was derived from,
        // because thenApply creates a separate dependent stage.
        return rawClient.getEntity(namespace, id, request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<EntityResponse> updateEntity(String namespace, String id, EntityRequest body) {
        // The body overload of update mirrors createEntity, but it also carries the target id.
        return rawClient.updateEntity(namespace, id, body).thenApply(response -> response.body());
    }

    public CompletableFuture<EntityResponse> updateEntity(String namespace, String id, EntityRequest body,
            RequestOptions requestOptions) {
        // On success, the EntityResponse body is the only value passed on; status and headers are
        // dropped.
        return rawClient.updateEntity(namespace, id, body, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<EntityResponse> updateEntity(String namespace, String id, UpdateEntityRequest request) {
        // UpdateEntityRequest is an alternative to a bare EntityRequest body, sent through its own
        // raw overload.
        return rawClient.updateEntity(namespace, id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<EntityResponse> updateEntity(String namespace, String id, UpdateEntityRequest request,
            RequestOptions requestOptions) {
        // The mapping lambda runs on whichever thread completes the raw future, or on the caller's
        // thread if that future is already done.
        return rawClient.updateEntity(namespace, id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Deletes the entity.
     */
    public CompletableFuture<Void> deleteEntity(String namespace, String id) {
        // The raw body is typed Void, so a successful delete completes the returned future with
        // null. Callers learn of failure only through exceptional completion.
        return rawClient.deleteEntity(namespace, id).thenApply(response -> response.body());
    }

    /**
     * Deletes the entity.
     */
    public CompletableFuture<Void> deleteEntity(String namespace, String id, RequestOptions requestOptions) {
        // Options pass through; the Void result is still null on success.
        return rawClient.deleteEntity(namespace, id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Deletes the entity.
     */
    public CompletableFuture<Void> deleteEntity(String namespace, String id, DeleteEntityRequest request) {
        // DeleteEntityRequest is passed with namespace and id unchanged.
        return rawClient.deleteEntity(namespace, id, request).thenApply(response -> response.body());
    }

    /**
     * Deletes the entity.
     */
    public CompletableFuture<Void> deleteEntity(String namespace, String id, DeleteEntityRequest request,
            RequestOptions requestOptions) {
        // Any failure from the raw delete propagates through thenApply without the lambda running.
        return rawClient.deleteEntity(namespace, id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Resolve external IDs or emails to registry entities.
     */
    public CompletableFuture<EntityPage> lookupEntities(String namespace, IdentityLookupRequest body) {
        // The lookup criteria travel in an IdentityLookupRequest body, and the result is a page of
        // entities, not a single entity.
        return rawClient.lookupEntities(namespace, body).thenApply(response -> response.body());
    }

    /**
     * Resolve external IDs or emails to registry entities.
     */
    public CompletableFuture<EntityPage> lookupEntities(String namespace, IdentityLookupRequest body,
            RequestOptions requestOptions) {
        // Same lookup with per-call options; the page is returned exactly as the raw client
        // decoded it.
        return rawClient.lookupEntities(namespace, body, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Resolve external IDs or emails to registry entities.
     */
    public CompletableFuture<EntityPage> lookupEntities(String namespace, LookupEntitiesRequest request) {
        // LookupEntitiesRequest is an alternative to sending a bare IdentityLookupRequest body.
        return rawClient.lookupEntities(namespace, request).thenApply(response -> response.body());
    }

    /**
     * Resolve external IDs or emails to registry entities.
     */
    public CompletableFuture<EntityPage> lookupEntities(String namespace, LookupEntitiesRequest request,
            RequestOptions requestOptions) {
        // Mirrors the other three lookup overloads: forward, then keep only the EntityPage body.
        return rawClient.lookupEntities(namespace, request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getEntityVersions(String namespace, String id) {
        // Returns a ModelDataVersionPage for the entity named by namespace and id, taken straight
        // from the raw response body.
        return rawClient.getEntityVersions(namespace, id).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getEntityVersions(String namespace, String id,
            RequestOptions requestOptions) {
        // Per-call options are forwarded for the version listing.
        return rawClient.getEntityVersions(namespace, id, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getEntityVersions(String namespace, String id,
            GetEntityVersionsRequest request) {
        // GetEntityVersionsRequest is forwarded unchanged, and this class reads none of its
        // fields.
        return rawClient.getEntityVersions(namespace, id, request).thenApply(response -> response.body());
    }

    public CompletableFuture<ModelDataVersionPage> getEntityVersions(String namespace, String id,
            GetEntityVersionsRequest request, RequestOptions requestOptions) {
        // The last entity overload; from here on, the operations address namespaces and users.
        return rawClient.getEntityVersions(namespace, id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns namespace configuration.
     */
    public CompletableFuture<NamespaceResponse> getNamespace(String namespace) {
        // Only the namespace name is needed; the result is that namespace's decoded
        // NamespaceResponse.
        return rawClient.getNamespace(namespace).thenApply(response -> response.body());
    }

    /**
     * Returns namespace configuration.
     */
    public CompletableFuture<NamespaceResponse> getNamespace(String namespace, RequestOptions requestOptions) {
        // requestOptions reaches the raw client untouched.
        return rawClient.getNamespace(namespace, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns namespace configuration.
     */
    public CompletableFuture<NamespaceResponse> getNamespace(String namespace, GetNamespaceRequest request) {
        // GetNamespaceRequest is passed whole alongside the name.
        return rawClient.getNamespace(namespace, request).thenApply(response -> response.body());
    }

    /**
     * Returns namespace configuration.
     */
    public CompletableFuture<NamespaceResponse> getNamespace(String namespace, GetNamespaceRequest request,
            RequestOptions requestOptions) {
        // On failure, the returned future completes exceptionally and no NamespaceResponse is
        // produced.
        return rawClient.getNamespace(namespace, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Updates the namespace.
     */
    public CompletableFuture<NamespaceResponse> updateNamespace(String namespace, NamespaceRequest body) {
        // The update takes a NamespaceRequest body, the same body type that registerNamespace
        // uses.
        return rawClient.updateNamespace(namespace, body).thenApply(response -> response.body());
    }

    /**
     * Updates the namespace.
     */
    public CompletableFuture<NamespaceResponse> updateNamespace(String namespace, NamespaceRequest body,
            RequestOptions requestOptions) {
        // The body and options are forwarded in order, and the updated NamespaceResponse is the
        // result.
        return rawClient.updateNamespace(namespace, body, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Updates the namespace.
     */
    public CompletableFuture<NamespaceResponse> updateNamespace(String namespace, UpdateNamespaceRequest request) {
        // UpdateNamespaceRequest is used in place of a bare NamespaceRequest body.
        return rawClient.updateNamespace(namespace, request).thenApply(response -> response.body());
    }

    /**
     * Updates the namespace.
     */
    public CompletableFuture<NamespaceResponse> updateNamespace(String namespace, UpdateNamespaceRequest request,
            RequestOptions requestOptions) {
        // Unwraps the body like every other overload; nothing is cached on this instance.
        return rawClient.updateNamespace(namespace, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Deletes the namespace.
     */
    public CompletableFuture<Void> deleteNamespace(String namespace) {
        // A successful delete yields null, since the raw body type is Void.
        return rawClient.deleteNamespace(namespace).thenApply(response -> response.body());
    }

    /**
     * Deletes the namespace.
     */
    public CompletableFuture<Void> deleteNamespace(String namespace, RequestOptions requestOptions) {
        // Options are forwarded; the result is still a null-valued future on success.
        return rawClient.deleteNamespace(namespace, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Deletes the namespace.
     */
    public CompletableFuture<Void> deleteNamespace(String namespace, DeleteNamespaceRequest request) {
        // DeleteNamespaceRequest accompanies the name, unchanged.
        return rawClient.deleteNamespace(namespace, request).thenApply(response -> response.body());
    }

    /**
     * Deletes the namespace.
     */
    public CompletableFuture<Void> deleteNamespace(String namespace, DeleteNamespaceRequest request,
            RequestOptions requestOptions) {
        // Errors reach the caller through the returned future, not as exceptions thrown from this
        // method.
        return rawClient.deleteNamespace(namespace, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of namespaces.
     */
    public CompletableFuture<NamespacePage> listNamespaces() {
        // Takes no namespace, because the listing spans namespaces; the result is a NamespacePage
        // body.
        return rawClient.listNamespaces().thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of namespaces.
     */
    public CompletableFuture<NamespacePage> listNamespaces(RequestOptions requestOptions) {
        // Listing with per-call options only.
        return rawClient.listNamespaces(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of namespaces.
     */
    public CompletableFuture<NamespacePage> listNamespaces(ListNamespacesRequest request) {
        // ListNamespacesRequest carries any query details, and the raw client interprets them.
        return rawClient.listNamespaces(request).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of namespaces.
     */
    public CompletableFuture<NamespacePage> listNamespaces(ListNamespacesRequest request,
            RequestOptions requestOptions) {
        // Both the request and the options are forwarded, and the NamespacePage body is returned.
        return rawClient.listNamespaces(request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<NamespaceResponse> registerNamespace(NamespaceRequest body) {
        // Registration takes only a NamespaceRequest body, with no separate name argument.
        return rawClient.registerNamespace(body).thenApply(response -> response.body());
    }

    public CompletableFuture<NamespaceResponse> registerNamespace(NamespaceRequest body,
            RequestOptions requestOptions) {
        // Options are forwarded with the registration body.
        return rawClient.registerNamespace(body, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<NamespaceResponse> registerNamespace(RegisterNamespaceRequest request) {
        // RegisterNamespaceRequest is the wrapper alternative to a bare body.
        return rawClient.registerNamespace(request).thenApply(response -> response.body());
    }

    public CompletableFuture<NamespaceResponse> registerNamespace(RegisterNamespaceRequest request,
            RequestOptions requestOptions) {
        // The registered NamespaceResponse is the only value kept from the raw response.
        return rawClient.registerNamespace(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of users.
     */
    public CompletableFuture<UserPage> listUsers() {
        // Users are listed without a namespace argument, unlike entities.
        return rawClient.listUsers().thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of users.
     */
    public CompletableFuture<UserPage> listUsers(RequestOptions requestOptions) {
        // Per-call options only; the result is the raw response's UserPage body.
        return rawClient.listUsers(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of users.
     */
    public CompletableFuture<UserPage> listUsers(ListUsersRequest request) {
        // ListUsersRequest goes to the raw client whole.
        return rawClient.listUsers(request).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of users.
     */
    public CompletableFuture<UserPage> listUsers(ListUsersRequest request, RequestOptions requestOptions) {
        // Request and options are forwarded in that order.
        return rawClient.listUsers(request, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<UserResponse> createUser(UserRequest body) {
        // Creation from a bare UserRequest body yields the created user's UserResponse.
        return rawClient.createUser(body).thenApply(response -> response.body());
    }

    public CompletableFuture<UserResponse> createUser(UserRequest body, RequestOptions requestOptions) {
        // Options accompany the body unchanged.
        return rawClient.createUser(body, requestOptions).thenApply(response -> response.body());
    }

    public CompletableFuture<UserResponse> createUser(CreateUserRequest request) {
        // CreateUserRequest is an alternative to the bare body form.
        return rawClient.createUser(request).thenApply(response -> response.body());
    }

    public CompletableFuture<UserResponse> createUser(CreateUserRequest request, RequestOptions requestOptions) {
        // A failed create completes the returned future exceptionally, and no UserResponse is
        // produced.
        return rawClient.createUser(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns user metadata.
     */
    public CompletableFuture<UserResponse> getUser(String id) {
        // Users are addressed by id alone, with no namespace.
        return rawClient.getUser(id).thenApply(response -> response.body());
    }

    /**
     * Returns user metadata.
     */
    public CompletableFuture<UserResponse> getUser(String id, RequestOptions requestOptions) {
        // Options are forwarded for this single lookup.
        return rawClient.getUser(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns user metadata.
     */
    public CompletableFuture<UserResponse> getUser(String id, GetUserRequest request) {
        // GetUserRequest is passed with the id unchanged.
        return rawClient.getUser(id, request).thenApply(response -> response.body());
    }

    /**
     * Returns user metadata.
     */
    public CompletableFuture<UserResponse> getUser(String id, GetUserRequest request, RequestOptions requestOptions) {
        // Only the UserResponse body survives the mapping.
        return rawClient.getUser(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Updates the user.
     */
    public CompletableFuture<UserResponse> updateUser(String id, UpdateUserRequest request) {
        // Unlike updateEntity, there is no bare-body overload here, so callers must build an
        // UpdateUserRequest.
        return rawClient.updateUser(id, request).thenApply(response -> response.body());
    }

    /**
     * Updates the user.
     */
    public CompletableFuture<UserResponse> updateUser(String id, UpdateUserRequest request,
            RequestOptions requestOptions) {
        // Options are forwarded with the update request.
        return rawClient.updateUser(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Deletes the user.
     */
    public CompletableFuture<Void> deleteUser(String id) {
        // Completes with null on success, since the raw body is typed Void.
        return rawClient.deleteUser(id).thenApply(response -> response.body());
    }

    /**
     * Deletes the user.
     */
    public CompletableFuture<Void> deleteUser(String id, RequestOptions requestOptions) {
        // Options are forwarded; the result is still Void.
        return rawClient.deleteUser(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Deletes the user.
     */
    public CompletableFuture<Void> deleteUser(String id, DeleteUserRequest request) {
        // DeleteUserRequest accompanies the id unchanged.
        return rawClient.deleteUser(id, request).thenApply(response -> response.body());
    }

    /**
     * Deletes the user.
     */
    public CompletableFuture<Void> deleteUser(String id, DeleteUserRequest request, RequestOptions requestOptions) {
        // Any raw failure passes through without the mapping lambda running.
        return rawClient.deleteUser(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of users resolved from external identifiers, emails, or user IDs.
     */
    public CompletableFuture<UserPage> lookupUsers(IdentityLookupRequest request) {
        // Reuses IdentityLookupRequest, the type that lookupEntities takes as its body, but needs
        // no namespace and returns a UserPage.
        return rawClient.lookupUsers(request).thenApply(response -> response.body());
    }

    /**
     * Returns paginated list of users resolved from external identifiers, emails, or user IDs.
     */
    public CompletableFuture<UserPage> lookupUsers(IdentityLookupRequest request, RequestOptions requestOptions) {
        // Only two lookupUsers overloads exist; this one adds per-call options.
        return rawClient.lookupUsers(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Checks whether a user with the given email exists.
     */
    public CompletableFuture<UserExistsResponse> userExistsByEmail() {
        // Takes no email argument here, so anything the raw call sends comes from the raw client,
        // not from this facade.
        return rawClient.userExistsByEmail().thenApply(response -> response.body());
    }

    /**
     * Checks whether a user with the given email exists.
     */
    public CompletableFuture<UserExistsResponse> userExistsByEmail(RequestOptions requestOptions) {
        // Forwards options only; the UserExistsResponse body is returned as decoded.
        return rawClient.userExistsByEmail(requestOptions).thenApply(response -> response.body());
    }

    /**
     * Checks whether a user with the given email exists.
     */
    public CompletableFuture<UserExistsResponse> userExistsByEmail(UserExistsByEmailRequest request) {
        // UserExistsByEmailRequest is the overload that can carry the email to check.
        return rawClient.userExistsByEmail(request).thenApply(response -> response.body());
    }

    /**
     * Checks whether a user with the given email exists.
     */
    public CompletableFuture<UserExistsResponse> userExistsByEmail(UserExistsByEmailRequest request,
            RequestOptions requestOptions) {
        // Request and options are forwarded in order, and only the UserExistsResponse body is
        // kept.
        return rawClient.userExistsByEmail(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns version history for a user.
     */
    public CompletableFuture<ModelDataVersionPage> getUserVersions(String id) {
        // Returns a ModelDataVersionPage, the same page type as getEntityVersions, keyed here by
        // user id alone.
        return rawClient.getUserVersions(id).thenApply(response -> response.body());
    }

    /**
     * Returns version history for a user.
     */
    public CompletableFuture<ModelDataVersionPage> getUserVersions(String id, RequestOptions requestOptions) {
        // Options are forwarded for the version listing.
        return rawClient.getUserVersions(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Returns version history for a user.
     */
    public CompletableFuture<ModelDataVersionPage> getUserVersions(String id, GetUserVersionsRequest request) {
        // GetUserVersionsRequest is passed whole with the id.
        return rawClient.getUserVersions(id, request).thenApply(response -> response.body());
    }

    /**
     * Returns version history for a user.
     */
    public CompletableFuture<ModelDataVersionPage> getUserVersions(String id, GetUserVersionsRequest request,
            RequestOptions requestOptions) {
        // The final overload follows the same forward-then-unwrap pattern, and a failure surfaces
        // only through the returned future.
        return rawClient.getUserVersions(id, request, requestOptions).thenApply(response -> response.body());
    }
}
