package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

/**
 * Thrown for an HTTP 404 response; the decoded error body is kept both here and in the parent
 * exception.
 */
public final class NotFoundError extends RenrezaApiApiException {
    private final Object body;

    public NotFoundError(Object body) {
        super("NotFoundError", 404, body);
        this.body = body;
    }

    public NotFoundError(Object body, Response rawResponse) {
        super("NotFoundError", 404, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
