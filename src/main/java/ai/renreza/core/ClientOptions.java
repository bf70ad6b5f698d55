/*
 * Holds the settings that every request in the library reads: the base URL, a default header map
 * and one OkHttp client. Resource clients call headers() to merge per-request headers over the
 * defaults, and httpClientWithTimeout() to get a client whose connect, read and write limits come
 * from the request. The Builder collects an environment, headers and an optional timeout in
 * seconds, and build() freezes a copy of them into a new OkHttp client.
 */
package ai.renreza.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * What every resource client shares: the environment, the headers sent with each call and the
 * HTTP client.
 */
public final class ClientOptions {
    private final Environment environment;

    /**
     * The default headers, such as the Bearer token set by the client builders; never changed
     * after construction.
     */
    private final Map<String, String> headers;

    /**
     * One OkHttp client shared by every call, so they all use its connection pool and dispatcher.
     */
    private final OkHttpClient httpClient;

    private ClientOptions(Environment environment, Map<String, String> headers, OkHttpClient httpClient) {
        this.environment = environment;
        this.headers = headers;
        this.httpClient = httpClient;
    }

    public Environment environment() {
        return environment;
    }

    /**
     * The client's headers, then the request's, which win on the same name.
     */
    public Map<String, String> headers(RequestOptions requestOptions) {
        // Copies the defaults first so the merge never changes the shared map. Example: a default
        // Authorization of Bearer a and a request header Authorization of Bearer b give Bearer b
        // for that call only.
        Map<String, String> values = new HashMap<>(headers);
        if (requestOptions != null) {
            values.putAll(requestOptions.getHeaders());
        }
        return values;
    }

    public OkHttpClient httpClient() {
        return httpClient;
    }

    /**
     * A client derived from the shared one whose timeouts are the request's, in seconds.
     */
    public OkHttpClient httpClientWithTimeout(RequestOptions requestOptions) {
        // Returns the shared instance untouched when there is no per-request timeout, so most
        // calls build nothing new.
        if (requestOptions == null || !requestOptions.getTimeout().isPresent()) {
            return httpClient;
        }
        // newBuilder keeps the shared client's connection pool and dispatcher, so only the timeout
        // differs in the derived client.
        return withTimeout(httpClient.newBuilder(), requestOptions.getTimeout().get())
                .build();
    }

    private static OkHttpClient.Builder withTimeout(OkHttpClient.Builder builder, int seconds) {
        // One value covers all three phases: a timeout of 30 lets connecting, reading and writing
        // each take up to 30 seconds.
        return builder.connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Environment environment;

        private final Map<String, String> headers = new HashMap<>();

        /**
         * An Integer, so null can mean no timeout was given and OkHttp's own defaults stay in
         * force.
         */
        private Integer timeout;

        private Builder() {}

        public Builder environment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public ClientOptions build() {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            if (timeout != null) {
                withTimeout(httpClient, timeout);
            }
            // The header map is copied, so calling addHeader on this builder afterwards does not
            // change options that were already built.
            return new ClientOptions(environment, new HashMap<>(headers), httpClient.build());
        }
    }
}
