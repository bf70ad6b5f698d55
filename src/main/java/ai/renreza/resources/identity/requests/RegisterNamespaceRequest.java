/*
 * Holds a namespace-registration call as an immutable value: an optional context id, a required
 * NamespaceRequest body and free-form extra properties. Building goes through two stages:
 * BodyStage, which demands a body, and _FinalStage, which sets optional values and builds. Jackson
 * deserializes through the Builder, and serialization writes the getters plus the extra entries.
 */
package ai.renreza.resources.identity.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.NamespaceRequest;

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
 * With NON_ABSENT, a contextId of Optional.empty() is omitted from the written object.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = RegisterNamespaceRequest.Builder.class
)
public final class RegisterNamespaceRequest {
    private final Optional<String> contextId;

    private final NamespaceRequest body;

    private final Map<String, Object> additionalProperties;

    private RegisterNamespaceRequest(
            Optional<String> contextId,
            NamespaceRequest body,
            Map<String, Object> additionalProperties) {
        this.contextId = contextId;
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("body")
    public NamespaceRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RegisterNamespaceRequest && equalTo((RegisterNamespaceRequest) other);
    }

    /**
     * The map's entries are serialized flat, as siblings of contextId and body; it is returned as
     * held, without copying.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only contextId and body are compared, so extra properties have no effect on equality,
     * matching hashCode.
     */
    private boolean equalTo(RegisterNamespaceRequest other) {
        return contextId.equals(other.contextId) && body.equals(other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.contextId, this.body);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Starts at BodyStage, so build() is unreachable until body(...) or from(...) has been called.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull NamespaceRequest body);

        Builder from(RegisterNamespaceRequest other);
    }

    public interface _FinalStage {
        RegisterNamespaceRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage contextId(Optional<String> contextId);

        _FinalStage contextId(String contextId);
    }

    /**
     * Jackson feeds contextId and body to their setters, routes any other key into
     * additionalProperties, then calls build().
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private NamespaceRequest body;

        private Optional<String> contextId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(RegisterNamespaceRequest other) {
            contextId(other.getContextId());
            body(other.getBody());
            return this;
        }

        /**
         * <p>Request body containing the operation payload.</p>
         */
        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull NamespaceRequest body) {
            // A null body throws NullPointerException with this message.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage contextId(String contextId) {
            // ofNullable turns a null argument into Optional.empty().
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "contextId",
                nulls = Nulls.SKIP
        )
        public _FinalStage contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        @java.lang.Override
        public RegisterNamespaceRequest build() {
            // The extra properties are copied at this point, so later additions to the builder are
            // not seen by the built request.
            return new RegisterNamespaceRequest(contextId, body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // Repeating a key overwrites its earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges entries in; existing keys present in the argument are replaced, and the
            // others are kept.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
