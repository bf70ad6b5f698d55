package ai.renreza.resources.search.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.search.types.SearchRequestContentTypesItem;
import ai.renreza.resources.search.types.SearchRequestMode;
import ai.renreza.resources.search.types.SearchRequestTextMode;
import ai.renreza.types.FilterValue;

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
 * NON_ABSENT leaves empty Optionals and nulls out of the JSON, so an unset field is omitted rather
 * than sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = SearchRequest.Builder.class
)
public final class SearchRequest {
    private final String query;

    private final Optional<SearchRequestMode> mode;

    private final Optional<Integer> limit;

    private final Optional<Integer> offset;

    private final Optional<String> userId;

    private final Optional<String> scope;

    private final Optional<Map<String, FilterValue>> filters;

    private final Optional<SearchRequestTextMode> textMode;

    private final Optional<Double> minSimilarity;

    private final Optional<Double> minTextRelevance;

    private final Optional<Integer> slop;

    private final Optional<Boolean> uniqueDocuments;

    private final Optional<List<SearchRequestContentTypesItem>> contentTypes;

    private final Optional<String> folderId;

    private final Optional<String> rootFolderId;

    private final Optional<String> typeName;

    private final Optional<String> createdAfter;

    private final Optional<String> createdBefore;

    private final Optional<Boolean> requireComplete;

