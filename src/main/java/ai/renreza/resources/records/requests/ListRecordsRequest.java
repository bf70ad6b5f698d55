/*
 * Holds an immutable set of nine optional filter and paging values for listing records, plus a map
 * of extra properties, assembled through the nested Builder. Jackson reads it by routing JSON
 * through the Builder's annotated setters and then build(), and writes it through the annotated
 * getters. Empty Optionals are left out of the output, and the extra-property map is flattened
 * into the top level by the any-getter. Every field is an Optional that the Builder starts as
 * empty, so an unset field and one set to null end up identical. Equality and hashing use only the
 * nine named fields.
 */
package ai.renreza.resources.records.requests;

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
 * NON_ABSENT drops null and absent Optional values on output, so a request with only limit set
 * omits the other eight named properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = ListRecordsRequest.Builder.class
)
public final class ListRecordsRequest {
    private final Optional<String> type;

    private final Optional<String> folderId;

    private final Optional<String> userId;

    private final Optional<String> orgId;

    private final Optional<String> clientId;

    private final Optional<String> startFrom;

    /**
     * A boxed Long, so the Builder can accept null and turn it into empty rather than defaulting
     * to zero.
     */
    private final Optional<Long> limit;

    private final Optional<String> includePayload;

    private final Optional<String> recent;

    /**
     * Holds keys beyond the nine named ones; build() passes in a copy of the Builder's map, and
     * getAdditionalProperties returns that same map rather than a copy.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private so that instances come only from build(); it stores every argument as given, without
     * copying or null checks.
     */
    private ListRecordsRequest(
            Optional<String> type,
            Optional<String> folderId,
            Optional<String> userId,
            Optional<String> orgId,
            Optional<String> clientId,
            Optional<String> startFrom,
            Optional<Long> limit,
            Optional<String> includePayload,
            Optional<String> recent,
            Map<String, Object> additionalProperties) {
        this.type = type;
        this.folderId = folderId;
        this.userId = userId;
        this.orgId = orgId;
        this.clientId = clientId;
        this.startFrom = startFrom;
        this.limit = limit;
        this.includePayload = includePayload;
        this.recent = recent;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("type")
    public Optional<String> getType() {
        return type;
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

    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    @JsonProperty("limit")
    public Optional<Long> getLimit() {
        return limit;
    }

    @JsonProperty("includePayload")
    public Optional<String> getIncludePayload() {
        return includePayload;
    }

    @JsonProperty("recent")
    public Optional<String> getRecent() {
        return recent;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ListRecordsRequest && equalTo((ListRecordsRequest) other);
    }

    /**
     * Each entry is written as its own top-level JSON property alongside the named ones, not
     * nested under a key.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine Optionals by content, with two empties counting as equal;
     * additionalProperties is not compared, so requests that differ only in extra properties are
     * equal.
     */
    private boolean equalTo(ListRecordsRequest other) {
        return type.equals(other.type)
                && folderId.equals(other.folderId)
                && userId.equals(other.userId)
                && orgId.equals(other.orgId)
                && clientId.equals(other.clientId)
                && startFrom.equals(other.startFrom)
                && limit.equals(other.limit)
                && includePayload.equals(other.includePayload)
                && recent.equals(other.recent);
    }

    /**
     * Hashes the same nine fields that equalTo compares, so equal requests get equal hash codes;
     * extra properties play no part.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(type, folderId, userId, orgId, clientId, startFrom, limit, includePayload, recent);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown stops unknown JSON keys from failing deserialization, and the any-setter map
     * below collects keys that no named setter binds.
     */
    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Every field starts empty, so calling build() on a fresh Builder gives a request with all
         * nine values absent and no extra properties.
         */
        private Optional<String> type = Optional.empty();

        private Optional<String> folderId = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<String> orgId = Optional.empty();

        private Optional<String> clientId = Optional.empty();

        private Optional<String> startFrom = Optional.empty();

        private Optional<Long> limit = Optional.empty();

        private Optional<String> includePayload = Optional.empty();

        private Optional<String> recent = Optional.empty();

        /**
         * While reading, Jackson puts JSON keys that match no named setter into this map through
         * the any-setter.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {}

        /**
         * Copies the nine named values from another request but not its additionalProperties, so
         * extra properties must be added again; entries already in this builder stay.
         */
        public Builder from(ListRecordsRequest other) {
            type(other.getType());
            folderId(other.getFolderId());
            userId(other.getUserId());
            orgId(other.getOrgId());
            clientId(other.getClientId());
            startFrom(other.getStartFrom());
            limit(other.getLimit());
            includePayload(other.getIncludePayload());
            recent(other.getRecent());
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null for type leaves the field at its current value, which is
         * empty unless set earlier; every Optional setter below follows the same pattern.
         */
        @JsonSetter(value = "type", nulls = Nulls.SKIP)
        public Builder type(Optional<String> type) {
            this.type = type;
            return this;
        }

        /**
         * A null argument becomes Optional.empty(), so type(null) clears a type that was set
         * earlier.
         */
        public Builder type(String type) {
            this.type = Optional.ofNullable(type);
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
         * For example, limit(50L) stores Optional.of(50L) and limit((Long) null) stores empty; no
         * range check is done here, so zero or negative values pass through.
         */
        public Builder limit(Long limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        @JsonSetter(value = "includePayload", nulls = Nulls.SKIP)
        public Builder includePayload(Optional<String> includePayload) {
            this.includePayload = includePayload;
            return this;
        }

        public Builder includePayload(String includePayload) {
            this.includePayload = Optional.ofNullable(includePayload);
            return this;
        }

        @JsonSetter(value = "recent", nulls = Nulls.SKIP)
        public Builder recent(Optional<String> recent) {
            this.recent = recent;
            return this;
        }

        public Builder recent(String recent) {
            this.recent = Optional.ofNullable(recent);
            return this;
        }

        /**
         * Hands over a copy of the Builder's additionalProperties map, so entries added to this
         * builder after build() do not show in the built request.
         */
        public ListRecordsRequest build() {
            return new ListRecordsRequest(
                    type,
                    folderId,
                    userId,
                    orgId,
                    clientId,
                    startFrom,
                    limit,
                    includePayload,
                    recent,
                    new HashMap<String, Object>(additionalProperties));
        }

        /**
         * A later call with the same key overwrites the earlier value, as HashMap.put does.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing entries rather than replacing them, with incoming keys winning
         * on conflict; passing a null map throws NullPointerException from HashMap.putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
