/*
 * Holds one page of document results, a list of DocumentResponse items plus an optional cursor,
 * and is created only through its Builder, which Jackson also uses when reading JSON. The cursor
 * has three states: present, absent (an empty Optional) and explicit null (a null field).
 * getNextCursor folds the last two into empty, while the private _getNextCursor hands the raw
 * field to serialization. Unknown JSON properties are collected by the builder into
 * additionalProperties and written back out as top-level fields, but they take no part in equals
 * or hashCode.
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
 * NON_ABSENT drops null fields and empty Optionals from the output, so an unset data list is
 * omitted rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = DocumentPage.Builder.class)
public final class DocumentPage {
    private final Optional<List<DocumentResponse>> data;

    /**
     * Null here means the cursor was set to an explicit null through the Nullable setter or copied
     * that way by from; empty means it was never set.
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private DocumentPage(
            Optional<List<DocumentResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<DocumentResponse>> getData() {
        return data;
    }

    /**
     * @return the cursor, or empty when it is absent or explicitly null.
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        // Catches the explicit-null state so callers of the public getter get a non-null Optional
        // in every case.
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * Serialized view of the cursor; may be null when it was set to an explicit null.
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
        return other instanceof DocumentPage && equalTo((DocumentPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only data and the cursor; Objects.equals is used for the cursor because it may be
     * null, and pages that differ only in additionalProperties are equal.
     */
    private boolean equalTo(DocumentPage other) {
        return data.equals(other.data)
                && Objects.equals(nextCursor, other.nextCursor);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equalTo compares, so equal pages hash alike;
        // Objects.hash accepts the null cursor.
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
        private Optional<List<DocumentResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies data and the cursor but not the source's additional properties.
         */
        public Builder from(DocumentPage other) {
            data(other.getData());
            // Reads the raw field, so an explicit null cursor on the source stays null on the copy.
            nextCursor(other.nextCursor);
            return this;
        }

        /**
         * A JSON null for data is skipped, which leaves data at its empty default.
         */
        @JsonSetter(
                value = "data",
                nulls = Nulls.SKIP
        )
        public Builder data(Optional<List<DocumentResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<DocumentResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null never calls this setter and the field keeps its empty
         * default, so a page parsed from JSON does not get the explicit-null cursor.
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
         * A null argument becomes an empty Optional, which is the absent state and not the
         * explicit-null state.
         */
        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        public Builder nextCursor(Nullable<String> nextCursor) {
            // An explicit null is stored as null, distinct from an absent (empty) cursor.
            if(nextCursor.isNull()) {
                this.nextCursor = null;
            } else if(nextCursor.isEmpty()) {
                this.nextCursor = Optional.empty();
            } else {
                this.nextCursor = Optional.of(nextCursor.get());
            }
            return this;
        }

        public DocumentPage build() {
            // The builder's map is passed as a copy, so adding properties to this builder after
            // build() does not change the built page.
            return new DocumentPage(data, nextCursor, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Entries are merged into the existing map, and a key that is already present is
         * overwritten by the new value.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
