/*
 * Carries one page of search results as an immutable value, built by hand or by Jackson through
 * the nested Builder that @JsonDeserialize names. Jackson feeds each known JSON property to the
 * matching Optional setter, sends any other property to the builder's extra map, and then calls
 * build(). Output writes the named getters, omits empty Optionals under NON_ABSENT, and adds the
 * extra entries. Equality and hashing use the six named fields only.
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
 * A flag or list left unset is omitted from output, so a reader sees the property as absent rather
 * than as false or empty.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = SearchResponse.Builder.class
)
public final class SearchResponse {
    /**
     * Results keep the order they were set in, and equality compares the lists element by element
     * in that order.
     */
    private final Optional<List<SearchResult>> results;

    /**
     * Nothing ties totalResults to the size of results; each one is set on its own.
     */
    private final Optional<Integer> totalResults;

    private final Optional<Long> searchTimeMs;

    /**
     * Optional<Boolean> separates three states: empty when never set or given as null, and present
     * true or present false.
     */
    private final Optional<Boolean> degraded;

    private final Optional<List<String>> degradedLegs;

    private final Optional<Boolean> hasMore;

    /**
     * Holds properties outside the six named ones, keyed by JSON name.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Lists are stored by reference, so later changes to them show through this instance. The
     * extra-properties map is a copy that build() makes of the builder's map.
     */
    private SearchResponse(Optional<List<SearchResult>> results, Optional<Integer> totalResults,
                           Optional<Long> searchTimeMs, Optional<Boolean> degraded,
                           Optional<List<String>> degradedLegs, Optional<Boolean> hasMore,
                           Map<String, Object> additionalProperties) {
        this.results = results;
        this.totalResults = totalResults;
        this.searchTimeMs = searchTimeMs;
        this.degraded = degraded;
        this.degradedLegs = degradedLegs;
        this.hasMore = hasMore;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Returns the stored Optional and the list it wraps, not copies of them.
     */
    @JsonProperty("results")
    public Optional<List<SearchResult>> getResults() {
        return results;
    }

    @JsonProperty("totalResults")
    public Optional<Integer> getTotalResults() {
        return totalResults;
    }

    @JsonProperty("searchTimeMs")
    public Optional<Long> getSearchTimeMs() {
        return searchTimeMs;
    }

    @JsonProperty("degraded")
    public Optional<Boolean> getDegraded() {
        return degraded;
    }

    @JsonProperty("degradedLegs")
    public Optional<List<String>> getDegradedLegs() {
        return degradedLegs;
    }

    @JsonProperty("hasMore")
    public Optional<Boolean> getHasMore() {
        return hasMore;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof SearchResponse && equalTo((SearchResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Uses Optional.equals per field; present lists compare with List.equals, so order matters and
     * [a, b] differs from [b, a].
     */
    private boolean equalTo(SearchResponse other) {
        return results.equals(other.results)
                && totalResults.equals(other.totalResults)
                && searchTimeMs.equals(other.searchTimeMs)
                && degraded.equals(other.degraded)
                && degradedLegs.equals(other.degradedLegs)
                && hasMore.equals(other.hasMore);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equalTo compares, which keeps equal instances' hashes
        // equal; a list's hash also depends on element order.
        return Objects.hash(
                this.results,
                this.totalResults,
                this.searchTimeMs,
                this.degraded,
                this.degradedLegs,
                this.hasMore);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * With the any-setter map below, properties that have no setter are collected rather than
     * dropped.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * All fields start empty, so build() on a fresh builder gives an instance whose getters
         * are all empty and whose extra map is empty.
         */
        private Optional<List<SearchResult>> results = Optional.empty();

        private Optional<Integer> totalResults = Optional.empty();

        private Optional<Long> searchTimeMs = Optional.empty();

        private Optional<Boolean> degraded = Optional.empty();

        private Optional<List<String>> degradedLegs = Optional.empty();

        private Optional<Boolean> hasMore = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Overwrites the six named fields with other's values; other's extra properties are not
         * copied, and any already in this builder remain.
         */
        public Builder from(SearchResponse other) {
            results(other.getResults());
            totalResults(other.getTotalResults());
            searchTimeMs(other.getSearchTimeMs());
            degraded(other.getDegraded());
            degradedLegs(other.getDegradedLegs());
            hasMore(other.getHasMore());
            return this;
        }

        @JsonSetter(
                value = "results",
                nulls = Nulls.SKIP
        )
        public Builder results(Optional<List<SearchResult>> results) {
            this.results = results;
            return this;
        }

        /**
         * Stores the caller's list itself; null resets the field to empty, as every plain overload
         * below also does.
         */
        public Builder results(List<SearchResult> results) {
            this.results = Optional.ofNullable(results);
            return this;
        }

        @JsonSetter(
                value = "totalResults",
                nulls = Nulls.SKIP
        )
        public Builder totalResults(Optional<Integer> totalResults) {
            this.totalResults = totalResults;
            return this;
        }

        /**
         * The boxed parameter lets totalResults(null) mean unset, while a primitive int argument
         * is autoboxed, so totalResults(0) stores a present zero.
         */
        public Builder totalResults(Integer totalResults) {
            this.totalResults = Optional.ofNullable(totalResults);
            return this;
        }

        @JsonSetter(
                value = "searchTimeMs",
                nulls = Nulls.SKIP
        )
        public Builder searchTimeMs(Optional<Long> searchTimeMs) {
            this.searchTimeMs = searchTimeMs;
            return this;
        }

        public Builder searchTimeMs(Long searchTimeMs) {
            this.searchTimeMs = Optional.ofNullable(searchTimeMs);
            return this;
        }

        @JsonSetter(
                value = "degraded",
                nulls = Nulls.SKIP
        )
        public Builder degraded(Optional<Boolean> degraded) {
            this.degraded = degraded;
            return this;
        }

        public Builder degraded(Boolean degraded) {
            this.degraded = Optional.ofNullable(degraded);
            return this;
        }

        @JsonSetter(
                value = "degradedLegs",
                nulls = Nulls.SKIP
        )
        public Builder degradedLegs(Optional<List<String>> degradedLegs) {
            this.degradedLegs = degradedLegs;
            return this;
        }

        public Builder degradedLegs(List<String> degradedLegs) {
            this.degradedLegs = Optional.ofNullable(degradedLegs);
            return this;
        }

        @JsonSetter(
                value = "hasMore",
                nulls = Nulls.SKIP
        )
        public Builder hasMore(Optional<Boolean> hasMore) {
            this.hasMore = hasMore;
            return this;
        }

        public Builder hasMore(Boolean hasMore) {
            this.hasMore = Optional.ofNullable(hasMore);
            return this;
        }

        /**
         * Hands over a copy of the builder's map, so instances built from one builder do not
         * share their additional properties.
         */
        public SearchResponse build() {
            return new SearchResponse(
                    results,
                    totalResults,
                    searchTimeMs,
                    degraded,
                    degradedLegs,
                    hasMore,
                    new HashMap<>(additionalProperties));
        }

        /**
         * put replaces an earlier value for the same key, so the last call wins.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll merges into the current map, overwriting equal keys; a null map throws
         * NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
