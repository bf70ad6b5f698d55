/*
 * Holds one changed field as an optional name plus optional source and target maps, and
 * round-trips it through Jackson. Reading JSON goes through the nested Builder: Jackson calls the
 * annotated setters, skips JSON nulls for the three named keys, sends every other key into the
 * builder's map and then calls build(). Writing uses the getters, omits empty Optionals, and
 * spreads the extra-property map back out as top-level keys. Equality and hashing look only at the
 * three named fields.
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
 * NON_ABSENT leaves out both null values and empty Optionals when writing, so an unset field
 * produces no key at all rather than a JSON null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ChangedField.Builder.class)
public final class ChangedField {
  private final Optional<String> name;

  private final Optional<Map<String, Object>> sourceVal;

  private final Optional<Map<String, Object>> targetVal;

  /**
   * Keys from the JSON that match no named property; they take no part in equals or hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private ChangedField(
      Optional<String> name,
      Optional<Map<String, Object>> sourceVal,
      Optional<Map<String, Object>> targetVal,
      Map<String, Object> additionalProperties) {
    this.name = name;
    this.sourceVal = sourceVal;
    this.targetVal = targetVal;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("name")
  public Optional<String> getName() {
    return name;
  }

  @JsonProperty("sourceVal")
  public Optional<Map<String, Object>> getSourceVal() {
    return sourceVal;
  }

  @JsonProperty("targetVal")
  public Optional<Map<String, Object>> getTargetVal() {
    return targetVal;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ChangedField && equalTo((ChangedField) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // Returns the map the object holds, not a copy; with @JsonAnyGetter each entry is written as a
    // top-level key beside name, sourceVal and targetVal.
    return this.additionalProperties;
  }

  /**
   * Compares only the three named fields, so two objects that differ only in additional properties
   * are equal, in step with hashCode below.
   */
  private boolean equalTo(ChangedField other) {
    return name.equals(other.name)
        && sourceVal.equals(other.sourceVal)
        && targetVal.equals(other.targetVal);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.name, this.sourceVal, this.targetVal);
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
    private Optional<String> name = Optional.empty();

    private Optional<Map<String, Object>> sourceVal = Optional.empty();

    private Optional<Map<String, Object>> targetVal = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies name, sourceVal and targetVal but not additional properties; pass
     * other.getAdditionalProperties() to additionalProperties(...) if those are wanted too.
     */
    public Builder from(ChangedField other) {
      name(other.getName());
      sourceVal(other.getSourceVal());
      targetVal(other.getTargetVal());
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null for name does not call this setter, so the field keeps its
     * Optional.empty() default.
     */
    @JsonSetter(
        value = "name",
        nulls = Nulls.SKIP
    )
    public Builder name(Optional<String> name) {
      this.name = name;
      return this;
    }

    /**
     * Plain-value overload: a null argument becomes Optional.empty(), the same as never setting
     * the field.
     */
    public Builder name(String name) {
      this.name = Optional.ofNullable(name);
      return this;
    }

    @JsonSetter(
        value = "sourceVal",
        nulls = Nulls.SKIP
    )
    public Builder sourceVal(Optional<Map<String, Object>> sourceVal) {
      this.sourceVal = sourceVal;
      return this;
    }

    public Builder sourceVal(Map<String, Object> sourceVal) {
      this.sourceVal = Optional.ofNullable(sourceVal);
      return this;
    }

    @JsonSetter(
        value = "targetVal",
        nulls = Nulls.SKIP
    )
    public Builder targetVal(Optional<Map<String, Object>> targetVal) {
      this.targetVal = targetVal;
      return this;
    }

    public Builder targetVal(Map<String, Object> targetVal) {
      this.targetVal = Optional.ofNullable(targetVal);
      return this;
    }

    public ChangedField build() {
      // The builder's map is handed over as a copy, so calling additionalProperty after build()
      // does not change the built object.
      return new ChangedField(name, sourceVal, targetVal, new HashMap<>(additionalProperties));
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
