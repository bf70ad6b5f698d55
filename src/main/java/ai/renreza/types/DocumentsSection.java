/*
 * Immutable value grouping five optional parts of a documents record: ingest, downloads, writes, a
 * single primaryStorageBytes entry, and a secondaryStorageBytes DocumentStorage that itself splits
 * into text and file entries. Jackson reads it through the Builder, calling the Optional setter
 * for each present key and placing every unmatched key into additionalProperties. Nested objects
 * such as DocumentStorage are read by their own builders. On output, absent Optionals are omitted
 * and the extra keys are written back at the top level through the any-getter. equals and hashCode
 * cover only the five named fields.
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
        builder = DocumentsSection.Builder.class
)
public final class DocumentsSection {
    private final Optional<DocumentIngest> ingest;

    /**
     * Unlike primaryStorageBytes, this holds a whole DocumentStorage, so its JSON value is an
     * object with optional text and file members.
     */
    private final Optional<DocumentStorage> secondaryStorageBytes;

    private final Optional<Downloads> downloads;

    private final Optional<WriteStats> writes;

    private final Optional<StorageEntry> primaryStorageBytes;

    /**
     * Holds the extra JSON keys that have no named field. They are kept for output but left out of
     * equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private DocumentsSection(Optional<DocumentIngest> ingest,
                             Optional<DocumentStorage> secondaryStorageBytes, Optional<Downloads> downloads,
                             Optional<WriteStats> writes, Optional<StorageEntry> primaryStorageBytes,
                             Map<String, Object> additionalProperties) {
        this.ingest = ingest;
        this.secondaryStorageBytes = secondaryStorageBytes;
        this.downloads = downloads;
        this.writes = writes;
        this.primaryStorageBytes = primaryStorageBytes;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("ingest")
    public Optional<DocumentIngest> getIngest() {
        return ingest;
    }

    @JsonProperty("secondaryStorageBytes")
    public Optional<DocumentStorage> getSecondaryStorageBytes() {
        return secondaryStorageBytes;
    }

    @JsonProperty("downloads")
    public Optional<Downloads> getDownloads() {
        return downloads;
    }

    @JsonProperty("writes")
    public Optional<WriteStats> getWrites() {
        return writes;
    }

    @JsonProperty("primaryStorageBytes")
    public Optional<StorageEntry> getPrimaryStorageBytes() {
        return primaryStorageBytes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentsSection && equalTo((DocumentsSection) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The returned map is this instance's own map, not a copy.
        return this.additionalProperties;
    }

    private boolean equalTo(DocumentsSection other) {
        // Each part is compared with Optional.equals, so an empty part equals only another empty
        // part, and present parts are compared by their own equals.
        return ingest.equals(other.ingest) && secondaryStorageBytes
                .equals(other.secondaryStorageBytes) && downloads
                .equals(other.downloads) && writes.equals(other.writes)
                && primaryStorageBytes.equals(other.primaryStorageBytes);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equalTo compares, so equal sections always get equal
        // hash codes.
        return Objects.hash(this.ingest, this.secondaryStorageBytes, this.downloads, this.writes,
                this.primaryStorageBytes);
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
        private Optional<DocumentIngest> ingest = Optional.empty();

        private Optional<DocumentStorage> secondaryStorageBytes = Optional.empty();

        private Optional<Downloads> downloads = Optional.empty();

        private Optional<WriteStats> writes = Optional.empty();

        private Optional<StorageEntry> primaryStorageBytes = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(DocumentsSection other) {
            // Goes through the Optional setters, so each part, present or empty, replaces what the
            // builder held. The source's additionalProperties are not copied.
            ingest(other.getIngest());
            secondaryStorageBytes(other.getSecondaryStorageBytes());
            downloads(other.getDownloads());
            writes(other.getWrites());
            primaryStorageBytes(other.getPrimaryStorageBytes());
            return this;
        }

        @JsonSetter(
                value = "ingest",
                nulls = Nulls.SKIP
        )
        public Builder ingest(Optional<DocumentIngest> ingest) {
            // Nulls.SKIP keeps a JSON null from reaching this setter, so a null "ingest" value
            // leaves the field empty instead of storing null.
            this.ingest = ingest;
            return this;
        }

        public Builder ingest(DocumentIngest ingest) {
            // Wraps the value with ofNullable, so passing null resets the part to empty. The other
            // plain-value setters below follow the same rule.
            this.ingest = Optional.ofNullable(ingest);
            return this;
        }

        @JsonSetter(
                value = "secondaryStorageBytes",
                nulls = Nulls.SKIP
        )
        public Builder secondaryStorageBytes(Optional<DocumentStorage> secondaryStorageBytes) {
            this.secondaryStorageBytes = secondaryStorageBytes;
            return this;
        }

        public Builder secondaryStorageBytes(DocumentStorage secondaryStorageBytes) {
            this.secondaryStorageBytes = Optional.ofNullable(secondaryStorageBytes);
            return this;
        }

        @JsonSetter(
                value = "downloads",
                nulls = Nulls.SKIP
        )
        public Builder downloads(Optional<Downloads> downloads) {
            this.downloads = downloads;
            return this;
        }

        public Builder downloads(Downloads downloads) {
            this.downloads = Optional.ofNullable(downloads);
            return this;
        }

        @JsonSetter(
                value = "writes",
                nulls = Nulls.SKIP
        )
        public Builder writes(Optional<WriteStats> writes) {
            this.writes = writes;
            return this;
        }

        public Builder writes(WriteStats writes) {
            this.writes = Optional.ofNullable(writes);
            return this;
        }

        @JsonSetter(
                value = "primaryStorageBytes",
                nulls = Nulls.SKIP
        )
        public Builder primaryStorageBytes(Optional<StorageEntry> primaryStorageBytes) {
            this.primaryStorageBytes = primaryStorageBytes;
            return this;
        }

        public Builder primaryStorageBytes(StorageEntry primaryStorageBytes) {
            this.primaryStorageBytes = Optional.ofNullable(primaryStorageBytes);
            return this;
        }

        public DocumentsSection build() {
            // The result gets a copy of the builder's map, so the same builder can be reused after
            // build() without changing the built section.
            return new DocumentsSection(ingest, secondaryStorageBytes, downloads, writes,
                    primaryStorageBytes, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            // Stores the value under the key as given. A repeated key replaces its old value, and
            // each entry is written as a top-level JSON key once the section is built.
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into what was already collected, and a later value replaces an earlier
            // one under the same key. For example, additionalProperty("a", 1) followed by
            // additionalProperties(Map.of("a", 2)) leaves "a" mapped to 2.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
