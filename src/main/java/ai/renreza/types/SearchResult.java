/*
 * Holds one search hit as an immutable value in which every field is optional, and maps it to and
 * from JSON with Jackson. Deserialization goes through Builder: named keys reach the Optional
 * setters, and any other key lands in the builder's extra-property map. build copies that map into
 * the result, which writes the extras back out through getAdditionalProperties. Equality and hash
 * cover the eleven named fields and ignore the extras, so two results that differ only in unknown
 * keys compare equal.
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

/**
 * NON_ABSENT drops any property whose Optional is empty or whose value is null, so a result built
 * with no score serializes with no score key rather than with a null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = SearchResult.Builder.class
)
public final class SearchResult {
  private final Optional<String> documentId;

  private final Optional<String> externalId;

  private final Optional<Double> score;

  private final Optional<Double> textScore;

  private final Optional<Double> semanticScore;

  private final Optional<String> chunkText;

  private final Optional<String> contextText;

  private final Optional<String> snippet;

  private final Optional<SearchResultSourceType> sourceType;

  /**
   * The map is stored as the builder holds it, with no copy, so the result shares whatever map
   * reference the caller supplied.
   */
  private final Optional<Map<String, Object>> metadata;

  private final Optional<String> createdAt;

  /**
   * getAdditionalProperties returns this map directly, not a further copy.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Only Builder can reach this constructor. It performs no null checks, so every Optional
   * argument must be non-null for equalTo to work.
   */
  private SearchResult(Optional<String> documentId, Optional<String> externalId,
      Optional<Double> score, Optional<Double> textScore, Optional<Double> semanticScore,
      Optional<String> chunkText, Optional<String> contextText, Optional<String> snippet,
      Optional<SearchResultSourceType> sourceType, Optional<Map<String, Object>> metadata,
      Optional<String> createdAt, Map<String, Object> additionalProperties) {
    this.documentId = documentId;
    this.externalId = externalId;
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

  @JsonProperty("externalId")
  public Optional<String> getExternalId() {
    return externalId;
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
  public Optional<SearchResultSourceType> getSourceType() {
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

  @Override
  public boolean equals(Object other) {
    // Returns true at once for the same instance. Null or any other type yields false, because
    // instanceof is false for null.
    if (this == other) return true;
    return other instanceof SearchResult && equalTo((SearchResult) other);
  }

  /**
   * JsonAnyGetter writes each entry as a top-level JSON property beside the named fields, so
   * unknown keys read in survive a round trip.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional.equals compares both presence and value, so empty equals empty and Optional.of(1.0)
   * equals Optional.of(1.0). Scores compare with Double.equals, where NaN equals NaN but 0.0
   * differs from -0.0.
   */
  private boolean equalTo(SearchResult other) {
    return documentId.equals(other.documentId)
        && externalId.equals(other.externalId)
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

  @Override
  public int hashCode() {
    // Hashes the same eleven fields that equalTo compares and leaves out additionalProperties, so
    // equal objects get equal hashes.
    return Objects.hash(this.documentId, this.externalId, this.score, this.textScore, this.semanticScore, this.chunkText, this.contextText, this.snippet, this.sourceType, this.metadata, this.createdAt);
  }

  @Override
  public String toString() {
    // Delegates to the shared ObjectMappers.stringify helper rather than listing the fields by
    // hand.
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts empty, so any key that is missing from the JSON or never set yields
   * Optional.empty() in the result. Setters may be called in any order and more than once, and the
   * last call wins.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<String> documentId = Optional.empty();

    private Optional<String> externalId = Optional.empty();

    private Optional<Double> score = Optional.empty();

    private Optional<Double> textScore = Optional.empty();

    private Optional<Double> semanticScore = Optional.empty();

    private Optional<String> chunkText = Optional.empty();

    private Optional<String> contextText = Optional.empty();

    private Optional<String> snippet = Optional.empty();

    private Optional<SearchResultSourceType> sourceType = Optional.empty();

    private Optional<Map<String, Object>> metadata = Optional.empty();

    private Optional<String> createdAt = Optional.empty();

    /**
     * Receives every JSON key that no setter claims; build passes a copy of this map, so later
     * calls on the same builder do not change an already built result.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the eleven named fields from other through the Optional setters. The source's
     * additional properties are not copied, so add them with additionalProperties when they are
     * needed.
     */
    public Builder from(SearchResult other) {
      documentId(other.getDocumentId());
      externalId(other.getExternalId());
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
     * With Nulls.SKIP, Jackson skips this setter when the JSON value is null, so "documentId":
     * null leaves the field at its earlier value, which is empty unless set before. Every named
     * field below follows the same pattern.
     */
    @JsonSetter(
        value = "documentId",
        nulls = Nulls.SKIP
    )
    public Builder documentId(Optional<String> documentId) {
      this.documentId = documentId;
      return this;
    }

    /**
     * Convenience overload in which null becomes Optional.empty(), so documentId((String) null)
     * clears a value set earlier.
     */
    public Builder documentId(String documentId) {
      this.documentId = Optional.ofNullable(documentId);
      return this;
    }

    @JsonSetter(
        value = "externalId",
        nulls = Nulls.SKIP
    )
    public Builder externalId(Optional<String> externalId) {
      this.externalId = externalId;
      return this;
    }

    public Builder externalId(String externalId) {
      this.externalId = Optional.ofNullable(externalId);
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
     * For example, score(0.87) stores Optional.of(0.87), and score((Double) null) stores
     * Optional.empty().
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
    public Builder sourceType(Optional<SearchResultSourceType> sourceType) {
      this.sourceType = sourceType;
      return this;
    }

    public Builder sourceType(SearchResultSourceType sourceType) {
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

    /**
     * Performs no validation: a builder with nothing set yields a result whose eleven fields are
     * all empty and which has no extras.
     */
    public SearchResult build() {
      return new SearchResult(documentId, externalId, score, textScore, semanticScore, chunkText, contextText, snippet, sourceType, metadata, createdAt, new HashMap<>(additionalProperties));
    }

    /**
     * Adds or replaces one extra key; a later call with the same key overwrites it, as HashMap.put
     * does.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // putAll merges into the existing extras rather than replacing them. A null map throws
      // NullPointerException from putAll.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
