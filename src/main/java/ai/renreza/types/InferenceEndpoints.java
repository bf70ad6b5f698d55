/*
 * Groups inference statistics by endpoint, holding one optional InferenceCallStats each for chat,
 * rag and ask, plus any unnamed JSON keys. Jackson reads it through the Builder, which fills each
 * endpoint and collects stray keys, then build() creates a new instance with its own copy of the
 * map. Each endpoint is itself an InferenceCallStats, so equality and JSON output go down into
 * that type.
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
 * With NON_ABSENT, an endpoint that was never set is left out of the JSON instead of appearing as
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = InferenceEndpoints.Builder.class
)
public final class InferenceEndpoints {
    private final Optional<InferenceCallStats> chat;

    private final Optional<InferenceCallStats> rag;

    private final Optional<InferenceCallStats> ask;

    private final Map<String, Object> additionalProperties;

    private InferenceEndpoints(
            Optional<InferenceCallStats> chat,
            Optional<InferenceCallStats> rag,
            Optional<InferenceCallStats> ask,
            Map<String, Object> additionalProperties) {
        this.chat = chat;
        this.rag = rag;
        this.ask = ask;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("chat")
    public Optional<InferenceCallStats> getChat() {
        return chat;
    }

    @JsonProperty("rag")
    public Optional<InferenceCallStats> getRag() {
        return rag;
    }

    @JsonProperty("ask")
    public Optional<InferenceCallStats> getAsk() {
        return ask;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof InferenceEndpoints && equalTo((InferenceEndpoints) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands out this instance's own copy of the builder's map; building twice from one builder
        // gives objects with separate maps.
        return this.additionalProperties;
    }

    /**
     * Compares the three endpoints through InferenceCallStats.equals, which ignores that type's
     * extra keys. This object's own additional properties are not compared either.
     */
    private boolean equalTo(InferenceEndpoints other) {
        return chat.equals(other.chat) && rag.equals(other.rag) && ask.equals(other.ask);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.chat, this.rag, this.ask);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A payload with an endpoint other than chat, rag or ask, say "search", does not fail. Its
     * value is kept as an untyped Jackson value in additionalProperties rather than being parsed
     * as InferenceCallStats.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<InferenceCallStats> chat = Optional.empty();

        private Optional<InferenceCallStats> rag = Optional.empty();

        private Optional<InferenceCallStats> ask = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Takes only the three endpoints from other; its additional properties are not copied.
         */
        public Builder from(InferenceEndpoints other) {
            chat(other.getChat());
            rag(other.getRag());
            ask(other.getAsk());
            return this;
        }

        /**
         * A JSON null for chat is skipped, which leaves the field empty or at its earlier value.
         */
        @JsonSetter(value = "chat", nulls = Nulls.SKIP)
        public Builder chat(Optional<InferenceCallStats> chat) {
            this.chat = chat;
            return this;
        }

        /**
         * Passing null sets the field to empty, which drops chat from the serialized output.
         */
        public Builder chat(InferenceCallStats chat) {
            this.chat = Optional.ofNullable(chat);
            return this;
        }

        @JsonSetter(value = "rag", nulls = Nulls.SKIP)
        public Builder rag(Optional<InferenceCallStats> rag) {
            this.rag = rag;
            return this;
        }

        public Builder rag(InferenceCallStats rag) {
            this.rag = Optional.ofNullable(rag);
            return this;
        }

        @JsonSetter(value = "ask", nulls = Nulls.SKIP)
        public Builder ask(Optional<InferenceCallStats> ask) {
            this.ask = ask;
            return this;
        }

        public Builder ask(InferenceCallStats ask) {
            this.ask = Optional.ofNullable(ask);
            return this;
        }

        /**
         * The three Optionals are passed as they are, and only the extra-key map is copied.
         */
        public InferenceEndpoints build() {
            return new InferenceEndpoints(chat, rag, ask, new HashMap<>(additionalProperties));
        }

        /**
         * Adds or replaces one extra key, and the backing HashMap also accepts a null key or
         * value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
