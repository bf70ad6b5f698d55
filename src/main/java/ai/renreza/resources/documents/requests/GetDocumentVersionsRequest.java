/*
 * Holds the one optional startFrom value of a document-versions request, plus any extra
 * properties, as an immutable object made through its nested Builder. Jackson writes it through
 * the annotated getters and the any-getter map. It reads it back by calling the Builder's
 * annotated setters and then build(). Equality and hashing look only at startFrom, so two requests
 * that differ just in extra properties are equal.
 */
package ai.renreza.resources.documents.requests;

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
 * NON_ABSENT drops an empty startFrom from serialized output, so a request with no value writes no
 * startFrom key at all.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = GetDocumentVersionsRequest.Builder.class
)
public final class GetDocumentVersionsRequest {
    private final Optional<String> startFrom;

    /**
     * Keys outside the named field; the constructor keeps the map it is given, and build() always
     * hands it a fresh copy.
     */
    private final Map<String, Object> additionalProperties;

    private GetDocumentVersionsRequest(Optional<String> startFrom, Map<String, Object> additionalProperties) {
        this.startFrom = startFrom;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof GetDocumentVersionsRequest && equalTo((GetDocumentVersionsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(GetDocumentVersionsRequest other) {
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

        /**
         * Jackson puts incoming JSON keys that match no setter into this map, and build() carries
         * them into the request.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies only startFrom; the additional properties of other are not carried over.
         */
        public Builder from(GetDocumentVersionsRequest other) {
            startFrom(other.getStartFrom());
            return this;
        }

        /**
         * With Nulls.SKIP an explicit JSON null leaves startFrom at its empty default instead of
         * handing null to this method.
         */
        @JsonSetter(
                value = "startFrom",
                nulls = Nulls.SKIP
        )
        public Builder startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        /**
         * Optional.ofNullable turns a null argument into Optional.empty(), so startFrom((String)
         * null) clears an earlier value; the cast is needed because a bare null matches both
         * overloads.
         */
        public Builder startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        public GetDocumentVersionsRequest build() {
            // A copy of the builder's map is passed in, so later additionalProperty calls on this
            // builder do not show up in the built request.
            return new GetDocumentVersionsRequest(startFrom, new HashMap<>(additionalProperties));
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
