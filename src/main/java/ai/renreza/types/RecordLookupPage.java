/*
 * Holds one page of record results as an optional RecordResponse list plus an optional cursor
 * string. Jackson reads it through Builder and writes it through the annotated getters and the
 * extras map. nextCursor can be a value, Optional.empty(), or a raw null marker that only the
 * Nullable overload sets. getNextCursor() turns the marker into empty for callers, while
 * _getNextCursor() hands it to NullableNonemptyFilter for output. Equality covers data and
 * nextCursor only.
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
@JsonDeserialize(
        builder = RecordLookupPage.Builder.class
)
public final class RecordLookupPage {
    private final Optional<List<RecordResponse>> data;

    /**
     * May be null as well as empty; read it through getNextCursor() unless the marker itself
     * matters.
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private RecordLookupPage(
            Optional<List<RecordResponse>> data, Optional<String> nextCursor,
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
     * JSON output for this name comes from _getNextCursor instead, so this getter can replace the
     * null marker with Optional.empty().
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * Passes the raw field, null marker included, to the custom filter, which decides inclusion in
     * place of the class-level NON_ABSENT rule.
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
        return other instanceof RecordLookupPage && equalTo((RecordLookupPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Objects.equals handles a null nextCursor. A page with the marker and one with
     * Optional.empty() are unequal, although getNextCursor() returns empty for both. The data
     * lists compare element by element through List.equals.
     */
    private boolean equalTo(RecordLookupPage other) {
        return data.equals(other.data)
                && Objects.equals(nextCursor, other.nextCursor);
    }

    @Override
    public int hashCode() {
        // A null cursor and an empty Optional both hash to 0, so they collide yet stay unequal,
        // which the hashCode contract permits.
        return Objects.hash(this.data, this.nextCursor);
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
        private Optional<List<RecordResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * The raw nextCursor is copied, so the copy keeps any explicit-null request.
         */
        public Builder from(RecordLookupPage other) {
            data(other.getData());
            // other.nextCursor has static type Optional<String>, so the Optional overload runs and
            // a null marker is copied as null.
            nextCursor(other.nextCursor);
            return this;
        }

        @JsonSetter(
                value = "data",
                nulls = Nulls.SKIP
        )
        public Builder data(Optional<List<RecordResponse>> data) {
            this.data = data;
            return this;
        }

        /**
         * The list is wrapped, not copied, so the built page shares that List instance with the
         * caller.
         */
        public Builder data(List<RecordResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null for nextCursor leaves the default Optional.empty(), so
         * deserialization never sets the marker.
         */
        @JsonSetter(
                value = "nextCursor",
                nulls = Nulls.SKIP
        )
        public Builder nextCursor(Optional<String> nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        /**
         * A Nullable with isNull() true stores null, one with isEmpty() true stores
         * Optional.empty(), and any other stores Optional.of(get()). For example, a cursor "abc"
         * becomes Optional.of("abc").
         */
        public Builder nextCursor(Nullable<String> nextCursor) {
            if (nextCursor.isNull()) {
                this.nextCursor = null;
            }
            else if (nextCursor.isEmpty()) {
                this.nextCursor = Optional.empty();
            }
            else {
                this.nextCursor = Optional.of(nextCursor.get());
            }
            return this;
        }

        /**
         * The built page gets a copy of additionalProperties, not this builder's map.
         */
        public RecordLookupPage build() {
            return new RecordLookupPage(data, nextCursor, new HashMap<String, Object>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into existing entries; argument values win on shared keys, and a null map throws
         * NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
