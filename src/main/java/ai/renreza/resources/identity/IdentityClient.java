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

/**
 * Synchronous facade over RawIdentityClient: every method forwards its arguments unchanged to the
 * raw client and returns only the response body, discarding status and headers. Overloads come in
 * sets of up to four per operation (bare, with RequestOptions, with a request object, with both),
 * and each set must stay aligned with the matching raw overloads, since this class adds no
 * defaults or checks of its own.
 */
public class IdentityClient {
    /**
     * Kept so subclasses can reach the same options the raw client was built from; this class
     * never reads it after construction.
     */
    protected final ClientOptions clientOptions;

    /**
     * Created once per facade and shared by all calls, so per-call differences are carried only by
     * RequestOptions, never by replacing this client.
     */
    private final RawIdentityClient rawClient;

    public IdentityClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // The raw client gets the very same ClientOptions reference, so both layers see one
        // configuration.
        this.rawClient = new RawIdentityClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawIdentityClient withRawResponse() {
        // Returns the shared instance rather than a new one, so callers using raw responses act on
        // the same configuration as this facade.
        return this.rawClient;
    }

    /**
     * List auth entities in a namespace
     */
    public EntityPage listEntities(String namespace) {
        // Only the body is kept; anything the raw response carries beyond it, such as paging
        // headers, is dropped here.
        return rawClient.listEntities(namespace).body();
    }

    /**
     * List auth entities in a namespace
     */
    public EntityPage listEntities(String namespace, RequestOptions requestOptions) {
        return rawClient.listEntities(namespace, requestOptions).body();
    }

    /**
     * List auth entities in a namespace
     */
    public EntityPage listEntities(String namespace, ListEntitiesRequest request) {
        return rawClient.listEntities(namespace, request).body();
    }

    /**
     * List auth entities in a namespace
     */
    public EntityPage listEntities(String namespace, ListEntitiesRequest request, RequestOptions requestOptions) {
        return rawClient.listEntities(namespace, request, requestOptions).body();
    }

    /**
     * Create a new auth entity
     */
    public EntityResponse createEntity(String namespace, EntityRequest body) {
        // The two createEntity families differ only in argument type: an EntityRequest is sent as
        // the body, while a CreateEntityRequest is handed over whole to the raw client.
        return rawClient.createEntity(namespace, body).body();
    }

    /**
     * Create a new auth entity
     */
    public EntityResponse createEntity(String namespace, EntityRequest body, RequestOptions requestOptions) {
        return rawClient.createEntity(namespace, body, requestOptions).body();
    }

    /**
     * Create a new auth entity
     */
    public EntityResponse createEntity(String namespace, CreateEntityRequest request) {
        return rawClient.createEntity(namespace, request).body();
    }

    /**
     * Create a new auth entity
     */
    public EntityResponse createEntity(String namespace, CreateEntityRequest request, RequestOptions requestOptions) {
        return rawClient.createEntity(namespace, request, requestOptions).body();
    }

    /**
     * Get an auth entity by ID
     */
    public EntityResponse getEntity(String namespace, String id) {
        return rawClient.getEntity(namespace, id).body();
    }

    /**
     * Get an auth entity by ID
     */
    public EntityResponse getEntity(String namespace, String id, RequestOptions requestOptions) {
        return rawClient.getEntity(namespace, id, requestOptions).body();
    }

    /**
     * Get an auth entity by ID
     */
    public EntityResponse getEntity(String namespace, String id, GetEntityRequest request) {
        return rawClient.getEntity(namespace, id, request).body();
    }

    /**
     * Get an auth entity by ID
     */
    public EntityResponse getEntity(
            String namespace, String id, GetEntityRequest request, RequestOptions requestOptions) {
        // Parameter order is namespace, then id, then request, then options; overload resolution
        // relies on the request type, so passing null for the request can be ambiguous between
        // sibling overloads at compile time.
        return rawClient.getEntity(namespace, id, request, requestOptions).body();
    }

    /**
     * Update an auth entity
     */
    public EntityResponse updateEntity(String namespace, String id, EntityRequest body) {
        return rawClient.updateEntity(namespace, id, body).body();
    }

    /**
     * Update an auth entity
     */
    public EntityResponse updateEntity(String namespace, String id, EntityRequest body, RequestOptions requestOptions) {
        return rawClient.updateEntity(namespace, id, body, requestOptions).body();
    }

