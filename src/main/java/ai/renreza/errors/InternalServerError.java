/*
 * Exception for an HTTP 500 reply. Each constructor forwards "InternalServerError", status 500 and
 * the body to the superclass, with or without the okhttp Response, and retains the body that
 * body() returns.
 */
package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

public final class InternalServerError extends RenrezaApiApiException {
    private final Object body;

    public InternalServerError(Object body) {
        super("InternalServerError", 500, body);
        this.body = body;
    }

    public InternalServerError(Object body, Response rawResponse) {
        super("InternalServerError", 500, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
