/*
 * Describes a retrieval search request as an immutable value of twelve optional settings (mode,
 * result limit, filter map, user and scope, content types, folder and root folder, type name,
 * creation-date bounds and a completeness flag) plus any extra JSON properties. Values are
 * assembled through Builder, either by calling its setters directly or by Jackson, which the
 * JsonDeserialize annotation routes into the builder before build creates the instance. On
 * serialization NON_ABSENT drops every empty Optional, so only settings that were given appear,
 * and the any-getter adds the extra properties at the same level.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RagSearch.Builder.class)
public final class RagSearch {
    /**
     * An unrecognized mode string survives as an UNKNOWN RagSearchMode rather than failing
     * deserialization.
     */
    private final Optional<RagSearchMode> mode;

    /**
     * No range check happens in this class, so zero or negative limits are kept exactly as given.
     */
    private final Optional<Integer> limit;

    /**
     * Filters as a map from string key to FilterValue, stored as the builder received it.
     */
    private final Optional<Map<String, FilterValue>> filters;

    private final Optional<String> userId;

    private final Optional<String> scope;

    /**
     * Each item is a RagSearchContentTypesItem, so unrecognized strings in the list become UNKNOWN
     * items instead of errors.
     */
    private final Optional<List<RagSearchContentTypesItem>> contentTypes;

    private final Optional<String> folderId;

    private final Optional<String> rootFolderId;

    private final Optional<String> typeName;

    /**
     * Date bounds are plain strings; nothing here parses them or checks that createdAfter precedes
     * createdBefore.
     */
    private final Optional<String> createdAfter;

    private final Optional<String> createdBefore;

    /**
     * Boxed Boolean inside Optional: empty means the flag is left out of the JSON entirely, which
     * differs from an explicit false.
     */
    private final Optional<Boolean> requireComplete;

    /**
     * Properties received or added beyond the twelve named ones; they take no part in equals or
     * hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private RagSearch(
            Optional<RagSearchMode> mode,
            Optional<Integer> limit,
            Optional<Map<String, FilterValue>> filters,
            Optional<String> userId,
            Optional<String> scope,
            Optional<List<RagSearchContentTypesItem>> contentTypes,
            Optional<String> folderId,
            Optional<String> rootFolderId,
            Optional<String> typeName,
            Optional<String> createdAfter,
            Optional<String> createdBefore,
            Optional<Boolean> requireComplete,
            Map<String, Object> additionalProperties) {
        this.mode = mode;
        this.limit = limit;
        this.filters = filters;
        this.userId = userId;
        this.scope = scope;
        this.contentTypes = contentTypes;
        this.folderId = folderId;
        this.rootFolderId = rootFolderId;
        this.typeName = typeName;
        this.createdAfter = createdAfter;
        this.createdBefore = createdBefore;
        this.requireComplete = requireComplete;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("mode")
    public Optional<RagSearchMode> getMode() {
        return mode;
    }

    @JsonProperty("limit")
    public Optional<Integer> getLimit() {
        return limit;
    }

    @JsonProperty("filters")
    public Optional<Map<String, FilterValue>> getFilters() {
        return filters;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("scope")
    public Optional<String> getScope() {
        return scope;
    }

    @JsonProperty("contentTypes")
    public Optional<List<RagSearchContentTypesItem>> getContentTypes() {
        return contentTypes;
    }

    /**
     * @return Filter by a specific folder ID.
     */
    @JsonProperty("folderId")
    public Optional<String> getFolderId() {
        return folderId;
    }

    /**
     * @return Filter by root folder.
     */
    @JsonProperty("rootFolderId")
    public Optional<String> getRootFolderId() {
        return rootFolderId;
    }

    /**
     * @return Filter by type name.
     */
    @JsonProperty("typeName")
    public Optional<String> getTypeName() {
        return typeName;
    }

    /**
     * @return Filter: only records created after this date.
     */
    @JsonProperty("createdAfter")
    public Optional<String> getCreatedAfter() {
        return createdAfter;
    }

    /**
     * @return Filter: only records created before this date.
     */
    @JsonProperty("createdBefore")
    public Optional<String> getCreatedBefore() {
        return createdBefore;
    }

    /**
     * @return If true, only return fully processed results.
     */
    @JsonProperty("requireComplete")
    public Optional<Boolean> getRequireComplete() {
        return requireComplete;
    }

    /**
     * Identity shortcut first, then equalTo for any other RagSearch; no subclass can arise since
     * the class is final.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RagSearch && equalTo((RagSearch) other);
    }

    /**
     * Returns the stored map itself; Jackson writes each entry as a top-level property beside the
     * named ones.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Field-by-field comparison of the twelve Optionals; filters and contentTypes compare by the
     * Map and List equals of their contents.
     */
    private boolean equalTo(RagSearch other) {
        return mode.equals(other.mode)
                && limit.equals(other.limit)
                && filters.equals(other.filters)
                && userId.equals(other.userId)
                && scope.equals(other.scope)
                && contentTypes.equals(other.contentTypes)
                && folderId.equals(other.folderId)
                && rootFolderId.equals(other.rootFolderId)
                && typeName.equals(other.typeName)
                && createdAfter.equals(other.createdAfter)
                && createdBefore.equals(other.createdBefore)
                && requireComplete.equals(other.requireComplete);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equalTo compares, keeping hashCode consistent with
        // equals.
        return Objects.hash(
                this.mode,
                this.limit,
                this.filters,
                this.userId,
                this.scope,
                this.contentTypes,
                this.folderId,
                this.rootFolderId,
                this.typeName,
                this.createdAfter,
                this.createdBefore,
                this.requireComplete);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable staging area; each setter returns this so calls chain, and the same builder can call
     * build more than once.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Every setting starts as Optional.empty, so a builder with nothing set builds a RagSearch
         * that serializes with no named properties.
         */
        private Optional<RagSearchMode> mode = Optional.empty();

        private Optional<Integer> limit = Optional.empty();

        private Optional<Map<String, FilterValue>> filters = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<String> scope = Optional.empty();

        private Optional<List<RagSearchContentTypesItem>> contentTypes = Optional.empty();

        private Optional<String> folderId = Optional.empty();

        private Optional<String> rootFolderId = Optional.empty();

        private Optional<String> typeName = Optional.empty();

        private Optional<String> createdAfter = Optional.empty();

        private Optional<String> createdBefore = Optional.empty();

        private Optional<Boolean> requireComplete = Optional.empty();

        /**
         * JsonAnySetter on the field makes Jackson put each JSON property without a matching
         * setter into this map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies all twelve named settings through the Optional setters; a later setter call on
         * the builder overrides the copied value.
         */
        public Builder from(RagSearch other) {
            mode(other.getMode());
            limit(other.getLimit());
            filters(other.getFilters());
            userId(other.getUserId());
            scope(other.getScope());
            contentTypes(other.getContentTypes());
            folderId(other.getFolderId());
            rootFolderId(other.getRootFolderId());
            typeName(other.getTypeName());
            createdAfter(other.getCreatedAfter());
            createdBefore(other.getCreatedBefore());
            requireComplete(other.getRequireComplete());
            return this;
        }

        /**
         * Every JsonSetter here uses Nulls.SKIP, so a JSON null leaves the setting at its prior
         * value, Optional.empty unless set earlier, and it is omitted again on output.
         */
        @JsonSetter(value = "mode", nulls = Nulls.SKIP)
        public Builder mode(Optional<RagSearchMode> mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Plain-value overload for callers; passing null yields Optional.empty, the same as never
         * calling it.
         */
        public Builder mode(RagSearchMode mode) {
            this.mode = Optional.ofNullable(mode);
            return this;
        }

        @JsonSetter(value = "limit", nulls = Nulls.SKIP)
        public Builder limit(Optional<Integer> limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Example: limit(10) stores Optional.of(10), which serializes as limit 10; limit((Integer)
         * null) stores empty and the key is left out.
         */
        public Builder limit(Integer limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        @JsonSetter(value = "filters", nulls = Nulls.SKIP)
        public Builder filters(Optional<Map<String, FilterValue>> filters) {
            this.filters = filters;
            return this;
        }

        /**
         * The map is wrapped as given without a copy, so changes the caller makes to it afterwards
         * show up in the built RagSearch.
         */
        public Builder filters(Map<String, FilterValue> filters) {
            this.filters = Optional.ofNullable(filters);
            return this;
        }

        @JsonSetter(value = "userId", nulls = Nulls.SKIP)
        public Builder userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @JsonSetter(value = "scope", nulls = Nulls.SKIP)
        public Builder scope(Optional<String> scope) {
            this.scope = scope;
            return this;
        }

        public Builder scope(String scope) {
            this.scope = Optional.ofNullable(scope);
            return this;
        }

        @JsonSetter(value = "contentTypes", nulls = Nulls.SKIP)
        public Builder contentTypes(Optional<List<RagSearchContentTypesItem>> contentTypes) {
            this.contentTypes = contentTypes;
            return this;
        }

        /**
         * Same ownership rule as filters: the list is wrapped, not copied.
         */
        public Builder contentTypes(List<RagSearchContentTypesItem> contentTypes) {
            this.contentTypes = Optional.ofNullable(contentTypes);
            return this;
        }

        @JsonSetter(value = "folderId", nulls = Nulls.SKIP)
        public Builder folderId(Optional<String> folderId) {
            this.folderId = folderId;
            return this;
        }

        public Builder folderId(String folderId) {
            this.folderId = Optional.ofNullable(folderId);
            return this;
        }

        @JsonSetter(value = "rootFolderId", nulls = Nulls.SKIP)
        public Builder rootFolderId(Optional<String> rootFolderId) {
            this.rootFolderId = rootFolderId;
            return this;
        }

        public Builder rootFolderId(String rootFolderId) {
            this.rootFolderId = Optional.ofNullable(rootFolderId);
            return this;
        }

        @JsonSetter(value = "typeName", nulls = Nulls.SKIP)
        public Builder typeName(Optional<String> typeName) {
            this.typeName = typeName;
            return this;
        }

        public Builder typeName(String typeName) {
            this.typeName = Optional.ofNullable(typeName);
            return this;
        }

        @JsonSetter(value = "createdAfter", nulls = Nulls.SKIP)
        public Builder createdAfter(Optional<String> createdAfter) {
            this.createdAfter = createdAfter;
            return this;
        }

        public Builder createdAfter(String createdAfter) {
            this.createdAfter = Optional.ofNullable(createdAfter);
            return this;
        }

        @JsonSetter(value = "createdBefore", nulls = Nulls.SKIP)
        public Builder createdBefore(Optional<String> createdBefore) {
            this.createdBefore = createdBefore;
            return this;
        }

        public Builder createdBefore(String createdBefore) {
            this.createdBefore = Optional.ofNullable(createdBefore);
            return this;
        }

        /**
         * A JSON null for requireComplete is skipped, so true or false must be present in the
         * input to set it.
         */
        @JsonSetter(value = "requireComplete", nulls = Nulls.SKIP)
        public Builder requireComplete(Optional<Boolean> requireComplete) {
            this.requireComplete = requireComplete;
            return this;
        }

        public Builder requireComplete(Boolean requireComplete) {
            this.requireComplete = Optional.ofNullable(requireComplete);
            return this;
        }

        /**
         * Passes the builder's Optionals directly and a fresh copy of the extra-property map, so
         * further additionalProperty calls on the builder leave this instance unchanged.
         */
        public RagSearch build() {
            return new RagSearch(
                    mode,
                    limit,
                    filters,
                    userId,
                    scope,
                    contentTypes,
                    folderId,
                    rootFolderId,
                    typeName,
                    createdAfter,
                    createdBefore,
                    requireComplete,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds or replaces one extra property; a key equal to a named setting such as limit is
         * stored in this map and does not change the named field.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges all entries into the current map, later values winning on duplicate keys; a null
         * map throws NullPointerException from putAll.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
