/*
 * Holds a list of model descriptions and a required default model name as an immutable value that
 * Jackson reads and writes as JSON. Instances come only from the staged Builder: builder() first
 * demands defaultModel, and only the stage it returns exposes build() and the list and
 * extra-property setters. Jackson deserialises through the same Builder, so a JSON null for
 * defaultModel hits the same non-null check. JSON keys with no setter land in the
 * additional-properties map, are written back as top-level keys, and take no part in equals or
 * hashCode.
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

import org.jetbrains.annotations.NotNull;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ModelsResponse.Builder.class)
public final class ModelsResponse {
    private final List<ModelInfo> models;

    private final String defaultModel;

    /**
     * Receives a fresh copy from build(), so it is not shared with the builder that made it.
     */
    private final Map<String, Object> additionalProperties;

    private ModelsResponse(List<ModelInfo> models, String defaultModel,
            Map<String, Object> additionalProperties) {
        this.models = models;
        this.defaultModel = defaultModel;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return List of available embedding models.
     */
    @JsonProperty("models")
    public List<ModelInfo> getModels() {
        return models;
    }

    /**
     * @return Name of the default embedding model.
     */
    @JsonProperty("defaultModel")
    public String getDefaultModel() {
        return defaultModel;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        return other instanceof ModelsResponse && equalTo((ModelsResponse) other);
    }

    /**
     * Each entry is written as a top-level JSON key beside models and defaultModel, so unknown
     * keys read in survive a round trip.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only models and defaultModel are compared, matching hashCode; responses that differ just in
     * additional properties are equal.
     */
    private boolean equalTo(ModelsResponse other) {
        return models.equals(other.models) && defaultModel.equals(other.defaultModel);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.models, this.defaultModel);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the first stage, so builder().build() does not compile until defaultModel has been
     * given.
     */
    public static DefaultModelStage builder() {
        return new Builder();
    }

    public interface DefaultModelStage {
        _FinalStage defaultModel(@NotNull String defaultModel);

        Builder from(ModelsResponse other);
    }

    public interface _FinalStage {
        ModelsResponse build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage models(List<ModelInfo> models);

        _FinalStage addModels(ModelInfo models);

        _FinalStage addAllModels(List<ModelInfo> models);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements DefaultModelStage, _FinalStage {
        private String defaultModel;

        private List<ModelInfo> models = new ArrayList<>();

        /**
         * Jackson routes each JSON key without its own setter into this map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies models and defaultModel but not the source's additional properties. Since
         * models() clears first, any models already in this builder are replaced.
         */
        @java.lang.Override
        public Builder from(ModelsResponse other) {
            models(other.getModels());
            defaultModel(other.getDefaultModel());
            return this;
        }

        /**
         * <p>Name of the default embedding model.</p>
         * <p>Name of the default embedding model.</p>
         */
        @java.lang.Override
        @JsonSetter("defaultModel")
        public _FinalStage defaultModel(@NotNull String defaultModel) {
            this.defaultModel = Objects.requireNonNull(defaultModel, "defaultModel must not be null");
            return this;
        }

        /**
         * <p>List of available embedding models.</p>
         */
        @java.lang.Override
        public _FinalStage addAllModels(List<ModelInfo> models) {
            // A null argument is ignored rather than throwing, leaving the list as it was.
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        /**
         * <p>List of available embedding models.</p>
         */
        @java.lang.Override
        public _FinalStage addModels(ModelInfo models) {
            // Appends one element without a null check: with [a] held, addModels(b) gives [a, b].
            this.models.add(models);
            return this;
        }

        /**
         * <p>List of available embedding models.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "models", nulls = Nulls.SKIP)
        public _FinalStage models(List<ModelInfo> models) {
            // Clearing first makes this a replace, so models([a]) then models([b]) leaves [b];
            // Nulls.SKIP keeps a JSON null from reaching this method.
            this.models.clear();
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        @java.lang.Override
        public ModelsResponse build() {
            // Copies of the builder's list and map are handed over. Calling a setter after build()
            // does not change the built instance.
            return new ModelsResponse(new ArrayList<>(models), defaultModel, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll overwrites keys already present, so for a duplicate key the later value wins.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
