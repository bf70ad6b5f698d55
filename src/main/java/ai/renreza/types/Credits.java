/*
 * Holds a credit summary: optional used, usedMilli, limit and remaining counts plus an optional
 * nested CreditBreakdown, with extra JSON keys kept in a map. limit and remaining each have three
 * states: absent (empty Optional), explicit null (a null field), or a value. Only the Nullable
 * overloads in Builder set the null state. Public getters report null as empty, while the private
 * _getLimit and _getRemaining give Jackson the raw field. equals, hashCode and Builder.from keep
 * null apart from absent.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = Credits.Builder.class
)
public final class Credits {
    private final Optional<Long> used;

    private final Optional<Long> usedMilli;

    /**
     * Unlike used and usedMilli, this field, like remaining, may be null. Code that reads it
     * directly must check for null before calling Optional methods.
     */
    private final Optional<Long> limit;

    private final Optional<Long> remaining;

    /**
     * The nested CreditBreakdown is serialized as an object under the key breakdown, following its
     * own annotations.
     */
    private final Optional<CreditBreakdown> breakdown;

    private final Map<String, Object> additionalProperties;

    private Credits(
            Optional<Long> used,
            Optional<Long> usedMilli,
            Optional<Long> limit,
            Optional<Long> remaining,
            Optional<CreditBreakdown> breakdown,
            Map<String, Object> additionalProperties) {
        this.used = used;
        this.usedMilli = usedMilli;
        this.limit = limit;
        this.remaining = remaining;
        this.breakdown = breakdown;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("used")
    public Optional<Long> getUsed() {
        return used;
    }

    @JsonProperty("usedMilli")
    public Optional<Long> getUsedMilli() {
        return usedMilli;
    }

    @JsonIgnore
    public Optional<Long> getLimit() {
        if (limit == null) {
            return Optional.empty();
        }
        return limit;
    }

    @JsonIgnore
    public Optional<Long> getRemaining() {
        if (remaining == null) {
            return Optional.empty();
        }
        return remaining;
    }

    @JsonProperty("breakdown")
    public Optional<CreditBreakdown> getBreakdown() {
        return breakdown;
    }

    /**
     * Supplies the raw field to Jackson under the key limit, null included. NullableNonemptyFilter
     * decides whether it is written, in place of the class-wide NON_ABSENT rule.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("limit")
    private Optional<Long> _getLimit() {
        return limit;
    }

    /**
     * Works like _getLimit, for the key remaining.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("remaining")
    private Optional<Long> _getRemaining() {
        return remaining;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Credits && equalTo((Credits) other);
    }

    /**
     * limit and remaining can be null after limit(Nullable) or remaining(Nullable) marks them
     * null. When that happens, they are compared with Objects.equals, which accepts null.
     */
    private boolean equalTo(Credits other) {
        return used.equals(other.used)
                && usedMilli.equals(other.usedMilli)
                && Objects.equals(limit, other.limit)
                && Objects.equals(remaining, other.remaining)
                && breakdown.equals(other.breakdown);
    }

    /**
     * Objects.hash accepts null elements, so a null limit or remaining hashes without error. The
     * extra-properties map is left out, as it is in equalTo.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.used, this.usedMilli, this.limit, this.remaining, this.breakdown);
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

        private Optional<Long> usedMilli = Optional.empty();

        private Optional<Long> limit = Optional.empty();

        private Optional<Long> remaining = Optional.empty();

        private Optional<CreditBreakdown> breakdown = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        public Builder from(Credits other) {
            used(other.getUsed());
            usedMilli(other.getUsedMilli());
            // The copy reads the raw fields, so an explicit null stays null.
            // The null-versus-absent state of the source is kept in the copy.
            limit(other.limit);
            remaining(other.remaining);
            // The same Optional, and so the same CreditBreakdown object, is shared with the
            // source. The breakdown is not rebuilt.
            breakdown(other.getBreakdown());
            return this;
        }

        @JsonSetter(
                value = "used",
                nulls = Nulls.SKIP
        )
        public Builder used(Optional<Long> used) {
            this.used = used;
            return this;
        }

        public Builder used(Long used) {
            this.used = Optional.ofNullable(used);
            return this;
        }

        @JsonSetter(
                value = "usedMilli",
                nulls = Nulls.SKIP
        )
        public Builder usedMilli(Optional<Long> usedMilli) {
            this.usedMilli = usedMilli;
            return this;
        }

        public Builder usedMilli(Long usedMilli) {
            this.usedMilli = Optional.ofNullable(usedMilli);
            return this;
        }

        /**
         * Because of Nulls.SKIP, a JSON null for limit leaves the field empty. Parsing never
         * produces the explicit-null state, which only limit(Nullable) can set.
         */
        @JsonSetter(
                value = "limit",
                nulls = Nulls.SKIP
        )
        public Builder limit(Optional<Long> limit) {
            this.limit = limit;
            return this;
        }

        public Builder limit(Long limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        /**
         * <p>Sets limit to an explicitly nullable value.</p>
         * <p>You can use this method to set limit to null.</p>
         */
        public Builder limit(Nullable<Long> limit) {
            // There are three results: a null Nullable stores a null field, an empty one stores
            // Optional.empty(), and one holding 10 stores Optional[10].
            if (limit.isNull()) {
                this.limit = null;
            } else if (limit.isEmpty()) {
                this.limit = Optional.empty();
            } else {
                this.limit = Optional.of(limit.get());
            }
            return this;
        }

        @JsonSetter(
                value = "remaining",
                nulls = Nulls.SKIP
        )
        public Builder remaining(Optional<Long> remaining) {
            this.remaining = remaining;
            return this;
        }

        public Builder remaining(Long remaining) {
            this.remaining = Optional.ofNullable(remaining);
            return this;
        }

        /**
         * <p>Sets remaining to an explicitly nullable value.</p>
         * <p>You can use this method to set remaining to null.</p>
         */
        public Builder remaining(Nullable<Long> remaining) {
            // Follows the same three-way mapping as limit(Nullable).
            if (remaining.isNull()) {
                this.remaining = null;
            } else if (remaining.isEmpty()) {
                this.remaining = Optional.empty();
            } else {
                this.remaining = Optional.of(remaining.get());
            }
            return this;
        }

        @JsonSetter(
                value = "breakdown",
                nulls = Nulls.SKIP
        )
        public Builder breakdown(Optional<CreditBreakdown> breakdown) {
            this.breakdown = breakdown;
            return this;
        }

        public Builder breakdown(CreditBreakdown breakdown) {
            this.breakdown = Optional.ofNullable(breakdown);
            return this;
        }

        public Credits build() {
            // limit and remaining go to the instance as they are, so a null set here stays null
            // there.
            return new Credits(used, usedMilli, limit, remaining, breakdown, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
