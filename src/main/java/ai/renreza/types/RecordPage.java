/*
 * Holds a page of records as an optional RecordResponse list and an optional next-page cursor,
 * built by Builder both in code and when Jackson reads JSON. The cursor has three states: a value,
 * Optional.empty(), or a null marker from the Nullable overload. Two getters keep these apart: the
 * public one returns empty for the marker, and the private annotated one exposes it to
 * NullableNonemptyFilter during serialization. Unknown keys pass through the extras map, which
 * equality ignores.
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
        builder = RecordPage.Builder.class
)
public final class RecordPage {
    private final Optional<List<RecordResponse>> data;

    /**
     * Null here means the explicit-null state, distinct from Optional.empty(); equals treats the
     * two as different.
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private RecordPage(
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

    @JsonIgnore
    public Optional<String> getNextCursor() {
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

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
        return other instanceof RecordPage && equalTo((RecordPage) other);
    }

    /**
     * Returns the stored map itself, and Jackson flattens its entries into the top-level JSON
     * object.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Objects.equals is needed because nextCursor may be null. data uses Optional.equals, which
     * compares the wrapped lists with List.equals.
     */
    private boolean equalTo(RecordPage other) {
        return data.equals(other.data)
                && Objects.equals(nextCursor, other.nextCursor);
    }

    @Override
    public int hashCode() {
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
         * The raw nextCursor is copied, so an explicit null stays null; extra properties are not
         * carried over.
         */
        public Builder from(RecordPage other) {
            data(other.getData());
            // The static type picks nextCursor(Optional<String>), so a null field stays null
            // instead of becoming empty.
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
         * Optional.ofNullable keeps the same list object, so later changes the caller makes to it
         * show in the built page.
         */
        public Builder data(List<RecordResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * A JSON null is skipped, keeping Optional.empty() or the last value set; only
         * nextCursor(Nullable) produces the null marker.
         */
        @JsonSetter(
                value = "nextCursor",
                nulls = Nulls.SKIP
        )
        public Builder nextCursor(Optional<String> nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        /**
         * Passing a null String yields Optional.empty(). An uncast null literal matches all three
         * overloads and does not compile.
         */
        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        /**
         * Maps the three Nullable states onto the field: isNull() true gives null, isEmpty() true
         * gives Optional.empty(), and otherwise Optional.of(get()).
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
         * The builder's map is passed as a copy, so later changes through the builder do not show
         * in the page.
         */
        public RecordPage build() {
            return new RecordPage(data, nextCursor, new HashMap<String, Object>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Entries are merged into the builder's map, with argument values replacing those under
         * the same key; a null map throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
