/*
 * Immutable view of a stored record with sixteen optional fields. They cover identifiers and owner
 * ids, a free-form payload map, index settings, timestamps kept as strings and a numeric version.
 * Jackson builds it through the nested Builder, whose setters skip JSON nulls and whose any-setter
 * keeps unrecognised properties. build() copies those extras into a new map. Serialization leaves
 * out every empty field and writes the extras flat beside the named ones. equals and hashCode
 * cover the sixteen named fields but not the extras.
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
 * A stored record as the service returns it.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RecordResponse.Builder.class)
public final class RecordResponse {
    /**
     * A boxed Boolean inside an Optional, so absent, true and false are three distinct states.
     */
    private final Optional<Boolean> created;

    private final Optional<String> id;

    private final Optional<String> typeName;

    private final Optional<String> schemaId;

    /**
     * The map is stored exactly as the builder received it, and equality uses Map.equals, which
     * ignores entry order.
     */
    private final Optional<Map<String, Object>> payload;

    /**
     * Unlike indexMode and indexStatus, status is a plain string, so any value passes through
     * without mapping.
     */
    private final Optional<String> status;

    private final Optional<String> folderId;

    private final Optional<String> userId;

    private final Optional<String> orgId;

    private final Optional<String> clientId;

    private final Optional<String> externalId;

    /**
     * Uses the open enum from the request side. An unrecognised wire string becomes an UNKNOWN
     * instance instead of failing, so "VECTOR" reads fine and writes back as "VECTOR".
     */
    private final Optional<RecordRequestIndexMode> indexMode;

    private final Optional<RecordResponseIndexStatus> indexStatus;

    /**
     * Timestamps are held as the raw strings received. Nothing here parses or checks their format,
     * so equality is plain string comparison.
     */
    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    /**
     * Held as a Long, so version numbers above Integer.MAX_VALUE (2147483647) still fit.
     */
    private final Optional<Long> version;

    /**
     * Properties that match no named field. The any-getter writes them back out, but equality
     * ignores them.
     */
    private final Map<String, Object> additionalProperties;

    private RecordResponse(
            Optional<Boolean> created,
            Optional<String> id,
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
            Optional<RecordResponseIndexStatus> indexStatus,
            Optional<String> createdAt,
            Optional<String> lastModified,
            Optional<Long> version,
            Map<String, Object> additionalProperties) {
        this.created = created;
        this.id = id;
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
        this.indexStatus = indexStatus;
        this.createdAt = createdAt;
        this.lastModified = lastModified;
        this.version = version;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("created")
    public Optional<Boolean> getCreated() {
        return created;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("typeName")
    public Optional<String> getTypeName() {
        return typeName;
    }

    @JsonProperty("schemaId")
    public Optional<String> getSchemaId() {
        return schemaId;
    }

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

    @JsonProperty("indexStatus")
    public Optional<RecordResponseIndexStatus> getIndexStatus() {
        return indexStatus;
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
        return other instanceof RecordResponse && equalTo((RecordResponse) other);
    }

    /**
     * Returns the instance's own map, not a copy. Anything put into it is written out by the
     * any-getter but changes neither equals nor hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(RecordResponse other) {
        // Checks all sixteen named fields in declaration order and stops at the first mismatch.
        // indexMode compares by wire string, so a separately parsed "TEXT" equals
        // RecordRequestIndexMode.TEXT.
        return created.equals(other.created)
                && id.equals(other.id)
                && typeName.equals(other.typeName)
                && schemaId.equals(other.schemaId)
                && payload.equals(other.payload)
                && status.equals(other.status)
                && folderId.equals(other.folderId)
                && userId.equals(other.userId)
                && orgId.equals(other.orgId)
                && clientId.equals(other.clientId)
                && externalId.equals(other.externalId)
                && indexMode.equals(other.indexMode)
                && indexStatus.equals(other.indexStatus)
                && createdAt.equals(other.createdAt)
                && lastModified.equals(other.lastModified)
                && version.equals(other.version);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same sixteen fields as equalTo, so equal records hash alike; the extras are
        // left out on both sides.
        return Objects.hash(this.created, this.id, this.typeName, this.schemaId, this.payload, this.status,
                this.folderId, this.userId, this.orgId, this.clientId, this.externalId, this.indexMode,
                this.indexStatus, this.createdAt, this.lastModified, this.version);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Every builder field starts empty, so build() with no setter calls yields a record that
         * serializes to {}.
         */
        private Optional<Boolean> created = Optional.empty();

        private Optional<String> id = Optional.empty();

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

        private Optional<RecordResponseIndexStatus> indexStatus = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        private Optional<Long> version = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies all sixteen named fields and overwrites earlier values on this builder, but
         * leaves additionalProperties alone; extras from other need a separate
         * additionalProperties call.
         */
        public Builder from(RecordResponse other) {
            created(other.getCreated());
            id(other.getId());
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
            indexStatus(other.getIndexStatus());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            version(other.getVersion());
            return this;
        }

        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        /**
         * ofNullable lets created(null) reset the field to empty, which removes it from the
         * serialized output.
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
         * The caller's map is stored without copying, so changes made to it after build() show in
         * the record and in its serialized payload.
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

        /**
         * Accepts the open enum as read, so an unknown mode passes through unchanged and
         * serializes back to its original string.
         */
        @JsonSetter(value = "indexMode", nulls = Nulls.SKIP)
        public Builder indexMode(Optional<RecordRequestIndexMode> indexMode) {
            this.indexMode = indexMode;
            return this;
        }

        public Builder indexMode(RecordRequestIndexMode indexMode) {
            this.indexMode = Optional.ofNullable(indexMode);
            return this;
        }

        @JsonSetter(value = "indexStatus", nulls = Nulls.SKIP)
        public Builder indexStatus(Optional<RecordResponseIndexStatus> indexStatus) {
            this.indexStatus = indexStatus;
            return this;
        }

        /**
         * ofNullable turns a null status into empty, so indexStatus is then left out of the JSON.
         */
        public Builder indexStatus(RecordResponseIndexStatus indexStatus) {
            this.indexStatus = Optional.ofNullable(indexStatus);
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

        /**
         * Both version overloads set the same field, so the last call made wins.
         */
        public Builder version(Long version) {
            this.version = Optional.ofNullable(version);
            return this;
        }

        public RecordResponse build() {
            // The arguments must follow the constructor's parameter order. Many of them are
            // Optional<String>, so swapping two here would still compile but would store values
            // under the wrong names.
            return new RecordResponse(created, id, typeName, schemaId, payload, status, folderId, userId, orgId,
                    clientId, externalId, indexMode, indexStatus, createdAt, lastModified, version,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Overwrites any earlier value stored under the same key.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll merges into the existing extras, and a repeated key takes the new value. A null
         * map throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
