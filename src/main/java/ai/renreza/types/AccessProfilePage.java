/*
 * Holds one page of access-profile results, together with the cursor for the following page and
 * any extra JSON properties. Jackson builds instances through the nested Builder, which gathers
 * unknown keys into a map through @JsonAnySetter; @JsonAnyGetter writes them back out. The cursor
 * field has three states: a value, Optional.empty, or null for an explicit null. getNextCursor
 * folds null into empty for callers, while the private serialising getter hands the raw field to
 * the custom inclusion filter.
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
@JsonDeserialize(builder = AccessProfilePage.Builder.class)
public final class AccessProfilePage {
    private final Optional<List<AccessProfileResponse>> data;

    /**
     * May hold null, not just an empty Optional, when the builder was given a Nullable in its null
     * state.
     */
    private final Optional<String> nextCursor;

    /**
     * An owned copy made in build; it takes no part in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private AccessProfilePage(
            Optional<List<AccessProfileResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<AccessProfileResponse>> getData() {
        return data;
    }

    /**
     * @return Pass as the `cursor` query param on the next request to fetch the next page. Null when there are no more pages.
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        // Guards the null state so callers always get an Optional; a page built from a null
        // Nullable returns Optional.empty here.
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * @return Pass as the `cursor` query param on the next request to fetch the next page. Null when there are no more pages.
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
        return other instanceof AccessProfilePage && equalTo((AccessProfilePage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(AccessProfilePage other) {
        // Objects.equals handles a null cursor: two pages with null cursors are equal, while null
        // and Optional.empty are not.
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
    }

    @java.lang.Override
    public int hashCode() {
        // Objects.hash accepts the null cursor; extra properties are left out, matching equalTo.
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
        /**
         * Both fields start empty, so a page built with no setter calls has no data and no cursor.
         */
        private Optional<List<AccessProfileResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        public Builder from(AccessProfilePage other) {
            data(other.getData());
            // Reads the raw field, so an explicit null cursor in the source stays null in the copy.
            nextCursor(other.nextCursor);
            return this;
        }

        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(Optional<List<AccessProfileResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<AccessProfileResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for nextCursor does not call this setter, so the field
         * keeps its prior value, Optional.empty by default.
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
         * Three-way mapping: isNull stores null, isEmpty stores Optional.empty, and otherwise the
         * contained string is wrapped. The null state is what getNextCursor later folds to empty.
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

        public AccessProfilePage build() {
            // A copy of the builder's map is passed, so later additionalProperty calls on this
            // builder do not change pages already built.
            return new AccessProfilePage(data, nextCursor, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing map; keys already present are overwritten by the argument's
            // values.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
