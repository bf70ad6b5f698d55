/*
 * Pairs a required FolderRequest body with optional extra properties. The builder is staged: the
 * first stage offers only body(...) or from(...), and the final stage offers build() and the
 * extras. Jackson builds instances through the same builder. Equality and hashCode depend on the
 * body alone, so extras never affect comparison.
 */
package ai.renreza.resources.folders.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.FolderRequest;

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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = PatchFolderRequest.Builder.class
)
public final class PatchFolderRequest {
    private final FolderRequest body;

    private final Map<String, Object> additionalProperties;

    private PatchFolderRequest(FolderRequest body, Map<String, Object> additionalProperties) {
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Serialized as the "body" key. Extra properties appear as sibling keys at the same level,
     * e.g. {"body":{...},"k":"v"}.
     */
    @JsonProperty("body")
    public FolderRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PatchFolderRequest && equalTo((PatchFolderRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only the two bodies via FolderRequest.equals. Differing extra properties still
     * count as equal, in line with hashCode.
     */
    private boolean equalTo(PatchFolderRequest other) {
        return body.equals(other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.body);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Starts at the body stage, so the type system requires a body before build() can be called.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull FolderRequest body);

        Builder from(PatchFolderRequest other);
    }

    public interface _FinalStage {
        PatchFolderRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private FolderRequest body;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Takes only other's body. Its extra properties stay behind unless they are passed
         * separately through additionalProperties(...).
         */
        @Override
        public Builder from(PatchFolderRequest other) {
            body(other.getBody());
            return this;
        }

        /**
         * Rejects null with a NullPointerException as soon as it is called. This same method
         * serves Jackson for the "body" JSON property.
         */
        @Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull FolderRequest body) {
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @Override
        public PatchFolderRequest build() {
            // Passes a copy of the builder's map, so later additions through this builder do not
            // reach the built request.
            return new PatchFolderRequest(body, new HashMap<>(additionalProperties));
        }

        /**
         * If the key already exists, the new value replaces it.
         */
        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Adds all entries of the given map, with its values winning on shared keys. A null map is
         * not accepted.
         */
        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
