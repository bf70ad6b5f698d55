/*
 * Holds the fields for updating an issuer, where every named field is optional so a caller sets
 * only what it wants sent. A single-stage Builder makes instances; its setters can be called in
 * any order and any number of times, by Java code or by Jackson, which the class annotation points
 * at the Builder. Unlike IssuerRequest it has no issuerId and no required fields, and it adds a
 * status field. Extra JSON properties are gathered into the builder's map, copied into the request
 * at build, and written back out beside the named fields.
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

/**
 * NON_ABSENT drops empty Optionals from the JSON, so a request built with only status("x")
 * serializes to an object holding just "status" plus any extra properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = IssuerUpdateRequest.Builder.class)
public final class IssuerUpdateRequest {
    /**
     * Every named field is Optional, and an empty one is left out of the serialized JSON.
     */
    private final Optional<String> issuer;

    private final Optional<String> jwksUri;

    private final Optional<String> audience;

    private final Optional<String> contextId;

    private final Optional<String> subClaim;

    private final Optional<String> emailClaim;

    private final Optional<String> userinfoUri;

    private final Optional<String> status;

    private final Optional<List<SelfSignupPolicy>> selfSignupPolicies;

    /**
     * Extra properties with no named field; they are serialized through the any-getter but
     * excluded from equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private so only the Builder creates instances; it stores each argument as given, with no
     * checks.
     */
    private IssuerUpdateRequest(
            Optional<String> issuer,
            Optional<String> jwksUri,
            Optional<String> audience,
            Optional<String> contextId,
            Optional<String> subClaim,
            Optional<String> emailClaim,
            Optional<String> userinfoUri,
            Optional<String> status,
            Optional<List<SelfSignupPolicy>> selfSignupPolicies,
            Map<String, Object> additionalProperties) {
        this.issuer = issuer;
        this.jwksUri = jwksUri;
        this.audience = audience;
        this.contextId = contextId;
        this.subClaim = subClaim;
        this.emailClaim = emailClaim;
        this.userinfoUri = userinfoUri;
        this.status = status;
        this.selfSignupPolicies = selfSignupPolicies;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("issuer")
    public Optional<String> getIssuer() {
        return issuer;
    }

    @JsonProperty("jwksUri")
    public Optional<String> getJwksUri() {
        return jwksUri;
    }

    @JsonProperty("audience")
    public Optional<String> getAudience() {
        return audience;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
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

    @JsonProperty("status")
    public Optional<String> getStatus() {
        return status;
    }

    @JsonProperty("selfSignupPolicies")
    public Optional<List<SelfSignupPolicy>> getSelfSignupPolicies() {
        return selfSignupPolicies;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IssuerUpdateRequest && equalTo((IssuerUpdateRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine Optional fields and ignores additionalProperties; an empty Optional equals
     * only another empty one, so a request with status unset differs from one with status("x").
     */
    private boolean equalTo(IssuerUpdateRequest other) {
        return issuer.equals(other.issuer)
                && jwksUri.equals(other.jwksUri)
                && audience.equals(other.audience)
                && contextId.equals(other.contextId)
                && subClaim.equals(other.subClaim)
                && emailClaim.equals(other.emailClaim)
                && userinfoUri.equals(other.userinfoUri)
                && status.equals(other.status)
                && selfSignupPolicies.equals(other.selfSignupPolicies);
    }

    /**
     * Hashes the same nine fields that equalTo compares, so equal requests hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.issuer,
                this.jwksUri,
                this.audience,
                this.contextId,
                this.subClaim,
                this.emailClaim,
                this.userinfoUri,
                this.status,
                this.selfSignupPolicies);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * No stage chain here: builder() returns the full Builder, and build() may be called at once,
     * which gives a request with every named field empty.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Each field starts as Optional.empty(), so setters left uncalled still give equalTo and
         * hashCode non-null values.
         */
        private Optional<String> issuer = Optional.empty();

        private Optional<String> jwksUri = Optional.empty();

        private Optional<String> audience = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> subClaim = Optional.empty();

        private Optional<String> emailClaim = Optional.empty();

        private Optional<String> userinfoUri = Optional.empty();

        private Optional<String> status = Optional.empty();

        private Optional<List<SelfSignupPolicy>> selfSignupPolicies = Optional.empty();

        /**
         * A copy of this map is passed to the built request, so later additionalProperty calls on
         * this builder do not change that request.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the nine named fields but not other's extra properties; setters called afterwards
         * overwrite the copied values, and other must not be null.
         */
        public Builder from(IssuerUpdateRequest other) {
            issuer(other.getIssuer());
            jwksUri(other.getJwksUri());
            audience(other.getAudience());
            contextId(other.getContextId());
            subClaim(other.getSubClaim());
            emailClaim(other.getEmailClaim());
            userinfoUri(other.getUserinfoUri());
            status(other.getStatus());
            selfSignupPolicies(other.getSelfSignupPolicies());
            return this;
        }

        /**
         * <p>the url of the issuer (e.g. "https://accounts.google.com").</p>
         */
        @JsonSetter(value = "issuer", nulls = Nulls.SKIP)
        public Builder issuer(Optional<String> issuer) {
            // Jackson uses this annotated overload; with Nulls.SKIP a JSON "issuer": null does not
            // reach it, so the field keeps its current value.
            this.issuer = issuer;
            return this;
        }

        public Builder issuer(String issuer) {
            // Optional.ofNullable makes issuer(null) clear the field to empty, so the key is
            // omitted from the JSON rather than sent as null.
            this.issuer = Optional.ofNullable(issuer);
            return this;
        }

        /**
         * <p>The uri of the .well-known/jwks.json endpoint without anything after it, e.g "https://accounts.google.com/.well-known/jwks.json"</p>
         */
        @JsonSetter(value = "jwksUri", nulls = Nulls.SKIP)
        public Builder jwksUri(Optional<String> jwksUri) {
            this.jwksUri = jwksUri;
            return this;
        }

        public Builder jwksUri(String jwksUri) {
            this.jwksUri = Optional.ofNullable(jwksUri);
            return this;
        }

        /**
         * <p>The address of the api or audience that this token can be used with.</p>
         */
        @JsonSetter(value = "audience", nulls = Nulls.SKIP)
        public Builder audience(Optional<String> audience) {
            this.audience = audience;
            return this;
        }

        public Builder audience(String audience) {
            this.audience = Optional.ofNullable(audience);
            return this;
        }

        /**
         * <p>The Context associated with users logging in from this issuer.</p>
         */
        @JsonSetter(value = "contextId", nulls = Nulls.SKIP)
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        /**
         * <p>The claim in the JWT containing the subject</p>
         */
        @JsonSetter(value = "subClaim", nulls = Nulls.SKIP)
        public Builder subClaim(Optional<String> subClaim) {
            this.subClaim = subClaim;
            return this;
        }

        public Builder subClaim(String subClaim) {
            this.subClaim = Optional.ofNullable(subClaim);
            return this;
        }

        /**
         * <p>The claim in the JWT containing the user's email</p>
         */
        @JsonSetter(value = "emailClaim", nulls = Nulls.SKIP)
        public Builder emailClaim(Optional<String> emailClaim) {
            this.emailClaim = emailClaim;
            return this;
        }

        public Builder emailClaim(String emailClaim) {
            this.emailClaim = Optional.ofNullable(emailClaim);
            return this;
        }

        /**
         * <p>The url of the userinfo endpoint.</p>
         */
        @JsonSetter(value = "userinfoUri", nulls = Nulls.SKIP)
        public Builder userinfoUri(Optional<String> userinfoUri) {
            this.userinfoUri = userinfoUri;
            return this;
        }

        public Builder userinfoUri(String userinfoUri) {
            this.userinfoUri = Optional.ofNullable(userinfoUri);
            return this;
        }

        /**
         * <p>The current status of this issuer</p>
         */
        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<String> status) {
            // Stores the Optional as given, so status(Optional.empty()) clears a status set
            // earlier, for example by from.
            this.status = status;
            return this;
        }

        public Builder status(String status) {
            // Same null-to-empty wrapping as the other plain-value overloads; status(null) leaves
            // status out of the request.
            this.status = Optional.ofNullable(status);
            return this;
        }

        /**
         * <p>How new users logging in with this IdP should be allowed self-signup</p>
         */
        @JsonSetter(value = "selfSignupPolicies", nulls = Nulls.SKIP)
        public Builder selfSignupPolicies(Optional<List<SelfSignupPolicy>> selfSignupPolicies) {
            this.selfSignupPolicies = selfSignupPolicies;
            return this;
        }

        public Builder selfSignupPolicies(List<SelfSignupPolicy> selfSignupPolicies) {
            // A null list becomes Optional.empty(), while an empty list stays present and is still
            // written as an empty JSON array.
            this.selfSignupPolicies = Optional.ofNullable(selfSignupPolicies);
            return this;
        }

        /**
         * Hands the request a fresh HashMap copy of the extra properties and passes the named
         * fields through unchanged, so calling build twice gives two requests with separate maps.
         */
        public IssuerUpdateRequest build() {
            return new IssuerUpdateRequest(
                    issuer,
                    jwksUri,
                    audience,
                    contextId,
                    subClaim,
                    emailClaim,
                    userinfoUri,
                    status,
                    selfSignupPolicies,
                    new HashMap<>(additionalProperties));
        }

        /**
         * put overwrites an earlier value under the same key; a key that matches a named field,
         * such as "status", is kept only in this map.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll adds to the existing entries rather than replacing them, and the argument's
         * values win on duplicate keys.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
