/*
 * Describes one model read from JSON: its id, name and provider strings, context window size,
 * where it is available, credit rates per 1K input and output tokens, and region pricing.
 * Construction goes through a staged builder: builder() returns IdStage, and each required setter
 * returns the next stage interface. Java callers must therefore set id, name, provider,
 * contextWindow, the input rate, the output rate and regionPricing in that order before
 * _FinalStage exposes build. A single concrete Builder implements every stage, so each step
 * returns the same object. Jackson calls that Builder's @JsonSetter methods by JSON name and puts
 * unmatched keys in the any-setter map.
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

/**
 * NON_ABSENT omits null references when writing, but the int and double fields are primitives and
 * are always written, zero included.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ModelInfo.Builder.class)
public final class ModelInfo {
    private final String id;

    private final String name;

    private final String provider;

    /**
     * If contextWindow is never set, for example when the JSON key is missing, the builder's
     * default of 0 is used.
     */
    private final int contextWindow;

    /**
     * A copy made in build that is never shared with the builder; it is empty when no availability
     * was given.
     */
    private final List<String> availableOn;

    /**
     * The JSON key spells this inputCreditsPer1kTokens with a lowercase k, as named on the getter
     * and setter; the output rate follows the same spelling.
     */
    private final double inputCreditsPer1KTokens;

    private final double outputCreditsPer1KTokens;

    private final RegionPricing regionPricing;

    /**
     * Extra JSON keys; they are not part of equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private ModelInfo(
            String id,
            String name,
            String provider,
            int contextWindow,
            List<String> availableOn,
            double inputCreditsPer1KTokens,
            double outputCreditsPer1KTokens,
            RegionPricing regionPricing,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.name = name;
        this.provider = provider;
        this.contextWindow = contextWindow;
        this.availableOn = availableOn;
        this.inputCreditsPer1KTokens = inputCreditsPer1KTokens;
        this.outputCreditsPer1KTokens = outputCreditsPer1KTokens;
        this.regionPricing = regionPricing;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("provider")
    public String getProvider() {
        return provider;
    }

    @JsonProperty("contextWindow")
    public int getContextWindow() {
        return contextWindow;
    }

    @JsonProperty("availableOn")
    public List<String> getAvailableOn() {
        return availableOn;
    }

    @JsonProperty("inputCreditsPer1kTokens")
    public double getInputCreditsPer1KTokens() {
        return inputCreditsPer1KTokens;
    }

    @JsonProperty("outputCreditsPer1kTokens")
    public double getOutputCreditsPer1KTokens() {
        return outputCreditsPer1KTokens;
    }

    @JsonProperty("regionPricing")
    public RegionPricing getRegionPricing() {
        return regionPricing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ModelInfo && equalTo((ModelInfo) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Reference fields are compared with equals and the int and double fields with ==;
     * additionalProperties are left out, which matches hashCode.
     */
    private boolean equalTo(ModelInfo other) {
        return id.equals(other.id)
                && name.equals(other.name)
                && provider.equals(other.provider)
                && contextWindow == other.contextWindow
                && availableOn.equals(other.availableOn)
                && inputCreditsPer1KTokens == other.inputCreditsPer1KTokens
                && outputCreditsPer1KTokens == other.outputCreditsPer1KTokens
                && regionPricing.equals(other.regionPricing);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.id,
                this.name,
                this.provider,
                this.contextWindow,
                this.availableOn,
                this.inputCreditsPer1KTokens,
                this.outputCreditsPer1KTokens,
                this.regionPricing);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the Builder typed as IdStage, so the first call must be id or from.
     */
    public static IdStage builder() {
        return new Builder();
    }

    /**
     * from is offered only at the first stage and returns the concrete Builder, so any setter may
     * follow a copy. For example, builder().from(m).regionPricing(p).build() changes only the
     * pricing.
     */
    public interface IdStage {
        NameStage id(@NotNull String id);

        Builder from(ModelInfo other);
    }

    public interface NameStage {
        ProviderStage name(@NotNull String name);
    }

    public interface ProviderStage {
        ContextWindowStage provider(@NotNull String provider);
    }

    public interface ContextWindowStage {
        InputCreditsPer1KTokensStage contextWindow(int contextWindow);
    }

    public interface InputCreditsPer1KTokensStage {
        OutputCreditsPer1KTokensStage inputCreditsPer1KTokens(double inputCreditsPer1KTokens);
    }

    public interface OutputCreditsPer1KTokensStage {
        RegionPricingStage outputCreditsPer1KTokens(double outputCreditsPer1KTokens);
    }

    public interface RegionPricingStage {
        _FinalStage regionPricing(@NotNull RegionPricing regionPricing);
    }

    /**
     * The last stage: only here can build be called, alongside the optional availability list and
     * the extra properties.
     */
    public interface _FinalStage {
        ModelInfo build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage availableOn(List<String> availableOn);

        _FinalStage addAvailableOn(String availableOn);

        _FinalStage addAllAvailableOn(List<String> availableOn);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder
            implements IdStage, NameStage, ProviderStage, ContextWindowStage, InputCreditsPer1KTokensStage,
                    OutputCreditsPer1KTokensStage, RegionPricingStage, _FinalStage {
        private String id;

        private String name;

        private String provider;

        /**
         * Primitive builder fields default to 0 and 0.0 until their setters run.
         */
        private int contextWindow;

        private double inputCreditsPer1KTokens;

        private double outputCreditsPer1KTokens;

        private RegionPricing regionPricing;

        /**
         * Starts empty and is changed in place by the three availableOn methods; build copies it.
         */
        private List<String> availableOn = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies every typed field, replacing availableOn rather than appending to it, but does
         * not copy additionalProperties. The requireNonNull checks in the setters throw if the
         * source holds a null id, name, provider or regionPricing.
         */
        @java.lang.Override
        public Builder from(ModelInfo other) {
            id(other.getId());
            name(other.getName());
            provider(other.getProvider());
            contextWindow(other.getContextWindow());
            availableOn(other.getAvailableOn());
            inputCreditsPer1KTokens(other.getInputCreditsPer1KTokens());
            outputCreditsPer1KTokens(other.getOutputCreditsPer1KTokens());
            regionPricing(other.getRegionPricing());
            return this;
        }

        /**
         * <p>Model identifier</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("id")
        public NameStage id(@NotNull String id) {
            // A null is rejected here with a NullPointerException that carries this message, both
            // for Java callers and when Jackson passes a JSON null.
            this.id = Objects.requireNonNull(id, "id must not be null");
            return this;
        }

        /**
         * <p>Model name</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("name")
        public ProviderStage name(@NotNull String name) {
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        /**
         * <p>Model provider/vendor</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("provider")
        public ContextWindowStage provider(@NotNull String provider) {
            this.provider = Objects.requireNonNull(provider, "provider must not be null");
            return this;
        }

        /**
         * <p>Maximum number of tokens the model can process in a single request</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("contextWindow")
        public InputCreditsPer1KTokensStage contextWindow(int contextWindow) {
            // There is no range check, so zero or a negative number is stored as given.
            this.contextWindow = contextWindow;
            return this;
        }

        /**
         * <p>Cost in credits per 1K input tokens</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("inputCreditsPer1kTokens")
        public OutputCreditsPer1KTokensStage inputCreditsPer1KTokens(double inputCreditsPer1KTokens) {
            // Stored as given, with no range or NaN check; the output rate below behaves the same
            // way.
            this.inputCreditsPer1KTokens = inputCreditsPer1KTokens;
            return this;
        }

        @java.lang.Override
        @JsonSetter("outputCreditsPer1kTokens")
        public RegionPricingStage outputCreditsPer1KTokens(double outputCreditsPer1KTokens) {
            this.outputCreditsPer1KTokens = outputCreditsPer1KTokens;
            return this;
        }

        @java.lang.Override
        @JsonSetter("regionPricing")
        public _FinalStage regionPricing(@NotNull RegionPricing regionPricing) {
            this.regionPricing = Objects.requireNonNull(regionPricing, "regionPricing must not be null");
            return this;
        }

        /**
         * <p>Adds all given entries to the list of where this model is available</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage addAllAvailableOn(List<String> availableOn) {
            // A null list is ignored instead of throwing, which leaves the current entries in
            // place. Duplicates are kept, so [a] plus [a, b] gives [a, a, b].
            if (availableOn != null) {
                this.availableOn.addAll(availableOn);
            }
            return this;
        }

        /**
         * <p>Adds an entry to the list of where this model is available</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage addAvailableOn(String availableOn) {
            // There is no null check here, so addAvailableOn(null) adds a null entry.
            this.availableOn.add(availableOn);
            return this;
        }

        /**
         * <p>Replaces the list of where this model is available</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter(value = "availableOn", nulls = Nulls.SKIP)
        public _FinalStage availableOn(List<String> availableOn) {
            // The list is cleared first, so this call replaces rather than appends, and a null
            // argument leaves the list empty; for example, [a, b] followed by availableOn(null)
            // gives []. With Nulls.SKIP, a JSON null does not reach this method, so the list stays
            // as it was.
            this.availableOn.clear();
            if (availableOn != null) {
                this.availableOn.addAll(availableOn);
            }
            return this;
        }

        /**
         * The builder's list and map are passed as copies, so later add calls on this builder do
         * not change the built ModelInfo.
         */
        @java.lang.Override
        public ModelInfo build() {
            return new ModelInfo(
                    id,
                    name,
                    provider,
                    contextWindow,
                    new ArrayList<>(availableOn),
                    inputCreditsPer1KTokens,
                    outputCreditsPer1KTokens,
                    regionPricing,
                    new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // put replaces any earlier value for the same key, and the entries reappear as
            // top-level JSON fields through getAdditionalProperties.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the current map, and the last value for each key wins; a null map throws
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
