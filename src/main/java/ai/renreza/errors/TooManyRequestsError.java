package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

/**
 * Thrown for an HTTP 429 response; the decoded error body is kept both here and in the parent
 * exception.
 */
public final class TooManyRequestsError extends RenrezaApiApiException {
    private final Object body;

    public TooManyRequestsError(Object body) {
        super("TooManyRequestsError", 429, body);
        this.body = body;
    }

    public TooManyRequestsError(Object body, Response rawResponse) {
        super("TooManyRequestsError", 429, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
