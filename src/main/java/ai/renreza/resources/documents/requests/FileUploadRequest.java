/*
 * Carries the metadata for a file upload as an immutable value that Jackson can both write and
 * read. The staged builder requires fileName and then fileType before build() can be reached.
 * Every other property is optional and defaults to empty. Jackson deserializes through the same
 * Builder's @JsonSetter methods, puts unmatched keys into a map, and passes that map to build().
 * On output, empty Optionals are dropped, upsert is not written, and the extra map's entries
 * appear as top-level keys.
 */
package ai.renreza.resources.documents.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.documents.types.FileUploadRequestIndexMode;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
 * NON_ABSENT drops only nulls and empty Optionals. A request with fileName, fileType and
 * storeText(false) writes all three keys, because a present false is not absent.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = FileUploadRequest.Builder.class)
public final class FileUploadRequest {
    private final Optional<Boolean> upsert;

    private final String fileName;

    private final String fileType;

    private final Optional<FileUploadRequestIndexMode> indexMode;

    private final Optional<Boolean> storeText;

    private final Optional<String> folderId;

    /**
     * An arbitrary map, written as a nested JSON object under "payload". Unlike
     * additionalProperties, its entries are not lifted to the top level.
     */
    private final Optional<Map<String, Object>> payload;

    private final Optional<String> schemaId;

    private final Optional<String> userId;

    /**
     * The builder wraps the caller's list in an Optional without copying it. Any changes the
     * caller makes to that list after setting it are visible in the built request.
     */
    private final Optional<List<String>> scopes;

    private final Optional<String> externalId;

    /**
     * Holds keys outside the declared properties. It is left out of equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private FileUploadRequest(
            Optional<Boolean> upsert,
            String fileName,
            String fileType,
            Optional<FileUploadRequestIndexMode> indexMode,
            Optional<Boolean> storeText,
            Optional<String> folderId,
            Optional<Map<String, Object>> payload,
            Optional<String> schemaId,
            Optional<String> userId,
            Optional<List<String>> scopes,
            Optional<String> externalId,
            Map<String, Object> additionalProperties) {
        this.upsert = upsert;
        this.fileName = fileName;
        this.fileType = fileType;
        this.indexMode = indexMode;
        this.storeText = storeText;
        this.folderId = folderId;
        this.payload = payload;
        this.schemaId = schemaId;
        this.userId = userId;
        this.scopes = scopes;
        this.externalId = externalId;
        this.additionalProperties = additionalProperties;
    }

    @JsonIgnore
    public Optional<Boolean> getUpsert() {
        return upsert;
    }

    @JsonProperty("fileName")
    public String getFileName() {
        return fileName;
    }

    @JsonProperty("fileType")
    public String getFileType() {
        return fileType;
    }

    @JsonProperty("indexMode")
    public Optional<FileUploadRequestIndexMode> getIndexMode() {
        return indexMode;
    }

    @JsonProperty("storeText")
    public Optional<Boolean> getStoreText() {
        return storeText;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof FileUploadRequest && equalTo((FileUploadRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(FileUploadRequest other) {
        // Includes upsert, so two requests that serialize to identical JSON can still be unequal
        // when only upsert differs. Precondition: no field of this object is null.
        return upsert.equals(other.upsert)
                && fileName.equals(other.fileName)
                && fileType.equals(other.fileType)
                && indexMode.equals(other.indexMode)
                && storeText.equals(other.storeText)
                && folderId.equals(other.folderId)
                && payload.equals(other.payload)
                && schemaId.equals(other.schemaId)
                && userId.equals(other.userId)
                && scopes.equals(other.scopes)
                && externalId.equals(other.externalId);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equalTo compares. payload and scopes hash by their
        // contents, so changing the wrapped map or list after the request is used as a hash key
        // changes its hash code.
        return Objects.hash(
                this.upsert,
                this.fileName,
                this.fileType,
                this.indexMode,
                this.storeText,
                this.folderId,
                this.payload,
                this.schemaId,
                this.userId,
                this.scopes,
                this.externalId);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Starts the chain at FileNameStage. fileName() and then fileType() must be called, in that
     * order, before any optional setter or build().
     */
    public static FileNameStage builder() {
        return new Builder();
    }

    /**
     * First stage of the chain. Its from() returns the full Builder directly, bypassing the
     * remaining stages, because it copies both required names from an existing request.
     */
    public interface FileNameStage {
        FileTypeStage fileName(@NotNull String fileName);

        Builder from(FileUploadRequest other);
    }

    public interface FileTypeStage {
        _FinalStage fileType(@NotNull String fileType);
    }

    public interface _FinalStage {
        FileUploadRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage upsert(Optional<Boolean> upsert);

        _FinalStage upsert(Boolean upsert);

        _FinalStage indexMode(Optional<FileUploadRequestIndexMode> indexMode);

