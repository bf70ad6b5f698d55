/*
 * Value object for a JSON request with eleven optional properties, among them a free-form payload
 * map and a numeric expectedVersion, plus a map for keys it does not name. Construction always
 * goes through the nested Builder, by code via builder() or by Jackson via @JsonDeserialize. Each
 * @JsonSetter on the builder pairs with a @JsonProperty getter of the same key, so a written
 * request reads back into the same fields. equals and hashCode use the eleven named properties and
 * skip the extra keys.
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
 * Properties left empty are omitted from the written JSON instead of being sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RecordRequest.Builder.class)
public final class RecordRequest {
    private final Optional<String> typeName;

    private final Optional<String> schemaId;

    /**
     * payload holds an arbitrary JSON object as a Map. Nested values are whatever objects the
     * mapper produced, and the map is kept as passed, without a copy.
     */
    private final Optional<Map<String, Object>> payload;

    private final Optional<String> status;

    private final Optional<String> folderId;

    private final Optional<String> userId;

    private final Optional<String> orgId;

    private final Optional<String> clientId;

    private final Optional<String> externalId;

    /**
     * indexMode uses the RecordRequestIndexMode type, so its JSON form and parsing are decided by
     * that type.
     */
    private final Optional<RecordRequestIndexMode> indexMode;

    /**
     * A boxed Long inside an Optional: empty means no value was given, which differs from a value
     * of 0.
     */
    private final Optional<Long> expectedVersion;

    /**
     * Receives keys outside the eleven named ones, so they are written back out unchanged. It is
     * not part of equality.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Only Builder.build() calls this constructor, and every argument it receives is the builder's
     * current field, except additionalProperties, which is a copy of the builder's map.
     */
    private RecordRequest(
            Optional<String> typeName,
            Optional<String> schemaId,
            Optional<Map<String, Object>> payload,
            Optional<String> status,
            Optional<String> folderId,
            Optional<String> userId,
            Optional<String> orgId,
            Optional<String> clientId,
            Optional<String> externalId,
            Optional<RecordRequestIndexMode> indexMode,
            Optional<Long> expectedVersion,
            Map<String, Object> additionalProperties) {
        this.typeName = typeName;
        this.schemaId = schemaId;
        this.payload = payload;
        this.status = status;
        this.folderId = folderId;
        this.userId = userId;
        this.orgId = orgId;
        this.clientId = clientId;
        this.externalId = externalId;
        this.indexMode = indexMode;
        this.expectedVersion = expectedVersion;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("typeName")
    public Optional<String> getTypeName() {
        return typeName;
    }

    @JsonProperty("schemaId")
    public Optional<String> getSchemaId() {
        return schemaId;
    }

    /**
     * Returns the payload map itself, so a caller holding it sees, and can cause, changes in this
     * request.
     */
    @JsonProperty("payload")
    public Optional<Map<String, Object>> getPayload() {
        return payload;
    }

    @JsonProperty("status")
    public Optional<String> getStatus() {
        return status;
    }

    @JsonProperty("folderId")
    public Optional<String> getFolderId() {
        return folderId;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("orgId")
    public Optional<String> getOrgId() {
        return orgId;
    }

    @JsonProperty("clientId")
    public Optional<String> getClientId() {
        return clientId;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("indexMode")
    public Optional<RecordRequestIndexMode> getIndexMode() {
        return indexMode;
    }

    @JsonProperty("expectedVersion")
    public Optional<Long> getExpectedVersion() {
        return expectedVersion;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A non-RecordRequest or null argument fails the instanceof test before equalTo runs.
        return other instanceof RecordRequest && equalTo((RecordRequest) other);
    }

    /**
     * The extra keys are written at the top level of the JSON object alongside the named ones.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(RecordRequest other) {
        // Optional.equals on payload compares the maps with Map.equals, by content. Two requests
        // whose payloads are separate maps with the same entries are therefore equal.
        return typeName.equals(other.typeName)
                && schemaId.equals(other.schemaId)
                && payload.equals(other.payload)
                && status.equals(other.status)
                && folderId.equals(other.folderId)
                && userId.equals(other.userId)
                && orgId.equals(other.orgId)
                && clientId.equals(other.clientId)
                && externalId.equals(other.externalId)
                && indexMode.equals(other.indexMode)
                && expectedVersion.equals(other.expectedVersion);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same eleven fields equalTo compares, which keeps hashCode consistent with
        // equals.
        return Objects.hash(
                this.typeName,
                this.schemaId,
                this.payload,
                this.status,
                this.folderId,
                this.userId,
                this.orgId,
                this.clientId,
                this.externalId,
                this.indexMode,
                this.expectedVersion);
    }

    @java.lang.Override
    public String toString() {
        // Uses the shared ObjectMappers helper to produce the string.
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Defaults are Optional.empty(), so any property a caller or the JSON leaves out is empty
         * in the result.
         */
        private Optional<String> typeName = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<String> status = Optional.empty();

        private Optional<String> folderId = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<String> orgId = Optional.empty();

        private Optional<String> clientId = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<RecordRequestIndexMode> indexMode = Optional.empty();

        private Optional<Long> expectedVersion = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Not public, so code must start from RecordRequest.builder().
         */
        private Builder() {}

        /**
         * Copies only the eleven named properties through the Optional setters. The source's
         * additionalProperties are not carried over.
         */
        public Builder from(RecordRequest other) {
            typeName(other.getTypeName());
            schemaId(other.getSchemaId());
            payload(other.getPayload());
            status(other.getStatus());
            folderId(other.getFolderId());
            userId(other.getUserId());
            orgId(other.getOrgId());
            clientId(other.getClientId());
            externalId(other.getExternalId());
            indexMode(other.getIndexMode());
            expectedVersion(other.getExpectedVersion());
            return this;
        }

        /**
         * nulls = Nulls.SKIP means a JSON null leaves the builder field unchanged rather than
         * storing null inside the field.
         */
        @JsonSetter(value = "typeName", nulls = Nulls.SKIP)
        public Builder typeName(Optional<String> typeName) {
            this.typeName = typeName;
            return this;
        }

        public Builder typeName(String typeName) {
            this.typeName = Optional.ofNullable(typeName);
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

        @JsonSetter(value = "payload", nulls = Nulls.SKIP)
        public Builder payload(Optional<Map<String, Object>> payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Optional.ofNullable turns a null map into an empty payload. The map itself is stored,
         * not copied.
         */
        public Builder payload(Map<String, Object> payload) {
            this.payload = Optional.ofNullable(payload);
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

        @JsonSetter(value = "folderId", nulls = Nulls.SKIP)
        public Builder folderId(Optional<String> folderId) {
            this.folderId = folderId;
            return this;
        }

        public Builder folderId(String folderId) {
            this.folderId = Optional.ofNullable(folderId);
            return this;
        }

        @JsonSetter(value = "userId", nulls = Nulls.SKIP)
        public Builder userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @JsonSetter(value = "orgId", nulls = Nulls.SKIP)
        public Builder orgId(Optional<String> orgId) {
            this.orgId = orgId;
            return this;
        }

        public Builder orgId(String orgId) {
            this.orgId = Optional.ofNullable(orgId);
            return this;
        }

        @JsonSetter(value = "clientId", nulls = Nulls.SKIP)
        public Builder clientId(Optional<String> clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = Optional.ofNullable(clientId);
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

        @JsonSetter(value = "indexMode", nulls = Nulls.SKIP)
        public Builder indexMode(Optional<RecordRequestIndexMode> indexMode) {
            this.indexMode = indexMode;
            return this;
        }

        public Builder indexMode(RecordRequestIndexMode indexMode) {
            this.indexMode = Optional.ofNullable(indexMode);
            return this;
        }

        /**
         * Passing Optional.empty() clears a version set earlier. For example, expectedVersion(5L)
         * followed by expectedVersion(Optional.empty()) builds a request with no expectedVersion.
         */
        @JsonSetter(value = "expectedVersion", nulls = Nulls.SKIP)
        public Builder expectedVersion(Optional<Long> expectedVersion) {
            this.expectedVersion = expectedVersion;
            return this;
        }

        /**
         * A null Long becomes empty, so no key is written for it.
         */
        public Builder expectedVersion(Long expectedVersion) {
            this.expectedVersion = Optional.ofNullable(expectedVersion);
            return this;
        }

        public RecordRequest build() {
            // Every request built from one Builder gets its own copy of the additionalProperties
            // map, so entries added to the builder afterwards do not appear in earlier results.
            return new RecordRequest(
                    typeName,
                    schemaId,
                    payload,
                    status,
                    folderId,
                    userId,
                    orgId,
                    clientId,
                    externalId,
                    indexMode,
                    expectedVersion,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds or replaces one extra key.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges the given entries into the builder's map, keeping existing keys the argument does
         * not name.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
