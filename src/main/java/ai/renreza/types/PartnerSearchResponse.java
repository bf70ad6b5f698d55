/*
 * Carries the outcome of a partner search: a list of results, a count, the elapsed time, and a
 * degraded flag with the names of failed legs, each of them optional. Values come in either
 * through Jackson, which deserializes via the Builder, or through the Builder directly. build()
 * freezes them into an instance whose equality and hash cover the five named fields but not the
 * extra properties. For each field the Builder offers an Optional setter, which Jackson uses, and
 * a plain-value setter that turns null into empty.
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
@JsonDeserialize(
        builder = PartnerSearchResponse.Builder.class
)
public final class PartnerSearchResponse {
    /**
     * Empty Optional when no results array was given. A given array with no entries stays present
     * as an empty list, and NON_ABSENT still writes it out.
     */
    private final Optional<List<PartnerSearchResult>> results;

    private final Optional<Integer> totalResults;

    private final Optional<Long> searchTimeMs;

    private final Optional<Boolean> degraded;

    /**
     * <p>Leg names that failed (empty when fully healthy)</p>
     */
    private final Optional<List<String>> degradedLegs;

    private final Map<String, Object> additionalProperties;

    /**
     * Stores every argument as given without copying, so the lists inside the Optionals are shared
     * with whoever built them.
     */
    private PartnerSearchResponse(
            Optional<List<PartnerSearchResult>> results,
            Optional<Integer> totalResults,
            Optional<Long> searchTimeMs,
            Optional<Boolean> degraded,
            Optional<List<String>> degradedLegs,
            Map<String, Object> additionalProperties) {
        this.results = results;
        this.totalResults = totalResults;
        this.searchTimeMs = searchTimeMs;
        this.degraded = degraded;
        this.degradedLegs = degradedLegs;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("results")
    public Optional<List<PartnerSearchResult>> getResults() {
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

    /**
     * @return Leg names that failed (empty when fully healthy)
     */
    @JsonProperty("degradedLegs")
    public Optional<List<String>> getDegradedLegs() {
        return degradedLegs;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PartnerSearchResponse && equalTo((PartnerSearchResponse) other);
    }

    /**
     * Returns the live map rather than a copy. Entries added through it become part of this
     * object's serialized output, though they never affect equals or hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares the wrapped values, so two responses with equal lists in the same
     * order and equal scalar fields match even when the lists are different instances.
     */
    private boolean equalTo(PartnerSearchResponse other) {
        return results.equals(other.results)
                && totalResults.equals(other.totalResults)
                && searchTimeMs.equals(other.searchTimeMs)
                && degraded.equals(other.degraded)
                && degradedLegs.equals(other.degradedLegs);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.results, this.totalResults, this.searchTimeMs, this.degraded, this.degradedLegs);
    }

    @java.lang.Override
    public java.lang.String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<List<PartnerSearchResult>> results = Optional.empty();

        private Optional<Integer> totalResults = Optional.empty();

        private Optional<Long> searchTimeMs = Optional.empty();

        private Optional<Boolean> degraded = Optional.empty();

        private Optional<List<String>> degradedLegs = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies the five named fields through the Optional setters, keeping empty ones empty; the
         * source's additional properties are not carried over.
         */
        public Builder from(PartnerSearchResponse other) {
            results(other.getResults());
            totalResults(other.getTotalResults());
            searchTimeMs(other.getSearchTimeMs());
            degraded(other.getDegraded());
            degradedLegs(other.getDegradedLegs());
            return this;
        }

        /**
         * With Nulls.SKIP a JSON null for results is ignored, leaving the field at its
         * Optional.empty() default instead of storing null.
         */
        @JsonSetter(
                value = "results",
                nulls = Nulls.SKIP
        )
        public Builder results(Optional<List<PartnerSearchResult>> results) {
            this.results = results;
            return this;
        }

        /**
         * Optional.ofNullable turns a null argument into empty, so results(null) clears a value
         * set earlier.
         */
        public Builder results(List<PartnerSearchResult> results) {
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
         * Example: totalResults(3) stores Optional.of(3), while totalResults((Integer) null)
         * stores Optional.empty(), and NON_ABSENT then leaves totalResults out of the serialized
         * form.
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

        /**
         * <p>Leg names that failed (empty when fully healthy)</p>
         */
        @JsonSetter(
                value = "degradedLegs",
                nulls = Nulls.SKIP
        )
        public Builder degradedLegs(Optional<List<String>> degradedLegs) {
            this.degradedLegs = degradedLegs;
            return this;
        }

        /**
         * The list is wrapped, not copied, so later changes to the caller's list show up in the
         * built response.
         */
        public Builder degradedLegs(List<String> degradedLegs) {
            this.degradedLegs = Optional.ofNullable(degradedLegs);
            return this;
        }

        public PartnerSearchResponse build() {
            // The map is handed over as a copy, so further additionalProperty calls on this
            // builder do not reach the built object.
            return new PartnerSearchResponse(results, totalResults, searchTimeMs, degraded, degradedLegs, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * Later calls with the same key overwrite earlier ones; this map is copied only when
         * build() runs.
         */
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
