/*
 * Holds an error event made of three required fields, event, message and code, plus any extra JSON
 * properties. Java callers build it through staged interfaces that force the order event, message,
 * code before build can be reached, while Jackson drives the same Builder through its setters.
 * Each setter rejects null with NullPointerException. Equality and hashing use the three fields
 * but not the extra properties.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ErrorEvent.Builder.class)
public final class ErrorEvent {
    /**
     * These are non-null only because each setter rejects null. build adds no check of its own, so
     * a field is null if its setter was never called.
     */
    private final ErrorEventEvent event;

    private final String message;

    private final String code;

    private final Map<String, Object> additionalProperties;

    private ErrorEvent(
            ErrorEventEvent event, String message, String code, Map<String, Object> additionalProperties) {
        this.event = event;
        this.message = message;
        this.code = code;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("event")
    public ErrorEventEvent getEvent() {
        return event;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ErrorEvent && equalTo((ErrorEvent) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Dereferences this object's fields directly, so it relies on all three being non-null.
     */
    private boolean equalTo(ErrorEvent other) {
        return event.equals(other.event) && message.equals(other.message) && code.equals(other.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.event, this.message, this.code);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as EventStage, so the only calls available first are event and
     * from.
     */
    public static EventStage builder() {
        return new Builder();
    }

    /**
     * Each stage returns the next one, so the compiler rejects a chain that skips a required field
     * or calls build too early.
     */
    public interface EventStage {
        MessageStage event(@NotNull ErrorEventEvent event);

        Builder from(ErrorEvent other);
    }

    public interface MessageStage {
        CodeStage message(@NotNull String message);
    }

    public interface CodeStage {
        _FinalStage code(@NotNull String code);
    }

    public interface _FinalStage {
        ErrorEvent build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements EventStage, MessageStage, CodeStage, _FinalStage {
        private ErrorEventEvent event;

        private String message;

        private String code;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Returns the full Builder, so a chain started with from can call build at once. The three
         * fields are copied through the null-checking setters, and additional properties are not
         * copied.
         */
        @Override
        public Builder from(ErrorEvent other) {
            event(other.getEvent());
            message(other.getMessage());
            code(other.getCode());
            return this;
        }

        /**
         * <p>Always <code>error</code>.</p>
         */
        @Override
        @JsonSetter("event")
        public MessageStage event(@NotNull ErrorEventEvent event) {
            this.event = Objects.requireNonNull(event, "event must not be null");
            return this;
        }

        /**
         * A JSON null message reaches this setter and fails with "message must not be null"
         * instead of being skipped.
         */
        @Override
        @JsonSetter("message")
        public CodeStage message(@NotNull String message) {
            this.message = Objects.requireNonNull(message, "message must not be null");
            return this;
        }

        @Override
        @JsonSetter("code")
        public _FinalStage code(@NotNull String code) {
            this.code = Objects.requireNonNull(code, "code must not be null");
            return this;
        }

        @Override
        public ErrorEvent build() {
            // Passes a copy of the builder's own map, so further additionalProperty calls on this
            // builder do not affect the built event.
            return new ErrorEvent(event, message, code, new HashMap<>(additionalProperties));
        }

        /**
         * Reachable only from the final stage, so extra properties can be added after code but not
         * before it.
         */
        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges the entries, replacing the values for keys already present.
         */
        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
