/*
 * Describes a schema to send as JSON. typeName and displayName are required, allowedSurfaces is a
 * plain list, and every other setting is optional, with extra properties kept in a map. builder()
 * returns the builder typed as its first stage, so code must call typeName, then displayName,
 * before it can reach build and the optional setters. Jackson deserializes through the same
 * Builder, calling its annotated setters by property name. The any-setter map takes unknown
 * properties, and build() copies the mutable list and map into the immutable instance. equals and
 * hashCode cover every declared field but not the extra properties.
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
 * Empty Optionals are omitted on output, but allowedSurfaces is a plain list and is written even
 * when it is empty.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = SchemaRequest.Builder.class
)
public final class SchemaRequest {
    /**
     * Required; the typeName stage rejects null.
     */
    private final String typeName;

    private final String displayName;

    private final Optional<String> description;

    private final Optional<List<FieldDef>> fields;

    private final Optional<List<LookupDef>> lookupFields;

    private final Optional<Map<String, RenderHintDef>> renderHints;

    private final Optional<Map<String, Boolean>> capabilities;

    private final Optional<SchemaRequestIndexMode> indexMode;

    private final Optional<SchemaRequestStorageProfile> storageProfile;

    /**
     * Not wrapped in Optional: when nothing is set it is an empty list, copied out of the builder
     * by build().
     */
    private final List<SchemaRequestAllowedSurfacesItem> allowedSurfaces;

    private final Optional<Boolean> active;

    private final Optional<String> userId;

    private final Optional<List<String>> scopes;

    private final Optional<String> basedOn;

    /**
     * Extra JSON properties collected by the builder's any-setter and written back flat by the
     * any-getter; not part of equality.
     */
    private final Map<String, Object> additionalProperties;

    private SchemaRequest(
            String typeName,
            String displayName,
            Optional<String> description,
            Optional<List<FieldDef>> fields,
            Optional<List<LookupDef>> lookupFields,
            Optional<Map<String, RenderHintDef>> renderHints,
            Optional<Map<String, Boolean>> capabilities,
            Optional<SchemaRequestIndexMode> indexMode,
            Optional<SchemaRequestStorageProfile> storageProfile,
            List<SchemaRequestAllowedSurfacesItem> allowedSurfaces,
            Optional<Boolean> active,
            Optional<String> userId,
            Optional<List<String>> scopes,
            Optional<String> basedOn,
            Map<String, Object> additionalProperties) {
        this.typeName = typeName;
        this.displayName = displayName;
        this.description = description;
        this.fields = fields;
        this.lookupFields = lookupFields;
        this.renderHints = renderHints;
        this.capabilities = capabilities;
        this.indexMode = indexMode;
        this.storageProfile = storageProfile;
        this.allowedSurfaces = allowedSurfaces;
        this.active = active;
        this.userId = userId;
        this.scopes = scopes;
        this.basedOn = basedOn;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("typeName")
    public String getTypeName() {
        return typeName;
    }

    @JsonProperty("displayName")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("fields")
    public Optional<List<FieldDef>> getFields() {
        return fields;
    }

    @JsonProperty("lookupFields")
    public Optional<List<LookupDef>> getLookupFields() {
        return lookupFields;
    }

    @JsonProperty("renderHints")
    public Optional<Map<String, RenderHintDef>> getRenderHints() {
        return renderHints;
    }

    @JsonProperty("capabilities")
    public Optional<Map<String, Boolean>> getCapabilities() {
        return capabilities;
    }

    @JsonProperty("indexMode")
    public Optional<SchemaRequestIndexMode> getIndexMode() {
        return indexMode;
    }

    @JsonProperty("storageProfile")
    public Optional<SchemaRequestStorageProfile> getStorageProfile() {
        return storageProfile;
    }

    @JsonProperty("allowedSurfaces")
    public List<SchemaRequestAllowedSurfacesItem> getAllowedSurfaces() {
        return allowedSurfaces;
    }

    @JsonProperty("active")
    public Optional<Boolean> getActive() {
        return active;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("scopes")
    public Optional<List<String>> getScopes() {
        return scopes;
    }

    @JsonProperty("basedOn")
    public Optional<String> getBasedOn() {
        return basedOn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof SchemaRequest && equalTo((SchemaRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares each declared field in turn with equals, where Optional and collection equality
     * compare contents; additionalProperties is deliberately left out, so two requests differing
     * only in extra properties are equal.
     */
    private boolean equalTo(SchemaRequest other) {
        return typeName.equals(other.typeName) && displayName.equals(other.displayName) && description.equals(other.description) && fields.equals(other.fields) && lookupFields.equals(other.lookupFields) && renderHints.equals(other.renderHints) && capabilities.equals(other.capabilities) && indexMode.equals(other.indexMode) && storageProfile.equals(other.storageProfile) && allowedSurfaces.equals(other.allowedSurfaces) && active.equals(other.active) && userId.equals(other.userId) && scopes.equals(other.scopes) && basedOn.equals(other.basedOn);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equalTo compares, keeping equal requests on equal hash codes.
        return Objects.hash(this.typeName, this.displayName, this.description, this.fields, this.lookupFields, this.renderHints, this.capabilities, this.indexMode, this.storageProfile, this.allowedSurfaces, this.active, this.userId, this.scopes, this.basedOn);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The returned type exposes only typeName and from, so the compiler forces the required values
     * before any optional setter or build().
     */
    public static TypeNameStage builder() {
        return new Builder();
    }

    /**
     * from() returns the full Builder, skipping the remaining stages, because it sets typeName and
     * displayName itself.
     */
    public interface TypeNameStage {
        DisplayNameStage typeName(@NotNull String typeName);

        Builder from(SchemaRequest other);
    }

    public interface DisplayNameStage {
        _FinalStage displayName(@NotNull String displayName);
    }

    /**
     * Every method here returns this stage again, so optional values can be set in any order and
     * any number of times; the last call for a field wins.
     */
    public interface _FinalStage {
        SchemaRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage description(Optional<String> description);

        _FinalStage description(String description);

        _FinalStage fields(Optional<List<FieldDef>> fields);

        _FinalStage fields(List<FieldDef> fields);

        _FinalStage lookupFields(Optional<List<LookupDef>> lookupFields);

        _FinalStage lookupFields(List<LookupDef> lookupFields);

        _FinalStage renderHints(Optional<Map<String, RenderHintDef>> renderHints);

        _FinalStage renderHints(Map<String, RenderHintDef> renderHints);

        _FinalStage capabilities(Optional<Map<String, Boolean>> capabilities);

        _FinalStage capabilities(Map<String, Boolean> capabilities);

        _FinalStage indexMode(Optional<SchemaRequestIndexMode> indexMode);

        _FinalStage indexMode(SchemaRequestIndexMode indexMode);

        _FinalStage storageProfile(Optional<SchemaRequestStorageProfile> storageProfile);

        _FinalStage storageProfile(SchemaRequestStorageProfile storageProfile);

        _FinalStage allowedSurfaces(List<SchemaRequestAllowedSurfacesItem> allowedSurfaces);

        _FinalStage addAllowedSurfaces(SchemaRequestAllowedSurfacesItem allowedSurfaces);

        _FinalStage addAllAllowedSurfaces(List<SchemaRequestAllowedSurfacesItem> allowedSurfaces);

        _FinalStage active(Optional<Boolean> active);

        _FinalStage active(Boolean active);

        _FinalStage userId(Optional<String> userId);

        _FinalStage userId(String userId);

        _FinalStage scopes(Optional<List<String>> scopes);

        _FinalStage scopes(List<String> scopes);

        _FinalStage basedOn(Optional<String> basedOn);

        _FinalStage basedOn(String basedOn);
    }

    /**
     * One class implements all three stage interfaces, and each stage method returns this under a
     * narrower type; Jackson uses it directly, bypassing the staging.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TypeNameStage, DisplayNameStage, _FinalStage {
        /**
         * Null until typeName() runs.
         */
        private String typeName;

        private String displayName;

        private Optional<String> basedOn = Optional.empty();

        private Optional<List<String>> scopes = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<Boolean> active = Optional.empty();

        /**
         * Mutable list owned by the builder: allowedSurfaces() replaces its contents, the add
         * methods append, and build() copies it.
         */
        private List<SchemaRequestAllowedSurfacesItem> allowedSurfaces = new ArrayList<>();

        private Optional<SchemaRequestStorageProfile> storageProfile = Optional.empty();

        private Optional<SchemaRequestIndexMode> indexMode = Optional.empty();

        private Optional<Map<String, Boolean>> capabilities = Optional.empty();

        private Optional<Map<String, RenderHintDef>> renderHints = Optional.empty();

        private Optional<List<LookupDef>> lookupFields = Optional.empty();

        private Optional<List<FieldDef>> fields = Optional.empty();

        private Optional<String> description = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies every declared field through the public setters, so the typeName and displayName
         * null checks apply. The allowedSurfaces setter clears before adding, so earlier entries
         * in this builder are replaced. Extra properties already in this builder are left as they
         * are.
         */
        @Override
        public Builder from(SchemaRequest other) {
            typeName(other.getTypeName());
            displayName(other.getDisplayName());
            description(other.getDescription());
            fields(other.getFields());
            lookupFields(other.getLookupFields());
            renderHints(other.getRenderHints());
            capabilities(other.getCapabilities());
            indexMode(other.getIndexMode());
            storageProfile(other.getStorageProfile());
            allowedSurfaces(other.getAllowedSurfaces());
            active(other.getActive());
            userId(other.getUserId());
            scopes(other.getScopes());
            basedOn(other.getBasedOn());
            return this;
        }

        /**
         * <p>Entity type name.</p>
         */
        @Override
        @JsonSetter("typeName")
        public DisplayNameStage typeName(@NotNull String typeName) {
            // Throws NullPointerException with this message on null. The JSON setter has no
            // Nulls.SKIP, so a JSON null for "typeName" also reaches here and fails.
            this.typeName = Objects.requireNonNull(typeName, "typeName must not be null");
            return this;
        }

        /**
         * <p>Human-readable display name.</p>
         */
        @Override
        @JsonSetter("displayName")
        public _FinalStage displayName(@NotNull String displayName) {
            this.displayName = Objects.requireNonNull(displayName, "displayName must not be null");
            return this;
        }

        /**
         * <p>Entity type this schema is based on. Optional.</p>
         */
        @Override
        public _FinalStage basedOn(String basedOn) {
            // A null argument clears the value to empty rather than storing null.
            this.basedOn = Optional.ofNullable(basedOn);
            return this;
        }

        /**
         * <p>Entity type this schema is based on. Optional.</p>
         */
        @Override
        @JsonSetter(
                value = "basedOn",
                nulls = Nulls.SKIP
        )
        public _FinalStage basedOn(Optional<String> basedOn) {
            // With Nulls.SKIP a JSON null never calls this, so the field keeps its prior value,
            // empty by default; the same holds for every optional setter below.
            this.basedOn = basedOn;
            return this;
        }

        @Override
        public _FinalStage scopes(List<String> scopes) {
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        @Override
        @JsonSetter(
                value = "scopes",
                nulls = Nulls.SKIP
        )
        public _FinalStage scopes(Optional<List<String>> scopes) {
            this.scopes = scopes;
            return this;
        }

        @Override
        public _FinalStage userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @Override
        @JsonSetter(
                value = "userId",
                nulls = Nulls.SKIP
        )
        public _FinalStage userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        /**
         * <p>Whether the schema is active and available for use.</p>
         */
        @Override
        public _FinalStage active(Boolean active) {
            this.active = Optional.ofNullable(active);
            return this;
        }

        /**
         * <p>Whether the schema is active and available for use.</p>
         */
        @Override
        @JsonSetter(
                value = "active",
                nulls = Nulls.SKIP
        )
        public _FinalStage active(Optional<Boolean> active) {
            this.active = active;
            return this;
        }

        @Override
        public _FinalStage addAllAllowedSurfaces(List<SchemaRequestAllowedSurfacesItem> allowedSurfaces) {
            // A null list is ignored; otherwise entries are appended after existing ones, and
            // duplicates are kept.
            if (allowedSurfaces != null) {
                this.allowedSurfaces.addAll(allowedSurfaces);
            }
            return this;
        }

        @Override
        public _FinalStage addAllowedSurfaces(SchemaRequestAllowedSurfacesItem allowedSurfaces) {
            // Appends one item without checking for duplicates.
            this.allowedSurfaces.add(allowedSurfaces);
            return this;
        }

        /**
         * <p>Operational surfaces that may use this schema: <code>user</code>, <code>document</code>, <code>entity</code> or <code>record</code>.</p>
         */
        @Override
        @JsonSetter(
                value = "allowedSurfaces",
                nulls = Nulls.SKIP
        )
        public _FinalStage allowedSurfaces(List<SchemaRequestAllowedSurfacesItem> allowedSurfaces) {
            // Clearing first makes this a replacement. For example, a builder holding [USER] given
            // [ENTITY] ends with [ENTITY], and given null ends with []. A JSON null skips the
            // call, so the list keeps its contents.
            this.allowedSurfaces.clear();
            if (allowedSurfaces != null) {
                this.allowedSurfaces.addAll(allowedSurfaces);
            }
            return this;
        }

        @Override
        public _FinalStage storageProfile(SchemaRequestStorageProfile storageProfile) {
            this.storageProfile = Optional.ofNullable(storageProfile);
            return this;
        }

        @Override
        @JsonSetter(
                value = "storageProfile",
                nulls = Nulls.SKIP
        )
        public _FinalStage storageProfile(Optional<SchemaRequestStorageProfile> storageProfile) {
            this.storageProfile = storageProfile;
            return this;
        }

        /**
         * <p>Controls how entity fields are indexed for search: <code>HYBRID</code>, <code>SEMANTIC</code>, <code>TEXT</code> or <code>NONE</code>.</p>
         */
        @Override
        public _FinalStage indexMode(SchemaRequestIndexMode indexMode) {
            this.indexMode = Optional.ofNullable(indexMode);
            return this;
        }

        /**
         * <p>Controls how entity fields are indexed for search: <code>HYBRID</code>, <code>SEMANTIC</code>, <code>TEXT</code> or <code>NONE</code>.</p>
         */
        @Override
        @JsonSetter(
                value = "indexMode",
                nulls = Nulls.SKIP
        )
        public _FinalStage indexMode(Optional<SchemaRequestIndexMode> indexMode) {
            this.indexMode = indexMode;
            return this;
        }

        /**
         * <p>Capability flags for the schema.</p>
         */
        @Override
        public _FinalStage capabilities(Map<String, Boolean> capabilities) {
            this.capabilities = Optional.ofNullable(capabilities);
            return this;
        }

        /**
         * <p>Capability flags for the schema.</p>
         */
        @Override
        @JsonSetter(
                value = "capabilities",
                nulls = Nulls.SKIP
        )
        public _FinalStage capabilities(Optional<Map<String, Boolean>> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        /**
         * <p>Schema-level render hints keyed by field name.</p>
         */
        @Override
        public _FinalStage renderHints(Map<String, RenderHintDef> renderHints) {
            this.renderHints = Optional.ofNullable(renderHints);
            return this;
        }

        /**
         * <p>Schema-level render hints keyed by field name.</p>
         */
        @Override
        @JsonSetter(
                value = "renderHints",
                nulls = Nulls.SKIP
        )
        public _FinalStage renderHints(Optional<Map<String, RenderHintDef>> renderHints) {
            this.renderHints = renderHints;
            return this;
        }

        /**
         * <p>Optional lookup definitions declared alongside the entity schema.</p>
         */
        @Override
        public _FinalStage lookupFields(List<LookupDef> lookupFields) {
            this.lookupFields = Optional.ofNullable(lookupFields);
            return this;
        }

        /**
         * <p>Optional lookup definitions declared alongside the entity schema.</p>
         */
        @Override
        @JsonSetter(
                value = "lookupFields",
                nulls = Nulls.SKIP
        )
        public _FinalStage lookupFields(Optional<List<LookupDef>> lookupFields) {
            this.lookupFields = lookupFields;
            return this;
        }

        /**
         * <p>Field definitions for the entity type.</p>
         */
        @Override
        public _FinalStage fields(List<FieldDef> fields) {
            this.fields = Optional.ofNullable(fields);
            return this;
        }

        /**
         * <p>Field definitions for the entity type.</p>
         */
        @Override
        @JsonSetter(
                value = "fields",
                nulls = Nulls.SKIP
        )
        public _FinalStage fields(Optional<List<FieldDef>> fields) {
            this.fields = fields;
            return this;
        }

        /**
         * <p>Optional human-readable description of the entity type.</p>
         */
        @Override
        public _FinalStage description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        /**
         * <p>Optional human-readable description of the entity type.</p>
         */
        @Override
        @JsonSetter(
                value = "description",
                nulls = Nulls.SKIP
        )
        public _FinalStage description(Optional<String> description) {
            this.description = description;
            return this;
        }

        /**
         * No check is made here that the required fields were set; only the staged setters enforce
         * them.
         */
        @Override
        public SchemaRequest build() {
            // allowedSurfaces and additionalProperties are passed as copies, not shared with the
            // builder, so reusing the builder after build() does not change earlier results.
            return new SchemaRequest(typeName, displayName, description, fields, lookupFields, renderHints, capabilities, indexMode, storageProfile, new ArrayList<>(allowedSurfaces), active, userId, scopes, basedOn, new HashMap<>(additionalProperties));
        }

        @Override
        public Builder additionalProperty(String key, Object value) {
            // Same key again replaces the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the entries already collected; existing keys are overwritten by the
            // given map's values.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
