/*
 * Holds one lookup result made of an optional ref string, an optional status, an optional list of
 * records and any extra JSON keys. Both callers and Jackson fill a Builder and then call build().
 * The Builder's Optional setters are the JSON entry points, and its plain setters wrap their
 * values with Optional.ofNullable. Serialization writes the present Optionals through the getters
 * and the extra keys through the any-getter, and leaves out empty fields.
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
@JsonDeserialize(builder = BatchLookupResult.Builder.class)
public final class BatchLookupResult {
    private final Optional<String> ref;

    /**
     * Status values come from BatchLookupResultStatus.valueOf, so an unrecognized status string
     * still deserializes, as an UNKNOWN-tagged value, instead of failing.
     */
    private final Optional<BatchLookupResultStatus> status;

    /**
     * Empty means no "data" key at all. A present empty list is a different case: it is written as
     * [] and compares unequal to empty.
     */
    private final Optional<List<RecordResponse>> data;

    private final Map<String, Object> additionalProperties;

    private BatchLookupResult(
            Optional<String> ref,
            Optional<BatchLookupResultStatus> status,
            Optional<List<RecordResponse>> data,
            Map<String, Object> additionalProperties) {
        this.ref = ref;
        this.status = status;
        this.data = data;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("ref")
    public Optional<String> getRef() {
        return ref;
    }

    @JsonProperty("status")
    public Optional<BatchLookupResultStatus> getStatus() {
        return status;
    }

    @JsonProperty("data")
    public Optional<List<RecordResponse>> getData() {
        return data;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchLookupResult && equalTo((BatchLookupResult) other);
    }

    /**
     * Entries here are written as top-level keys and are ignored by equals and hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(BatchLookupResult other) {
        // Optional.equals compares the contained values, so data lists are compared element by
        // element through List.equals and each element's equals.
        return ref.equals(other.ref) && status.equals(other.status) && data.equals(other.data);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.ref, this.status, this.data);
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
        private Optional<String> ref = Optional.empty();

        private Optional<BatchLookupResultStatus> status = Optional.empty();

        private Optional<List<RecordResponse>> data = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Overwrites ref, status and data with other's values but does not copy
         * additionalProperties, then returns this for chaining.
         */
        public Builder from(BatchLookupResult other) {
            ref(other.getRef());
            status(other.getStatus());
            data(other.getData());
            return this;
        }

        /**
         * Nulls.SKIP keeps a JSON null "ref" from reaching this setter, so the field stays at its
         * previous value, which is empty on a fresh builder.
         */
        @JsonSetter(value = "ref", nulls = Nulls.SKIP)
        public Builder ref(Optional<String> ref) {
            this.ref = ref;
            return this;
        }

        public Builder ref(String ref) {
            this.ref = Optional.ofNullable(ref);
            return this;
        }

        /**
         * A JSON null status is likewise skipped and leaves the field unchanged.
         */
        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<BatchLookupResultStatus> status) {
            this.status = status;
            return this;
        }

        public Builder status(BatchLookupResultStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(Optional<List<RecordResponse>> data) {
            this.data = data;
            return this;
        }

        /**
         * The list reference itself is wrapped, not copied, and a null argument gives empty.
         */
        public Builder data(List<RecordResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        public BatchLookupResult build() {
            // The extra-properties map is passed as a copy, so instances from one builder do not
            // share it.
            return new BatchLookupResult(ref, status, data, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll merges into the existing map, and a later value replaces an earlier one for the
         * same key.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
