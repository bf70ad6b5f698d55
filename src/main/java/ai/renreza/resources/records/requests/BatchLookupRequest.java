/*
 * Holds the body of a batch lookup call: an optional list of lookup inputs plus any extra JSON
 * keys, fixed once built. Instances come only from the nested Builder, either through chained
 * calls ending in build or through Jackson, which the class annotation points at that builder for
 * deserialization. When written out, the annotated getters supply the fields, an empty list
 * Optional is left out, and the extra map's entries appear as top-level fields.
 */
package ai.renreza.resources.records.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.BatchLookupInput;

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
 * Because of NON_ABSENT, a request built without requests is written with no "requests" key at all
 * rather than a null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = BatchLookupRequest.Builder.class
)
public final class BatchLookupRequest {
    private final Optional<List<BatchLookupInput>> requests;

    private final Map<String, Object> additionalProperties;

    private BatchLookupRequest(
            Optional<List<BatchLookupInput>> requests,
            Map<String, Object> additionalProperties) {
        this.requests = requests;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return List of lookup requests
     */
    @JsonProperty("requests")
    public Optional<List<BatchLookupInput>> getRequests() {
        return requests;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchLookupRequest && equalTo((BatchLookupRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only requests is compared, so two instances that differ just in additional properties are
     * equal; hashCode uses the same single field to stay consistent.
     */
    private boolean equalTo(BatchLookupRequest other) {
        return requests.equals(other.requests);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.requests);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<List<BatchLookupInput>> requests = Optional.empty();

        /**
         * Jackson places JSON keys that match no setter into this map through the any-setter.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies only the requests value; the other object's additional properties are not carried
         * over.
         */
        public Builder from(BatchLookupRequest other) {
            requests(other.getRequests());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for "requests" is ignored and the field keeps its current
         * value, Optional.empty by default.
         */
        @JsonSetter(value = "requests", nulls = Nulls.SKIP)
        public Builder requests(Optional<List<BatchLookupInput>> requests) {
            this.requests = requests;
            return this;
        }

        /**
         * ofNullable means passing null clears the field to empty instead of storing a null
         * reference.
         */
        public Builder requests(List<BatchLookupInput> requests) {
            this.requests = Optional.ofNullable(requests);
            return this;
        }

        public BatchLookupRequest build() {
            // A copy of the builder's map is handed over, so later additionalProperty calls on
            // this builder do not show up in the built request.
            return new BatchLookupRequest(requests, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into what is already set; on a key collision the incoming value wins.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
