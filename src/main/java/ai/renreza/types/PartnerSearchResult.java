/*
 * Represents one hit returned by a partner search: identifiers, several scores, text fragments, a
 * source type, a free-form metadata map and a creation time, every field optional. The Builder
 * collects values either from Jackson, which deserializes through it, or from code using paired
 * setters. One form takes an Optional and is called by Jackson with JSON nulls skipped; the other
 * takes a plain value and maps null to empty. build() passes the ten fields and a copy of the
 * extra-properties map to the private constructor. equals and hashCode cover the ten fields but
 * not the extras.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = PartnerSearchResult.Builder.class
)
public final class PartnerSearchResult {
    private final Optional<String> documentId;

    /**
     * Score fields are kept as Double objects. Double.equals treats NaN as equal to NaN and 0.0 as
     * different from -0.0, and equalTo below inherits that.
     */
    private final Optional<Double> score;

    private final Optional<Double> textScore;

    private final Optional<Double> semanticScore;

    private final Optional<String> chunkText;

    private final Optional<String> contextText;

    private final Optional<String> snippet;

    /**
     * Deserialized through PartnerSearchResultSourceType.valueOf, so a source type string the
     * client does not recognize still yields a value of kind UNKNOWN rather than an error.
     */
    private final Optional<PartnerSearchResultSourceType> sourceType;

    /**
     * Values inside the map are untyped Objects, so nested JSON arrives in Jackson's default
     * untyped form of maps, lists, strings, numbers and booleans.
     */
    private final Optional<Map<String, Object>> metadata;

    /**
     * Held as the raw string from the payload; no parsing or format check happens here.
     */
    private final Optional<String> createdAt;

    private final Map<String, Object> additionalProperties;

    /**
     * Stores each argument without copying, so the metadata map inside its Optional is shared with
     * whoever supplied it.
     */
    private PartnerSearchResult(
            Optional<String> documentId,
            Optional<Double> score,
            Optional<Double> textScore,
            Optional<Double> semanticScore,
            Optional<String> chunkText,
            Optional<String> contextText,
            Optional<String> snippet,
            Optional<PartnerSearchResultSourceType> sourceType,
            Optional<Map<String, Object>> metadata,
            Optional<String> createdAt,
            Map<String, Object> additionalProperties) {
        this.documentId = documentId;
        this.score = score;
        this.textScore = textScore;
        this.semanticScore = semanticScore;
        this.chunkText = chunkText;
        this.contextText = contextText;
        this.snippet = snippet;
        this.sourceType = sourceType;
        this.metadata = metadata;
        this.createdAt = createdAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("documentId")
    public Optional<String> getDocumentId() {
        return documentId;
    }

    @JsonProperty("score")
    public Optional<Double> getScore() {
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

    @JsonProperty("sourceType")
    public Optional<PartnerSearchResultSourceType> getSourceType() {
        return sourceType;
    }

    @JsonProperty("metadata")
    public Optional<Map<String, Object>> getMetadata() {
        return metadata;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PartnerSearchResult && equalTo((PartnerSearchResult) other);
    }

    /**
     * Returns the live extras map rather than a copy. Anything put into it is serialized as extra
     * top-level fields of this result but is ignored by equals and hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Each Optional.equals compares the wrapped values, so metadata maps match by content via
     * Map.equals, and a present field never equals an empty one. Evaluation stops at the first
     * field that differs.
     */
    private boolean equalTo(PartnerSearchResult other) {
        return documentId.equals(other.documentId)
                && score.equals(other.score)
                && textScore.equals(other.textScore)
                && semanticScore.equals(other.semanticScore)
                && chunkText.equals(other.chunkText)
                && contextText.equals(other.contextText)
                && snippet.equals(other.snippet)
                && sourceType.equals(other.sourceType)
                && metadata.equals(other.metadata)
                && createdAt.equals(other.createdAt);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same ten fields that equalTo compares, so equal results share a hash code.
        return Objects.hash(
                this.documentId,
                this.score,
                this.textScore,
                this.semanticScore,
                this.chunkText,
                this.contextText,
                this.snippet,
                this.sourceType,
                this.metadata,
                this.createdAt);
    }

    @java.lang.Override
    public java.lang.String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<String> documentId = Optional.empty();

        private Optional<Double> score = Optional.empty();

        private Optional<Double> textScore = Optional.empty();

        private Optional<Double> semanticScore = Optional.empty();

        private Optional<String> chunkText = Optional.empty();

        private Optional<String> contextText = Optional.empty();

        private Optional<String> snippet = Optional.empty();

        private Optional<PartnerSearchResultSourceType> sourceType = Optional.empty();

        private Optional<Map<String, Object>> metadata = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies all ten named fields through the Optional setters, keeping empty ones empty. The
         * source's additional properties are not copied, and the metadata map is shared rather
         * than duplicated.
         */
        public Builder from(PartnerSearchResult other) {
            documentId(other.getDocumentId());
            score(other.getScore());
            textScore(other.getTextScore());
            semanticScore(other.getSemanticScore());
            chunkText(other.getChunkText());
            contextText(other.getContextText());
            snippet(other.getSnippet());
            sourceType(other.getSourceType());
            metadata(other.getMetadata());
            createdAt(other.getCreatedAt());
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson ignore an explicit JSON null for documentId, leaving the
         * Optional.empty() default in place; the same setting applies to each Optional setter
         * below.
         */
        @JsonSetter(
                value = "documentId",
                nulls = Nulls.SKIP
        )
        public Builder documentId(Optional<String> documentId) {
            this.documentId = documentId;
            return this;
        }

        public Builder documentId(String documentId) {
            this.documentId = Optional.ofNullable(documentId);
            return this;
        }

        @JsonSetter(
                value = "score",
                nulls = Nulls.SKIP
        )
        public Builder score(Optional<Double> score) {
            this.score = score;
            return this;
        }

        /**
         * Example: score(0.87) stores Optional.of(0.87), while score((Double) null) resets it to
         * Optional.empty(); either way a later call replaces an earlier one.
         */
        public Builder score(Double score) {
            this.score = Optional.ofNullable(score);
            return this;
        }

        @JsonSetter(
                value = "textScore",
                nulls = Nulls.SKIP
        )
        public Builder textScore(Optional<Double> textScore) {
            this.textScore = textScore;
            return this;
        }

        public Builder textScore(Double textScore) {
            this.textScore = Optional.ofNullable(textScore);
            return this;
        }

        @JsonSetter(
                value = "semanticScore",
                nulls = Nulls.SKIP
        )
        public Builder semanticScore(Optional<Double> semanticScore) {
            this.semanticScore = semanticScore;
            return this;
        }

        public Builder semanticScore(Double semanticScore) {
            this.semanticScore = Optional.ofNullable(semanticScore);
            return this;
        }

        @JsonSetter(
                value = "chunkText",
                nulls = Nulls.SKIP
        )
        public Builder chunkText(Optional<String> chunkText) {
            this.chunkText = chunkText;
            return this;
        }

        public Builder chunkText(String chunkText) {
            this.chunkText = Optional.ofNullable(chunkText);
            return this;
        }

        @JsonSetter(
                value = "contextText",
                nulls = Nulls.SKIP
        )
        public Builder contextText(Optional<String> contextText) {
            this.contextText = contextText;
            return this;
        }

        public Builder contextText(String contextText) {
            this.contextText = Optional.ofNullable(contextText);
            return this;
        }

        @JsonSetter(
                value = "snippet",
                nulls = Nulls.SKIP
        )
        public Builder snippet(Optional<String> snippet) {
            this.snippet = snippet;
            return this;
        }

        public Builder snippet(String snippet) {
            this.snippet = Optional.ofNullable(snippet);
            return this;
        }

        @JsonSetter(
                value = "sourceType",
                nulls = Nulls.SKIP
        )
        public Builder sourceType(Optional<PartnerSearchResultSourceType> sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Takes one of the two constants or a value made by valueOf. A null argument leaves
         * sourceType empty, and NON_ABSENT then omits it from the output.
         */
        public Builder sourceType(PartnerSearchResultSourceType sourceType) {
            this.sourceType = Optional.ofNullable(sourceType);
            return this;
        }

        @JsonSetter(
                value = "metadata",
                nulls = Nulls.SKIP
        )
        public Builder metadata(Optional<Map<String, Object>> metadata) {
            this.metadata = metadata;
            return this;
        }

        /**
         * The map is wrapped in an Optional, not copied, so edits to the caller's map after this
         * call are visible in the built result.
         */
        public Builder metadata(Map<String, Object> metadata) {
            this.metadata = Optional.ofNullable(metadata);
            return this;
        }

        @JsonSetter(
                value = "createdAt",
                nulls = Nulls.SKIP
        )
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        public PartnerSearchResult build() {
            // The extra-properties map is handed over as a copy, so further additionalProperty
            // calls on this builder do not reach the built object.
            return new PartnerSearchResult(
                    documentId,
                    score,
                    textScore,
                    semanticScore,
                    chunkText,
                    contextText,
                    snippet,
                    sourceType,
                    metadata,
                    createdAt,
                    new HashMap<String, Object>(additionalProperties));
        }

        /**
         * Puts one extra property into the builder's map, where a repeated key overwrites. A value
         * added after build() reaches only results built later.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges every entry of the given map, overwriting existing keys; the argument map itself
         * is not retained.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
