/*
 * Holds the arguments of a document update: a required DocumentRequest body, an optional
 * allowClear flag and any extra JSON properties. Instances come only from a staged builder whose
 * first stage offers just body or from, so build() cannot be reached without a body. Jackson reads
 * JSON through that same builder. Equality and hashing use allowClear and body, and toString
 * renders the object as JSON through ObjectMappers.
 */
package ai.renreza.resources.documents.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.DocumentRequest;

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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops allowClear from the JSON when it is Optional.empty(), so an unset flag is left
 * out rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = UpdateDocumentRequest.Builder.class)
public final class UpdateDocumentRequest {
    private final Optional<Boolean> allowClear;

    /**
     * Never null once built: the builder's body setter rejects null, and the staged interfaces
     * require it before build().
     */
    private final DocumentRequest body;

    private final Map<String, Object> additionalProperties;

    private UpdateDocumentRequest(
            Optional<Boolean> allowClear,
            DocumentRequest body,
            Map<String, Object> additionalProperties) {
        this.allowClear = allowClear;
        this.body = body;
        // The map is a copy made by the builder's build(), so later calls on that builder do not
        // show through here.
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("allowClear")
    public Optional<Boolean> getAllowClear() {
        return allowClear;
    }

    @JsonProperty("body")
    public DocumentRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UpdateDocumentRequest && equalTo((UpdateDocumentRequest) other);
    }

    /**
     * With the any-getter, each extra key is written as a top-level JSON field beside allowClear
     * and body.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * additionalProperties is left out of the comparison, so two requests that differ only in
     * extra keys are equal; hashCode uses the same two fields to stay consistent with this.
     */
    private boolean equalTo(UpdateDocumentRequest other) {
        return allowClear.equals(other.allowClear) && body.equals(other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.allowClear, this.body);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the first stage, which offers only body or from; the other setters and build()
     * become reachable from the _FinalStage that body returns.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull DocumentRequest body);

        Builder from(UpdateDocumentRequest other);
    }

    public interface _FinalStage {
        UpdateDocumentRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage allowClear(Optional<Boolean> allowClear);

        _FinalStage allowClear(Boolean allowClear);
    }

    /**
     * Jackson builds instances through this class; JSON keys other than body and allowClear are
     * collected into additionalProperties by the any-setter instead of failing the read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements BodyStage, _FinalStage {
        private DocumentRequest body;

        /**
         * Starts empty so that a request built without allowClear serializes without that field.
         */
        private Optional<Boolean> allowClear = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies allowClear and body but not the source's additional properties; going through
         * body(...) applies the null check again.
         */
        @java.lang.Override
        public Builder from(UpdateDocumentRequest other) {
            allowClear(other.getAllowClear());
            body(other.getBody());
            return this;
        }

        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull DocumentRequest body) {
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage allowClear(Boolean allowClear) {
            // ofNullable turns a null Boolean into Optional.empty(), so allowClear(null) is the
            // same as never setting it.
            this.allowClear = Optional.ofNullable(allowClear);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "allowClear",
                nulls = Nulls.SKIP)
        public _FinalStage allowClear(Optional<Boolean> allowClear) {
            this.allowClear = allowClear;
            return this;
        }

        @java.lang.Override
        public UpdateDocumentRequest build() {
            return new UpdateDocumentRequest(allowClear, body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // Replaces any value already stored under the same key, so the last call for a key
            // wins.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing map: keys added earlier stay, and clashing keys take the
            // new values.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
