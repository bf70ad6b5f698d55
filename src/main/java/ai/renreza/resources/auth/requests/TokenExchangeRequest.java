/*
 * Holds a token-exchange request as an immutable value and maps it to and from JSON with Jackson
 * under snake_case keys. A staged builder makes callers set grant type, subject token and subject
 * token type, in that order, before the optional fields and build() can be reached. Jackson
 * deserializes through the same Builder. Optional fields start empty and, when empty, are left out
 * of the written JSON. Keys outside the named fields travel in a separate map that is written back
 * at top level but is ignored by equals and hashCode.
 */
package ai.renreza.resources.auth.requests;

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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops nulls and empty Optionals when writing, so a request built without inviteToken
 * produces no invite_token key at all.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = TokenExchangeRequest.Builder.class
)
public final class TokenExchangeRequest {
    /**
     * The three String fields are the required ones; their stage setters reject null, so a request
     * made through builder() and its stages has all three set.
     */
    private final String grantType;

    private final String subjectToken;

    private final String subjectTokenType;

    /**
     * The four Optional fields start as Optional.empty() in the builder, and the String overloads
     * wrap their argument with ofNullable.
     */
    private final Optional<String> requestedTokenType;

    private final Optional<String> inviteToken;

    private final Optional<String> signupType;

    private final Optional<String> contextId;

