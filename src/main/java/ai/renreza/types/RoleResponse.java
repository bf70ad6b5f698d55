/*
 * Carries one role as read from or written to JSON, with nine optional fields and a map for any
 * keys not otherwise named. Jackson builds instances through the Builder: each known key goes to
 * its Optional setter and every other key to the any-setter map, and build() then copies that map
 * into the new instance. On writing, NON_ABSENT drops every empty Optional, so a field that was
 * never set leaves no key, while the any-getter puts the extra keys back. Equality and hashing use
 * the nine fields only, not the extra keys.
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
 * A role of an app context as stored.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RoleResponse.Builder.class)
public final class RoleResponse {
    private final Optional<String> roleId;

    private final Optional<String> name;

    private final Optional<String> description;

    /**
     * Empty when the key is absent; an empty list is still present and is written as [].
     */
    private final Optional<List<ScopeClause>> scopes;

    private final Optional<String> id;

    /**
     * A boxed Long inside the Optional, so a missing version stays distinct from 0.
     */
    private final Optional<Long> version;

    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    /**
     * Empty, true and false are three separate states, and only the empty one is left out of the
     * JSON.
     */
    private final Optional<Boolean> created;

    /**
     * Holds keys outside the nine named ones; it takes no part in equals or hashCode, so two roles
     * that differ only here compare equal.
     */
    private final Map<String, Object> additionalProperties;

    private RoleResponse(
            Optional<String> roleId,
            Optional<String> name,
            Optional<String> description,
            Optional<List<ScopeClause>> scopes,
            Optional<String> id,
            Optional<Long> version,
            Optional<String> createdAt,
            Optional<String> lastModified,
            Optional<Boolean> created,
            Map<String, Object> additionalProperties) {
        this.roleId = roleId;
        this.name = name;
        this.description = description;
        this.scopes = scopes;
        this.id = id;
        this.version = version;
        this.createdAt = createdAt;
        this.lastModified = lastModified;
        this.created = created;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("roleId")
    public Optional<String> getRoleId() {
        return roleId;
    }

    @JsonProperty("name")
    public Optional<String> getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("scopes")
    public Optional<List<ScopeClause>> getScopes() {
        return scopes;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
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

    @JsonProperty("created")
    public Optional<Boolean> getCreated() {
        return created;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RoleResponse && equalTo((RoleResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine fields pairwise; two empty Optionals are equal, so roles that both lack a
     * field match on it.
     */
    private boolean equalTo(RoleResponse other) {
        return roleId.equals(other.roleId)
                && name.equals(other.name)
                && description.equals(other.description)
                && scopes.equals(other.scopes)
                && id.equals(other.id)
                && version.equals(other.version)
                && createdAt.equals(other.createdAt)
                && lastModified.equals(other.lastModified)
                && created.equals(other.created);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same nine fields that equalTo checks, so equal roles get equal hashes.
        return Objects.hash(this.roleId, this.name, this.description, this.scopes, this.id, this.version, this.createdAt, this.lastModified, this.created);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown does not drop unknown keys here, because the any-setter field below collects
     * them first.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Each field starts empty, so any setter left uncalled yields an absent field in the built
         * role.
         */
        private Optional<String> roleId = Optional.empty();

        private Optional<String> name = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<List<ScopeClause>> scopes = Optional.empty();

        private Optional<String> id = Optional.empty();

        private Optional<Long> version = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        private Optional<Boolean> created = Optional.empty();

        /**
         * Receives every JSON key that matches none of the setters, plus entries added through
         * additionalProperty and additionalProperties.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the nine named fields through their Optional setters; the source's extra keys are
         * not copied, and this builder's own extra keys are kept.
         */
        public Builder from(RoleResponse other) {
            roleId(other.getRoleId());
            name(other.getName());
            description(other.getDescription());
            scopes(other.getScopes());
            id(other.getId());
            version(other.getVersion());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            created(other.getCreated());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null for roleId leave the field as it was, empty unless set
         * earlier, instead of storing a null Optional.
         */
        @JsonSetter(value = "roleId", nulls = Nulls.SKIP)
        public Builder roleId(Optional<String> roleId) {
            this.roleId = roleId;
            return this;
        }

        /**
         * For direct use: a null argument becomes Optional.empty(), the same as never calling the
         * setter.
         */
        public Builder roleId(String roleId) {
            this.roleId = Optional.ofNullable(roleId);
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
         * Same pattern as roleId: the Optional overload serves Jackson, and the list overload
         * wraps its argument, so scopes(null) clears the field.
         */
        @JsonSetter(value = "scopes", nulls = Nulls.SKIP)
        public Builder scopes(Optional<List<ScopeClause>> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder scopes(List<ScopeClause> scopes) {
            this.scopes = Optional.ofNullable(scopes);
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

        /**
         * A JSON number binds to Long here; a JSON null is skipped like the other keys, so version
         * stays empty rather than becoming 0.
         */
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

        /**
         * A JSON false is stored as Optional.of(false) and written back; only a null or a missing
         * key leaves created empty.
         */
        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        public Builder created(Boolean created) {
            this.created = Optional.ofNullable(created);
            return this;
        }

        /**
         * Passes the Optionals as they are, since an Optional cannot change, but copies the
         * extra-key map so the role keeps it apart from this builder.
         */
        public RoleResponse build() {
            return new RoleResponse(roleId, name, description, scopes, id, version, createdAt, lastModified, created, new HashMap<>(additionalProperties));
        }

        /**
         * A later put with the same key replaces the earlier value, whether it came from JSON or
         * from code.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
