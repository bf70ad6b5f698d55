/*
 * Pairs a parsed body with the response headers, which are read out as a multimap when it is
 * constructed. The headers therefore stay available after the raw response body has been closed.
 */
package ai.renreza.core;

import java.util.List;
import java.util.Map;
import okhttp3.Response;

/**
 * A parsed response body together with the response headers.
 */
public final class RenrezaApiHttpResponse<T> {
    private final T body;

    private final Map<String, List<String>> headers;

    public RenrezaApiHttpResponse(T body, Response rawResponse) {
        this.body = body;
        // A header sent more than once keeps every value in its list, under one name.
        this.headers = rawResponse.headers().toMultimap();
    }

    /**
     * Null for operations whose success carries no body, such as deletes.
     */
    public T body() {
        return this.body;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }
}
