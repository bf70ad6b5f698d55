/*
 * Immutable JSON model with four optional IngestEntry values under the keys text, semantic, hybrid
 * and parentChunks, plus any other keys the JSON held. Jackson builds it through the nested
 * Builder, where each known key has a setter and other keys are gathered in a map that build()
 * copies into the instance. Writing it back drops unset entries and flattens the extra keys into
 * the same JSON object. Equality and hashing consider only the four entries.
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
 * An entry that was never set is left out of the output instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = IngestCounts.Builder.class
)
public final class IngestCounts {
  private final Optional<IngestEntry> text;

  private final Optional<IngestEntry> semantic;

  private final Optional<IngestEntry> hybrid;

  private final Optional<IngestEntry> parentChunks;

  private final Map<String, Object> additionalProperties;

  /**
   * Private, so every instance comes from Builder.build() and holds its own copy of the extra-key
   * map.
   */
  private IngestCounts(Optional<IngestEntry> text, Optional<IngestEntry> semantic,
      Optional<IngestEntry> hybrid, Optional<IngestEntry> parentChunks,
      Map<String, Object> additionalProperties) {
    this.text = text;
    this.semantic = semantic;
    this.hybrid = hybrid;
    this.parentChunks = parentChunks;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("text")
  public Optional<IngestEntry> getText() {
    return text;
  }

  @JsonProperty("semantic")
  public Optional<IngestEntry> getSemantic() {
    return semantic;
  }

  @JsonProperty("hybrid")
  public Optional<IngestEntry> getHybrid() {
    return hybrid;
  }

  @JsonProperty("parentChunks")
  public Optional<IngestEntry> getParentChunks() {
    return parentChunks;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    return other instanceof IngestCounts && equalTo((IngestCounts) other);
  }

  /**
   * Each map entry is written as a top-level key beside the four entries, so extra keys read in
   * are written back out.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional.equals calls IngestEntry.equals on present values, so two counts match when each pair
   * of entries matches field by field; the extra-key map plays no part here or in hashCode.
   */
  private boolean equalTo(IngestCounts other) {
    return text.equals(other.text)
        && semantic.equals(other.semantic)
        && hybrid.equals(other.hybrid)
        && parentChunks.equals(other.parentChunks);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.text, this.semantic, this.hybrid, this.parentChunks);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Jackson drives this builder when reading; with Nulls.SKIP on the Optional setters, a JSON null
   * such as "text": null leaves that entry at Optional.empty().
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<IngestEntry> text = Optional.empty();

    private Optional<IngestEntry> semantic = Optional.empty();

    private Optional<IngestEntry> hybrid = Optional.empty();

    private Optional<IngestEntry> parentChunks = Optional.empty();

    /**
     * The built object gets a copy of this map, so later calls to additionalProperty on this
     * Builder do not reach an IngestCounts that was already built.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the four entries but not the extra keys; add them with
     * additionalProperties(other.getAdditionalProperties()) when a full copy is needed.
     */
    public Builder from(IngestCounts other) {
      text(other.getText());
      semantic(other.getSemantic());
      hybrid(other.getHybrid());
      parentChunks(other.getParentChunks());
      return this;
    }

    @JsonSetter(
        value = "text",
        nulls = Nulls.SKIP
    )
    public Builder text(Optional<IngestEntry> text) {
      this.text = text;
      return this;
    }

    /**
     * A null argument gives Optional.empty(); a bare null literal fits both overloads and will not
     * compile, so write text((IngestEntry) null) instead.
     */
    public Builder text(IngestEntry text) {
      this.text = Optional.ofNullable(text);
      return this;
    }

    @JsonSetter(
        value = "semantic",
        nulls = Nulls.SKIP
    )
    public Builder semantic(Optional<IngestEntry> semantic) {
      this.semantic = semantic;
      return this;
    }

    public Builder semantic(IngestEntry semantic) {
      this.semantic = Optional.ofNullable(semantic);
      return this;
    }

    @JsonSetter(
        value = "hybrid",
        nulls = Nulls.SKIP
    )
    public Builder hybrid(Optional<IngestEntry> hybrid) {
      this.hybrid = hybrid;
      return this;
    }

    public Builder hybrid(IngestEntry hybrid) {
      this.hybrid = Optional.ofNullable(hybrid);
      return this;
    }

    @JsonSetter(
        value = "parentChunks",
        nulls = Nulls.SKIP
    )
    public Builder parentChunks(Optional<IngestEntry> parentChunks) {
      this.parentChunks = parentChunks;
      return this;
    }

    public Builder parentChunks(IngestEntry parentChunks) {
      this.parentChunks = Optional.ofNullable(parentChunks);
      return this;
    }

    public IngestCounts build() {
      return new IngestCounts(text, semantic, hybrid, parentChunks, new HashMap<>(additionalProperties));
    }

    /**
     * put replaces an earlier value under the same key.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * putAll overwrites keys already present, and a null map throws NullPointerException.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
