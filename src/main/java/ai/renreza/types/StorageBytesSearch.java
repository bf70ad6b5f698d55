/*
 * Groups up to four optional StorageEntry values (text, semantic, hybrid and parent chunks)
 * together with any unknown JSON keys, as an immutable value. It appears as the indexStorageBytes
 * field of SearchSection. Jackson builds it through the nested Builder: the Optional setters take
 * the named keys and skip JSON nulls, while unmatched keys collect in the builder's map and are
 * copied into the instance by build(). When written, empty entries are omitted and the extra keys
 * reappear at top level.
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
 * index storage occupied, per search type.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = StorageBytesSearch.Builder.class
)
public final class StorageBytesSearch {
  private final Optional<StorageEntry> text;

  private final Optional<StorageEntry> semantic;

  private final Optional<StorageEntry> hybrid;

  private final Optional<StorageEntry> parentChunks;

  /**
   * Holds the unknown keys kept for writing back. The map is outside equals and hashCode.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * The map is a copy made by build(), so the instance does not share it with the builder that
   * made it.
   */
  private StorageBytesSearch(
      Optional<StorageEntry> text,
      Optional<StorageEntry> semantic,
      Optional<StorageEntry> hybrid,
      Optional<StorageEntry> parentChunks,
      Map<String, Object> additionalProperties) {
    this.text = text;
    this.semantic = semantic;
    this.hybrid = hybrid;
    this.parentChunks = parentChunks;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("text")
  public Optional<StorageEntry> getText() {
    return text;
  }

  @JsonProperty("semantic")
  public Optional<StorageEntry> getSemantic() {
    return semantic;
  }

  @JsonProperty("hybrid")
  public Optional<StorageEntry> getHybrid() {
    return hybrid;
  }

  @JsonProperty("parentChunks")
  public Optional<StorageEntry> getParentChunks() {
    return parentChunks;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof is false for null and for any other type, so equals returns false for either
    // without a cast.
    return other instanceof StorageBytesSearch && equalTo((StorageBytesSearch) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Each Optional<StorageEntry> compares through StorageEntry.equals, which also ignores its own
   * extra map. Unknown keys are therefore ignored at both levels of nesting.
   */
  private boolean equalTo(StorageBytesSearch other) {
    return text.equals(other.text)
        && semantic.equals(other.semantic)
        && hybrid.equals(other.hybrid)
        && parentChunks.equals(other.parentChunks);
  }

  @java.lang.Override
  public int hashCode() {
    // Hashes exactly the four fields that equalTo compares, so equal objects always get equal
    // hashes.
    return Objects.hash(this.text, this.semantic, this.hybrid, this.parentChunks);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<StorageEntry> text = Optional.empty();

    private Optional<StorageEntry> semantic = Optional.empty();

    private Optional<StorageEntry> hybrid = Optional.empty();

    private Optional<StorageEntry> parentChunks = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies the four named entries only. The other object's extra properties must be added
     * separately if they are wanted.
     */
    public Builder from(StorageBytesSearch other) {
      text(other.getText());
      semantic(other.getSemantic());
      hybrid(other.getHybrid());
      parentChunks(other.getParentChunks());
      return this;
    }

    /**
     * Nulls.SKIP leaves the field at Optional.empty when the JSON value is null, so text is then
     * omitted on writing. The other three Optional setters behave the same way.
     */
    @JsonSetter(
        value = "text",
        nulls = Nulls.SKIP
    )
    public Builder text(Optional<StorageEntry> text) {
      this.text = text;
      return this;
    }

    /**
     * Wraps with ofNullable, so passing null clears the entry to empty instead of storing a null
     * reference.
     */
    public Builder text(StorageEntry text) {
      this.text = Optional.ofNullable(text);
      return this;
    }

    @JsonSetter(
        value = "semantic",
        nulls = Nulls.SKIP
    )
    public Builder semantic(Optional<StorageEntry> semantic) {
      this.semantic = semantic;
      return this;
    }

    public Builder semantic(StorageEntry semantic) {
      this.semantic = Optional.ofNullable(semantic);
      return this;
    }

    @JsonSetter(
        value = "hybrid",
        nulls = Nulls.SKIP
    )
    public Builder hybrid(Optional<StorageEntry> hybrid) {
      this.hybrid = hybrid;
      return this;
    }

    public Builder hybrid(StorageEntry hybrid) {
      this.hybrid = Optional.ofNullable(hybrid);
      return this;
    }

    @JsonSetter(
        value = "parentChunks",
        nulls = Nulls.SKIP
    )
    public Builder parentChunks(Optional<StorageEntry> parentChunks) {
      this.parentChunks = parentChunks;
      return this;
    }

    public Builder parentChunks(StorageEntry parentChunks) {
      this.parentChunks = Optional.ofNullable(parentChunks);
      return this;
    }

    /**
     * Each call copies the map afresh, so one builder can produce several instances that share no
     * map. They do share the same StorageEntry references.
     */
    public StorageBytesSearch build() {
      return new StorageBytesSearch(text, semantic, hybrid, parentChunks, new HashMap<String, Object>(additionalProperties));
    }

    /**
     * Calling this after build() does not change the object already built.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges via putAll: later keys overwrite earlier ones, and a null map throws
     * NullPointerException.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
