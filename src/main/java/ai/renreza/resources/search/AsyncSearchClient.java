/*
 * Runs content-similarity searches asynchronously by delegating to one AsyncRawSearchClient built
 * from the shared ClientOptions. Each content call maps the raw response future to its body, and
 * withRawResponse exposes that same raw client for callers needing HTTP metadata.
 */
package ai.renreza.resources.search;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.search.requests.SearchRequest;
import ai.renreza.types.SearchResponse;

import java.util.concurrent.CompletableFuture;

public class AsyncSearchClient {
    protected final ClientOptions clientOptions;

    private final AsyncRawSearchClient rawClient;

    public AsyncSearchClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        this.rawClient = new AsyncRawSearchClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public AsyncRawSearchClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * Search files and messages by content similarity.
     */
    public CompletableFuture<SearchResponse> content(SearchRequest request) {
        // thenApply runs only when the raw call succeeds, so a failed request leaves the returned
        // future completed exceptionally instead of reaching body().
        return this.rawClient.content(request).thenApply(response -> response.body());
    }

    /**
     * Search files and messages by content similarity.
     */
    public CompletableFuture<SearchResponse> content(SearchRequest request, RequestOptions requestOptions) {
        return this.rawClient.content(request, requestOptions).thenApply(response -> response.body());
    }
}
