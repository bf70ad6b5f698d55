/*
 * Holds an immutable scope clause: a required list of allowed actions, an optional nested
 * data-scope map, an optional list of granted capabilities, and any unrecognized JSON keys.
 * Jackson reads a clause through the nested Builder, whose setters collect values that build()
 * passes to the private constructor. Output goes through the annotated getters and the any-getter.
 * Equality and hashing cover only the three named fields, so two clauses that differ only in extra
 * properties compare equal.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT leaves out null values and empty Optionals, so an unset data_scope or
 * granted_capabilities key is omitted. allowed_actions is still written as [] when its list is
 * empty.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ScopeClause.Builder.class)
public final class ScopeClause {
  /**
   * Never null when built through the Builder, because a missing or null input leaves an empty
   * list.
   */
  private final List<String> allowedActions;

  private final Optional<Map<String, Map<String, Object>>> dataScope;

  private final Optional<List<String>> grantedCapabilities;

  private final Map<String, Object> additionalProperties;

  private ScopeClause(
      List<String> allowedActions,
      Optional<Map<String, Map<String, Object>>> dataScope,
      Optional<List<String>> grantedCapabilities,
      Map<String, Object> additionalProperties) {
    this.allowedActions = allowedActions;
    this.dataScope = dataScope;
    this.grantedCapabilities = grantedCapabilities;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("allowed_actions")
  public List<String> getAllowedActions() {
    return allowedActions;
  }

  @JsonProperty("data_scope")
  public Optional<Map<String, Map<String, Object>>> getDataScope() {
    return dataScope;
  }

  @JsonProperty("granted_capabilities")
  public Optional<List<String>> getGrantedCapabilities() {
    return grantedCapabilities;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ScopeClause && equalTo((ScopeClause) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Leaves additionalProperties out, as hashCode does, so equals and hashCode stay consistent when
   * only the extra keys differ.
   */
  private boolean equalTo(ScopeClause other) {
    return allowedActions.equals(other.allowedActions)
        && dataScope.equals(other.dataScope)
        && grantedCapabilities.equals(other.grantedCapabilities);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.allowedActions, this.dataScope, this.grantedCapabilities);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    /**
     * The built clause receives a copy of this list, so changing the builder after build() does
     * not change the clause.
     */
    private List<String> allowedActions = new ArrayList<>();

    private Optional<Map<String, Map<String, Object>>> dataScope = Optional.empty();

    private Optional<List<String>> grantedCapabilities = Optional.empty();

    @JsonAnySetter private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {}

    /**
     * Copies the three named fields only; extra properties already on this builder stay, and those
     * of other are not taken. allowedActions replaces the builder's list rather than appending to
     * it, because that setter clears first.
     */
    public Builder from(ScopeClause other) {
      allowedActions(other.getAllowedActions());
      dataScope(other.getDataScope());
      grantedCapabilities(other.getGrantedCapabilities());
      return this;
    }

    /**
     * Replaces the whole list: clear() runs before addAll, so calling this after addAllowedActions
     * drops what was added, and a null argument leaves an empty list. With Nulls.SKIP, a JSON null
     * never reaches this setter.
     */
    @JsonSetter(value = "allowed_actions", nulls = Nulls.SKIP)
    public Builder allowedActions(List<String> allowedActions) {
      this.allowedActions.clear();
      if (allowedActions != null) {
        this.allowedActions.addAll(allowedActions);
      }
      return this;
    }

    /**
     * Appends one action without checking for duplicates, so adding "read" twice gives two
     * entries.
     */
    public Builder addAllowedActions(String allowedActions) {
      this.allowedActions.add(allowedActions);
      return this;
    }

    /**
     * Appends to the current list instead of replacing it; null adds nothing.
     */
    public Builder addAllAllowedActions(List<String> allowedActions) {
      if (allowedActions != null) {
        this.allowedActions.addAll(allowedActions);
      }
      return this;
    }

    @JsonSetter(value = "data_scope", nulls = Nulls.SKIP)
    public Builder dataScope(Optional<Map<String, Map<String, Object>>> dataScope) {
      this.dataScope = dataScope;
      return this;
    }

    /**
     * Wraps with ofNullable, so passing null resets a data scope set earlier back to empty.
     */
    public Builder dataScope(Map<String, Map<String, Object>> dataScope) {
      this.dataScope = Optional.ofNullable(dataScope);
      return this;
    }

    @JsonSetter(value = "granted_capabilities", nulls = Nulls.SKIP)
    public Builder grantedCapabilities(Optional<List<String>> grantedCapabilities) {
      this.grantedCapabilities = grantedCapabilities;
      return this;
    }

    public Builder grantedCapabilities(List<String> grantedCapabilities) {
      this.grantedCapabilities = Optional.ofNullable(grantedCapabilities);
      return this;
    }

    /**
     * Copies the actions list and the extra-property map, so later builder calls cannot reach the
     * built clause. The two Optionals are passed as they are, so their inner map and list are
     * shared with whatever the caller supplied.
     */
    public ScopeClause build() {
      return new ScopeClause(
          new ArrayList<>(allowedActions), dataScope, grantedCapabilities,
          new HashMap<>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges with putAll, so keys with the same name are overwritten and all others kept.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
