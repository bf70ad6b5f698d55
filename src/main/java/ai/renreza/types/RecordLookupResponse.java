/*
 * Immutable paged lookup result holding an optional list of records, an optional cursor for the
 * next page and any extra JSON properties. Jackson builds it through the nested builder and writes
 * it back through the annotated getters. The cursor has three states: null when explicitly nulled
 * through the Nullable overload, empty when absent, or a value. The public getter folds null into
 * empty, while the private accessor hands the raw value to NullableNonemptyFilter for
 * serialization.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RecordLookupResponse.Builder.class)
public final class RecordLookupResponse {
    private final Optional<List<RecordResponse>> data;

    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private RecordLookupResponse(Optional<List<RecordResponse>> data, Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<RecordResponse>> getData() {
        return data;
    }

    /**
     * @return Cursor for the next page.
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        // A null field comes only from the Nullable builder overload, so callers never receive
        // null, but they cannot tell an explicit null from an absent cursor.
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * Serialization reads this private accessor instead of the public getter so the filter sees
     * the raw field, including null.
     */
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("nextCursor")
    private Optional<String> _getNextCursor() {
        return nextCursor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RecordLookupResponse && equalTo((RecordLookupResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(RecordLookupResponse other) {
        // Objects.equals is needed for the cursor because it can be null; additional properties
        // take no part in equality.
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
    }

    @Override
    public int hashCode() {
        // Hashes only the two fields compared in equalTo, so equal instances with different extra
        // properties still share a hash code.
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
     * Because of the any-setter below, unknown JSON keys land in the additional-properties map
     * instead of failing deserialization.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<List<RecordResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(RecordLookupResponse other) {
            data(other.getData());
            // Copies the raw field, so an explicit null in the source stays null in the copy;
            // additional properties are not copied.
            nextCursor(other.nextCursor);
            return this;
        }

        /**
         * With Nulls.SKIP a JSON null for data leaves the default Optional.empty() in place.
         */
        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(Optional<List<RecordResponse>> data) {
            this.data = data;
            return this;
        }

        /**
         * A null list is stored as Optional.empty(), not as a present empty list.
         */
        public Builder data(List<RecordResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * JSON null is skipped here too, so deserialized instances never carry a null cursor.
         */
        @JsonSetter(value = "nextCursor", nulls = Nulls.SKIP)
        public Builder nextCursor(Optional<String> nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        /**
         * Maps the three states directly: a null Nullable stores null, an empty one stores
         * Optional.empty(), and one holding "abc" stores Optional.of("abc").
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

        public RecordLookupResponse build() {
            // The builder's map is passed as a copy, so later additionalProperty calls on the
            // same builder are not visible in the built instance.
            return new RecordLookupResponse(data, nextCursor, new HashMap<>(additionalProperties));
        }

        /**
         * Reusing a key replaces its earlier value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map, so keys already present are overwritten by the incoming
         * map's values.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
