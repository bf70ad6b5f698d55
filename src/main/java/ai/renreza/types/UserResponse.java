/*
 * Holds one user record read from or written to JSON, with every declared field optional and
 * unrecognised keys kept aside in a map. Jackson builds instances through the nested Builder,
 * whose Optional-typed setters are the JSON entry points and whose plain-typed overloads wrap
 * values for Java callers. build() hands the collected values and a copy of the extra-key map to
 * the private constructor. On output the getters supply the declared keys, NON_ABSENT drops empty
 * Optionals, and the any-getter writes the extra keys beside them. Equality and hashing cover the
 * fourteen declared fields only, never the extra keys.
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
 * Returns user metadata.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = UserResponse.Builder.class)
public final class UserResponse {
    /**
     * Each declared field is an Optional, so a key missing from the JSON and a key sent as null
     * both end up as Optional.empty(); unlike the page type's nullable cursor, nothing here can
     * tell those two cases apart.
     */
    private final Optional<Boolean> created;

    private final Optional<String> id;

    private final Optional<String> externalId;

    private final Optional<String> email;

    private final Optional<UserResponseStatus> status;

    private final Optional<UserResponseType> type;

    /**
     * Free-form JSON object kept as a map; neither the builder nor the constructor copies it, so a
     * change made to that map after build() shows through getPayload().
     */
    private final Optional<Map<String, Object>> payload;

    private final Optional<String> schemaId;

    private final Optional<String> inviteToken;

    private final Optional<String> externalSubject;

    private final Optional<Boolean> emailVerifiedAttestation;

    /**
     * createdAt and lastModified stay as the strings received; no parsing or format check happens
     * in this class, so any text the JSON carries is accepted.
     */
    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    private final Optional<Long> version;

    /**
     * Keys that match no declared property, filled by the builder's any-setter and written back
     * out by the any-getter; build() gives each instance its own copy of the builder's map.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private so instances come only from the Builder, which supplies every Optional (empty unless
     * set) and a fresh map.
     */
    private UserResponse(
            Optional<Boolean> created,
            Optional<String> id,
            Optional<String> externalId,
            Optional<String> email,
            Optional<UserResponseStatus> status,
            Optional<UserResponseType> type,
            Optional<Map<String, Object>> payload,
            Optional<String> schemaId,
            Optional<String> inviteToken,
            Optional<String> externalSubject,
            Optional<Boolean> emailVerifiedAttestation,
            Optional<String> createdAt,
            Optional<String> lastModified,
            Optional<Long> version,
            Map<String, Object> additionalProperties) {
        this.created = created;
        this.id = id;
        this.externalId = externalId;
        this.email = email;
        this.status = status;
        this.type = type;
        this.payload = payload;
        this.schemaId = schemaId;
        this.inviteToken = inviteToken;
        this.externalSubject = externalSubject;
        this.emailVerifiedAttestation = emailVerifiedAttestation;
        this.createdAt = createdAt;
        this.lastModified = lastModified;
        this.version = version;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Each getter carries the JSON name used on output; with the class-level NON_ABSENT rule an
     * empty Optional leaves its key out entirely, so a user built with only id("u1") writes a
     * single id key plus any extra keys.
     */
    @JsonProperty("created")
    public Optional<Boolean> getCreated() {
        return created;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("email")
    public Optional<String> getEmail() {
        return email;
    }

    @JsonProperty("status")
    public Optional<UserResponseStatus> getStatus() {
        return status;
    }

    @JsonProperty("type")
    public Optional<UserResponseType> getType() {
        return type;
    }

    @JsonProperty("payload")
    public Optional<Map<String, Object>> getPayload() {
        return payload;
    }

    @JsonProperty("schemaId")
    public Optional<String> getSchemaId() {
        return schemaId;
    }

    @JsonProperty("inviteToken")
    public Optional<String> getInviteToken() {
        return inviteToken;
    }

    @JsonProperty("externalSubject")
    public Optional<String> getExternalSubject() {
        return externalSubject;
    }

    @JsonProperty("emailVerifiedAttestation")
    public Optional<Boolean> getEmailVerifiedAttestation() {
        return emailVerifiedAttestation;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("lastModified")
    public Optional<String> getLastModified() {
        return lastModified;
    }

    @JsonProperty("version")
    public Optional<Long> getVersion() {
        return version;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UserResponse && equalTo((UserResponse) other);
    }

    /**
     * Returns the stored map itself rather than a copy; Jackson writes each entry as a top-level
     * key next to the declared fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares field by field with Optional.equals, so two users differing only in extra keys are
     * equal; the payload maps inside are compared by content through Map.equals.
     */
    private boolean equalTo(UserResponse other) {
        return created.equals(other.created)
                && id.equals(other.id)
                && externalId.equals(other.externalId)
                && email.equals(other.email)
                && status.equals(other.status)
                && type.equals(other.type)
                && payload.equals(other.payload)
                && schemaId.equals(other.schemaId)
                && inviteToken.equals(other.inviteToken)
                && externalSubject.equals(other.externalSubject)
                && emailVerifiedAttestation.equals(other.emailVerifiedAttestation)
                && createdAt.equals(other.createdAt)
                && lastModified.equals(other.lastModified)
                && version.equals(other.version);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same fourteen fields that equalTo compares, so equal users get equal hash
        // codes; the extra-key map is left out to match equality.
        return Objects.hash(this.created, this.id, this.externalId, this.email, this.status, this.type, this.payload, this.schemaId, this.inviteToken, this.externalSubject, this.emailVerifiedAttestation, this.createdAt, this.lastModified, this.version);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown stops an unexpected key from failing deserialization; the any-setter field
     * below is where such keys are collected.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Every builder field starts as Optional.empty(), so a setter that is never called leaves
         * that field absent in the built user and out of its JSON.
         */
        private Optional<Boolean> created = Optional.empty();

        private Optional<String> id = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<String> email = Optional.empty();

        private Optional<UserResponseStatus> status = Optional.empty();

        private Optional<UserResponseType> type = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<String> inviteToken = Optional.empty();

        private Optional<String> externalSubject = Optional.empty();

        private Optional<Boolean> emailVerifiedAttestation = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        private Optional<Long> version = Optional.empty();

        /**
         * Annotated as the any-setter so Jackson puts each unrecognised JSON key here; a key seen
         * twice keeps its last value, since HashMap.put replaces.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the fourteen declared fields through their Optional setters, overwriting whatever
         * this builder already held; the other user's extra keys are not copied, so a rebuilt copy
         * loses them unless additionalProperties is also called.
         */
        public Builder from(UserResponse other) {
            created(other.getCreated());
            id(other.getId());
            externalId(other.getExternalId());
            email(other.getEmail());
            status(other.getStatus());
            type(other.getType());
            payload(other.getPayload());
            schemaId(other.getSchemaId());
            inviteToken(other.getInviteToken());
            externalSubject(other.getExternalSubject());
            emailVerifiedAttestation(other.getEmailVerifiedAttestation());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            version(other.getVersion());
            return this;
        }

        /**
         * Jackson calls this Optional overload for JSON input; with Nulls.SKIP an explicit null in
         * the JSON never reaches it and the field stays Optional.empty(). Every later Optional
         * setter follows the same pattern, storing the Optional it is given as is.
         */
        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        /**
         * The plain-typed overload wraps with ofNullable, so created(null) resets the field to
         * empty rather than storing null; each plain setter below works the same way.
         */
        public Builder created(Boolean created) {
            this.created = Optional.ofNullable(created);
            return this;
        }

        @JsonSetter(value = "id", nulls = Nulls.SKIP)
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
            return this;
        }

        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public Builder externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @JsonSetter(value = "email", nulls = Nulls.SKIP)
        public Builder email(Optional<String> email) {
            this.email = email;
            return this;
        }

        public Builder email(String email) {
            this.email = Optional.ofNullable(email);
            return this;
        }

        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<UserResponseStatus> status) {
            this.status = status;
            return this;
        }

        public Builder status(UserResponseStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(value = "type", nulls = Nulls.SKIP)
        public Builder type(Optional<UserResponseType> type) {
            this.type = type;
            return this;
        }

        public Builder type(UserResponseType type) {
            this.type = Optional.ofNullable(type);
            return this;
        }

        @JsonSetter(value = "payload", nulls = Nulls.SKIP)
        public Builder payload(Optional<Map<String, Object>> payload) {
            this.payload = payload;
            return this;
        }

        public Builder payload(Map<String, Object> payload) {
            this.payload = Optional.ofNullable(payload);
            return this;
        }

        @JsonSetter(value = "schemaId", nulls = Nulls.SKIP)
        public Builder schemaId(Optional<String> schemaId) {
            this.schemaId = schemaId;
            return this;
        }

        public Builder schemaId(String schemaId) {
            this.schemaId = Optional.ofNullable(schemaId);
            return this;
        }

        @JsonSetter(value = "inviteToken", nulls = Nulls.SKIP)
        public Builder inviteToken(Optional<String> inviteToken) {
            this.inviteToken = inviteToken;
            return this;
        }

        public Builder inviteToken(String inviteToken) {
            this.inviteToken = Optional.ofNullable(inviteToken);
            return this;
        }

        @JsonSetter(value = "externalSubject", nulls = Nulls.SKIP)
        public Builder externalSubject(Optional<String> externalSubject) {
            this.externalSubject = externalSubject;
            return this;
        }

        public Builder externalSubject(String externalSubject) {
            this.externalSubject = Optional.ofNullable(externalSubject);
            return this;
        }

        @JsonSetter(value = "emailVerifiedAttestation", nulls = Nulls.SKIP)
        public Builder emailVerifiedAttestation(Optional<Boolean> emailVerifiedAttestation) {
            this.emailVerifiedAttestation = emailVerifiedAttestation;
            return this;
        }

        public Builder emailVerifiedAttestation(Boolean emailVerifiedAttestation) {
            this.emailVerifiedAttestation = Optional.ofNullable(emailVerifiedAttestation);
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

        @JsonSetter(value = "lastModified", nulls = Nulls.SKIP)
        public Builder lastModified(Optional<String> lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder lastModified(String lastModified) {
            this.lastModified = Optional.ofNullable(lastModified);
            return this;
        }

        @JsonSetter(value = "version", nulls = Nulls.SKIP)
        public Builder version(Optional<Long> version) {
            this.version = version;
            return this;
        }

        public Builder version(Long version) {
            this.version = Optional.ofNullable(version);
            return this;
        }

        /**
         * The extra-key map is copied so later additionalProperty calls on this builder do not
         * reach the built user; the Optionals themselves are immutable and passed straight
         * through, though a payload map inside one is shared.
         */
        public UserResponse build() {
            return new UserResponse(created, id, externalId, email, status, type, payload, schemaId, inviteToken, externalSubject, emailVerifiedAttestation, createdAt, lastModified, version, new HashMap<>(additionalProperties));
        }

        /**
         * Adds one extra key, or replaces its value if the key is already present.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges the given map into the existing extra keys rather than replacing them; where both
         * hold a key, the given map's value wins.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
