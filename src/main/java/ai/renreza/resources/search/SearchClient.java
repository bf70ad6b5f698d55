package ai.renreza.resources.search;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.RequestOptions;
import ai.renreza.resources.search.requests.SearchRequest;
import ai.renreza.types.SearchResponse;

/**
 * Blocking facade over RawSearchClient that returns only response bodies and drops HTTP metadata.
 */
public class SearchClient {
    protected final ClientOptions clientOptions;

    private final RawSearchClient rawClient;

    public SearchClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
        // The raw client shares this client's options, so settings apply the same way through both
        // entry points.
        this.rawClient = new RawSearchClient(clientOptions);
    }

    /**
     * Get responses with HTTP metadata like headers
     */
    public RawSearchClient withRawResponse() {
        return this.rawClient;
    }

    /**
     * Search files and messages by content similarity.
     */
    public SearchResponse content(SearchRequest request) {
        // Anything the raw call throws reaches the caller directly; no body is read on failure.
        return this.rawClient.content(request).body();
    }

    /**
     * Search files and messages by content similarity.
     */
    public SearchResponse content(SearchRequest request, RequestOptions requestOptions) {
        return this.rawClient.content(request, requestOptions).body();
    }
}
