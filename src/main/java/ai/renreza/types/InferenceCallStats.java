/*
 * Holds three optional counters for inference calls, each as a Long: the number of calls, input
 * tokens and output tokens, plus any unnamed JSON keys. Values are set on the Builder, either by
 * Jackson or by hand, and build() copies them, with a fresh map, into a new instance.
 * Serialization writes only the counters that are present, then the extra keys at top level.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = InferenceCallStats.Builder.class
)
public final class InferenceCallStats {
    /**
     * Stored as an Optional rather than defaulting to zero, so a missing count stays distinct from
     * a reported 0.
     */
    private final Optional<Long> calls;

    private final Optional<Long> inputTokens;

    private final Optional<Long> outputTokens;

    private final Map<String, Object> additionalProperties;

    private InferenceCallStats(
            Optional<Long> calls,
            Optional<Long> inputTokens,
            Optional<Long> outputTokens,
            Map<String, Object> additionalProperties) {
        this.calls = calls;
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("calls")
    public Optional<Long> getCalls() {
        return calls;
    }

    @JsonProperty("inputTokens")
    public Optional<Long> getInputTokens() {
        return inputTokens;
    }

    @JsonProperty("outputTokens")
    public Optional<Long> getOutputTokens() {
        return outputTokens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof InferenceCallStats && equalTo((InferenceCallStats) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // This instance's own map (a copy of the builder's), handed out without a copy, so callers
        // can change it in place.
        return this.additionalProperties;
    }

    /**
     * All three counters must match. Optional.equals compares the Long values, so Optional.of(5L)
     * from two separate builds compares equal even if the boxed objects differ.
     */
    private boolean equalTo(InferenceCallStats other) {
        return calls.equals(other.calls)
                && inputTokens.equals(other.inputTokens)
                && outputTokens.equals(other.outputTokens);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equalTo compares, so equal objects get equal hashes,
        // and extra keys affect neither method.
        return Objects.hash(this.calls, this.inputTokens, this.outputTokens);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown keys do not fail the read; the any-setter map below collects them. For example, a
     * payload with "cachedTokens" keeps that value under additionalProperties.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<Long> calls = Optional.empty();

        private Optional<Long> inputTokens = Optional.empty();

        private Optional<Long> outputTokens = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the three counters only; the extra keys of the source stay behind unless they are
         * passed in separately.
         */
        public Builder from(InferenceCallStats other) {
            calls(other.getCalls());
            inputTokens(other.getInputTokens());
            outputTokens(other.getOutputTokens());
            return this;
        }

        /**
         * Jackson calls this overload with the value already wrapped. Nulls.SKIP ignores a JSON
         * null, so "calls": null leaves calls empty rather than null.
         */
        @JsonSetter(value = "calls", nulls = Nulls.SKIP)
        public Builder calls(Optional<Long> calls) {
            this.calls = calls;
            return this;
        }

        /**
         * Takes a plain value: calls(3L) stores Optional.of(3L), and calls(null) resets the field
         * to empty.
         */
        public Builder calls(Long calls) {
            this.calls = Optional.ofNullable(calls);
            return this;
        }

        @JsonSetter(value = "inputTokens", nulls = Nulls.SKIP)
        public Builder inputTokens(Optional<Long> inputTokens) {
            this.inputTokens = inputTokens;
            return this;
        }

        public Builder inputTokens(Long inputTokens) {
            this.inputTokens = Optional.ofNullable(inputTokens);
            return this;
        }

        @JsonSetter(value = "outputTokens", nulls = Nulls.SKIP)
        public Builder outputTokens(Optional<Long> outputTokens) {
            this.outputTokens = outputTokens;
            return this;
        }

        public Builder outputTokens(Long outputTokens) {
            this.outputTokens = Optional.ofNullable(outputTokens);
            return this;
        }

        /**
         * Passes the current Optionals as they are and a new HashMap, so the result stays fixed
         * even if this builder is changed and built again.
         */
        public InferenceCallStats build() {
            return new InferenceCallStats(calls, inputTokens, outputTokens, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Adds every entry of the given map, replacing the values of keys already present.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
