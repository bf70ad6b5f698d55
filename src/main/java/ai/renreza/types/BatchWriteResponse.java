/*
 * Holds the outcome of a batch write: an optional list of per-item BatchWriteResult entries,
 * optional succeeded and failed counts, and any extra JSON keys. Jackson reads it through the
 * Builder's @JsonSetter methods and then build(), and writes it through the @JsonProperty getters
 * plus the any-getter, leaving out empty Optionals. Nothing here ties the two counts to the list;
 * each is stored exactly as received.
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
@JsonDeserialize(builder = BatchWriteResponse.Builder.class)
public final class BatchWriteResponse {
    private final Optional<List<BatchWriteResult>> results;

    /**
     * The counts are plain Integers with no range check, so zero or negative values pass through
     * unchanged.
     */
    private final Optional<Integer> succeeded;

    private final Optional<Integer> failed;

    /**
     * Extra JSON keys land here through the builder's any-setter and are written back by
     * getAdditionalProperties; equals and hashCode skip them.
     */
    private final Map<String, Object> additionalProperties;

    private BatchWriteResponse(
            Optional<List<BatchWriteResult>> results,
            Optional<Integer> succeeded,
            Optional<Integer> failed,
            Map<String, Object> additionalProperties) {
        this.results = results;
        this.succeeded = succeeded;
        this.failed = failed;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("results")
    public Optional<List<BatchWriteResult>> getResults() {
        return results;
    }

    @JsonProperty("succeeded")
    public Optional<Integer> getSucceeded() {
        return succeeded;
    }

    @JsonProperty("failed")
    public Optional<Integer> getFailed() {
        return failed;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchWriteResponse && equalTo((BatchWriteResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A response with succeeded as Optional.of(3) is unequal to one whose succeeded is
     * Optional.empty(), even when the other two fields match.
     */
    private boolean equalTo(BatchWriteResponse other) {
        return results.equals(other.results)
                && succeeded.equals(other.succeeded)
                && failed.equals(other.failed);
    }

    @java.lang.Override
    public int hashCode() {
        // This uses the same three fields as equalTo, so equal responses get equal hashes.
        return Objects.hash(this.results, this.succeeded, this.failed);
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
        private Optional<List<BatchWriteResult>> results = Optional.empty();

        private Optional<Integer> succeeded = Optional.empty();

        private Optional<Integer> failed = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Overwrites results, succeeded and failed with other's values; other's
         * additionalProperties are not carried over.
         */
        public Builder from(BatchWriteResponse other) {
            results(other.getResults());
            succeeded(other.getSucceeded());
            failed(other.getFailed());
            return this;
        }

        @JsonSetter(value = "results", nulls = Nulls.SKIP)
        public Builder results(Optional<List<BatchWriteResult>> results) {
            this.results = results;
            return this;
        }

        /**
         * The given list is wrapped as is, without being copied, and null gives empty.
         */
        public Builder results(List<BatchWriteResult> results) {
            this.results = Optional.ofNullable(results);
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON "succeeded": null leaves the field at its previous value instead
         * of calling this setter with null.
         */
        @JsonSetter(value = "succeeded", nulls = Nulls.SKIP)
        public Builder succeeded(Optional<Integer> succeeded) {
            this.succeeded = succeeded;
            return this;
        }

        /**
         * Because of ofNullable, succeeded(null) resets an earlier value to empty.
         */
        public Builder succeeded(Integer succeeded) {
            this.succeeded = Optional.ofNullable(succeeded);
            return this;
        }

        @JsonSetter(value = "failed", nulls = Nulls.SKIP)
        public Builder failed(Optional<Integer> failed) {
            // failed follows the same rules as succeeded: a JSON null is skipped, and the plain
            // overload maps null to empty.
            this.failed = failed;
            return this;
        }

        public Builder failed(Integer failed) {
            this.failed = Optional.ofNullable(failed);
            return this;
        }

        /**
         * The instance gets a copy of the builder's map, so more additionalProperty calls
         * after build() do not change results already built.
         */
        public BatchWriteResponse build() {
            return new BatchWriteResponse(results, succeeded, failed, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the current map, and keys already present take the new values.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
