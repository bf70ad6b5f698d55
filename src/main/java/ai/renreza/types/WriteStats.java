/*
 * Carries four optional counters plus any extra keys in an immutable object built through the
 * nested Builder and mapped to and from JSON. Jackson deserializes through the Builder, calling
 * the Optional setters named by @JsonSetter, routing unknown keys into the any-setter map, and
 * then calling build(). No field is required, so build() may follow builder() directly and yields
 * all-empty values. Equality and hashing cover the four counters only.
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
 * NON_ABSENT omits null and empty Optional counters on serialization, so an unset credits field
 * does not appear in the output.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = WriteStats.Builder.class)
public final class WriteStats {
    private final Optional<Long> count;

    private final Optional<Long> indexCount;

    private final Optional<Long> credits;

    /**
     * Held as its own field beside credits; nothing in this class converts between the two or
     * checks that they agree.
     */
    private final Optional<Long> creditsMilli;

    /**
     * Extra keys, written back out by the any-getter but ignored by equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private WriteStats(
            Optional<Long> count,
            Optional<Long> indexCount,
            Optional<Long> credits,
            Optional<Long> creditsMilli,
            Map<String, Object> additionalProperties) {
        this.count = count;
        this.indexCount = indexCount;
        this.credits = credits;
        this.creditsMilli = creditsMilli;
        // build() passes a copy of the builder's map, so puts made on the builder after build()
        // are not visible here.
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("count")
    public Optional<Long> getCount() {
        return count;
    }

    @JsonProperty("indexCount")
    public Optional<Long> getIndexCount() {
        return indexCount;
    }

    @JsonProperty("credits")
    public Optional<Long> getCredits() {
        return credits;
    }

    @JsonProperty("creditsMilli")
    public Optional<Long> getCreditsMilli() {
        return creditsMilli;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof WriteStats && equalTo((WriteStats) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares the contained Long values by value, so two instances that both hold
     * count 5 are equal even if the Long objects differ. Extra keys are not compared.
     */
    private boolean equalTo(WriteStats other) {
        return count.equals(other.count)
                && indexCount.equals(other.indexCount)
                && credits.equals(other.credits)
                && creditsMilli.equals(other.creditsMilli);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same four fields that equalTo compares, keeping equal instances at equal hash
        // codes.
        return Objects.hash(this.count, this.indexCount, this.credits, this.creditsMilli);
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
         * Each counter starts empty, so unset fields end up as empty Optionals, never null.
         */
        private Optional<Long> count = Optional.empty();

        private Optional<Long> indexCount = Optional.empty();

        private Optional<Long> credits = Optional.empty();

        private Optional<Long> creditsMilli = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the four counters only; the source's additional properties are left out, and
         * later setter calls override the copied values.
         */
        public Builder from(WriteStats other) {
            count(other.getCount());
            indexCount(other.getIndexCount());
            credits(other.getCredits());
            creditsMilli(other.getCreditsMilli());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null skip this call, keeping the current value (empty by
         * default), and the same holds for the other Optional overloads.
         */
        @JsonSetter(value = "count", nulls = Nulls.SKIP)
        public Builder count(Optional<Long> count) {
            this.count = count;
            return this;
        }

        /**
         * ofNullable turns null into empty, so count(null) clears a count set earlier.
         */
        public Builder count(Long count) {
            this.count = Optional.ofNullable(count);
            return this;
        }

        @JsonSetter(value = "indexCount", nulls = Nulls.SKIP)
        public Builder indexCount(Optional<Long> indexCount) {
            this.indexCount = indexCount;
            return this;
        }

        public Builder indexCount(Long indexCount) {
            this.indexCount = Optional.ofNullable(indexCount);
            return this;
        }

        @JsonSetter(value = "credits", nulls = Nulls.SKIP)
        public Builder credits(Optional<Long> credits) {
            this.credits = credits;
            return this;
        }

        public Builder credits(Long credits) {
            this.credits = Optional.ofNullable(credits);
            return this;
        }

        @JsonSetter(value = "creditsMilli", nulls = Nulls.SKIP)
        public Builder creditsMilli(Optional<Long> creditsMilli) {
            this.creditsMilli = creditsMilli;
            return this;
        }

        public Builder creditsMilli(Long creditsMilli) {
            this.creditsMilli = Optional.ofNullable(creditsMilli);
            return this;
        }

        public WriteStats build() {
            // Passes a copy of the builder's map, so reusing this builder after build() does not
            // change the map of instances already built.
            return new WriteStats(count, indexCount, credits, creditsMilli, new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key replaces the earlier value in the map that build() copies.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing entries instead of replacing the map; keys present in both take
         * the new value.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
