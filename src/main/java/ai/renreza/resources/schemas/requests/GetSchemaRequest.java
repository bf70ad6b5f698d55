/*
 * Models the request for fetching one schema; it carries nothing but a map of extra JSON
 * properties. builder() returns a Builder, additionalProperty adds entries, and build() passes a
 * fresh copy of the map into the private constructor. Jackson deserializes it through the same
 * Builder, where the any-setter stores each key it does not recognize.
 */
package ai.renreza.resources.schemas.requests;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of a single schema fetch by id or name; it has no fields, so it adds nothing to the call.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = GetSchemaRequest.Builder.class)
public final class GetSchemaRequest {
    private final Map<String, Object> additionalProperties;

    private GetSchemaRequest(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        public GetSchemaRequest build() {
            // Copying here lets a builder be reused: later additionalProperty calls do not change
            // the request returned now.
            return new GetSchemaRequest(new HashMap<>(additionalProperties));
        }

        /**
         * Puts one entry; a second call with the same key overwrites the first value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }
    }
}
