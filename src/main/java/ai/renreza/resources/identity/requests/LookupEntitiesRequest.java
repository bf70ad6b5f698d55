/*
 * Holds an entity-lookup call as an immutable value: an optional context id, a required
 * IdentityLookupRequest body and extra properties. Callers go through a staged builder whose first
 * stage offers only body(...) or from(...), so build() cannot be reached without a body. Jackson
 * uses the same Builder for deserialization and the annotated getters for serialization.
 */
package ai.renreza.resources.identity.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.IdentityLookupRequest;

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
 * NON_ABSENT means an unset contextId produces no key in the output instead of a null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = LookupEntitiesRequest.Builder.class
)
public final class LookupEntitiesRequest {
    private final Optional<String> contextId;

    private final IdentityLookupRequest body;

    private final Map<String, Object> additionalProperties;

    private LookupEntitiesRequest(
            Optional<String> contextId,
            IdentityLookupRequest body,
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
    public IdentityLookupRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LookupEntitiesRequest && equalTo((LookupEntitiesRequest) other);
    }

    /**
     * These entries are emitted as top-level keys beside contextId and body; the caller gets the
     * instance's map itself.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Extra properties are not compared, so requests differing only there are equal and, per
     * hashCode, hash alike.
     */
    private boolean equalTo(LookupEntitiesRequest other) {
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
     * The BodyStage return type means, for example, builder().contextId("c") does not compile
     * until body(...) has been called.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull IdentityLookupRequest body);

        Builder from(LookupEntitiesRequest other);
    }

    public interface _FinalStage {
        LookupEntitiesRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage contextId(Optional<String> contextId);

        _FinalStage contextId(String contextId);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private IdentityLookupRequest body;

        private Optional<String> contextId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(LookupEntitiesRequest other) {
            contextId(other.getContextId());
            body(other.getBody());
            return this;
        }

        /**
         * <p>Request body containing the operation payload.</p>
         */
        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull IdentityLookupRequest body) {
            // Null is refused at once with a NullPointerException naming the body.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage contextId(String contextId) {
            // A null context id is stored as Optional.empty().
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
        public LookupEntitiesRequest build() {
            // Hands over a fresh copy of the extra-properties map, so this builder can keep being
            // changed or reused without affecting the result.
            return new LookupEntitiesRequest(contextId, body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // Putting a key again replaces the previous value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Adds all given entries, replacing values for keys that already exist.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
