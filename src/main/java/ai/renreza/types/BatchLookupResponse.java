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
 * The outcome of each lookup of a batch, under its ref.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BatchLookupResponse.Builder.class)
public final class BatchLookupResponse {
    private final Optional<List<BatchLookupResult>> results;

    private final Map<String, Object> additionalProperties;

    private BatchLookupResponse(
            Optional<List<BatchLookupResult>> results,
            Map<String, Object> additionalProperties) {
        this.results = results;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("results")
    public Optional<List<BatchLookupResult>> getResults() {
        return results;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchLookupResponse && equalTo((BatchLookupResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(BatchLookupResponse other) {
        return results.equals(other.results);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.results);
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
        private Optional<List<BatchLookupResult>> results = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        public Builder from(BatchLookupResponse other) {
            results(other.getResults());
            return this;
        }

        @JsonSetter(value = "results", nulls = Nulls.SKIP)
        public Builder results(Optional<List<BatchLookupResult>> results) {
            this.results = results;
            return this;
        }

        public Builder results(List<BatchLookupResult> results) {
            this.results = Optional.ofNullable(results);
            return this;
        }

        public BatchLookupResponse build() {
            return new BatchLookupResponse(results, new HashMap<>(additionalProperties));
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
