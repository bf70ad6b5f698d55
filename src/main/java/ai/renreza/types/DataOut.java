/*
 * Holds five optional long values (byte counts and overage figures) plus any extra JSON keys, and
 * is built only through its Builder, which Jackson also uses when reading JSON. Builder setters
 * fill the values, build() fixes them into the immutable instance, and the annotated getters drive
 * writing back to JSON, with unrecognised keys carried through additionalProperties both ways.
 * freeBytes alone has three states: null for an explicit null, an empty Optional for absent, or a
 * value. The public getter hides the null case, while a private getter passes it to the
 * serializer.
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
 * NON_ABSENT leaves out null references and empty Optionals when writing, so an unset field
 * produces no key; freeBytes has its own filter on the private getter instead.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = DataOut.Builder.class
)
public final class DataOut {
    private final Optional<Long> bytes;

    /**
     * This can be null, not only empty: the builder's Nullable overload stores null to record an
     * explicit null, which is why reads of this field guard against it.
     */
    private final Optional<Long> freeBytes;

    private final Optional<Long> overageBytes;

    private final Optional<Long> overageCredits;

    private final Optional<Long> overageCreditsMilli;

    /**
     * The builder's map is handed over as a copy, so properties added to the same builder after
     * build() do not show up in this instance.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Only the Builder calls this, and it stores the references as given with no null checks.
     */
    private DataOut(
            Optional<Long> bytes,
            Optional<Long> freeBytes,
            Optional<Long> overageBytes,
            Optional<Long> overageCredits,
            Optional<Long> overageCreditsMilli,
            Map<String, Object> additionalProperties) {
        this.bytes = bytes;
        this.freeBytes = freeBytes;
        this.overageBytes = overageBytes;
        this.overageCredits = overageCredits;
        this.overageCreditsMilli = overageCreditsMilli;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("bytes")
    public Optional<Long> getBytes() {
        return bytes;
    }

    /**
     * @return Remaining included free bytes in the cycle.
     */
    @JsonIgnore
    public Optional<Long> getFreeBytes() {
        // Maps the explicit-null state to empty, so this getter never returns null; a builder
        // given a Nullable whose isNull() is true yields Optional.empty() here, while JSON output
        // still sees the null through the private getter.
        if (freeBytes == null) {
            return Optional.empty()
; }
        return freeBytes;
    }

    @JsonProperty("overageBytes")
    public Optional<Long> getOverageBytes() {
        return overageBytes;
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
     * @return Remaining included free bytes in the cycle.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("freeBytes")
    private Optional<Long> _getFreeBytes() {
        // Jackson takes the freeBytes key for output from this getter, not from the ignored public
        // one, and it gets the raw field with null included, leaving the custom filter to decide
        // whether the key is written.
        return freeBytes;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DataOut && equalTo((DataOut) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the instance's own map, not a copy, so changes made through it show in this
        // object and in later JSON output.
        return this.additionalProperties;
    }

    private boolean equalTo(DataOut other) {
        // Only the five fields are compared, so two records with bytes of 10 and different extra
        // properties are equal; freeBytes uses Objects.equals because it may be null, and a null
        // freeBytes is not equal to an empty one.
        return bytes.equals(other.bytes)
                && Objects.equals(freeBytes, other.freeBytes)
                && overageBytes.equals(other.overageBytes)
                && overageCredits.equals(other.overageCredits)
                && overageCreditsMilli.equals(other.overageCreditsMilli);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same five fields that equalTo compares, so equal instances get equal hash
        // codes; Objects.hash accepts a null freeBytes.
        return Objects.hash(this.bytes, this.freeBytes, this.overageBytes, this.overageCredits, this.overageCreditsMilli);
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
        /**
         * Each field starts as an empty Optional, meaning absent, until a setter or the JSON
         * reader replaces it.
         */
        private Optional<Long> bytes = Optional.empty();

        private Optional<Long> freeBytes = Optional.empty();

        private Optional<Long> overageBytes = Optional.empty();

        private Optional<Long> overageCredits = Optional.empty();

        private Optional<Long> overageCreditsMilli = Optional.empty();

        /**
         * Jackson's any-setter puts each JSON key that has no matching setter here, as
         * additionalProperty does; for a repeated key the last value is kept.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(DataOut other) {
            // Copies the five fields but not the source's extra properties; the builder's own map
            // is left as it is.
            bytes(other.getBytes());
            // Reads the raw field, so a null freeBytes on the source stays null in the copy.
            freeBytes(other.freeBytes);
            overageBytes(other.getOverageBytes());
            overageCredits(other.getOverageCredits());
            overageCreditsMilli(other.getOverageCreditsMilli());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for this key does not call the setter, so the field keeps
         * its empty default; the same holds for the other annotated setters, which is why JSON
         * input alone cannot make freeBytes null.
         */
        @JsonSetter(value = "bytes", nulls = Nulls.SKIP)
        public Builder bytes(Optional<Long> bytes) {
            this.bytes = bytes;
            return this;
        }

        public Builder bytes(Long bytes) {
            // A null argument becomes an empty Optional, meaning absent, not an explicit null.
            this.bytes = Optional.ofNullable(bytes);
            return this;
        }

        /**
         * <p>Remaining included free bytes in the cycle.</p>
         */
        @JsonSetter(value = "freeBytes", nulls = Nulls.SKIP)
        public Builder freeBytes(Optional<Long> freeBytes) {
            this.freeBytes = freeBytes;
            return this;
        }

        public Builder freeBytes(Long freeBytes) {
            this.freeBytes = Optional.ofNullable(freeBytes);
            return this;
        }

        /**
         * <p>Remaining included free bytes in the cycle.</p>
         */
        public Builder freeBytes(Nullable<Long> freeBytes) {
            // Maps the three Nullable states onto the field's three: isNull stores null, isEmpty
            // stores an empty Optional, and otherwise the held value is wrapped; because isNull is
            // checked first, get() is never reached for a null.
            if(freeBytes.isNull()) {
                this.freeBytes = null;
            } else if(freeBytes.isEmpty()) {
                this.freeBytes = Optional.empty();
            } else {
                this.freeBytes = Optional.of(freeBytes.get());
            }
            return this;
        }

        @JsonSetter(value = "overageBytes", nulls = Nulls.SKIP)
        public Builder overageBytes(Optional<Long> overageBytes) {
            this.overageBytes = overageBytes;
            return this;
        }

        public Builder overageBytes(Long overageBytes) {
            this.overageBytes = Optional.ofNullable(overageBytes);
            return this;
        }

        @JsonSetter(value = "overageCredits", nulls = Nulls.SKIP)
        public Builder overageCredits(Optional<Long> overageCredits) {
            this.overageCredits = overageCredits;
            return this;
        }

        public Builder overageCredits(Long overageCredits) {
            this.overageCredits = Optional.ofNullable(overageCredits);
            return this;
        }

        @JsonSetter(value = "overageCreditsMilli", nulls = Nulls.SKIP)
        public Builder overageCreditsMilli(Optional<Long> overageCreditsMilli) {
            this.overageCreditsMilli = overageCreditsMilli;
            return this;
        }

        public Builder overageCreditsMilli(Long overageCreditsMilli) {
            this.overageCreditsMilli = Optional.ofNullable(overageCreditsMilli);
            return this;
        }

        public DataOut build() {
            // Values are passed on exactly as held, so the null state of freeBytes carries into
            // the instance.
            return new DataOut(bytes, freeBytes, overageBytes, overageCredits, overageCreditsMilli, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll adds to the entries already held and replaces values for keys present in
            // both; a null map argument throws NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