    /**
     * Update an auth entity
     */
    public EntityResponse updateEntity(String namespace, String id, UpdateEntityRequest request) {
        return rawClient.updateEntity(namespace, id, request).body();
    }

    /**
     * Update an auth entity
     */
    public EntityResponse updateEntity(
            String namespace, String id, UpdateEntityRequest request, RequestOptions requestOptions) {
        return rawClient.updateEntity(namespace, id, request, requestOptions).body();
    }

    /**
     * Delete an auth entity by ID
     */
    public void deleteEntity(String namespace, String id) {
        // body() is still called although the result is discarded, so this void method ends only
        // after the raw client has produced a response, and any failure the raw client raises in
        // doing so reaches the caller.
        rawClient.deleteEntity(namespace, id).body();
    }

    /**
     * Delete an auth entity by ID
     */
    public void deleteEntity(String namespace, String id, RequestOptions requestOptions) {
        rawClient.deleteEntity(namespace, id, requestOptions).body();
    }

    /**
     * Delete an auth entity by ID
     */
    public void deleteEntity(String namespace, String id, DeleteEntityRequest request) {
        rawClient.deleteEntity(namespace, id, request).body();
    }

    /**
     * Delete an auth entity by ID
     */
    public void deleteEntity(String namespace, String id, DeleteEntityRequest request, RequestOptions requestOptions) {
        // Same pattern as the other deletes: the result of body() is ignored and nothing is
        // returned.
        rawClient.deleteEntity(namespace, id, request, requestOptions).body();
    }

    /**
     * Batch retrieve entities
     */
    public EntityPage lookupEntities(String namespace, IdentityLookupRequest body) {
        // Batch lookup within one namespace returns a page rather than a list, so callers may need
        // to follow it for further results.
        return rawClient.lookupEntities(namespace, body).body();
    }

    /**
     * Batch retrieve entities
     */
    public EntityPage lookupEntities(String namespace, IdentityLookupRequest body, RequestOptions requestOptions) {
        return rawClient.lookupEntities(namespace, body, requestOptions).body();
    }

    /**
     * Batch retrieve entities
     */
    public EntityPage lookupEntities(String namespace, LookupEntitiesRequest request) {
        return rawClient.lookupEntities(namespace, request).body();
    }

    /**
     * Batch retrieve entities
     */
    public EntityPage lookupEntities(String namespace, LookupEntitiesRequest request, RequestOptions requestOptions) {
        return rawClient.lookupEntities(namespace, request, requestOptions).body();
    }

    /**
     * Get version history for an auth entity
     */
    public ModelDataVersionPage getEntityVersions(String namespace, String id) {
        // Version history comes back as a ModelDataVersionPage, the same type used for user
        // versions.
        return rawClient.getEntityVersions(namespace, id).body();
    }

    /**
     * Get version history for an auth entity
     */
    public ModelDataVersionPage getEntityVersions(String namespace, String id, RequestOptions requestOptions) {
        return rawClient.getEntityVersions(namespace, id, requestOptions).body();
    }

    /**
     * Get version history for an auth entity
     */
    public ModelDataVersionPage getEntityVersions(String namespace, String id, GetEntityVersionsRequest request) {
        return rawClient.getEntityVersions(namespace, id, request).body();
    }

    /**
     * Get version history for an auth entity
     */
    public ModelDataVersionPage getEntityVersions(
            String namespace, String id, GetEntityVersionsRequest request, RequestOptions requestOptions) {
        return rawClient.getEntityVersions(namespace, id, request, requestOptions).body();
    }

    /**
     * Get a namespace
     */
    public NamespaceResponse getNamespace(String namespace) {
        // Here namespace is the resource itself, not a scope as in the entity methods.
        return rawClient.getNamespace(namespace).body();
    }

    /**
     * Get a namespace
     */
    public NamespaceResponse getNamespace(String namespace, RequestOptions requestOptions) {
        return rawClient.getNamespace(namespace, requestOptions).body();
    }

    /**
     * Get a namespace
     */
    public NamespaceResponse getNamespace(String namespace, GetNamespaceRequest request) {
        return rawClient.getNamespace(namespace, request).body();
    }

    /**
     * Get a namespace
     */
    public NamespaceResponse getNamespace(String namespace, GetNamespaceRequest request, RequestOptions requestOptions) {
        return rawClient.getNamespace(namespace, request, requestOptions).body();
    }

