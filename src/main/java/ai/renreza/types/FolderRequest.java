/*
 * Builds the body of a folder create or update call as an immutable value that Jackson reads
 * through a builder and writes through annotated getters. Only name is required, and the single
 * stage interface forces it before build() is reachable. Every other attribute is an Optional that
 * starts empty and is left out of the JSON when unset. JSON keys that are not modeled are gathered
 * into a map and written back out, but they take no part in equality.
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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT leaves empty Optionals out of the output, so an unset parentFolderId or
 * expectedVersion is not written at all. Reading always goes through Builder.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = FolderRequest.Builder.class)
public final class FolderRequest {
    /**
     * The only required attribute, kept non-null by Builder.name.
     */
    private final String name;

    private final Optional<String> description;

    private final Optional<String> parentFolderId;

    private final Optional<String> slug;

    private final Optional<String> userId;

    private final Optional<String> orgId;

    private final Optional<String> clientId;

    /**
     * Null or absent means no version is sent, and the output then has no expectedVersion key.
     */
    private final Optional<Long> expectedVersion;

    /**
     * Holds extra JSON keys. It is a copy of the map the Builder filled, not the same object.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Only Builder.build() calls this constructor, and it stores each argument without copying.
     */
    private FolderRequest(
            String name,
            Optional<String> description,
            Optional<String> parentFolderId,
            Optional<String> slug,
            Optional<String> userId,
            Optional<String> orgId,
            Optional<String> clientId,
            Optional<Long> expectedVersion,
            Map<String, Object> additionalProperties) {
        this.name = name;
        this.description = description;
        this.parentFolderId = parentFolderId;
        this.slug = slug;
        this.userId = userId;
        this.orgId = orgId;
        this.clientId = clientId;
        this.expectedVersion = expectedVersion;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("parentFolderId")
    public Optional<String> getParentFolderId() {
        return parentFolderId;
    }

    @JsonProperty("slug")
    public Optional<String> getSlug() {
        return slug;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("orgId")
    public Optional<String> getOrgId() {
        return orgId;
    }

    @JsonProperty("clientId")
    public Optional<String> getClientId() {
        return clientId;
    }

    /**
     * @return Optimistic-concurrency version token.
     */
    @JsonProperty("expectedVersion")
    public Optional<Long> getExpectedVersion() {
        return expectedVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof FolderRequest && equalTo((FolderRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares all declared attributes through Optional.equals, so empty only matches empty.
     * additionalProperties is not part of the comparison.
     */
    private boolean equalTo(FolderRequest other) {
        return name.equals(other.name)
                && description.equals(other.description)
                && parentFolderId.equals(other.parentFolderId)
                && slug.equals(other.slug)
                && userId.equals(other.userId)
                && orgId.equals(other.orgId)
                && clientId.equals(other.clientId)
                && expectedVersion.equals(other.expectedVersion);
    }

    /**
     * Hashes the same set that equalTo compares, so the equals and hashCode contract holds.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.name,
                this.description,
                this.parentFolderId,
                this.slug,
                this.userId,
                this.orgId,
                this.clientId,
                this.expectedVersion);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as NameStage, so name(...) or from(...) must come first.
     */
    public static NameStage builder() {
        return new Builder();
    }

    /**
     * There is only one required step, so name() leads straight to the final stage.
     */
    public interface NameStage {
        _FinalStage name(@NotNull String name);

        Builder from(FolderRequest other);
    }

    /**
     * Each optional attribute has a nullable plain overload and an Optional overload, and the last
     * call wins.
     */
    public interface _FinalStage {
        FolderRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage description(Optional<String> description);

        _FinalStage description(String description);

        _FinalStage parentFolderId(Optional<String> parentFolderId);

        _FinalStage parentFolderId(String parentFolderId);

        _FinalStage slug(Optional<String> slug);

        _FinalStage slug(String slug);

        _FinalStage userId(Optional<String> userId);

        _FinalStage userId(String userId);

        _FinalStage orgId(Optional<String> orgId);

        _FinalStage orgId(String orgId);

        _FinalStage clientId(Optional<String> clientId);

        _FinalStage clientId(String clientId);

        _FinalStage expectedVersion(Optional<Long> expectedVersion);

        _FinalStage expectedVersion(Long expectedVersion);
    }

    /**
     * One object serves both stages. Jackson fills it from JSON and sends unmatched keys to the
     * any-setter map.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements NameStage, _FinalStage {
        /**
         * Stays null until name(...) runs.
         */
        private String name;

        private Optional<Long> expectedVersion = Optional.empty();

        private Optional<String> clientId = Optional.empty();

        private Optional<String> orgId = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<String> slug = Optional.empty();

        private Optional<String> parentFolderId = Optional.empty();

        private Optional<String> description = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies declared attributes through the setters, so the null check on name applies again.
         * Extra properties are not copied.
         */
        @Override
        public Builder from(FolderRequest other) {
            name(other.getName());
            description(other.getDescription());
            parentFolderId(other.getParentFolderId());
            slug(other.getSlug());
            userId(other.getUserId());
            orgId(other.getOrgId());
            clientId(other.getClientId());
            expectedVersion(other.getExpectedVersion());
            return this;
        }

        /**
         * <p>Display name</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("name")
        public _FinalStage name(@NotNull String name) {
            // Rejects null at once with a NullPointerException that names the field.
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        /**
         * <p>Optimistic-concurrency version token.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage expectedVersion(Long expectedVersion) {
            // For example, expectedVersion(3L) stores Optional.of(3L) and writes
            // "expectedVersion":3, while expectedVersion(null) resets it to empty so the key is
            // dropped.
            this.expectedVersion = Optional.ofNullable(expectedVersion);
            return this;
        }

        /**
         * <p>Optimistic-concurrency version token.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "expectedVersion", nulls = Nulls.SKIP)
        public _FinalStage expectedVersion(Optional<Long> expectedVersion) {
            // Nulls.SKIP makes a JSON null leave the current value, normally empty. From Java,
            // pass Optional.empty(), not null, to clear it.
            this.expectedVersion = expectedVersion;
            return this;
        }

        @java.lang.Override
        public _FinalStage clientId(String clientId) {
            // Null becomes Optional.empty(), the same rule as every plain-value setter here.
            this.clientId = Optional.ofNullable(clientId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "clientId", nulls = Nulls.SKIP)
        public _FinalStage clientId(Optional<String> clientId) {
            this.clientId = clientId;
            return this;
        }

        @java.lang.Override
        public _FinalStage orgId(String orgId) {
            this.orgId = Optional.ofNullable(orgId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "orgId", nulls = Nulls.SKIP)
        public _FinalStage orgId(Optional<String> orgId) {
            this.orgId = orgId;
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
        public _FinalStage slug(String slug) {
            this.slug = Optional.ofNullable(slug);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "slug", nulls = Nulls.SKIP)
        public _FinalStage slug(Optional<String> slug) {
            this.slug = slug;
            return this;
        }

        @java.lang.Override
        public _FinalStage parentFolderId(String parentFolderId) {
            // A null parent id is stored as empty, so no parentFolderId key is written.
            this.parentFolderId = Optional.ofNullable(parentFolderId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "parentFolderId", nulls = Nulls.SKIP)
        public _FinalStage parentFolderId(Optional<String> parentFolderId) {
            this.parentFolderId = parentFolderId;
            return this;
        }

        @java.lang.Override
        public _FinalStage description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public _FinalStage description(Optional<String> description) {
            this.description = description;
            return this;
        }

        /**
         * Hands over a copy of the builder's own additionalProperties map. Later additionalProperty
         * calls on this builder are therefore not visible in any object it already built.
         */
        @java.lang.Override
        public FolderRequest build() {
            return new FolderRequest(
                    name,
                    description,
                    parentFolderId,
                    slug,
                    userId,
                    orgId,
                    clientId,
                    expectedVersion,
                    new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key overwrites the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the entries already present, with later keys winning. A null map throws
            // a NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