        _FinalStage indexMode(FileUploadRequestIndexMode indexMode);

        _FinalStage storeText(Optional<Boolean> storeText);

        _FinalStage storeText(Boolean storeText);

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
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements FileNameStage, FileTypeStage, _FinalStage {
        /**
         * There is no default for fileName or fileType, so both stay null until their setters run.
         */
        private String fileName;

        private String fileType;

        private Optional<String> externalId = Optional.empty();

        private Optional<List<String>> scopes = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<String> folderId = Optional.empty();

        private Optional<Boolean> storeText = Optional.empty();

        private Optional<FileUploadRequestIndexMode> indexMode = Optional.empty();

        private Optional<Boolean> upsert = Optional.empty();

        /**
         * This map is copied, not shared, into the request that build() creates. Adding entries
         * after build() therefore does not change the earlier request's output.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @Override
        public Builder from(FileUploadRequest other) {
            upsert(other.getUpsert());
            fileName(other.getFileName());
            fileType(other.getFileType());
            indexMode(other.getIndexMode());
            storeText(other.getStoreText());
            folderId(other.getFolderId());
            payload(other.getPayload());
            schemaId(other.getSchemaId());
            userId(other.getUserId());
            scopes(other.getScopes());
            externalId(other.getExternalId());
            return this;
        }

        @java.lang.Override
        @JsonSetter("fileName")
        public FileTypeStage fileName(@NotNull String fileName) {
            // A JSON null for "fileName" also reaches requireNonNull, so that input fails
            // deserialization with this message.
            this.fileName = Objects.requireNonNull(fileName, "fileName must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("fileType")
        public _FinalStage fileType(@NotNull String fileType) {
            this.fileType = Objects.requireNonNull(fileType, "fileType must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        /**
         * An empty list is still present. Optional.of(emptyList) is not absent under NON_ABSENT,
         * so it serializes as "scopes":[], whereas scopes(null) omits the key.
         */
        @java.lang.Override
        public _FinalStage scopes(List<String> scopes) {
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for "scopes" leaves the current value in place instead of
         * calling this setter.
         */
        @java.lang.Override
        @JsonSetter(value = "scopes", nulls = Nulls.SKIP)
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
        @JsonSetter(value = "userId", nulls = Nulls.SKIP)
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
        @JsonSetter(value = "schemaId", nulls = Nulls.SKIP)
        public _FinalStage schemaId(Optional<String> schemaId) {
            this.schemaId = schemaId;
            return this;
        }

        /**
         * Behaves like scopes: the map is wrapped without copying, and an empty map is kept and
         * written as "payload":{}.
         */
        @java.lang.Override
        public _FinalStage payload(Map<String, Object> payload) {
            this.payload = Optional.ofNullable(payload);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "payload", nulls = Nulls.SKIP)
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
        @JsonSetter(value = "folderId", nulls = Nulls.SKIP)
        public _FinalStage folderId(Optional<String> folderId) {
            this.folderId = folderId;
            return this;
        }

        /**
         * Using Boolean rather than boolean lets storeText(null) clear the property, so the key is
         * omitted. storeText(false) keeps an explicit false, which is written out.
         */
        @java.lang.Override
        public _FinalStage storeText(Boolean storeText) {
            this.storeText = Optional.ofNullable(storeText);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "storeText", nulls = Nulls.SKIP)
        public _FinalStage storeText(Optional<Boolean> storeText) {
            this.storeText = storeText;
            return this;
        }

        @java.lang.Override
        public _FinalStage indexMode(FileUploadRequestIndexMode indexMode) {
            this.indexMode = Optional.ofNullable(indexMode);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "indexMode", nulls = Nulls.SKIP)
        public _FinalStage indexMode(Optional<FileUploadRequestIndexMode> indexMode) {
            this.indexMode = indexMode;
            return this;
        }

        @java.lang.Override
        public _FinalStage upsert(Boolean upsert) {
            this.upsert = Optional.ofNullable(upsert);
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for "upsert" leaves the field as it was, which is empty on
         * a fresh builder.
         */
        @java.lang.Override
        @JsonSetter(value = "upsert", nulls = Nulls.SKIP)
        public _FinalStage upsert(Optional<Boolean> upsert) {
            this.upsert = upsert;
            return this;
        }

        /**
         * Performs no checks of its own. payload and scopes are passed on as the same objects the
         * setters received, while the extra-properties map is the only argument that is copied.
         */
        @java.lang.Override
        public FileUploadRequest build() {
            return new FileUploadRequest(
                    upsert,
                    fileName,
                    fileType,
                    indexMode,
                    storeText,
                    folderId,
                    payload,
                    schemaId,
                    userId,
                    scopes,
                    externalId,
                    new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key overwrites the earlier value, as HashMap.put does.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map. Keys missing from the argument survive, and keys present
         * in both take the argument's value.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
