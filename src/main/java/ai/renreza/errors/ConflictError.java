/*
 * Exception for an HTTP 409 reply. Each constructor hands "ConflictError", 409 and the body to the
 * superclass, with or without the raw okhttp Response, and stores the body so body() returns it.
 */
package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

public final class ConflictError extends RenrezaApiApiException {
    private final Object body;

    public ConflictError(Object body) {
        super("ConflictError", 409, body);
        this.body = body;
    }

    public ConflictError(Object body, Response rawResponse) {
        super("ConflictError", 409, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
