/*
 * Exception for an HTTP 402 reply. Each constructor gives "PaymentRequiredError", status 402 and
 * the body to the superclass, with or without the okhttp Response, and stores the body for body().
 */
package ai.renreza.errors;

import ai.renreza.core.RenrezaApiApiException;

import okhttp3.Response;

public final class PaymentRequiredError extends RenrezaApiApiException {
    private final Object body;

    public PaymentRequiredError(Object body) {
        super("PaymentRequiredError", 402, body);
        this.body = body;
    }

    public PaymentRequiredError(Object body, Response rawResponse) {
        super("PaymentRequiredError", 402, body, rawResponse);
        this.body = body;
    }

    @java.lang.Override
    public Object body() {
        return this.body;
    }
}
