/*
 * Immutable record of a finished run's usage: the event marker, input and output token counts, the
 * model name, two charge amounts, optional cache read and cache create token counts, and any extra
 * JSON keys. Callers build it through a staged builder whose interfaces require the six required
 * values in a fixed order (event, inputTokens, outputTokens, model, platformCreditsCharged,
 * inferenceBalanceCentsCharged) before build and the optional setters become reachable. Jackson
 * instead calls the annotated setters on the Builder in whatever order the keys arrive, so that
 * order is not checked there. equals and hashCode cover the eight named fields and skip
 * additionalProperties.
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

import org.jetbrains.annotations.NotNull;

@JsonInclude(
        JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
        builder = DoneEvent.Builder.class
)
public final class DoneEvent {
    /**
     * Set through event(), which rejects null. If the JSON omits the key, that setter is never
     * called, and the builder's unset value, null, is passed to the constructor.
     */
    private final DoneEventEvent event;

    /**
     * Stored as a plain int, so an omitted JSON key gives 0 rather than an absent value. Only the
     * two cache counts below can tell "not sent" apart from zero.
     */
    private final int inputTokens;

    private final int outputTokens;

    private final String model;

    private final double platformCreditsCharged;

    private final long inferenceBalanceCentsCharged;

    /**
     * Optional, so the event can say nothing about cache use. An empty value is omitted from JSON
     * by NON_ABSENT.
     */
    private final Optional<Integer> cacheReadTokens;

    private final Optional<Integer> cacheCreateTokens;

    private final Map<String, Object> additionalProperties;

    private DoneEvent(DoneEventEvent event, int inputTokens, int outputTokens, String model,
                      double platformCreditsCharged, long inferenceBalanceCentsCharged,
                      Optional<Integer> cacheReadTokens, Optional<Integer> cacheCreateTokens,
                      Map<String, Object> additionalProperties) {
        this.event = event;
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.model = model;
        this.platformCreditsCharged = platformCreditsCharged;
        this.inferenceBalanceCentsCharged = inferenceBalanceCentsCharged;
        this.cacheReadTokens = cacheReadTokens;
        this.cacheCreateTokens = cacheCreateTokens;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("event")
    public DoneEventEvent getEvent() {
        return event;
    }

    @JsonProperty("inputTokens")
    public int getInputTokens() {
        return inputTokens;
    }

    @JsonProperty("outputTokens")
    public int getOutputTokens() {
        return outputTokens;
    }

    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    @JsonProperty("platformCreditsCharged")
    public double getPlatformCreditsCharged() {
        return platformCreditsCharged;
    }

    @JsonProperty("inferenceBalanceCentsCharged")
    public long getInferenceBalanceCentsCharged() {
        return inferenceBalanceCentsCharged;
    }

    @JsonProperty("cacheReadTokens")
    public Optional<Integer> getCacheReadTokens() {
        return cacheReadTokens;
    }

    @JsonProperty("cacheCreateTokens")
    public Optional<Integer> getCacheCreateTokens() {
        return cacheCreateTokens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DoneEvent && equalTo((DoneEvent) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(DoneEvent other) {
        // Required fields are compared directly, numbers with == and objects with equals. The
        // cache counts use Optional.equals, so an empty count differs from Optional.of(0).
        return event.equals(other.event)
                && inputTokens == other.inputTokens
                && outputTokens == other.outputTokens
                && model.equals(other.model)
                && platformCreditsCharged == other.platformCreditsCharged
                && inferenceBalanceCentsCharged == other.inferenceBalanceCentsCharged
                && cacheReadTokens.equals(other.cacheReadTokens)
                && cacheCreateTokens.equals(other.cacheCreateTokens);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.event, this.inputTokens, this.outputTokens, this.model, this.platformCreditsCharged, this.inferenceBalanceCentsCharged, this.cacheReadTokens, this.cacheCreateTokens);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as its first stage, so the compiler allows only event(...) or
     * from(...) as the next call.
     */
    public static EventStage builder() {
        return new Builder();
    }

    /**
     * Each stage interface exposes one setter that returns the next stage. For example,
     * builder().event(DoneEventEvent.DONE).inputTokens(10).outputTokens(20).model(m).platformCreditsCharged(0.5).inferenceBalanceCentsCharged(3L).build()
     * compiles, while calling build() right after model(m) does not.
     */
    public interface EventStage {
        InputTokensStage event(@NotNull DoneEventEvent event);

        /**
         * Lets a copy skip the stages, because it returns the full Builder, on which every setter
         * and build are available.
         */
        Builder from(DoneEvent other);
    }

    public interface InputTokensStage {
        OutputTokensStage inputTokens(int inputTokens);
    }

    public interface OutputTokensStage {
        ModelStage outputTokens(int outputTokens);
    }

    public interface ModelStage {
        PlatformCreditsChargedStage model(@NotNull String model);
    }

    public interface PlatformCreditsChargedStage {
        InferenceBalanceCentsChargedStage platformCreditsCharged(double platformCreditsCharged);
    }

    public interface InferenceBalanceCentsChargedStage {
        _FinalStage inferenceBalanceCentsCharged(long inferenceBalanceCentsCharged);
    }

    /**
     * Reached only after all six required values are given. The optional cache counts and extra
     * keys may then be set in any order and any number of times, with each call replacing the
     * prior value.
     */
    public interface _FinalStage {
        DoneEvent build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage cacheReadTokens(Optional<Integer> cacheReadTokens);

        _FinalStage cacheReadTokens(Integer cacheReadTokens);

        _FinalStage cacheCreateTokens(Optional<Integer> cacheCreateTokens);

        _FinalStage cacheCreateTokens(Integer cacheCreateTokens);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements EventStage, InputTokensStage, OutputTokensStage, ModelStage,
            PlatformCreditsChargedStage, InferenceBalanceCentsChargedStage, _FinalStage {
        private DoneEventEvent event;

        private int inputTokens;

        private int outputTokens;

        private String model;

        private double platformCreditsCharged;

        private long inferenceBalanceCentsCharged;

        private Optional<Integer> cacheCreateTokens = Optional.empty();

        /**
         * Defaults to empty so that build works when no cache count was given, as on the staged
         * path, where these setters are optional.
         */
        private Optional<Integer> cacheReadTokens = Optional.empty();

        /**
         * Gathers every JSON key that has no matching setter. build passes a copy of this map to
         * the event.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(DoneEvent other) {
            // Replays every named field through the setters, so a source with a null event or
            // model throws here from requireNonNull. The source's additionalProperties are not
            // copied.
            event(other.getEvent());
            inputTokens(other.getInputTokens());
            outputTokens(other.getOutputTokens());
            model(other.getModel());
            platformCreditsCharged(other.getPlatformCreditsCharged());
            inferenceBalanceCentsCharged(other.getInferenceBalanceCentsCharged());
            cacheReadTokens(other.getCacheReadTokens());
            cacheCreateTokens(other.getCacheCreateTokens());
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("event")
        public InputTokensStage event(@NotNull DoneEventEvent event) {
            // Throws NullPointerException naming the field as soon as null is passed, before any
            // later stage runs.
            this.event = Objects.requireNonNull(event, "event must not be null");
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("inputTokens")
        public OutputTokensStage inputTokens(int inputTokens) {
            // No range check is made, so a negative count is stored as given.
            this.inputTokens = inputTokens;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("outputTokens")
        public ModelStage outputTokens(int outputTokens) {
            this.outputTokens = outputTokens;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("model")
        public PlatformCreditsChargedStage model(@NotNull String model) {
            // Follows the same null rule as event; an empty string is accepted.
            this.model = Objects.requireNonNull(model, "model must not be null");
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("platformCreditsCharged")
        public InferenceBalanceCentsChargedStage platformCreditsCharged(double platformCreditsCharged) {
            // The double is stored unchanged, with no rounding or range check.
            this.platformCreditsCharged = platformCreditsCharged;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("inferenceBalanceCentsCharged")
        public _FinalStage inferenceBalanceCentsCharged(long inferenceBalanceCentsCharged) {
            this.inferenceBalanceCentsCharged = inferenceBalanceCentsCharged;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage cacheCreateTokens(Integer cacheCreateTokens) {
            // ofNullable turns a null Integer into empty, so cacheCreateTokens(null) clears the
            // count rather than storing null.
            this.cacheCreateTokens = Optional.ofNullable(cacheCreateTokens);
            return this;
        }

        @Override
        @JsonSetter(
                value = "cacheCreateTokens",
                nulls = Nulls.SKIP
        )
        public _FinalStage cacheCreateTokens(Optional<Integer> cacheCreateTokens) {
            // Bound to the JSON key. Under Nulls.SKIP, a JSON null does not call this setter, so
            // the count stays at its prior value, empty on a fresh builder.
            this.cacheCreateTokens = cacheCreateTokens;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage cacheReadTokens(Integer cacheReadTokens) {
            // Handles null the same way as cacheCreateTokens(Integer).
            this.cacheReadTokens = Optional.ofNullable(cacheReadTokens);
            return this;
        }

        @Override
        @JsonSetter(
                value = "cacheReadTokens",
                nulls = Nulls.SKIP
        )
        public _FinalStage cacheReadTokens(Optional<Integer> cacheReadTokens) {
            this.cacheReadTokens = cacheReadTokens;
            return this;
        }

        @Override
        public DoneEvent build() {
            // Passes a copy of the builder's map, not the map itself. Later additionalProperty
            // calls on this builder do not change the built event.
            return new DoneEvent(event, inputTokens, outputTokens, model, platformCreditsCharged, inferenceBalanceCentsCharged, cacheReadTokens, cacheCreateTokens, new HashMap<>(additionalProperties));
        }

        @Override
        public Builder additionalProperty(String key, Object value) {
            // Declared to return Builder, a subtype of _FinalStage, so a caller holding a Builder,
            // as after from(), keeps every setter in the chain.
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the collected map and replaces the values under keys that are already
            // present.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