    /**
     * Keys with no matching field; the any-getter writes them as top-level JSON properties next to
     * the named fields.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from the builder, which guarantees query is non-null.
     */
    private SearchRequest(String query, Optional<SearchRequestMode> mode, Optional<Integer> limit,
            Optional<Integer> offset, Optional<String> userId, Optional<String> scope,
            Optional<Map<String, FilterValue>> filters, Optional<SearchRequestTextMode> textMode,
            Optional<Double> minSimilarity, Optional<Double> minTextRelevance, Optional<Integer> slop,
            Optional<Boolean> uniqueDocuments, Optional<List<SearchRequestContentTypesItem>> contentTypes,
            Optional<String> folderId, Optional<String> rootFolderId, Optional<String> typeName,
            Optional<String> createdAfter, Optional<String> createdBefore, Optional<Boolean> requireComplete,
            Map<String, Object> additionalProperties) {
        this.query = query;
        this.mode = mode;
        this.limit = limit;
        this.offset = offset;
        this.userId = userId;
        this.scope = scope;
        this.filters = filters;
        this.textMode = textMode;
        this.minSimilarity = minSimilarity;
        this.minTextRelevance = minTextRelevance;
        this.slop = slop;
        this.uniqueDocuments = uniqueDocuments;
        this.contentTypes = contentTypes;
        this.folderId = folderId;
        this.rootFolderId = rootFolderId;
        this.typeName = typeName;
        this.createdAfter = createdAfter;
        this.createdBefore = createdBefore;
        this.requireComplete = requireComplete;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Text to search for in files and messages
     */
    @JsonProperty("query")
    public String getQuery() {
        return query;
    }

    /**
     * @return Search mode
     */
    @JsonProperty("mode")
    public Optional<SearchRequestMode> getMode() {
        return mode;
    }

    /**
     * @return Maximum number of top-level results to return
     */
    @JsonProperty("limit")
    public Optional<Integer> getLimit() {
        return limit;
    }

    /**
     * @return Number of results to skip for pagination
     */
    @JsonProperty("offset")
    public Optional<Integer> getOffset() {
        return offset;
    }

    /**
     * @return Override user context
     */
    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    /**
     * @return Scope identifier to search within
     */
    @JsonProperty("scope")
    public Optional<String> getScope() {
        return scope;
    }

    /**
     * @return Key-value filters applied to page and message metadata
     */
    @JsonProperty("filters")
    public Optional<Map<String, FilterValue>> getFilters() {
        return filters;
    }

    /**
     * @return Text search mode
     */
    @JsonProperty("textMode")
    public Optional<SearchRequestTextMode> getTextMode() {
        return textMode;
    }

    /**
     * @return Minimum cosine similarity threshold
     */
    @JsonProperty("minSimilarity")
    public Optional<Double> getMinSimilarity() {
        return minSimilarity;
    }

    /**
     * @return Minimum text relevance score
     */
    @JsonProperty("minTextRelevance")
    public Optional<Double> getMinTextRelevance() {
        return minTextRelevance;
    }

    /**
     * @return Maximum allowed word gap for phrase search
     */
    @JsonProperty("slop")
    public Optional<Integer> getSlop() {
        return slop;
    }

    /**
     * Unlike most fields here, this has no description; the getter returns exactly what the
     * builder held.
     */
    @JsonProperty("uniqueDocuments")
    public Optional<Boolean> getUniqueDocuments() {
        return uniqueDocuments;
    }

    /**
     * @return Filter by content types
     */
    @JsonProperty("contentTypes")
    public Optional<List<SearchRequestContentTypesItem>> getContentTypes() {
        return contentTypes;
    }

    /**
     * @return Filter by direct parent folder ID
     */
    @JsonProperty("folderId")
    public Optional<String> getFolderId() {
        return folderId;
    }

    /**
     * @return Filter by root folder ID (searches entire subtree rooted at this folder)
     */
    @JsonProperty("rootFolderId")
    public Optional<String> getRootFolderId() {
        return rootFolderId;
    }

    /**
     * @return Filter by file type name
     */
    @JsonProperty("typeName")
    public Optional<String> getTypeName() {
        return typeName;
    }

    /**
     * @return Return only files created after this date (ISO 8601)
     */
    @JsonProperty("createdAfter")
    public Optional<String> getCreatedAfter() {
        return createdAfter;
    }

    /**
     * @return Return only files created before this date (ISO 8601)
     */
    @JsonProperty("createdBefore")
    public Optional<String> getCreatedBefore() {
        return createdBefore;
    }

    /**
     * Serialized only when present, because of NON_ABSENT on the class.
     */
    @JsonProperty("requireComplete")
    public Optional<Boolean> getRequireComplete() {
        return requireComplete;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Checking the type first means a null or a foreign object is unequal and never reaches
        // the cast.
        return other instanceof SearchRequest && equalTo((SearchRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * additionalProperties is left out, so two requests that differ only in extra keys compare
     * equal; hashCode follows the same rule.
     */
    private boolean equalTo(SearchRequest other) {
        // Optionals compare by content, so empty equals empty and Optional.of(10) equals
        // Optional.of(10).
        return query.equals(other.query) && mode.equals(other.mode) && limit.equals(other.limit)
                && offset.equals(other.offset) && userId.equals(other.userId) && scope.equals(other.scope)
                && filters.equals(other.filters) && textMode.equals(other.textMode)
                && minSimilarity.equals(other.minSimilarity) && minTextRelevance.equals(other.minTextRelevance)
                && slop.equals(other.slop) && uniqueDocuments.equals(other.uniqueDocuments)
                && contentTypes.equals(other.contentTypes) && folderId.equals(other.folderId)
                && rootFolderId.equals(other.rootFolderId) && typeName.equals(other.typeName)
                && createdAfter.equals(other.createdAfter) && createdBefore.equals(other.createdBefore)
                && requireComplete.equals(other.requireComplete);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equalTo, which keeps hashCode consistent with equals.
        return Objects.hash(this.query, this.mode, this.limit, this.offset, this.userId, this.scope, this.filters,
                this.textMode, this.minSimilarity, this.minTextRelevance, this.slop, this.uniqueDocuments,
                this.contentTypes, this.folderId, this.rootFolderId, this.typeName, this.createdAfter,
                this.createdBefore, this.requireComplete);
    }

    @Override
    public String toString() {
        // Renders the request as JSON through the shared mapper, not as field names and values.
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the first stage, so query has to be set before any optional setter or build() can be
     * called.
     */
    public static QueryStage builder() {
        return new Builder();
    }

    /**
     * Staged builder: query is the only required field and its stage is the sole route to
     * _FinalStage.
     */
    public interface QueryStage {
        /**
         * Text to search for in files and messages
         */
        _FinalStage query(@NotNull String query);

        /**
         * Copies every named field of an existing request; its additional properties are not
         * carried over.
         */
        Builder from(SearchRequest other);
    }

    /**
     * Every call returns the same stage, so optional fields can be set in any order and repeat
     * calls overwrite.
     */
    public interface _FinalStage {
        SearchRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage mode(Optional<SearchRequestMode> mode);

        _FinalStage mode(SearchRequestMode mode);

        /**
         * <p>Maximum number of top-level results to return</p>
         */
        _FinalStage limit(Optional<Integer> limit);

        /**
         * <p>Maximum number of top-level results to return</p>
         */
        _FinalStage limit(Integer limit);

        /**
         * <p>Number of results to skip for pagination</p>
         */
        _FinalStage offset(Optional<Integer> offset);

        /**
         * <p>Number of results to skip for pagination</p>
         */
        _FinalStage offset(Integer offset);

        /**
         * Override user context.
         */
        _FinalStage userId(Optional<String> userId);

        /**
         * Override user context.
         */
        _FinalStage userId(String userId);

        /**
         * Scope identifier to search within.
         */
        _FinalStage scope(Optional<String> scope);

        /**
         * Scope identifier to search within.
         */
        _FinalStage scope(String scope);

        /**
         * Key-value filters applied to page and message metadata.
         */
        _FinalStage filters(Optional<Map<String, FilterValue>> filters);

        /**
         * Key-value filters applied to page and message metadata.
         */
        _FinalStage filters(Map<String, FilterValue> filters);

        /**
         * <p>Text search mode</p>
         */
        _FinalStage textMode(Optional<SearchRequestTextMode> textMode);

        /**
         * <p>Text search mode</p>
         */
        _FinalStage textMode(SearchRequestTextMode textMode);

        /**
         * <p>Minimum cosine similarity threshold</p>
         */
        _FinalStage minSimilarity(Optional<Double> minSimilarity);

        /**
         * <p>Minimum cosine similarity threshold</p>
         */
        _FinalStage minSimilarity(Double minSimilarity);

        /**
         * Minimum text relevance score.
         */
        _FinalStage minTextRelevance(Optional<Double> minTextRelevance);

        /**
         * Minimum text relevance score.
         */
        _FinalStage minTextRelevance(Double minTextRelevance);

        /**
         * Maximum allowed word gap for phrase search.
         */
        _FinalStage slop(Optional<Integer> slop);

        /**
         * Maximum allowed word gap for phrase search.
         */
        _FinalStage slop(Integer slop);

        _FinalStage uniqueDocuments(Optional<Boolean> uniqueDocuments);

        _FinalStage uniqueDocuments(Boolean uniqueDocuments);

        /**
         * Filter by content types.
         */
        _FinalStage contentTypes(Optional<List<SearchRequestContentTypesItem>> contentTypes);

        /**
         * Filter by content types.
         */
        _FinalStage contentTypes(List<SearchRequestContentTypesItem> contentTypes);

        /**
         * Filter by direct parent folder ID
         */
        _FinalStage folderId(Optional<String> folderId);

        /**
         * Filter by direct parent folder ID
         */
        _FinalStage folderId(String folderId);

        /**
         * Filter by root folder ID (searches entire subtree rooted at this folder).
         */
        _FinalStage rootFolderId(Optional<String> rootFolderId);

        /**
         * Filter by root folder ID (searches entire subtree rooted at this folder).
         */
        _FinalStage rootFolderId(String rootFolderId);

        /**
         * Filter by file type name
         */
        _FinalStage typeName(Optional<String> typeName);

        /**
         * Filter by file type name
         */
        _FinalStage typeName(String typeName);

        /**
         * Return only files created after this date (ISO 8601).
         */
        _FinalStage createdAfter(Optional<String> createdAfter);

        /**
         * Return only files created after this date (ISO 8601).
         */
        _FinalStage createdAfter(String createdAfter);

        /**
         * Return only files created before this date (ISO 8601).
         */
        _FinalStage createdBefore(Optional<String> createdBefore);

        /**
         * Return only files created before this date (ISO 8601).
         */
        _FinalStage createdBefore(String createdBefore);

        _FinalStage requireComplete(Optional<Boolean> requireComplete);

        _FinalStage requireComplete(Boolean requireComplete);
    }

    /**
     * ignoreUnknown lets the any-setter collect unknown keys instead of having deserialization
     * fail.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements QueryStage, _FinalStage {
        /**
         * Stays null until query() is called; the staged interfaces prevent build() before that.
         */
        private String query;

        private Optional<Boolean> requireComplete = Optional.empty();

        private Optional<String> createdBefore = Optional.empty();

        private Optional<String> createdAfter = Optional.empty();

        private Optional<String> typeName = Optional.empty();

        private Optional<String> rootFolderId = Optional.empty();

        private Optional<String> folderId = Optional.empty();

        private Optional<List<SearchRequestContentTypesItem>> contentTypes = Optional.empty();

        private Optional<Boolean> uniqueDocuments = Optional.empty();

        private Optional<Integer> slop = Optional.empty();

        private Optional<Double> minTextRelevance = Optional.empty();

        private Optional<Double> minSimilarity = Optional.empty();

        private Optional<SearchRequestTextMode> textMode = Optional.empty();

        private Optional<Map<String, FilterValue>> filters = Optional.empty();

        private Optional<String> scope = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<Integer> offset = Optional.empty();

        private Optional<Integer> limit = Optional.empty();

        private Optional<SearchRequestMode> mode = Optional.empty();

        /**
         * Jackson places unrecognised JSON keys here during deserialization; the builder methods
         * below add to the same map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * Private, so callers must use SearchRequest.builder() and go through the query stage.
         */
        private Builder() {}

        @Override
        public Builder from(SearchRequest other) {
            // query() goes first and fails fast if the source request somehow holds a null query.
            query(other.getQuery());
            mode(other.getMode());
            limit(other.getLimit());
            offset(other.getOffset());
            userId(other.getUserId());
            scope(other.getScope());
            filters(other.getFilters());
            textMode(other.getTextMode());
            minSimilarity(other.getMinSimilarity());
            minTextRelevance(other.getMinTextRelevance());
            slop(other.getSlop());
            uniqueDocuments(other.getUniqueDocuments());
            contentTypes(other.getContentTypes());
            folderId(other.getFolderId());
            rootFolderId(other.getRootFolderId());
            typeName(other.getTypeName());
            createdAfter(other.getCreatedAfter());
            createdBefore(other.getCreatedBefore());
            // Each Optional is passed through its Optional overload, so an empty value clears the
            // field rather than being skipped.
            requireComplete(other.getRequireComplete());
            return this;
        }

        /**
         * <p>Text to search for in files and messages</p>
         */
        @Override
        @JsonSetter("query")
        public _FinalStage query(@NotNull String query) {
            // Rejects null right away with a named message instead of failing later in equals or
            // hashCode.
            this.query = Objects.requireNonNull(query, "query must not be null");
            return this;
        }

        @Override
        public _FinalStage requireComplete(Boolean requireComplete) {
            // A null argument unsets the field; it is stored as empty and then left out of the
            // JSON.
            this.requireComplete = Optional.ofNullable(requireComplete);
            return this;
        }

        @Override
        @JsonSetter(
                value = "requireComplete",
                nulls = Nulls.SKIP
        )
        public _FinalStage requireComplete(Optional<Boolean> requireComplete) {
            // No null check here: a Java caller passing null stores null, and equals and hashCode
            // would then throw.
            this.requireComplete = requireComplete;
            return this;
        }

        /**
         * <p>Return only files created before this date (ISO 8601).</p>
         */
        @Override
        public _FinalStage createdBefore(String createdBefore) {
            // Stored as an unparsed string; this class never checks the ISO 8601 format.
            this.createdBefore = Optional.ofNullable(createdBefore);
            return this;
        }

        /**
         * <p>Return only files created before this date (ISO 8601).</p>
         */
        @Override
        @JsonSetter(
                value = "createdBefore",
                nulls = Nulls.SKIP
        )
        public _FinalStage createdBefore(Optional<String> createdBefore) {
            this.createdBefore = createdBefore;
            return this;
        }

        /**
         * <p>Return only files created after this date (ISO 8601).</p>
         */
        @Override
        public _FinalStage createdAfter(String createdAfter) {
            this.createdAfter = Optional.ofNullable(createdAfter);
            return this;
        }

        /**
         * <p>Return only files created after this date (ISO 8601).</p>
         */
        @Override
        @JsonSetter(
                value = "createdAfter",
                nulls = Nulls.SKIP
        )
        public _FinalStage createdAfter(Optional<String> createdAfter) {
            this.createdAfter = createdAfter;
            return this;
        }

        /**
         * <p>Filter by file type name</p>
         */
        @Override
        public _FinalStage typeName(String typeName) {
            this.typeName = Optional.ofNullable(typeName);
            return this;
        }

        /**
         * <p>Filter by file type name</p>
         */
        @Override
        @JsonSetter(
                value = "typeName",
                nulls = Nulls.SKIP
        )
        public _FinalStage typeName(Optional<String> typeName) {
            this.typeName = typeName;
            return this;
        }

        /**
         * <p>Filter by root folder ID (searches entire subtree rooted at this folder).</p>
         */
        @Override
        public _FinalStage rootFolderId(String rootFolderId) {
            this.rootFolderId = Optional.ofNullable(rootFolderId);
            return this;
        }

        /**
         * <p>Filter by root folder ID (searches entire subtree rooted at this folder).</p>
         */
        @Override
        @JsonSetter(
                value = "rootFolderId",
                nulls = Nulls.SKIP
        )
        public _FinalStage rootFolderId(Optional<String> rootFolderId) {
            this.rootFolderId = rootFolderId;
            return this;
        }

        /**
         * <p>Filter by direct parent folder ID</p>
         */
        @Override
        public _FinalStage folderId(String folderId) {
            this.folderId = Optional.ofNullable(folderId);
            return this;
        }

        /**
         * <p>Filter by direct parent folder ID</p>
         */
        @Override
        @JsonSetter(
                value = "folderId",
                nulls = Nulls.SKIP
        )
        public _FinalStage folderId(Optional<String> folderId) {
            this.folderId = folderId;
            return this;
        }

        /**
         * <p>Filter by content types.</p>
         */
        @Override
        public _FinalStage contentTypes(List<SearchRequestContentTypesItem> contentTypes) {
            // The list is held by reference, so later changes to it by the caller show up in the
            // built request.
            this.contentTypes = Optional.ofNullable(contentTypes);
            return this;
        }

        /**
         * <p>Filter by content types.</p>
         */
        @Override
        @JsonSetter(
                value = "contentTypes",
                nulls = Nulls.SKIP
        )
        public _FinalStage contentTypes(Optional<List<SearchRequestContentTypesItem>> contentTypes) {
            this.contentTypes = contentTypes;
            return this;
        }

        @Override
        public _FinalStage uniqueDocuments(Boolean uniqueDocuments) {
            this.uniqueDocuments = Optional.ofNullable(uniqueDocuments);
            return this;
        }

        @Override
        @JsonSetter(
                value = "uniqueDocuments",
                nulls = Nulls.SKIP
        )
        public _FinalStage uniqueDocuments(Optional<Boolean> uniqueDocuments) {
            this.uniqueDocuments = uniqueDocuments;
            return this;
        }

        /**
         * <p>Maximum allowed word gap for phrase search.</p>
         */
        @Override
        public _FinalStage slop(Integer slop) {
            // Neither sign nor range is checked here; any Integer, negatives included, is sent
            // unchanged.
            this.slop = Optional.ofNullable(slop);
            return this;
        }

        /**
         * <p>Maximum allowed word gap for phrase search.</p>
         */
        @Override
        @JsonSetter(
                value = "slop",
                nulls = Nulls.SKIP
        )
        public _FinalStage slop(Optional<Integer> slop) {
            this.slop = slop;
            return this;
        }

        /**
         * <p>Minimum text relevance score.</p>
         */
        @Override
        public _FinalStage minTextRelevance(Double minTextRelevance) {
            this.minTextRelevance = Optional.ofNullable(minTextRelevance);
            return this;
        }

        /**
         * <p>Minimum text relevance score.</p>
         */
        @Override
        @JsonSetter(
                value = "minTextRelevance",
                nulls = Nulls.SKIP
        )
        public _FinalStage minTextRelevance(Optional<Double> minTextRelevance) {
            this.minTextRelevance = minTextRelevance;
            return this;
        }

        /**
         * <p>Minimum cosine similarity threshold</p>
         */
        @Override
        public _FinalStage minSimilarity(Double minSimilarity) {
            // The threshold is not range-checked on the client and is sent exactly as given.
            this.minSimilarity = Optional.ofNullable(minSimilarity);
            return this;
        }

        /**
         * <p>Minimum cosine similarity threshold</p>
         */
        @Override
        @JsonSetter(
                value = "minSimilarity",
                nulls = Nulls.SKIP
        )
        public _FinalStage minSimilarity(Optional<Double> minSimilarity) {
            this.minSimilarity = minSimilarity;
            return this;
        }

        /**
         * <p>Text search mode</p>
         */
        @Override
        public _FinalStage textMode(SearchRequestTextMode textMode) {
            this.textMode = Optional.ofNullable(textMode);
            return this;
        }

        /**
         * <p>Text search mode</p>
         */
        @Override
        @JsonSetter(
                value = "textMode",
                nulls = Nulls.SKIP
        )
        public _FinalStage textMode(Optional<SearchRequestTextMode> textMode) {
            this.textMode = textMode;
            return this;
        }

        /**
         * <p>Key-value filters applied to page and message metadata.</p>
         */
        @Override
        public _FinalStage filters(Map<String, FilterValue> filters) {
            // The map is kept by reference, not copied, so later changes by the caller affect this
            // request.
            this.filters = Optional.ofNullable(filters);
            return this;
        }

        /**
         * <p>Key-value filters applied to page and message metadata.</p>
         */
        @Override
        @JsonSetter(
                value = "filters",
                nulls = Nulls.SKIP
        )
        public _FinalStage filters(Optional<Map<String, FilterValue>> filters) {
            this.filters = filters;
            return this;
        }

        /**
         * <p>Scope identifier to search within.</p>
         */
        @Override
        public _FinalStage scope(String scope) {
            this.scope = Optional.ofNullable(scope);
            return this;
        }

        /**
         * <p>Scope identifier to search within.</p>
         */
        @Override
        @JsonSetter(
                value = "scope",
                nulls = Nulls.SKIP
        )
        public _FinalStage scope(Optional<String> scope) {
            this.scope = scope;
            return this;
        }

        /**
         * <p>Override user context.</p>
         */
        @Override
        public _FinalStage userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        /**
         * <p>Override user context.</p>
         */
        @Override
        @JsonSetter(
                value = "userId",
                nulls = Nulls.SKIP
        )
        public _FinalStage userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        /**
         * <p>Number of results to skip for pagination</p>
         */
        @Override
        public _FinalStage offset(Integer offset) {
            // No check against negatives; validation of offset and limit happens outside this
            // class.
            this.offset = Optional.ofNullable(offset);
            return this;
        }

        /**
         * <p>Number of results to skip for pagination</p>
         */
        @Override
        @JsonSetter(
                value = "offset",
                nulls = Nulls.SKIP
        )
        public _FinalStage offset(Optional<Integer> offset) {
            this.offset = offset;
            return this;
        }

        /**
         * <p>Maximum number of top-level results to return</p>
         */
        @Override
        public _FinalStage limit(Integer limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        /**
         * <p>Maximum number of top-level results to return</p>
         */
        @Override
        @JsonSetter(
                value = "limit",
                nulls = Nulls.SKIP
        )
        public _FinalStage limit(Optional<Integer> limit) {
            this.limit = limit;
            return this;
        }

        /**
         * <p>Search mode</p>
         */
        @Override
        public _FinalStage mode(SearchRequestMode mode) {
            this.mode = Optional.ofNullable(mode);
            return this;
        }

        /**
         * <p>Search mode</p>
         */
        @Override
        @JsonSetter(
                value = "mode",
                nulls = Nulls.SKIP
        )
        public _FinalStage mode(Optional<SearchRequestMode> mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public SearchRequest build() {
            // Hands over a copy of the builder's additionalProperties map, so changing the builder
            // after build() does not change the built request.
            return new SearchRequest(query, mode, limit, offset, userId, scope, filters, textMode, minSimilarity,
                    minTextRelevance, slop, uniqueDocuments, contentTypes, folderId, rootFolderId, typeName, createdAfter,
                    createdBefore, requireComplete, new HashMap<String, Object>(additionalProperties));
        }

        @Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key replaces the earlier value and a null value is stored as given.
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing map rather than replacing it; a null argument throws from
            // putAll.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
