/*
 * Holds read-access figures as an immutable JSON value with three optional fields, storageBytes,
 * rows and rowCredits, plus any extra keys the JSON carried. Jackson reads it through the nested
 * Builder, which gathers values through its @JsonSetter methods and unknown keys through its
 * any-setter map, then calls build(). When written, empty fields are skipped and extra keys are
 * placed beside the named ones. Equality and hashing cover only the three named fields.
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
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Empty Optionals are omitted on output. A zero count such as Optional.of(0L) is still written,
 * while an unset count is not.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = ReadAccessSection.Builder.class
)
public final class ReadAccessSection {
    private final Optional<StorageEntry> storageBytes;

    /**
     * Declared as Long, so counts up to 2^63 - 1 from JSON fit without overflow.
     */
    private final Optional<Long> rows;

    private final Optional<Long> rowCredits;

    private final Map<String, Object> additionalProperties;

    /**
     * Stores a copy of the builder's map, made in build(), so a builder reused after build() does
     * not share this map with what it built.
     */
    private ReadAccessSection(
            Optional<StorageEntry> storageBytes,
            Optional<Long> rows,
            Optional<Long> rowCredits,
            Map<String, Object> additionalProperties) {
        this.storageBytes = storageBytes;
        this.rows = rows;
        this.rowCredits = rowCredits;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("storageBytes")
    public Optional<StorageEntry> getStorageBytes() {
        return storageBytes;
    }

    @JsonProperty("rows")
    public Optional<Long> getRows() {
        return rows;
    }

    @JsonProperty("rowCredits")
    public Optional<Long> getRowCredits() {
        return rowCredits;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ReadAccessSection && equalTo((ReadAccessSection) other);
    }

    /**
     * Returns the stored map itself. Entries added through it show up in later output but never
     * affect equals or hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(ReadAccessSection other) {
        // Optional.equals compares presence first and then value, so rows=5 equals rows=5 but not
        // an empty rows. Extra properties play no part in the comparison.
        return storageBytes.equals(other.storageBytes) && rows.equals(other.rows) && rowCredits.equals(other.rowCredits);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equalTo compares, so equal sections always share a
        // hash code.
        return Objects.hash(this.storageBytes, this.rows, this.rowCredits);
    }

    @java.lang.Override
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
        private Optional<StorageEntry> storageBytes = Optional.empty();

        private Optional<Long> rows = Optional.empty();

        private Optional<Long> rowCredits = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Overwrites all three named fields from other, including with empty values. The builder's
         * extra-properties map is left untouched.
         */
        public Builder from(ReadAccessSection other) {
            storageBytes(other.getStorageBytes());
            rows(other.getRows());
            rowCredits(other.getRowCredits());
            return this;
        }

        /**
         * A JSON null for storageBytes is skipped, leaving the field as it was, which is empty
         * unless set earlier.
         */
        @JsonSetter(
                value = "storageBytes",
                nulls = Nulls.SKIP
        )
        public Builder storageBytes(Optional<StorageEntry> storageBytes) {
            this.storageBytes = storageBytes;
            return this;
        }

        public Builder storageBytes(StorageEntry storageBytes) {
            this.storageBytes = Optional.ofNullable(storageBytes);
            return this;
        }

        @JsonSetter(
                value = "rows",
                nulls = Nulls.SKIP
        )
        public Builder rows(Optional<Long> rows) {
            this.rows = rows;
            return this;
        }

        /**
         * Takes a boxed Long: rows(null) clears the field through ofNullable, and a primitive long
         * argument is autoboxed.
         */
        public Builder rows(Long rows) {
            this.rows = Optional.ofNullable(rows);
            return this;
        }

        @JsonSetter(
                value = "rowCredits",
                nulls = Nulls.SKIP
        )
        public Builder rowCredits(Optional<Long> rowCredits) {
            this.rowCredits = rowCredits;
            return this;
        }

        public Builder rowCredits(Long rowCredits) {
            this.rowCredits = Optional.ofNullable(rowCredits);
            return this;
        }

        public ReadAccessSection build() {
            // Passes a new HashMap copy, so later calls to additionalProperty on this builder do
            // not reach sections already built.
            return new ReadAccessSection(storageBytes, rows, rowCredits, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges with putAll: keys already present keep their values unless the argument also
         * contains them.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
