package ai.renreza.resources.auth.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.AccessProfileTemplateRequest;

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
 * Serialized through the body getter and the any-getter; deserialized only through the staged
 * Builder, so body is always set when built from JSON or the builder.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CreateAccessProfileTemplateRequest.Builder.class
)
public final class CreateAccessProfileTemplateRequest {
    private final AccessProfileTemplateRequest body;

    private final Map<String, Object> additionalProperties;

    private CreateAccessProfileTemplateRequest(
            AccessProfileTemplateRequest body,
            Map<String, Object> additionalProperties) {
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Request body for creating a new tenant template
     */
    @JsonProperty("body")
    public AccessProfileTemplateRequest getBody() {
        return body;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality and hash use body alone; additional properties never affect them.
        return other instanceof CreateAccessProfileTemplateRequest && equalTo((CreateAccessProfileTemplateRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns this request's own map, not a copy. build() gave it a copy of the builder's map,
        // so later additionalProperty calls on that builder do not show up here.
        return this.additionalProperties;
    }

    private boolean equalTo(CreateAccessProfileTemplateRequest other) {
        return body.equals(other.body);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.body);
    }

    @java.lang.Override
    public java.lang.String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Staged builder: body must be set before build() is reachable through the interfaces.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull AccessProfileTemplateRequest body);

        Builder from(CreateAccessProfileTemplateRequest other);
    }

    public interface _FinalStage {
        CreateAccessProfileTemplateRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private AccessProfileTemplateRequest body;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(CreateAccessProfileTemplateRequest other) {
            // Goes through body(), so a source whose body is null fails here with a
            // NullPointerException; extra properties are not copied.
            body(other.getBody());
            return this;
        }

        /**
         * <p>Request body for creating a new tenant template</p>
         * <p>Request body for creating a new tenant template</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull AccessProfileTemplateRequest body) {
            // Rejects null at the call, so build() can never produce a null body by this path.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public CreateAccessProfileTemplateRequest build() {
            // The built object gets its own copy of this map; reusing the builder after build()
            // does not change the built object's extra properties.
            return new CreateAccessProfileTemplateRequest(body, new HashMap<String, Object>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // A null map throws; existing keys are overwritten by the new values.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
