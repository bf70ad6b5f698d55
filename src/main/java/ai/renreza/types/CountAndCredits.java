/*
 * Carries an optional count with two optional credit figures, credits and creditsMilli, all as
 * Long values. Instances come from the Builder, either directly or when Jackson reads JSON through
 * the Builder's annotated setters; writing uses the getters and skips any figure left empty. The
 * three figures are stored independently, and nothing here derives one from another. Equality and
 * hashing use those three fields only.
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
@JsonDeserialize(builder = CountAndCredits.Builder.class)
public final class CountAndCredits {
  /**
   * Optional<Long> tells an absent figure from a zero one: Optional.of(0L) is written as 0, while
   * Optional.empty() is left out of the JSON.
   */
  private final Optional<Long> count;

  private final Optional<Long> credits;

  private final Optional<Long> creditsMilli;

  private final Map<String, Object> additionalProperties;

  private CountAndCredits(
      Optional<Long> count,
      Optional<Long> credits,
      Optional<Long> creditsMilli,
      Map<String, Object> additionalProperties) {
    this.count = count;
    this.credits = credits;
    this.creditsMilli = creditsMilli;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("count")
  public Optional<Long> getCount() {
    return count;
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
    return other instanceof CountAndCredits && equalTo((CountAndCredits) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional.equals compares the boxed Long values, so counts of 3 from separate builds are equal;
   * extra keys are not compared.
   */
  private boolean equalTo(CountAndCredits other) {
    return count.equals(other.count) && credits.equals(other.credits) && creditsMilli.equals(other.creditsMilli);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.count, this.credits, this.creditsMilli);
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
    /**
     * Defaults to empty, so a builder that never sets count yields Optional.empty() from
     * getCount().
     */
    private Optional<Long> count = Optional.empty();

    private Optional<Long> credits = Optional.empty();

    private Optional<Long> creditsMilli = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Overwrites all three figures from other, including clearing one that other left empty;
     * additional properties are not carried over.
     */
    public Builder from(CountAndCredits other) {
      count(other.getCount());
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
     * Boxed overload: a null Long becomes Optional.empty(), and a primitive long argument
     * autoboxes to this method.
     */
    public Builder count(Long count) {
      this.count = Optional.ofNullable(count);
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

    /**
     * As with the other annotated setters, a JSON null for creditsMilli is skipped and leaves the
     * field unchanged.
     */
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
     * Copies the extra-property map so the built object does not share it with this builder;
     * reusing the builder afterwards leaves earlier results unchanged.
     */
    public CountAndCredits build() {
      return new CountAndCredits(count, credits, creditsMilli, new HashMap<>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
