/*
 * Wraps a SchemaRequest for a schema update together with a map of extra JSON properties.
 * Construction is staged: builder() returns the BodyStage view, whose body() or from() must run
 * first and leads to the _FinalStage view, which exposes build() and the additional-property
 * methods. One Builder object implements both interfaces, so every stage returns the same
 * instance, and Jackson deserializes through that Builder too. Equality and hashing use only body.
 */
package ai.renreza.resources.schemas.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.SchemaRequest;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The wrapper of a schema update call: one required SchemaRequest, sent as the JSON body.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = UpdateSchemaRequest.Builder.class
)
public final class UpdateSchemaRequest {
    private final SchemaRequest body;

    private final Map<String, Object> additionalProperties;

    private UpdateSchemaRequest(SchemaRequest body, Map<String, Object> additionalProperties) {
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("body")
    public SchemaRequest getBody() {
        return body;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UpdateSchemaRequest && equalTo((UpdateSchemaRequest) other);
    }

    /**
     * @return Additional properties to be serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(UpdateSchemaRequest other) {
        // Delegates to SchemaRequest.equals; the additional-properties map is left out of the
        // comparison, matching hashCode.
        return body.equals(other.body);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.body);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * body must be set before build() is reachable, so every built request has a non-null body.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    /**
     * body() returns the _FinalStage view, while from() returns the concrete Builder after copying
     * the body from an existing request.
     */
    public interface BodyStage {
        _FinalStage body(@NotNull SchemaRequest body);

        Builder from(UpdateSchemaRequest other);
    }

    /**
     * Second stage; its setters return _FinalStage again, so extra properties can be chained in
     * any order before build().
     */
    public interface _FinalStage {
        UpdateSchemaRequest build();

        /**
         * Sets additional properties.
         */
        _FinalStage additionalProperty(String key, Object value);

        /**
         * Adds additional properties.
         */
        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    /**
     * Unrecognized JSON keys are stored through the any-setter instead of causing an error.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        /**
         * Left null until body() runs; nothing else in Builder assigns it.
         */
        private SchemaRequest body;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(UpdateSchemaRequest other) {
            // Routed through body() so the copied value passes the same null check; the source's
            // additional properties are not copied.
            body(other.getBody());
            return this;
        }

        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull SchemaRequest body) {
            // Jackson also calls this setter through @JsonSetter, so a JSON null for body is
            // rejected here as well.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public UpdateSchemaRequest build() {
            // Copies the map so later changes to this builder leave the built request unchanged.
            return new UpdateSchemaRequest(body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges: incoming keys overwrite existing ones with the same name, and other
            // entries stay.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
