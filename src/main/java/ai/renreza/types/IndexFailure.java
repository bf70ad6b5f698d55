/*
 * Immutable value holding an optional failure code and message, created only through the nested
 * Builder, which Jackson also uses to read it. When written, empty Optionals are left out. JSON
 * nulls are skipped, so those fields stay empty. Properties other than code and message are kept
 * in additionalProperties and written back flat. Equality and hashing cover only code and message.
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
 * Why indexing an item failed.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = IndexFailure.Builder.class)
public final class IndexFailure {
    private final Optional<IndexFailureCode> code;

    private final Optional<String> message;

    /**
     * Extra properties. The getter hands out this instance's own map, not a copy.
     */
    private final Map<String, Object> additionalProperties;

    private IndexFailure(
            Optional<IndexFailureCode> code,
            Optional<String> message,
            Map<String, Object> additionalProperties) {
        this.code = code;
        this.message = message;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("code")
    public Optional<IndexFailureCode> getCode() {
        return code;
    }

    @JsonProperty("message")
    public Optional<String> getMessage() {
        return message;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IndexFailure && equalTo((IndexFailure) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * additionalProperties never affects equality: two failures with the same code and message are
     * equal whatever else they carry.
     */
    private boolean equalTo(IndexFailure other) {
        return code.equals(other.code)
                && message.equals(other.message);
    }

    @java.lang.Override
    public int hashCode() {
        // Uses the same two fields as equalTo, so equal failures hash alike.
        return Objects.hash(this.code, this.message);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Both fields start empty, so a builder with no calls builds a failure that serializes to
         * {}.
         */
        private Optional<IndexFailureCode> code = Optional.empty();

        private Optional<String> message = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies code and message only; extras from other are not carried over.
         */
        public Builder from(IndexFailure other) {
            code(other.getCode());
            message(other.getMessage());
            return this;
        }

        /**
         * Nulls.SKIP keeps a JSON null from reaching this setter, so code stays empty instead of
         * becoming null.
         */
        @JsonSetter(value = "code", nulls = Nulls.SKIP)
        public Builder code(Optional<IndexFailureCode> code) {
            this.code = code;
            return this;
        }

        /**
         * ofNullable turns null into empty, so code(null) removes code from the built object's
         * JSON.
         */
        public Builder code(IndexFailureCode code) {
            this.code = Optional.ofNullable(code);
            return this;
        }

        @JsonSetter(value = "message", nulls = Nulls.SKIP)
        public Builder message(Optional<String> message) {
            this.message = message;
            return this;
        }

        public Builder message(String message) {
            this.message = Optional.ofNullable(message);
            return this;
        }

        /**
         * Copies the extras into a new HashMap, so later calls on this builder do not change the
         * built value.
         */
        public IndexFailure build() {
            return new IndexFailure(code, message, new HashMap<>(additionalProperties));
        }

        /**
         * Overwrites any earlier value stored under the same key.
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
