/*
 * Holds the fields that describe one erasure request: identifiers, subject, status, timestamps, a
 * failure reason and an optional certificate. It is immutable and is made only through the nested
 * Builder, which Jackson also uses when reading JSON, and each JSON property lands in an Optional
 * that stays empty when the property is missing or null. Status text is turned into an
 * ErasureRequestResponseStatus by that type's valueOf, so statuses this client does not list still
 * load. Unmatched JSON keys pass through the builder's map into the object and back out at top
 * level, and equality and hashing ignore them.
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
 * With NON_ABSENT, an object whose completedAt, failureReason and certificate are empty serializes
 * without those three keys instead of with nulls.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ErasureRequestResponse.Builder.class)
public final class ErasureRequestResponse {
    private final Optional<String> requestId;

    private final Optional<ErasureRequestResponseStatus> status;

    private final Optional<String> subjectType;

    private final Optional<String> subjectId;

    /**
     * Timestamps are kept as the raw strings received; nothing here parses or checks their format,
     * so comparing them compares text.
     */
    private final Optional<String> createdAt;

    private final Optional<String> completedAt;

    /**
     * Independent of status: the builder accepts a failure reason together with any status value,
     * and no check ties the two together.
     */
    private final Optional<String> failureReason;

    private final Optional<ErasureCertificate> certificate;

    /**
     * A copy of the map of the builder that made this object, so it is isolated from that
     * builder's later changes.
     */
    private final Map<String, Object> additionalProperties;

    private ErasureRequestResponse(
            Optional<String> requestId,
            Optional<ErasureRequestResponseStatus> status,
            Optional<String> subjectType,
            Optional<String> subjectId,
            Optional<String> createdAt,
            Optional<String> completedAt,
            Optional<String> failureReason,
            Optional<ErasureCertificate> certificate,
            Map<String, Object> additionalProperties) {
        this.requestId = requestId;
        this.status = status;
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.createdAt = createdAt;
        this.completedAt = completedAt;
        this.failureReason = failureReason;
        this.certificate = certificate;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("requestId")
    public Optional<String> getRequestId() {
        return requestId;
    }

    @JsonProperty("status")
    public Optional<ErasureRequestResponseStatus> getStatus() {
        return status;
    }

    @JsonProperty("subjectType")
    public Optional<String> getSubjectType() {
        return subjectType;
    }

    @JsonProperty("subjectId")
    public Optional<String> getSubjectId() {
        return subjectId;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("completedAt")
    public Optional<String> getCompletedAt() {
        return completedAt;
    }

    @JsonProperty("failureReason")
    public Optional<String> getFailureReason() {
        return failureReason;
    }

    @JsonProperty("certificate")
    public Optional<ErasureCertificate> getCertificate() {
        return certificate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ErasureRequestResponse && equalTo((ErasureRequestResponse) other);
    }

    /**
     * Returns the stored map, not a copy, so changes made through it alter this object and its
     * JSON output but never its equality or hash.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the eight named fields only. Status comparison uses the wire string, so an unknown
     * status read twice from the same text matches.
     */
    private boolean equalTo(ErasureRequestResponse other) {
        return requestId.equals(other.requestId)
                && status.equals(other.status)
                && subjectType.equals(other.subjectType)
                && subjectId.equals(other.subjectId)
                && createdAt.equals(other.createdAt)
                && completedAt.equals(other.completedAt)
                && failureReason.equals(other.failureReason)
                && certificate.equals(other.certificate);
    }

    /**
     * Hashes the same eight fields that equalTo compares, so equal objects always have equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                requestId, status, subjectType, subjectId, createdAt, completedAt, failureReason, certificate);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown JSON keys do not fail deserialization; they reach the any-setter map and end up in
     * the built object.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> requestId = Optional.empty();

        private Optional<ErasureRequestResponseStatus> status = Optional.empty();

        private Optional<String> subjectType = Optional.empty();

        private Optional<String> subjectId = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> completedAt = Optional.empty();

        private Optional<String> failureReason = Optional.empty();

        private Optional<ErasureCertificate> certificate = Optional.empty();

        /**
         * Starts empty for each builder. build hands the object a copy, so this map stays owned by
         * the builder.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the eight named fields through the Optional setters, replacing whatever was set
         * before. The additional-properties map is left untouched, so the entries of other are not
         * copied.
         */
        public Builder from(ErasureRequestResponse other) {
            requestId(other.getRequestId());
            status(other.getStatus());
            subjectType(other.getSubjectType());
            subjectId(other.getSubjectId());
            createdAt(other.getCreatedAt());
            completedAt(other.getCompletedAt());
            failureReason(other.getFailureReason());
            certificate(other.getCertificate());
            return this;
        }

        @JsonSetter(value = "requestId", nulls = Nulls.SKIP)
        public Builder requestId(Optional<String> requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = Optional.ofNullable(requestId);
            return this;
        }

        /**
         * A JSON null status is skipped and the field stays empty, while a string such as
         * "archived" becomes an UNKNOWN status instead of an error.
         */
        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<ErasureRequestResponseStatus> status) {
            this.status = status;
            return this;
        }

        /**
         * Null clears the status to empty; any status value is stored as given, including an
         * UNKNOWN one.
         */
        public Builder status(ErasureRequestResponseStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(value = "subjectType", nulls = Nulls.SKIP)
        public Builder subjectType(Optional<String> subjectType) {
            this.subjectType = subjectType;
            return this;
        }

        public Builder subjectType(String subjectType) {
            this.subjectType = Optional.ofNullable(subjectType);
            return this;
        }

        @JsonSetter(value = "subjectId", nulls = Nulls.SKIP)
        public Builder subjectId(Optional<String> subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public Builder subjectId(String subjectId) {
            this.subjectId = Optional.ofNullable(subjectId);
            return this;
        }

        @JsonSetter(value = "createdAt", nulls = Nulls.SKIP)
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        /**
         * Either overload may be called any number of times, and only the value from the last call
         * reaches build.
         */
        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        @JsonSetter(value = "completedAt", nulls = Nulls.SKIP)
        public Builder completedAt(Optional<String> completedAt) {
            this.completedAt = completedAt;
            return this;
        }

        public Builder completedAt(String completedAt) {
            this.completedAt = Optional.ofNullable(completedAt);
            return this;
        }

        @JsonSetter(value = "failureReason", nulls = Nulls.SKIP)
        public Builder failureReason(Optional<String> failureReason) {
            this.failureReason = failureReason;
            return this;
        }

        public Builder failureReason(String failureReason) {
            this.failureReason = Optional.ofNullable(failureReason);
            return this;
        }

        /**
         * The nested certificate object is read as an ErasureCertificate; a JSON null leaves the
         * field empty.
         */
        @JsonSetter(value = "certificate", nulls = Nulls.SKIP)
        public Builder certificate(Optional<ErasureCertificate> certificate) {
            this.certificate = certificate;
            return this;
        }

        public Builder certificate(ErasureCertificate certificate) {
            this.certificate = Optional.ofNullable(certificate);
            return this;
        }

        /**
         * Fields are passed to the object as they are, while the map is copied, so later
         * additionalProperty calls on this builder change only objects built afterwards.
         */
        public ErasureRequestResponse build() {
            return new ErasureRequestResponse(
                    requestId,
                    status,
                    subjectType,
                    subjectId,
                    createdAt,
                    completedAt,
                    failureReason,
                    certificate,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Putting a key that already exists replaces its value, and a null value is stored as a
         * null entry.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges every entry of the given map into the builder's map, overwriting duplicate keys.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
