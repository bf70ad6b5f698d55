/*
 * Models a delete-call body made up only of arbitrary extra properties. Jackson deserializes it
 * through the builder, which gathers every key into a map. build() copies that map, and the getter
 * spreads its entries back into the JSON.
 */
package ai.renreza.resources.auth.requests;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of a single delete by id; it has no fields, so it adds nothing to the call.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = DeleteIssuerRequest.Builder.class)
public final class DeleteIssuerRequest {
    private final Map<String, Object> additionalProperties;

    private DeleteIssuerRequest(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * Entries are written as sibling fields of the object itself, for example {"a": 2} rather than
     * a wrapped map.
     */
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
        /**
         * Every JSON key lands in this map, because the builder has no other properties to match.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        public DeleteIssuerRequest build() {
            // The copied map ensures that changing the builder after build() does not affect the
            // returned request.
            return new DeleteIssuerRequest(new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            // The last value put for a repeated key wins.
            this.additionalProperties.put(key, value);
            return this;
        }
    }
}
