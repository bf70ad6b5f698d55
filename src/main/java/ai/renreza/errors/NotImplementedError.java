/*
 * Exception for an HTTP 501 reply. Both constructors pass "NotImplementedError", status 501 and
 * the body up to the superclass, optionally with the okhttp Response, and keep the body object for
 * body().
 */
package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

public final class NotImplementedError extends RenrezaApiApiException {
    private final Object body;

    public NotImplementedError(Object body) {
        super("NotImplementedError", 501, body);
        this.body = body;
    }

    public NotImplementedError(Object body, Response rawResponse) {
        super("NotImplementedError", 501, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
