/*
 * Immutable JSON model of a truncation warning: an event tag, four integer counts and a reason,
 * plus unrecognised properties. Java callers build it through a staged builder whose interfaces
 * force the order event, resultsRequested, resultsUsed, truncatedCount, noContentCount, reason
 * before build() becomes reachable. A single Builder class implements every stage and returns
 * itself from each setter. Jackson instead calls the annotated setters on the Builder directly, so
 * the stage order is a compile-time rule for Java code. Equality and hashing cover all six named
 * fields but not extra properties.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT removes only null or absent references, so the int counts are always written, zero
 * included.
 */
@JsonInclude(
        value = JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
        builder = TruncationWarningEvent.Builder.class
)
public final class TruncationWarningEvent {
    /**
     * Set through a non-null check, so every instance built by walking the stages holds a value
     * here, as it does for reason.
     */
    private final TruncationWarningEventEvent event;

    /**
     * The counts are plain ints with no range or consistency checks. For example, resultsUsed
     * greater than resultsRequested, or a negative value, is stored as given, and a count that is
     * never set stays 0.
     */
    private final int resultsRequested;

    private final int resultsUsed;

    private final int truncatedCount;

    private final int noContentCount;

    private final TruncationWarningEventReason reason;

    private final Map<String, Object> additionalProperties;

    private TruncationWarningEvent(TruncationWarningEventEvent event, int resultsRequested,
            int resultsUsed, int truncatedCount, int noContentCount,
            TruncationWarningEventReason reason, Map<String, Object> additionalProperties) {
        this.event = event;
        this.resultsRequested = resultsRequested;
        this.resultsUsed = resultsUsed;
        this.truncatedCount = truncatedCount;
        this.noContentCount = noContentCount;
        this.reason = reason;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("event")
    public TruncationWarningEventEvent getEvent() {
        return event;
    }

    @JsonProperty("resultsRequested")
    public int getResultsRequested() {
        return resultsRequested;
    }

    @JsonProperty("resultsUsed")
    public int getResultsUsed() {
        return resultsUsed;
    }

    @JsonProperty("truncatedCount")
    public int getTruncatedCount() {
        return truncatedCount;
    }

    @JsonProperty("noContentCount")
    public int getNoContentCount() {
        return noContentCount;
    }

    @JsonProperty("reason")
    public TruncationWarningEventReason getReason() {
        return reason;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TruncationWarningEvent && equalTo((TruncationWarningEvent) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Counts are compared with ==, while event and reason are compared with equals; extra
     * properties take no part.
     */
    private boolean equalTo(TruncationWarningEvent other) {
        return event.equals(other.event) && resultsRequested == other.resultsRequested && resultsUsed == other.resultsUsed && truncatedCount == other.truncatedCount && noContentCount == other.noContentCount && reason.equals(other.reason);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.event, this.resultsRequested, this.resultsUsed, this.truncatedCount, this.noContentCount, this.reason);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the first stage, so the static type offers just event() and from().
     */
    public static EventStage builder() {
        return new Builder();
    }

    public interface EventStage {
        ResultsRequestedStage event(@NotNull TruncationWarningEventEvent event);

        /**
         * Returns the full Builder and skips the stage order, so any field can then be reassigned
         * before build().
         */
        Builder from(TruncationWarningEvent other);
    }

    public interface ResultsRequestedStage {
        ResultsUsedStage resultsRequested(int resultsRequested);
    }

    public interface ResultsUsedStage {
        TruncatedCountStage resultsUsed(int resultsUsed);
    }

    public interface TruncatedCountStage {
        NoContentCountStage truncatedCount(int truncatedCount);
    }

    public interface NoContentCountStage {
        ReasonStage noContentCount(int noContentCount);
    }

    public interface ReasonStage {
        _FinalStage reason(@NotNull TruncationWarningEventReason reason);
    }

    /**
     * Reached after reason(); exposes build() and the extra-property setters.
     */
    public interface _FinalStage {
        TruncationWarningEvent build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements EventStage, ResultsRequestedStage, ResultsUsedStage, TruncatedCountStage, NoContentCountStage, ReasonStage, _FinalStage {
        private TruncationWarningEventEvent event;

        private int resultsRequested;

        private int resultsUsed;

        private int truncatedCount;

        private int noContentCount;

        private TruncationWarningEventReason reason;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(TruncationWarningEvent other) {
            event(other.getEvent());
            resultsRequested(other.getResultsRequested());
            resultsUsed(other.getResultsUsed());
            truncatedCount(other.getTruncatedCount());
            noContentCount(other.getNoContentCount());
            reason(other.getReason());
            return this;
        }

        @Override
        @JsonSetter("event")
        public ResultsRequestedStage event(@NotNull TruncationWarningEventEvent event) {
            // Rejects null with a NullPointerException carrying this message, before the field is
            // changed.
            this.event = Objects.requireNonNull(event, "event must not be null");
            return this;
        }

        @Override
        @JsonSetter("resultsRequested")
        public ResultsUsedStage resultsRequested(int resultsRequested) {
            this.resultsRequested = resultsRequested;
            return this;
        }

        @Override
        @JsonSetter("resultsUsed")
        public TruncatedCountStage resultsUsed(int resultsUsed) {
            this.resultsUsed = resultsUsed;
            return this;
        }

        @Override
        @JsonSetter("truncatedCount")
        public NoContentCountStage truncatedCount(int truncatedCount) {
            this.truncatedCount = truncatedCount;
            return this;
        }

        @Override
        @JsonSetter("noContentCount")
        public ReasonStage noContentCount(int noContentCount) {
            this.noContentCount = noContentCount;
            return this;
        }

        @Override
        @JsonSetter("reason")
        public _FinalStage reason(@NotNull TruncationWarningEventReason reason) {
            this.reason = Objects.requireNonNull(reason, "reason must not be null");
            return this;
        }

        /**
         * Builds from the current fields with a fresh copy of the extra-property map, so the
         * builder can be reused for further builds.
         */
        @Override
        public TruncationWarningEvent build() {
            return new TruncationWarningEvent(event, resultsRequested, resultsUsed, truncatedCount, noContentCount, reason, new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key replaces the earlier value; built instances get a copy of the map, so
         * this does not change them.
         */
        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges with putAll: keys already present are overwritten and others are kept; a null map
         * throws NullPointerException.
         */
        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
