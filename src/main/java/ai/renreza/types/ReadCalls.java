/*
 * Holds five optional Long counters for read calls in an immutable object that Jackson converts to
 * and from JSON. Input goes through Builder's @JsonSetter methods, and the builder's any-setter
 * map collects unknown keys, before build() creates the instance. Output goes through the
 * annotated getters plus the any-getter map. Only freeAllowance has three states: a value,
 * Optional.empty(), or a raw null that only the Nullable overload sets. The public getter hides
 * that null, while the private JSON getter passes it to a custom filter. Equality and hashing
 * cover the counters but not the extra properties.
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
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT leaves null values and empty Optionals out of the JSON, so an unset counter is
 * omitted rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = ReadCalls.Builder.class
)
public final class ReadCalls {
    private final Optional<Long> used;

    /**
     * Can hold null, not only Optional.empty(), after freeAllowance(Nullable); direct reads of
     * this field must allow for that.
     */
    private final Optional<Long> freeAllowance;

    private final Optional<Long> overage;

    private final Optional<Long> overageCredits;

    private final Optional<Long> overageCreditsMilli;

    /**
     * Holds extra JSON properties that have no matching field; they are written back on output but
     * ignored by equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private ReadCalls(
            Optional<Long> used,
            Optional<Long> freeAllowance,
            Optional<Long> overage,
            Optional<Long> overageCredits,
            Optional<Long> overageCreditsMilli,
            Map<String, Object> additionalProperties) {
        this.used = used;
        this.freeAllowance = freeAllowance;
        this.overage = overage;
        this.overageCredits = overageCredits;
        this.overageCreditsMilli = overageCreditsMilli;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("used")
    public Optional<Long> getUsed() {
        return used;
    }

    /**
     * Jackson ignores this getter and reads _getFreeAllowance for this name instead. That lets
     * this getter turn the null marker into Optional.empty(), so callers always get a non-null
     * Optional.
     */
    @JsonIgnore
    public Optional<Long> getFreeAllowance() {
        if (freeAllowance == null) {
            return Optional.empty();
        }
        return freeAllowance;
    }

    @JsonProperty("overage")
    public Optional<Long> getOverage() {
        return overage;
    }

    @JsonProperty("overageCredits")
    public Optional<Long> getOverageCredits() {
        return overageCredits;
    }

    @JsonProperty("overageCreditsMilli")
    public Optional<Long> getOverageCreditsMilli() {
        return overageCreditsMilli;
    }

    /**
     * Gives Jackson the raw field, null marker included, and leaves whether to write it to
     * NullableNonemptyFilter rather than to the class-level NON_ABSENT rule.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("freeAllowance")
    private Optional<Long> _getFreeAllowance() {
        return freeAllowance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ReadCalls && equalTo((ReadCalls) other);
    }

    /**
     * Returns the instance's own map, not a copy; Jackson writes each entry as a top-level
     * property beside the declared fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Objects.equals handles the nullable freeAllowance. A null marker and Optional.empty()
     * compare unequal, even though getFreeAllowance() returns Optional.empty() for both.
     */
    private boolean equalTo(ReadCalls other) {
        return used.equals(other.used)
                && Objects.equals(freeAllowance, other.freeAllowance)
                && overage.equals(other.overage)
                && overageCredits.equals(other.overageCredits)
                && overageCreditsMilli.equals(other.overageCreditsMilli);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null freeAllowance and counts it as 0, and an empty Optional also
        // hashes to 0. The two states therefore share a hash while staying unequal, which the
        // equals contract allows.
        return Objects.hash(this.used, this.freeAllowance, this.overage, this.overageCredits, this.overageCreditsMilli);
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
        private Optional<Long> used = Optional.empty();

        private Optional<Long> freeAllowance = Optional.empty();

        private Optional<Long> overage = Optional.empty();

        private Optional<Long> overageCredits = Optional.empty();

        private Optional<Long> overageCreditsMilli = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * freeAllowance is copied raw, so a copied builder keeps the null marker. Extra properties
         * are not copied.
         */
        public Builder from(ReadCalls other) {
            used(other.getUsed());
            // The static type Optional<Long> picks the Optional overload, so a null field is
            // stored as null instead of being wrapped.
            freeAllowance(other.freeAllowance);
            overage(other.getOverage());
            overageCredits(other.getOverageCredits());
            overageCreditsMilli(other.getOverageCreditsMilli());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null leave the field at its current value, Optional.empty() by
         * default, so input can never produce the null marker.
         */
        @JsonSetter(
                value = "used",
                nulls = Nulls.SKIP
        )
        public Builder used(Optional<Long> used) {
            this.used = used;
            return this;
        }

        /**
         * A null argument becomes Optional.empty(). A bare null literal matches both overloads and
         * does not compile; cast it to pick one.
         */
        public Builder used(Long used) {
            this.used = Optional.ofNullable(used);
            return this;
        }

        @JsonSetter(
                value = "freeAllowance",
                nulls = Nulls.SKIP
        )
        public Builder freeAllowance(Optional<Long> freeAllowance) {
            this.freeAllowance = freeAllowance;
            return this;
        }

        public Builder freeAllowance(Long freeAllowance) {
            this.freeAllowance = Optional.ofNullable(freeAllowance);
            return this;
        }

        /**
         * This is the only route to the raw null marker. A Nullable whose isNull() is true stores
         * null, one whose isEmpty() is true stores Optional.empty(), and any other stores
         * Optional.of(get()).
         */
        public Builder freeAllowance(Nullable<Long> freeAllowance) {
            if (freeAllowance.isNull()) {
                this.freeAllowance = null;
            }
            else if (freeAllowance.isEmpty()) {
                this.freeAllowance = Optional.empty();
            }
            else {
                this.freeAllowance = Optional.of(freeAllowance.get());
            }
            return this;
        }

        @JsonSetter(
                value = "overage",
                nulls = Nulls.SKIP
        )
        public Builder overage(Optional<Long> overage) {
            this.overage = overage;
            return this;
        }

        public Builder overage(Long overage) {
            this.overage = Optional.ofNullable(overage);
            return this;
        }

        @JsonSetter(
                value = "overageCredits",
                nulls = Nulls.SKIP
        )
        public Builder overageCredits(Optional<Long> overageCredits) {
            this.overageCredits = overageCredits;
            return this;
        }

        public Builder overageCredits(Long overageCredits) {
            this.overageCredits = Optional.ofNullable(overageCredits);
            return this;
        }

        @JsonSetter(
                value = "overageCreditsMilli",
                nulls = Nulls.SKIP
        )
        public Builder overageCreditsMilli(Optional<Long> overageCreditsMilli) {
            this.overageCreditsMilli = overageCreditsMilli;
            return this;
        }

        public Builder overageCreditsMilli(Long overageCreditsMilli) {
            this.overageCreditsMilli = Optional.ofNullable(overageCreditsMilli);
            return this;
        }

        /**
         * The builder's map is passed as a copy, so adding properties after build does not change
         * the built object.
         */
        public ReadCalls build() {
            return new ReadCalls(used,
                    freeAllowance,
                    overage,
                    overageCredits,
                    overageCreditsMilli,
                    new HashMap<String, Object>(additionalProperties));
        }

        /**
         * Writes into the builder's map; a repeated key replaces the earlier value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges rather than replaces: entries already present stay, and keys found in both take
         * the argument's value. A null map makes HashMap.putAll throw NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
