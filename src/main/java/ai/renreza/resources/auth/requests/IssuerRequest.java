/*
 * Holds the fields for creating an issuer: five required strings (issuerId, issuer, jwksUri,
 * audience, contextId), four optional ones, and any extra JSON properties. Instances are immutable
 * and come only from the nested Builder. Java callers walk the Builder's stage interfaces, and
 * Jackson uses the Builder because the class annotation names it for deserialization. The stages
 * fix the order issuerId, issuer, jwksUri, audience, contextId; after that the optional fields,
 * extra properties and build can be called in any order. Serialization goes back out through the
 * annotated getters, and the any-getter writes unknown properties alongside them, so they survive
 * a round trip.
 */
package ai.renreza.resources.auth.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.SelfSignupPolicy;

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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT leaves out nulls and empty Optionals when writing JSON, so a request built without
 * subClaim has no "subClaim" key at all rather than "subClaim": null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = IssuerRequest.Builder.class)
public final class IssuerRequest {
    private final String issuerId;

    private final String issuer;

    private final String jwksUri;

    private final String audience;

    private final String contextId;

    /**
     * The four Optional fields start as Optional.empty() in the Builder, so they are empty, not
     * null, when a caller never sets them.
     */
    private final Optional<String> subClaim;

    private final Optional<String> emailClaim;

    private final Optional<String> userinfoUri;

    private final Optional<List<SelfSignupPolicy>> selfSignupPolicies;

