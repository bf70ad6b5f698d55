/*
 * Holds one immutable set of comparison operators for a filter, serialized under the keys $eq,
 * $ne, $gt, $gte, $lt, $lte, $in and $nin. Each operator is optional; $in and $nin hold lists and
 * the rest hold a single Scalar. Instances come from the nested Builder, which Jackson also uses
 * to deserialize. Unlike FieldDef's builder it has no required stage, so builder().build() is
 * valid and emits no operator keys. JSON keys that match no operator go into an extra map that is
 * written back out as top-level keys and ignored by equals and hashCode.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Because NON_ABSENT drops empty Optionals, builder().gte(a).lt(b).build() serializes with only
 * the $gte and $lt keys, plus any additional properties.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = FilterCondition.Builder.class)
public final class FilterCondition {
  /**
   * Nothing checks how operators combine: several can be set at once, and all are carried as
   * given.
   */
  private final Optional<Scalar> eq;

  private final Optional<Scalar> ne;

  private final Optional<Scalar> gt;

  private final Optional<Scalar> gte;

  private final Optional<Scalar> lt;

  private final Optional<Scalar> lte;

  private final Optional<List<Scalar>> in;

  private final Optional<List<Scalar>> nin;

  private final Map<String, Object> additionalProperties;

  private FilterCondition(
      Optional<Scalar> eq,
      Optional<Scalar> ne,
      Optional<Scalar> gt,
      Optional<Scalar> gte,
      Optional<Scalar> lt,
      Optional<Scalar> lte,
      Optional<List<Scalar>> in,
      Optional<List<Scalar>> nin,
      Map<String, Object> additionalProperties) {
    this.eq = eq;
    this.ne = ne;
    this.gt = gt;
    this.gte = gte;
    this.lt = lt;
    this.lte = lte;
    this.in = in;
    this.nin = nin;
    this.additionalProperties = additionalProperties;
  }

  /**
   * The JSON name carries a $ prefix that the Java name lacks; the builder's JSON setters use the
   * same $ names.
   */
  @JsonProperty("$eq")
  public Optional<Scalar> getEq() {
    return eq;
  }

  @JsonProperty("$ne")
  public Optional<Scalar> getNe() {
    return ne;
  }

  @JsonProperty("$gt")
  public Optional<Scalar> getGt() {
    return gt;
  }

  @JsonProperty("$gte")
  public Optional<Scalar> getGte() {
    return gte;
  }

  @JsonProperty("$lt")
  public Optional<Scalar> getLt() {
    return lt;
  }

  @JsonProperty("$lte")
  public Optional<Scalar> getLte() {
    return lte;
  }

  @JsonProperty("$in")
  public Optional<List<Scalar>> getIn() {
    return in;
  }

  @JsonProperty("$nin")
  public Optional<List<Scalar>> getNin() {
    return nin;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof FilterCondition && equalTo((FilterCondition) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares the eight operators only and leaves additionalProperties out; hashCode below hashes
   * the same eight operators.
   */
  private boolean equalTo(FilterCondition other) {
    return eq.equals(other.eq)
        && ne.equals(other.ne)
        && gt.equals(other.gt)
        && gte.equals(other.gte)
        && lt.equals(other.lt)
        && lte.equals(other.lte)
        && in.equals(other.in)
        && nin.equals(other.nin);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(eq, ne, gt, gte, lt, lte, in, nin);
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
    private Optional<Scalar> eq = Optional.empty();

    private Optional<Scalar> ne = Optional.empty();

    private Optional<Scalar> gt = Optional.empty();

    private Optional<Scalar> gte = Optional.empty();

    private Optional<Scalar> lt = Optional.empty();

    private Optional<Scalar> lte = Optional.empty();

    private Optional<List<Scalar>> in = Optional.empty();

    private Optional<List<Scalar>> nin = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies all eight operators through the Optional setters. Additional properties are not
     * copied, and any already added to this builder are kept.
     */
    public Builder from(FilterCondition other) {
      eq(other.getEq());
      ne(other.getNe());
      gt(other.getGt());
      gte(other.getGte());
      lt(other.getLt());
      lte(other.getLte());
      in(other.getIn());
      nin(other.getNin());
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON "$eq": null leaves eq as it was, which is empty by default, instead
     * of calling this method with null.
     */
    @JsonSetter(
        value = "$eq",
        nulls = Nulls.SKIP
    )
    public Builder eq(Optional<Scalar> eq) {
      this.eq = eq;
      return this;
    }

    /**
     * Plain overload for code: a null argument becomes empty. Whichever overload runs last decides
     * the stored value.
     */
    public Builder eq(Scalar eq) {
      this.eq = Optional.ofNullable(eq);
      return this;
    }

    @JsonSetter(
        value = "$ne",
        nulls = Nulls.SKIP
    )
    public Builder ne(Optional<Scalar> ne) {
      this.ne = ne;
      return this;
    }

    public Builder ne(Scalar ne) {
      this.ne = Optional.ofNullable(ne);
      return this;
    }

    @JsonSetter(
        value = "$gt",
        nulls = Nulls.SKIP
    )
    public Builder gt(Optional<Scalar> gt) {
      this.gt = gt;
      return this;
    }

    public Builder gt(Scalar gt) {
      this.gt = Optional.ofNullable(gt);
      return this;
    }

    @JsonSetter(
        value = "$gte",
        nulls = Nulls.SKIP
    )
    public Builder gte(Optional<Scalar> gte) {
      this.gte = gte;
      return this;
    }

    public Builder gte(Scalar gte) {
      this.gte = Optional.ofNullable(gte);
      return this;
    }

    @JsonSetter(
        value = "$lt",
        nulls = Nulls.SKIP
    )
    public Builder lt(Optional<Scalar> lt) {
      this.lt = lt;
      return this;
    }

    public Builder lt(Scalar lt) {
      this.lt = Optional.ofNullable(lt);
      return this;
    }

    @JsonSetter(
        value = "$lte",
        nulls = Nulls.SKIP
    )
    public Builder lte(Optional<Scalar> lte) {
      this.lte = lte;
      return this;
    }

    public Builder lte(Scalar lte) {
      this.lte = Optional.ofNullable(lte);
      return this;
    }

    @JsonSetter(
        value = "$in",
        nulls = Nulls.SKIP
    )
    public Builder in(Optional<List<Scalar>> in) {
      this.in = in;
      return this;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * in objects built afterwards.
     */
    public Builder in(List<Scalar> in) {
      this.in = Optional.ofNullable(in);
      return this;
    }

    @JsonSetter(
        value = "$nin",
        nulls = Nulls.SKIP
    )
    public Builder nin(Optional<List<Scalar>> nin) {
      this.nin = nin;
      return this;
    }

    public Builder nin(List<Scalar> nin) {
      this.nin = Optional.ofNullable(nin);
      return this;
    }

    public FilterCondition build() {
      // The built object gets a copy of the additionalProperties map, so later changes through
      // this builder are not visible in it.
      return new FilterCondition(eq, ne, gt, gte, lt, lte, in, nin, new HashMap<>(additionalProperties));
    }

    /**
     * Adds or replaces one key; for a duplicate key, the last value wins.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges into the existing map rather than replacing it, and incoming keys overwrite matching
     * earlier ones.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
