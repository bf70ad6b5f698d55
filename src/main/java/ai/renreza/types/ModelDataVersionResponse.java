/*
 * Holds one record of a data change as decoded from JSON, made of eight Optional values, such as
 * the change type, the previous content and version, and the changed fields. Because every field
 * is an Optional, any key may be missing from the JSON without the decode failing. Jackson fills
 * the Builder through the annotated Optional setters and stores unmatched keys in the any-setter
 * map, then build produces the immutable object. Serialization uses the annotated getters plus the
 * any-getter for the extra keys.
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
 * NON_ABSENT drops empty Optionals when writing JSON, so an absent field is omitted rather than
 * written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ModelDataVersionResponse.Builder.class)
public final class ModelDataVersionResponse {
    private final Optional<String> id;

    /**
     * Decoded through ModelDataVersionResponseChangeType.valueOf, so unrecognized text still
     * yields a value rather than a decode failure.
     */
    private final Optional<ModelDataVersionResponseChangeType> changeType;

    private final Optional<String> previousContent;

    /**
     * Held as Optional<Long>, so a version of 0 and a missing version are distinct states.
     */
    private final Optional<Long> previousVersion;

    private final Optional<String> changeReason;

    private final Optional<String> changedBy;

    /**
     * Kept as the raw JSON string; no date parsing happens here, so equalTo compares it as text.
     */
    private final Optional<String> createdAt;

    private final Optional<ModelChanges> changedFields;

    /**
     * Extra JSON keys; they are excluded from equalTo and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private ModelDataVersionResponse(
            Optional<String> id,
            Optional<ModelDataVersionResponseChangeType> changeType,
            Optional<String> previousContent,
            Optional<Long> previousVersion,
            Optional<String> changeReason,
            Optional<String> changedBy,
            Optional<String> createdAt,
            Optional<ModelChanges> changedFields,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.changeType = changeType;
        this.previousContent = previousContent;
        this.previousVersion = previousVersion;
        this.changeReason = changeReason;
        this.changedBy = changedBy;
        this.createdAt = createdAt;
        this.changedFields = changedFields;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("changeType")
    public Optional<ModelDataVersionResponseChangeType> getChangeType() {
        return changeType;
    }

    @JsonProperty("previousContent")
    public Optional<String> getPreviousContent() {
        return previousContent;
    }

    @JsonProperty("previousVersion")
    public Optional<Long> getPreviousVersion() {
        return previousVersion;
    }

    @JsonProperty("changeReason")
    public Optional<String> getChangeReason() {
        return changeReason;
    }

    @JsonProperty("changedBy")
    public Optional<String> getChangedBy() {
        return changedBy;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("changedFields")
    public Optional<ModelChanges> getChangedFields() {
        return changedFields;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ModelDataVersionResponse && equalTo((ModelDataVersionResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares all eight Optional fields by value; Optional.equals is true when both are empty or
     * both hold equal values. The extra-property map is not compared, which matches hashCode.
     */
    private boolean equalTo(ModelDataVersionResponse other) {
        return id.equals(other.id)
                && changeType.equals(other.changeType)
                && previousContent.equals(other.previousContent)
                && previousVersion.equals(other.previousVersion)
                && changeReason.equals(other.changeReason)
                && changedBy.equals(other.changedBy)
                && createdAt.equals(other.createdAt)
                && changedFields.equals(other.changedFields);
    }

    /**
     * Hashes the same eight fields that equalTo compares, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.id,
                this.changeType,
                this.previousContent,
                this.previousVersion,
                this.changeReason,
                this.changedBy,
                this.createdAt,
                this.changedFields);
    }

    /**
     * Delegates to ObjectMappers.stringify rather than listing the fields by hand.
     */
    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> id = Optional.empty();

        private Optional<ModelDataVersionResponseChangeType> changeType = Optional.empty();

        private Optional<String> previousContent = Optional.empty();

        private Optional<Long> previousVersion = Optional.empty();

        private Optional<String> changeReason = Optional.empty();

        private Optional<String> changedBy = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<ModelChanges> changedFields = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies all eight fields through the getters but not additionalProperties, so the
         * source's extra keys are lost unless they are passed in separately; any values set before
         * from are overwritten.
         */
        public Builder from(ModelDataVersionResponse other) {
            id(other.getId());
            changeType(other.getChangeType());
            previousContent(other.getPreviousContent());
            previousVersion(other.getPreviousVersion());
            changeReason(other.getChangeReason());
            changedBy(other.getChangedBy());
            createdAt(other.getCreatedAt());
            changedFields(other.getChangedFields());
            return this;
        }

        /**
         * Each field has two setters. The Optional form, which Jackson uses, stores its argument
         * as given. The plain form wraps its argument with Optional.ofNullable, so a null becomes
         * empty. With Nulls.SKIP, a JSON null never reaches this setter and the field stays empty.
         */
        @JsonSetter(value = "id", nulls = Nulls.SKIP)
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
            return this;
        }

        @JsonSetter(value = "changeType", nulls = Nulls.SKIP)
        public Builder changeType(Optional<ModelDataVersionResponseChangeType> changeType) {
            this.changeType = changeType;
            return this;
        }

        public Builder changeType(ModelDataVersionResponseChangeType changeType) {
            this.changeType = Optional.ofNullable(changeType);
            return this;
        }

        @JsonSetter(value = "previousContent", nulls = Nulls.SKIP)
        public Builder previousContent(Optional<String> previousContent) {
            this.previousContent = previousContent;
            return this;
        }

        public Builder previousContent(String previousContent) {
            this.previousContent = Optional.ofNullable(previousContent);
            return this;
        }

        /**
         * Example: previousVersion(3L) stores Optional.of(3L), while previousVersion((Long) null)
         * stores Optional.empty(), the same as never calling it.
         */
        @JsonSetter(value = "previousVersion", nulls = Nulls.SKIP)
        public Builder previousVersion(Optional<Long> previousVersion) {
            this.previousVersion = previousVersion;
            return this;
        }

        public Builder previousVersion(Long previousVersion) {
            this.previousVersion = Optional.ofNullable(previousVersion);
            return this;
        }

        @JsonSetter(value = "changeReason", nulls = Nulls.SKIP)
        public Builder changeReason(Optional<String> changeReason) {
            this.changeReason = changeReason;
            return this;
        }

        public Builder changeReason(String changeReason) {
            this.changeReason = Optional.ofNullable(changeReason);
            return this;
        }

        @JsonSetter(value = "changedBy", nulls = Nulls.SKIP)
        public Builder changedBy(Optional<String> changedBy) {
            this.changedBy = changedBy;
            return this;
        }

        public Builder changedBy(String changedBy) {
            this.changedBy = Optional.ofNullable(changedBy);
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

        /**
         * Holds a nested ModelChanges object that Jackson decodes separately; how equalTo treats
         * this field depends on ModelChanges.equals.
         */
        @JsonSetter(value = "changedFields", nulls = Nulls.SKIP)
        public Builder changedFields(Optional<ModelChanges> changedFields) {
            this.changedFields = changedFields;
            return this;
        }

        public Builder changedFields(ModelChanges changedFields) {
            this.changedFields = Optional.ofNullable(changedFields);
            return this;
        }

        /**
         * The builder's map is passed as a copy, so it is not shared with the built object.
         */
        public ModelDataVersionResponse build() {
            return new ModelDataVersionResponse(
                    id,
                    changeType,
                    previousContent,
                    previousVersion,
                    changeReason,
                    changedBy,
                    createdAt,
                    changedFields,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds or replaces one extra key, which the any-getter writes back as a top-level JSON
         * field.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map, overwriting keys that are already present; a null map
         * throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
