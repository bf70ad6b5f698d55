/*
 * Models a token exchange reply whose JSON keys are snake_case, such as access_token and
 * expires_in, while the Java accessors are camelCase. Each @JsonProperty on a getter and
 * @JsonSetter on the builder maps the two, and both name the same key so a round trip keeps it.
 * All four fields are optional: a missing key or a JSON null leaves an empty Optional, and
 * NON_ABSENT then leaves that key out on writing. Keys outside the four go to the builder's
 * any-setter map and are written back but not compared.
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
 * The token issued by a token exchange.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = TokenExchangeResponse.Builder.class)
public final class TokenExchangeResponse {
    private final Optional<String> accessToken;

    private final Optional<String> issuedTokenType;

    private final Optional<String> tokenType;

    /**
     * A boxed Long in an Optional, so a missing expires_in is distinguishable from 0.
     */
    private final Optional<Long> expiresIn;

    /**
     * Extra keys from the reply; not part of equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private TokenExchangeResponse(
            Optional<String> accessToken,
            Optional<String> issuedTokenType,
            Optional<String> tokenType,
            Optional<Long> expiresIn,
            Map<String, Object> additionalProperties) {
        this.accessToken = accessToken;
        this.issuedTokenType = issuedTokenType;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.additionalProperties = additionalProperties;
    }

    /**
     * The JSON key differs from the Java name; changing it here without the matching builder
     * setter would make reading and writing use different keys.
     */
    @JsonProperty("access_token")
    public Optional<String> getAccessToken() {
        return accessToken;
    }

    @JsonProperty("issued_token_type")
    public Optional<String> getIssuedTokenType() {
        return issuedTokenType;
    }

    @JsonProperty("token_type")
    public Optional<String> getTokenType() {
        return tokenType;
    }

    @JsonProperty("expires_in")
    public Optional<Long> getExpiresIn() {
        return expiresIn;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TokenExchangeResponse && equalTo((TokenExchangeResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Empty equals empty, so two replies that both lack expires_in still compare equal on it.
     */
    private boolean equalTo(TokenExchangeResponse other) {
        return accessToken.equals(other.accessToken)
                && issuedTokenType.equals(other.issuedTokenType)
                && tokenType.equals(other.tokenType)
                && expiresIn.equals(other.expiresIn);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.accessToken, this.issuedTokenType, this.tokenType, this.expiresIn);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Because of the any-setter, unknown keys are collected rather than dropped despite
     * ignoreUnknown.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> accessToken = Optional.empty();

        private Optional<String> issuedTokenType = Optional.empty();

        private Optional<String> tokenType = Optional.empty();

        private Optional<Long> expiresIn = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the four named fields only; the source's extra keys stay behind.
         */
        public Builder from(TokenExchangeResponse other) {
            accessToken(other.getAccessToken());
            issuedTokenType(other.getIssuedTokenType());
            tokenType(other.getTokenType());
            expiresIn(other.getExpiresIn());
            return this;
        }

        /**
         * Bound to access_token, the same key the getter writes; a JSON null is skipped and leaves
         * the field unchanged.
         */
        @JsonSetter(value = "access_token", nulls = Nulls.SKIP)
        public Builder accessToken(Optional<String> accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * accessToken(null) yields Optional.empty(), so the key is then left out when written.
         */
        public Builder accessToken(String accessToken) {
            this.accessToken = Optional.ofNullable(accessToken);
            return this;
        }

        @JsonSetter(value = "issued_token_type", nulls = Nulls.SKIP)
        public Builder issuedTokenType(Optional<String> issuedTokenType) {
            this.issuedTokenType = issuedTokenType;
            return this;
        }

        public Builder issuedTokenType(String issuedTokenType) {
            this.issuedTokenType = Optional.ofNullable(issuedTokenType);
            return this;
        }

        @JsonSetter(value = "token_type", nulls = Nulls.SKIP)
        public Builder tokenType(Optional<String> tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public Builder tokenType(String tokenType) {
            this.tokenType = Optional.ofNullable(tokenType);
            return this;
        }

        /**
         * The JSON number under expires_in is bound as a Long; a JSON null skips the call.
         */
        @JsonSetter(value = "expires_in", nulls = Nulls.SKIP)
        public Builder expiresIn(Optional<Long> expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        public Builder expiresIn(Long expiresIn) {
            this.expiresIn = Optional.ofNullable(expiresIn);
            return this;
        }

        /**
         * The new map copy keeps the built reply apart from further builder calls.
         */
        public TokenExchangeResponse build() {
            return new TokenExchangeResponse(accessToken, issuedTokenType, tokenType, expiresIn, new HashMap<>(additionalProperties));
        }

        /**
         * Stored under its exact key; on writing it appears beside the four named keys.
         */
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
