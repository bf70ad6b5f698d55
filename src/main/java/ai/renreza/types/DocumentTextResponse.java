/*
 * Holds a document's id and text as optional values, read from and written to JSON through
 * Jackson. Deserialization runs through the nested Builder: the known keys go to the id and text
 * setters, any other key lands in the builder's additional-properties map, and build() freezes
 * both into an immutable instance. Serialization goes the other way, through the annotated getters
 * plus getAdditionalProperties, which writes the extra keys back beside id and text.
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
 * The stored text of a document.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = DocumentTextResponse.Builder.class)
public final class DocumentTextResponse {
    private final Optional<String> id;

    private final Optional<String> text;

    /**
     * Keys from the JSON that are neither id nor text, written back on serialization beside the
     * named fields.
     */
    private final Map<String, Object> additionalProperties;

    private DocumentTextResponse(
            Optional<String> id,
            Optional<String> text,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.text = text;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("text")
    public Optional<String> getText() {
        return text;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentTextResponse && equalTo((DocumentTextResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only id and text are compared, so two responses that differ only in their additional
     * properties are equal and hash alike.
     */
    private boolean equalTo(DocumentTextResponse other) {
        return id.equals(other.id)
                && text.equals(other.text);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.id, this.text);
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
        private Optional<String> id = Optional.empty();

        private Optional<String> text = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies id and text only; the source's additional properties are not carried over, so the
         * copy keeps whatever extras this builder already holds.
         */
        public Builder from(DocumentTextResponse other) {
            id(other.getId());
            text(other.getText());
            return this;
        }

        /**
         * A JSON null for id is skipped by Jackson and leaves the builder's Optional.empty()
         * default in place.
         */
        @JsonSetter(value = "id", nulls = Nulls.SKIP)
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        /**
         * Optional.ofNullable turns null into Optional.empty(), so id((String) null) builds the
         * same value as never calling id at all.
         */
        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
            return this;
        }

        @JsonSetter(value = "text", nulls = Nulls.SKIP)
        public Builder text(Optional<String> text) {
            this.text = text;
            return this;
        }

        public Builder text(String text) {
            this.text = Optional.ofNullable(text);
            return this;
        }

        /**
         * The map is copied here, so additionalProperty calls made on the builder after build() do
         * not reach responses already built.
         */
        public DocumentTextResponse build() {
            return new DocumentTextResponse(id, text, new HashMap<>(additionalProperties));
        }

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
