/*
 * Holds one key record as an immutable value in which every field is an Optional. The fields are
 * filled either by hand through the Builder or by Jackson, which the @JsonDeserialize annotation
 * points at that same Builder. Jackson calls the annotated Optional setter for each JSON property
 * it knows, routes every other property into the builder's extra-properties map, then calls
 * build(), which copies that map into the new instance. On output, the getters supply the named
 * properties and the extra map's entries are written alongside them. Equality and hashing cover
 * the fourteen named fields but not the extra properties.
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
 * NON_ABSENT drops null values and empty Optionals when writing, so a field never set in the
 * builder does not appear in the JSON at all, rather than appearing as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = ScopedKeyResponse.Builder.class
)
public final class ScopedKeyResponse {
    /**
     * A field left at its builder default, or set through a plain-value overload with null, holds
     * Optional.empty(); a present value means a non-null one was given.
     */
    private final Optional<String> keyId;

    private final Optional<String> rawKey;

    private final Optional<String> keyName;

    private final Optional<String> label;

    private final Optional<String> tenantId;

    private final Optional<String> contextId;

    private final Optional<String> userId;

    /**
     * The three wrapper types keep any unrecognized wire string instead of failing, so a value
     * outside their known constants still deserializes into this object.
     */
    private final Optional<ScopedKeyResponseUserType> userType;

    private final Optional<ScopedKeyResponseStatus> status;

    private final Optional<ScopedKeyResponseKeyType> keyType;

    private final Optional<String> accessProfileRef;

    /**
     * The timestamps are kept as the raw strings received; nothing in this class parses or
     * validates their format.
     */
    private final Optional<String> createdAt;

    private final Optional<String> revokedAt;

    private final Optional<String> lastUsedAt;

    /**
     * Holds JSON properties that matched no named field, keyed by property name.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Only build() calls this; the Optionals are stored as given, with no checks.
     */
    private ScopedKeyResponse(
            Optional<String> keyId, Optional<String> rawKey, Optional<String> keyName,
            Optional<String> label, Optional<String> tenantId, Optional<String> contextId,
            Optional<String> userId, Optional<ScopedKeyResponseUserType> userType,
            Optional<ScopedKeyResponseStatus> status, Optional<ScopedKeyResponseKeyType> keyType,
            Optional<String> accessProfileRef, Optional<String> createdAt,
            Optional<String> revokedAt, Optional<String> lastUsedAt,
            Map<String, Object> additionalProperties) {
        this.keyId = keyId;
        this.rawKey = rawKey;
        this.keyName = keyName;
        this.label = label;
        this.tenantId = tenantId;
        this.contextId = contextId;
        this.userId = userId;
        this.userType = userType;
        this.status = status;
        this.keyType = keyType;
        this.accessProfileRef = accessProfileRef;
        this.createdAt = createdAt;
        this.revokedAt = revokedAt;
        this.lastUsedAt = lastUsedAt;
        // build() passes a copy of the builder's map, so a builder that keeps adding properties
        // after build() does not change this instance's extra properties.
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("keyId")
    public Optional<String> getKeyId() {
        return keyId;
    }

    @JsonProperty("rawKey")
    public Optional<String> getRawKey() {
        return rawKey;
    }

    @JsonProperty("keyName")
    public Optional<String> getKeyName() {
        return keyName;
    }

    @JsonProperty("label")
    public Optional<String> getLabel() {
        return label;
    }

    @JsonProperty("tenantId")
    public Optional<String> getTenantId() {
        return tenantId;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("userType")
    public Optional<ScopedKeyResponseUserType> getUserType() {
        return userType;
    }

    @JsonProperty("status")
    public Optional<ScopedKeyResponseStatus> getStatus() {
        return status;
    }

    @JsonProperty("keyType")
    public Optional<ScopedKeyResponseKeyType> getKeyType() {
        return keyType;
    }

    @JsonProperty("accessProfileRef")
    public Optional<String> getAccessProfileRef() {
        return accessProfileRef;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("revokedAt")
    public Optional<String> getRevokedAt() {
        return revokedAt;
    }

    @JsonProperty("lastUsedAt")
    public Optional<String> getLastUsedAt() {
        return lastUsedAt;
    }

    /**
     * Two instances that differ only in additional properties compare equal, because equalTo never
     * looks at that map.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ScopedKeyResponse && equalTo((ScopedKeyResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares field by field with Optional.equals, so empty equals empty and two present values
     * must be equal by their own equals; the three wrapper types compare by their wire string.
     */
    private boolean equalTo(ScopedKeyResponse other) {
        return keyId.equals(other.keyId)
                && rawKey.equals(other.rawKey)
                && keyName.equals(other.keyName)
                && label.equals(other.label)
                && tenantId.equals(other.tenantId)
                && contextId.equals(other.contextId)
                && userId.equals(other.userId)
                && userType.equals(other.userType)
                && status.equals(other.status)
                && keyType.equals(other.keyType)
                && accessProfileRef.equals(other.accessProfileRef)
                && createdAt.equals(other.createdAt)
                && revokedAt.equals(other.revokedAt)
                && lastUsedAt.equals(other.lastUsedAt);
    }

    /**
     * Hashes the same fourteen fields that equalTo compares, so equal instances get equal hashes;
     * the extra-properties map is left out here too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.keyId,
                this.rawKey,
                this.keyName,
                this.label,
                this.tenantId,
                this.contextId,
                this.userId,
                this.userType,
                this.status,
                this.keyType,
                this.accessProfileRef,
                this.createdAt,
                this.revokedAt,
                this.lastUsedAt);
    }

    /**
     * Delegates the text form to ObjectMappers.stringify, passing this instance.
     */
    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * With the any-setter map below, properties that have no setter are collected into that map
     * rather than dropped.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Every field starts empty, so build() on a fresh builder yields an instance whose getters
         * all return Optional.empty() and whose extra map is empty.
         */
        private Optional<String> keyId = Optional.empty();

        private Optional<String> rawKey = Optional.empty();

        private Optional<String> keyName = Optional.empty();

        private Optional<String> label = Optional.empty();

        private Optional<String> tenantId = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<ScopedKeyResponseUserType> userType = Optional.empty();

        private Optional<ScopedKeyResponseStatus> status = Optional.empty();

        private Optional<ScopedKeyResponseKeyType> keyType = Optional.empty();

        private Optional<String> accessProfileRef = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> revokedAt = Optional.empty();

        private Optional<String> lastUsedAt = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the fourteen named fields from other through the Optional setters, overwriting
         * whatever this builder held; other's additional properties are not carried over, so any
         * already in this builder stay and none are added.
         */
        public Builder from(ScopedKeyResponse other) {
            keyId(other.getKeyId());
            rawKey(other.getRawKey());
            keyName(other.getKeyName());
            label(other.getLabel());
            tenantId(other.getTenantId());
            contextId(other.getContextId());
            userId(other.getUserId());
            userType(other.getUserType());
            status(other.getStatus());
            keyType(other.getKeyType());
            accessProfileRef(other.getAccessProfileRef());
            createdAt(other.getCreatedAt());
            revokedAt(other.getRevokedAt());
            lastUsedAt(other.getLastUsedAt());
            return this;
        }

        @JsonSetter(
                value = "keyId",
                nulls = Nulls.SKIP
        )
        public Builder keyId(Optional<String> keyId) {
            this.keyId = keyId;
            return this;
        }

        /**
         * The plain-value overloads wrap their argument with Optional.ofNullable, so keyId(null)
         * resets the field to empty; every such overload below does the same.
         */
        public Builder keyId(String keyId) {
            this.keyId = Optional.ofNullable(keyId);
            return this;
        }

        @JsonSetter(
                value = "rawKey",
                nulls = Nulls.SKIP
        )
        public Builder rawKey(Optional<String> rawKey) {
            this.rawKey = rawKey;
            return this;
        }

        public Builder rawKey(String rawKey) {
            this.rawKey = Optional.ofNullable(rawKey);
            return this;
        }

        @JsonSetter(
                value = "keyName",
                nulls = Nulls.SKIP
        )
        public Builder keyName(Optional<String> keyName) {
            this.keyName = keyName;
            return this;
        }

        public Builder keyName(String keyName) {
            this.keyName = Optional.ofNullable(keyName);
            return this;
        }

        @JsonSetter(
                value = "label",
                nulls = Nulls.SKIP
        )
        public Builder label(Optional<String> label) {
            this.label = label;
            return this;
        }

        public Builder label(String label) {
            this.label = Optional.ofNullable(label);
            return this;
        }

        @JsonSetter(
                value = "tenantId",
                nulls = Nulls.SKIP
        )
        public Builder tenantId(Optional<String> tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = Optional.ofNullable(tenantId);
            return this;
        }

        @JsonSetter(
                value = "contextId",
                nulls = Nulls.SKIP
        )
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @JsonSetter(
                value = "userId",
                nulls = Nulls.SKIP
        )
        public Builder userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @JsonSetter(
                value = "userType",
                nulls = Nulls.SKIP
        )
        public Builder userType(Optional<ScopedKeyResponseUserType> userType) {
            this.userType = userType;
            return this;
        }

        public Builder userType(ScopedKeyResponseUserType userType) {
            this.userType = Optional.ofNullable(userType);
            return this;
        }

        @JsonSetter(
                value = "status",
                nulls = Nulls.SKIP
        )
        public Builder status(Optional<ScopedKeyResponseStatus> status) {
            this.status = status;
            return this;
        }

        public Builder status(ScopedKeyResponseStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(
                value = "keyType",
                nulls = Nulls.SKIP
        )
        public Builder keyType(Optional<ScopedKeyResponseKeyType> keyType) {
            this.keyType = keyType;
            return this;
        }

        public Builder keyType(ScopedKeyResponseKeyType keyType) {
            this.keyType = Optional.ofNullable(keyType);
            return this;
        }

        @JsonSetter(
                value = "accessProfileRef",
                nulls = Nulls.SKIP
        )
        public Builder accessProfileRef(Optional<String> accessProfileRef) {
            this.accessProfileRef = accessProfileRef;
            return this;
        }

        public Builder accessProfileRef(String accessProfileRef) {
            this.accessProfileRef = Optional.ofNullable(accessProfileRef);
            return this;
        }

        @JsonSetter(
                value = "createdAt",
                nulls = Nulls.SKIP
        )
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        @JsonSetter(
                value = "revokedAt",
                nulls = Nulls.SKIP
        )
        public Builder revokedAt(Optional<String> revokedAt) {
            this.revokedAt = revokedAt;
            return this;
        }

        public Builder revokedAt(String revokedAt) {
            this.revokedAt = Optional.ofNullable(revokedAt);
            return this;
        }

        @JsonSetter(
                value = "lastUsedAt",
                nulls = Nulls.SKIP
        )
        public Builder lastUsedAt(Optional<String> lastUsedAt) {
            this.lastUsedAt = lastUsedAt;
            return this;
        }

        public Builder lastUsedAt(String lastUsedAt) {
            this.lastUsedAt = Optional.ofNullable(lastUsedAt);
            return this;
        }

        /**
         * Every call passes a new copy of the additionalProperties map, so instances built from
         * one builder do not share it.
         */
        public ScopedKeyResponse build() {
            return new ScopedKeyResponse(
                    keyId,
                    rawKey,
                    keyName,
                    label,
                    tenantId,
                    contextId,
                    userId,
                    userType,
                    status,
                    keyType,
                    accessProfileRef,
                    createdAt,
                    revokedAt,
                    lastUsedAt,
                    new HashMap<>(additionalProperties));
        }

        /**
         * HashMap.put replaces an earlier value under the same key, so the last call for a key
         * wins.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll merges into the current map, overwriting equal keys and keeping the rest; passing
         * a null map throws NullPointerException from putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
