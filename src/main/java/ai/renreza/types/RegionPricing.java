/*
 * Immutable pricing record with two required RegionRates, a premium factor and an availability
 * flag, plus extra JSON keys. In code it is built through a staged builder: builder() hands out a
 * BaseStage, and each setter returns the next stage interface. The compiler therefore requires
 * base, us, regionPremiumFactor and globalAvailable in that order before build() can be reached.
 * One Builder object implements all the stage interfaces, and Jackson uses it directly, setting
 * properties in whatever order the JSON gives them. equals and hashCode cover only the four
 * declared fields.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT does not drop primitives, so regionPremiumFactor and globalAvailable are always
 * written, even when they are 0.0 or false.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RegionPricing.Builder.class)
public final class RegionPricing {
  private final RegionRates base;

  private final RegionRates us;

  /**
   * Stored as given with no range check, so zero or negative factors pass through unchanged.
   */
  private final double regionPremiumFactor;

  private final boolean globalAvailable;

  private final Map<String, Object> additionalProperties;

  private RegionPricing(
      RegionRates base, RegionRates us, double regionPremiumFactor, boolean globalAvailable,
      Map<String, Object> additionalProperties) {
    this.base = base;
    this.us = us;
    this.regionPremiumFactor = regionPremiumFactor;
    this.globalAvailable = globalAvailable;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("base")
  public RegionRates getBase() {
    return base;
  }

  @JsonProperty("us")
  public RegionRates getUs() {
    return us;
  }

  @JsonProperty("regionPremiumFactor")
  public double getRegionPremiumFactor() {
    return regionPremiumFactor;
  }

  @JsonProperty("globalAvailable")
  public boolean getGlobalAvailable() {
    return globalAvailable;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof RegionPricing && equalTo((RegionPricing) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * base and us are compared through RegionRates.equals, which looks only at input and output, so
   * extra keys in the nested rates do not affect the result.
   */
  private boolean equalTo(RegionPricing other) {
    return base.equals(other.base)
        && us.equals(other.us)
        && regionPremiumFactor == other.regionPremiumFactor
        && globalAvailable == other.globalAvailable;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.base, this.us, this.regionPremiumFactor, this.globalAvailable);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returning BaseStage hides the later setters, so a caller's first call can only be base(...) or
   * from(...).
   */
  public static BaseStage builder() {
    return new Builder();
  }

  public interface BaseStage {
    UsStage base(@NotNull RegionRates base);

    /**
     * Returns the full Builder because from fills all four fields, which lets the caller go
     * straight to build().
     */
    Builder from(RegionPricing other);
  }

  public interface UsStage {
    RegionPremiumFactorStage us(@NotNull RegionRates us);
  }

  public interface RegionPremiumFactorStage {
    GlobalAvailableStage regionPremiumFactor(double regionPremiumFactor);
  }

  public interface GlobalAvailableStage {
    _FinalStage globalAvailable(boolean globalAvailable);
  }

  public interface _FinalStage {
    RegionPricing build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements BaseStage, UsStage, RegionPremiumFactorStage, GlobalAvailableStage, _FinalStage {
    private RegionRates base;

    private RegionRates us;

    /**
     * If Jackson reads JSON without this key, the setter is never called and the field keeps
     * Java's default 0.0; globalAvailable likewise stays false, and base and us stay null.
     */
    private double regionPremiumFactor;

    private boolean globalAvailable;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies the four fields but not other's extra properties; the RegionRates objects are shared
     * with other.
     */
    @Override
    public Builder from(RegionPricing other) {
      base(other.getBase());
      us(other.getUs());
      regionPremiumFactor(other.getRegionPremiumFactor());
      globalAvailable(other.getGlobalAvailable());
      return this;
    }

    @Override
    @JsonSetter("base")
    public UsStage base(@NotNull RegionRates base) {
      // requireNonNull throws NullPointerException with this message for a null argument, and that
      // includes a JSON null for base during deserialization.
      this.base = Objects.requireNonNull(base, "base must not be null");
      return this;
    }

    @Override
    @JsonSetter("us")
    public RegionPremiumFactorStage us(@NotNull RegionRates us) {
      this.us = Objects.requireNonNull(us, "us must not be null");
      return this;
    }

    @Override
    @JsonSetter("regionPremiumFactor")
    public GlobalAvailableStage regionPremiumFactor(double regionPremiumFactor) {
      this.regionPremiumFactor = regionPremiumFactor;
      return this;
    }

    @Override
    @JsonSetter("globalAvailable")
    public _FinalStage globalAvailable(boolean globalAvailable) {
      this.globalAvailable = globalAvailable;
      return this;
    }

    @Override
    public RegionPricing build() {
      // Passes a copy of the builder's map; additions to the builder after build do not show up
      // in this instance.
      return new RegionPricing(base, us, regionPremiumFactor, globalAvailable, new HashMap<String, Object>(additionalProperties));
    }

    /**
     * Returns the concrete Builder, a subtype of _FinalStage, so chained calls keep access to
     * every stage method.
     */
    @Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
