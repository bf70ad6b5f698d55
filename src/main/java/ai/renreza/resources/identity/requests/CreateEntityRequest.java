/*
 * Holds the parameters of a create-entity call as an immutable value: an optional upsert flag, an
 * optional context id, a required EntityRequest body and free-form extra properties. Callers get
 * an instance through a staged builder, which exposes build() only after body has been supplied.
 * Jackson deserializes through the same Builder and serializes through the annotated getters. The
 * extra-properties map passes from builder to instance as a copy taken in build().
 */
package ai.renreza.resources.identity.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.EntityRequest;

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
 * NON_ABSENT drops empty Optionals when writing, so an unset upsert or contextId produces no key
 * at all rather than a null value.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CreateEntityRequest.Builder.class
)
public final class CreateEntityRequest {
    private final Optional<Boolean> upsert;

    private final Optional<String> contextId;

    private final EntityRequest body;

    private final Map<String, Object> additionalProperties;

    private CreateEntityRequest(
            Optional<Boolean> upsert,
            Optional<String> contextId,
            EntityRequest body,
            Map<String, Object> additionalProperties) {
        this.upsert = upsert;
        this.contextId = contextId;
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("upsert")
    public Optional<Boolean> getUpsert() {
        return upsert;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("body")
    public EntityRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CreateEntityRequest && equalTo((CreateEntityRequest) other);
    }

    /**
     * Each entry is written as a top-level key beside upsert, contextId and body; the returned map
     * is the one this instance holds, not a copy.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * additionalProperties takes no part in the comparison, so two requests that differ only in
     * extra keys are equal and, matching hashCode, hash alike.
     */
    private boolean equalTo(CreateEntityRequest other) {
        return upsert.equals(other.upsert)
                && contextId.equals(other.contextId)
                && body.equals(other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.upsert, this.contextId, this.body);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The return type is BodyStage, so the compiler requires body(...) before build() can be
     * reached: builder().build() does not compile, while builder().body(req).upsert(true).build()
     * does.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull EntityRequest body);

        Builder from(CreateEntityRequest other);
    }

    public interface _FinalStage {
        CreateEntityRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage upsert(Optional<Boolean> upsert);

        _FinalStage upsert(Boolean upsert);

        _FinalStage contextId(Optional<String> contextId);

        _FinalStage contextId(String contextId);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private EntityRequest body;

        private Optional<String> contextId = Optional.empty();

        private Optional<Boolean> upsert = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(CreateEntityRequest other) {
            upsert(other.getUpsert());
            contextId(other.getContextId());
            body(other.getBody());
            return this;
        }

        /**
         * <p>Request body containing the operation payload.</p>
         */
        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull EntityRequest body) {
            // Rejects null right away with a NullPointerException carrying this message, instead
            // of letting build() create a request without a body.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage contextId(String contextId) {
            // Passing null clears the value to Optional.empty() instead of storing null.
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
        public _FinalStage upsert(Boolean upsert) {
            this.upsert = Optional.ofNullable(upsert);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "upsert",
                nulls = Nulls.SKIP
        )
        public _FinalStage upsert(Optional<Boolean> upsert) {
            this.upsert = upsert;
            return this;
        }

        @java.lang.Override
        public CreateEntityRequest build() {
            // The map copy keeps later additionalProperty calls on this builder out of requests
            // already built; body is passed through without being checked again.
            return new CreateEntityRequest(upsert, contextId, body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key replaces the value stored earlier.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges the entries, with incoming keys overwriting existing ones; keys already
            // present and absent from the argument are kept.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
