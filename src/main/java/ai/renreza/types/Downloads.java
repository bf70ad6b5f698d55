/*
 * Holds one day's download totals for a scope, bytes and credits, each possibly absent, plus any
 * JSON keys the type does not name. Instances are immutable and are made only through Builder,
 * which Jackson also uses to deserialize. JSON and code therefore follow one path: setters fill
 * the builder and build() freezes it. Empty Optionals are dropped on serialization by the
 * NON_ABSENT rule.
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

@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Downloads.Builder.class)
public final class Downloads {
    /**
     * Empty means the key was absent or null in the source. A present value is not range-checked,
     * so zero or negative counts pass through unchanged.
     */
    private final Optional<Long> bytes;

    private final Optional<Long> credits;

    /**
     * Keys other than bytes and credits; the any-getter writes them back out flat beside the named
     * fields.
     */
    private final Map<String, Object> additionalProperties;

    private Downloads(Optional<Long> bytes, Optional<Long> credits, Map<String, Object> additionalProperties) {
        this.bytes = bytes;
        this.credits = credits;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Bytes downloaded on this day in this scope.
     */
    @JsonProperty("bytes")
    public Optional<Long> getBytes() {
        return bytes;
    }

    /**
     * @return Credits consumed downloading on this day in this scope.
     */
    @JsonProperty("credits")
    public Optional<Long> getCredits() {
        return credits;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality and hashCode look only at bytes and credits, so two objects that differ only in
        // additional properties compare equal and hash alike.
        return other instanceof Downloads && equalTo((Downloads) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(Downloads other) {
        return bytes.equals(other.bytes) && credits.equals(other.credits);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.bytes, this.credits);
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
        private Optional<Long> bytes = Optional.empty();

        private Optional<Long> credits = Optional.empty();

        /**
         * Jackson puts every unrecognised key here during deserialization; a copy of this map is
         * handed to the built object, not the same map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {}

        /**
         * Copies only bytes and credits; the source's additional properties are not carried over,
         * so chain additionalProperties(other.getAdditionalProperties()) to keep them.
         */
        public Builder from(Downloads other) {
            bytes(other.getBytes());
            credits(other.getCredits());
            return this;
        }

        /**
         * With Nulls.SKIP a JSON "bytes": null never calls this setter, so the field stays empty
         * just as if the key were missing.
         */
        @JsonSetter(
                value = "bytes",
                nulls = Nulls.SKIP)
        public Builder bytes(Optional<Long> bytes) {
            this.bytes = bytes;
            return this;
        }

        /**
         * A null argument becomes an empty Optional, so bytes((Long) null) after bytes(1024L)
         * clears the earlier value.
         */
        public Builder bytes(Long bytes) {
            this.bytes = Optional.ofNullable(bytes);
            return this;
        }

        @JsonSetter(
                value = "credits",
                nulls = Nulls.SKIP)
        public Builder credits(Optional<Long> credits) {
            this.credits = credits;
            return this;
        }

        public Builder credits(Long credits) {
            this.credits = Optional.ofNullable(credits);
            return this;
        }

        public Downloads build() {
            return new Downloads(bytes, credits, new HashMap<String, Object>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the builder's map rather than replacing it; on a key clash the entry from
         * the argument wins.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
