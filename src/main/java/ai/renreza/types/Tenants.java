/*
 * Immutable JSON model pairing two tenant details, one under live and one under test, plus
 * unrecognised properties. Each slot has three states: null for an explicit null, Optional.empty()
 * for absent, and a present TenantDetail. Public getters fold null into empty, while private
 * getters expose the raw value to Jackson under a custom inclusion filter. Instances come from the
 * nested Builder, which Jackson uses on read and Java code reaches through builder() or from().
 * Equality and hashing cover live and test only.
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

@JsonInclude(
        value = JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
        builder = Tenants.Builder.class
)
public final class Tenants {
    /**
     * Null marks an explicit null, set through live(Nullable) with a null Nullable; test below
     * follows the same scheme.
     */
    private final Optional<TenantDetail> live;

    private final Optional<TenantDetail> test;

    private final Map<String, Object> additionalProperties;

    private Tenants(Optional<TenantDetail> live, Optional<TenantDetail> test,
            Map<String, Object> additionalProperties) {
        this.live = live;
        this.test = test;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Excluded from JSON; returns Optional.empty() both for an explicit null and for an absent
     * value, so callers never receive null; getTest works the same way.
     */
    @JsonIgnore
    public Optional<TenantDetail> getLive() {
        if (live == null) {
            return Optional.empty();
        }
        return live;
    }

    @JsonIgnore
    public Optional<TenantDetail> getTest() {
        if (test == null) {
            return Optional.empty();
        }
        return test;
    }

    /**
     * Serialized views of live and test that return the raw field, null included, so
     * NullableNonemptyFilter rather than NON_ABSENT decides whether each key is written.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("live")
    private Optional<TenantDetail> _getLive() {
        return live;
    }

    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("test")
    private Optional<TenantDetail> _getTest() {
        return test;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Tenants && equalTo((Tenants) other);
    }

    /**
     * The returned map is the instance's own; changing it alters later output but not equality.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * live and test may be set to an explicit null, so they go through Objects.equals.
     */
    private boolean equalTo(Tenants other) {
        return Objects.equals(live, other.live) && Objects.equals(test, other.test);
    }

    /**
     * Objects.hash tolerates a null live or test, matching the Objects.equals comparison in
     * equalTo.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.live, this.test);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * JSON nulls for live or test are skipped, so deserialization leaves them at Optional.empty()
     * rather than null; other keys go to the any-setter map.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<TenantDetail> live = Optional.empty();

        private Optional<TenantDetail> test = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the raw fields, so an explicit null in the source stays null in the copy;
         * additional properties are not copied.
         */
        public Builder from(Tenants other) {
            live(other.live);
            test(other.test);
            return this;
        }

        @JsonSetter(
                value = "live",
                nulls = Nulls.SKIP
        )
        public Builder live(Optional<TenantDetail> live) {
            this.live = live;
            return this;
        }

        /**
         * A null TenantDetail gives Optional.empty(), meaning absent, not the explicit-null state.
         */
        public Builder live(TenantDetail live) {
            this.live = Optional.ofNullable(live);
            return this;
        }

        /**
         * Maps the three states of the Nullable onto the field: isNull gives null, isEmpty gives
         * Optional.empty(), and otherwise the held TenantDetail is wrapped; test(Nullable) works
         * the same.
         */
        public Builder live(Nullable<TenantDetail> live) {
            if (live.isNull()) {
                this.live = null;
            } else if (live.isEmpty()) {
                this.live = Optional.empty();
            } else {
                this.live = Optional.of(live.get());
            }
            return this;
        }

        @JsonSetter(
                value = "test",
                nulls = Nulls.SKIP
        )
        public Builder test(Optional<TenantDetail> test) {
            this.test = test;
            return this;
        }

        public Builder test(TenantDetail test) {
            this.test = Optional.ofNullable(test);
            return this;
        }

        public Builder test(Nullable<TenantDetail> test) {
            if (test.isNull()) {
                this.test = null;
            } else if (test.isEmpty()) {
                this.test = Optional.empty();
            } else {
                this.test = Optional.of(test.get());
            }
            return this;
        }

        /**
         * Each call builds from the current fields with its own copy of the extra-property map, so
         * one builder can produce several independent instances.
         */
        public Tenants build() {
            return new Tenants(live, test, new HashMap<>(additionalProperties));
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
