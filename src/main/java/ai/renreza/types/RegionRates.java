/*
 * Immutable pair of double rates, input and output, plus extra JSON keys. It is built through a
 * two-step staged builder: builder() returns InputStage, input returns OutputStage, output returns
 * _FinalStage, and only then is build() available. Jackson deserializes through the same Builder,
 * calling the setters in JSON order, and a rate missing from the JSON stays 0.0. Equality and
 * hashing use only the two rates.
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

/**
 * Both rates are primitives, so NON_ABSENT never omits them; a zero rate is still written.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RegionRates.Builder.class)
public final class RegionRates {
  private final double input;

  private final double output;

  private final Map<String, Object> additionalProperties;

  private RegionRates(double input, double output, Map<String, Object> additionalProperties) {
    this.input = input;
    this.output = output;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("input")
  public double getInput() {
    return input;
  }

  @JsonProperty("output")
  public double getOutput() {
    return output;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof RegionRates && equalTo((RegionRates) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(RegionRates other) {
    return input == other.input
        && output == other.output;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes each double to Double, so the result follows Double.hashCode of input and
    // output.
    return Objects.hash(this.input, this.output);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * RegionRates.builder().input(1.5).output(6.0).build() type-checks, while leaving out
   * output(...) leaves the caller with an OutputStage, which has no build method.
   */
  public static InputStage builder() {
    return new Builder();
  }

  public interface InputStage {
    OutputStage input(double input);

    Builder from(RegionRates other);
  }

  public interface OutputStage {
    _FinalStage output(double output);
  }

  public interface _FinalStage {
    RegionRates build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements InputStage, OutputStage, _FinalStage {
    private double input;

    private double output;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies both rates but not other's extra properties, and returns the full Builder so build()
     * can follow at once.
     */
    @Override
    public Builder from(RegionRates other) {
      input(other.getInput());
      output(other.getOutput());
      return this;
    }

    @Override
    @JsonSetter("input")
    public OutputStage input(double input) {
      this.input = input;
      return this;
    }

    @Override
    @JsonSetter("output")
    public _FinalStage output(double output) {
      this.output = output;
      return this;
    }

    @Override
    public RegionRates build() {
      // Copies the map, so later additionalProperty calls on this builder do not change the built
      // instance.
      return new RegionRates(input, output, new HashMap<String, Object>(additionalProperties));
    }

    @Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // putAll overwrites existing keys with the incoming values, so with a=1 already set, passing
      // a map holding a=2 leaves a=2.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
