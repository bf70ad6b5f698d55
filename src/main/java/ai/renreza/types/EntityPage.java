/*
 * Holds one page of a cursor-paged listing of entities: the data list, a cursor for the next page,
 * and any JSON keys the type does not name. Instances are made only through Builder, which Jackson
 * uses to deserialize. The cursor field has three states: null for an explicit null, empty for
 * absent, or a value. getNextCursor folds the first two together for callers, while serialization,
 * equality and from() read the raw field, so the distinction survives copying.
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

@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = EntityPage.Builder.class)
public final class EntityPage {
    private final Optional<List<EntityResponse>> data;

    /**
     * Unlike the other fields this may hold null; only the Nullable overload of the builder
     * setter, or from() copying a null, can put it there.
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private EntityPage(
            Optional<List<EntityResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<EntityResponse>> getData() {
        return data;
    }

    /**
     * @return Cursor to fetch the next page, or empty when there are no more pages.
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        // Maps the explicit-null state to empty so callers never receive a null Optional.
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * The raw field, null included, is what gets serialized; whether the key appears is left to
     * NullableNonemptyFilter rather than the class-wide NON_ABSENT rule.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("nextCursor")
    private Optional<String> _getNextCursor() {
        return nextCursor;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Additional properties play no part in equality or hashCode.
        return other instanceof EntityPage && equalTo((EntityPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(EntityPage other) {
        // nextCursor may be null when explicitly set to a null value
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
    }

    @java.lang.Override
    public int hashCode() {
        // Objects.hash accepts a null nextCursor, so an explicit-null page hashes without error,
        // though equals still treats it as unequal to a page with an empty cursor.
        return Objects.hash(this.data, this.nextCursor);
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
        private Optional<List<EntityResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {}

        /**
         * The cursor is read from the raw field, so an explicit null in the source stays null.
         */
        public Builder from(EntityPage other) {
            data(other.getData());
            // Reads the field directly rather than calling getNextCursor(), which keeps null
            // distinct from empty in the copy.
            nextCursor(other.nextCursor);
            return this;
        }

        @JsonSetter(
                value = "data",
                nulls = Nulls.SKIP)
        public Builder data(Optional<List<EntityResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<EntityResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null for nextCursor leaves the builder at empty, so deserialized
         * pages never carry the explicit-null state.
         */
        @JsonSetter(
                value = "nextCursor",
                nulls = Nulls.SKIP)
        public Builder nextCursor(Optional<String> nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        /**
         * A null argument here gives empty, not the explicit-null state; use the Nullable overload
         * to get that.
         */
        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        /**
         * A Nullable reporting isNull stores null, one reporting isEmpty stores Optional.empty(),
         * and any other stores its wrapped value.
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

        public EntityPage build() {
            // The map is copied, so later additionalProperty calls on this builder don't reach the
            // built page.
            return new EntityPage(data, nextCursor, new HashMap<String, Object>(additionalProperties));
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
