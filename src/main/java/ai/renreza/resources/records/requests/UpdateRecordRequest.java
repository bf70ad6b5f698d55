/*
 * Carries the arguments of a record update: a required RecordRequest body, an optional allowClear
 * flag and any extra JSON keys. Instances come only from the staged Builder, whose first stage
 * demands body before the optional setters and build() are reachable, and Jackson deserializes
 * through that same Builder. Serialization runs through the annotated getters, with the any-getter
 * writing extra keys into the same JSON object.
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
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT leaves allowClear out of the JSON when it is Optional.empty(), so an unset flag is
 * omitted rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = UpdateRecordRequest.Builder.class
)
public final class UpdateRecordRequest {
    private final Optional<Boolean> allowClear;

    private final RecordRequest body;

    private final Map<String, Object> additionalProperties;

    private UpdateRecordRequest(
            Optional<Boolean> allowClear,
            RecordRequest body,
            Map<String, Object> additionalProperties) {
        this.allowClear = allowClear;
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Whether explicit nulls may clear stored values.
     */
    @JsonProperty("allowClear")
    public Optional<Boolean> getAllowClear() {
        return allowClear;
    }

    @JsonProperty("body")
    public RecordRequest getBody() {
        return body;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UpdateRecordRequest && equalTo((UpdateRecordRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Additional properties take no part in equality, so two requests that differ only in extra
     * keys compare equal.
     */
    private boolean equalTo(UpdateRecordRequest other) {
        return allowClear.equals(other.allowClear)
                && body.equals(other.body);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same two fields equalTo compares, keeping hashCode consistent with equals.
        return Objects.hash(this.allowClear, this.body);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the body stage, so callers must call body(...) before they can reach build() or
     * allowClear.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull RecordRequest body);

        /**
         * Copies allowClear and body into a fresh builder; the other request's additional
         * properties are not carried over.
         */
        Builder from(UpdateRecordRequest other);
    }

    public interface _FinalStage {
        UpdateRecordRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage allowClear(Optional<Boolean> allowClear);

        _FinalStage allowClear(Boolean allowClear);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        private RecordRequest body;

        private Optional<Boolean> allowClear = Optional.empty();

        /**
         * Jackson puts each JSON key that matches no setter into this map, and build() hands a
         * copy of it to the request.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties;

        private Builder() {
            this.additionalProperties = new HashMap<>();
        }

        @java.lang.Override
        public Builder from(UpdateRecordRequest other) {
            allowClear(other.getAllowClear());
            body(other.getBody());
            return this;
        }

        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull RecordRequest body) {
            // Rejects a null body at once with a NullPointerException naming the field, instead of
            // failing later in equalTo or hashCode.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        /**
         * <p>Whether explicit nulls may clear stored values.</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage allowClear(Boolean allowClear) {
            // Optional.ofNullable turns a null argument into empty, so passing null clears a flag
            // set earlier.
            this.allowClear = Optional.ofNullable(allowClear);
            return this;
        }

        /**
         * <p>Whether explicit nulls may clear stored values.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "allowClear",
                nulls = Nulls.SKIP
        )
        public _FinalStage allowClear(Optional<Boolean> allowClear) {
            // With Nulls.SKIP, Jackson ignores a JSON null for allowClear, leaving the current
            // value in place, which is empty unless it was set before.
            this.allowClear = allowClear;
            return this;
        }

        /**
         * The map is copied, so the built request and this builder do not share it.
         */
        @java.lang.Override
        public UpdateRecordRequest build() {
            return new UpdateRecordRequest(allowClear, body, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A duplicate key replaces the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing map; for keys already present, the argument's entries win.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
