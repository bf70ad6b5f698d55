/*
 * Holds two optional CountAndCredits values, keyed text and file, plus any extra JSON keys, and is
 * built only through its Builder, which Jackson also uses to read JSON. Setters fill the builder,
 * build() copies its extra-property map into the new instance, and the getters and any-getter
 * write the values back out, leaving empty ones out.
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
 * <p>Reported bytes and RAG credits for text and file ingest charged on this record.</p>
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = DocumentIngest.Builder.class
)
public final class DocumentIngest {
    private final Optional<CountAndCredits> text;

    private final Optional<CountAndCredits> file;

    private final Map<String, Object> additionalProperties;

    private DocumentIngest(
            Optional<CountAndCredits> text,
            Optional<CountAndCredits> file,
            Map<String, Object> additionalProperties) {
        this.text = text;
        this.file = file;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("text")
    public Optional<CountAndCredits> getText() {
        return text;
    }

    @JsonProperty("file")
    public Optional<CountAndCredits> getFile() {
        return file;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentIngest && equalTo((DocumentIngest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the instance's own map, so edits to it change this record and its JSON output.
        return this.additionalProperties;
    }

    private boolean equalTo(DocumentIngest other) {
        // Only text and file are compared, so records with equal values but different extra
        // properties are equal; hashCode hashes the same two values to match.
        return text.equals(other.text) && file.equals(other.file);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.text, this.file);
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
        /**
         * Both values start empty, so build() on a fresh builder gives a record with neither value
         * set.
         */
        private Optional<CountAndCredits> text = Optional.empty();

        private Optional<CountAndCredits> file = Optional.empty();

        /**
         * Receives every JSON key that has no setter; for a repeated key the last value wins.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(DocumentIngest other) {
            // Copies text and file only; the source's extra properties are not carried over.
            text(other.getText());
            file(other.getFile());
            return this;
        }

        /**
         * Nulls.SKIP keeps the field empty when the JSON gives null for text, rather than calling
         * this with null.
         */
        @JsonSetter(value = "text", nulls = Nulls.SKIP)
        public Builder text(Optional<CountAndCredits> text) {
            this.text = text;
            return this;
        }

        public Builder text(CountAndCredits text) {
            // A null argument stores an empty Optional, which is the same as never setting the
            // value.
            this.text = Optional.ofNullable(text);
            return this;
        }

        @JsonSetter(value = "file", nulls = Nulls.SKIP)
        public Builder file(Optional<CountAndCredits> file) {
            this.file = file;
            return this;
        }

        public Builder file(CountAndCredits file) {
            this.file = Optional.ofNullable(file);
            return this;
        }

        public DocumentIngest build() {
            // The map is copied, so properties added to this builder afterwards do not show in the
            // built record.
            return new DocumentIngest(text, file, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Adds to the existing entries rather than replacing the map; a null argument throws
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
