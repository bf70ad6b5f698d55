/*
 * Immutable JSON model holding an optional balance, endpoint data and call totals, plus any extra
 * keys the JSON carried. Jackson reads it through the nested Builder: each known key goes to its
 * own setter, and other keys are collected in the builder's map, which build() copies into the
 * instance. When it is written out, unset fields are dropped and the any-getter puts the extra
 * keys back beside the known ones. Equality and hashing use only the three known fields.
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
 * NON_ABSENT leaves out null fields and empty Optionals when writing, so a field that was never
 * set is missing from the JSON rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = InferenceSection.Builder.class
)
public final class InferenceSection {
  private final Optional<Long> balanceCents;

  private final Optional<InferenceEndpoints> endpoints;

  private final Optional<InferenceCallStats> totals;

  private final Map<String, Object> additionalProperties;

  /**
   * Private, so instances come only from Builder.build(), which passes a freshly copied map each
   * time.
   */
  private InferenceSection(Optional<Long> balanceCents, Optional<InferenceEndpoints> endpoints,
      Optional<InferenceCallStats> totals, Map<String, Object> additionalProperties) {
    this.balanceCents = balanceCents;
    this.endpoints = endpoints;
    this.totals = totals;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("balanceCents")
  public Optional<Long> getBalanceCents() {
    return balanceCents;
  }

  @JsonProperty("endpoints")
  public Optional<InferenceEndpoints> getEndpoints() {
    return endpoints;
  }

  @JsonProperty("totals")
  public Optional<InferenceCallStats> getTotals() {
    return totals;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    return other instanceof InferenceSection && equalTo((InferenceSection) other);
  }

  /**
   * The extra keys are written at the same level as balanceCents, endpoints and totals, not nested
   * under a property of their own.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * additionalProperties is left out, so two sections that differ only in extra keys are equal;
   * hashCode stays consistent with this by hashing the same three fields.
   */
  private boolean equalTo(InferenceSection other) {
    return balanceCents.equals(other.balanceCents)
        && endpoints.equals(other.endpoints)
        && totals.equals(other.totals);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.balanceCents, this.endpoints, this.totals);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Jackson fills this builder while deserializing; the Optional setters carry Nulls.SKIP, so a
   * JSON null leaves the field at its Optional.empty() default.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<Long> balanceCents = Optional.empty();

    private Optional<InferenceEndpoints> endpoints = Optional.empty();

    private Optional<InferenceCallStats> totals = Optional.empty();

    /**
     * build() hands the built object a copy of this map, so adding to the Builder after build()
     * does not change that object's additional properties.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the three known fields only; the source's extra keys are not carried over, so pass
     * other.getAdditionalProperties() to additionalProperties as well if they must survive.
     */
    public Builder from(InferenceSection other) {
      balanceCents(other.getBalanceCents());
      endpoints(other.getEndpoints());
      totals(other.getTotals());
      return this;
    }

    @JsonSetter(
        value = "balanceCents",
        nulls = Nulls.SKIP
    )
    public Builder balanceCents(Optional<Long> balanceCents) {
      this.balanceCents = balanceCents;
      return this;
    }

    /**
     * A null argument becomes Optional.empty(); a bare null literal matches both overloads and
     * does not compile, so write balanceCents((Long) null) to clear the field.
     */
    public Builder balanceCents(Long balanceCents) {
      this.balanceCents = Optional.ofNullable(balanceCents);
      return this;
    }

    @JsonSetter(
        value = "endpoints",
        nulls = Nulls.SKIP
    )
    public Builder endpoints(Optional<InferenceEndpoints> endpoints) {
      this.endpoints = endpoints;
      return this;
    }

    public Builder endpoints(InferenceEndpoints endpoints) {
      this.endpoints = Optional.ofNullable(endpoints);
      return this;
    }

    @JsonSetter(
        value = "totals",
        nulls = Nulls.SKIP
    )
    public Builder totals(Optional<InferenceCallStats> totals) {
      this.totals = totals;
      return this;
    }

    public Builder totals(InferenceCallStats totals) {
      this.totals = Optional.ofNullable(totals);
      return this;
    }

    public InferenceSection build() {
      return new InferenceSection(balanceCents, endpoints, totals, new HashMap<>(additionalProperties));
    }

    /**
     * put replaces any earlier value under the same key, so the last call for a key wins.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // putAll also overwrites existing keys, and a null map throws NullPointerException.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
