package ai.renreza.resources.schemas;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.schemas.requests.CreateSchemaRequest;
import ai.renreza.resources.schemas.requests.DeleteSchemaRequest;
import ai.renreza.resources.schemas.requests.GetSchemaRequest;
import ai.renreza.resources.schemas.requests.GetSchemaVersionsRequest;
import ai.renreza.resources.schemas.requests.ListSchemasRequest;
import ai.renreza.resources.schemas.requests.UpdateSchemaRequest;
import ai.renreza.types.ModelDataVersionPage;
import ai.renreza.types.SchemaPage;
import ai.renreza.types.SchemaRequest;
import ai.renreza.types.SchemaResponse;

import java.util.concurrent.CompletableFuture;

/**
 * Non-blocking facade over AsyncRawSchemasClient: every method delegates and maps the completed
 * response to its body, discarding HTTP metadata.
 */
public class AsyncSchemasClient {
    protected final ClientOptions clientOptions;

    /**
     * Built once from the same options and shared; withRawResponse returns this very instance, not
     * a copy.
     */
    private final AsyncRawSchemasClient rawClient;

    /**
     * The options are stored here and handed to the raw client, which does the actual request
     * work.
     */
    public AsyncSchemasClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawSchemasClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawSchemasClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<SchemaPage> listSchemas() {
        // Errors from the raw call surface as an exceptionally completed future; thenApply passes
        // the failure through without calling body().
        return this.rawClient.listSchemas().thenApply(response -> response.body());
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<SchemaPage> listSchemas(RequestOptions requestOptions) {
        return this.rawClient.listSchemas(requestOptions).thenApply(response -> response.body());
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<SchemaPage> listSchemas(ListSchemasRequest request) {
        return this.rawClient.listSchemas(request).thenApply(response -> response.body());
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public CompletableFuture<SchemaPage> listSchemas(ListSchemasRequest request, RequestOptions requestOptions) {
        return this.rawClient.listSchemas(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public CompletableFuture<SchemaResponse> createSchema(SchemaRequest body) {
        return this.rawClient.createSchema(body).thenApply(response -> response.body());
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public CompletableFuture<SchemaResponse> createSchema(SchemaRequest body, RequestOptions requestOptions) {
        return this.rawClient.createSchema(body, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Overload taking the request wrapper type rather than a bare SchemaRequest body; both reach
     * the raw client's matching method.
     */
    public CompletableFuture<SchemaResponse> createSchema(CreateSchemaRequest request) {
        return this.rawClient.createSchema(request).thenApply(response -> response.body());
    }

    public CompletableFuture<SchemaResponse> createSchema(CreateSchemaRequest request, RequestOptions requestOptions) {
        return this.rawClient.createSchema(request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<SchemaResponse> getSchema(String id) {
        // The id may be a schema ID or its name, per the method description; it is passed through
        // unchanged.
        return this.rawClient.getSchema(id).thenApply(response -> response.body());
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<SchemaResponse> getSchema(String id, RequestOptions requestOptions) {
        return this.rawClient.getSchema(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<SchemaResponse> getSchema(String id, GetSchemaRequest request) {
        return this.rawClient.getSchema(id, request).thenApply(response -> response.body());
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public CompletableFuture<SchemaResponse> getSchema(
            String id, GetSchemaRequest request, RequestOptions requestOptions) {
        return this.rawClient.getSchema(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Update an existing schema.
     */
    public CompletableFuture<SchemaResponse> updateSchema(String id, UpdateSchemaRequest request) {
        return this.rawClient.updateSchema(id, request).thenApply(response -> response.body());
    }

    /**
     * Update an existing schema.
     */
    public CompletableFuture<SchemaResponse> updateSchema(
            String id, UpdateSchemaRequest request, RequestOptions requestOptions) {
        return this.rawClient.updateSchema(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<Void> deleteSchema(String id) {
        // The future completes with whatever body the raw response holds, typed as Void.
        return this.rawClient.deleteSchema(id).thenApply(response -> response.body());
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<Void> deleteSchema(String id, RequestOptions requestOptions) {
        return this.rawClient.deleteSchema(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<Void> deleteSchema(String id, DeleteSchemaRequest request) {
        return this.rawClient.deleteSchema(id, request).thenApply(response -> response.body());
    }

    /**
     * Delete a schema.
     */
    public CompletableFuture<Void> deleteSchema(String id, DeleteSchemaRequest request, RequestOptions requestOptions) {
        return this.rawClient.deleteSchema(id, request, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<ModelDataVersionPage> getSchemaVersions(String id) {
        return this.rawClient.getSchemaVersions(id).thenApply(response -> response.body());
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<ModelDataVersionPage> getSchemaVersions(String id, RequestOptions requestOptions) {
        return this.rawClient.getSchemaVersions(id, requestOptions).thenApply(response -> response.body());
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<ModelDataVersionPage> getSchemaVersions(String id, GetSchemaVersionsRequest request) {
        return this.rawClient.getSchemaVersions(id, request).thenApply(response -> response.body());
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public CompletableFuture<ModelDataVersionPage> getSchemaVersions(
            String id, GetSchemaVersionsRequest request, RequestOptions requestOptions) {
        // Only the body is kept, so paging information must come from the returned page object
        // itself.
        return this.rawClient
                .getSchemaVersions(id, request, requestOptions)
                .thenApply(response -> response.body());
    }
}
