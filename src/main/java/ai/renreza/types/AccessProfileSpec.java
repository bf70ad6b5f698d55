/*
 * Carries the role and scope clauses for an access profile as an immutable value with two optional
 * fields, created through the nested Builder by callers or by Jackson. The JSON keys roleId and
 * scopes go to the annotated Builder setters. Any other key is gathered into additionalProperties
 * and written back through the @JsonAnyGetter. build() passes everything to the private
 * constructor, and equality and hashing consider roleId and scopes only.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = AccessProfileSpec.Builder.class
)
public final class AccessProfileSpec {
    private final Optional<String> roleId;

    private final Optional<List<ScopeClause>> scopes;

    private final Map<String, Object> additionalProperties;

    /**
     * Stores the Optionals and the list as received; only the extras map arrives as a fresh copy
     * made by build().
     */
    private AccessProfileSpec(Optional<String> roleId, Optional<List<ScopeClause>> scopes,
            Map<String, Object> additionalProperties) {
        this.roleId = roleId;
        this.scopes = scopes;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("roleId")
    public Optional<String> getRoleId() {
        return roleId;
    }

    @JsonProperty("scopes")
    public Optional<List<ScopeClause>> getScopes() {
        return scopes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AccessProfileSpec && equalTo((AccessProfileSpec) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(AccessProfileSpec other) {
        // Extras are ignored, so specs with the same roleId and scopes but different
        // additionalProperties are equal. List equality depends on order, so scopes [a, b] and [b,
        // a] are unequal.
        return roleId.equals(other.roleId) && scopes.equals(other.scopes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.roleId, this.scopes);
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
        private Optional<String> roleId = Optional.empty();

        private Optional<List<ScopeClause>> scopes = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies roleId and scopes only; the source's additionalProperties are not carried over.
         */
        public Builder from(AccessProfileSpec other) {
            roleId(other.getRoleId());
            scopes(other.getScopes());
            return this;
        }

        /**
         * With Nulls.SKIP, "roleId": null in the JSON leaves roleId at Optional.empty() instead of
         * calling this setter; the scopes setter behaves the same way.
         */
        @JsonSetter(
                value = "roleId",
                nulls = Nulls.SKIP
        )
        public Builder roleId(Optional<String> roleId) {
            this.roleId = roleId;
            return this;
        }

        /**
         * Optional.ofNullable turns a null argument into Optional.empty(), the same state as never
         * setting the field.
         */
        public Builder roleId(String roleId) {
            this.roleId = Optional.ofNullable(roleId);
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

        public Builder scopes(List<ScopeClause> scopes) {
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        /**
         * The map is handed over as a copy, so the builder and the spec do not share it.
         */
        public AccessProfileSpec build() {
            return new AccessProfileSpec(roleId, scopes, new HashMap<String, Object>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Adds to the extras already collected rather than replacing them; for a duplicate key,
         * the argument's value wins.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
