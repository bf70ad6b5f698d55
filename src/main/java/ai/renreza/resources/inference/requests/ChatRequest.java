/*
 * Holds the body of a chat call: a list of ChatMessage values plus optional model, maxTokens,
 * temperature, topP and allowGlobalRegion settings, and a map of extra keys. Instances are
 * immutable and come only from the nested Builder. Code fills that builder through its calls, and
 * Jackson fills it from JSON through its @JsonSetter methods before calling build. Writing goes
 * the other way, through the @JsonProperty getters, with the extra map's entries spread into the
 * same JSON object.
 */
package ai.renreza.resources.inference.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.ChatMessage;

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
import java.util.Optional;

/**
 * NON_ABSENT drops null fields and empty Optionals on output, so an unset temperature writes no
 * temperature key at all rather than a null. Reading is routed through Builder instead of a
 * constructor.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = ChatRequest.Builder.class
)
public final class ChatRequest {
    /**
     * When built through Builder this is a fresh ArrayList copy, empty if no message was added,
     * never null.
     */
    private final List<ChatMessage> messages;

    private final Optional<String> model;

    private final Optional<Integer> maxTokens;

    private final Optional<Float> temperature;

    private final Optional<Float> topP;

    private final Optional<Boolean> allowGlobalRegion;

    /**
     * Keys that have no named field here; they survive a JSON round trip and are written back as
     * top-level keys.
     */
    private final Map<String, Object> additionalProperties;

    private ChatRequest(List<ChatMessage> messages, Optional<String> model, Optional<Integer> maxTokens, Optional<Float> temperature, Optional<Float> topP, Optional<Boolean> allowGlobalRegion, Map<String, Object> additionalProperties) {
        this.messages = messages;
        this.model = model;
        this.maxTokens = maxTokens;
        this.temperature = temperature;
        this.topP = topP;
        this.allowGlobalRegion = allowGlobalRegion;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("messages")
    public List<ChatMessage> getMessages() {
        return messages;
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

    @JsonProperty("topP")
    public Optional<Float> getTopP() {
        return topP;
    }

    @JsonProperty("allowGlobalRegion")
    public Optional<Boolean> getAllowGlobalRegion() {
        return allowGlobalRegion;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        return other instanceof ChatRequest && equalTo((ChatRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the six named fields and leaves additionalProperties out, so two requests that
     * differ only in extra keys are equal.
     */
    private boolean equalTo(ChatRequest other) {
        return messages.equals(other.messages) && model.equals(other.model) && maxTokens.equals(other.maxTokens) && temperature.equals(other.temperature) && topP.equals(other.topP) && allowGlobalRegion.equals(other.allowGlobalRegion);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same six fields that equalTo compares, keeping hashCode in step with equals.
        return Objects.hash(this.messages, this.model, this.maxTokens, this.temperature, this.topP, this.allowGlobalRegion);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private List<ChatMessage> messages = new ArrayList<>();

        private Optional<String> model = Optional.empty();

        private Optional<Integer> maxTokens = Optional.empty();

        private Optional<Float> temperature = Optional.empty();

        private Optional<Float> topP = Optional.empty();

        private Optional<Boolean> allowGlobalRegion = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the five optional settings and replaces this builder's messages with those of
         * other. Other's additionalProperties are not copied and must be added separately, for
         * example with additionalProperties(other.getAdditionalProperties()).
         */
        public Builder from(ChatRequest other) {
            messages(other.getMessages());
            model(other.getModel());
            maxTokens(other.getMaxTokens());
            temperature(other.getTemperature());
            topP(other.getTopP());
            allowGlobalRegion(other.getAllowGlobalRegion());
            return this;
        }

        @JsonSetter(
                value = "messages",
                nulls = Nulls.SKIP
        )
        public Builder messages(List<ChatMessage> messages) {
            // Clearing first makes this a replace, not an append: after addMessages(a) then
            // messages(List.of(b)), the list holds only b. A null list leaves it empty, and a JSON
            // null never reaches this method because of Nulls.SKIP.
            this.messages.clear();
            if (messages != null) {
                this.messages.addAll(messages);
            }
            return this;
        }

        public Builder addMessages(ChatMessage messages) {
            this.messages.add(messages);
            return this;
        }

        /**
         * Appends to what is already there, unlike messages; a null list is ignored.
         */
        public Builder addAllMessages(List<ChatMessage> messages) {
            if (messages != null) {
                this.messages.addAll(messages);
            }
            return this;
        }

        @JsonSetter(
                value = "model",
                nulls = Nulls.SKIP
        )
        public Builder model(Optional<String> model) {
            // Stores the Optional as given; pass Optional.empty() to unset a value set earlier.
            this.model = model;
            return this;
        }

        public Builder model(String model) {
            // ofNullable turns a null argument into Optional.empty(), so model(null) clears the
            // field and the key is left out of the JSON.
            this.model = Optional.ofNullable(model);
            return this;
        }

        @JsonSetter(
                value = "maxTokens",
                nulls = Nulls.SKIP
        )
        public Builder maxTokens(Optional<Integer> maxTokens) {
            this.maxTokens = maxTokens;
            return this;
        }

        public Builder maxTokens(Integer maxTokens) {
            this.maxTokens = Optional.ofNullable(maxTokens);
            return this;
        }

        @JsonSetter(
                value = "temperature",
                nulls = Nulls.SKIP
        )
        public Builder temperature(Optional<Float> temperature) {
            this.temperature = temperature;
            return this;
        }

        public Builder temperature(Float temperature) {
            this.temperature = Optional.ofNullable(temperature);
            return this;
        }

        @JsonSetter(
                value = "topP",
                nulls = Nulls.SKIP
        )
        public Builder topP(Optional<Float> topP) {
            this.topP = topP;
            return this;
        }

        public Builder topP(Float topP) {
            this.topP = Optional.ofNullable(topP);
            return this;
        }

        @JsonSetter(
                value = "allowGlobalRegion",
                nulls = Nulls.SKIP
        )
        public Builder allowGlobalRegion(Optional<Boolean> allowGlobalRegion) {
            this.allowGlobalRegion = allowGlobalRegion;
            return this;
        }

        public Builder allowGlobalRegion(Boolean allowGlobalRegion) {
            this.allowGlobalRegion = Optional.ofNullable(allowGlobalRegion);
            return this;
        }

        public ChatRequest build() {
            // The built request holds copies of the builder's list and map, so later changes
            // through this builder do not show up in requests already built.
            return new ChatRequest(new ArrayList<>(messages), model, maxTokens, temperature, topP, allowGlobalRegion, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            // A repeated key replaces the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the entries already set; on a shared key the incoming map wins, and
            // nothing is removed.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
