/*
 * Reports credits used as two optional counters, one in whole credits and one in thousandths,
 * together with any unknown JSON keys, as an immutable value. Jackson fills the nested Builder,
 * sending used and usedMilli to Optional setters that skip JSON null and any other key to the
 * builder's map. build() then copies that map into the instance. When written, empty counters are
 * omitted and extra keys come back at top level. Only the two counters count for equals and
 * hashCode.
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
        builder = TenantCredits.Builder.class
)
public final class TenantCredits {
  private final Optional<Long> used;

  /**
   * In thousandths, 2500 here stands for 2.5 credits. The field is set independently of used, so
   * nothing keeps the two in step.
   */
  private final Optional<Long> usedMilli;

  private final Map<String, Object> additionalProperties;

  /**
   * The map is a copy made by build() and is not shared with the builder.
   */
  private TenantCredits(
      Optional<Long> used,
      Optional<Long> usedMilli,
      Map<String, Object> additionalProperties) {
    this.used = used;
    this.usedMilli = usedMilli;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return whole credits used.
   */
  @JsonProperty("used")
  public Optional<Long> getUsed() {
    return used;
  }

  /**
   * @return credits used, in thousandths.
   */
  @JsonProperty("usedMilli")
  public Optional<Long> getUsedMilli() {
    return usedMilli;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof TenantCredits && equalTo((TenantCredits) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // The instance's own map is returned, and its entries are written as top-level keys beside
    // used and usedMilli.
    return this.additionalProperties;
  }

  private boolean equalTo(TenantCredits other) {
    // An absent usedMilli and a usedMilli of 0 are not equal, because Optional.empty() differs
    // from Optional.of(0L).
    return used.equals(other.used) && usedMilli.equals(other.usedMilli);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.used, this.usedMilli);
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
    private Optional<Long> used = Optional.empty();

    private Optional<Long> usedMilli = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies both counters but not the other object's extra properties.
     */
    public Builder from(TenantCredits other) {
      used(other.getUsed());
      usedMilli(other.getUsedMilli());
      return this;
    }

    /**
     * <p>whole credits used.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @JsonSetter(
        value = "used",
        nulls = Nulls.SKIP
    )
    public Builder used(Optional<Long> used) {
      this.used = used;
      return this;
    }

    /**
     * Wraps with ofNullable, so null clears used to empty. An int argument needs an L suffix or a
     * cast to match this Long overload.
     */
    public Builder used(Long used) {
      this.used = Optional.ofNullable(used);
      return this;
    }

    /**
     * <p>credits used, in thousandths.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @JsonSetter(
        value = "usedMilli",
        nulls = Nulls.SKIP
    )
    public Builder usedMilli(Optional<Long> usedMilli) {
      this.usedMilli = usedMilli;
      return this;
    }

    public Builder usedMilli(Long usedMilli) {
      this.usedMilli = Optional.ofNullable(usedMilli);
      return this;
    }

    /**
     * The two Optionals are passed through unchanged. Only the map is copied.
     */
    public TenantCredits build() {
      return new TenantCredits(used, usedMilli, new HashMap<String, Object>(additionalProperties));
    }

    /**
     * Calling this after build() does not change the object already built.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges with putAll, so a repeated key overwrites the earlier value, and a null map throws
     * NullPointerException.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
