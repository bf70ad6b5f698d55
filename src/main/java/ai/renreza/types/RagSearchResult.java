/*
 * Holds one immutable search hit and maps it to and from JSON through Jackson: a required document
 * id and score, plus optional texts, sub-scores, metadata and creation time. Deserialization goes
 * through the nested Builder, whose @JsonSetter methods fill its fields. JSON keys that match no
 * property collect in additionalProperties via @JsonAnySetter, and @JsonAnyGetter writes them back
 * out flat. Code callers use the staged builder, going from the document-id stage to the score
 * stage and then to the final stage, which has the optional setters and build(). Equality and
 * hashing cover the ten declared fields and leave the additional properties out.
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

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops null values and empty Optionals from output, so an unset optional field
 * produces no JSON key at all rather than a null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = RagSearchResult.Builder.class
)
public final class RagSearchResult {
    /**
     * Set through a builder setter that throws NullPointerException when given null.
     */
    private final String documentId;

    private final Optional<String> externalId;

    /**
     * Primitive, so it has no absent state: a JSON object without score builds with the builder's
     * default of 0.0. NON_ABSENT never omits it, since it is neither null nor an Optional.
     */
    private final double score;

    private final Optional<Double> textScore;

    private final Optional<Double> semanticScore;

    private final Optional<String> chunkText;

    private final Optional<String> contextText;

    private final Optional<String> snippet;

    private final Optional<Map<String, Object>> metadata;

    private final Optional<OffsetDateTime> createdAt;

    /**
     * Unknown JSON keys kept from deserialization or added through the builder; equals and
     * hashCode do not look at them.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Stores its arguments as given, with no checks; within this class only Builder.build calls
     * it.
     */
    private RagSearchResult(
            String documentId,
            Optional<String> externalId,
            double score,
            Optional<Double> textScore,
            Optional<Double> semanticScore,
            Optional<String> chunkText,
            Optional<String> contextText,
            Optional<String> snippet,
            Optional<Map<String, Object>> metadata,
            Optional<OffsetDateTime> createdAt,
            Map<String, Object> additionalProperties) {
        this.documentId = documentId;
        this.externalId = externalId;
        this.score = score;
        this.textScore = textScore;
        this.semanticScore = semanticScore;
        this.chunkText = chunkText;
        this.contextText = contextText;
        this.snippet = snippet;
        this.metadata = metadata;
        this.createdAt = createdAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("documentId")
    public String getDocumentId() {
        return documentId;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("score")
    public double getScore() {
        return score;
    }

    @JsonProperty("textScore")
    public Optional<Double> getTextScore() {
        return textScore;
    }

    @JsonProperty("semanticScore")
    public Optional<Double> getSemanticScore() {
        return semanticScore;
    }

    @JsonProperty("chunkText")
    public Optional<String> getChunkText() {
        return chunkText;
    }

    @JsonProperty("contextText")
    public Optional<String> getContextText() {
        return contextText;
    }

    @JsonProperty("snippet")
    public Optional<String> getSnippet() {
        return snippet;
    }

    @JsonProperty("metadata")
    public Optional<Map<String, Object>> getMetadata() {
        return metadata;
    }

    @JsonProperty("createdAt")
    public Optional<OffsetDateTime> getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof RagSearchResult && equalTo((RagSearchResult) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares the wrapped values, so two results whose snippets are equal but
     * separate String instances still match. Two results that differ only in additional properties
     * are equal.
     */
    private boolean equalTo(RagSearchResult other) {
        return documentId.equals(other.documentId)
                && externalId.equals(other.externalId)
                && score == other.score
                && textScore.equals(other.textScore)
                && semanticScore.equals(other.semanticScore)
                && chunkText.equals(other.chunkText)
                && contextText.equals(other.contextText)
                && snippet.equals(other.snippet)
                && metadata.equals(other.metadata)
                && createdAt.equals(other.createdAt);
    }

    /**
     * Hashes the same ten fields that equalTo compares, so equal objects get equal hashes;
     * Objects.hash boxes score to Double.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.documentId,
                this.externalId,
                this.score,
                this.textScore,
                this.semanticScore,
                this.chunkText,
                this.contextText,
                this.snippet,
                this.metadata,
                this.createdAt);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns a fresh Builder typed only as DocumentIdStage, so the compiler allows only
     * documentId or from as the first call.
     */
    public static DocumentIdStage builder() {
        return new Builder();
    }

    /**
     * First stage. documentId moves on to ScoreStage, while from fills every declared field and
     * returns the full Builder, which bypasses the remaining stages.
     */
    public interface DocumentIdStage {
        ScoreStage documentId(@NotNull String documentId);

        Builder from(RagSearchResult other);
    }

    /**
     * Second stage: score must be given before any optional setter or build() can be called, e.g.
     * builder().documentId("d1").score(0.8).snippet("s").build().
     */
    public interface ScoreStage {
        _FinalStage score(double score);
    }

    /**
     * Final stage: each optional field has both an Optional overload and a plain overload, and
     * build() may be called at any point from here on.
     */
    public interface _FinalStage {
        RagSearchResult build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage textScore(Optional<Double> textScore);

        _FinalStage textScore(Double textScore);

        _FinalStage semanticScore(Optional<Double> semanticScore);

        _FinalStage semanticScore(Double semanticScore);

        _FinalStage chunkText(Optional<String> chunkText);

        _FinalStage chunkText(String chunkText);

        _FinalStage contextText(Optional<String> contextText);

        _FinalStage contextText(String contextText);

        _FinalStage snippet(Optional<String> snippet);

        _FinalStage snippet(String snippet);

        _FinalStage metadata(Optional<Map<String, Object>> metadata);

        _FinalStage metadata(Map<String, Object> metadata);

        _FinalStage createdAt(Optional<OffsetDateTime> createdAt);

        _FinalStage createdAt(OffsetDateTime createdAt);
    }

    /**
     * One mutable class implements all three stage interfaces, so every stage method returns this
     * and a stage is only a compile-time view of the same object.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements DocumentIdStage, ScoreStage, _FinalStage {
        /**
         * Stays null until documentId is called.
         */
        private String documentId;

        /**
         * Remains 0.0 if score is never called.
         */
        private double score;

        /**
         * Every optional field starts as Optional.empty(), so a field that is never set is left
         * out of JSON output under NON_ABSENT.
         */
        private Optional<OffsetDateTime> createdAt = Optional.empty();

        private Optional<Map<String, Object>> metadata = Optional.empty();

        private Optional<String> snippet = Optional.empty();

        private Optional<String> contextText = Optional.empty();

        private Optional<String> chunkText = Optional.empty();

        private Optional<Double> semanticScore = Optional.empty();

        private Optional<Double> textScore = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the ten declared fields through the public setters but not additionalProperties,
         * so the copy carries none of the source's extra keys unless they are added separately.
         */
        @Override
        public Builder from(RagSearchResult other) {
            documentId(other.getDocumentId());
            externalId(other.getExternalId());
            score(other.getScore());
            textScore(other.getTextScore());
            semanticScore(other.getSemanticScore());
            chunkText(other.getChunkText());
            contextText(other.getContextText());
            snippet(other.getSnippet());
            metadata(other.getMetadata());
            createdAt(other.getCreatedAt());
            return this;
        }

        @Override
        @JsonSetter("documentId")
        public ScoreStage documentId(@NotNull String documentId) {
            // Checks at set time: a null id throws NullPointerException with this message before
            // build() is reached.
            this.documentId = Objects.requireNonNull(documentId, "documentId must not be null");
            return this;
        }

        @Override
        @JsonSetter("score")
        public _FinalStage score(double score) {
            this.score = score;
            return this;
        }

        @Override
        public _FinalStage createdAt(OffsetDateTime createdAt) {
            // Plain overload: a null argument becomes Optional.empty(), which clears any value set
            // earlier.
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        /**
         * Jackson binds createdAt through this Optional overload. With Nulls.SKIP, an explicit
         * JSON null does not call it, so the field stays empty, just as if the key were missing.
         */
        @Override
        @JsonSetter(
                value = "createdAt",
                nulls = Nulls.SKIP
        )
        public _FinalStage createdAt(Optional<OffsetDateTime> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @Override
        public _FinalStage metadata(Map<String, Object> metadata) {
            // Same null-to-empty mapping as createdAt. The map is wrapped, not copied, so the
            // result shares it with the caller.
            this.metadata = Optional.ofNullable(metadata);
            return this;
        }

        /**
         * As with createdAt, a JSON null is skipped and metadata stays empty.
         */
        @Override
        @JsonSetter(
                value = "metadata",
                nulls = Nulls.SKIP
        )
        public _FinalStage metadata(Optional<Map<String, Object>> metadata) {
            this.metadata = metadata;
            return this;
        }

        @Override
        public _FinalStage snippet(String snippet) {
            // A null snippet clears the field rather than storing null.
            this.snippet = Optional.ofNullable(snippet);
            return this;
        }

        @Override
        @JsonSetter(
                value = "snippet",
                nulls = Nulls.SKIP
        )
        public _FinalStage snippet(Optional<String> snippet) {
            this.snippet = snippet;
            return this;
        }

        @Override
        public _FinalStage contextText(String contextText) {
            this.contextText = Optional.ofNullable(contextText);
            return this;
        }

        @Override
        @JsonSetter(
                value = "contextText",
                nulls = Nulls.SKIP
        )
        public _FinalStage contextText(Optional<String> contextText) {
            this.contextText = contextText;
            return this;
        }

        @Override
        public _FinalStage chunkText(String chunkText) {
            this.chunkText = Optional.ofNullable(chunkText);
            return this;
        }

        @Override
        @JsonSetter(
                value = "chunkText",
                nulls = Nulls.SKIP
        )
        public _FinalStage chunkText(Optional<String> chunkText) {
            this.chunkText = chunkText;
            return this;
        }

        @Override
        public _FinalStage semanticScore(Double semanticScore) {
            // Takes a boxed Double so that null can be passed, and null means no semantic score.
            this.semanticScore = Optional.ofNullable(semanticScore);
            return this;
        }

        @Override
        @JsonSetter(
                value = "semanticScore",
                nulls = Nulls.SKIP
        )
        public _FinalStage semanticScore(Optional<Double> semanticScore) {
            this.semanticScore = semanticScore;
            return this;
        }

        @Override
        public _FinalStage textScore(Double textScore) {
            // Same mapping as semanticScore: null gives Optional.empty().
            this.textScore = Optional.ofNullable(textScore);
            return this;
        }

        @Override
        @JsonSetter(
                value = "textScore",
                nulls = Nulls.SKIP
        )
        public _FinalStage textScore(Optional<Double> textScore) {
            this.textScore = textScore;
            return this;
        }

        @Override
        public _FinalStage externalId(String externalId) {
            // Null becomes Optional.empty(), so the key is then left out of JSON output.
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @Override
        @JsonSetter(
                value = "externalId",
                nulls = Nulls.SKIP
        )
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        @Override
        public RagSearchResult build() {
            // A copy of the builder's additionalProperties map is handed over, so later
            // additionalProperty calls on the same builder do not show up in results it already
            // built.
            return new RagSearchResult(
                    documentId,
                    externalId,
                    score,
                    textScore,
                    semanticScore,
                    chunkText,
                    contextText,
                    snippet,
                    metadata,
                    createdAt,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Puts into the builder's own map, so a repeated key replaces the earlier value. The
         * return type narrows _FinalStage to Builder, so chaining can continue.
         */
        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges rather than replaces: existing entries stay and keys in the argument
            // overwrite matching ones. A null map throws NullPointerException from putAll.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
