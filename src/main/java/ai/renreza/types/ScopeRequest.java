/*
 * Holds an immutable scope request in which the allowed actions, the identity map and the
 * data-scope map are all optional, plus any unrecognized JSON keys. Jackson builds it through the
 * nested Builder and writes it through the getters. The JSON names here are camelCase, unlike the
 * snake_case names in ScopeClause. Equality and hashing ignore the extra properties.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ScopeRequest.Builder.class)
public final class ScopeRequest {
  /**
   * Empty when unset, and NON_ABSENT then omits the allowedActions key; a present but empty list
   * is still written as [].
   */
  private final Optional<List<String>> allowedActions;

  private final Optional<Map<String, String>> identity;

  private final Optional<Map<String, List<String>>> dataScope;

  private final Map<String, Object> additionalProperties;

  private ScopeRequest(
      Optional<List<String>> allowedActions,
      Optional<Map<String, String>> identity,
      Optional<Map<String, List<String>>> dataScope,
      Map<String, Object> additionalProperties) {
    this.allowedActions = allowedActions;
    this.identity = identity;
    this.dataScope = dataScope;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("allowedActions")
  public Optional<List<String>> getAllowedActions() {
    return allowedActions;
  }

  @JsonProperty("identity")
  public Optional<Map<String, String>> getIdentity() {
    return identity;
  }

  @JsonProperty("dataScope")
  public Optional<Map<String, List<String>>> getDataScope() {
    return dataScope;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ScopeRequest && equalTo((ScopeRequest) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares only the three Optionals, so requests that differ only in additional properties are
   * equal, which matches hashCode.
   */
  private boolean equalTo(ScopeRequest other) {
    return allowedActions.equals(other.allowedActions)
        && identity.equals(other.identity)
        && dataScope.equals(other.dataScope);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.allowedActions, this.identity, this.dataScope);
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
    private Optional<List<String>> allowedActions = Optional.empty();

    private Optional<Map<String, String>> identity = Optional.empty();

    private Optional<Map<String, List<String>>> dataScope = Optional.empty();

    /**
     * This map is passed to the built request as a copy, so later additionalProperty calls on the
     * builder do not show up in requests already built.
     */
    @JsonAnySetter private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {}

    /**
     * Takes the three named fields from other and leaves additional properties untouched on both
     * sides.
     */
    public Builder from(ScopeRequest other) {
      allowedActions(other.getAllowedActions());
      identity(other.getIdentity());
      dataScope(other.getDataScope());
      return this;
    }

    /**
     * Stores the Optional as given. Because of Nulls.SKIP, a JSON null for allowedActions keeps
     * the Optional.empty() default.
     */
    @JsonSetter(value = "allowedActions", nulls = Nulls.SKIP)
    public Builder allowedActions(Optional<List<String>> allowedActions) {
      this.allowedActions = allowedActions;
      return this;
    }

    /**
     * ofNullable turns a null list into empty, so the key is dropped on output, while an empty
     * list stays present.
     */
    public Builder allowedActions(List<String> allowedActions) {
      this.allowedActions = Optional.ofNullable(allowedActions);
      return this;
    }

    @JsonSetter(value = "identity", nulls = Nulls.SKIP)
    public Builder identity(Optional<Map<String, String>> identity) {
      this.identity = identity;
      return this;
    }

    /**
     * Null clears the identity to empty, like the other plain overloads.
     */
    public Builder identity(Map<String, String> identity) {
      this.identity = Optional.ofNullable(identity);
      return this;
    }

    @JsonSetter(value = "dataScope", nulls = Nulls.SKIP)
    public Builder dataScope(Optional<Map<String, List<String>>> dataScope) {
      this.dataScope = dataScope;
      return this;
    }

    public Builder dataScope(Map<String, List<String>> dataScope) {
      this.dataScope = Optional.ofNullable(dataScope);
      return this;
    }

    /**
     * Unlike ScopeClause, only the extra-property map is copied here, so the built request shares
     * the list and maps that the caller passed in.
     */
    public ScopeRequest build() {
      return new ScopeRequest(allowedActions, identity, dataScope, new HashMap<>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges with putAll: keys with the same name are overwritten, and others are kept.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