    /**
     * Holds JSON properties that match no named field; they are written back out flat beside the
     * named fields and are left out of equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private so the Builder is the only way to make an instance; it stores each argument as
     * given, with no checks of its own.
     */
    private IssuerRequest(
            String issuerId,
            String issuer,
            String jwksUri,
            String audience,
            String contextId,
            Optional<String> subClaim,
            Optional<String> emailClaim,
            Optional<String> userinfoUri,
            Optional<List<SelfSignupPolicy>> selfSignupPolicies,
            Map<String, Object> additionalProperties) {
        this.issuerId = issuerId;
        this.issuer = issuer;
        this.jwksUri = jwksUri;
        this.audience = audience;
        this.contextId = contextId;
        this.subClaim = subClaim;
        this.emailClaim = emailClaim;
        this.userinfoUri = userinfoUri;
        this.selfSignupPolicies = selfSignupPolicies;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("issuerId")
    public String getIssuerId() {
        return issuerId;
    }

    @JsonProperty("issuer")
    public String getIssuer() {
        return issuer;
    }

    @JsonProperty("jwksUri")
    public String getJwksUri() {
        return jwksUri;
    }

    @JsonProperty("audience")
    public String getAudience() {
        return audience;
    }

    @JsonProperty("contextId")
    public String getContextId() {
        return contextId;
    }

    @JsonProperty("subClaim")
    public Optional<String> getSubClaim() {
        return subClaim;
    }

    @JsonProperty("emailClaim")
    public Optional<String> getEmailClaim() {
        return emailClaim;
    }

    @JsonProperty("userinfoUri")
    public Optional<String> getUserinfoUri() {
        return userinfoUri;
    }

    @JsonProperty("selfSignupPolicies")
    public Optional<List<SelfSignupPolicy>> getSelfSignupPolicies() {
        return selfSignupPolicies;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IssuerRequest && equalTo((IssuerRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine named fields and ignores additionalProperties, so a request carrying an
     * extra "x": 1 equals one without it when every named field matches.
     */
    private boolean equalTo(IssuerRequest other) {
        return issuerId.equals(other.issuerId)
                && issuer.equals(other.issuer)
                && jwksUri.equals(other.jwksUri)
                && audience.equals(other.audience)
                && contextId.equals(other.contextId)
                && subClaim.equals(other.subClaim)
                && emailClaim.equals(other.emailClaim)
                && userinfoUri.equals(other.userinfoUri)
                && selfSignupPolicies.equals(other.selfSignupPolicies);
    }

    /**
     * Hashes exactly the nine fields that equalTo compares, so equal requests always get equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.issuerId,
                this.issuer,
                this.jwksUri,
                this.audience,
                this.contextId,
                this.subClaim,
                this.emailClaim,
                this.userinfoUri,
                this.selfSignupPolicies);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the Builder typed as its first stage, so the compiler only allows issuerId or from
     * as the first call.
     */
    public static IssuerIdStage builder() {
        return new Builder();
    }

    public interface IssuerIdStage {
        IssuerStage issuerId(@NotNull String issuerId);

        /**
         * from is offered only at the first stage but returns the full Builder type, so after
         * copying, any setter, required ones included, can be called again to change a single
         * field.
         */
        Builder from(IssuerRequest other);
    }

    public interface IssuerStage {
        JwksUriStage issuer(@NotNull String issuer);
    }

    public interface JwksUriStage {
        AudienceStage jwksUri(@NotNull String jwksUri);
    }

    public interface AudienceStage {
        ContextIdStage audience(@NotNull String audience);
    }

    public interface ContextIdStage {
        _FinalStage contextId(@NotNull String contextId);
    }

    /**
     * Reachable only after all five required setters have run in order, so build in Java code
     * always sees the required fields set; the optional setters here can be called in any order
     * and repeated, and the last call wins.
     */
    public interface _FinalStage {
        IssuerRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        /**
         * Each optional field has two overloads: the Optional one stores its argument as given,
         * and the plain one wraps it with Optional.ofNullable, so passing null clears the field to
         * empty.
         */
        _FinalStage subClaim(Optional<String> subClaim);

        _FinalStage subClaim(String subClaim);

        _FinalStage emailClaim(Optional<String> emailClaim);

        _FinalStage emailClaim(String emailClaim);

        _FinalStage userinfoUri(Optional<String> userinfoUri);

        _FinalStage userinfoUri(String userinfoUri);

        _FinalStage selfSignupPolicies(Optional<List<SelfSignupPolicy>> selfSignupPolicies);

        _FinalStage selfSignupPolicies(List<SelfSignupPolicy> selfSignupPolicies);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder
            implements IssuerIdStage, IssuerStage, JwksUriStage, AudienceStage, ContextIdStage, _FinalStage {
        private String issuerId;

        private String issuer;

        private String jwksUri;

        private String audience;

        private String contextId;

        /**
         * Starting empty means a build that never touches these fields still hands equalTo and
         * hashCode non-null Optionals to call equals on.
         */
        private Optional<List<SelfSignupPolicy>> selfSignupPolicies = Optional.empty();

        private Optional<String> userinfoUri = Optional.empty();

        private Optional<String> emailClaim = Optional.empty();

        private Optional<String> subClaim = Optional.empty();

        /**
         * The built request gets a copy of this map, so entries added after build do not show up
         * in that request. Building twice does not share a map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the nine named fields through the same setters, so the required ones repeat their
         * null checks and throw NullPointerException if other holds a null; other's extra
         * properties are not copied.
         */
        @Override
        public Builder from(IssuerRequest other) {
            issuerId(other.getIssuerId());
            issuer(other.getIssuer());
            jwksUri(other.getJwksUri());
            audience(other.getAudience());
            contextId(other.getContextId());
            subClaim(other.getSubClaim());
            emailClaim(other.getEmailClaim());
            userinfoUri(other.getUserinfoUri());
            selfSignupPolicies(other.getSelfSignupPolicies());
            return this;
        }

        /**
         * <p>The id shared by the issuers of one identity provider (e.g. "google" or "keycloak"). It can be a URI but it doesn't need to be.</p>
         */
        @Override
        @JsonSetter("issuerId")
        public IssuerStage issuerId(@NotNull String issuerId) {
            // requireNonNull throws NullPointerException with this message at the setter call, so
            // a null never reaches a built request through this path.
            this.issuerId = Objects.requireNonNull(issuerId, "issuerId must not be null");
            return this;
        }

        /**
         * <p>The "iss" field of the JWT.</p>
         */
        @Override
        @JsonSetter("issuer")
        public JwksUriStage issuer(@NotNull String issuer) {
            this.issuer = Objects.requireNonNull(issuer, "issuer must not be null");
            return this;
        }

        /**
         * <p>The uri of the .well-known/jwks.json endpoint without anything after it, e.g "https://accounts.google.com/.well-known/jwks.json"</p>
         */
        @Override
        @JsonSetter("jwksUri")
        public AudienceStage jwksUri(@NotNull String jwksUri) {
            this.jwksUri = Objects.requireNonNull(jwksUri, "jwksUri must not be null");
            return this;
        }

        /**
         * <p>The address of the api or audience that this token can be used with.</p>
         */
        @Override
        @JsonSetter("audience")
        public ContextIdStage audience(@NotNull String audience) {
            this.audience = Objects.requireNonNull(audience, "audience must not be null");
            return this;
        }

        /**
         * <p>The Context associated with users logging in from this issuer.</p>
         */
        @Override
        @JsonSetter("contextId")
        public _FinalStage contextId(@NotNull String contextId) {
            this.contextId = Objects.requireNonNull(contextId, "contextId must not be null");
            return this;
        }

        /**
         * <p>How new users logging in with this IdP should be allowed self-signup</p>
         */
        @Override
        public _FinalStage selfSignupPolicies(List<SelfSignupPolicy> selfSignupPolicies) {
            // Optional.ofNullable turns null into Optional.empty(), so selfSignupPolicies(null)
            // clears the field and the key is then left out of the JSON.
            this.selfSignupPolicies = Optional.ofNullable(selfSignupPolicies);
            return this;
        }

        /**
         * <p>How new users logging in with this IdP should be allowed self-signup</p>
         */
        @Override
        @JsonSetter(value = "selfSignupPolicies", nulls = Nulls.SKIP)
        public _FinalStage selfSignupPolicies(Optional<List<SelfSignupPolicy>> selfSignupPolicies) {
            // With Nulls.SKIP, Jackson does not call this setter for a JSON null, so
            // "selfSignupPolicies": null leaves the field unchanged, which is Optional.empty() on
            // a fresh builder.
            this.selfSignupPolicies = selfSignupPolicies;
            return this;
        }

        /**
         * <p>The url of the userinfo endpoint.</p>
         */
        @Override
        public _FinalStage userinfoUri(String userinfoUri) {
            this.userinfoUri = Optional.ofNullable(userinfoUri);
            return this;
        }

        /**
         * <p>The url of the userinfo endpoint.</p>
         */
        @Override
        @JsonSetter(value = "userinfoUri", nulls = Nulls.SKIP)
        public _FinalStage userinfoUri(Optional<String> userinfoUri) {
            this.userinfoUri = userinfoUri;
            return this;
        }

        /**
         * <p>The claim in the JWT containing the user's email</p>
         */
        @Override
        public _FinalStage emailClaim(String emailClaim) {
            this.emailClaim = Optional.ofNullable(emailClaim);
            return this;
        }

        /**
         * <p>The claim in the JWT containing the user's email</p>
         */
        @Override
        @JsonSetter(value = "emailClaim", nulls = Nulls.SKIP)
        public _FinalStage emailClaim(Optional<String> emailClaim) {
            this.emailClaim = emailClaim;
            return this;
        }

        /**
         * <p>The claim in the JWT containing the subject</p>
         */
        @Override
        public _FinalStage subClaim(String subClaim) {
            this.subClaim = Optional.ofNullable(subClaim);
            return this;
        }

        /**
         * <p>The claim in the JWT containing the subject</p>
         */
        @Override
        @JsonSetter(value = "subClaim", nulls = Nulls.SKIP)
        public _FinalStage subClaim(Optional<String> subClaim) {
            this.subClaim = subClaim;
            return this;
        }

        /**
         * Passes the fields through unchecked; the required fields are guaranteed only by the
         * stage order in Java code and by the null checks in the required setters when they are
         * called.
         */
        @Override
        public IssuerRequest build() {
            return new IssuerRequest(
                    issuerId,
                    issuer,
                    jwksUri,
                    audience,
                    contextId,
                    subClaim,
                    emailClaim,
                    userinfoUri,
                    selfSignupPolicies,
                    new HashMap<>(additionalProperties));
        }

        /**
         * put replaces any earlier value under the same key, so additionalProperty("x", 1)
         * followed by additionalProperty("x", 2) leaves 2.
         */
        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into the existing entries instead of replacing the map, with the
            // argument's values winning on duplicate keys; a null argument makes putAll throw
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
