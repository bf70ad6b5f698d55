/*
 * Holds one issuer record as an immutable value that Jackson reads through the nested Builder and
 * writes through the annotated getters. Every named field is an Optional, and the NON_ABSENT rule
 * drops empty ones from output, so a field missing from input is still missing when the value is
 * written back out. JSON keys with no matching setter are gathered by the builder's any-setter
 * map. That map is copied into the instance at build time and written back beside the named keys
 * by the any-getter. Callers get a Builder from builder(), may seed it with from(), set fields and
 * then call build().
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
 * NON_ABSENT skips null references and empty Optionals, so an instance built with only issuer set
 * writes issuer and none of the other eleven named keys.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = IssuerResponse.Builder.class)
public final class IssuerResponse {
    /**
     * Extra properties, either kept from input or added by hand; they are serialized but take no
     * part in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private final Optional<String> issuerId;

    private final Optional<String> issuer;

    private final Optional<String> jwksUri;

    private final Optional<String> audience;

    private final Optional<String> contextId;

    private final Optional<String> subClaim;

    private final Optional<String> emailClaim;

    private final Optional<String> userinfoUri;

    private final Optional<String> status;

    private final Optional<String> createdAt;

    private final Optional<Boolean> created;

    /**
     * Absent and empty are different here: Optional.empty() is left out of output, while a present
     * Optional holding an empty list is written as an empty array.
     */
    private final Optional<List<SelfSignupPolicy>> selfSignupPolicies;

    /**
     * Stores each argument as given, with no copying and no null checks; build() passes in a
     * freshly copied map.
     */
    private IssuerResponse(
            Optional<String> issuerId,
            Optional<String> issuer,
            Optional<String> jwksUri,
            Optional<String> audience,
            Optional<String> contextId,
            Optional<String> subClaim,
            Optional<String> emailClaim,
            Optional<String> userinfoUri,
            Optional<String> status,
            Optional<String> createdAt,
            Optional<Boolean> created,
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
        this.status = status;
        this.createdAt = createdAt;
        this.created = created;
        this.selfSignupPolicies = selfSignupPolicies;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Each getter returns the stored Optional unchanged; its JsonProperty name is the key written
     * on output and matches the key that the builder setter reads.
     */
    @JsonProperty("issuerId")
    public Optional<String> getIssuerId() {
        return issuerId;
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

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("created")
    public Optional<Boolean> getCreated() {
        return created;
    }

    /**
     * The list is the same object the builder received through its setter, so later changes to
     * that list by the caller show up in this instance.
     */
    @JsonProperty("selfSignupPolicies")
    public Optional<List<SelfSignupPolicy>> getSelfSignupPolicies() {
        return selfSignupPolicies;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        // Identity shortcut, so an instance equals itself without comparing fields.
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        return other instanceof IssuerResponse && equalTo((IssuerResponse) other);
    }

    /**
     * Returns the instance's own map, not a copy, so entries put through it change what this
     * instance serializes; the any-getter writes each entry as a top-level key.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only the twelve named fields, so two instances that differ only in additional
     * properties are equal.
     */
    private boolean equalTo(IssuerResponse other) {
        return issuerId.equals(other.issuerId)
                && issuer.equals(other.issuer)
                && jwksUri.equals(other.jwksUri)
                && audience.equals(other.audience)
                && contextId.equals(other.contextId)
                && subClaim.equals(other.subClaim)
                && emailClaim.equals(other.emailClaim)
                && userinfoUri.equals(other.userinfoUri)
                && status.equals(other.status)
                && createdAt.equals(other.createdAt)
                && created.equals(other.created)
                && selfSignupPolicies.equals(other.selfSignupPolicies);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same twelve fields that equalTo compares and leaves out the extra-properties
        // map, which keeps hashCode consistent with equals.
        return Objects.hash(
                this.issuerId,
                this.issuer,
                this.jwksUri,
                this.audience,
                this.contextId,
                this.subClaim,
                this.emailClaim,
                this.userinfoUri,
                this.status,
                this.createdAt,
                this.created,
                this.selfSignupPolicies);
    }

    @java.lang.Override
    public String toString() {
        // Text form comes from the shared ObjectMappers helper, not from a hand-written list of
        // fields.
        return ObjectMappers.stringify(this);
    }

    /**
     * The only public way to obtain a Builder, because the Builder constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keys in the input that match no setter do not make deserialization fail; they are collected
     * by the any-setter map below.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Every named field starts empty, so a key that is never set, or that arrives as JSON
         * null, ends up as Optional.empty().
         */
        private Optional<String> issuerId = Optional.empty();

        private Optional<String> issuer = Optional.empty();

        private Optional<String> jwksUri = Optional.empty();

        private Optional<String> audience = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> subClaim = Optional.empty();

        private Optional<String> emailClaim = Optional.empty();

        private Optional<String> userinfoUri = Optional.empty();

        private Optional<String> status = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<Boolean> created = Optional.empty();

        private Optional<List<SelfSignupPolicy>> selfSignupPolicies = Optional.empty();

        /**
         * Jackson puts each unrecognized key-value pair here. The map stays with the builder
         * across build() calls and is never cleared.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the twelve named fields, including empty ones, so values set earlier on this
         * builder are overwritten even when the source field is empty. The other instance's
         * additional properties are not copied.
         */
        public Builder from(IssuerResponse other) {
            issuerId(other.getIssuerId());
            issuer(other.getIssuer());
            jwksUri(other.getJwksUri());
            audience(other.getAudience());
            contextId(other.getContextId());
            subClaim(other.getSubClaim());
            emailClaim(other.getEmailClaim());
            userinfoUri(other.getUserinfoUri());
            status(other.getStatus());
            createdAt(other.getCreatedAt());
            created(other.getCreated());
            selfSignupPolicies(other.getSelfSignupPolicies());
            return this;
        }

        /**
         * With Nulls.SKIP, input such as "issuerId": null does not call this setter, and the field
         * keeps its current value, Optional.empty() on a fresh builder.
         */
        @JsonSetter(value = "issuerId", nulls = Nulls.SKIP)
        public Builder issuerId(Optional<String> issuerId) {
            this.issuerId = issuerId;
            return this;
        }

        /**
         * Plain-value overload: a null argument sets the field to Optional.empty() instead of
         * storing null.
         */
        public Builder issuerId(String issuerId) {
            this.issuerId = Optional.ofNullable(issuerId);
            return this;
        }

        @JsonSetter(value = "issuer", nulls = Nulls.SKIP)
        public Builder issuer(Optional<String> issuer) {
            this.issuer = issuer;
            return this;
        }

        public Builder issuer(String issuer) {
            this.issuer = Optional.ofNullable(issuer);
            return this;
        }

        @JsonSetter(value = "jwksUri", nulls = Nulls.SKIP)
        public Builder jwksUri(Optional<String> jwksUri) {
            this.jwksUri = jwksUri;
            return this;
        }

        public Builder jwksUri(String jwksUri) {
            this.jwksUri = Optional.ofNullable(jwksUri);
            return this;
        }

        @JsonSetter(value = "audience", nulls = Nulls.SKIP)
        public Builder audience(Optional<String> audience) {
            this.audience = audience;
            return this;
        }

        public Builder audience(String audience) {
            this.audience = Optional.ofNullable(audience);
            return this;
        }

        @JsonSetter(value = "contextId", nulls = Nulls.SKIP)
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @JsonSetter(value = "subClaim", nulls = Nulls.SKIP)
        public Builder subClaim(Optional<String> subClaim) {
            this.subClaim = subClaim;
            return this;
        }

        public Builder subClaim(String subClaim) {
            this.subClaim = Optional.ofNullable(subClaim);
            return this;
        }

        @JsonSetter(value = "emailClaim", nulls = Nulls.SKIP)
        public Builder emailClaim(Optional<String> emailClaim) {
            this.emailClaim = emailClaim;
            return this;
        }

        public Builder emailClaim(String emailClaim) {
            this.emailClaim = Optional.ofNullable(emailClaim);
            return this;
        }

        @JsonSetter(value = "userinfoUri", nulls = Nulls.SKIP)
        public Builder userinfoUri(Optional<String> userinfoUri) {
            this.userinfoUri = userinfoUri;
            return this;
        }

        public Builder userinfoUri(String userinfoUri) {
            this.userinfoUri = Optional.ofNullable(userinfoUri);
            return this;
        }

        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<String> status) {
            this.status = status;
            return this;
        }

        public Builder status(String status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(value = "createdAt", nulls = Nulls.SKIP)
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        /**
         * Same null handling as the other Optional setters: a JSON null leaves created unchanged.
         */
        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        /**
         * Passing false gives Optional.of(false), which is present and is serialized as false;
         * only null gives an empty field.
         */
        public Builder created(Boolean created) {
            this.created = Optional.ofNullable(created);
            return this;
        }

        @JsonSetter(value = "selfSignupPolicies", nulls = Nulls.SKIP)
        public Builder selfSignupPolicies(Optional<List<SelfSignupPolicy>> selfSignupPolicies) {
            this.selfSignupPolicies = selfSignupPolicies;
            return this;
        }

        /**
         * A null list gives Optional.empty(). An empty list gives a present Optional, which is
         * written as an empty JSON array.
         */
        public Builder selfSignupPolicies(List<SelfSignupPolicy> selfSignupPolicies) {
            this.selfSignupPolicies = Optional.ofNullable(selfSignupPolicies);
            return this;
        }

        /**
         * A copy of the builder's map is passed in. Further additionalProperty calls on this
         * builder do not change instances it has already built, and two builds do not share a map.
         */
        public IssuerResponse build() {
            return new IssuerResponse(
                    issuerId,
                    issuer,
                    jwksUri,
                    audience,
                    contextId,
                    subClaim,
                    emailClaim,
                    userinfoUri,
                    status,
                    createdAt,
                    created,
                    selfSignupPolicies,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds one entry; a repeated key replaces the earlier value. Instances already built keep
         * their own copies.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map instead of replacing it: entries already present stay
         * unless the argument has the same key, in which case the argument's value wins. A null
         * argument throws NullPointerException from HashMap.putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
