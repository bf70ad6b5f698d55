/*
 * Immutable holder for an optional list of Jwk entries under the JSON key "keys". Any other
 * top-level properties are kept in additionalProperties. Jackson reads it through the nested
 * Builder, which skips a JSON null so keys stays empty. On writing, an empty keys is left out.
 * Equality and hashing look only at keys.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The JSON Web Key Set that verifies the tokens the service issues.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = JwksResponse.Builder.class)
public final class JwksResponse {
    /**
     * The builder's list reference is held as is. An empty Optional means the property was absent
     * or null, which differs from a present empty list; a present empty list is still written as
     * [].
     */
    private final Optional<List<Jwk>> keys;

    private final Map<String, Object> additionalProperties;

    private JwksResponse(
            Optional<List<Jwk>> keys,
            Map<String, Object> additionalProperties) {
        this.keys = keys;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("keys")
    public Optional<List<Jwk>> getKeys() {
        return keys;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof JwksResponse && equalTo((JwksResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares the lists in order, so the same keys in a different order make two
     * responses unequal.
     */
    private boolean equalTo(JwksResponse other) {
        return keys.equals(other.keys);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes keys alone, matching equalTo; the extras play no part.
        return Objects.hash(this.keys);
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
        private Optional<List<Jwk>> keys = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies keys only; extras from other are not carried over.
         */
        public Builder from(JwksResponse other) {
            keys(other.getKeys());
            return this;
        }

        @JsonSetter(value = "keys", nulls = Nulls.SKIP)
        public Builder keys(Optional<List<Jwk>> keys) {
            this.keys = keys;
            return this;
        }

        /**
         * ofNullable lets keys(null) reset the field to empty.
         */
        public Builder keys(List<Jwk> keys) {
            this.keys = Optional.ofNullable(keys);
            return this;
        }

        /**
         * Copies the extras map into a new one; the keys list is passed through unchanged.
         */
        public JwksResponse build() {
            return new JwksResponse(keys, new HashMap<>(additionalProperties));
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
