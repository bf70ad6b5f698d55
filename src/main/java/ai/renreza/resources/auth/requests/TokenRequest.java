/*
 * Holds an immutable token request whose only required field is a ScopeRequest, with an optional
 * user ID, context ID and lifetime, mapped to camelCase JSON keys through Jackson. builder()
 * returns a scope stage, so scope must be given before the optional setters and build() appear.
 * Jackson deserializes through the same Builder. Unset optionals stay Optional.empty() and are
 * left out of written JSON. Extra keys are kept in a separate map, written at top level and
 * excluded from equals and hashCode.
 */
package ai.renreza.resources.auth.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.ScopeRequest;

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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT leaves out an empty optional, so the JSON has no expiresInSeconds key rather than a
 * null value.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = TokenRequest.Builder.class
)
public final class TokenRequest {
    private final Optional<String> userId;

    private final Optional<String> contextId;

    /**
     * Required; set only through the scope stage, which rejects null.
     */
    private final ScopeRequest scope;

    /**
     * The boxed Integer keeps "not given" apart from 0: Optional.of(0) is still written as
     * expiresInSeconds: 0, while empty writes nothing.
     */
    private final Optional<Integer> expiresInSeconds;

    /**
     * Not part of equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private TokenRequest(Optional<String> userId, Optional<String> contextId, ScopeRequest scope, Optional<Integer> expiresInSeconds, Map<String, Object> additionalProperties) {
        this.userId = userId;
        this.contextId = contextId;
        this.scope = scope;
        this.expiresInSeconds = expiresInSeconds;
        this.additionalProperties = additionalProperties;
    }

    /**
     * <p>Subject the token is about.</p>
     */
    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    /**
     * <p>Optional application-context ID.</p>
     */
    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("scope")
    public ScopeRequest getScope() {
        return scope;
    }

    /**
     * <p>Desired token lifetime in seconds.</p>
     */
    @JsonProperty("expiresInSeconds")
    public Optional<Integer> getExpiresInSeconds() {
        return expiresInSeconds;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TokenRequest && equalTo((TokenRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(TokenRequest other) {
        // Compares the four named fields only; extra properties are ignored, so requests that
        // differ only there are equal.
        return userId.equals(other.userId) && contextId.equals(other.contextId) && scope.equals(other.scope) && expiresInSeconds.equals(other.expiresInSeconds);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes exactly the fields equalTo compares, keeping the equals and hashCode contract.
        return Objects.hash(this.userId, this.contextId, this.scope, this.expiresInSeconds);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Scope is the sole required stage, so scope(...) must be the first call unless from is used.
     */
    public static ScopeStage builder() {
        return new Builder();
    }

    public interface ScopeStage {
        _FinalStage scope(@NotNull ScopeRequest scope);

        Builder from(TokenRequest other);
    }

    /**
     * Reached after scope. Optional setters return this stage, can come in any order, and the last
     * call for a field wins.
     */
    public interface _FinalStage {
        TokenRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage userId(Optional<String> userId);

        _FinalStage userId(String userId);

        _FinalStage contextId(Optional<String> contextId);

        _FinalStage contextId(String contextId);

        _FinalStage expiresInSeconds(Optional<Integer> expiresInSeconds);

        _FinalStage expiresInSeconds(Integer expiresInSeconds);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements ScopeStage, _FinalStage {
        private ScopeRequest scope;

        private Optional<Integer> expiresInSeconds = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> userId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(TokenRequest other) {
            userId(other.getUserId());
            contextId(other.getContextId());
            scope(other.getScope());
            expiresInSeconds(other.getExpiresInSeconds());
            return this;
        }

        /**
         * <p>Scope to bind to the token.</p>
         */
        @java.lang.Override
        @JsonSetter("scope")
        public _FinalStage scope(@NotNull ScopeRequest scope) {
            this.scope = Objects.requireNonNull(scope, "scope must not be null");
            return this;
        }

        /**
         * <p>Desired token lifetime in seconds.</p>
         */
        @java.lang.Override
        public _FinalStage expiresInSeconds(Integer expiresInSeconds) {
            // A null Integer becomes Optional.empty(); expiresInSeconds(3600) stores
            // Optional.of(3600), which is written as expiresInSeconds: 3600.
            this.expiresInSeconds = Optional.ofNullable(expiresInSeconds);
            return this;
        }

        /**
         * <p>Desired token lifetime in seconds.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "expiresInSeconds",
                nulls = Nulls.SKIP
        )
        public _FinalStage expiresInSeconds(Optional<Integer> expiresInSeconds) {
            // Jackson's setter: Nulls.SKIP keeps a JSON null from reaching it, so the field stays
            // at its previous value, which is empty by default.
            this.expiresInSeconds = expiresInSeconds;
            return this;
        }

        /**
         * <p>Optional application-context ID.</p>
         */
        @java.lang.Override
        public _FinalStage contextId(String contextId) {
            // A null argument clears the field to empty, like the other String overloads.
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        /**
         * <p>Optional application-context ID.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "contextId",
                nulls = Nulls.SKIP
        )
        public _FinalStage contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        /**
         * <p>Subject the token is about.</p>
         */
        @java.lang.Override
        public _FinalStage userId(String userId) {
            // Wraps the value the same way as contextId(String): null means no userId key is
            // written.
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        /**
         * <p>Subject the token is about.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "userId",
                nulls = Nulls.SKIP
        )
        public _FinalStage userId(Optional<String> userId) {
            // Stored as passed; a JSON null is skipped by Nulls.SKIP.
            this.userId = userId;
            return this;
        }

        @java.lang.Override
        public TokenRequest build() {
            // A copy of the builder's map is handed over, so the request and this builder do not
            // share it.
            return new TokenRequest(userId, contextId, scope, expiresInSeconds, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // Later puts with the same key overwrite earlier ones.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Adds to the current entries rather than replacing them; the argument's values win on
            // duplicate keys.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
