/*
 * Holds a single required RecordRequest body plus any extra JSON properties, as an immutable
 * value. It is built through a staged builder: builder() returns BodyStage, so body must be set
 * before build() is reachable. Jackson deserializes it through the same Builder. On serialization,
 * body is written as the "body" property and the extra properties are flattened into the same JSON
 * object by the any-getter.
 */
package ai.renreza.resources.records.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.RecordRequest;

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
@JsonDeserialize(builder = PatchRecordRequest.Builder.class)
public final class PatchRecordRequest {
    private final RecordRequest body;

    private final Map<String, Object> additionalProperties;

    /**
     * Only Builder.build() calls this constructor, and it passes a fresh map copy.
     */
    private PatchRecordRequest(RecordRequest body, Map<String, Object> additionalProperties) {
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("body")
    public RecordRequest getBody() {
        return body;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without calling equalTo.
        return other instanceof PatchRecordRequest && equalTo((PatchRecordRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Additional properties are left out, so two requests with equal bodies but different extras
     * compare equal, and hashCode agrees with this.
     */
    private boolean equalTo(PatchRecordRequest other) {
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
     * body() is the only step that leads to _FinalStage, so the compiler rejects a chain that
     * calls build() without body.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull RecordRequest body);

        Builder from(PatchRecordRequest other);
    }

    public interface _FinalStage {
        PatchRecordRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements BodyStage, _FinalStage {
        private RecordRequest body;

        /**
         * Jackson puts any JSON key that has no setter here, so unknown keys are kept rather than
         * dropped.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @java.lang.Override
        public Builder from(PatchRecordRequest other) {
            // Only body is copied from other; its additional properties are not carried over.
            body(other.getBody());
            return this;
        }

        /**
         * <p>The new values.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull RecordRequest body) {
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        @java.lang.Override
        public PatchRecordRequest build() {
            // A copy of the builder's map is handed over, so later additionalProperty calls on
            // this builder do not change the built request.
            return new PatchRecordRequest(body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key overwrites the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Entries are merged into the existing map, and keys already present take the new
            // values.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
