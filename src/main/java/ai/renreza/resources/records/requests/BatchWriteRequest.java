/*
 * Holds the body of a batch write call: an optional atomicity setting, an optional list of record
 * requests to write, and any extra JSON keys. The two named fields are independent, and either may
 * be absent. The nested Builder is the only way in, used both by chained calls ending in build and
 * by Jackson, which the class annotation directs to it for deserialization. Output omits whichever
 * field is empty and writes the extra map's entries as top-level fields.
 */
package ai.renreza.resources.records.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.records.types.BatchWriteRequestAtomicity;
import ai.renreza.types.RecordRequest;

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
 * NON_ABSENT drops empty Optionals, so a request with only items set carries no "atomicity" key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = BatchWriteRequest.Builder.class
)
public final class BatchWriteRequest {
    private final Optional<BatchWriteRequestAtomicity> atomicity;

    private final Optional<List<RecordRequest>> items;

    private final Map<String, Object> additionalProperties;

    private BatchWriteRequest(
            Optional<BatchWriteRequestAtomicity> atomicity, Optional<List<RecordRequest>> items,
            Map<String, Object> additionalProperties) {
        this.atomicity = atomicity;
        this.items = items;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("atomicity")
    public Optional<BatchWriteRequestAtomicity> getAtomicity() {
        return atomicity;
    }

    /**
     * @return List of items to write
     */
    @JsonProperty("items")
    public Optional<List<RecordRequest>> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchWriteRequest && equalTo((BatchWriteRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Equality compares atomicity and then items, and ignores the additional properties map;
     * hashCode hashes the same two fields, keeping the pair consistent.
     */
    private boolean equalTo(BatchWriteRequest other) {
        return atomicity.equals(other.atomicity) && items.equals(other.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.atomicity, this.items);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Both fields start empty, and each setter replaces only its own field, so they can be set
         * in any order or left unset.
         */
        private Optional<BatchWriteRequestAtomicity> atomicity = Optional.empty();

        private Optional<List<RecordRequest>> items = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies atomicity and items through the Optional overloads, so an empty value stays
         * empty; the other object's extra properties stay behind.
         */
        public Builder from(BatchWriteRequest other) {
            atomicity(other.getAtomicity());
            items(other.getItems());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null atomicity leave the current value in place instead of
         * overwriting it.
         */
        @JsonSetter(value = "atomicity", nulls = Nulls.SKIP)
        public Builder atomicity(Optional<BatchWriteRequestAtomicity> atomicity) {
            this.atomicity = atomicity;
            return this;
        }

        /**
         * For example, atomicity(null) stores Optional.empty, and the key is then dropped on
         * serialization.
         */
        public Builder atomicity(BatchWriteRequestAtomicity atomicity) {
            this.atomicity = Optional.ofNullable(atomicity);
            return this;
        }

        @JsonSetter(value = "items", nulls = Nulls.SKIP)
        public Builder items(Optional<List<RecordRequest>> items) {
            this.items = items;
            return this;
        }

        /**
         * A null list becomes Optional.empty rather than a stored null, matching the atomicity
         * overload above.
         */
        public Builder items(List<RecordRequest> items) {
            this.items = Optional.ofNullable(items);
            return this;
        }

        public BatchWriteRequest build() {
            // The built object gets its own copy of the mutable map; reusing the builder after
            // build does not change that object's extra properties.
            return new BatchWriteRequest(atomicity, items, new HashMap<>(additionalProperties));
        }

        /**
         * put replaces any earlier value held under the same key.
         */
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
