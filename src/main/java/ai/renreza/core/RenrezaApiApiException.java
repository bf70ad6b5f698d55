package ai.renreza.core;

import okhttp3.Response;

/**
 * An error answer from the API: its status code and the decoded body.
 */
public class RenrezaApiApiException extends RenrezaApiException {
    private final int statusCode;

    private final Object body;

    public RenrezaApiApiException(String message, int statusCode, Object body) {
        super(message);
        this.statusCode = statusCode;
        this.body = body;
    }

    public RenrezaApiApiException(String message, int statusCode, Object body, Response rawResponse) {
        this(message, statusCode, body);
    }

    public int statusCode() {
        return this.statusCode;
    }

    public Object body() {
        return this.body;
    }
}
