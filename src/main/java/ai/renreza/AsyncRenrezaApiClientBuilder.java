package ai.renreza;

import ai.renreza.core.ClientOptions;
import ai.renreza.core.Environment;

public final class AsyncRenrezaApiClientBuilder {
    private final ClientOptions.Builder clientOptionsBuilder = ClientOptions.builder();

    private String url;

    /**
     * The base URL of the API; required, since no default is known.
     */
    public AsyncRenrezaApiClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Sent with every call as an Authorization: Bearer header.
     */
    public AsyncRenrezaApiClientBuilder token(String token) {
        this.clientOptionsBuilder.addHeader("Authorization", "Bearer " + token);
        return this;
    }

    /**
     * Timeout of every call, in seconds.
     */
    public AsyncRenrezaApiClientBuilder timeout(int timeout) {
        this.clientOptionsBuilder.timeout(timeout);
        return this;
    }

    public AsyncRenrezaApiClient build() {
        if (url == null) {
            throw new IllegalStateException("url is required");
        }
        return new AsyncRenrezaApiClient(clientOptionsBuilder.environment(Environment.custom(url)).build());
    }
}
