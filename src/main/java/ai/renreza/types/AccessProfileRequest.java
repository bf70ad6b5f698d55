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

import org.jetbrains.annotations.NotNull;

/**
 * Request body for an access profile; principalId is required and every other field may be absent.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AccessProfileRequest.Builder.class)
public final class AccessProfileRequest {
    private final String principalId;

    private final Optional<List<ScopeClause>> scopes;

    private final Optional<List<String>> roleIds;

    private final Optional<String> roleId;

    /**
     * Per-profile identity values merged into the assumed JWT/API key. Resolution precedence: profile auto-canonical clauses (layer 3) > identityOverrides (layer 2) > v2 api_keys.identity (layer 1). Profile cannot override system-asserted fields (tenantId, projectId, consumerId, keyId, kid) — those are bound to the calling api_key, not the profile.
     */
    private final Optional<Map<String, Object>> identityOverrides;

    /**
     * Tightening knobs for the use-key assume-flow.
     */
    private final Optional<Map<String, Object>> assumable;

    private final Optional<AccessProfileRequestStatus> status;

    /**
     * Extra JSON fields kept so they round-trip on serialization; not part of equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private AccessProfileRequest(
            String principalId,
            Optional<List<ScopeClause>> scopes,
            Optional<List<String>> roleIds,
            Optional<String> roleId,
            Optional<Map<String, Object>> identityOverrides,
            Optional<Map<String, Object>> assumable,
            Optional<AccessProfileRequestStatus> status,
            Map<String, Object> additionalProperties) {
        this.principalId = principalId;
        this.scopes = scopes;
        this.roleIds = roleIds;
        this.roleId = roleId;
        this.identityOverrides = identityOverrides;
        this.assumable = assumable;
        this.status = status;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Stable external subject identifier UNIQUE per tenant.
     */
    @JsonProperty("principalId")
    public String getPrincipalId() {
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

    /**
     * @return Per-profile identity values merged into the assumed JWT/API key. Resolution precedence: profile auto-canonical clauses (layer 3) > identityOverrides (layer 2) > v2 api_keys.identity (layer 1). Profile cannot override system-asserted fields (tenantId, projectId, consumerId, keyId, kid) — those are bound to the calling api_key, not the profile.
     */
    @JsonProperty("identityOverrides")
    public Optional<Map<String, Object>> getIdentityOverrides() {
        return identityOverrides;
    }

    /**
     * @return Tightening knobs for the use-key assume-flow.
     */
    @JsonProperty("assumable")
    public Optional<Map<String, Object>> getAssumable() {
        return assumable;
    }

    @JsonProperty("status")
    public Optional<AccessProfileRequestStatus> getStatus() {
        return status;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AccessProfileRequest && equalTo((AccessProfileRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(AccessProfileRequest other) {
        // principalId.equals assumes a non-null id; a builder built without principalId leaves it
        // null, and this call then throws.
        return principalId.equals(other.principalId)
                && scopes.equals(other.scopes)
                && roleIds.equals(other.roleIds)
                && roleId.equals(other.roleId)
                && identityOverrides.equals(other.identityOverrides)
                && assumable.equals(other.assumable)
                && status.equals(other.status);
    }

    @java.lang.Override
    public int hashCode() {
        // Covers the same fields as equalTo, leaving additionalProperties out so hashing stays
        // consistent with equality.
        return Objects.hash(this.principalId, this.scopes, this.roleIds, this.roleId, this.identityOverrides, this.assumable, this.status);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Staged builder: principalId must be given before build and the optional setters become
     * reachable.
     */
    public static PrincipalIdStage builder() {
        return new Builder();
    }

    public interface PrincipalIdStage {
        /**
         * @return Stable external subject identifier UNIQUE per tenant.
         */
        _FinalStage principalId(@NotNull String principalId);

        /**
         * Copies every typed field from another request; additional properties are not copied.
         */
        Builder from(AccessProfileRequest other);
    }

    public interface _FinalStage {
        AccessProfileRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage scopes(Optional<List<ScopeClause>> scopes);

        _FinalStage scopes(List<ScopeClause> scopes);

        _FinalStage roleIds(Optional<List<String>> roleIds);

        _FinalStage roleIds(List<String> roleIds);

        _FinalStage roleId(Optional<String> roleId);

        _FinalStage roleId(String roleId);

        /**
         * <p>Per-profile identity values merged into the assumed JWT/API key. Resolution precedence: profile auto-canonical clauses (layer 3) &gt; identityOverrides (layer 2) &gt; v2 api_keys.identity (layer 1). Profile cannot override system-asserted fields (tenantId, projectId, consumerId, keyId, kid) — those are bound to the calling api_key, not the profile.</p>
         */
        _FinalStage identityOverrides(Optional<Map<String, Object>> identityOverrides);

        /**
         * <p>Per-profile identity values merged into the assumed JWT/API key. Resolution precedence: profile auto-canonical clauses (layer 3) &gt; identityOverrides (layer 2) &gt; v2 api_keys.identity (layer 1). Profile cannot override system-asserted fields (tenantId, projectId, consumerId, keyId, kid) — those are bound to the calling api_key, not the profile.</p>
         */
        _FinalStage identityOverrides(Map<String, Object> identityOverrides);

        /**
         * <p>Tightening knobs for the use-key assume-flow.</p>
         */
        _FinalStage assumable(Optional<Map<String, Object>> assumable);

        /**
         * <p>Tightening knobs for the use-key assume-flow.</p>
         */
        _FinalStage assumable(Map<String, Object> assumable);

        _FinalStage status(Optional<AccessProfileRequestStatus> status);

        _FinalStage status(AccessProfileRequestStatus status);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements PrincipalIdStage, _FinalStage {
        /**
         * Stays null until principalId is called; build itself does not check it.
         */
        private String principalId;

        private Optional<AccessProfileRequestStatus> status = Optional.empty();

        private Optional<Map<String, Object>> assumable = Optional.empty();

        private Optional<Map<String, Object>> identityOverrides = Optional.empty();

        private Optional<String> roleId = Optional.empty();

        private Optional<List<String>> roleIds = Optional.empty();

        private Optional<List<ScopeClause>> scopes = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @java.lang.Override
        public Builder from(AccessProfileRequest other) {
            // The source's principalId is non-null only if it was set when that request was built,
            // or requireNonNull throws here.
            principalId(other.getPrincipalId());
            scopes(other.getScopes());
            roleIds(other.getRoleIds());
            roleId(other.getRoleId());
            identityOverrides(other.getIdentityOverrides());
            assumable(other.getAssumable());
            status(other.getStatus());
            return this;
        }

        /**
         * <p>Stable external subject identifier UNIQUE per tenant.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("principalId")
        public _FinalStage principalId(@NotNull String principalId) {
            // Rejects null right away so a missing id fails at the setter instead of later.
            this.principalId = Objects.requireNonNull(principalId, "principalId must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage status(AccessProfileRequestStatus status) {
            // A null argument clears the field to empty rather than storing null.
            this.status = Optional.ofNullable(status);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public _FinalStage status(Optional<AccessProfileRequestStatus> status) {
            this.status = status;
            return this;
        }

        /**
         * <p>Tightening knobs for the use-key assume-flow.</p>
         */
        @java.lang.Override
        public _FinalStage assumable(Map<String, Object> assumable) {
            // Wrapping with ofNullable keeps the field non-null, which equalTo relies on.
            this.assumable = Optional.ofNullable(assumable);
            return this;
        }

        /**
         * <p>Tightening knobs for the use-key assume-flow.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "assumable", nulls = Nulls.SKIP)
        public _FinalStage assumable(Optional<Map<String, Object>> assumable) {
            this.assumable = assumable;
            return this;
        }

        /**
         * <p>Per-profile identity values merged into the assumed JWT/API key. Resolution precedence: profile auto-canonical clauses (layer 3) &gt; identityOverrides (layer 2) &gt; v2 api_keys.identity (layer 1). Profile cannot override system-asserted fields (tenantId, projectId, consumerId, keyId, kid) — those are bound to the calling api_key, not the profile.</p>
         */
        @java.lang.Override
        public _FinalStage identityOverrides(Map<String, Object> identityOverrides) {
            this.identityOverrides = Optional.ofNullable(identityOverrides);
            return this;
        }

        /**
         * <p>Per-profile identity values merged into the assumed JWT/API key. Resolution precedence: profile auto-canonical clauses (layer 3) &gt; identityOverrides (layer 2) &gt; v2 api_keys.identity (layer 1). Profile cannot override system-asserted fields (tenantId, projectId, consumerId, keyId, kid) — those are bound to the calling api_key, not the profile.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "identityOverrides", nulls = Nulls.SKIP)
        public _FinalStage identityOverrides(Optional<Map<String, Object>> identityOverrides) {
            this.identityOverrides = identityOverrides;
            return this;
        }

        @java.lang.Override
        public _FinalStage roleId(String roleId) {
            this.roleId = Optional.ofNullable(roleId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "roleId", nulls = Nulls.SKIP)
        public _FinalStage roleId(Optional<String> roleId) {
            this.roleId = roleId;
            return this;
        }

        @java.lang.Override
        public _FinalStage roleIds(List<String> roleIds) {
            this.roleIds = Optional.ofNullable(roleIds);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "roleIds", nulls = Nulls.SKIP)
        public _FinalStage roleIds(Optional<List<String>> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        @java.lang.Override
        public _FinalStage scopes(List<ScopeClause> scopes) {
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "scopes", nulls = Nulls.SKIP)
        public _FinalStage scopes(Optional<List<ScopeClause>> scopes) {
            this.scopes = scopes;
            return this;
        }

        @java.lang.Override
        public AccessProfileRequest build() {
            // The built object gets a copy of the additionalProperties map, so later builder
            // calls do not change it.
            return new AccessProfileRequest(
                    principalId, scopes, roleIds, roleId, identityOverrides, assumable, status, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Adds to the existing entries; keys already present are overwritten, none are
            // cleared.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
