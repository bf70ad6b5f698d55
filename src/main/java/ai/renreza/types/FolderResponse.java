/*
 * Represents one folder as the API returns it: its id, name, description, parent folder, slug,
 * user, org and client ids, a version and two timestamps. Each field is an Optional left empty
 * when the JSON lacked the key. Instances are made only through the nested Builder, which Jackson
 * also uses to read JSON; keys with no setter are kept in additionalProperties and written back
 * out by the any-getter. equals and hashCode use the eleven named fields only.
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
 * A stored folder: the fields of its FolderRequest plus its id, version and timestamps.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = FolderResponse.Builder.class)
public final class FolderResponse {
    private final Optional<String> id;

    private final Optional<String> name;

    private final Optional<String> description;

    /**
     * Holds the enclosing folder's id; because the builder skips JSON nulls, a null here and a
     * missing key both end up as empty.
     */
    private final Optional<String> parentFolderId;

    private final Optional<String> slug;

    private final Optional<String> userId;

    private final Optional<String> orgId;

    private final Optional<String> clientId;

    /**
     * Optional<Long>, so an absent version is empty rather than 0.
     */
    private final Optional<Long> version;

    /**
     * Timestamps stay as raw strings; no parsing or ordering happens in this class.
     */
    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    /**
     * Extra JSON keys; the instance holds the copy made by Builder.build.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so every instance comes from Builder.build.
     */
    private FolderResponse(
            Optional<String> id,
            Optional<String> name,
            Optional<String> description,
            Optional<String> parentFolderId,
            Optional<String> slug,
            Optional<String> userId,
            Optional<String> orgId,
            Optional<String> clientId,
            Optional<Long> version,
            Optional<String> createdAt,
            Optional<String> lastModified,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.parentFolderId = parentFolderId;
        this.slug = slug;
        this.userId = userId;
        this.orgId = orgId;
        this.clientId = clientId;
        this.version = version;
        this.createdAt = createdAt;
        this.lastModified = lastModified;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("name")
    public Optional<String> getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("parentFolderId")
    public Optional<String> getParentFolderId() {
        return parentFolderId;
    }

    @JsonProperty("slug")
    public Optional<String> getSlug() {
        return slug;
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

    @JsonProperty("version")
    public Optional<Long> getVersion() {
        return version;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("lastModified")
    public Optional<String> getLastModified() {
        return lastModified;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof fails for null and for other classes, so both give false.
        return other instanceof FolderResponse && equalTo((FolderResponse) other);
    }

    /**
     * Each extra entry is written as a top-level JSON key next to the named fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(FolderResponse other) {
        // Compares the eleven named fields one by one with Optional.equals; two folders that
        // differ only in extra keys compare equal.
        return id.equals(other.id)
                && name.equals(other.name)
                && description.equals(other.description)
                && parentFolderId.equals(other.parentFolderId)
                && slug.equals(other.slug)
                && userId.equals(other.userId)
                && orgId.equals(other.orgId)
                && clientId.equals(other.clientId)
                && version.equals(other.version)
                && createdAt.equals(other.createdAt)
                && lastModified.equals(other.lastModified);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes exactly the fields that equalTo compares, so equal folders share a hash.
        return Objects.hash(this.id, this.name, this.description, this.parentFolderId, this.slug, this.userId, this.orgId, this.clientId, this.version, this.createdAt, this.lastModified);
    }

    @java.lang.Override
    public String toString() {
        // The text is produced by ObjectMappers.stringify from this whole object.
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Starts empty, so any field that is never set or is absent from the JSON is empty after
         * build.
         */
        private Optional<String> id = Optional.empty();

        private Optional<String> name = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<String> parentFolderId = Optional.empty();

        private Optional<String> slug = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<String> orgId = Optional.empty();

        private Optional<String> clientId = Optional.empty();

        private Optional<Long> version = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        /**
         * Jackson puts every key without a matching setter here while reading.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the eleven named fields from other through the Optional setters, but not its
         * additionalProperties; builder().from(f).name("x").build() gives a folder that differs
         * from f only in its name.
         */
        public Builder from(FolderResponse other) {
            id(other.getId());
            name(other.getName());
            description(other.getDescription());
            parentFolderId(other.getParentFolderId());
            slug(other.getSlug());
            userId(other.getUserId());
            orgId(other.getOrgId());
            clientId(other.getClientId());
            version(other.getVersion());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null does not call this setter, so id keeps its empty default.
         */
        @JsonSetter(value = "id", nulls = Nulls.SKIP)
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        public Builder id(String id) {
            // ofNullable maps a null argument to empty, clearing any earlier value.
            this.id = Optional.ofNullable(id);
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

        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public Builder description(Optional<String> description) {
            this.description = description;
            return this;
        }

        public Builder description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        /**
         * Follows the same skip-on-null rule, so "parentFolderId": null in the JSON and a missing
         * key both leave this empty.
         */
        @JsonSetter(value = "parentFolderId", nulls = Nulls.SKIP)
        public Builder parentFolderId(Optional<String> parentFolderId) {
            this.parentFolderId = parentFolderId;
            return this;
        }

        public Builder parentFolderId(String parentFolderId) {
            this.parentFolderId = Optional.ofNullable(parentFolderId);
            return this;
        }

        @JsonSetter(value = "slug", nulls = Nulls.SKIP)
        public Builder slug(Optional<String> slug) {
            this.slug = slug;
            return this;
        }

        public Builder slug(String slug) {
            this.slug = Optional.ofNullable(slug);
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

        @JsonSetter(value = "version", nulls = Nulls.SKIP)
        public Builder version(Optional<Long> version) {
            this.version = version;
            return this;
        }

        public Builder version(Long version) {
            this.version = Optional.ofNullable(version);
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

        public FolderResponse build() {
            // Passes a fresh HashMap of the extra properties, so the builder can still be changed
            // or reused without altering this result.
            return new FolderResponse(id, name, description, parentFolderId, slug, userId, orgId, clientId, version, createdAt, lastModified, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            // put overwrites any earlier value for the same key.
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing entries instead of replacing the map; on a duplicate key
            // the argument's value wins.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
