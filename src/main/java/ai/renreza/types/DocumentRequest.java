/*
 * Describes a document to create or update: a required title, ten optional fields such as text,
 * index mode, folder, payload map, scopes and expected version, and any extra properties.
 * Instances come only from the staged Builder. builder() returns a TitleStage, so title must be
 * supplied before the _FinalStage setters and build() become reachable, while from() goes straight
 * to the full Builder. Jackson reads JSON through the same Builder, routing each property to its
 * Optional setter and unknown ones into additionalProperties, and writes JSON through the getters
 * and the any-getter. Equality and hashing cover the eleven declared fields but not the extra
 * properties.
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

import org.jetbrains.annotations.NotNull;

/**
 * Empty optional fields are left out of the JSON, so a request built with only a title serializes
 * to a lone title field plus any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = DocumentRequest.Builder.class)
public final class DocumentRequest {
    /**
     * The only field not wrapped in Optional; title(...) rejects null, so a request built through
     * the TitleStage path has a title.
     */
    private final String title;

    private final Optional<String> text;

    private final Optional<DocumentRequestIndexMode> indexMode;

    private final Optional<String> folderId;

    private final Optional<Map<String, Object>> payload;

    private final Optional<String> schemaId;

    private final Optional<String> userId;

    private final Optional<List<String>> scopes;

    private final Optional<String> externalId;

    /**
     * No range check is made on this value, so any long, including zero or a negative number, is
     * passed through as given.
     */
    private final Optional<Long> expectedVersion;

    private final Optional<DocumentRequestStatus> status;

    /**
     * Holds properties outside the declared set; this is the copy taken when the builder builds,
     * and getAdditionalProperties returns this same map.
     */
    private final Map<String, Object> additionalProperties;

    private DocumentRequest(
            String title,
            Optional<String> text,
            Optional<DocumentRequestIndexMode> indexMode,
            Optional<String> folderId,
            Optional<Map<String, Object>> payload,
            Optional<String> schemaId,
            Optional<String> userId,
            Optional<List<String>> scopes,
            Optional<String> externalId,
            Optional<Long> expectedVersion,
            Optional<DocumentRequestStatus> status,
            Map<String, Object> additionalProperties) {
        this.title = title;
        this.text = text;
        this.indexMode = indexMode;
        this.folderId = folderId;
        this.payload = payload;
        this.schemaId = schemaId;
        this.userId = userId;
        this.scopes = scopes;
        this.externalId = externalId;
        this.expectedVersion = expectedVersion;
        this.status = status;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("text")
    public Optional<String> getText() {
        return text;
    }

    @JsonProperty("indexMode")
    public Optional<DocumentRequestIndexMode> getIndexMode() {
        return indexMode;
    }

    @JsonProperty("folderId")
    public Optional<String> getFolderId() {
        return folderId;
    }

    @JsonProperty("payload")
    public Optional<Map<String, Object>> getPayload() {
        return payload;
    }

    @JsonProperty("schemaId")
    public Optional<String> getSchemaId() {
        return schemaId;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("scopes")
    public Optional<List<String>> getScopes() {
        return scopes;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("expectedVersion")
    public Optional<Long> getExpectedVersion() {
        return expectedVersion;
    }

    @JsonProperty("status")
    public Optional<DocumentRequestStatus> getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentRequest && equalTo((DocumentRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the eleven declared fields in order and stops at the first mismatch;
     * additionalProperties is not compared, so requests that differ only in extra properties are
     * equal.
     */
    private boolean equalTo(DocumentRequest other) {
        return title.equals(other.title)
                && text.equals(other.text)
                && indexMode.equals(other.indexMode)
                && folderId.equals(other.folderId)
                && payload.equals(other.payload)
                && schemaId.equals(other.schemaId)
                && userId.equals(other.userId)
                && scopes.equals(other.scopes)
                && externalId.equals(other.externalId)
                && expectedVersion.equals(other.expectedVersion)
                && status.equals(other.status);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equalTo compares, so equal requests get equal hash
        // codes.
        return Objects.hash(
                this.title,
                this.text,
                this.indexMode,
                this.folderId,
                this.payload,
                this.schemaId,
                this.userId,
                this.scopes,
                this.externalId,
                this.expectedVersion,
                this.status);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as TitleStage, so the compiler accepts only title(...) or
     * from(...) as the first call; for example, builder().text("x") does not compile.
     */
    public static TitleStage builder() {
        return new Builder();
    }

    public interface TitleStage {
        _FinalStage title(@NotNull String title);

        /**
         * Returns the full Builder because the copy sets title itself, so the caller can go
         * straight on to build() or any setter.
         */
        Builder from(DocumentRequest other);
    }

    /**
     * Every setter here returns _FinalStage, so the chain stays on this stage until build().
     */
    public interface _FinalStage {
        DocumentRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage text(Optional<String> text);

        _FinalStage text(String text);

        _FinalStage indexMode(Optional<DocumentRequestIndexMode> indexMode);

        _FinalStage indexMode(DocumentRequestIndexMode indexMode);

        _FinalStage folderId(Optional<String> folderId);

        _FinalStage folderId(String folderId);

        _FinalStage payload(Optional<Map<String, Object>> payload);

        _FinalStage payload(Map<String, Object> payload);

        _FinalStage schemaId(Optional<String> schemaId);

        _FinalStage schemaId(String schemaId);

        _FinalStage userId(Optional<String> userId);

        _FinalStage userId(String userId);

        _FinalStage scopes(Optional<List<String>> scopes);

        _FinalStage scopes(List<String> scopes);

        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage expectedVersion(Optional<Long> expectedVersion);

        _FinalStage expectedVersion(Long expectedVersion);

        _FinalStage status(Optional<DocumentRequestStatus> status);

        _FinalStage status(DocumentRequestStatus status);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TitleStage, _FinalStage {
        /**
         * Stays null until title(...) is called.
         */
        private String title;

        private Optional<DocumentRequestStatus> status = Optional.empty();

        private Optional<Long> expectedVersion = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<List<String>> scopes = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<String> folderId = Optional.empty();

        private Optional<DocumentRequestIndexMode> indexMode = Optional.empty();

        private Optional<String> text = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(DocumentRequest other) {
            title(other.getTitle());
            text(other.getText());
            indexMode(other.getIndexMode());
            folderId(other.getFolderId());
            payload(other.getPayload());
            schemaId(other.getSchemaId());
            userId(other.getUserId());
            scopes(other.getScopes());
            externalId(other.getExternalId());
            expectedVersion(other.getExpectedVersion());
            status(other.getStatus());
            return this;
        }

        @java.lang.Override
        @JsonSetter("title")
        public _FinalStage title(@NotNull String title) {
            // requireNonNull throws NullPointerException with this message; this JsonSetter sets
            // no nulls handling, so a JSON null title also reaches this check and fails it.
            this.title = Objects.requireNonNull(title, "title must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage status(DocumentRequestStatus status) {
            // ofNullable turns status(null) into an empty Optional, so the property is then
            // omitted on output; every plain-value setter below follows the same pattern.
            this.status = Optional.ofNullable(status);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "status",
                nulls = Nulls.SKIP
        )
        public _FinalStage status(Optional<DocumentRequestStatus> status) {
            // Nulls.SKIP means a JSON null for status leaves the empty default in place instead of
            // calling this method.
            this.status = status;
            return this;
        }

        @java.lang.Override
        public _FinalStage expectedVersion(Long expectedVersion) {
            this.expectedVersion = Optional.ofNullable(expectedVersion);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "expectedVersion",
                nulls = Nulls.SKIP
        )
        public _FinalStage expectedVersion(Optional<Long> expectedVersion) {
            // The Optional overloads store their argument unchanged, so
            // expectedVersion(Optional.empty()) clears a value set earlier, for example one that
            // came from from().
            this.expectedVersion = expectedVersion;
            return this;
        }

        @java.lang.Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "externalId",
                nulls = Nulls.SKIP
        )
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        @java.lang.Override
        public _FinalStage scopes(List<String> scopes) {
            // Optional.ofNullable wraps the caller's list without copying it, so later changes to
            // that list show up in the built request.
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "scopes",
                nulls = Nulls.SKIP
        )
        public _FinalStage scopes(Optional<List<String>> scopes) {
            this.scopes = scopes;
            return this;
        }

        @java.lang.Override
        public _FinalStage userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "userId",
                nulls = Nulls.SKIP
        )
        public _FinalStage userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        @java.lang.Override
        public _FinalStage schemaId(String schemaId) {
            this.schemaId = Optional.ofNullable(schemaId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "schemaId",
                nulls = Nulls.SKIP
        )
        public _FinalStage schemaId(Optional<String> schemaId) {
            this.schemaId = schemaId;
            return this;
        }

        @java.lang.Override
        public _FinalStage payload(Map<String, Object> payload) {
            // The map reference is kept as it is, so the built request's payload and the caller's
            // map are the same object.
            this.payload = Optional.ofNullable(payload);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "payload",
                nulls = Nulls.SKIP
        )
        public _FinalStage payload(Optional<Map<String, Object>> payload) {
            this.payload = payload;
            return this;
        }

        @java.lang.Override
        public _FinalStage folderId(String folderId) {
            this.folderId = Optional.ofNullable(folderId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "folderId",
                nulls = Nulls.SKIP
        )
        public _FinalStage folderId(Optional<String> folderId) {
            this.folderId = folderId;
            return this;
        }

        @java.lang.Override
        public _FinalStage indexMode(DocumentRequestIndexMode indexMode) {
            this.indexMode = Optional.ofNullable(indexMode);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "indexMode",
                nulls = Nulls.SKIP
        )
        public _FinalStage indexMode(Optional<DocumentRequestIndexMode> indexMode) {
            this.indexMode = indexMode;
            return this;
        }

        @java.lang.Override
        public _FinalStage text(String text) {
            this.text = Optional.ofNullable(text);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "text",
                nulls = Nulls.SKIP
        )
        public _FinalStage text(Optional<String> text) {
            this.text = text;
            return this;
        }

        @java.lang.Override
        public DocumentRequest build() {
            // The built request gets a copy of the additionalProperties map, so changes made
            // through this builder after build() are not visible on that request.
            return new DocumentRequest(
                    title,
                    text,
                    indexMode,
                    folderId,
                    payload,
                    schemaId,
                    userId,
                    scopes,
                    externalId,
                    expectedVersion,
                    status,
                    new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // put replaces any earlier value for the key; these entries are written as top-level
            // JSON fields next to the declared ones by the any-getter.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into the entries already added; a null map makes HashMap.putAll throw
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
