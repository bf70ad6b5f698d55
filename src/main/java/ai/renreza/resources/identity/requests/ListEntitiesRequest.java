/*
 * Carries two optional paging values, startFrom and limit, plus any extra keys. Values go into the
 * Builder, either from code or from JSON through the annotated setters and the any-setter map, and
 * build() fixes them in an immutable request. Under NON_ABSENT an unset value is an empty Optional
 * and is left out when serialized. Extra keys are written beside the named ones, but equality
 * ignores them.
 */
package ai.renreza.resources.identity.requests;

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
 * Paging of the entity list: where to start and how many to return.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ListEntitiesRequest.Builder.class)
public final class ListEntitiesRequest {
    private final Optional<String> startFrom;

    private final Optional<Integer> limit;

    private final Map<String, Object> additionalProperties;

    private ListEntitiesRequest(
            Optional<String> startFrom,
            Optional<Integer> limit,
            Map<String, Object> additionalProperties) {
        this.startFrom = startFrom;
        this.limit = limit;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    @JsonProperty("limit")
    public Optional<Integer> getLimit() {
        return limit;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ListEntitiesRequest && equalTo((ListEntitiesRequest) other);
    }

    /**
     * Each entry here becomes a top-level key next to startFrom and limit when serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only the two paging values are compared. A request with limit 20 and an extra key "a" equals
     * one with limit 20 and no extra keys.
     */
    private boolean equalTo(ListEntitiesRequest other) {
        return startFrom.equals(other.startFrom)
                && limit.equals(other.limit);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes exactly the values that equalTo compares, so requests that are equal also hash
        // alike.
        return Objects.hash(this.startFrom, this.limit);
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

        private Optional<Integer> limit = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies startFrom and limit only. Extra keys on other are not carried over and must be
         * added again with additionalProperties if needed.
         */
        public Builder from(ListEntitiesRequest other) {
            startFrom(other.getStartFrom());
            limit(other.getLimit());
            return this;
        }

        /**
         * A JSON null is skipped, so startFrom keeps its current value (empty by default) instead
         * of being overwritten.
         */
        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public Builder startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        /**
         * Null becomes Optional.empty(), so startFrom(null) clears a value set earlier.
         */
        public Builder startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        @JsonSetter(value = "limit", nulls = Nulls.SKIP)
        public Builder limit(Optional<Integer> limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Null becomes an empty limit. Any other Integer, including 0 or a negative one, is stored
         * as given.
         */
        public Builder limit(Integer limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        public ListEntitiesRequest build() {
            // The map is copied, so additionalProperty calls made after build() leave this request
            // unchanged.
            return new ListEntitiesRequest(startFrom, limit, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges with putAll: an incoming key overwrites one already present, and a null map
         * throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
