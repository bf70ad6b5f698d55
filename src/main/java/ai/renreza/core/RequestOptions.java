/*
 * Per-call settings that resource clients read when they build a request. Headers are merged over
 * the client's defaults, query parameters are appended after the operation's own, and a present
 * timeout swaps in a derived OkHttp client for that call only. Everything is fixed at build(), and
 * the maps are copied so the builder can be reused.
 */
package ai.renreza.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Per-call settings: a timeout in seconds, extra headers and extra query parameters.
 */
public final class RequestOptions {
    /**
     * Empty means the client-wide timeout applies; a value is in seconds.
     */
    private final Optional<Integer> timeout;

    private final Map<String, String> headers;

    private final Map<String, String> queryParameters;

    private RequestOptions(Optional<Integer> timeout, Map<String, String> headers, Map<String, String> queryParameters) {
        this.timeout = timeout;
        this.headers = headers;
        this.queryParameters = queryParameters;
    }

    public Optional<Integer> getTimeout() {
        return timeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQueryParameters() {
        return queryParameters;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Optional<Integer> timeout = Optional.empty();

        private final Map<String, String> headers = new HashMap<>();

        private final Map<String, String> queryParameters = new HashMap<>();

        private Builder() {}

        /**
         * Example: timeout(10) makes this call's connect, read and write limits 10 seconds each,
         * leaving other calls unchanged.
         */
        public Builder timeout(int timeout) {
            this.timeout = Optional.of(timeout);
            return this;
        }

        /**
         * A second call with the same name replaces the first value, since the map holds one value
         * per name.
         */
        public Builder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        /**
         * These are added after the operation's own parameters, so reusing a name such as limit
         * sends it twice.
         */
        public Builder addQueryParameter(String name, String value) {
            this.queryParameters.put(name, value);
            return this;
        }

        public RequestOptions build() {
            // Copies both maps so that later changes to this builder do not reach RequestOptions
            // already built.
            return new RequestOptions(timeout, new HashMap<>(headers), new HashMap<>(queryParameters));
        }
    }
}
