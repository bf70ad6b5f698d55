/*
 * Holds the inputs of a create-record call: a required record body, two optional boolean flags
 * named upsert and allowClear, and any extra JSON keys. Construction goes through a staged
 * builder: builder() returns a BodyStage, so calling code must supply the body, or copy an
 * existing request, before the _FinalStage methods, build included, become reachable. The same
 * Builder class serves Jackson for deserialization, and when the object is written out, flags that
 * are empty are left out.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CreateRecordRequest.Builder.class
)
public final class CreateRecordRequest {
    private final Optional<Boolean> upsert;

    private final Optional<Boolean> allowClear;

    /**
     * Unlike the flags, body is a plain reference; calls to the body setter cannot store null,
     * because that setter rejects it.
     */
    private final RecordRequest body;

    private final Map<String, Object> additionalProperties;

    private CreateRecordRequest(
            Optional<Boolean> upsert,
            Optional<Boolean> allowClear,
            RecordRequest body,
            Map<String, Object> additionalProperties) {
        this.upsert = upsert;
        this.allowClear = allowClear;
        this.body = body;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("upsert")
    public Optional<Boolean> getUpsert() {
        return upsert;
    }

    @JsonProperty("allowClear")
    public Optional<Boolean> getAllowClear() {
        return allowClear;
    }

    @JsonProperty("body")
    public RecordRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CreateRecordRequest && equalTo((CreateRecordRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares upsert, allowClear and body; additional properties take no part, and hashCode
     * hashes the same three fields.
     */
    private boolean equalTo(CreateRecordRequest other) {
        return upsert.equals(other.upsert) && allowClear.equals(other.allowClear) && body.equals(other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.upsert, this.allowClear, this.body);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The BodyStage return type exposes only body and from, so a chain such as
     * builder().upsert(true) does not compile.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    public interface BodyStage {
        _FinalStage body(@NotNull RecordRequest body);

        /**
         * Returns the concrete Builder, which implements both stages, so a copied request can be
         * adjusted or built straight away.
         */
        Builder from(CreateRecordRequest other);
    }

    /**
     * Holds the calls allowed once body is set; each setter returns the same builder for chaining.
     */
    public interface _FinalStage {
        CreateRecordRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage upsert(Optional<Boolean> upsert);

        _FinalStage upsert(Boolean upsert);

        _FinalStage allowClear(Optional<Boolean> allowClear);

        _FinalStage allowClear(Boolean allowClear);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements BodyStage, _FinalStage {
        /**
         * Stays null until body runs; through the stage interfaces, build is reachable only after
         * body or from, and both pass through the null check.
         */
        private RecordRequest body;

        private Optional<Boolean> allowClear = Optional.empty();

        private Optional<Boolean> upsert = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the two flags and then the body; body goes through requireNonNull, so copying an
         * instance whose body is null throws NullPointerException. Extra properties are not
         * copied.
         */
        @Override
        public Builder from(CreateRecordRequest other) {
            upsert(other.getUpsert());
            allowClear(other.getAllowClear());
            body(other.getBody());
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull RecordRequest body) {
            // A null argument throws NullPointerException with the message "body must not be null"
            // and leaves the field unchanged.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage allowClear(Boolean allowClear) {
            // ofNullable turns null into empty: allowClear(true) stores Optional.of(true), while
            // allowClear((Boolean) null) clears the flag so it is left out of the JSON.
            this.allowClear = Optional.ofNullable(allowClear);
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter(value = "allowClear", nulls = Nulls.SKIP)
        public _FinalStage allowClear(Optional<Boolean> allowClear) {
            this.allowClear = allowClear;
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        public _FinalStage upsert(Boolean upsert) {
            // Same wrapping as allowClear: upsert(false) stores Optional.of(false), which is still
            // written out, while null stores empty.
            this.upsert = Optional.ofNullable(upsert);
            return this;
        }

        /**
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @Override
        @JsonSetter(value = "upsert", nulls = Nulls.SKIP)
        public _FinalStage upsert(Optional<Boolean> upsert) {
            this.upsert = upsert;
            return this;
        }

        @Override
        public CreateRecordRequest build() {
            // The extra properties go in as a fresh HashMap, while the flags and body are passed
            // as the same references.
            return new CreateRecordRequest(upsert, allowClear, body, new HashMap<>(additionalProperties));
        }

        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into the existing entries, and colliding keys take the new value.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
