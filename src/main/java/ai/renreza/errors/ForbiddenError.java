/*
 * Exception for an HTTP 403 reply. Both constructors give "ForbiddenError", status 403 and the
 * body to the superclass, optionally adding the okhttp Response, and hold the body for body().
 */
package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

public final class ForbiddenError extends RenrezaApiApiException {
    private final Object body;

    public ForbiddenError(Object body) {
        super("ForbiddenError", 403, body);
        this.body = body;
    }

    public ForbiddenError(Object body, Response rawResponse) {
        super("ForbiddenError", 403, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
