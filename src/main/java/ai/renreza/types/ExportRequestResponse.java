/*
 * Holds an immutable, JSON-mapped view of one export job, with every field optional. It carries
 * the job's id, status, scope, subject, timestamps, download link, failure reason and an optional
 * nested ExportManifest. Jackson fills the nested Builder key by key and calls build(), which
 * copies the builder's map of unlisted keys into the object. Serialization writes the
 * @JsonProperty getters, omits empty Optionals and adds the extra keys back through the
 * any-getter. status and scope are string-backed types that keep unrecognized values, and equality
 * and hashing cover the eleven typed fields only.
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
 * Because of NON_ABSENT, any field left empty is omitted from the JSON rather than written as
 * null. For example, failureReason on a response built without one produces no failureReason key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ExportRequestResponse.Builder.class)
public final class ExportRequestResponse {
    private final Optional<String> exportJobId;

    /**
     * status and scope use string-backed types, so a value outside their known list still
     * deserializes, as an UNKNOWN instance, instead of failing.
     */
    private final Optional<ExportRequestResponseStatus> status;

    private final Optional<ExportRequestResponseScope> scope;

    private final Optional<String> subjectType;

    private final Optional<String> subjectId;

    /**
     * Timestamps are kept as raw strings. Nothing here parses them or checks that completedAt
     * comes after createdAt.
     */
    private final Optional<String> createdAt;

    private final Optional<String> completedAt;

    /**
     * Stored as a plain string; it is not parsed or checked as a URL.
     */
    private final Optional<String> downloadUrl;

    private final Optional<String> expiresAt;

    private final Optional<String> failureReason;

    /**
     * A nested ExportManifest, read by that class's own builder and compared with its equals,
     * which ignores the manifest's extra properties.
     */
    private final Optional<ExportManifest> manifest;

    /**
     * Unlisted JSON keys, copied from the builder at build time. They are written back out through
     * getAdditionalProperties and left out of equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Reachable only from Builder.build(); each argument is stored exactly as passed.
     */
    private ExportRequestResponse(
            Optional<String> exportJobId,
            Optional<ExportRequestResponseStatus> status,
            Optional<ExportRequestResponseScope> scope,
            Optional<String> subjectType,
            Optional<String> subjectId,
            Optional<String> createdAt,
            Optional<String> completedAt,
            Optional<String> downloadUrl,
            Optional<String> expiresAt,
            Optional<String> failureReason,
            Optional<ExportManifest> manifest,
            Map<String, Object> additionalProperties) {
        this.exportJobId = exportJobId;
        this.status = status;
        this.scope = scope;
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.createdAt = createdAt;
        this.completedAt = completedAt;
        this.downloadUrl = downloadUrl;
        this.expiresAt = expiresAt;
        this.failureReason = failureReason;
        this.manifest = manifest;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return The identifier of the export job.
     */
    @JsonProperty("exportJobId")
    public Optional<String> getExportJobId() {
        return exportJobId;
    }

    /**
     * An unexpected status string arrives here as an UNKNOWN instance, whose visit calls
     * visitUnknown with the original text.
     */
    @JsonProperty("status")
    public Optional<ExportRequestResponseStatus> getStatus() {
        return status;
    }

    /**
     * Returns the scope as produced by ExportRequestResponseScope.valueOf during deserialization,
     * or whatever a caller set on the builder.
     */
    @JsonProperty("scope")
    public Optional<ExportRequestResponseScope> getScope() {
        return scope;
    }

    /**
     * @return The kind of subject tied to the export.
     */
    @JsonProperty("subjectType")
    public Optional<String> getSubjectType() {
        return subjectType;
    }

    /**
     * @return The subject identifier tied to the export.
     */
    @JsonProperty("subjectId")
    public Optional<String> getSubjectId() {
        return subjectId;
    }

    /**
     * @return Timestamp when the export job was created.
     */
    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    /**
     * @return Timestamp when the export job completed.
     */
    @JsonProperty("completedAt")
    public Optional<String> getCompletedAt() {
        return completedAt;
    }

    /**
     * @return URL to download the export.
     */
    @JsonProperty("downloadUrl")
    public Optional<String> getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * @return Timestamp when the export expires.
     */
    @JsonProperty("expiresAt")
    public Optional<String> getExpiresAt() {
        return expiresAt;
    }

    /**
     * @return Failure details of the export job.
     */
    @JsonProperty("failureReason")
    public Optional<String> getFailureReason() {
        return failureReason;
    }

    @JsonProperty("manifest")
    public Optional<ExportManifest> getManifest() {
        return manifest;
    }

    /**
     * Equal when all eleven typed fields match. Responses that differ only in extra keys, or whose
     * manifests differ only in extra keys, are equal.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ExportRequestResponse && equalTo((ExportRequestResponse) other);
    }

    /**
     * Returns the map held by this object itself. Its entries are what serialization adds beside
     * the typed keys.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Each Optional compares its content with equals: strings by text, status and scope by their
     * string, and manifest by ExportManifest.equals.
     */
    private boolean equalTo(ExportRequestResponse other) {
        return exportJobId.equals(other.exportJobId)
                && status.equals(other.status)
                && scope.equals(other.scope)
                && subjectType.equals(other.subjectType)
                && subjectId.equals(other.subjectId)
                && createdAt.equals(other.createdAt)
                && completedAt.equals(other.completedAt)
                && downloadUrl.equals(other.downloadUrl)
                && expiresAt.equals(other.expiresAt)
                && failureReason.equals(other.failureReason)
                && manifest.equals(other.manifest);
    }

    /**
     * Hashes the same eleven fields that equalTo compares, so equal responses share a hash code.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.exportJobId,
                this.status,
                this.scope,
                this.subjectType,
                this.subjectId,
                this.createdAt,
                this.completedAt,
                this.downloadUrl,
                this.expiresAt,
                this.failureReason,
                this.manifest);
    }

    /**
     * Renders through ObjectMappers.stringify, the same path ExportManifest uses, so a nested
     * manifest appears inside the result.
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
        private Optional<String> exportJobId = Optional.empty();

        private Optional<ExportRequestResponseStatus> status = Optional.empty();

        private Optional<ExportRequestResponseScope> scope = Optional.empty();

        private Optional<String> subjectType = Optional.empty();

        private Optional<String> subjectId = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> completedAt = Optional.empty();

        private Optional<String> downloadUrl = Optional.empty();

        private Optional<String> expiresAt = Optional.empty();

        private Optional<String> failureReason = Optional.empty();

        private Optional<ExportManifest> manifest = Optional.empty();

        /**
         * Collects keys from the JSON that have no setter, as well as entries added by
         * additionalProperty; a repeated key keeps its last value.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the eleven typed fields, including the manifest reference, through the Optional
         * setters. Extra properties stay behind, so they must be added again to survive a rebuild.
         */
        public Builder from(ExportRequestResponse other) {
            exportJobId(other.getExportJobId());
            status(other.getStatus());
            scope(other.getScope());
            subjectType(other.getSubjectType());
            subjectId(other.getSubjectId());
            createdAt(other.getCreatedAt());
            completedAt(other.getCompletedAt());
            downloadUrl(other.getDownloadUrl());
            expiresAt(other.getExpiresAt());
            failureReason(other.getFailureReason());
            manifest(other.getManifest());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for exportJobId never reaches this method, so the field
         * keeps its previous value, which is empty on a fresh builder.
         */
        @JsonSetter(value = "exportJobId", nulls = Nulls.SKIP)
        public Builder exportJobId(Optional<String> exportJobId) {
            this.exportJobId = exportJobId;
            return this;
        }

        /**
         * Convenience overload: a null id becomes Optional.empty(), clearing any earlier value.
         */
        public Builder exportJobId(String exportJobId) {
            this.exportJobId = Optional.ofNullable(exportJobId);
            return this;
        }

        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<ExportRequestResponseStatus> status) {
            this.status = status;
            return this;
        }

        /**
         * Accepts a constant such as COMPLETED or a value from
         * ExportRequestResponseStatus.valueOf; null clears the field.
         */
        public Builder status(ExportRequestResponseStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(value = "scope", nulls = Nulls.SKIP)
        public Builder scope(Optional<ExportRequestResponseScope> scope) {
            this.scope = scope;
            return this;
        }

        /**
         * Same pattern for scope: null clears it, and an UNKNOWN scope is stored like any other.
         */
        public Builder scope(ExportRequestResponseScope scope) {
            this.scope = Optional.ofNullable(scope);
            return this;
        }

        @JsonSetter(value = "subjectType", nulls = Nulls.SKIP)
        public Builder subjectType(Optional<String> subjectType) {
            this.subjectType = subjectType;
            return this;
        }

        public Builder subjectType(String subjectType) {
            this.subjectType = Optional.ofNullable(subjectType);
            return this;
        }

        @JsonSetter(value = "subjectId", nulls = Nulls.SKIP)
        public Builder subjectId(Optional<String> subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public Builder subjectId(String subjectId) {
            this.subjectId = Optional.ofNullable(subjectId);
            return this;
        }

        /**
         * Accepts any string, not only a timestamp; nothing checks its shape.
         */
        @JsonSetter(value = "createdAt", nulls = Nulls.SKIP)
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        @JsonSetter(value = "completedAt", nulls = Nulls.SKIP)
        public Builder completedAt(Optional<String> completedAt) {
            this.completedAt = completedAt;
            return this;
        }

        public Builder completedAt(String completedAt) {
            this.completedAt = Optional.ofNullable(completedAt);
            return this;
        }

        @JsonSetter(value = "downloadUrl", nulls = Nulls.SKIP)
        public Builder downloadUrl(Optional<String> downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder downloadUrl(String downloadUrl) {
            this.downloadUrl = Optional.ofNullable(downloadUrl);
            return this;
        }

        @JsonSetter(value = "expiresAt", nulls = Nulls.SKIP)
        public Builder expiresAt(Optional<String> expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public Builder expiresAt(String expiresAt) {
            this.expiresAt = Optional.ofNullable(expiresAt);
            return this;
        }

        /**
         * A failure reason can be set alongside any status; the builder does not tie it to FAILED.
         */
        @JsonSetter(value = "failureReason", nulls = Nulls.SKIP)
        public Builder failureReason(Optional<String> failureReason) {
            this.failureReason = failureReason;
            return this;
        }

        public Builder failureReason(String failureReason) {
            this.failureReason = Optional.ofNullable(failureReason);
            return this;
        }

        /**
         * Stores the Optional as given, so a manifest set earlier in this builder is replaced,
         * even by Optional.empty().
         */
        @JsonSetter(value = "manifest", nulls = Nulls.SKIP)
        public Builder manifest(Optional<ExportManifest> manifest) {
            this.manifest = manifest;
            return this;
        }

        /**
         * The manifest object is referenced, not copied; null clears the field.
         */
        public Builder manifest(ExportManifest manifest) {
            this.manifest = Optional.ofNullable(manifest);
            return this;
        }

        /**
         * The extra-properties map is handed over as a copy, so adding to this builder's map
         * after build does not alter the built object.
         */
        public ExportRequestResponse build() {
            return new ExportRequestResponse(
                    exportJobId,
                    status,
                    scope,
                    subjectType,
                    subjectId,
                    createdAt,
                    completedAt,
                    downloadUrl,
                    expiresAt,
                    failureReason,
                    manifest,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds one extra key, or replaces an existing one. It appears in serialization but has no
         * effect on equals or hashCode.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges all entries into the current extras, with the later value winning for each key. A
         * null map throws NullPointerException from HashMap.putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
