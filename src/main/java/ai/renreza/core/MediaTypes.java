/*
 * Holds the JSON media type that request bodies are created with; the class cannot be
 * instantiated.
 */
package ai.renreza.core;

import okhttp3.MediaType;

public final class MediaTypes {
    public static final MediaType APPLICATION_JSON = MediaType.parse("application/json");

    private MediaTypes() {}
}
