/*
 * Holds a create-user call as an immutable value: an optional upsert flag, a required UserRequest
 * body and extra properties. A staged builder makes body(...) a compile-time prerequisite of
 * build(). Jackson deserializes through the Builder and writes the getters' values plus the extra
 * properties.
 */
package ai.renreza.resources.identity.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.UserRequest;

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
 * With NON_ABSENT, an upsert left as Optional.empty() is omitted from output rather than written
 * as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CreateUserRequest.Builder.class
)
public final class CreateUserRequest {
    private final Optional<Boolean> upsert;

    private final UserRequest body;

    private final Map<String, Object> additionalProperties;

    private CreateUserRequest(
            Optional<Boolean> upsert,
            UserRequest body,
            Map<String, Object> additionalProperties) {
        this.upsert = upsert;
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("upsert")
    public Optional<Boolean> getUpsert() {
        return upsert;
    }

    @JsonProperty("body")
    public UserRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CreateUserRequest && equalTo((CreateUserRequest) other);
    }

    /**
     * The entries are flattened into the serialized object as sibling keys of upsert and body;
     * callers receive the instance's own map.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Equality ignores additionalProperties: two requests with the same upsert and body but
     * different extra keys compare equal, consistent with hashCode.
     */
    private boolean equalTo(CreateUserRequest other) {
        return upsert.equals(other.upsert) && body.equals(other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.upsert, this.body);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Typed as BodyStage, so only body(...) or from(...) can follow; build() becomes available
     * once one of them has run.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull UserRequest body);

        Builder from(CreateUserRequest other);
    }

    public interface _FinalStage {
        CreateUserRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage upsert(Optional<Boolean> upsert);

        _FinalStage upsert(Boolean upsert);
    }

    /**
     * Jackson fills this builder key by key, with unknown keys collected into
     * additionalProperties, then calls build().
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private UserRequest body;

        private Optional<Boolean> upsert = Optional.empty();

        /**
         * Copied into every request built from this builder; later additions do not show up in
         * those requests.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @Override
        public Builder from(CreateUserRequest other) {
            upsert(other.getUpsert());
            body(other.getBody());
            return this;
        }

        /**
         * <p>Request body containing the operation payload.</p>
         */
        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull UserRequest body) {
            // A null body fails here with a NullPointerException and this message.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage upsert(Boolean upsert) {
            // Wraps the value with ofNullable, so null means "unset" rather than a stored null.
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
        public CreateUserRequest build() {
            // Every call creates a new instance, so one builder can produce several requests that
            // share the same body reference.
            return new CreateUserRequest(upsert, body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // Putting an existing key overwrites its earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges the given entries in, overwriting matching keys and keeping the rest.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