    /**
     * Update a namespace definition
     */
    public NamespaceResponse updateNamespace(String namespace, NamespaceRequest body) {
        // Update takes the namespace name separately from the body, so the path value and any name
        // inside the body can differ; this class does not reconcile them.
        return rawClient.updateNamespace(namespace, body).body();
    }

    /**
     * Update a namespace definition
     */
    public NamespaceResponse updateNamespace(String namespace, NamespaceRequest body, RequestOptions requestOptions) {
        return rawClient.updateNamespace(namespace, body, requestOptions).body();
    }

    /**
     * Update a namespace definition
     */
    public NamespaceResponse updateNamespace(String namespace, UpdateNamespaceRequest request) {
        return rawClient.updateNamespace(namespace, request).body();
    }

    /**
     * Update a namespace definition
     */
    public NamespaceResponse updateNamespace(
            String namespace, UpdateNamespaceRequest request, RequestOptions requestOptions) {
        return rawClient.updateNamespace(namespace, request, requestOptions).body();
    }

    /**
     * Delete a namespace
     */
    public void deleteNamespace(String namespace) {
        rawClient.deleteNamespace(namespace).body();
    }

    /**
     * Delete a namespace
     */
    public void deleteNamespace(String namespace, RequestOptions requestOptions) {
        rawClient.deleteNamespace(namespace, requestOptions).body();
    }

    /**
     * Delete a namespace
     */
    public void deleteNamespace(String namespace, DeleteNamespaceRequest request) {
        rawClient.deleteNamespace(namespace, request).body();
    }

    /**
     * Delete a namespace
     */
    public void deleteNamespace(String namespace, DeleteNamespaceRequest request, RequestOptions requestOptions) {
        rawClient.deleteNamespace(namespace, request, requestOptions).body();
    }

    /**
     * List registered namespaces
     */
    public NamespacePage listNamespaces() {
        // No namespace scope: this lists across all registered namespaces visible under the client
        // options.
        return rawClient.listNamespaces().body();
    }

    /**
     * List registered namespaces
     */
    public NamespacePage listNamespaces(RequestOptions requestOptions) {
        return rawClient.listNamespaces(requestOptions).body();
    }

    /**
     * List registered namespaces
     */
    public NamespacePage listNamespaces(ListNamespacesRequest request) {
        return rawClient.listNamespaces(request).body();
    }

    /**
     * List registered namespaces
     */
    public NamespacePage listNamespaces(ListNamespacesRequest request, RequestOptions requestOptions) {
        return rawClient.listNamespaces(request, requestOptions).body();
    }

    /**
     * Register a namespace definition
     */
    public NamespaceResponse registerNamespace(NamespaceRequest body) {
        // Registration takes no path argument; the namespace is named only inside the request.
        return rawClient.registerNamespace(body).body();
    }

    /**
     * Register a namespace definition
     */
    public NamespaceResponse registerNamespace(NamespaceRequest body, RequestOptions requestOptions) {
        return rawClient.registerNamespace(body, requestOptions).body();
    }

    /**
     * Register a namespace definition
     */
    public NamespaceResponse registerNamespace(RegisterNamespaceRequest request) {
        return rawClient.registerNamespace(request).body();
    }

    /**
     * Register a namespace definition
     */
    public NamespaceResponse registerNamespace(RegisterNamespaceRequest request, RequestOptions requestOptions) {
        return rawClient.registerNamespace(request, requestOptions).body();
    }

    /**
     * List users
     */
    public UserPage listUsers() {
        // User operations take no namespace argument, unlike the entity operations above.
        return rawClient.listUsers().body();
    }

    /**
     * List users
     */
    public UserPage listUsers(RequestOptions requestOptions) {
        return rawClient.listUsers(requestOptions).body();
    }

    /**
     * List users
     */
    public UserPage listUsers(ListUsersRequest request) {
        return rawClient.listUsers(request).body();
    }

    /**
     * List users
     */
    public UserPage listUsers(ListUsersRequest request, RequestOptions requestOptions) {
        return rawClient.listUsers(request, requestOptions).body();
    }

    /**
     * Create a user
     */
    public UserResponse createUser(UserRequest body) {
        return rawClient.createUser(body).body();
    }

    /**
     * Create a user
     */
    public UserResponse createUser(UserRequest body, RequestOptions requestOptions) {
        return rawClient.createUser(body, requestOptions).body();
    }

    /**
     * Create a user
     */
    public UserResponse createUser(CreateUserRequest request) {
        return rawClient.createUser(request).body();
    }

