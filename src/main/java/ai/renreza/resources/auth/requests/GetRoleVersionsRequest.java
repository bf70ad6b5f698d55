/*
 * Holds an immutable request value with one optional startFrom string plus any extra properties,
 * made through the nested Builder, which Jackson also uses when reading JSON. The Builder's
 * setters fill its fields, build() moves them into the request, and from() seeds a builder from an
 * existing request. Extra properties are written back as top-level JSON fields, but they play no
 * part in equality.
 */
package ai.renreza.resources.auth.requests;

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
 * NON_ABSENT drops an empty startFrom from the JSON output, so a request built with no values
 * writes only its extra properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = GetRoleVersionsRequest.Builder.class)
public final class GetRoleVersionsRequest {
    private final Optional<String> startFrom;

    /**
     * Returned as-is by getAdditionalProperties, so entries put into the returned map change this
     * request.
     */
    private final Map<String, Object> additionalProperties;

    private GetRoleVersionsRequest(Optional<String> startFrom, Map<String, Object> additionalProperties) {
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
        return other instanceof GetRoleVersionsRequest && equalTo((GetRoleVersionsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(GetRoleVersionsRequest other) {
        // Only startFrom is compared, so two requests that differ only in extra properties are
        // equal and share a hash code.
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

    /**
     * Unknown JSON fields are not dropped here: the any-setter map below collects each name
     * without a matching setter.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> startFrom = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies startFrom only; the other request's extra properties stay behind unless they are
         * passed to additionalProperties as well.
         */
        public Builder from(GetRoleVersionsRequest other) {
            startFrom(other.getStartFrom());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for startFrom leaves the field at its empty default instead
         * of setting it.
         */
        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public Builder startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        /**
         * A null argument gives Optional.empty(), which then serializes as no startFrom at all.
         */
        public Builder startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        public GetRoleVersionsRequest build() {
            // Hands over a copy of the builder's map, so the built request and this builder do
            // not share it.
            return new GetRoleVersionsRequest(startFrom, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the current map; a key that is already present takes the incoming value.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
