/*
 * Holds one access-profile record as an immutable value that Jackson reads through the nested
 * Builder and writes through the annotated getters. On input, each JSON key goes to the matching
 * @JsonSetter on Builder, and keys with no setter are gathered into the builder's
 * additionalProperties through @JsonAnySetter; build() then produces the instance. On output,
 * @JsonAnyGetter writes those extras back as top-level keys beside the named ones. All thirteen
 * named fields are optional, so build() needs no particular call order. Equality and hashing look
 * at the named fields only.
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
 * NON_ABSENT makes Jackson leave out null values and empty Optionals when writing JSON, so a field
 * never set on the builder produces no key at all rather than a JSON null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = AccessProfileResponse.Builder.class
)
public final class AccessProfileResponse {
    private final Optional<Boolean> created;

    private final Optional<String> id;

    private final Optional<String> contextId;

    private final Optional<String> principalId;

    private final Optional<List<ScopeClause>> scopes;

    private final Optional<List<String>> roleIds;

    private final Optional<String> roleId;

    private final Optional<Map<String, Object>> identityOverrides;

    private final Optional<Map<String, Object>> assumable;

    private final Optional<String> status;

    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    private final Optional<String> email;

    /**
     * Holds keys outside the thirteen named properties so they survive a read-then-write round
     * trip; they play no part in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Fields are stored exactly as passed in. The builder hands over its own Optionals and lists
     * without copying them, and a copy of its extra-property map.
     */
    private AccessProfileResponse(Optional<Boolean> created, Optional<String> id, Optional<String> contextId, Optional<String> principalId, Optional<List<ScopeClause>> scopes, Optional<List<String>> roleIds, Optional<String> roleId, Optional<Map<String, Object>> identityOverrides, Optional<Map<String, Object>> assumable, Optional<String> status, Optional<String> createdAt, Optional<String> lastModified, Optional<String> email, Map<String, Object> additionalProperties) {
        this.created = created;
        this.id = id;
        this.contextId = contextId;
        this.principalId = principalId;
        this.scopes = scopes;
        this.roleIds = roleIds;
        this.roleId = roleId;
        this.identityOverrides = identityOverrides;
        this.assumable = assumable;
        this.status = status;
        this.createdAt = createdAt;
        this.lastModified = lastModified;
        this.email = email;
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

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("principalId")
    public Optional<String> getPrincipalId() {
        return principalId;
    }

    @JsonProperty("scopes")
    public Optional<List<ScopeClause>> getScopes() {
        return scopes;
    }

    @JsonProperty("roleIds")
    public Optional<List<String>> getRoleIds() {
        return roleIds;
    }

    @JsonProperty("roleId")
    public Optional<String> getRoleId() {
        return roleId;
    }

    @JsonProperty("identityOverrides")
    public Optional<Map<String, Object>> getIdentityOverrides() {
        return identityOverrides;
    }

    @JsonProperty("assumable")
    public Optional<Map<String, Object>> getAssumable() {
        return assumable;
    }

    @JsonProperty("status")
    public Optional<String> getStatus() {
        return status;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("lastModified")
    public Optional<String> getLastModified() {
        return lastModified;
    }

    @JsonProperty("email")
    public Optional<String> getEmail() {
        return email;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check is false for null, so equals(null) returns false without reaching
        // equalTo.
        return other instanceof AccessProfileResponse && equalTo((AccessProfileResponse) other);
    }

    /**
     * Returns the stored map itself, not a copy, so entries put into it later appear the next time
     * the object is serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Each field is compared with Optional.equals, which compares the contained values; an empty
     * Optional equals only another empty one. Two instances that differ only in extras are equal,
     * e.g. one built with additionalProperty("x", 1) and one built without it.
     */
    private boolean equalTo(AccessProfileResponse other) {
        return created.equals(other.created) && id.equals(other.id) && contextId.equals(other.contextId) && principalId.equals(other.principalId) && scopes.equals(other.scopes) && roleIds.equals(other.roleIds) && roleId.equals(other.roleId) && identityOverrides.equals(other.identityOverrides) && assumable.equals(other.assumable) && status.equals(other.status) && createdAt.equals(other.createdAt) && lastModified.equals(other.lastModified) && email.equals(other.email);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equalTo compares, so equal instances get equal hash
        // codes; additionalProperties is left out of both methods alike.
        return Objects.hash(this.created, this.id, this.contextId, this.principalId, this.scopes, this.roleIds, this.roleId, this.identityOverrides, this.assumable, this.status, this.createdAt, this.lastModified, this.email);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Each field starts as Optional.empty(), so a key missing from the JSON, or a setter never
         * called, leaves the field empty rather than null.
         */
        private Optional<Boolean> created = Optional.empty();

        private Optional<String> id = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> principalId = Optional.empty();

        private Optional<List<ScopeClause>> scopes = Optional.empty();

        private Optional<List<String>> roleIds = Optional.empty();

        private Optional<String> roleId = Optional.empty();

        private Optional<Map<String, Object>> identityOverrides = Optional.empty();

        private Optional<Map<String, Object>> assumable = Optional.empty();

        private Optional<String> status = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        private Optional<String> email = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Overwrites all thirteen named fields with other's values, including empty ones, so any
         * setter called earlier on this builder is discarded. other's additionalProperties are not
         * copied; they have to be added separately with
         * additionalProperties(other.getAdditionalProperties()).
         */
        public Builder from(AccessProfileResponse other) {
            created(other.getCreated());
            id(other.getId());
            contextId(other.getContextId());
            principalId(other.getPrincipalId());
            scopes(other.getScopes());
            roleIds(other.getRoleIds());
            roleId(other.getRoleId());
            identityOverrides(other.getIdentityOverrides());
            assumable(other.getAssumable());
            status(other.getStatus());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            email(other.getEmail());
            return this;
        }

        /**
         * With Nulls.SKIP, an explicit JSON null for "created" never calls this setter, so the
         * field keeps its current value, which is Optional.empty() on a fresh builder. Each
         * Optional overload below stores the given Optional as is and carries the same annotation
         * for its own key.
         */
        @JsonSetter(
                value = "created",
                nulls = Nulls.SKIP
        )
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        /**
         * The plain-value overloads wrap with Optional.ofNullable, so a null argument clears the
         * field to Optional.empty(). A literal null needs a cast, e.g. created((Boolean) null),
         * because a bare null matches both overloads.
         */
        public Builder created(Boolean created) {
            this.created = Optional.ofNullable(created);
            return this;
        }

        @JsonSetter(
                value = "id",
                nulls = Nulls.SKIP
        )
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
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
                value = "principalId",
                nulls = Nulls.SKIP
        )
        public Builder principalId(Optional<String> principalId) {
            this.principalId = principalId;
            return this;
        }

        public Builder principalId(String principalId) {
            this.principalId = Optional.ofNullable(principalId);
            return this;
        }

        @JsonSetter(
                value = "scopes",
                nulls = Nulls.SKIP
        )
        public Builder scopes(Optional<List<ScopeClause>> scopes) {
            this.scopes = scopes;
            return this;
        }

        /**
         * The caller's list is wrapped, not copied, so later changes to that list show through the
         * builder and any instance built from it.
         */
        public Builder scopes(List<ScopeClause> scopes) {
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        @JsonSetter(
                value = "roleIds",
                nulls = Nulls.SKIP
        )
        public Builder roleIds(Optional<List<String>> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        public Builder roleIds(List<String> roleIds) {
            this.roleIds = Optional.ofNullable(roleIds);
            return this;
        }

        @JsonSetter(
                value = "roleId",
                nulls = Nulls.SKIP
        )
        public Builder roleId(Optional<String> roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder roleId(String roleId) {
            this.roleId = Optional.ofNullable(roleId);
            return this;
        }

        @JsonSetter(
                value = "identityOverrides",
                nulls = Nulls.SKIP
        )
        public Builder identityOverrides(Optional<Map<String, Object>> identityOverrides) {
            this.identityOverrides = identityOverrides;
            return this;
        }

        /**
         * The caller's map is held by reference inside the Optional, in the same way as the list
         * setters.
         */
        public Builder identityOverrides(Map<String, Object> identityOverrides) {
            this.identityOverrides = Optional.ofNullable(identityOverrides);
            return this;
        }

        @JsonSetter(
                value = "assumable",
                nulls = Nulls.SKIP
        )
        public Builder assumable(Optional<Map<String, Object>> assumable) {
            this.assumable = assumable;
            return this;
        }

        public Builder assumable(Map<String, Object> assumable) {
            this.assumable = Optional.ofNullable(assumable);
            return this;
        }

        @JsonSetter(
                value = "status",
                nulls = Nulls.SKIP
        )
        public Builder status(Optional<String> status) {
            this.status = status;
            return this;
        }

        public Builder status(String status) {
            this.status = Optional.ofNullable(status);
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
                value = "lastModified",
                nulls = Nulls.SKIP
        )
        public Builder lastModified(Optional<String> lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder lastModified(String lastModified) {
            this.lastModified = Optional.ofNullable(lastModified);
            return this;
        }

        @JsonSetter(
                value = "email",
                nulls = Nulls.SKIP
        )
        public Builder email(Optional<String> email) {
            this.email = email;
            return this;
        }

        public Builder email(String email) {
            this.email = Optional.ofNullable(email);
            return this;
        }

        /**
         * The built object gets its own copy of this builder's additionalProperties map. Adding
         * properties after build() does not change the built instance.
         */
        public AccessProfileResponse build() {
            // Nothing is validated, so a builder with nothing set yields an instance whose
            // thirteen fields are all empty.
            return new AccessProfileResponse(created, id, contextId, principalId, scopes, roleIds, roleId, identityOverrides, assumable, status, createdAt, lastModified, email, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * A repeated key replaces the earlier value; the HashMap accepts null keys and values.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the extras already collected instead of replacing them; for a key present in
         * both maps, the argument's value wins.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
