package ai.renreza.core;

/**
 * Base of every exception this library throws.
 */
public class RenrezaApiException extends RuntimeException {
    public RenrezaApiException(String message) {
        super(message);
    }

    public RenrezaApiException(String message, Exception e) {
        super(message, e);
    }
}
