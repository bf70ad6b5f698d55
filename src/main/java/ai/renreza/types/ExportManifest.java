/*
 * Holds an immutable, JSON-mapped summary of an export: format version and format, total size, the
 * list of exported contexts and four counts, each optional. Jackson builds it through the nested
 * Builder. The Builder's Optional setters take the JSON keys, its any-setter map collects unlisted
 * keys, and build() copies that map into the new object. On output, the getters' @JsonProperty
 * names give the keys, empty Optionals are left out, and the any-getter writes the extra keys
 * back. Equality and hashing use the eight typed fields only.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT drops every empty Optional from the output, so a manifest built with no setters is
 * written with only its extra properties, if any.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ExportManifest.Builder.class)
public final class ExportManifest {
    /**
     * Each typed field starts empty in the Builder. An empty value means the key was absent, or
     * was null in the JSON, because the builder's setters skip nulls.
     */
    private final Optional<String> formatVersion;

    private final Optional<ExportManifestFormat> format;

    private final Optional<Long> sizeBytes;

    private final Optional<List<String>> contextsExported;

    private final Optional<Long> totalRecords;

    private final Optional<Long> totalDocuments;

    private final Optional<Long> totalFolders;

    private final Optional<Long> totalIdentities;

    /**
     * Holds JSON keys that have no matching field, so they can be written back out on
     * serialization; it is a copy of the builder's map, so later builder calls do not change it.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build(), which passes a fresh map. Each
     * argument is stored exactly as given.
     */
    private ExportManifest(
            Optional<String> formatVersion,
            Optional<ExportManifestFormat> format,
            Optional<Long> sizeBytes,
            Optional<List<String>> contextsExported,
            Optional<Long> totalRecords,
            Optional<Long> totalDocuments,
            Optional<Long> totalFolders,
            Optional<Long> totalIdentities,
            Map<String, Object> additionalProperties) {
        this.formatVersion = formatVersion;
        this.format = format;
        this.sizeBytes = sizeBytes;
        this.contextsExported = contextsExported;
        this.totalRecords = totalRecords;
        this.totalDocuments = totalDocuments;
        this.totalFolders = totalFolders;
        this.totalIdentities = totalIdentities;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return The version of the export format.
     */
    @JsonProperty("formatVersion")
    public Optional<String> getFormatVersion() {
        return formatVersion;
    }

    /**
     * @return The export serialization format.
     */
    @JsonProperty("format")
    public Optional<ExportManifestFormat> getFormat() {
        return format;
    }

    /**
     * @return Total size of the export in bytes.
     */
    @JsonProperty("sizeBytes")
    public Optional<Long> getSizeBytes() {
        return sizeBytes;
    }

    /**
     * @return The contexts included in the export.
     */
    @JsonProperty("contextsExported")
    public Optional<List<String>> getContextsExported() {
        return contextsExported;
    }

    /**
     * @return Total number of records exported.
     */
    @JsonProperty("totalRecords")
    public Optional<Long> getTotalRecords() {
        return totalRecords;
    }

    /**
     * @return Total number of documents exported.
     */
    @JsonProperty("totalDocuments")
    public Optional<Long> getTotalDocuments() {
        return totalDocuments;
    }

    /**
     * @return Total number of folders exported.
     */
    @JsonProperty("totalFolders")
    public Optional<Long> getTotalFolders() {
        return totalFolders;
    }

    /**
     * @return Total number of identities exported.
     */
    @JsonProperty("totalIdentities")
    public Optional<Long> getTotalIdentities() {
        return totalIdentities;
    }

    /**
     * Two manifests are equal when their eight typed fields are equal. additionalProperties take
     * no part, so objects that differ only in unknown keys compare equal.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ExportManifest && equalTo((ExportManifest) other);
    }

    /**
     * Serialization writes each entry of this map as a top-level key beside the typed fields. The
     * field itself is returned, not a copy.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Each Optional compares its content with equals, so contextsExported uses List.equals and a
     * list with the same strings in another order is not equal.
     */
    private boolean equalTo(ExportManifest other) {
        return formatVersion.equals(other.formatVersion)
                && format.equals(other.format)
                && sizeBytes.equals(other.sizeBytes)
                && contextsExported.equals(other.contextsExported)
                && totalRecords.equals(other.totalRecords)
                && totalDocuments.equals(other.totalDocuments)
                && totalFolders.equals(other.totalFolders)
                && totalIdentities.equals(other.totalIdentities);
    }

    /**
     * Hashes the same eight fields that equalTo compares, so equal manifests share a hash code.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.formatVersion,
                this.format,
                this.sizeBytes,
                this.contextsExported,
                this.totalRecords,
                this.totalDocuments,
                this.totalFolders,
                this.totalIdentities);
    }

    /**
     * Renders through ObjectMappers.stringify rather than joining the fields by hand.
     */
    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns a builder with every field empty and no extra properties.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> formatVersion = Optional.empty();

        private Optional<ExportManifestFormat> format = Optional.empty();

        private Optional<Long> sizeBytes = Optional.empty();

        private Optional<List<String>> contextsExported = Optional.empty();

        private Optional<Long> totalRecords = Optional.empty();

        private Optional<Long> totalDocuments = Optional.empty();

        private Optional<Long> totalFolders = Optional.empty();

        private Optional<Long> totalIdentities = Optional.empty();

        /**
         * Filled both by Jackson for keys with no setter and by additionalProperty and
         * additionalProperties. A repeated key keeps the last value put.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Private; obtain a builder through ExportManifest.builder().
         */
        private Builder() {}

        /**
         * Copies the eight typed fields of another manifest through the Optional setters. Its
         * extra properties are not copied, so a rebuilt manifest carries only the extras added to
         * this builder.
         */
        public Builder from(ExportManifest other) {
            formatVersion(other.getFormatVersion());
            format(other.getFormat());
            sizeBytes(other.getSizeBytes());
            contextsExported(other.getContextsExported());
            totalRecords(other.getTotalRecords());
            totalDocuments(other.getTotalDocuments());
            totalFolders(other.getTotalFolders());
            totalIdentities(other.getTotalIdentities());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for this key never calls this setter, so the field keeps
         * its current value, which is empty on a fresh builder. The Optional passed in is stored
         * as given.
         */
        @JsonSetter(value = "formatVersion", nulls = Nulls.SKIP)
        public Builder formatVersion(Optional<String> formatVersion) {
            this.formatVersion = formatVersion;
            return this;
        }

        /**
         * Plain-value overload for callers: null becomes Optional.empty(), so passing null clears
         * a value set earlier.
         */
        public Builder formatVersion(String formatVersion) {
            this.formatVersion = Optional.ofNullable(formatVersion);
            return this;
        }

        @JsonSetter(value = "format", nulls = Nulls.SKIP)
        public Builder format(Optional<ExportManifestFormat> format) {
            this.format = format;
            return this;
        }

        public Builder format(ExportManifestFormat format) {
            this.format = Optional.ofNullable(format);
            return this;
        }

        @JsonSetter(value = "sizeBytes", nulls = Nulls.SKIP)
        public Builder sizeBytes(Optional<Long> sizeBytes) {
            this.sizeBytes = sizeBytes;
            return this;
        }

        /**
         * Any Long is stored unchanged, including zero or a negative number. Nothing checks it
         * against the counts or the file contents.
         */
        public Builder sizeBytes(Long sizeBytes) {
            this.sizeBytes = Optional.ofNullable(sizeBytes);
            return this;
        }

        @JsonSetter(value = "contextsExported", nulls = Nulls.SKIP)
        public Builder contextsExported(Optional<List<String>> contextsExported) {
            this.contextsExported = contextsExported;
            return this;
        }

        /**
         * The list reference is wrapped, not copied, so later changes to that list show through
         * every manifest built from this builder.
         */
        public Builder contextsExported(List<String> contextsExported) {
            this.contextsExported = Optional.ofNullable(contextsExported);
            return this;
        }

        @JsonSetter(value = "totalRecords", nulls = Nulls.SKIP)
        public Builder totalRecords(Optional<Long> totalRecords) {
            this.totalRecords = totalRecords;
            return this;
        }

        /**
         * Like the other counts, totalRecords is not compared with totalDocuments, totalFolders or
         * totalIdentities, so the four may disagree.
         */
        public Builder totalRecords(Long totalRecords) {
            this.totalRecords = Optional.ofNullable(totalRecords);
            return this;
        }

        @JsonSetter(value = "totalDocuments", nulls = Nulls.SKIP)
        public Builder totalDocuments(Optional<Long> totalDocuments) {
            this.totalDocuments = totalDocuments;
            return this;
        }

        public Builder totalDocuments(Long totalDocuments) {
            this.totalDocuments = Optional.ofNullable(totalDocuments);
            return this;
        }

        @JsonSetter(value = "totalFolders", nulls = Nulls.SKIP)
        public Builder totalFolders(Optional<Long> totalFolders) {
            this.totalFolders = totalFolders;
            return this;
        }

        public Builder totalFolders(Long totalFolders) {
            this.totalFolders = Optional.ofNullable(totalFolders);
            return this;
        }

        /**
         * A JSON null for totalIdentities leaves any earlier value in place, while
         * Optional.empty() passed here replaces it.
         */
        @JsonSetter(value = "totalIdentities", nulls = Nulls.SKIP)
        public Builder totalIdentities(Optional<Long> totalIdentities) {
            this.totalIdentities = totalIdentities;
            return this;
        }

        public Builder totalIdentities(Long totalIdentities) {
            this.totalIdentities = Optional.ofNullable(totalIdentities);
            return this;
        }

        /**
         * Hands a copy of the builder's own map to the new object, so a builder that is reused
         * after build does not change that object's extra properties.
         */
        public ExportManifest build() {
            return new ExportManifest(
                    formatVersion,
                    format,
                    sizeBytes,
                    contextsExported,
                    totalRecords,
                    totalDocuments,
                    totalFolders,
                    totalIdentities,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds one extra key, or replaces an existing one. It appears when the manifest is
         * serialized but has no effect on equals or hashCode.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges the given map into the current extras, overwriting matching keys. A null map
         * throws NullPointerException from HashMap.putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
