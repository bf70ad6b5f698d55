package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.Environment;

public final class RenrezaApiClientBuilder {
    private final ClientOptions.Builder clientOptionsBuilder = ClientOptions.builder();

    private String url;

    /**
     * The base URL of the API; required, since no default is known.
     */
    public RenrezaApiClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Sent with every call as an Authorization: Bearer header.
     */
    public RenrezaApiClientBuilder token(String token) {
        this.clientOptionsBuilder.addHeader("Authorization", "Bearer " + token);
        return this;
    }

    /**
     * Timeout of every call, in seconds.
     */
    public RenrezaApiClientBuilder timeout(int timeout) {
        this.clientOptionsBuilder.timeout(timeout);
        return this;
    }

    public RenrezaApiClient build() {
        if (url == null) {
            throw new IllegalStateException("url is required");
        }
        return new RenrezaApiClient(clientOptionsBuilder.environment(Environment.custom(url)).build());
    }
}
