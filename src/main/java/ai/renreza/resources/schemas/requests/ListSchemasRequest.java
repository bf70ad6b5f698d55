/*
 * Immutable holder of six optional values used when listing schemas (userId, orgId, surface,
 * recordType, startFrom and limit), plus a map of extra properties. Callers fill a Builder and
 * call build(), and Jackson deserializes through the same Builder using its Optional setters.
 * Empty values are left out when the object is serialized, and the extra properties appear as
 * top-level keys beside the named ones. Equality and hashing cover only the six named fields.
 */
package ai.renreza.resources.schemas.requests;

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
 * NON_ABSENT drops both null and empty Optional values on serialization, so
 * builder().limit(25L).build() yields JSON with only a limit key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ListSchemasRequest.Builder.class)
public final class ListSchemasRequest {
    private final Optional<String> userId;

    private final Optional<String> orgId;

    private final Optional<String> surface;

    private final Optional<String> recordType;

    private final Optional<String> startFrom;

    private final Optional<Long> limit;

    /**
     * This holds a copy of the builder's map, so requests built from one builder do not share
     * it, and later additionalProperty calls on that builder do not show up here.
     */
    private final Map<String, Object> additionalProperties;

    private ListSchemasRequest(
            Optional<String> userId,
            Optional<String> orgId,
            Optional<String> surface,
            Optional<String> recordType,
            Optional<String> startFrom,
            Optional<Long> limit,
            Map<String, Object> additionalProperties) {
        this.userId = userId;
        this.orgId = orgId;
        this.surface = surface;
        this.recordType = recordType;
        this.startFrom = startFrom;
        this.limit = limit;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("orgId")
    public Optional<String> getOrgId() {
        return orgId;
    }

    @JsonProperty("surface")
    public Optional<String> getSurface() {
        return surface;
    }

    @JsonProperty("recordType")
    public Optional<String> getRecordType() {
        return recordType;
    }

    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    @JsonProperty("limit")
    public Optional<Long> getLimit() {
        return limit;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test is false for null, so equals(null) returns false; because the class
        // is final, the check stays symmetric.
        return other instanceof ListSchemasRequest && equalTo((ListSchemasRequest) other);
    }

    /**
     * JsonAnyGetter writes each entry as a top-level key next to the named fields. The map is
     * returned directly, so changes to it change this request.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares contents and treats two empties as equal. additionalProperties is
     * left out, so requests that differ only in extra properties are equal.
     */
    private boolean equalTo(ListSchemasRequest other) {
        return userId.equals(other.userId)
                && orgId.equals(other.orgId)
                && surface.equals(other.surface)
                && recordType.equals(other.recordType)
                && startFrom.equals(other.startFrom)
                && limit.equals(other.limit);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same six fields that equalTo compares, so equal requests always have equal
        // hash codes.
        return Objects.hash(userId, orgId, surface, recordType, startFrom, limit);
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
        private Optional<String> userId = Optional.empty();

        private Optional<String> orgId = Optional.empty();

        private Optional<String> surface = Optional.empty();

        private Optional<String> recordType = Optional.empty();

        private Optional<String> startFrom = Optional.empty();

        private Optional<Long> limit = Optional.empty();

        /**
         * During deserialization this collects JSON properties that match no setter, so they
         * survive into the built request.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the six named fields only; the extra properties of other are not carried over,
         * and a null other throws NullPointerException at its first getter call.
         */
        public Builder from(ListSchemasRequest other) {
            userId(other.getUserId());
            orgId(other.getOrgId());
            surface(other.getSurface());
            recordType(other.getRecordType());
            startFrom(other.getStartFrom());
            limit(other.getLimit());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null leaves the field at Optional.empty() instead of storing a
         * null Optional.
         */
        @JsonSetter(value = "userId", nulls = Nulls.SKIP)
        public Builder userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        public Builder userId(String userId) {
            // ofNullable turns a null argument into empty, so userId((String) null) clears a value
            // set earlier.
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

        @JsonSetter(value = "surface", nulls = Nulls.SKIP)
        public Builder surface(Optional<String> surface) {
            this.surface = surface;
            return this;
        }

        public Builder surface(String surface) {
            this.surface = Optional.ofNullable(surface);
            return this;
        }

        @JsonSetter(value = "recordType", nulls = Nulls.SKIP)
        public Builder recordType(Optional<String> recordType) {
            this.recordType = recordType;
            return this;
        }

        public Builder recordType(String recordType) {
            this.recordType = Optional.ofNullable(recordType);
            return this;
        }

        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public Builder startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        public Builder startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        @JsonSetter(value = "limit", nulls = Nulls.SKIP)
        public Builder limit(Optional<Long> limit) {
            this.limit = limit;
            return this;
        }

        /**
         * limit((Long) null) gives empty, so no limit key is serialized. There is no range check,
         * so zero or negative values pass through unchanged.
         */
        public Builder limit(Long limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        public ListSchemasRequest build() {
            // Every field is an Optional that defaults to empty, so build() succeeds even on a
            // builder with nothing set.
            return new ListSchemasRequest(userId, orgId, surface, recordType, startFrom, limit, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll copies the given entries into the builder's map and overwrites equal keys; a
            // null map throws NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
