/*
 * Holds a role request with a required role id and name, an optional description and a list of
 * scope clauses, and maps it to and from JSON through Jackson. Java callers build it in a fixed
 * order: builder() returns the role-id stage, roleId() leads to the name stage, and name() opens
 * the final stage for the optional parts and build(). Jackson instead fills Builder through its
 * annotated setters. Keys that match no setter are collected in additionalProperties and written
 * back out beside the named properties.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT leaves out nulls and empty Optionals, but an empty list is still written, so a
 * request without scopes serializes with "scopes":[] while an unset description is omitted.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = RoleRequest.Builder.class
)
public final class RoleRequest {
    private final String roleId;

    private final String name;

    private final Optional<String> description;

    private final List<ScopeClause> scopes;

    private final Map<String, Object> additionalProperties;

    private RoleRequest(
            String roleId,
            String name,
            Optional<String> description,
            List<ScopeClause> scopes,
            Map<String, Object> additionalProperties) {
        this.roleId = roleId;
        this.name = name;
        this.description = description;
        this.scopes = scopes;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("roleId")
    public String getRoleId() {
        return roleId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("scopes")
    public List<ScopeClause> getScopes() {
        return scopes;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RoleRequest && equalTo((RoleRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only the four named fields, so two requests that differ only in
     * additionalProperties, such as one extra key "x":1, are equal; hashCode hashes the same four
     * fields.
     */
    private boolean equalTo(RoleRequest other) {
        return roleId.equals(other.roleId)
                && name.equals(other.name)
                && description.equals(other.description)
                && scopes.equals(other.scopes);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.roleId, this.name, this.description, this.scopes);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The return type exposes only roleId() and from(), so the compiler requires roleId and then
     * name before any optional setter or build() can be reached.
     */
    public static RoleIdStage builder() {
        return new Builder();
    }

    public interface RoleIdStage {
        NameStage roleId(@NotNull String roleId);

        Builder from(RoleRequest other);
    }

    public interface NameStage {
        _FinalStage name(@NotNull String name);
    }

    public interface _FinalStage {
        RoleRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage description(Optional<String> description);

        _FinalStage description(String description);

        _FinalStage scopes(List<ScopeClause> scopes);

        _FinalStage addScopes(ScopeClause scopes);

        _FinalStage addAllScopes(List<ScopeClause> scopes);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements RoleIdStage, NameStage, _FinalStage {
        private String roleId;

        private String name;

        /**
         * build() hands copies of this list and the additionalProperties map to the request, so
         * calls on the builder after build() do not show up in that request.
         */
        private List<ScopeClause> scopes = new ArrayList<>();

        private Optional<String> description = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(RoleRequest other) {
            // Going through the setters keeps the null checks on roleId and name. scopes() copies
            // the other request's list into this builder's own list, and additionalProperties are
            // not carried over.
            roleId(other.getRoleId());
            name(other.getName());
            description(other.getDescription());
            scopes(other.getScopes());
            return this;
        }

        @java.lang.Override
        @JsonSetter("roleId")
        public NameStage roleId(@NotNull String roleId) {
            this.roleId = Objects.requireNonNull(roleId, "roleId must not be null");
            return this;
        }

        /**
         * <p>Display name for the role.</p>
         */
        @java.lang.Override
        @JsonSetter("name")
        public _FinalStage name(@NotNull String name) {
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage addAllScopes(List<ScopeClause> scopes) {
            // A null list is ignored, and elements are appended after any already present: [a]
            // followed by addAllScopes([b, c]) gives [a, b, c].
            if (scopes != null) {
                this.scopes.addAll(scopes);
            }
            return this;
        }

        @java.lang.Override
        public _FinalStage addScopes(ScopeClause scopes) {
            this.scopes.add(scopes);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "scopes",
                nulls = Nulls.SKIP
        )
        public _FinalStage scopes(List<ScopeClause> scopes) {
            // Clearing first makes this a replacement, so scopes([a]) after addScopes(b) leaves
            // [a] and a Java null empties the list. Nulls.SKIP means a JSON "scopes": null never
            // reaches this method.
            this.scopes.clear();
            if (scopes != null) {
                this.scopes.addAll(scopes);
            }
            return this;
        }

        @java.lang.Override
        public _FinalStage description(String description) {
            // A null string becomes Optional.empty(), so the key is dropped on output.
            this.description = Optional.ofNullable(description);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "description",
                nulls = Nulls.SKIP
        )
        public _FinalStage description(Optional<String> description) {
            this.description = description;
            return this;
        }

        @java.lang.Override
        public RoleRequest build() {
            return new RoleRequest(roleId, name, description, new ArrayList<>(scopes), new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing entries instead of replacing them, and the argument's value
            // wins on a shared key.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
