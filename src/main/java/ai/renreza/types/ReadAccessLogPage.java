/*
 * Holds one page of read-access log entries and an optional cursor for fetching the next page,
 * with Jackson deserializing it through the nested Builder. The cursor field has three states:
 * null for an explicit null, Optional.empty() for absent, and a present value. The public getter
 * folds null into empty. A private JSON getter passes the raw field to NullableNonemptyFilter, so
 * serialization can tell the states apart. Equality and hashing cover data and the cursor but not
 * additionalProperties.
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
        builder = ReadAccessLogPage.Builder.class
)
public final class ReadAccessLogPage {
    private final Optional<List<ReadAccessLogResponse>> data;

    /**
     * Can hold null, not just an Optional, so code that reads it must allow for that, as
     * getNextCursor, equalTo and hashCode do.
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private ReadAccessLogPage(
            Optional<List<ReadAccessLogResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<ReadAccessLogResponse>> getData() {
        return data;
    }

    /**
     * @return cursor for the next page, empty if there is none
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        // Folds the explicit-null state into empty, so callers of this getter see only a present
        // value or empty.
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * Jackson serializes nextCursor through this private getter, which returns the raw field with
     * null included and leaves NullableNonemptyFilter to decide whether the key is written.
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
        if (this == other) {
            return true;
        }
        return other instanceof ReadAccessLogPage && equalTo((ReadAccessLogPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(ReadAccessLogPage other) {
        // Objects.equals is used for nextCursor because the field can be null. A page whose cursor
        // is explicitly null does not equal one whose cursor is absent, since null is not equal to
        // Optional.empty().
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null cursor without throwing.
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
        private Optional<List<ReadAccessLogResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies data and the cursor but not additionalProperties.
         */
        public Builder from(ReadAccessLogPage other) {
            data(other.getData());
            // Reads the raw field, so a copy keeps the explicit-null state and serializes as null.
            nextCursor(other.nextCursor);
            return this;
        }

        /**
         * With Nulls.SKIP, an explicit JSON null for data is skipped, leaving data empty.
         */
        @JsonSetter(
                value = "data",
                nulls = Nulls.SKIP
        )
        public Builder data(Optional<List<ReadAccessLogResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<ReadAccessLogResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * <p>Cursor for the next page</p>
         */
        @JsonSetter(
                value = "nextCursor",
                nulls = Nulls.SKIP
        )
        public Builder nextCursor(Optional<String> nextCursor) {
            // Deserialization goes through this overload. With Nulls.SKIP, a JSON null for
            // nextCursor leaves it Optional.empty() rather than in the null state.
            this.nextCursor = nextCursor;
            return this;
        }

        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        public Builder nextCursor(Nullable<String> nextCursor) {
            // Maps the three Nullable states onto the field's three states: isNull stores null,
            // isEmpty stores Optional.empty(), and otherwise the value is wrapped, e.g. a Nullable
            // holding "c2" stores Optional.of("c2").
            if (nextCursor.isNull()) {
                this.nextCursor = null;
            } else if (nextCursor.isEmpty()) {
                this.nextCursor = Optional.empty();
            } else {
                this.nextCursor = Optional.of(nextCursor.get());
            }
            return this;
        }

        /**
         * additionalProperties is passed as a copy, so the built page does not share the map with
         * this builder.
         */
        public ReadAccessLogPage build() {
            return new ReadAccessLogPage(data, nextCursor, new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key replaces the earlier value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into the existing entries, and a null argument throws
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
