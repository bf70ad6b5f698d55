/*
 * Holds one key record as an immutable value with seven optional string fields, read by Jackson
 * through the nested Builder and written through the annotated getters. Empty Optionals are left
 * out of output by the NON_ABSENT rule. JSON keys with no matching setter are gathered into a
 * builder map, and build() copies that map into the instance; the any-getter writes it back out at
 * the top level. Equality and hashing use only the seven named fields.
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
 * An instance with only kty and kid set serializes to an object holding just those two named keys.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Jwk.Builder.class)
public final class Jwk {
    /**
     * Extras from input or from additionalProperty calls; excluded from equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private final Optional<String> kty;

    private final Optional<String> crv;

    private final Optional<String> x;

    private final Optional<String> y;

    private final Optional<String> use;

    private final Optional<String> kid;

    private final Optional<String> alg;

    /**
     * Stores each argument as given; build() passes in a freshly copied map.
     */
    private Jwk(
            Optional<String> kty,
            Optional<String> crv,
            Optional<String> x,
            Optional<String> y,
            Optional<String> use,
            Optional<String> kid,
            Optional<String> alg,
            Map<String, Object> additionalProperties) {
        this.kty = kty;
        this.crv = crv;
        this.x = x;
        this.y = y;
        this.use = use;
        this.kid = kid;
        this.alg = alg;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Each getter returns the stored Optional unchanged, and its JsonProperty name matches the key
     * that the builder setter reads.
     */
    @JsonProperty("kty")
    public Optional<String> getKty() {
        return kty;
    }

    @JsonProperty("crv")
    public Optional<String> getCrv() {
        return crv;
    }

    @JsonProperty("x")
    public Optional<String> getX() {
        return x;
    }

    @JsonProperty("y")
    public Optional<String> getY() {
        return y;
    }

    @JsonProperty("use")
    public Optional<String> getUse() {
        return use;
    }

    @JsonProperty("kid")
    public Optional<String> getKid() {
        return kid;
    }

    @JsonProperty("alg")
    public Optional<String> getAlg() {
        return alg;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Jwk && equalTo((Jwk) other);
    }

    /**
     * Returns the instance's own map, so changes made through it alter this instance's output but
     * never its equality.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the seven named fields only, so instances that differ only in extra properties are
     * equal.
     */
    private boolean equalTo(Jwk other) {
        return kty.equals(other.kty)
                && crv.equals(other.crv)
                && x.equals(other.x)
                && y.equals(other.y)
                && use.equals(other.use)
                && kid.equals(other.kid)
                && alg.equals(other.alg);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same seven fields equalTo compares, so equal instances hash alike whatever
        // their extra properties.
        return Objects.hash(this.kty, this.crv, this.x, this.y, this.use, this.kid, this.alg);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown keys do not make deserialization fail; they go to the any-setter map below.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> kty = Optional.empty();

        private Optional<String> crv = Optional.empty();

        private Optional<String> x = Optional.empty();

        private Optional<String> y = Optional.empty();

        private Optional<String> use = Optional.empty();

        private Optional<String> kid = Optional.empty();

        private Optional<String> alg = Optional.empty();

        /**
         * Collects unrecognized keys during deserialization and keeps them across every build() on
         * this builder.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies all seven named fields, including empty ones, so values set earlier on this
         * builder are overwritten. The other instance's extra properties are not copied.
         */
        public Builder from(Jwk other) {
            kty(other.getKty());
            crv(other.getCrv());
            x(other.getX());
            y(other.getY());
            use(other.getUse());
            kid(other.getKid());
            alg(other.getAlg());
            return this;
        }

        /**
         * With Nulls.SKIP, "kty": null in input does not call this setter, so the field stays
         * Optional.empty() on a fresh builder.
         */
        @JsonSetter(value = "kty", nulls = Nulls.SKIP)
        public Builder kty(Optional<String> kty) {
            this.kty = kty;
            return this;
        }

        /**
         * Plain-value overload: a null argument gives Optional.empty() instead of a stored null.
         */
        public Builder kty(String kty) {
            this.kty = Optional.ofNullable(kty);
            return this;
        }

        @JsonSetter(value = "crv", nulls = Nulls.SKIP)
        public Builder crv(Optional<String> crv) {
            this.crv = crv;
            return this;
        }

        public Builder crv(String crv) {
            this.crv = Optional.ofNullable(crv);
            return this;
        }

        @JsonSetter(value = "x", nulls = Nulls.SKIP)
        public Builder x(Optional<String> x) {
            this.x = x;
            return this;
        }

        public Builder x(String x) {
            this.x = Optional.ofNullable(x);
            return this;
        }

        @JsonSetter(value = "y", nulls = Nulls.SKIP)
        public Builder y(Optional<String> y) {
            this.y = y;
            return this;
        }

        public Builder y(String y) {
            this.y = Optional.ofNullable(y);
            return this;
        }

        @JsonSetter(value = "use", nulls = Nulls.SKIP)
        public Builder use(Optional<String> use) {
            this.use = use;
            return this;
        }

        public Builder use(String use) {
            this.use = Optional.ofNullable(use);
            return this;
        }

        @JsonSetter(value = "kid", nulls = Nulls.SKIP)
        public Builder kid(Optional<String> kid) {
            this.kid = kid;
            return this;
        }

        public Builder kid(String kid) {
            this.kid = Optional.ofNullable(kid);
            return this;
        }

        @JsonSetter(value = "alg", nulls = Nulls.SKIP)
        public Builder alg(Optional<String> alg) {
            this.alg = alg;
            return this;
        }

        public Builder alg(String alg) {
            this.alg = Optional.ofNullable(alg);
            return this;
        }

        /**
         * The builder's map is handed over as a copy, so instances built by one builder do not
         * share a map or see later additions.
         */
        public Jwk build() {
            return new Jwk(kty, crv, x, y, use, kid, alg, new HashMap<>(additionalProperties));
        }

        /**
         * Adds one entry, replacing any earlier value under the same key; instances already built
         * are unaffected.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges rather than replaces: existing entries stay, and the argument's value wins on any
         * shared key. A null map throws NullPointerException from HashMap.putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
