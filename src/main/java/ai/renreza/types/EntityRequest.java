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
 * Request body whose externalId is required; the staged builder makes the caller set it before any
 * other field.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = EntityRequest.Builder.class)
public final class EntityRequest {
    private final String externalId;

    private final Optional<String> name;

    private final Optional<EntityRequestStatus> status;

    private final Optional<Map<String, Object>> payload;

    private final Optional<String> schemaId;

    private final Optional<List<String>> scopes;

    private final Map<String, Object> additionalProperties;

    private EntityRequest(
            String externalId,
            Optional<String> name,
            Optional<EntityRequestStatus> status,
            Optional<Map<String, Object>> payload,
            Optional<String> schemaId,
            Optional<List<String>> scopes,
            Map<String, Object> additionalProperties) {
        this.externalId = externalId;
        this.name = name;
        this.status = status;
        this.payload = payload;
        this.schemaId = schemaId;
        this.scopes = scopes;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Caller alias (your UUID). Also the person id when scopes is omitted — the server mirrors entity.externalId into entity_person + identity_mapping, defaulting the external class to Entity.
     */
    @JsonProperty("externalId")
    public String getExternalId() {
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

    /**
     * @return Derived flags (ageRange, sex, country, …). Tab-separated paths are told to the schema (e.g. "profile\tage_range").
     */
    @JsonProperty("payload")
    public Optional<Map<String, Object>> getPayload() {
        return payload;
    }

    /**
     * @return Resolves to (createNewVersion, newBrandTag) from the schema's brand_behavior.
     */
    @JsonProperty("schemaId")
    public Optional<String> getSchemaId() {
        return schemaId;
    }

    /**
     * @return Optional. When provided, explicit scopes are used (advanced / B2B). When omitted, the person is derived from entity.externalId (natural-key path).
     */
    @JsonProperty("scopes")
    public Optional<List<String>> getScopes() {
        return scopes;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof EntityRequest && equalTo((EntityRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(EntityRequest other) {
        // externalId is never null once built through the builder, so calling equals on it
        // directly cannot throw.
        return externalId.equals(other.externalId)
                && name.equals(other.name)
                && status.equals(other.status)
                && payload.equals(other.payload)
                && schemaId.equals(other.schemaId)
                && scopes.equals(other.scopes);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.externalId, this.name, this.status, this.payload, this.schemaId, this.scopes);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the first stage, so build() is only reachable after externalId has been set.
     */
    public static ExternalIdStage builder() {
        return new Builder();
    }

    /**
     * First builder stage: either set the required externalId or copy an existing request.
     */
    public interface ExternalIdStage {
        _FinalStage externalId(@NotNull String externalId);

        /**
         * from returns the full Builder so copying can be followed by any setter.
         */
        Builder from(EntityRequest other);
    }

    /**
     * Second stage, reached after externalId; every remaining field is optional and can be set in
     * any order.
     */
    public interface _FinalStage {
        EntityRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage name(Optional<String> name);

        _FinalStage name(String name);

        _FinalStage status(Optional<EntityRequestStatus> status);

        _FinalStage status(EntityRequestStatus status);

        /**
         * <p>Derived flags (ageRange, sex, country, …). Tab-separated paths are told to the schema (e.g. "profile\tage_range").</p>
         */
        _FinalStage payload(Optional<Map<String, Object>> payload);

        /**
         * <p>Derived flags (ageRange, sex, country, …). Tab-separated paths are told to the schema (e.g. "profile\tage_range").</p>
         */
        _FinalStage payload(Map<String, Object> payload);

        /**
         * <p>Resolves to (createNewVersion, newBrandTag) from the schema's brand_behavior.</p>
         */
        _FinalStage schemaId(Optional<String> schemaId);

        /**
         * <p>Resolves to (createNewVersion, newBrandTag) from the schema's brand_behavior.</p>
         */
        _FinalStage schemaId(String schemaId);

        /**
         * <p>Optional. When provided, explicit scopes are used (advanced / B2B). When omitted, the person is derived from entity.externalId (natural-key path).</p>
         */
        _FinalStage scopes(Optional<List<String>> scopes);

        /**
         * <p>Optional. When provided, explicit scopes are used (advanced / B2B). When omitted, the person is derived from entity.externalId (natural-key path).</p>
         */
        _FinalStage scopes(List<String> scopes);
    }

    /**
     * One class implements both stages; the interfaces alone enforce the order. Jackson builds
     * through it directly, so a JSON body without externalId skips that check and yields a null
     * externalId.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements ExternalIdStage, _FinalStage {
        private String externalId;

        private Optional<List<String>> scopes = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<EntityRequestStatus> status = Optional.empty();

        private Optional<String> name = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {}

        /**
         * Copies every field but additionalProperties; externalId goes through the non-null check
         * again.
         */
        @java.lang.Override
        public Builder from(EntityRequest other) {
            externalId(other.getExternalId());
            name(other.getName());
            status(other.getStatus());
            payload(other.getPayload());
            schemaId(other.getSchemaId());
            scopes(other.getScopes());
            return this;
        }

        /**
         * <p>Caller alias (your UUID). Also the person id when scopes is omitted — the server mirrors entity.externalId into entity_person + identity_mapping, defaulting the external class to Entity.</p>
         * @return Reference to {@code this} so that methods can be chained together
         */
        @java.lang.Override
        @JsonSetter("externalId")
        public _FinalStage externalId(@NotNull String externalId) {
            // Rejects null at once with a clear message rather than failing later in equals or
            // hashCode.
            this.externalId = Objects.requireNonNull(externalId, "externalId must not be null");
            return this;
        }

        /**
         * <p>Optional. When provided, explicit scopes are used (advanced / B2B). When omitted, the person is derived from entity.externalId (natural-key path).</p>
         * @return Reference to {@code this} so that methods can be chained together
         */
        @java.lang.Override
        public _FinalStage scopes(List<String> scopes) {
            // A null list becomes empty, which leaves scopes out of the JSON and selects the
            // natural-key path.
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        /**
         * <p>Optional. When provided, explicit scopes are used (advanced / B2B). When omitted, the person is derived from entity.externalId (natural-key path).</p>
         * <p>String array of scope strings</p>
         * @return Reference to {@code this} so that methods can be chained together
         */
        @java.lang.Override
        @JsonSetter(
                value = "scopes",
                nulls = Nulls.SKIP)
        public _FinalStage scopes(Optional<List<String>> scopes) {
            this.scopes = scopes;
            return this;
        }

        /**
         * <p>Resolves to (createNewVersion, newBrandTag) from the schema's brand_behavior.</p>
         * @return Reference to {@code this} so that methods can be chained together
         */
        @java.lang.Override
        public _FinalStage schemaId(String schemaId) {
            this.schemaId = Optional.ofNullable(schemaId);
            return this;
        }

        /**
         * <p>Resolves to (createNewVersion, newBrandTag) from the schema's brand_behavior.</p>
         * @return Reference to {@code this} so that methods can be chained together
         */
        @java.lang.Override
        @JsonSetter(
                value = "schemaId",
                nulls = Nulls.SKIP)
        public _FinalStage schemaId(Optional<String> schemaId) {
            this.schemaId = schemaId;
            return this;
        }

        /**
         * <p>Derived flags (ageRange, sex, country, …). Tab-separated paths are told to the schema (e.g. "profile\tage_range").</p>
         * @return Reference to {@code this} so that methods can be chained together
         */
        @java.lang.Override
        public _FinalStage payload(Map<String, Object> payload) {
            // A null map becomes empty, so payload is then left out of the serialized request.
            this.payload = Optional.ofNullable(payload);
            return this;
        }

        /**
         * <p>Derived flags (ageRange, sex, country, …). Tab-separated paths are told to the schema (e.g. "profile\tage_range").</p>
         * @return Reference to {@code this} so that methods can be chained together
         */
        @java.lang.Override
        @JsonSetter(
                value = "payload",
                nulls = Nulls.SKIP)
        public _FinalStage payload(Optional<Map<String, Object>> payload) {
            this.payload = payload;
            return this;
        }

        @java.lang.Override
        public _FinalStage status(EntityRequestStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "status",
                nulls = Nulls.SKIP)
        public _FinalStage status(Optional<EntityRequestStatus> status) {
            this.status = status;
            return this;
        }

        @java.lang.Override
        public _FinalStage name(String name) {
            this.name = Optional.ofNullable(name);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "name",
                nulls = Nulls.SKIP)
        public _FinalStage name(Optional<String> name) {
            this.name = name;
            return this;
        }

        @java.lang.Override
        public EntityRequest build() {
            // No externalId check here; the staged interfaces guarantee it was set for callers
            // going through builder().
            return new EntityRequest(externalId, name, status, payload, schemaId, scopes, new HashMap<String, Object>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing map; keys already present are overwritten, and a null map
            // throws.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
