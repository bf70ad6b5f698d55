/*
 * Carries the optional startFrom value of a record-versions request together with any extra JSON
 * keys, fixed once built. Instances are made only through the nested Builder, which Jackson also
 * uses when reading JSON, and writing out omits startFrom when it is empty.
 */
package ai.renreza.resources.records.requests;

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

/**
 * NON_ABSENT leaves out startFrom when it is empty, so a request built with no setter calls is
 * written with only its additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = GetRecordVersionsRequest.Builder.class
)
public final class GetRecordVersionsRequest {
    private final Optional<String> startFrom;

    private final Map<String, Object> additionalProperties;

    private GetRecordVersionsRequest(Optional<String> startFrom, Map<String, Object> additionalProperties) {
        this.startFrom = startFrom;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Version to start from
     */
    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof GetRecordVersionsRequest && equalTo((GetRecordVersionsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only startFrom is compared; two requests that differ just in extra properties are equal and
     * hash alike.
     */
    private boolean equalTo(GetRecordVersionsRequest other) {
        return startFrom.equals(other.startFrom);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.startFrom);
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
        private Optional<String> startFrom = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies startFrom alone; the other object's extra properties are not brought along.
         */
        public Builder from(GetRecordVersionsRequest other) {
            startFrom(other.getStartFrom());
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null leaves startFrom at its current value, Optional.empty by
         * default.
         */
        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public Builder startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        /**
         * startFrom(null) stores Optional.empty rather than a null reference.
         */
        public Builder startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        public GetRecordVersionsRequest build() {
            // The map is copied, so the built request and the builder do not share the same extra
            // properties.
            return new GetRecordVersionsRequest(startFrom, new HashMap<>(additionalProperties));
        }

        /**
         * A later put for the same key overwrites the earlier value.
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
