/*
 * Immutable JSON model of four optional Long figures under count, bytes, credits and creditsMilli,
 * plus any unrecognized keys. It is read through the nested Builder and written through its
 * getters, with unset figures omitted and extra keys flattened in beside them. IngestCounts holds
 * up to four of these, one per key. Equality and hashing use only the four figures.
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
 * A figure that was never set is omitted on output, while a figure set to 0 is still written, so
 * zero and absent stay distinct.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = IngestEntry.Builder.class
)
public final class IngestEntry {
  /**
   * Each figure is a boxed Long inside an Optional: for example count 0 is Optional.of(0L) and is
   * written as 0, whereas an empty count is not written at all.
   */
  private final Optional<Long> count;

  private final Optional<Long> bytes;

  private final Optional<Long> credits;

  private final Optional<Long> creditsMilli;

  /**
   * Holds the keys that matched none of the four figures when this entry was read, or that were
   * added through the Builder.
   */
  private final Map<String, Object> additionalProperties;

  private IngestEntry(Optional<Long> count, Optional<Long> bytes, Optional<Long> credits,
      Optional<Long> creditsMilli, Map<String, Object> additionalProperties) {
    this.count = count;
    this.bytes = bytes;
    this.credits = credits;
    this.creditsMilli = creditsMilli;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("count")
  public Optional<Long> getCount() {
    return count;
  }

  @JsonProperty("bytes")
  public Optional<Long> getBytes() {
    return bytes;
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
    if (this == other) {
      return true;
    }
    return other instanceof IngestEntry && equalTo((IngestEntry) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Long values are compared by value, so 5L parsed from JSON equals 5L set by hand; extra keys
   * are ignored here and in hashCode.
   */
  private boolean equalTo(IngestEntry other) {
    return count.equals(other.count)
        && bytes.equals(other.bytes)
        && credits.equals(other.credits)
        && creditsMilli.equals(other.creditsMilli);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.count, this.bytes, this.credits, this.creditsMilli);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Used by Jackson when reading; the Optional setters carry Nulls.SKIP, so "count": null in the
   * JSON leaves count at Optional.empty().
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<Long> count = Optional.empty();

    private Optional<Long> bytes = Optional.empty();

    private Optional<Long> credits = Optional.empty();

    private Optional<Long> creditsMilli = Optional.empty();

    /**
     * This map is passed to the built object as a copy, so one Builder reused for several builds
     * gives each its own map.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the four figures but not the extra keys; call
     * additionalProperties(other.getAdditionalProperties()) as well to keep them.
     */
    public Builder from(IngestEntry other) {
      count(other.getCount());
      bytes(other.getBytes());
      credits(other.getCredits());
      creditsMilli(other.getCreditsMilli());
      return this;
    }

    @JsonSetter(
        value = "count",
        nulls = Nulls.SKIP
    )
    public Builder count(Optional<Long> count) {
      this.count = count;
      return this;
    }

    /**
     * A null argument becomes Optional.empty(); a bare null literal matches both overloads and
     * does not compile, so clear with count((Long) null) or count(Optional.empty()).
     */
    public Builder count(Long count) {
      this.count = Optional.ofNullable(count);
      return this;
    }

    @JsonSetter(
        value = "bytes",
        nulls = Nulls.SKIP
    )
    public Builder bytes(Optional<Long> bytes) {
      this.bytes = bytes;
      return this;
    }

    public Builder bytes(Long bytes) {
      this.bytes = Optional.ofNullable(bytes);
      return this;
    }

    @JsonSetter(
        value = "credits",
        nulls = Nulls.SKIP
    )
    public Builder credits(Optional<Long> credits) {
      this.credits = credits;
      return this;
    }

    public Builder credits(Long credits) {
      this.credits = Optional.ofNullable(credits);
      return this;
    }

    @JsonSetter(
        value = "creditsMilli",
        nulls = Nulls.SKIP
    )
    public Builder creditsMilli(Optional<Long> creditsMilli) {
      this.creditsMilli = creditsMilli;
      return this;
    }

    public Builder creditsMilli(Long creditsMilli) {
      this.creditsMilli = Optional.ofNullable(creditsMilli);
      return this;
    }

    /**
     * Each call makes a new entry with its own map, so the builder can be changed and built again
     * without touching earlier results.
     */
    public IngestEntry build() {
      return new IngestEntry(count, bytes, credits, creditsMilli, new HashMap<>(additionalProperties));
    }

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
