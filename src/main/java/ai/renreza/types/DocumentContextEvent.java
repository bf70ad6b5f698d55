/*
 * Holds one event record with a kind tag, a document id, a byte count, a model name and an
 * optional title, plus any extra JSON keys. Its builder is staged: builder() exposes only event(),
 * each required setter returns the next stage interface, and title, extra properties and build()
 * become reachable only after model(). Java callers must therefore supply the four required values
 * in a fixed order. Jackson uses the same Builder and can call its setters in any order, because
 * the class implements every stage.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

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
 * An empty title and any null reference are left out when writing JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = DocumentContextEvent.Builder.class
)
public final class DocumentContextEvent {
    private final DocumentContextEventEvent event;

    private final String documentId;

    private final Optional<String> title;

    private final long textBytes;

    private final String model;

    private final Map<String, Object> additionalProperties;

    private DocumentContextEvent(
            DocumentContextEventEvent event,
            String documentId,
            Optional<String> title,
            long textBytes,
            String model,
            Map<String, Object> additionalProperties) {
        this.event = event;
        this.documentId = documentId;
        this.title = title;
        this.textBytes = textBytes;
        this.model = model;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("event")
    public DocumentContextEventEvent getEvent() {
        return event;
    }

    @JsonProperty("documentId")
    public String getDocumentId() {
        return documentId;
    }

    @JsonProperty("title")
    public Optional<String> getTitle() {
        return title;
    }

    @JsonProperty("textBytes")
    public long getTextBytes() {
        return textBytes;
    }

    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentContextEvent && equalTo((DocumentContextEvent) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(DocumentContextEvent other) {
        // Extra properties are not compared, and textBytes is compared by value; event,
        // documentId, title and model are dereferenced directly, so this expects them to be
        // non-null as the stage setters ensure.
        return event.equals(other.event)
                && documentId.equals(other.documentId)
                && title.equals(other.title)
                && textBytes == other.textBytes
                && model.equals(other.model);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same five values that equalTo compares, with textBytes boxed to Long.
        return Objects.hash(this.event, this.documentId, this.title, this.textBytes, this.model);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * The EventStage return type limits the first call to event() or from(), although the object
     * is a full Builder.
     */
    public static EventStage builder() {
        return new Builder();
    }

    public interface EventStage {
        DocumentIdStage event(@NotNull DocumentContextEventEvent event);

        /**
         * This is offered only at the first stage, so a copy starts from a fresh builder; it
         * returns the full Builder, so later setters can override any copied value.
         */
        Builder from(DocumentContextEvent other);
    }

    public interface DocumentIdStage {
        TextBytesStage documentId(@NotNull String documentId);
    }

    public interface TextBytesStage {
        ModelStage textBytes(long textBytes);
    }

    public interface ModelStage {
        _FinalStage model(@NotNull String model);
    }

    public interface _FinalStage {
        DocumentContextEvent build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage title(Optional<String> title);

        _FinalStage title(String title);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements EventStage, DocumentIdStage, TextBytesStage, ModelStage, _FinalStage {
        private DocumentContextEventEvent event;

        private String documentId;

        /**
         * This stays 0 if textBytes is never set, which can happen when Jackson builds from JSON
         * that lacks the key, since build() checks nothing.
         */
        private long textBytes;

        private String model;

        /**
         * The only optional value: it starts empty and can be set only after the required stages.
         */
        private Optional<String> title = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(DocumentContextEvent other) {
            // Copies the five fields through the stage setters, so their null checks run again;
            // extra properties are not copied.
            event(other.getEvent());
            documentId(other.getDocumentId());
            title(other.getTitle());
            textBytes(other.getTextBytes());
            model(other.getModel());
            return this;
        }

        /**
         * <p>Segmented RAG context update.</p>
         */
        @java.lang.Override
        @JsonSetter("event")
        public DocumentIdStage event(@NotNull DocumentContextEventEvent event) {
            // requireNonNull throws NullPointerException with this message inside the setter, so a
            // missing value fails here rather than later at build() or in equals.
            this.event = Objects.requireNonNull(event, "event must not be null");
            return this;
        }

        /**
         * <strong>documentId:</strong> <p>Response example: <code>"doc_abc123"</code></p>
         */
        @java.lang.Override
        @JsonSetter("documentId")
        public TextBytesStage documentId(@NotNull String documentId) {
            this.documentId = Objects.requireNonNull(documentId, "documentId must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("textBytes")
        public ModelStage textBytes(long textBytes) {
            // There is no range check: any long is accepted, including zero and negative values.
            this.textBytes = textBytes;
            return this;
        }

        /**
         * <strong>model:</strong> <p>Response example: <code>"bge-base"</code></p>
         */
        @java.lang.Override
        @JsonSetter("model")
        public _FinalStage model(@NotNull String model) {
            this.model = Objects.requireNonNull(model, "model must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage title(String title) {
            // A null title becomes an empty Optional, and the key is then left out of the JSON
            // output.
            this.title = Optional.ofNullable(title);
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null for title leaves the field empty rather than calling this
         * setter with null.
         */
        @java.lang.Override
        @JsonSetter(
                value = "title",
                nulls = Nulls.SKIP
        )
        public _FinalStage title(Optional<String> title) {
            this.title = title;
            return this;
        }

        @java.lang.Override
        public DocumentContextEvent build() {
            // build() checks nothing itself and copies the extra-property map, so later changes to
            // the builder do not reach the built event.
            return new DocumentContextEvent(event, documentId, title, textBytes, model, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // Returning the builder keeps the caller at the final stage; a repeated key overwrites
            // the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
