/*
 * Immutable value holding two optional StorageEntry values, text and file, plus any extra JSON
 * keys. Jackson deserializes it through the Builder, whose any-setter collects keys that match no
 * setter into additionalProperties, and build hands the new object a copy of that map.
 * Serialization writes the two getters and, through the any-getter, the extra keys; empty
 * Optionals are left out under NON_ABSENT. Equality and hashing compare only text and file, so two
 * objects that differ only in extra keys are equal.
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

@JsonInclude(
        JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
        builder = DocumentStorage.Builder.class
)
public final class DocumentStorage {
    private final Optional<StorageEntry> text;

    private final Optional<StorageEntry> file;

    private final Map<String, Object> additionalProperties;

    private DocumentStorage(Optional<StorageEntry> text, Optional<StorageEntry> file,
                            Map<String, Object> additionalProperties) {
        this.text = text;
        this.file = file;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("text")
    public Optional<StorageEntry> getText() {
        return text;
    }

    @JsonProperty("file")
    public Optional<StorageEntry> getFile() {
        return file;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentStorage && equalTo((DocumentStorage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the held map itself rather than a copy, so changes made through it show on this
        // object and in its serialized output.
        return this.additionalProperties;
    }

    private boolean equalTo(DocumentStorage other) {
        return text.equals(other.text) && file.equals(other.file);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.file);
    }

    @Override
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
        private Optional<StorageEntry> text = Optional.empty();

        private Optional<StorageEntry> file = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(DocumentStorage other) {
            // Copies only text and file. The other object's additional properties are not carried
            // over and must be added with additionalProperties if they are needed.
            text(other.getText());
            file(other.getFile());
            return this;
        }

        @JsonSetter(
                value = "text",
                nulls = Nulls.SKIP
        )
        public Builder text(Optional<StorageEntry> text) {
            // With Nulls.SKIP, a JSON null for this key never reaches this setter, so the field
            // keeps its prior value, which is Optional.empty() on a fresh builder.
            this.text = text;
            return this;
        }

        public Builder text(StorageEntry text) {
            // A null argument becomes Optional.empty(), so text(null) clears a value that was set
            // earlier.
            this.text = Optional.ofNullable(text);
            return this;
        }

        @JsonSetter(
                value = "file",
                nulls = Nulls.SKIP
        )
        public Builder file(Optional<StorageEntry> file) {
            this.file = file;
            return this;
        }

        public Builder file(StorageEntry file) {
            this.file = Optional.ofNullable(file);
            return this;
        }

        public DocumentStorage build() {
            // The map is passed as a copy, so calling additionalProperty after build() does not
            // change the object that was already built.
            return new DocumentStorage(text, file, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing map: keys already present take the argument's values, and
            // all other keys are kept.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
