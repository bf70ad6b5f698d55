/*
 * Holds an immutable description of a user request, with one required externalId, eight optional
 * fields and a map of extra keys, and maps it to and from JSON through Jackson annotations.
 * Instances come only from the nested Builder, reached through builder(). Its staged interfaces
 * force externalId to be set before any optional setter or build() can be reached. Jackson
 * deserializes through the same Builder, calling the Optional-typed setters by property name and
 * sending unrecognised keys into additionalProperties. Equality and hashing cover the nine named
 * fields but not the extra keys.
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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops null and empty Optional values on serialization, so an unset email is omitted
 * from the output rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = UserRequest.Builder.class)
public final class UserRequest {
    /**
     * Required field; the staged builder reaches build() only through externalId() or from(), and
     * both pass the value through a null check.
     */
    private final String externalId;

    private final Optional<String> email;

    private final Optional<UserRequestStatus> status;

    private final Optional<UserRequestType> type;

    /**
     * Free-form map compared with Map.equals in equalTo, so two payloads with the same entries are
     * equal whatever order they were inserted in.
     */
    private final Optional<Map<String, Object>> payload;

    private final Optional<String> schemaId;

    private final Optional<String> inviteToken;

    private final Optional<String> externalSubject;

    private final Optional<Boolean> emailVerifiedAttestation;

    /**
     * Extra keys gathered during deserialization or added through the builder;
     * getAdditionalProperties writes them back out, but equals and hashCode ignore them.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Takes a copy of the builder's map, made in build(). Anything added to that builder after
     * build() therefore does not show up in this instance.
     */
    private UserRequest(
            String externalId,
            Optional<String> email,
            Optional<UserRequestStatus> status,
            Optional<UserRequestType> type,
            Optional<Map<String, Object>> payload,
            Optional<String> schemaId,
            Optional<String> inviteToken,
            Optional<String> externalSubject,
            Optional<Boolean> emailVerifiedAttestation,
            Map<String, Object> additionalProperties) {
        this.externalId = externalId;
        this.email = email;
        this.status = status;
        this.type = type;
        this.payload = payload;
        this.schemaId = schemaId;
        this.inviteToken = inviteToken;
        this.externalSubject = externalSubject;
        this.emailVerifiedAttestation = emailVerifiedAttestation;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("externalId")
    public String getExternalId() {
        return externalId;
    }

    @JsonProperty("email")
    public Optional<String> getEmail() {
        return email;
    }

    @JsonProperty("status")
    public Optional<UserRequestStatus> getStatus() {
        return status;
    }

    @JsonProperty("type")
    public Optional<UserRequestType> getType() {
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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UserRequest && equalTo((UserRequest) other);
    }

    /**
     * Jackson writes each entry of this map as a top-level property beside the named ones, so
     * unknown keys read in are emitted again on output.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine named fields in turn and leaves additionalProperties out, so two requests
     * that differ only in extra keys are equal. Optional.equals treats two empty values as equal.
     */
    private boolean equalTo(UserRequest other) {
        return externalId.equals(other.externalId)
                && email.equals(other.email)
                && status.equals(other.status)
                && type.equals(other.type)
                && payload.equals(other.payload)
                && schemaId.equals(other.schemaId)
                && inviteToken.equals(other.inviteToken)
                && externalSubject.equals(other.externalSubject)
                && emailVerifiedAttestation.equals(other.emailVerifiedAttestation);
    }

    /**
     * Hashes the same nine fields that equalTo compares, which keeps equal instances at equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.externalId,
                this.email,
                this.status,
                this.type,
                this.payload,
                this.schemaId,
                this.inviteToken,
                this.externalSubject,
                this.emailVerifiedAttestation);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The return type exposes only externalId() and from(). Both lead to _FinalStage, where the
     * optional setters and build() live, so a chain cannot skip externalId.
     */
    public static ExternalIdStage builder() {
        return new Builder();
    }

    /**
     * First stage of the builder; build() becomes reachable only once externalId has been
     * supplied, either directly or through from().
     */
    public interface ExternalIdStage {
        _FinalStage externalId(@NotNull String externalId);

        /**
         * Returns the concrete Builder, which implements both stages, so every setter is available
         * straight after copying.
         */
        Builder from(UserRequest other);
    }

    /**
     * Second stage. Each optional field has two setters: the Optional overload stores its argument
     * as is, and the plain overload wraps it with Optional.ofNullable, so passing null clears the
     * field to empty.
     */
    public interface _FinalStage {
        UserRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage email(Optional<String> email);

        _FinalStage email(String email);

        _FinalStage status(Optional<UserRequestStatus> status);

        _FinalStage status(UserRequestStatus status);

        _FinalStage type(Optional<UserRequestType> type);

        _FinalStage type(UserRequestType type);

        _FinalStage payload(Optional<Map<String, Object>> payload);

        _FinalStage payload(Map<String, Object> payload);

        _FinalStage schemaId(Optional<String> schemaId);

        _FinalStage schemaId(String schemaId);

        _FinalStage inviteToken(Optional<String> inviteToken);

        _FinalStage inviteToken(String inviteToken);

        _FinalStage externalSubject(Optional<String> externalSubject);

        _FinalStage externalSubject(String externalSubject);

        _FinalStage emailVerifiedAttestation(Optional<Boolean> emailVerifiedAttestation);

        _FinalStage emailVerifiedAttestation(Boolean emailVerifiedAttestation);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements ExternalIdStage, _FinalStage {
        /**
         * Set only by externalId(), which is the single path from ExternalIdStage onward.
         */
        private String externalId;

        /**
         * Every optional field starts empty, so a build() with no optional setter calls yields
         * empty Optionals, not nulls.
         */
        private Optional<Boolean> emailVerifiedAttestation = Optional.empty();

        private Optional<String> externalSubject = Optional.empty();

        private Optional<String> inviteToken = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<UserRequestType> type = Optional.empty();

        private Optional<UserRequestStatus> status = Optional.empty();

        private Optional<String> email = Optional.empty();

        /**
         * Filled by Jackson's any-setter during deserialization and by additionalProperty and
         * additionalProperties; build() hands the instance a copy.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @Override
        public Builder from(UserRequest other) {
            externalId(other.getExternalId());
            email(other.getEmail());
            status(other.getStatus());
            type(other.getType());
            payload(other.getPayload());
            schemaId(other.getSchemaId());
            inviteToken(other.getInviteToken());
            externalSubject(other.getExternalSubject());
            emailVerifiedAttestation(other.getEmailVerifiedAttestation());
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("externalId")
        public _FinalStage externalId(@NotNull String externalId) {
            // A null argument fails here with a NullPointerException carrying this message, before
            // anything is stored.
            this.externalId = Objects.requireNonNull(externalId, "externalId must not be null");
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage emailVerifiedAttestation(Boolean emailVerifiedAttestation) {
            // Optional.ofNullable maps null to empty, so a later call with null resets an earlier
            // value. For example, true followed by null leaves the field empty.
            this.emailVerifiedAttestation = Optional.ofNullable(emailVerifiedAttestation);
            return this;
        }

        /**
         * Jackson calls this overload and the other Optional overloads below. Nulls.SKIP means a
         * JSON null skips the call, leaving the field as it was, which is empty unless set
         * earlier.
         */
        @Override
        @JsonSetter(value = "emailVerifiedAttestation", nulls = Nulls.SKIP)
        public _FinalStage emailVerifiedAttestation(Optional<Boolean> emailVerifiedAttestation) {
            this.emailVerifiedAttestation = emailVerifiedAttestation;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage externalSubject(String externalSubject) {
            this.externalSubject = Optional.ofNullable(externalSubject);
            return this;
        }

        @Override
        @JsonSetter(value = "externalSubject", nulls = Nulls.SKIP)
        public _FinalStage externalSubject(Optional<String> externalSubject) {
            this.externalSubject = externalSubject;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage inviteToken(String inviteToken) {
            this.inviteToken = Optional.ofNullable(inviteToken);
            return this;
        }

        @Override
        @JsonSetter(value = "inviteToken", nulls = Nulls.SKIP)
        public _FinalStage inviteToken(Optional<String> inviteToken) {
            this.inviteToken = inviteToken;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage schemaId(String schemaId) {
            this.schemaId = Optional.ofNullable(schemaId);
            return this;
        }

        @Override
        @JsonSetter(value = "schemaId", nulls = Nulls.SKIP)
        public _FinalStage schemaId(Optional<String> schemaId) {
            this.schemaId = schemaId;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage payload(Map<String, Object> payload) {
            // The map is wrapped as given, so later changes the caller makes to it are visible
            // through getPayload() of the built request.
            this.payload = Optional.ofNullable(payload);
            return this;
        }

        @Override
        @JsonSetter(value = "payload", nulls = Nulls.SKIP)
        public _FinalStage payload(Optional<Map<String, Object>> payload) {
            this.payload = payload;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage type(UserRequestType type) {
            // An UNKNOWN UserRequestType made from an unrecognised string is stored like any other
            // and is serialized back as that string.
            this.type = Optional.ofNullable(type);
            return this;
        }

        @Override
        @JsonSetter(value = "type", nulls = Nulls.SKIP)
        public _FinalStage type(Optional<UserRequestType> type) {
            this.type = type;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage status(UserRequestStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @Override
        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public _FinalStage status(Optional<UserRequestStatus> status) {
            this.status = status;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage email(String email) {
            this.email = Optional.ofNullable(email);
            return this;
        }

        @Override
        @JsonSetter(value = "email", nulls = Nulls.SKIP)
        public _FinalStage email(Optional<String> email) {
            this.email = email;
            return this;
        }

        @Override
        public UserRequest build() {
            // Arguments must follow the private constructor's parameter order; each Optional is
            // passed as held, and only the extra-keys map is copied.
            return new UserRequest(
                    externalId,
                    email,
                    status,
                    type,
                    payload,
                    schemaId,
                    inviteToken,
                    externalSubject,
                    emailVerifiedAttestation,
                    new HashMap<>(additionalProperties));
        }

        @Override
        public Builder additionalProperty(String key, Object value) {
            // A second put with the same key replaces the earlier value; these entries play no
            // part in equals.
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into the existing map rather than replacing it, so earlier entries
            // stay unless the same key appears in the argument.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
