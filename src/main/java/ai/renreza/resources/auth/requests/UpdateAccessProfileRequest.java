/*
 * Wraps one required AccessProfileRequest under the JSON key body as an immutable value. It is
 * built by a two-stage builder that Jackson also uses for deserialization. body must be set first;
 * after that, extra properties may be added and build() called. Keys other than body are gathered
 * into a map that is written back at top level and left out of equals and hashCode.
 */
package ai.renreza.resources.auth.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.AccessProfileRequest;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = UpdateAccessProfileRequest.Builder.class
)
public final class UpdateAccessProfileRequest {
    /**
     * Required; the builder's body setter rejects null.
     */
    private final AccessProfileRequest body;

    /**
     * Holds extra top-level keys; equals and hashCode ignore it.
     */
    private final Map<String, Object> additionalProperties;

    private UpdateAccessProfileRequest(AccessProfileRequest body, Map<String, Object> additionalProperties) {
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("body")
    public AccessProfileRequest getBody() {
        return body;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UpdateAccessProfileRequest && equalTo((UpdateAccessProfileRequest) other);
    }

    /**
     * @return Additional properties to be serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the request's own map, so entries added through it also show up when the request
        // is serialized later.
        return this.additionalProperties;
    }

    private boolean equalTo(UpdateAccessProfileRequest other) {
        // Equality rests on body alone: two requests with the same body but different extra
        // properties are equal.
        return body.equals(other.body);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.body);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The returned stage offers only body and from, so body cannot be skipped on this path.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull AccessProfileRequest body);

        Builder from(UpdateAccessProfileRequest other);
    }

    public interface _FinalStage {
        UpdateAccessProfileRequest build();

        /**
         * Sets additional properties.
         */
        _FinalStage additionalProperty(String key, Object value);

        /**
         * Adds additional properties.
         */
        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private AccessProfileRequest body;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(UpdateAccessProfileRequest other) {
            // Copies body only; the source's additional properties are not copied.
            body(other.getBody());
            return this;
        }

        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull AccessProfileRequest body) {
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public UpdateAccessProfileRequest build() {
            // The map is passed as a copy, so the built request and this builder do not share it.
            return new UpdateAccessProfileRequest(body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key replaces the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing entries. On duplicate keys the argument wins, and a null
            // map throws NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
