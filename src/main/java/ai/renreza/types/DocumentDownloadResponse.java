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
 * A URL from which a document can be downloaded, and when it stops working.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = DocumentDownloadResponse.Builder.class)
public final class DocumentDownloadResponse {
    private final Optional<String> downloadUrl;

    private final Optional<String> expiresAt;

    private final Map<String, Object> additionalProperties;

    private DocumentDownloadResponse(
            Optional<String> downloadUrl,
            Optional<String> expiresAt,
            Map<String, Object> additionalProperties) {
        this.downloadUrl = downloadUrl;
        this.expiresAt = expiresAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("downloadUrl")
    public Optional<String> getDownloadUrl() {
        return downloadUrl;
    }

    @JsonProperty("expiresAt")
    public Optional<String> getExpiresAt() {
        return expiresAt;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentDownloadResponse && equalTo((DocumentDownloadResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(DocumentDownloadResponse other) {
        return downloadUrl.equals(other.downloadUrl)
                && expiresAt.equals(other.expiresAt);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.downloadUrl, this.expiresAt);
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
        private Optional<String> downloadUrl = Optional.empty();

        private Optional<String> expiresAt = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        public Builder from(DocumentDownloadResponse other) {
            downloadUrl(other.getDownloadUrl());
            expiresAt(other.getExpiresAt());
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

        public DocumentDownloadResponse build() {
            return new DocumentDownloadResponse(downloadUrl, expiresAt, new HashMap<>(additionalProperties));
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
