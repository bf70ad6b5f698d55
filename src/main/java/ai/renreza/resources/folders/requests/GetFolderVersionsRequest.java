/*
 * Carries the optional startFrom cursor for a folder-versions call, plus any extra properties.
 * Builder collects values from callers or from Jackson via @JsonDeserialize, and build() copies
 * them into final fields. equals and hashCode then compare only startFrom.
 */
package ai.renreza.resources.folders.requests;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Request of a folder's version history; startFrom, when present, is sent as a query parameter.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = GetFolderVersionsRequest.Builder.class)
public final class GetFolderVersionsRequest {
    /**
     * Optional.empty() when unset; with NON_ABSENT on the class, an empty value is left out when
     * serialized.
     */
    private final Optional<String> startFrom;

    private final Map<String, Object> additionalProperties;

    private GetFolderVersionsRequest(
            Optional<String> startFrom,
            Map<String, Object> additionalProperties) {
        this.startFrom = startFrom;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof GetFolderVersionsRequest && equalTo((GetFolderVersionsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Extra properties are ignored, so two requests with startFrom "v2" but different extras are
     * equal; this matches hashCode, which also hashes startFrom alone.
     */
    private boolean equalTo(GetFolderVersionsRequest other) {
        return startFrom.equals(other.startFrom);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.startFrom);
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
        private Optional<String> startFrom = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies startFrom only; the source's extra properties are not carried over.
         */
        public Builder from(GetFolderVersionsRequest other) {
            startFrom(other.getStartFrom());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null leave the field at its Optional.empty() default instead of
         * calling this setter.
         */
        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public Builder startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        public Builder startFrom(String startFrom) {
            // Null maps to Optional.empty(), so startFrom("v2") followed by startFrom((String)
            // null) clears the value.
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        public GetFolderVersionsRequest build() {
            // Optional is immutable and the map is copied, so the builder can keep changing or be
            // reused without touching this result.
            return new GetFolderVersionsRequest(startFrom, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
