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

/**
 * Blocking facade over RawSchemasClient: each method returns once the raw call has produced a
 * response and unwraps its body.
 */
public class SchemasClient {
    protected final ClientOptions clientOptions;

    /**
     * Shared with callers through withRawResponse, so both paths use the same configured client.
     */
    private final RawSchemasClient rawClient;

    public SchemasClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new RawSchemasClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawSchemasClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public SchemaPage listSchemas() {
        // Any failure from the raw call propagates as thrown from here; no result is returned in
        // that case.
        return this.rawClient.listSchemas().body();
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public SchemaPage listSchemas(RequestOptions requestOptions) {
        return this.rawClient.listSchemas(requestOptions).body();
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public SchemaPage listSchemas(ListSchemasRequest request) {
        return this.rawClient.listSchemas(request).body();
    }

    /**
     * List all schemas in the organization with pagination.
     */
    public SchemaPage listSchemas(ListSchemasRequest request, RequestOptions requestOptions) {
        return this.rawClient.listSchemas(request, requestOptions).body();
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public SchemaResponse createSchema(SchemaRequest body) {
        return this.rawClient.createSchema(body).body();
    }

    /**
     * Create a new schema with the given name and field configurations.
     */
    public SchemaResponse createSchema(SchemaRequest body, RequestOptions requestOptions) {
        return this.rawClient.createSchema(body, requestOptions).body();
    }

    /**
     * Accepts the request wrapper instead of a bare body; the raw client decides how it is sent.
     */
    public SchemaResponse createSchema(CreateSchemaRequest request) {
        return this.rawClient.createSchema(request).body();
    }

    public SchemaResponse createSchema(CreateSchemaRequest request, RequestOptions requestOptions) {
        return this.rawClient.createSchema(request, requestOptions).body();
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public SchemaResponse getSchema(String id) {
        // The id is accepted as either a schema ID or name and forwarded as given.
        return this.rawClient.getSchema(id).body();
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public SchemaResponse getSchema(String id, RequestOptions requestOptions) {
        return this.rawClient.getSchema(id, requestOptions).body();
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public SchemaResponse getSchema(String id, GetSchemaRequest request) {
        return this.rawClient.getSchema(id, request).body();
    }

    /**
     * Retrieve metadata for a specific schema using its ID or name.
     */
    public SchemaResponse getSchema(String id, GetSchemaRequest request, RequestOptions requestOptions) {
        return this.rawClient.getSchema(id, request, requestOptions).body();
    }

    /**
     * Update an existing schema.
     */
    public SchemaResponse updateSchema(String id, UpdateSchemaRequest request) {
        return this.rawClient.updateSchema(id, request).body();
    }

    /**
     * Update an existing schema.
     */
    public SchemaResponse updateSchema(String id, UpdateSchemaRequest request, RequestOptions requestOptions) {
        return this.rawClient.updateSchema(id, request, requestOptions).body();
    }

    /**
     * Delete a schema.
     */
    public void deleteSchema(String id) {
        // body() is still called so delete follows the same path as the other calls, though its
        // result is discarded.
        this.rawClient.deleteSchema(id).body();
    }

    /**
     * Delete a schema.
     */
    public void deleteSchema(String id, RequestOptions requestOptions) {
        this.rawClient.deleteSchema(id, requestOptions).body();
    }

    /**
     * Delete a schema.
     */
    public void deleteSchema(String id, DeleteSchemaRequest request) {
        this.rawClient.deleteSchema(id, request).body();
    }

    /**
     * Delete a schema.
     */
    public void deleteSchema(String id, DeleteSchemaRequest request, RequestOptions requestOptions) {
        this.rawClient.deleteSchema(id, request, requestOptions).body();
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public ModelDataVersionPage getSchemaVersions(String id) {
        return this.rawClient.getSchemaVersions(id).body();
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public ModelDataVersionPage getSchemaVersions(String id, RequestOptions requestOptions) {
        return this.rawClient.getSchemaVersions(id, requestOptions).body();
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public ModelDataVersionPage getSchemaVersions(String id, GetSchemaVersionsRequest request) {
        return this.rawClient.getSchemaVersions(id, request).body();
    }

    /**
     * Retrieve historical versions of schema data records with pagination support.
     */
    public ModelDataVersionPage getSchemaVersions(
            String id, GetSchemaVersionsRequest request, RequestOptions requestOptions) {
        // Returns only the page body; response headers are available through withRawResponse
        // instead.
        return this.rawClient.getSchemaVersions(id, request, requestOptions).body();
    }
}