    /**
     * Holds keys not matched by the named properties; it takes no part in equals or hashCode, so
     * two requests that differ only here compare equal.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build(); the map is stored as given, and
     * build() passes in a fresh copy.
     */
    private TokenExchangeRequest(String grantType, String subjectToken, String subjectTokenType, Optional<String> requestedTokenType, Optional<String> inviteToken, Optional<String> signupType, Optional<String> contextId, Map<String, Object> additionalProperties) {
        this.grantType = grantType;
        this.subjectToken = subjectToken;
        this.subjectTokenType = subjectTokenType;
        this.requestedTokenType = requestedTokenType;
        this.inviteToken = inviteToken;
        this.signupType = signupType;
        this.contextId = contextId;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("grant_type")
    public String getGrantType() {
        return grantType;
    }

    @JsonProperty("subject_token")
    public String getSubjectToken() {
        return subjectToken;
    }

    @JsonProperty("subject_token_type")
    public String getSubjectTokenType() {
        return subjectTokenType;
    }

    @JsonProperty("requested_token_type")
    public Optional<String> getRequestedTokenType() {
        return requestedTokenType;
    }

    @JsonProperty("invite_token")
    public Optional<String> getInviteToken() {
        return inviteToken;
    }

    @JsonProperty("signup_type")
    public Optional<String> getSignupType() {
        return signupType;
    }

    @JsonProperty("context_id")
    public Optional<String> getContextId() {
        return contextId;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TokenExchangeRequest && equalTo((TokenExchangeRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the seven named fields with equals; the required Strings are dereferenced directly,
     * so this expects them to be non-null.
     */
    private boolean equalTo(TokenExchangeRequest other) {
        return grantType.equals(other.grantType) && subjectToken.equals(other.subjectToken) && subjectTokenType.equals(other.subjectTokenType) && requestedTokenType.equals(other.requestedTokenType) && inviteToken.equals(other.inviteToken) && signupType.equals(other.signupType) && contextId.equals(other.contextId);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same seven fields that equalTo compares, so equal requests get equal hash
        // codes; additionalProperties is left out of both.
        return Objects.hash(this.grantType, this.subjectToken, this.subjectTokenType, this.requestedTokenType, this.inviteToken, this.signupType, this.contextId);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The returned type exposes only grantType and from, which fixes the order grantType,
     * subjectToken, subjectTokenType before any optional setter.
     */
    public static GrantTypeStage builder() {
        return new Builder();
    }

    public interface GrantTypeStage {
        SubjectTokenStage grantType(@NotNull String grantType);

        /**
         * from returns the full Builder rather than a stage, so after copying, any field can be
         * overwritten before build().
         */
        Builder from(TokenExchangeRequest other);
    }

    public interface SubjectTokenStage {
        SubjectTokenTypeStage subjectToken(@NotNull String subjectToken);
    }

    public interface SubjectTokenTypeStage {
        _FinalStage subjectTokenType(@NotNull String subjectTokenType);
    }

    /**
     * This stage is reached only after the three required setters. Each method returns the stage
     * again, so optional calls may come in any order and may repeat, with the last call for a
     * field winning.
     */
    public interface _FinalStage {
        TokenExchangeRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage requestedTokenType(Optional<String> requestedTokenType);

        _FinalStage requestedTokenType(String requestedTokenType);

        _FinalStage inviteToken(Optional<String> inviteToken);

        _FinalStage inviteToken(String inviteToken);

        _FinalStage signupType(Optional<String> signupType);

        _FinalStage signupType(String signupType);

        _FinalStage contextId(Optional<String> contextId);

        _FinalStage contextId(String contextId);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements GrantTypeStage, SubjectTokenStage, SubjectTokenTypeStage, _FinalStage {
        /**
         * Stays null until the matching stage setter runs.
         */
        private String grantType;

        private String subjectToken;

        private String subjectTokenType;

        private Optional<String> contextId = Optional.empty();

        private Optional<String> signupType = Optional.empty();

        private Optional<String> inviteToken = Optional.empty();

        private Optional<String> requestedTokenType = Optional.empty();

        /**
         * Deserialization puts unmatched keys here, and build() passes a copy of this map into the
         * request, so later changes to this builder's map do not show up in requests it already
         * built.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(TokenExchangeRequest other) {
            grantType(other.getGrantType());
            subjectToken(other.getSubjectToken());
            subjectTokenType(other.getSubjectTokenType());
            requestedTokenType(other.getRequestedTokenType());
            inviteToken(other.getInviteToken());
            signupType(other.getSignupType());
            contextId(other.getContextId());
            return this;
        }

        @java.lang.Override
        @JsonSetter("grant_type")
        public SubjectTokenStage grantType(@NotNull String grantType) {
            this.grantType = Objects.requireNonNull(grantType, "grantType must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("subject_token")
        public SubjectTokenTypeStage subjectToken(@NotNull String subjectToken) {
            this.subjectToken = Objects.requireNonNull(subjectToken, "subjectToken must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("subject_token_type")
        public _FinalStage subjectTokenType(@NotNull String subjectTokenType) {
            this.subjectTokenType = Objects.requireNonNull(subjectTokenType, "subjectTokenType must not be null");
            return this;
        }

        /**
         * <p>Optional app context ID.</p>
         */
        @java.lang.Override
        public _FinalStage contextId(String contextId) {
            // A null argument becomes Optional.empty() and clears any earlier value:
            // contextId("a") followed by contextId((String) null) leaves the field empty.
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        /**
         * <p>Optional app context ID.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "context_id",
                nulls = Nulls.SKIP
        )
        public _FinalStage contextId(Optional<String> contextId) {
            // Nulls.SKIP keeps a JSON null for context_id from reaching this setter, so the field
            // keeps its previous value, Optional.empty() by default; a non-null argument is stored
            // as given.
            this.contextId = contextId;
            return this;
        }

        @java.lang.Override
        public _FinalStage signupType(String signupType) {
            // Uses the same null-to-empty wrapping as contextId(String).
            this.signupType = Optional.ofNullable(signupType);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "signup_type",
                nulls = Nulls.SKIP
        )
        public _FinalStage signupType(Optional<String> signupType) {
            // This is Jackson's entry point for signup_type; a JSON null is skipped, as it is for
            // context_id.
            this.signupType = signupType;
            return this;
        }

        /**
         * <p>Optional invite token</p>
         */
        @java.lang.Override
        public _FinalStage inviteToken(String inviteToken) {
            // A null invite token clears the field to empty, so no invite_token key is written.
            this.inviteToken = Optional.ofNullable(inviteToken);
            return this;
        }

        /**
         * <p>Optional invite token</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "invite_token",
                nulls = Nulls.SKIP
        )
        public _FinalStage inviteToken(Optional<String> inviteToken) {
            // Stored as passed; Nulls.SKIP means a JSON null leaves the prior value in place.
            this.inviteToken = inviteToken;
            return this;
        }

        @java.lang.Override
        public _FinalStage requestedTokenType(String requestedTokenType) {
            // ofNullable maps null to empty, which NON_ABSENT then omits from the JSON.
            this.requestedTokenType = Optional.ofNullable(requestedTokenType);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "requested_token_type",
                nulls = Nulls.SKIP
        )
        public _FinalStage requestedTokenType(Optional<String> requestedTokenType) {
            // Jackson calls this for requested_token_type; a JSON null never reaches it.
            this.requestedTokenType = requestedTokenType;
            return this;
        }

        @java.lang.Override
        public TokenExchangeRequest build() {
            // Takes the builder's current values, so one builder can build several requests, each
            // reflecting the state at the time of its call.
            return new TokenExchangeRequest(grantType, subjectToken, subjectTokenType, requestedTokenType, inviteToken, signupType, contextId, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key replaces the earlier value, as HashMap.put does.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing entries rather than replacing the map. On duplicate keys
            // the argument's values win, and a null map makes putAll throw NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
