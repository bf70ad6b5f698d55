/*
 * Immutable value holding four optional long counters plus any extra JSON keys. It is built either
 * in code through the mutable Builder, or by Jackson, which sends each JSON property to the
 * matching Builder setter and then calls build(). Every counter starts empty, and empty counters
 * are left out of serialized output. Unknown keys are kept in a side map and written back as
 * top-level keys. Equality and hashing use only the four counters, so two instances that differ
 * only in extra keys compare equal.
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
 * NON_ABSENT drops an empty Optional from output, so an instance built with only count(5L)
 * serializes with just the count key plus any extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RecordWrites.Builder.class)
public final class RecordWrites {
  private final Optional<Long> count;

  private final Optional<Long> indexCount;

  private final Optional<Long> credits;

  private final Optional<Long> creditsMilli;

  private final Map<String, Object> additionalProperties;

  private RecordWrites(
      Optional<Long> count, Optional<Long> indexCount, Optional<Long> credits,
      Optional<Long> creditsMilli, Map<String, Object> additionalProperties) {
    this.count = count;
    this.indexCount = indexCount;
    this.credits = credits;
    this.creditsMilli = creditsMilli;
    // build() passes a copy of the builder's map, so a later additionalProperty call on the same
    // builder does not change this instance.
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("count")
  public Optional<Long> getCount() {
    return count;
  }

  @JsonProperty("indexCount")
  public Optional<Long> getIndexCount() {
    return indexCount;
  }

  @JsonProperty("credits")
  public Optional<Long> getCredits() {
    return credits;
  }

  @JsonProperty("creditsMilli")
  public Optional<Long> getCreditsMilli() {
    return creditsMilli;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof RecordWrites && equalTo((RecordWrites) other);
  }

  /**
   * Jackson writes each entry of this map as a top-level key beside the declared fields; the map
   * returned is the instance's own map, not a copy.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional.equals compares the wrapped Long values, so two empty fields match and an empty field
   * never matches a present one.
   */
  private boolean equalTo(RecordWrites other) {
    return count.equals(other.count)
        && indexCount.equals(other.indexCount)
        && credits.equals(other.credits)
        && creditsMilli.equals(other.creditsMilli);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.count, this.indexCount, this.credits, this.creditsMilli);
  }

  @Override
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
    private Optional<Long> count = Optional.empty();

    private Optional<Long> indexCount = Optional.empty();

    private Optional<Long> credits = Optional.empty();

    private Optional<Long> creditsMilli = Optional.empty();

    /**
     * Jackson puts each JSON key that matches no setter here, so unknown keys are kept rather than
     * rejected.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies the four counters only; extra properties of other are not carried over unless passed
     * to additionalProperties separately.
     */
    public Builder from(RecordWrites other) {
      count(other.getCount());
      indexCount(other.getIndexCount());
      credits(other.getCredits());
      creditsMilli(other.getCreditsMilli());
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null for count is not passed to this setter, so the field keeps its
     * prior value, which is empty by default.
     */
    @JsonSetter(value = "count", nulls = Nulls.SKIP)
    public Builder count(Optional<Long> count) {
      this.count = count;
      return this;
    }

    /**
     * Wrapping with ofNullable means count(null) clears the field to empty, while count(7L) stores
     * Optional.of(7L).
     */
    public Builder count(Long count) {
      this.count = Optional.ofNullable(count);
      return this;
    }

    @JsonSetter(value = "indexCount", nulls = Nulls.SKIP)
    public Builder indexCount(Optional<Long> indexCount) {
      this.indexCount = indexCount;
      return this;
    }

    public Builder indexCount(Long indexCount) {
      this.indexCount = Optional.ofNullable(indexCount);
      return this;
    }

    @JsonSetter(value = "credits", nulls = Nulls.SKIP)
    public Builder credits(Optional<Long> credits) {
      this.credits = credits;
      return this;
    }

    public Builder credits(Long credits) {
      this.credits = Optional.ofNullable(credits);
      return this;
    }

    @JsonSetter(value = "creditsMilli", nulls = Nulls.SKIP)
    public Builder creditsMilli(Optional<Long> creditsMilli) {
      this.creditsMilli = creditsMilli;
      return this;
    }

    public Builder creditsMilli(Long creditsMilli) {
      this.creditsMilli = Optional.ofNullable(creditsMilli);
      return this;
    }

    public RecordWrites build() {
      return new RecordWrites(count, indexCount, credits, creditsMilli, new HashMap<String, Object>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Entries are merged with putAll, so additionalProperty("a", 1) followed by a map holding a=2
     * leaves a=2.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
