/*
 * Holds one page of schema results for JSON: an optional list of SchemaResponse items, an optional
 * cursor, and any extra JSON properties. Jackson builds instances through the nested Builder. Its
 * annotated setters take the known properties, and its any-setter map collects the rest. build()
 * then hands a copy of that map to the private constructor. The cursor can be present, empty or an
 * explicit null reference; only the Nullable setter produces the last state. Serialization reads
 * the cursor through a private accessor with its own inclusion filter. Equality and hashing use
 * only data and the cursor.
 */
package ai.renreza.types;

import ai.renreza.core.Nullable;
import ai.renreza.core.NullableNonemptyFilter;
import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
 * NON_ABSENT leaves out null references and empty Optionals when writing; the cursor overrides
 * this with the custom rule on its private accessor.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = SchemaPage.Builder.class
)
public final class SchemaPage {
    private final Optional<List<SchemaResponse>> data;

    /**
     * Three states: an Optional with a value, an empty Optional, or a null reference, which only
     * the builder's Nullable overload stores when given an isNull value.
     */
    private final Optional<String> nextCursor;

    /**
     * Extra JSON properties gathered by the builder's any-setter; the any-getter writes them back
     * as top-level properties, and they take no part in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private SchemaPage(
            Optional<List<SchemaResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<SchemaResponse>> getData() {
        return data;
    }

    /**
     * Ignored by Jackson so that only _getNextCursor is serialized; a null field is reported as
     * empty, so callers of this getter cannot tell an explicit null from an absent cursor.
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * Jackson writes the cursor from this accessor, so NullableNonemptyFilter sees the raw field,
     * null included, and decides whether "nextCursor" appears in the output.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("nextCursor")
    private Optional<String> _getNextCursor() {
        return nextCursor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof SchemaPage && equalTo((SchemaPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(SchemaPage other) {
        // nextCursor may be null through the Nullable overload, so it goes through Objects.equals.
        return data.equals(other.data)
                && Objects.equals(nextCursor, other.nextCursor);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equalTo compares, so pages that are equal always share a
        // hash code; Objects.hash accepts a null cursor.
        return Objects.hash(this.data, this.nextCursor);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown JSON properties are taken by the any-setter map; ignoreUnknown keeps anything it
     * cannot bind from failing deserialization.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<List<SchemaResponse>> data = Optional.empty();

        /**
         * Stays empty when the JSON has no "nextCursor". Nulls.SKIP on the setter means a JSON
         * null also never reaches it, so JSON alone cannot create the null state.
         */
        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(SchemaPage other) {
            // Goes through the getter, so the Optional overload receives the data as it is.
            data(other.getData());
            // Reads the raw field, so a copied explicit null stays null.
            nextCursor(other.nextCursor);
            return this;
        }

        @JsonSetter(
                value = "data",
                nulls = Nulls.SKIP
        )
        public Builder data(Optional<List<SchemaResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<SchemaResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        @JsonSetter(
                value = "nextCursor",
                nulls = Nulls.SKIP
        )
        public Builder nextCursor(Optional<String> nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        /**
         * A null argument becomes an empty Optional, not the explicit-null state; use the Nullable
         * overload for that.
         */
        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        /**
         * isNull is checked before isEmpty, and the first match wins. For example, a null Nullable
         * stores a null field, which equals and hashCode handle and getNextCursor turns into
         * empty. An empty one stores Optional.empty(), and one holding "abc" stores
         * Optional.of("abc").
         */
        public Builder nextCursor(Nullable<String> nextCursor) {
            if (nextCursor.isNull()) {
                this.nextCursor = null;
            } else if (nextCursor.isEmpty()) {
                this.nextCursor = Optional.empty();
            } else {
                this.nextCursor = Optional.of(nextCursor.get());
            }
            return this;
        }

        public SchemaPage build() {
            // The map is handed over as a copy, so later additionalProperty calls on this builder
            // do not change pages already built.
            return new SchemaPage(data, nextCursor, new HashMap<>(additionalProperties));
        }

        /**
         * Puts a single entry; a later call with the same key replaces the earlier value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the entries already collected rather than replacing them; keys present in
         * both keep the value from the given map.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
