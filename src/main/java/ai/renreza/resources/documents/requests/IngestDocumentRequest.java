/*
 * Carries an ingest request: a required DocumentRequest body, two optional Boolean flags (upsert
 * and allowClear), and any extra properties. builder() hands back the BodyStage view of a Builder,
 * so body must be supplied before the _FinalStage methods that set the flags and call build()
 * become reachable. Jackson reads the type back through the same Builder's annotated setters and
 * writes it through the getters, leaving out empty flags. Equality and hashing cover upsert,
 * allowClear and body but not the extra properties.
 */
package ai.renreza.resources.documents.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.DocumentRequest;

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
        builder = IngestDocumentRequest.Builder.class
)
public final class IngestDocumentRequest {
    /**
     * Optional.empty() means the flag was not set; under NON_ABSENT it is then left out of the
     * output rather than written as false.
     */
    private final Optional<Boolean> upsert;

    private final Optional<Boolean> allowClear;

    private final DocumentRequest body;

    private final Map<String, Object> additionalProperties;

    private IngestDocumentRequest(
            Optional<Boolean> upsert,
            Optional<Boolean> allowClear,
            DocumentRequest body,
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
    public DocumentRequest getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IngestDocumentRequest && equalTo((IngestDocumentRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Calls equals on each field of this object, so all three must be non-null here;
     * additionalProperties is left out to match hashCode.
     */
    private boolean equalTo(IngestDocumentRequest other) {
        return upsert.equals(other.upsert)
                && allowClear.equals(other.allowClear)
                && body.equals(other.body);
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
     * Returns the Builder typed as BodyStage: builder().body(doc).upsert(true).build() compiles,
     * while builder().build() does not, because BodyStage has no build method.
     */
    public static BodyStage builder() {
        return new Builder();
    }

    /**
     * First step of the staged builder: either set the body or copy a whole request with from.
     */
    public interface BodyStage {
        _FinalStage body(@NotNull DocumentRequest body);

        Builder from(IngestDocumentRequest other);
    }

    /**
     * Reached only after body is set; every optional setter returns this stage again, so calls
     * chain in any order before build().
     */
    public interface _FinalStage {
        IngestDocumentRequest build();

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
        private DocumentRequest body;

        private Optional<Boolean> allowClear = Optional.empty();

        private Optional<Boolean> upsert = Optional.empty();

        /**
         * Jackson collects JSON keys that match no setter into this map; build() passes a copy of
         * it to the request.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Returns the full Builder rather than a stage, since body is set inside. It copies
         * upsert, allowClear and body but not other's additional properties. It throws
         * NullPointerException if other has a null body.
         */
        @Override
        public Builder from(IngestDocumentRequest other) {
            upsert(other.getUpsert());
            allowClear(other.getAllowClear());
            body(other.getBody());
            return this;
        }

        @Override
        @JsonSetter("body")
        public _FinalStage body(@NotNull DocumentRequest body) {
            // requireNonNull fails at once, so a null body is caught when it is passed in rather
            // than later when the request is used.
            this.body = Objects.requireNonNull(body, "body must not be null");
            return this;
        }

        /**
         * Optional.ofNullable maps null to Optional.empty(), so allowClear((Boolean) null) clears
         * the flag; a plain true or false autoboxes into this overload.
         */
        @Override
        public _FinalStage allowClear(Boolean allowClear) {
            this.allowClear = Optional.ofNullable(allowClear);
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson skip an explicit JSON null, keeping the empty default instead
         * of storing null; the upsert pair below works the same way.
         */
        @Override
        @JsonSetter(
                value = "allowClear",
                nulls = Nulls.SKIP
        )
        public _FinalStage allowClear(Optional<Boolean> allowClear) {
            this.allowClear = allowClear;
            return this;
        }

        @Override
        public _FinalStage upsert(Boolean upsert) {
            this.upsert = Optional.ofNullable(upsert);
            return this;
        }

        @Override
        @JsonSetter(
                value = "upsert",
                nulls = Nulls.SKIP
        )
        public _FinalStage upsert(Optional<Boolean> upsert) {
            this.upsert = upsert;
            return this;
        }

        @Override
        public IngestDocumentRequest build() {
            // The result gets its own copy of the builder's map, so reusing this builder after
            // build does not change that request's extra properties.
            return new IngestDocumentRequest(upsert, allowClear, body, new HashMap<>(additionalProperties));
        }

        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
