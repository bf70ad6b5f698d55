/*
 * Holds an assumed token with its expiry time and any extra JSON keys. The stage interfaces narrow
 * what each call returns, while a single Builder implements all of them and returns itself each
 * time, so the stages restrict only the compile-time view. Jackson uses that same Builder, calling
 * the annotated setters for token and expiresAt and routing every other key to the any-setter map.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Response holding the assumed token and its expiry. Both are required at build time through the
 * staged builder.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = TokenAssumeResponse.Builder.class
)
public final class TokenAssumeResponse {
    /**
     * A plain String rather than an Optional, since the builder makes it a required step.
     */
    private final String token;

    /**
     * Primitive long. If JSON input omits expiresAt, it becomes 0 rather than failing.
     */
    private final long expiresAt;

    /**
     * Filled from the builder's map by the copy in build(), then exposed as is by
     * getAdditionalProperties.
     */
    private final Map<String, Object> additionalProperties;

    private TokenAssumeResponse(String token, long expiresAt, Map<String, Object> additionalProperties) {
        this.token = token;
        this.expiresAt = expiresAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("token")
    public String getToken() {
        return token;
    }

    @JsonProperty("expiresAt")
    public long getExpiresAt() {
        return expiresAt;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TokenAssumeResponse && equalTo((TokenAssumeResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(TokenAssumeResponse other) {
        // token is non-null by construction, and additionalProperties is excluded from equality
        // and from hashCode.
        return token.equals(other.token) && expiresAt == other.expiresAt;
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.token, this.expiresAt);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Staged builder: token first, then expiresAt, then build().
     */
    public static TokenStage builder() {
        return new Builder();
    }

    /**
     * First stage: either set the token or start from an existing response.
     */
    public interface TokenStage {
        ExpiresAtStage token(@NotNull String token);

        /**
         * Copies token and expiresAt only; unknown properties are not copied.
         */
        Builder from(TokenAssumeResponse other);
    }

    /**
     * Second stage; expiresAt takes a primitive, so a null expiry cannot be passed from code.
     */
    public interface ExpiresAtStage {
        _FinalStage expiresAt(long expiresAt);
    }

    /**
     * Final stage: the extra-key methods return this stage again, so they can be chained any
     * number of times before build().
     */
    public interface _FinalStage {
        TokenAssumeResponse build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TokenStage, ExpiresAtStage, _FinalStage {
        /**
         * Stays null until token() is called, either directly or through from().
         */
        private String token;

        private long expiresAt;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Returns the full Builder rather than a stage, since both required values are already set
         * from the source.
         */
        @java.lang.Override
        public Builder from(TokenAssumeResponse other) {
            token(other.getToken());
            expiresAt(other.getExpiresAt());
            return this;
        }

        @java.lang.Override
        @JsonSetter("token")
        public ExpiresAtStage token(@NotNull String token) {
            // A null token is rejected here, so equalTo can call token.equals safely.
            this.token = Objects.requireNonNull(token, "token must not be null");
            return this;
        }

        /**
         * Also used by Jackson for the expiresAt key; a later call overwrites the earlier value.
         */
        @java.lang.Override
        @JsonSetter("expiresAt")
        public _FinalStage expiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        @java.lang.Override
        public TokenAssumeResponse build() {
            // Gives the built response its own copy of the builder's additionalProperties map.
            return new TokenAssumeResponse(token, expiresAt, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * Returns Builder, a subtype of _FinalStage, which the interface method's return type
         * allows.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll overwrites keys already present, so the map given last wins on a clash.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
