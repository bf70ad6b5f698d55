/*
 * Models one JSON object of document fields as an immutable value that can only be made through
 * its nested Builder. Jackson reads JSON into a Builder through the @JsonSetter methods and the
 * any-setter map, then calls build(), which passes every field to the private constructor. Writing
 * goes the other way, through the @JsonProperty getters and the any-getter. Every field except the
 * extra-key map is an Optional, so a key that is missing or null in the JSON comes out as
 * Optional.empty() rather than null. Keys the class does not name go into a separate map, which
 * serialization writes back but equality ignores.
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
 * NON_ABSENT leaves out both null references and empty Optionals when writing, so a field never
 * set in the builder is omitted from the output JSON instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = DocumentResponse.Builder.class)
public final class DocumentResponse {
    private final Optional<Boolean> created;

    private final Optional<String> id;

    private final Optional<String> title;

    private final Optional<String> externalId;

    private final Optional<DocumentResponseStatus> status;

    private final Optional<DocumentResponseIndexStatus> indexStatus;

    private final Optional<IndexFailure> indexFailure;

    private final Optional<DocumentResponseIndexMode> indexMode;

    private final Optional<Boolean> storeText;

    private final Optional<String> folderId;

    /**
     * The map is stored as the same object that was given to the builder. Neither the constructor
     * nor getPayload copies it, so a change made through one reference is seen through the other.
     */
    private final Optional<Map<String, Object>> payload;

    private final Optional<Boolean> payloadExternalized;

    private final Optional<Boolean> payloadPartial;

    private final Optional<String> schemaId;

    private final Optional<Integer> schemaVersion;

    /**
     * Byte counts and sizes are Long, so values beyond the int range fit; nothing here checks that
     * they are non-negative.
     */
    private final Optional<Long> textBytes;

    private final Optional<String> userId;

    /**
     * Like payload, the list reference is stored as given and returned unchanged, with no
     * defensive copy.
     */
    private final Optional<List<String>> scopes;

    private final Optional<String> fileType;

    private final Optional<Long> fileSize;

    /**
     * Timestamps stay as the raw strings from the JSON. This class neither parses nor checks their
     * format, so any date comparison is left to the caller.
     */
    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    private final Optional<Long> version;

    /**
     * Holds JSON keys that have no matching field, filled by the Builder's any-setter. It takes
     * part in serialization but not in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build(). It stores each argument without null
     * checks. The Builder starts every Optional at empty, so a field stays non-null unless an
     * Optional overload is handed a bare null.
     */
    private DocumentResponse(Optional<Boolean> created, Optional<String> id, Optional<String> title, Optional<String> externalId, Optional<DocumentResponseStatus> status, Optional<DocumentResponseIndexStatus> indexStatus, Optional<IndexFailure> indexFailure, Optional<DocumentResponseIndexMode> indexMode, Optional<Boolean> storeText, Optional<String> folderId, Optional<Map<String, Object>> payload, Optional<Boolean> payloadExternalized, Optional<Boolean> payloadPartial, Optional<String> schemaId, Optional<Integer> schemaVersion, Optional<Long> textBytes, Optional<String> userId, Optional<List<String>> scopes, Optional<String> fileType, Optional<Long> fileSize, Optional<String> createdAt, Optional<String> lastModified, Optional<Long> version, Map<String, Object> additionalProperties) {
        this.created = created;
        this.id = id;
        this.title = title;
        this.externalId = externalId;
        this.status = status;
        this.indexStatus = indexStatus;
        this.indexFailure = indexFailure;
        this.indexMode = indexMode;
        this.storeText = storeText;
        this.folderId = folderId;
        this.payload = payload;
        this.payloadExternalized = payloadExternalized;
        this.payloadPartial = payloadPartial;
        this.schemaId = schemaId;
        this.schemaVersion = schemaVersion;
        this.textBytes = textBytes;
        this.userId = userId;
        this.scopes = scopes;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.createdAt = createdAt;
        this.lastModified = lastModified;
        this.version = version;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("created")
    public Optional<Boolean> getCreated() {
        return created;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("title")
    public Optional<String> getTitle() {
        return title;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("status")
    public Optional<DocumentResponseStatus> getStatus() {
        return status;
    }

    @JsonProperty("indexStatus")
    public Optional<DocumentResponseIndexStatus> getIndexStatus() {
        return indexStatus;
    }

    @JsonProperty("indexFailure")
    public Optional<IndexFailure> getIndexFailure() {
        return indexFailure;
    }

    @JsonProperty("indexMode")
    public Optional<DocumentResponseIndexMode> getIndexMode() {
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

    @JsonProperty("payloadExternalized")
    public Optional<Boolean> getPayloadExternalized() {
        return payloadExternalized;
    }

    @JsonProperty("payloadPartial")
    public Optional<Boolean> getPayloadPartial() {
        return payloadPartial;
    }

    @JsonProperty("schemaId")
    public Optional<String> getSchemaId() {
        return schemaId;
    }

    @JsonProperty("schemaVersion")
    public Optional<Integer> getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("textBytes")
    public Optional<Long> getTextBytes() {
        return textBytes;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("scopes")
    public Optional<List<String>> getScopes() {
        return scopes;
    }

    @JsonProperty("fileType")
    public Optional<String> getFileType() {
        return fileType;
    }

    @JsonProperty("fileSize")
    public Optional<Long> getFileSize() {
        return fileSize;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("lastModified")
    public Optional<String> getLastModified() {
        return lastModified;
    }

    @JsonProperty("version")
    public Optional<Long> getVersion() {
        return version;
    }

    /**
     * The identity check comes first. The instanceof check then returns false for null or any
     * other class before equalTo casts.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        return other instanceof DocumentResponse && equalTo((DocumentResponse) other);
    }

    /**
     * Returns this instance's own copy of the builder's map, so whatever was in it at build time
     * shows up when serializing. A builder reused after build() cannot change the map of an
     * instance it already built.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // @JsonAnyGetter writes each entry as a top-level JSON key next to the named properties,
        // not as a nested object.
        return this.additionalProperties;
    }

    /**
     * Compares the 23 typed fields pairwise with Optional.equals: two empty Optionals are equal,
     * and present ones compare their contents. additionalProperties is left out, so two responses
     * that differ only in extra keys count as equal. Each field is dereferenced, so a field
     * holding null instead of an empty Optional throws NullPointerException here.
     */
    private boolean equalTo(DocumentResponse other) {
        return created.equals(other.created) && id.equals(other.id) && title.equals(other.title) && externalId.equals(other.externalId) && status.equals(other.status) && indexStatus.equals(other.indexStatus) && indexFailure.equals(other.indexFailure) && indexMode.equals(other.indexMode) && storeText.equals(other.storeText) && folderId.equals(other.folderId) && payload.equals(other.payload) && payloadExternalized.equals(other.payloadExternalized) && payloadPartial.equals(other.payloadPartial) && schemaId.equals(other.schemaId) && schemaVersion.equals(other.schemaVersion) && textBytes.equals(other.textBytes) && userId.equals(other.userId) && scopes.equals(other.scopes) && fileType.equals(other.fileType) && fileSize.equals(other.fileSize) && createdAt.equals(other.createdAt) && lastModified.equals(other.lastModified) && version.equals(other.version);
    }

    /**
     * Hashes the same 23 fields that equalTo compares and also leaves out additionalProperties, so
     * equal objects always get equal hash codes.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.created, this.id, this.title, this.externalId, this.status, this.indexStatus, this.indexFailure, this.indexMode, this.storeText, this.folderId, this.payload, this.payloadExternalized, this.payloadPartial, this.schemaId, this.schemaVersion, this.textBytes, this.userId, this.scopes, this.fileType, this.fileSize, this.createdAt, this.lastModified, this.version);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Each call returns a new Builder with every field empty and an empty extra-key map; builders
     * share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown stops unmatched keys from failing deserialization. Because the any-setter map
     * is present, such keys are collected there rather than dropped.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Every field starts as Optional.empty(), so anything neither set nor present in the JSON
         * is built as empty rather than null.
         */
        private Optional<Boolean> created = Optional.empty();

        private Optional<String> id = Optional.empty();

        private Optional<String> title = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<DocumentResponseStatus> status = Optional.empty();

        private Optional<DocumentResponseIndexStatus> indexStatus = Optional.empty();

        private Optional<IndexFailure> indexFailure = Optional.empty();

        private Optional<DocumentResponseIndexMode> indexMode = Optional.empty();

        private Optional<Boolean> storeText = Optional.empty();

        private Optional<String> folderId = Optional.empty();

        private Optional<Map<String, Object>> payload = Optional.empty();

        private Optional<Boolean> payloadExternalized = Optional.empty();

        private Optional<Boolean> payloadPartial = Optional.empty();

        private Optional<String> schemaId = Optional.empty();

        private Optional<Integer> schemaVersion = Optional.empty();

        private Optional<Long> textBytes = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<List<String>> scopes = Optional.empty();

        private Optional<String> fileType = Optional.empty();

        private Optional<Long> fileSize = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        private Optional<Long> version = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Private; get a Builder through DocumentResponse.builder(), or let Jackson create one
         * during deserialization.
         */
        private Builder() {
        }

        /**
         * Overwrites all 23 typed fields with the values from other. It reuses other's Optional
         * objects, so the builder refers to the same payload map and scopes list. It does not
         * touch additionalProperties: other's extra keys are not copied, and keys already in this
         * builder stay. For example, builder().from(doc).title("New").build() keeps every other
         * typed field but loses doc's extra keys.
         */
        public Builder from(DocumentResponse other) {
            created(other.getCreated());
            id(other.getId());
            title(other.getTitle());
            externalId(other.getExternalId());
            status(other.getStatus());
            indexStatus(other.getIndexStatus());
            indexFailure(other.getIndexFailure());
            indexMode(other.getIndexMode());
            storeText(other.getStoreText());
            folderId(other.getFolderId());
            payload(other.getPayload());
            payloadExternalized(other.getPayloadExternalized());
            payloadPartial(other.getPayloadPartial());
            schemaId(other.getSchemaId());
            schemaVersion(other.getSchemaVersion());
            textBytes(other.getTextBytes());
            userId(other.getUserId());
            scopes(other.getScopes());
            fileType(other.getFileType());
            fileSize(other.getFileSize());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            version(other.getVersion());
            return this;
        }

        /**
         * With Nulls.SKIP, Jackson skips a JSON null for this key and leaves the field at its
         * earlier value (empty by default), so null and a missing key both give Optional.empty().
         * This Optional overload stores its argument as given; the plain overload below wraps its
         * value with ofNullable.
         */
        @JsonSetter(
                value = "created",
                nulls = Nulls.SKIP
        )
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        /**
         * In this overload, Optional.ofNullable turns null into empty, so passing a Boolean
         * variable that holds null clears any earlier value. A bare null literal does not compile
         * for any of these setters, because both overloads accept it.
         */
        public Builder created(Boolean created) {
            this.created = Optional.ofNullable(created);
            return this;
        }

        @JsonSetter(
                value = "id",
                nulls = Nulls.SKIP
        )
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
            return this;
        }

        @JsonSetter(
                value = "title",
                nulls = Nulls.SKIP
        )
        public Builder title(Optional<String> title) {
            this.title = title;
            return this;
        }

        public Builder title(String title) {
            this.title = Optional.ofNullable(title);
            return this;
        }

        @JsonSetter(
                value = "externalId",
                nulls = Nulls.SKIP
        )
        public Builder externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @JsonSetter(
                value = "status",
                nulls = Nulls.SKIP
        )
        public Builder status(Optional<DocumentResponseStatus> status) {
            this.status = status;
            return this;
        }

        public Builder status(DocumentResponseStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(
                value = "indexStatus",
                nulls = Nulls.SKIP
        )
        public Builder indexStatus(Optional<DocumentResponseIndexStatus> indexStatus) {
            this.indexStatus = indexStatus;
            return this;
        }

        public Builder indexStatus(DocumentResponseIndexStatus indexStatus) {
            this.indexStatus = Optional.ofNullable(indexStatus);
            return this;
        }

        @JsonSetter(
                value = "indexFailure",
                nulls = Nulls.SKIP
        )
        public Builder indexFailure(Optional<IndexFailure> indexFailure) {
            this.indexFailure = indexFailure;
            return this;
        }

        public Builder indexFailure(IndexFailure indexFailure) {
            this.indexFailure = Optional.ofNullable(indexFailure);
            return this;
        }

        @JsonSetter(
                value = "indexMode",
                nulls = Nulls.SKIP
        )
        public Builder indexMode(Optional<DocumentResponseIndexMode> indexMode) {
            this.indexMode = indexMode;
            return this;
        }

        public Builder indexMode(DocumentResponseIndexMode indexMode) {
            this.indexMode = Optional.ofNullable(indexMode);
            return this;
        }

        @JsonSetter(
                value = "storeText",
                nulls = Nulls.SKIP
        )
        public Builder storeText(Optional<Boolean> storeText) {
            this.storeText = storeText;
            return this;
        }

        public Builder storeText(Boolean storeText) {
            this.storeText = Optional.ofNullable(storeText);
            return this;
        }

        @JsonSetter(
                value = "folderId",
                nulls = Nulls.SKIP
        )
        public Builder folderId(Optional<String> folderId) {
            this.folderId = folderId;
            return this;
        }

        public Builder folderId(String folderId) {
            this.folderId = Optional.ofNullable(folderId);
            return this;
        }

        @JsonSetter(
                value = "payload",
                nulls = Nulls.SKIP
        )
        public Builder payload(Optional<Map<String, Object>> payload) {
            this.payload = payload;
            return this;
        }

        public Builder payload(Map<String, Object> payload) {
            this.payload = Optional.ofNullable(payload);
            return this;
        }

        @JsonSetter(
                value = "payloadExternalized",
                nulls = Nulls.SKIP
        )
        public Builder payloadExternalized(Optional<Boolean> payloadExternalized) {
            this.payloadExternalized = payloadExternalized;
            return this;
        }

        public Builder payloadExternalized(Boolean payloadExternalized) {
            this.payloadExternalized = Optional.ofNullable(payloadExternalized);
            return this;
        }

        @JsonSetter(
                value = "payloadPartial",
                nulls = Nulls.SKIP
        )
        public Builder payloadPartial(Optional<Boolean> payloadPartial) {
            this.payloadPartial = payloadPartial;
            return this;
        }

        public Builder payloadPartial(Boolean payloadPartial) {
            this.payloadPartial = Optional.ofNullable(payloadPartial);
            return this;
        }

        @JsonSetter(
                value = "schemaId",
                nulls = Nulls.SKIP
        )
        public Builder schemaId(Optional<String> schemaId) {
            this.schemaId = schemaId;
            return this;
        }

        public Builder schemaId(String schemaId) {
            this.schemaId = Optional.ofNullable(schemaId);
            return this;
        }

        @JsonSetter(
                value = "schemaVersion",
                nulls = Nulls.SKIP
        )
        public Builder schemaVersion(Optional<Integer> schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder schemaVersion(Integer schemaVersion) {
            this.schemaVersion = Optional.ofNullable(schemaVersion);
            return this;
        }

        @JsonSetter(
                value = "textBytes",
                nulls = Nulls.SKIP
        )
        public Builder textBytes(Optional<Long> textBytes) {
            this.textBytes = textBytes;
            return this;
        }

        public Builder textBytes(Long textBytes) {
            this.textBytes = Optional.ofNullable(textBytes);
            return this;
        }

        @JsonSetter(
                value = "userId",
                nulls = Nulls.SKIP
        )
        public Builder userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @JsonSetter(
                value = "scopes",
                nulls = Nulls.SKIP
        )
        public Builder scopes(Optional<List<String>> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder scopes(List<String> scopes) {
            this.scopes = Optional.ofNullable(scopes);
            return this;
        }

        @JsonSetter(
                value = "fileType",
                nulls = Nulls.SKIP
        )
        public Builder fileType(Optional<String> fileType) {
            this.fileType = fileType;
            return this;
        }

        public Builder fileType(String fileType) {
            this.fileType = Optional.ofNullable(fileType);
            return this;
        }

        @JsonSetter(
                value = "fileSize",
                nulls = Nulls.SKIP
        )
        public Builder fileSize(Optional<Long> fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder fileSize(Long fileSize) {
            this.fileSize = Optional.ofNullable(fileSize);
            return this;
        }

        @JsonSetter(
                value = "createdAt",
                nulls = Nulls.SKIP
        )
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        @JsonSetter(
                value = "lastModified",
                nulls = Nulls.SKIP
        )
        public Builder lastModified(Optional<String> lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder lastModified(String lastModified) {
            this.lastModified = Optional.ofNullable(lastModified);
            return this;
        }

        @JsonSetter(
                value = "version",
                nulls = Nulls.SKIP
        )
        public Builder version(Optional<Long> version) {
            this.version = version;
            return this;
        }

        public Builder version(Long version) {
            this.version = Optional.ofNullable(version);
            return this;
        }

        /**
         * Passes a copy of the additionalProperties map rather than the live map. Later calls to
         * additionalProperty on this builder therefore do not change the built object.
         */
        public DocumentResponse build() {
            // Arguments must follow the constructor's parameter order. Many of them share a type
            // (String, Boolean, Long), so swapping two would still compile and would silently move
            // values between fields.
            return new DocumentResponse(created, id, title, externalId, status, indexStatus, indexFailure, indexMode, storeText, folderId, payload, payloadExternalized, payloadPartial, schemaId, schemaVersion, textBytes, userId, scopes, fileType, fileSize, createdAt, lastModified, version, new HashMap<>(additionalProperties));
        }

        /**
         * Adds or replaces one extra key; a later call with the same key wins. HashMap accepts a
         * null key and null values.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map rather than replacing it, and incoming keys overwrite equal
         * ones. For example, after additionalProperty("a", 1) followed by
         * additionalProperties({a=2, b=3}), the map holds a=2 and b=3. A null map throws
         * NullPointerException from putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
