package ai.renreza.core;

/**
 * The base URL that every request path is appended to.
 */
public final class Environment {
    private final String url;

    private Environment(String url) {
        this.url = url;
    }

    public static Environment custom(String url) {
        return new Environment(url);
    }

    public String getUrl() {
        return url;
    }
}
