/*
 * Carries an optional list of record ids as a JSON request body that Jackson both reads and
 * writes. Jackson deserializes it through the Builder, sending "ids" to the matching setter and
 * every other key into the builder's extra-property map. build() hands a copy of that map to the
 * new instance, and its any-getter writes those entries back out beside "ids".
 */
package ai.renreza.resources.records.requests;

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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The ids of the records to read in one call.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BatchGetRequest.Builder.class)
public final class BatchGetRequest {
    /**
     * Empty means no ids were given, and under NON_ABSENT the "ids" key is then left out of the
     * serialized JSON.
     */
    private final Optional<List<String>> ids;

    /**
     * Holds JSON keys other than "ids", which the any-getter emits as top-level properties.
     */
    private final Map<String, Object> additionalProperties;

    private BatchGetRequest(
            Optional<List<String>> ids,
            Map<String, Object> additionalProperties) {
        this.ids = ids;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("ids")
    public Optional<List<String>> getIds() {
        return ids;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchGetRequest && equalTo((BatchGetRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only ids, so two requests that differ only in extra properties are equal; hashCode
     * hashes the same single field to stay consistent with this.
     */
    private boolean equalTo(BatchGetRequest other) {
        return ids.equals(other.ids);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.ids);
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
        private Optional<List<String>> ids = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies only ids; the extra properties of other are not carried over.
         */
        public Builder from(BatchGetRequest other) {
            ids(other.getIds());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON "ids": null leaves the field at Optional.empty() instead of
         * setting it to null.
         */
        @JsonSetter(value = "ids", nulls = Nulls.SKIP)
        public Builder ids(Optional<List<String>> ids) {
            this.ids = ids;
            return this;
        }

        public Builder ids(List<String> ids) {
            // A null list becomes Optional.empty(), so the key is omitted on output.
            this.ids = Optional.ofNullable(ids);
            return this;
        }

        public BatchGetRequest build() {
            // Copying the map means later additionalProperty calls on this builder do not change
            // requests already built.
            return new BatchGetRequest(ids, new HashMap<>(additionalProperties));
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
