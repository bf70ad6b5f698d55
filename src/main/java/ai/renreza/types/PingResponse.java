/*
 * Represents a ping reply with five required identity fields and four optional ones, and converts
 * it to and from JSON through Jackson. Code builds instances through a staged builder. builder()
 * returns a chain of interfaces that forces status, tenantId, environment, principalType and
 * principalKeyId to be set in that order. Only then do the optional setters and build() become
 * reachable. Jackson drives the same Builder class directly by JSON key, outside that ordering.
 * Unknown keys are kept in an extra map that serialization writes back but equals and hashCode
 * ignore.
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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops empty optional properties from output. The required fields are plain references
 * and are written whenever they are non-null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = PingResponse.Builder.class
)
public final class PingResponse {
    /**
     * The staged setters reject null for the five required fields. An instance built through the
     * builder() chain therefore always has them set.
     */
    private final String status;

    private final String tenantId;

    private final PingResponseEnvironment environment;

    private final PingResponsePrincipalType principalType;

    private final String principalKeyId;

    /**
     * An optional field is empty when its key was absent, when it was null in the JSON, or when
     * null was passed to its plain overload.
     */
    private final Optional<String> principalLabel;

    private final Optional<List<String>> allowedActions;

    private final Optional<DataScope> dataScope;

    private final Optional<Long> tokenExpiresAt;

    private final Map<String, Object> additionalProperties;

    private PingResponse(
            String status,
            String tenantId,
            PingResponseEnvironment environment,
            PingResponsePrincipalType principalType,
            String principalKeyId,
            Optional<String> principalLabel,
            Optional<List<String>> allowedActions,
            Optional<DataScope> dataScope,
            Optional<Long> tokenExpiresAt,
            Map<String, Object> additionalProperties) {
        this.status = status;
        this.tenantId = tenantId;
        this.environment = environment;
        this.principalType = principalType;
        this.principalKeyId = principalKeyId;
        this.principalLabel = principalLabel;
        this.allowedActions = allowedActions;
        this.dataScope = dataScope;
        this.tokenExpiresAt = tokenExpiresAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("tenantId")
    public String getTenantId() {
        return tenantId;
    }

    @JsonProperty("environment")
    public PingResponseEnvironment getEnvironment() {
        return environment;
    }

    @JsonProperty("principalType")
    public PingResponsePrincipalType getPrincipalType() {
        return principalType;
    }

    @JsonProperty("principalKeyId")
    public String getPrincipalKeyId() {
        return principalKeyId;
    }

    @JsonProperty("principalLabel")
    public Optional<String> getPrincipalLabel() {
        return principalLabel;
    }

    @JsonProperty("allowedActions")
    public Optional<List<String>> getAllowedActions() {
        return allowedActions;
    }

    @JsonProperty("dataScope")
    public Optional<DataScope> getDataScope() {
        return dataScope;
    }

    @JsonProperty("tokenExpiresAt")
    public Optional<Long> getTokenExpiresAt() {
        return tokenExpiresAt;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PingResponse && equalTo((PingResponse) other);
    }

    /**
     * Entries are written as top-level JSON properties beside the typed ones.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the nine typed fields with equals. environment compares by its raw string, so two
     * unknown environments with the same text are equal. additionalProperties is not compared.
     */
    private boolean equalTo(PingResponse other) {
        return status.equals(other.status)
                && tenantId.equals(other.tenantId)
                && environment.equals(other.environment)
                && principalType.equals(other.principalType)
                && principalKeyId.equals(other.principalKeyId)
                && principalLabel.equals(other.principalLabel)
                && allowedActions.equals(other.allowedActions)
                && dataScope.equals(other.dataScope)
                && tokenExpiresAt.equals(other.tokenExpiresAt);
    }

    /**
     * Hashes the same nine fields that equalTo compares, which keeps hashCode consistent with
     * equals.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.status,
                this.tenantId,
                this.environment,
                this.principalType,
                this.principalKeyId,
                this.principalLabel,
                this.allowedActions,
                this.dataScope,
                this.tokenExpiresAt);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as its first stage, so the compiler allows only status(...) or
     * from(...) next. The same Builder object comes back at every stage, each time under a
     * narrower interface.
     */
    public static StatusStage builder() {
        return new Builder();
    }

    /**
     * Each required setter returns the next stage and the chain ends in _FinalStage. Skipping a
     * required field, such as calling build() right after tenantId(...), is a compile error.
     */
    public interface StatusStage {
        TenantIdStage status(@NotNull String status);

        Builder from(PingResponse other);
    }

    public interface TenantIdStage {
        EnvironmentStage tenantId(@NotNull String tenantId);
    }

    public interface EnvironmentStage {
        PrincipalTypeStage environment(@NotNull PingResponseEnvironment environment);
    }

    public interface PrincipalTypeStage {
        PrincipalKeyIdStage principalType(@NotNull PingResponsePrincipalType principalType);
    }

    public interface PrincipalKeyIdStage {
        _FinalStage principalKeyId(@NotNull String principalKeyId);
    }

    /**
     * The final stage exposes build, the extra-property methods and both overloads of each
     * optional field. These can be called in any order and more than once.
     */
    public interface _FinalStage {
        PingResponse build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage principalLabel(Optional<String> principalLabel);

        _FinalStage principalLabel(String principalLabel);

        _FinalStage allowedActions(Optional<List<String>> allowedActions);

        _FinalStage allowedActions(List<String> allowedActions);

        _FinalStage dataScope(Optional<DataScope> dataScope);

        _FinalStage dataScope(DataScope dataScope);

        _FinalStage tokenExpiresAt(Optional<Long> tokenExpiresAt);

        _FinalStage tokenExpiresAt(Long tokenExpiresAt);
    }

    /**
     * Unmatched JSON keys go to the any-setter field, not into an error. Jackson calls the setters
     * by key and ignores the stage return types, so key order in the JSON does not matter.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements StatusStage, TenantIdStage, EnvironmentStage, PrincipalTypeStage, PrincipalKeyIdStage, _FinalStage {
        private String status;

        private String tenantId;

        private PingResponseEnvironment environment;

        private PingResponsePrincipalType principalType;

        private String principalKeyId;

        private Optional<Long> tokenExpiresAt = Optional.empty();

        private Optional<DataScope> dataScope = Optional.empty();

        private Optional<List<String>> allowedActions = Optional.empty();

        private Optional<String> principalLabel = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Returns the concrete Builder, so every setter stays reachable afterwards. The five
         * required values pass through the null-checking setters, so copying an instance whose
         * required field is null throws. Extras are not copied. A required setter returns a
         * narrower stage, so to override one and then build, keep the Builder reference, as in
         * Builder b = builder().from(old); b.tenantId("t"); b.build().
         */
        @java.lang.Override
        public Builder from(PingResponse other) {
            status(other.getStatus());
            tenantId(other.getTenantId());
            environment(other.getEnvironment());
            principalType(other.getPrincipalType());
            principalKeyId(other.getPrincipalKeyId());
            principalLabel(other.getPrincipalLabel());
            allowedActions(other.getAllowedActions());
            dataScope(other.getDataScope());
            tokenExpiresAt(other.getTokenExpiresAt());
            return this;
        }

        /**
         * requireNonNull throws NullPointerException with the given message. This JsonSetter has
         * no Nulls.SKIP, so a JSON null here reaches the check and deserialization fails instead
         * of leaving the field unset.
         */
        @java.lang.Override
        @JsonSetter("status")
        public TenantIdStage status(@NotNull String status) {
            this.status = Objects.requireNonNull(status, "status must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("tenantId")
        public EnvironmentStage tenantId(@NotNull String tenantId) {
            this.tenantId = Objects.requireNonNull(tenantId, "tenantId must not be null");
            return this;
        }

        /**
         * From JSON this value comes through PingResponseEnvironment.valueOf. An unrecognized
         * string still yields a non-null UNKNOWN instance and passes the check.
         */
        @java.lang.Override
        @JsonSetter("environment")
        public PrincipalTypeStage environment(@NotNull PingResponseEnvironment environment) {
            this.environment = Objects.requireNonNull(environment, "environment must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("principalType")
        public PrincipalKeyIdStage principalType(@NotNull PingResponsePrincipalType principalType) {
            this.principalType = Objects.requireNonNull(principalType, "principalType must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("principalKeyId")
        public _FinalStage principalKeyId(@NotNull String principalKeyId) {
            this.principalKeyId = Objects.requireNonNull(principalKeyId, "principalKeyId must not be null");
            return this;
        }

        /**
         * The plain overload maps null to empty via ofNullable. Only the Optional overload is
         * bound to JSON, and there Nulls.SKIP leaves the field empty for a JSON null.
         */
        @java.lang.Override
        public _FinalStage tokenExpiresAt(Long tokenExpiresAt) {
            this.tokenExpiresAt = Optional.ofNullable(tokenExpiresAt);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "tokenExpiresAt",
                nulls = Nulls.SKIP
        )
        public _FinalStage tokenExpiresAt(Optional<Long> tokenExpiresAt) {
            this.tokenExpiresAt = tokenExpiresAt;
            return this;
        }

        @java.lang.Override
        public _FinalStage dataScope(DataScope dataScope) {
            this.dataScope = Optional.ofNullable(dataScope);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "dataScope",
                nulls = Nulls.SKIP
        )
        public _FinalStage dataScope(Optional<DataScope> dataScope) {
            this.dataScope = dataScope;
            return this;
        }

        /**
         * The list is wrapped without copying. An empty list counts as present, not absent, so it
         * is still serialized.
         */
        @java.lang.Override
        public _FinalStage allowedActions(List<String> allowedActions) {
            this.allowedActions = Optional.ofNullable(allowedActions);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "allowedActions",
                nulls = Nulls.SKIP
        )
        public _FinalStage allowedActions(Optional<List<String>> allowedActions) {
            this.allowedActions = allowedActions;
            return this;
        }

        @java.lang.Override
        public _FinalStage principalLabel(String principalLabel) {
            this.principalLabel = Optional.ofNullable(principalLabel);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "principalLabel",
                nulls = Nulls.SKIP
        )
        public _FinalStage principalLabel(Optional<String> principalLabel) {
            this.principalLabel = principalLabel;
            return this;
        }

        /**
         * Build performs no checks of its own. It hands over a copy of this builder's
         * additionalProperties map, not the map itself.
         */
        @java.lang.Override
        public PingResponse build() {
            return new PingResponse(
                    status,
                    tenantId,
                    environment,
                    principalType,
                    principalKeyId,
                    principalLabel,
                    allowedActions,
                    dataScope,
                    tokenExpiresAt,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Returns Builder, a narrower type than the interface's _FinalStage. A repeated key keeps
         * the last value.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll merges into the existing extras, and the later value wins for each key. A null
         * map throws NullPointerException.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
