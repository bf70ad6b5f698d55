/*
 * Holds one schema record read from JSON: seventeen optional properties plus a map of keys the
 * class does not declare. Jackson deserialises through Builder, calling the annotated Optional
 * setters and then build(). It serialises through the JsonProperty getters and the JsonAnyGetter
 * map. Code assembles or changes an instance with builder() or builder().from(existing), since the
 * constructor is private and instances have no setters. Equality and hashing cover the seventeen
 * declared properties but not the extra keys.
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
 * NON_ABSENT leaves out null references and empty Optionals when writing, so a property never set
 * on the builder is omitted from the JSON instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = SchemaResponse.Builder.class)
public final class SchemaResponse {
    private final Optional<Boolean> created;

    private final Optional<String> id;

    private final Optional<String> typeName;

    private final Optional<String> displayName;

    private final Optional<String> description;

    /**
     * An absent key gives Optional.empty while [] gives Optional.of(an empty list); the two are
     * not equal, and NON_ABSENT still writes the empty list.
     */
    private final Optional<List<FieldDef>> fields;

    private final Optional<List<LookupDef>> lookupFields;

    private final Optional<Map<String, RenderHintDef>> renderHints;

    private final Optional<Map<String, Boolean>> capabilities;

    /**
     * Held as the wrapper type, not a Java enum, so an unrecognised storageProfile string still
     * deserialises, as an UNKNOWN value that keeps its text.
     */
    private final Optional<SchemaResponseStorageProfile> storageProfile;

    private final Optional<SchemaResponseIndexMode> indexMode;

    /**
     * Each element goes through SchemaResponseAllowedSurfacesItem.valueOf, so an unrecognised
     * surface name becomes an UNKNOWN item and does not fail the read.
     */
    private final Optional<List<SchemaResponseAllowedSurfacesItem>> allowedSurfaces;

    private final Optional<Boolean> active;

    private final Optional<String> basedOn;

    private final Optional<Integer> schemaVersion;

    /**
     * Timestamps stay as strings; nothing in this class parses them or checks their format.
     */
    private final Optional<String> createdAt;

    private final Optional<String> updatedAt;

    /**
     * Holds JSON keys that no declared property matched; written back out flat by the
     * JsonAnyGetter. The map is a copy of the builder's map, made in build().
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so Builder.build is the only way to make an instance; every argument is stored as
     * passed, with no null checks.
     */
    private SchemaResponse(Optional<Boolean> created, Optional<String> id, Optional<String> typeName,
            Optional<String> displayName, Optional<String> description, Optional<List<FieldDef>> fields,
            Optional<List<LookupDef>> lookupFields, Optional<Map<String, RenderHintDef>> renderHints,
            Optional<Map<String, Boolean>> capabilities, Optional<SchemaResponseStorageProfile> storageProfile,
            Optional<SchemaResponseIndexMode> indexMode,
            Optional<List<SchemaResponseAllowedSurfacesItem>> allowedSurfaces, Optional<Boolean> active,
            Optional<String> basedOn, Optional<Integer> schemaVersion, Optional<String> createdAt,
            Optional<String> updatedAt, Map<String, Object> additionalProperties) {
        this.created = created;
        this.id = id;
        this.typeName = typeName;
        this.displayName = displayName;
        this.description = description;
        this.fields = fields;
        this.lookupFields = lookupFields;
        this.renderHints = renderHints;
        this.capabilities = capabilities;
        this.storageProfile = storageProfile;
        this.indexMode = indexMode;
        this.allowedSurfaces = allowedSurfaces;
        this.active = active;
        this.basedOn = basedOn;
        this.schemaVersion = schemaVersion;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Each getter returns the stored Optional itself; JsonProperty fixes the JSON key it is
     * written under.
     */
    @JsonProperty("created")
    public Optional<Boolean> getCreated() {
        return created;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("typeName")
    public Optional<String> getTypeName() {
        return typeName;
    }

    @JsonProperty("displayName")
    public Optional<String> getDisplayName() {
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

    @JsonProperty("storageProfile")
    public Optional<SchemaResponseStorageProfile> getStorageProfile() {
        return storageProfile;
    }

    @JsonProperty("indexMode")
    public Optional<SchemaResponseIndexMode> getIndexMode() {
        return indexMode;
    }

    @JsonProperty("allowedSurfaces")
    public Optional<List<SchemaResponseAllowedSurfacesItem>> getAllowedSurfaces() {
        return allowedSurfaces;
    }

    @JsonProperty("active")
    public Optional<Boolean> getActive() {
        return active;
    }

    @JsonProperty("basedOn")
    public Optional<String> getBasedOn() {
        return basedOn;
    }

    @JsonProperty("schemaVersion")
    public Optional<Integer> getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("updatedAt")
    public Optional<String> getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching equalTo.
        return other instanceof SchemaResponse && equalTo((SchemaResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map this response holds, not a copy; JsonAnyGetter writes each entry as a
        // top-level key beside the declared properties.
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares contents, so two empty Optionals match. additionalProperties is
     * left out, so responses that differ only in unknown keys are equal.
     */
    private boolean equalTo(SchemaResponse other) {
        return created.equals(other.created) && id.equals(other.id) && typeName.equals(other.typeName)
                && displayName.equals(other.displayName) && description.equals(other.description)
                && fields.equals(other.fields) && lookupFields.equals(other.lookupFields)
                && renderHints.equals(other.renderHints) && capabilities.equals(other.capabilities)
                && storageProfile.equals(other.storageProfile) && indexMode.equals(other.indexMode)
                && allowedSurfaces.equals(other.allowedSurfaces) && active.equals(other.active)
                && basedOn.equals(other.basedOn) && schemaVersion.equals(other.schemaVersion)
                && createdAt.equals(other.createdAt) && updatedAt.equals(other.updatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seventeen properties that equalTo compares and leaves out
        // additionalProperties, which keeps hashCode consistent with equals.
        return Objects.hash(this.created, this.id, this.typeName, this.displayName, this.description, this.fields,
                this.lookupFields, this.renderHints, this.capabilities, this.storageProfile, this.indexMode,
                this.allowedSurfaces, this.active, this.basedOn, this.schemaVersion, this.createdAt, this.updatedAt);
    }

    @Override
    public String toString() {
        // The string form is produced by ObjectMappers.stringify applied to this whole object.
        return ObjectMappers.stringify(this);
    }

    /**
     * Each call returns a new builder, so builders from here are never shared between callers.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Jackson fills this builder: each JsonSetter names the JSON key it takes, and keys with no
     * setter go to the JsonAnySetter map.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Every property starts empty, so a key missing from the JSON, or never set in code,
         * builds as Optional.empty.
         */
        private Optional<Boolean> created = Optional.empty();

        private Optional<String> id = Optional.empty();

        private Optional<String> typeName = Optional.empty();

        private Optional<String> displayName = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<List<FieldDef>> fields = Optional.empty();

        private Optional<List<LookupDef>> lookupFields = Optional.empty();

        private Optional<Map<String, RenderHintDef>> renderHints = Optional.empty();

        private Optional<Map<String, Boolean>> capabilities = Optional.empty();

        private Optional<SchemaResponseStorageProfile> storageProfile = Optional.empty();

        private Optional<SchemaResponseIndexMode> indexMode = Optional.empty();

        private Optional<List<SchemaResponseAllowedSurfacesItem>> allowedSurfaces = Optional.empty();

        private Optional<Boolean> active = Optional.empty();

        private Optional<String> basedOn = Optional.empty();

        private Optional<Integer> schemaVersion = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> updatedAt = Optional.empty();

        /**
         * Receives every JSON key without a matching setter. build() hands a copy of this map to
         * the response, so adding to the builder after build() does not change what earlier built
         * objects report.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Private, so code outside the class starts from builder().
         */
        private Builder() {
        }

        /**
         * Overwrites all seventeen declared properties with other's values, empty ones included.
         * Other's additionalProperties are not copied, and entries already in this builder's map
         * stay.
         */
        public Builder from(SchemaResponse other) {
            created(other.getCreated());
            id(other.getId());
            typeName(other.getTypeName());
            displayName(other.getDisplayName());
            description(other.getDescription());
            fields(other.getFields());
            lookupFields(other.getLookupFields());
            renderHints(other.getRenderHints());
            capabilities(other.getCapabilities());
            storageProfile(other.getStorageProfile());
            indexMode(other.getIndexMode());
            allowedSurfaces(other.getAllowedSurfaces());
            active(other.getActive());
            basedOn(other.getBasedOn());
            schemaVersion(other.getSchemaVersion());
            createdAt(other.getCreatedAt());
            updatedAt(other.getUpdatedAt());
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson skip this setter for an explicit JSON null, so created keeps
         * its current value, empty unless set earlier, and never holds a null reference. Every
         * JsonSetter below uses the same rule.
         */
        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        /**
         * Overload for code: a null argument becomes Optional.empty and clears any earlier value,
         * while the Optional overload stores its argument as given. Each plain-typed overload
         * below works the same way.
         */
        public Builder created(Boolean created) {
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

        @JsonSetter(value = "typeName", nulls = Nulls.SKIP)
        public Builder typeName(Optional<String> typeName) {
            this.typeName = typeName;
            return this;
        }

        public Builder typeName(String typeName) {
            this.typeName = Optional.ofNullable(typeName);
            return this;
        }

        @JsonSetter(value = "displayName", nulls = Nulls.SKIP)
        public Builder displayName(Optional<String> displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder displayName(String displayName) {
            this.displayName = Optional.ofNullable(displayName);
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

        @JsonSetter(value = "fields", nulls = Nulls.SKIP)
        public Builder fields(Optional<List<FieldDef>> fields) {
            this.fields = fields;
            return this;
        }

        public Builder fields(List<FieldDef> fields) {
            this.fields = Optional.ofNullable(fields);
            return this;
        }

        @JsonSetter(value = "lookupFields", nulls = Nulls.SKIP)
        public Builder lookupFields(Optional<List<LookupDef>> lookupFields) {
            this.lookupFields = lookupFields;
            return this;
        }

        public Builder lookupFields(List<LookupDef> lookupFields) {
            this.lookupFields = Optional.ofNullable(lookupFields);
            return this;
        }

        @JsonSetter(value = "renderHints", nulls = Nulls.SKIP)
        public Builder renderHints(Optional<Map<String, RenderHintDef>> renderHints) {
            this.renderHints = renderHints;
            return this;
        }

        public Builder renderHints(Map<String, RenderHintDef> renderHints) {
            this.renderHints = Optional.ofNullable(renderHints);
            return this;
        }

        @JsonSetter(value = "capabilities", nulls = Nulls.SKIP)
        public Builder capabilities(Optional<Map<String, Boolean>> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder capabilities(Map<String, Boolean> capabilities) {
            this.capabilities = Optional.ofNullable(capabilities);
            return this;
        }

        @JsonSetter(value = "storageProfile", nulls = Nulls.SKIP)
        public Builder storageProfile(Optional<SchemaResponseStorageProfile> storageProfile) {
            this.storageProfile = storageProfile;
            return this;
        }

        public Builder storageProfile(SchemaResponseStorageProfile storageProfile) {
            this.storageProfile = Optional.ofNullable(storageProfile);
            return this;
        }

        @JsonSetter(value = "indexMode", nulls = Nulls.SKIP)
        public Builder indexMode(Optional<SchemaResponseIndexMode> indexMode) {
            this.indexMode = indexMode;
            return this;
        }

        public Builder indexMode(SchemaResponseIndexMode indexMode) {
            // Example: indexMode(SchemaResponseIndexMode.valueOf("FULL")) stores an UNKNOWN
            // wrapper, and serialising the built response writes "FULL" back unchanged.
            this.indexMode = Optional.ofNullable(indexMode);
            return this;
        }

        @JsonSetter(value = "allowedSurfaces", nulls = Nulls.SKIP)
        public Builder allowedSurfaces(Optional<List<SchemaResponseAllowedSurfacesItem>> allowedSurfaces) {
            this.allowedSurfaces = allowedSurfaces;
            return this;
        }

        public Builder allowedSurfaces(List<SchemaResponseAllowedSurfacesItem> allowedSurfaces) {
            this.allowedSurfaces = Optional.ofNullable(allowedSurfaces);
            return this;
        }

        @JsonSetter(value = "active", nulls = Nulls.SKIP)
        public Builder active(Optional<Boolean> active) {
            this.active = active;
            return this;
        }

        public Builder active(Boolean active) {
            this.active = Optional.ofNullable(active);
            return this;
        }

        @JsonSetter(value = "basedOn", nulls = Nulls.SKIP)
        public Builder basedOn(Optional<String> basedOn) {
            this.basedOn = basedOn;
            return this;
        }

        public Builder basedOn(String basedOn) {
            this.basedOn = Optional.ofNullable(basedOn);
            return this;
        }

        @JsonSetter(value = "schemaVersion", nulls = Nulls.SKIP)
        public Builder schemaVersion(Optional<Integer> schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * Example: schemaVersion(3) stores Optional.of(3); schemaVersion((Integer) null) then
         * resets it to Optional.empty, and the built response omits the key from its JSON.
         */
        public Builder schemaVersion(Integer schemaVersion) {
            this.schemaVersion = Optional.ofNullable(schemaVersion);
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

        @JsonSetter(value = "updatedAt", nulls = Nulls.SKIP)
        public Builder updatedAt(Optional<String> updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder updatedAt(String updatedAt) {
            this.updatedAt = Optional.ofNullable(updatedAt);
            return this;
        }

        /**
         * Collections are stored as given, without defensive copies, so lists and maps passed in
         * stay shared with the caller. Only the builder's additionalProperties map is copied.
         */
        public SchemaResponse build() {
            return new SchemaResponse(created, id, typeName, displayName, description, fields, lookupFields,
                    renderHints, capabilities, storageProfile, indexMode, allowedSurfaces, active, basedOn,
                    schemaVersion, createdAt, updatedAt, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            // put replaces any entry with the same key, so the last value added wins; HashMap
            // accepts null keys and values as given.
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the current map without clearing it, and on a shared key the incoming
            // value wins. A null map makes putAll throw NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
