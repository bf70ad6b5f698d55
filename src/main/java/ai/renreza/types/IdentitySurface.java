/*
 * Carries two optional statistics for one surface, write stats and primary storage size, together
 * with any unnamed JSON keys. Data enters through the Builder, either from Jackson during
 * deserialization or from callers, and build() fixes the current values into a new instance with
 * its own copy of the extra-key map. The getters return the stored Optionals, and toString
 * delegates to the ObjectMappers helper.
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
 * Empty Optionals are left out when serializing, so an absent writes field produces no "writes"
 * key at all rather than a null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = IdentitySurface.Builder.class
)
public final class IdentitySurface {
    private final Optional<WriteStats> writes;

    private final Optional<StorageEntry> primaryStorageBytes;

    private final Map<String, Object> additionalProperties;

    private IdentitySurface(
            Optional<WriteStats> writes,
            Optional<StorageEntry> primaryStorageBytes,
            Map<String, Object> additionalProperties) {
        this.writes = writes;
        this.primaryStorageBytes = primaryStorageBytes;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("writes")
    public Optional<WriteStats> getWrites() {
        return writes;
    }

    @JsonProperty("primaryStorageBytes")
    public Optional<StorageEntry> getPrimaryStorageBytes() {
        return primaryStorageBytes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IdentitySurface && equalTo((IdentitySurface) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Holds a copy of the map the builder held, so later additionalProperty calls on that
        // builder do not show up in this object.
        return this.additionalProperties;
    }

    /**
     * Equality looks only at writes and primaryStorageBytes. The extra-key map is ignored here and
     * in hashCode, which keeps the two methods consistent.
     */
    private boolean equalTo(IdentitySurface other) {
        return writes.equals(other.writes)
                && primaryStorageBytes.equals(other.primaryStorageBytes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.writes, this.primaryStorageBytes);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown lets reading go on when the JSON has fields this type does not name. The
     * any-setter then keeps those fields in additionalProperties.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<WriteStats> writes = Optional.empty();

        private Optional<StorageEntry> primaryStorageBytes = Optional.empty();

        /**
         * One builder map serves every build() call, and each build copies it. For example,
         * additionalProperty("a", 1) then build() gives {a=1}; adding "b" and building again gives
         * {a=1, b=2}, while the first instance still holds {a=1}.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Overwrites writes and primaryStorageBytes with the values from other but leaves this
         * builder's additional properties untouched.
         */
        public Builder from(IdentitySurface other) {
            writes(other.getWrites());
            primaryStorageBytes(other.getPrimaryStorageBytes());
            return this;
        }

        @JsonSetter(value = "writes", nulls = Nulls.SKIP)
        public Builder writes(Optional<WriteStats> writes) {
            this.writes = writes;
            return this;
        }

        public Builder writes(WriteStats writes) {
            this.writes = Optional.ofNullable(writes);
            return this;
        }

        /**
         * Nulls.SKIP ignores an explicit JSON null and keeps the earlier value, so a null and a
         * missing key give the same result.
         */
        @JsonSetter(value = "primaryStorageBytes", nulls = Nulls.SKIP)
        public Builder primaryStorageBytes(Optional<StorageEntry> primaryStorageBytes) {
            this.primaryStorageBytes = primaryStorageBytes;
            return this;
        }

        /**
         * A null argument becomes Optional.empty(), the same state as never setting the field.
         */
        public Builder primaryStorageBytes(StorageEntry primaryStorageBytes) {
            this.primaryStorageBytes = Optional.ofNullable(primaryStorageBytes);
            return this;
        }

        public IdentitySurface build() {
            return new IdentitySurface(writes, primaryStorageBytes, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Uses putAll on the existing map, so later calls win on shared keys and earlier keys are
         * not removed.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
