/*
 * Immutable JSON model of a lookup definition in which every property is optional, built through a
 * plain Builder that Jackson also uses for reading. Builder setters store Optionals, build() hands
 * them to the private constructor with a copy of the extra-key map, and the getters drive
 * serialization. No check relates fieldName to fieldNames or sortBy to the other values; each is
 * stored as given. Unknown JSON keys pass through additionalProperties.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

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
 * NON_ABSENT drops empty Optionals on output, so a LookupDef built with no setters writes only its
 * additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = LookupDef.Builder.class
)
public final class LookupDef {
    private final Optional<String> fieldName;

    /**
     * Holds the list reference passed to the setter; Optional.ofNullable wraps it without copying.
     */
    private final Optional<List<String>> fieldNames;

    private final Optional<Boolean> unique;

    private final Optional<Boolean> rangeEnabled;

    private final Optional<String> sortBy;

    private final Optional<Boolean> allowOverflow;

    /**
     * Extra JSON keys, written as top-level properties and left out of equalTo and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private LookupDef(Optional<String> fieldName, Optional<List<String>> fieldNames,
            Optional<Boolean> unique, Optional<Boolean> rangeEnabled, Optional<String> sortBy,
            Optional<Boolean> allowOverflow, Map<String, Object> additionalProperties) {
        this.fieldName = fieldName;
        this.fieldNames = fieldNames;
        this.unique = unique;
        this.rangeEnabled = rangeEnabled;
        this.sortBy = sortBy;
        this.allowOverflow = allowOverflow;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("fieldName")
    public Optional<String> getFieldName() {
        return fieldName;
    }

    @JsonProperty("fieldNames")
    public Optional<List<String>> getFieldNames() {
        return fieldNames;
    }

    @JsonProperty("unique")
    public Optional<Boolean> getUnique() {
        return unique;
    }

    @JsonProperty("rangeEnabled")
    public Optional<Boolean> getRangeEnabled() {
        return rangeEnabled;
    }

    @JsonProperty("sortBy")
    public Optional<String> getSortBy() {
        return sortBy;
    }

    @JsonProperty("allowOverflow")
    public Optional<Boolean> getAllowOverflow() {
        return allowOverflow;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LookupDef && equalTo((LookupDef) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the six Optionals with equals, so an empty value matches only another empty one.
     * fieldNames compares list contents in order, so ["a","b"] and ["b","a"] differ. Definitions
     * that differ only in additionalProperties are equal.
     */
    private boolean equalTo(LookupDef other) {
        return fieldName.equals(other.fieldName) && fieldNames.equals(other.fieldNames) && unique.equals(other.unique) && rangeEnabled.equals(other.rangeEnabled) && sortBy.equals(other.sortBy) && allowOverflow.equals(other.allowOverflow);
    }

    /**
     * Hashes the same six values as equalTo, which keeps hashCode consistent with equals.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.fieldName, this.fieldNames, this.unique, this.rangeEnabled, this.sortBy, this.allowOverflow);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * There are no required values, so build() may be called at once.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each property has an Optional overload, which Jackson uses, and a plain overload that turns
     * null into empty with Optional.ofNullable.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * All fields start empty, so unset properties are absent from the built result.
         */
        private Optional<String> fieldName = Optional.empty();

        private Optional<List<String>> fieldNames = Optional.empty();

        private Optional<Boolean> unique = Optional.empty();

        private Optional<Boolean> rangeEnabled = Optional.empty();

        private Optional<String> sortBy = Optional.empty();

        private Optional<Boolean> allowOverflow = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies the six declared properties but not additionalProperties.
         */
        public Builder from(LookupDef other) {
            fieldName(other.getFieldName());
            fieldNames(other.getFieldNames());
            unique(other.getUnique());
            rangeEnabled(other.getRangeEnabled());
            sortBy(other.getSortBy());
            allowOverflow(other.getAllowOverflow());
            return this;
        }

        /**
         * With nulls = SKIP, a JSON null for fieldName does not call this setter, so the field
         * stays at its current value, empty by default.
         */
        @JsonSetter(
                value = "fieldName",
                nulls = Nulls.SKIP
        )
        public Builder fieldName(Optional<String> fieldName) {
            this.fieldName = fieldName;
            return this;
        }

        public Builder fieldName(String fieldName) {
            this.fieldName = Optional.ofNullable(fieldName);
            return this;
        }

        @JsonSetter(
                value = "fieldNames",
                nulls = Nulls.SKIP
        )
        public Builder fieldNames(Optional<List<String>> fieldNames) {
            this.fieldNames = fieldNames;
            return this;
        }

        /**
         * A null list becomes Optional.empty(); a non-null list is stored as the same reference.
         */
        public Builder fieldNames(List<String> fieldNames) {
            this.fieldNames = Optional.ofNullable(fieldNames);
            return this;
        }

        @JsonSetter(
                value = "unique",
                nulls = Nulls.SKIP
        )
        public Builder unique(Optional<Boolean> unique) {
            this.unique = unique;
            return this;
        }

        /**
         * Boxed, so null is allowed; it becomes Optional.empty(), which is left out on output.
         */
        public Builder unique(Boolean unique) {
            this.unique = Optional.ofNullable(unique);
            return this;
        }

        @JsonSetter(
                value = "rangeEnabled",
                nulls = Nulls.SKIP
        )
        public Builder rangeEnabled(Optional<Boolean> rangeEnabled) {
            this.rangeEnabled = rangeEnabled;
            return this;
        }

        public Builder rangeEnabled(Boolean rangeEnabled) {
            this.rangeEnabled = Optional.ofNullable(rangeEnabled);
            return this;
        }

        @JsonSetter(
                value = "sortBy",
                nulls = Nulls.SKIP
        )
        public Builder sortBy(Optional<String> sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public Builder sortBy(String sortBy) {
            this.sortBy = Optional.ofNullable(sortBy);
            return this;
        }

        @JsonSetter(
                value = "allowOverflow",
                nulls = Nulls.SKIP
        )
        public Builder allowOverflow(Optional<Boolean> allowOverflow) {
            this.allowOverflow = allowOverflow;
            return this;
        }

        /**
         * Boxed Boolean; null gives empty rather than false.
         */
        public Builder allowOverflow(Boolean allowOverflow) {
            this.allowOverflow = Optional.ofNullable(allowOverflow);
            return this;
        }

        public LookupDef build() {
            // The result gets a copy of the builder's map, not the map itself.
            return new LookupDef(fieldName, fieldNames, unique, rangeEnabled, sortBy, allowOverflow, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * Puts into the builder's map; a repeated key keeps the last value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges with putAll; existing keys are overwritten, and a null map throws
         * NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
