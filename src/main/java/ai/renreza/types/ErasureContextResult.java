/*
 * Holds the per-context deletion counts of an erasure as an immutable value, made through its
 * nested Builder either by Jackson or by Java code. Every field is an Optional: a JSON property
 * that is absent or null leaves it empty, and empty fields are left out when the object is written
 * back. JSON properties that match no field are gathered by the builder's any-setter, copied into
 * the built object, and written back at top level by the any-getter. Equality and hashing cover
 * the five named fields only.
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
 * NON_ABSENT drops empty Optionals from output, so a result with only contextId set serializes to
 * just that key plus any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ErasureContextResult.Builder.class)
public final class ErasureContextResult {
    private final Optional<String> contextId;

    private final Optional<Long> recordsDeleted;

    private final Optional<Long> documentsDeleted;

    private final Optional<Long> foldersDeleted;

    private final Optional<Long> identityRowsDeleted;

    /**
     * Holds a copy of the builder's map, not the map itself, so later additionalProperty calls on
     * the same builder do not show through in built objects.
     */
    private final Map<String, Object> additionalProperties;

    private ErasureContextResult(
            Optional<String> contextId,
            Optional<Long> recordsDeleted,
            Optional<Long> documentsDeleted,
            Optional<Long> foldersDeleted,
            Optional<Long> identityRowsDeleted,
            Map<String, Object> additionalProperties) {
        this.contextId = contextId;
        this.recordsDeleted = recordsDeleted;
        this.documentsDeleted = documentsDeleted;
        this.foldersDeleted = foldersDeleted;
        this.identityRowsDeleted = identityRowsDeleted;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("recordsDeleted")
    public Optional<Long> getRecordsDeleted() {
        return recordsDeleted;
    }

    @JsonProperty("documentsDeleted")
    public Optional<Long> getDocumentsDeleted() {
        return documentsDeleted;
    }

    @JsonProperty("foldersDeleted")
    public Optional<Long> getFoldersDeleted() {
        return foldersDeleted;
    }

    @JsonProperty("identityRowsDeleted")
    public Optional<Long> getIdentityRowsDeleted() {
        return identityRowsDeleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ErasureContextResult && equalTo((ErasureContextResult) other);
    }

    /**
     * Returns the stored map itself. Its entries are written as top-level JSON properties next to
     * the named ones, so an extra key read in, such as "shardsDeleted", comes back out at the same
     * level.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Leaves additionalProperties out, so two results that differ only in unknown properties are
     * equal, which keeps this consistent with hashCode.
     */
    private boolean equalTo(ErasureContextResult other) {
        return contextId.equals(other.contextId)
                && recordsDeleted.equals(other.recordsDeleted)
                && documentsDeleted.equals(other.documentsDeleted)
                && foldersDeleted.equals(other.foldersDeleted)
                && identityRowsDeleted.equals(other.identityRowsDeleted);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contextId, recordsDeleted, documentsDeleted, foldersDeleted, identityRowsDeleted);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown keeps deserialization from failing on unexpected keys, and the any-setter
     * field below still receives them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> contextId = Optional.empty();

        private Optional<Long> recordsDeleted = Optional.empty();

        private Optional<Long> documentsDeleted = Optional.empty();

        private Optional<Long> foldersDeleted = Optional.empty();

        private Optional<Long> identityRowsDeleted = Optional.empty();

        /**
         * Mutable and reused across build calls; build copies it, so one builder can produce
         * several results.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies only the five named fields; the additional properties of other are not carried
         * over, so add them with additionalProperties(other.getAdditionalProperties()) when a full
         * copy is needed.
         */
        public Builder from(ErasureContextResult other) {
            contextId(other.getContextId());
            recordsDeleted(other.getRecordsDeleted());
            documentsDeleted(other.getDocumentsDeleted());
            foldersDeleted(other.getFoldersDeleted());
            identityRowsDeleted(other.getIdentityRowsDeleted());
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson skip this setter for a JSON null, so the field keeps its
         * Optional.empty() default instead of holding null.
         */
        @JsonSetter(value = "contextId", nulls = Nulls.SKIP)
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        /**
         * Plain-value overload: a null argument clears the field to empty through ofNullable, and
         * the last setter call wins.
         */
        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @JsonSetter(value = "recordsDeleted", nulls = Nulls.SKIP)
        public Builder recordsDeleted(Optional<Long> recordsDeleted) {
            this.recordsDeleted = recordsDeleted;
            return this;
        }

        /**
         * Counts are boxed Longs, so values up to Long.MAX_VALUE fit, and null clears the count
         * instead of storing zero.
         */
        public Builder recordsDeleted(Long recordsDeleted) {
            this.recordsDeleted = Optional.ofNullable(recordsDeleted);
            return this;
        }

        @JsonSetter(value = "documentsDeleted", nulls = Nulls.SKIP)
        public Builder documentsDeleted(Optional<Long> documentsDeleted) {
            this.documentsDeleted = documentsDeleted;
            return this;
        }

        public Builder documentsDeleted(Long documentsDeleted) {
            this.documentsDeleted = Optional.ofNullable(documentsDeleted);
            return this;
        }

        @JsonSetter(value = "foldersDeleted", nulls = Nulls.SKIP)
        public Builder foldersDeleted(Optional<Long> foldersDeleted) {
            this.foldersDeleted = foldersDeleted;
            return this;
        }

        public Builder foldersDeleted(Long foldersDeleted) {
            this.foldersDeleted = Optional.ofNullable(foldersDeleted);
            return this;
        }

        @JsonSetter(value = "identityRowsDeleted", nulls = Nulls.SKIP)
        public Builder identityRowsDeleted(Optional<Long> identityRowsDeleted) {
            this.identityRowsDeleted = identityRowsDeleted;
            return this;
        }

        public Builder identityRowsDeleted(Long identityRowsDeleted) {
            this.identityRowsDeleted = Optional.ofNullable(identityRowsDeleted);
            return this;
        }

        /**
         * Each call creates a new result with a fresh copy of the map, so building twice from the
         * same builder yields equal but separate objects.
         */
        public ErasureContextResult build() {
            return new ErasureContextResult(
                    contextId,
                    recordsDeleted,
                    documentsDeleted,
                    foldersDeleted,
                    identityRowsDeleted,
                    new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map; on a duplicate key the incoming value replaces the earlier
         * one.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
