/*
 * Exception for an HTTP 413 reply. Each constructor passes "ContentTooLargeError", 413 and the
 * body to the superclass, optionally with the raw okhttp Response, and keeps the same body object
 * for body().
 */
package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

public final class ContentTooLargeError extends RenrezaApiApiException {
    private final Object body;

    public ContentTooLargeError(Object body) {
        super("ContentTooLargeError", 413, body);
        this.body = body;
    }

    public ContentTooLargeError(Object body, Response rawResponse) {
        super("ContentTooLargeError", 413, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
