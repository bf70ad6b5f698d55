/*
 * Exception for an HTTP 400 reply. Both constructors pass the name "BadRequestError", status 400
 * and the body to the superclass, optionally with the okhttp Response, and keep the body for
 * body().
 */
package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

public final class BadRequestError extends RenrezaApiApiException {
    private final Object body;

    public BadRequestError(Object body) {
        super("BadRequestError", 400, body);
        this.body = body;
    }

    public BadRequestError(Object body, Response rawResponse) {
        super("BadRequestError", 400, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
