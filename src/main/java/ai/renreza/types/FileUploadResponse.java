/*
 * Carries the result of starting a file upload: a document id, the URL that takes the bytes, and
 * when that URL expires. Each is an Optional that stays empty if the JSON lacked the key. Jackson
 * reads it through the nested Builder and writes it through the annotated getters plus the
 * any-getter for unmatched keys. equals and hashCode look only at the three named fields.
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
 * The document an upload created, and the URL that takes the file's bytes until it expires.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = FileUploadResponse.Builder.class)
public final class FileUploadResponse {
    private final Optional<String> documentId;

    private final Optional<String> uploadUrl;

    /**
     * Kept as the raw string from the JSON; nothing here parses it or compares it with the current
     * time, so judging expiry is up to callers.
     */
    private final Optional<String> expiresAt;

    /**
     * Receives the copy made in build; JSON keys that match none of the three fields end up here.
     */
    private final Map<String, Object> additionalProperties;

    private FileUploadResponse(
            Optional<String> documentId,
            Optional<String> uploadUrl,
            Optional<String> expiresAt,
            Map<String, Object> additionalProperties) {
        this.documentId = documentId;
        this.uploadUrl = uploadUrl;
        this.expiresAt = expiresAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("documentId")
    public Optional<String> getDocumentId() {
        return documentId;
    }

    @JsonProperty("uploadUrl")
    public Optional<String> getUploadUrl() {
        return uploadUrl;
    }

    @JsonProperty("expiresAt")
    public Optional<String> getExpiresAt() {
        return expiresAt;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof fails for null and for other classes, so both give false.
        return other instanceof FileUploadResponse && equalTo((FileUploadResponse) other);
    }

    /**
     * Writes each extra entry back out as its own top-level JSON key.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(FileUploadResponse other) {
        // Compares the three named fields with Optional.equals and ignores extra properties, which
        // matches what hashCode uses.
        return documentId.equals(other.documentId)
                && uploadUrl.equals(other.uploadUrl)
                && expiresAt.equals(other.expiresAt);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.documentId, this.uploadUrl, this.expiresAt);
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
        private Optional<String> documentId = Optional.empty();

        private Optional<String> uploadUrl = Optional.empty();

        private Optional<String> expiresAt = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies only the three named fields; the extra properties of other stay behind.
         */
        public Builder from(FileUploadResponse other) {
            documentId(other.getDocumentId());
            uploadUrl(other.getUploadUrl());
            expiresAt(other.getExpiresAt());
            return this;
        }

        /**
         * A JSON null is skipped rather than passed in, so documentId keeps its empty default.
         */
        @JsonSetter(value = "documentId", nulls = Nulls.SKIP)
        public Builder documentId(Optional<String> documentId) {
            this.documentId = documentId;
            return this;
        }

        public Builder documentId(String documentId) {
            // A null string becomes Optional.empty() through ofNullable, clearing any earlier
            // value.
            this.documentId = Optional.ofNullable(documentId);
            return this;
        }

        @JsonSetter(value = "uploadUrl", nulls = Nulls.SKIP)
        public Builder uploadUrl(Optional<String> uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = Optional.ofNullable(uploadUrl);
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

        public FileUploadResponse build() {
            // Copies the extra-property map, so this builder can be changed or reused without
            // altering the result.
            return new FileUploadResponse(documentId, uploadUrl, expiresAt, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges rather than replaces; on a duplicate key the argument's value wins.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