    /**
     * Create a user
     */
    public UserResponse createUser(CreateUserRequest request, RequestOptions requestOptions) {
        return rawClient.createUser(request, requestOptions).body();
    }

    /**
     * Get user by ID
     */
    public UserResponse getUser(String id) {
        return rawClient.getUser(id).body();
    }

    /**
     * Get user by ID
     */
    public UserResponse getUser(String id, RequestOptions requestOptions) {
        return rawClient.getUser(id, requestOptions).body();
    }

    /**
     * Get user by ID
     */
    public UserResponse getUser(String id, GetUserRequest request) {
        return rawClient.getUser(id, request).body();
    }

    /**
     * Get user by ID
     */
    public UserResponse getUser(String id, GetUserRequest request, RequestOptions requestOptions) {
        return rawClient.getUser(id, request, requestOptions).body();
    }

    /**
     * Update a user
     */
    public UserResponse updateUser(String id, UpdateUserRequest request) {
        // Unlike the other user operations, update has only two overloads and both require an
        // UpdateUserRequest; there is no bare UserRequest form.
        return rawClient.updateUser(id, request).body();
    }

    /**
     * Update a user
     */
    public UserResponse updateUser(String id, UpdateUserRequest request, RequestOptions requestOptions) {
        return rawClient.updateUser(id, request, requestOptions).body();
    }

    /**
     * Delete a user
     */
    public void deleteUser(String id) {
        // void like the other deletes; the call's only visible effect is that body() is reached
        // without an exception.
        rawClient.deleteUser(id).body();
    }

    /**
     * Delete a user
     */
    public void deleteUser(String id, RequestOptions requestOptions) {
        rawClient.deleteUser(id, requestOptions).body();
    }

    /**
     * Delete a user
     */
    public void deleteUser(String id, DeleteUserRequest request) {
        rawClient.deleteUser(id, request).body();
    }

    /**
     * Delete a user
     */
    public void deleteUser(String id, DeleteUserRequest request, RequestOptions requestOptions) {
        rawClient.deleteUser(id, request, requestOptions).body();
    }

    /**
     * Batch retrieve users
     */
    public UserPage lookupUsers(IdentityLookupRequest request) {
        // Only two overloads exist here, and the parameter is the shared IdentityLookupRequest
        // type, the same one lookupEntities accepts as a body.
        return rawClient.lookupUsers(request).body();
    }

    /**
     * Batch retrieve users
     */
    public UserPage lookupUsers(IdentityLookupRequest request, RequestOptions requestOptions) {
        return rawClient.lookupUsers(request, requestOptions).body();
    }

    /**
     * Check if user exists by email
     */
    public UserExistsResponse userExistsByEmail() {
        // The no-argument form sends no email value of its own; what the raw client does with it
        // is decided there.
        return rawClient.userExistsByEmail().body();
    }

    /**
     * Check if user exists by email
     */
    public UserExistsResponse userExistsByEmail(RequestOptions requestOptions) {
        return rawClient.userExistsByEmail(requestOptions).body();
    }

    /**
     * Check if user exists by email
     */
    public UserExistsResponse userExistsByEmail(UserExistsByEmailRequest request) {
        // The email to check travels inside the request object; this method neither reads nor
        // validates it.
        return rawClient.userExistsByEmail(request).body();
    }

    /**
     * Check if user exists by email
     */
    public UserExistsResponse userExistsByEmail(UserExistsByEmailRequest request, RequestOptions requestOptions) {
        return rawClient.userExistsByEmail(request, requestOptions).body();
    }

    /**
     * Get version history for user details
     */
    public ModelDataVersionPage getUserVersions(String id) {
        // Returns the same page type as getEntityVersions, keyed by user id only.
        return rawClient.getUserVersions(id).body();
    }

    /**
     * Get version history for user details
     */
    public ModelDataVersionPage getUserVersions(String id, RequestOptions requestOptions) {
        return rawClient.getUserVersions(id, requestOptions).body();
    }

    /**
     * Get version history for user details
     */
    public ModelDataVersionPage getUserVersions(String id, GetUserVersionsRequest request) {
        return rawClient.getUserVersions(id, request).body();
    }

    /**
     * Get version history for user details
     */
    public ModelDataVersionPage getUserVersions(
            String id, GetUserVersionsRequest request, RequestOptions requestOptions) {
        return rawClient.getUserVersions(id, request, requestOptions).body();
    }
}
