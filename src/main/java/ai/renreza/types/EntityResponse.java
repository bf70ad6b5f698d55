/*
 * Holds an entity as the API returns it, made only through the nested Builder, which Jackson also
 * uses to read JSON. Every named field is an Optional that stays empty when the JSON lacked its
 * key. JSON keys with no matching setter are kept in additionalProperties and written back out by
 * the any-getter. Once built, the named fields cannot be reassigned, and equals and hashCode look
 * at the eleven named fields and leave the extra properties out.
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
 * Returns entity metadata.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = EntityResponse.Builder.class)
public final class EntityResponse {
    private final Optional<Boolean> created;

    private final Optional<String> id;

    private final Optional<String> externalId;

    private final Optional<String> name;

    /**
     * Typed as EntityRequestStatus, so its JSON form is whatever that type reads and writes.
     */
    private final Optional<EntityRequestStatus> status;

    /**
     * An arbitrary JSON object kept as a string-keyed map of the values Jackson produced for it.
     */
    private final Optional<Map<String, Object>> payload;

    private final Optional<String> schemaId;

    private final Optional<List<String>> scopes;

    /**
     * Kept as the raw string from the JSON; nothing in this class parses it, so format checks are
     * left to callers.
     */
    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    /**
     * Boxed Long inside an Optional, so a missing version is empty rather than zero.
     */
    private final Optional<Long> version;

    /**
     * Holds JSON keys that match no named field; filled through the builder's any-setter and
     * passed in as a copy by build.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build, which passes a fresh copy of its own
     * extra-property map as the last argument.
     */
    private EntityResponse(
            Optional<Boolean> created,
            Optional<String> id,
            Optional<String> externalId,
            Optional<String> name,
            Optional<EntityRequestStatus> status,
            Optional<Map<String, Object>> payload,
            Optional<String> schemaId,
            Optional<List<String>> scopes,
            Optional<String> createdAt,
            Optional<String> lastModified,
            Optional<Long> version,
            Map<String, Object> additionalProperties) {
        this.created = created;
        this.id = id;
        this.externalId = externalId;
        this.name = name;
        this.status = status;
        this.payload = payload;
        this.schemaId = schemaId;
        this.scopes = scopes;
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

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("name")
    public Optional<String> getName() {
        return name;
    }

    @JsonProperty("status")
    public Optional<EntityRequestStatus> getStatus() {
        return status;
    }

    @JsonProperty("payload")
    public Optional<Map<String, Object>> getPayload() {
        return payload;
    }

    @JsonProperty("schemaId")
    public Optional<String> getSchemaId() {
        return schemaId;
    }

    @JsonProperty("scopes")
    public Optional<List<String>> getScopes() {
        return scopes;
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
        // instanceof also rejects null, so equals(null) returns false without reaching equalTo.
        return other instanceof EntityResponse && equalTo((EntityResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(EntityResponse other) {
        // Compares the eleven named fields with Optional.equals, so two empty values match;
        // additionalProperties is left out, so two objects that differ only in extra keys are
        // equal.
        return created.equals(other.created)
                && id.equals(other.id)
                && externalId.equals(other.externalId)
                && name.equals(other.name)
                && status.equals(other.status)
                && payload.equals(other.payload)
                && schemaId.equals(other.schemaId)
                && scopes.equals(other.scopes)
                && createdAt.equals(other.createdAt)
                && lastModified.equals(other.lastModified)
                && version.equals(other.version);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same eleven fields that equalTo compares, which keeps hashCode consistent
        // with equals.
        return Objects.hash(this.created, this.id, this.externalId, this.name, this.status, this.payload, this.schemaId, this.scopes, this.createdAt, this.lastModified, this.version);
    }

    @java.lang.Override
    public String toString() {
        // The text comes from ObjectMappers.stringify applied to this whole object.
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Every field starts empty, so a key that is missing from the JSON or never set stays
         * Optional.empty() after build.
         */
        private Optional<Boolean> created = Optional.empty();

        private Optional<String> id = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<String> name = Optional.empty();

        private Optional<EntityRequestStatus> status = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<List<String>> scopes = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        private Optional<Long> version = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the eleven named fields through the Optional setters; the other object's
         * additionalProperties are not copied, so extra keys must be added again with
         * additionalProperties if they are wanted.
         */
        public Builder from(EntityResponse other) {
            created(other.getCreated());
            id(other.getId());
            externalId(other.getExternalId());
            name(other.getName());
            status(other.getStatus());
            payload(other.getPayload());
            schemaId(other.getSchemaId());
            scopes(other.getScopes());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            version(other.getVersion());
            return this;
        }

        /**
         * With nulls = Nulls.SKIP, Jackson does not call this setter for a JSON null, so an
         * explicit null leaves the field empty, the same as a missing key.
         */
        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        public Builder created(Boolean created) {
            // Optional.ofNullable turns a null argument into empty; for example created((Boolean)
            // null) clears a flag that was set earlier.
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

        @JsonSetter(value = "name", nulls = Nulls.SKIP)
        public Builder name(Optional<String> name) {
            this.name = name;
            return this;
        }

        public Builder name(String name) {
            this.name = Optional.ofNullable(name);
            return this;
        }

        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<EntityRequestStatus> status) {
            this.status = status;
            return this;
        }

        public Builder status(EntityRequestStatus status) {
            this.status = Optional.ofNullable(status);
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

        @JsonSetter(value = "scopes", nulls = Nulls.SKIP)
        public Builder scopes(Optional<List<String>> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder scopes(List<String> scopes) {
            this.scopes = Optional.ofNullable(scopes);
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

        public EntityResponse build() {
            // Passes a new HashMap copy of the extra properties, so later additionalProperty calls
            // on this builder do not change objects already built; the payload map and scopes list
            // are passed by reference, not copied.
            return new EntityResponse(created, id, externalId, name, status, payload, schemaId, scopes, createdAt, lastModified, version, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            // put replaces any earlier value for the same key, so a later build sees the last one.
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into the existing entries instead of replacing the map; on a duplicate
            // key the argument's value wins.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
