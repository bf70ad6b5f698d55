/*
 * Carries a request that sends a required prompt together with optional instructions, model,
 * maxTokens, temperature and allowGlobalRegion, plus a map of extra keys. The nested Builder is
 * staged. builder() hands out only the PromptStage view, whose prompt method returns the
 * _FinalStage view with the optional setters and build, so code cannot reach build without first
 * giving a prompt or calling from. Jackson reads JSON through the same Builder via its @JsonSetter
 * methods and writes through the getters plus the extra map.
 */
package ai.renreza.resources.inference.requests;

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

import org.jetbrains.annotations.NotNull;

/**
 * Empty Optionals and nulls are left out when written, so a request with only a prompt serializes
 * to just the prompt key plus any extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = DocumentAskRequest.Builder.class
)
public final class DocumentAskRequest {
    /**
     * Required field; Builder.prompt rejects a null value.
     */
    private final String prompt;

    private final Optional<String> instructions;

    private final Optional<String> model;

    private final Optional<Integer> maxTokens;

    private final Optional<Float> temperature;

    private final Optional<Boolean> allowGlobalRegion;

    /**
     * Extra keys with no named field; filled from a copy of the builder's map.
     */
    private final Map<String, Object> additionalProperties;

    private DocumentAskRequest(String prompt, Optional<String> instructions, Optional<String> model, Optional<Integer> maxTokens, Optional<Float> temperature, Optional<Boolean> allowGlobalRegion, Map<String, Object> additionalProperties) {
        this.prompt = prompt;
        this.instructions = instructions;
        this.model = model;
        this.maxTokens = maxTokens;
        this.temperature = temperature;
        this.allowGlobalRegion = allowGlobalRegion;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("prompt")
    public String getPrompt() {
        return prompt;
    }

    @JsonProperty("instructions")
    public Optional<String> getInstructions() {
        return instructions;
    }

    @JsonProperty("model")
    public Optional<String> getModel() {
        return model;
    }

    @JsonProperty("maxTokens")
    public Optional<Integer> getMaxTokens() {
        return maxTokens;
    }

    @JsonProperty("temperature")
    public Optional<Float> getTemperature() {
        return temperature;
    }

    @JsonProperty("allowGlobalRegion")
    public Optional<Boolean> getAllowGlobalRegion() {
        return allowGlobalRegion;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        return other instanceof DocumentAskRequest && equalTo((DocumentAskRequest) other);
    }

    /**
     * Each entry is written as a separate top-level JSON key beside prompt and the named options.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * prompt is compared with String.equals, the Optionals with Optional.equals, and
     * additionalProperties not at all, so two requests with the same prompt and options but
     * different extra keys are equal.
     */
    private boolean equalTo(DocumentAskRequest other) {
        return prompt.equals(other.prompt) && instructions.equals(other.instructions) && model.equals(other.model) && maxTokens.equals(other.maxTokens) && temperature.equals(other.temperature) && allowGlobalRegion.equals(other.allowGlobalRegion);
    }

    @java.lang.Override
    public int hashCode() {
        // Uses exactly the fields that equalTo compares, so equal requests hash alike.
        return Objects.hash(this.prompt, this.instructions, this.model, this.maxTokens, this.temperature, this.allowGlobalRegion);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as PromptStage, so the first call must be prompt or from.
     */
    public static PromptStage builder() {
        return new Builder();
    }

    /**
     * First stage, with two ways forward: setting the prompt or copying a whole request.
     */
    public interface PromptStage {
        _FinalStage prompt(@NotNull String prompt);

        Builder from(DocumentAskRequest other);
    }

    /**
     * Second stage, reached once a prompt is set. Each setter here returns _FinalStage, so
     * optional settings can be chained in any order before build.
     */
    public interface _FinalStage {
        DocumentAskRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage instructions(Optional<String> instructions);

        _FinalStage instructions(String instructions);

        _FinalStage model(Optional<String> model);

        _FinalStage model(String model);

        _FinalStage maxTokens(Optional<Integer> maxTokens);

        _FinalStage maxTokens(Integer maxTokens);

        _FinalStage temperature(Optional<Float> temperature);

        _FinalStage temperature(Float temperature);

        _FinalStage allowGlobalRegion(Optional<Boolean> allowGlobalRegion);

        _FinalStage allowGlobalRegion(Boolean allowGlobalRegion);
    }

    /**
     * Implements both stage interfaces on one object; the stages only narrow what the caller's
     * static type allows. Jackson works on this class directly, so the stages do not apply to it.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements PromptStage, _FinalStage {
        /**
         * Stays null until prompt or from sets it.
         */
        private String prompt;

        private Optional<Boolean> allowGlobalRegion = Optional.empty();

        private Optional<Float> temperature = Optional.empty();

        private Optional<Integer> maxTokens = Optional.empty();

        private Optional<String> model = Optional.empty();

        private Optional<String> instructions = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Returns the full Builder rather than _FinalStage, so build is reachable right away. It
         * copies prompt and the five options through the normal setters, so a null prompt in other
         * throws here. Other's extra map is not copied.
         */
        @java.lang.Override
        public Builder from(DocumentAskRequest other) {
            prompt(other.getPrompt());
            instructions(other.getInstructions());
            model(other.getModel());
            maxTokens(other.getMaxTokens());
            temperature(other.getTemperature());
            allowGlobalRegion(other.getAllowGlobalRegion());
            return this;
        }

        /**
         * <p>Prompt to send to model with document.</p>
         */
        @java.lang.Override
        @JsonSetter("prompt")
        public _FinalStage prompt(@NotNull String prompt) {
            // requireNonNull throws NullPointerException with this message for a null prompt. This
            // setter has no Nulls.SKIP, so a JSON "prompt": null also reaches it and makes the
            // read fail.
            this.prompt = Objects.requireNonNull(prompt, "prompt must not be null");
            return this;
        }

        /**
         * <p>Whether to allow using a global region.</p>
         */
        @java.lang.Override
        public _FinalStage allowGlobalRegion(Boolean allowGlobalRegion) {
            // A null argument becomes Optional.empty(), clearing any earlier value:
            // allowGlobalRegion(true) followed by allowGlobalRegion((Boolean) null) leaves the key
            // out of the JSON.
            this.allowGlobalRegion = Optional.ofNullable(allowGlobalRegion);
            return this;
        }

        /**
         * <p>Whether to allow using a global region.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "allowGlobalRegion",
                nulls = Nulls.SKIP
        )
        public _FinalStage allowGlobalRegion(Optional<Boolean> allowGlobalRegion) {
            // Nulls.SKIP means a JSON null for allowGlobalRegion does not call this method, so the
            // builder keeps its earlier value, Optional.empty() by default.
            this.allowGlobalRegion = allowGlobalRegion;
            return this;
        }

        /**
         * <p>Sampling temperature.</p>
         */
        @java.lang.Override
        public _FinalStage temperature(Float temperature) {
            // Float.equals compares bit patterns, so temperature(0.0f) and temperature(-0.0f) make
            // requests that are not equal.
            this.temperature = Optional.ofNullable(temperature);
            return this;
        }

        /**
         * <p>Sampling temperature.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "temperature",
                nulls = Nulls.SKIP
        )
        public _FinalStage temperature(Optional<Float> temperature) {
            this.temperature = temperature;
            return this;
        }

        /**
         * <p>Maximum number of tokens to generate.</p>
         */
        @java.lang.Override
        public _FinalStage maxTokens(Integer maxTokens) {
            this.maxTokens = Optional.ofNullable(maxTokens);
            return this;
        }

        /**
         * <p>Maximum number of tokens to generate.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "maxTokens",
                nulls = Nulls.SKIP
        )
        public _FinalStage maxTokens(Optional<Integer> maxTokens) {
            this.maxTokens = maxTokens;
            return this;
        }

        /**
         * <p>Model to use for generation.</p>
         */
        @java.lang.Override
        public _FinalStage model(String model) {
            this.model = Optional.ofNullable(model);
            return this;
        }

        /**
         * <p>Model to use for generation.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "model",
                nulls = Nulls.SKIP
        )
        public _FinalStage model(Optional<String> model) {
            this.model = model;
            return this;
        }

        /**
         * <p>System instructions for the model.</p>
         */
        @java.lang.Override
        public _FinalStage instructions(String instructions) {
            this.instructions = Optional.ofNullable(instructions);
            return this;
        }

        /**
         * <p>System instructions for the model.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "instructions",
                nulls = Nulls.SKIP
        )
        public _FinalStage instructions(Optional<String> instructions) {
            this.instructions = instructions;
            return this;
        }

        @java.lang.Override
        public DocumentAskRequest build() {
            // Hands over a copy of the builder's map, so additional properties added through this
            // builder after build do not change the built request.
            return new DocumentAskRequest(prompt, instructions, model, maxTokens, temperature, allowGlobalRegion, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // Returns Builder, which also satisfies the _FinalStage return type; a repeated key
            // overwrites the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Adds all entries on top of the current ones without removing any; shared keys take
            // the new value.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
