/*
 * Holds one page of data-version records read from JSON, with an optional cursor for the next
 * page, and keeps JSON keys that match no setter in a side map. Jackson fills the Builder through
 * its annotated setters and the any-setter map, then calls build to make the immutable page.
 * Writing JSON goes back through the annotated getters and the any-getter. The cursor has three
 * states (absent, present, or an explicit null), and only the Nullable builder overload can
 * produce the null state.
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
 * NON_ABSENT leaves out null fields and empty Optionals when writing, so a page with no data
 * writes no data key; the cursor getter overrides this with its own filter.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ModelDataVersionPage.Builder.class)
public final class ModelDataVersionPage {
    private final Optional<List<ModelDataVersionResponse>> data;

    private final Optional<String> nextCursor;

    /**
     * Filled from JSON keys that match no setter; it is left out of equals and hashCode, so two
     * pages that differ only here compare equal.
     */
    private final Map<String, Object> additionalProperties;

    private ModelDataVersionPage(
            Optional<List<ModelDataVersionResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<ModelDataVersionResponse>> getData() {
        return data;
    }

    /**
     * Turns an explicitly null cursor into an empty Optional, so callers never receive null. JSON
     * writing uses _getNextCursor instead, which returns the raw field, null included, and leaves
     * inclusion to NullableNonemptyFilter.
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("nextCursor")
    private Optional<String> _getNextCursor() {
        return nextCursor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ModelDataVersionPage && equalTo((ModelDataVersionPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(ModelDataVersionPage other) {
        // nextCursor may be null when explicitly set to a null value
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<List<ModelDataVersionResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the raw nextCursor, so an explicit null on the source stays null on the copy;
         * additionalProperties are not copied.
         */
        public Builder from(ModelDataVersionPage other) {
            data(other.getData());
            // The field's static type selects the Optional overload, which stores a null as-is
            // instead of wrapping it.
            nextCursor(other.nextCursor);
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for data does not call this setter, so the field keeps its
         * empty default.
         */
        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(Optional<List<ModelDataVersionResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<ModelDataVersionResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * As with data, a JSON null skips this setter, so a decoded page never holds the
         * explicit-null cursor state; only nextCursor(Nullable) can set it.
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
         * Maps the Nullable states onto the field: isNull stores null, isEmpty stores
         * Optional.empty(), and otherwise the value is wrapped with Optional.of.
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

        /**
         * The map is passed as a copy, so later additionalProperty calls on this builder do not
         * change pages already built from it.
         */
        public ModelDataVersionPage build() {
            return new ModelDataVersionPage(data, nextCursor, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll overwrites entries that have the same key, and a null map throws
         * NullPointerException from HashMap.putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
