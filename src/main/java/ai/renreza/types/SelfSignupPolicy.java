/*
 * Holds two required strings, a signup type and a role id, plus any unknown JSON keys, as an
 * immutable value. Its builder is staged: builder() exposes only signupType, which returns a stage
 * offering only roleId, which returns the final stage with build and the extra-property methods.
 * In Java code both fields must therefore be set, in that order, before build() can be called.
 * Jackson drives the same Builder, mapping signup_type and role_id to those setters and any other
 * key to the map.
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
 * self signup policy.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = SelfSignupPolicy.Builder.class
)
public final class SelfSignupPolicy {
  private final String signupType;

  private final String roleId;

  private final Map<String, Object> additionalProperties;

  /**
   * The map is a copy made by build(), so later additionalProperty calls on the builder do not show
   * up in this instance.
   */
  private SelfSignupPolicy(
      String signupType, String roleId, Map<String, Object> additionalProperties) {
    this.signupType = signupType;
    this.roleId = roleId;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("signup_type")
  public String getSignupType() {
    return signupType;
  }

  @JsonProperty("role_id")
  public String getRoleId() {
    return roleId;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof SelfSignupPolicy && equalTo((SelfSignupPolicy) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(SelfSignupPolicy other) {
    // Calls String.equals on the fields directly, which relies on both having been set. As in
    // hashCode, the extra-property map is left out.
    return signupType.equals(other.signupType) && roleId.equals(other.roleId);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.signupType, this.roleId);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The return type is SignupTypeStage so that callers cannot reach roleId or build() before
   * choosing a signup type.
   */
  public static SignupTypeStage builder() {
    return new Builder();
  }

  public interface SignupTypeStage {
    RoleIdStage signupType(@NotNull String signupType);

    /**
     * Lets a caller leave the stage order. It sets both fields from an existing instance and
     * returns the full Builder, so build() is reachable at once. Extra properties are not copied.
     */
    Builder from(SelfSignupPolicy other);
  }

  public interface RoleIdStage {
    _FinalStage roleId(@NotNull String roleId);
  }

  public interface _FinalStage {
    SelfSignupPolicy build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  /**
   * One object implements all three stage interfaces. Each setter returns this under a narrower
   * interface type, which steers the next call.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements SignupTypeStage, RoleIdStage, _FinalStage {
    private String signupType;

    private String roleId;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(SelfSignupPolicy other) {
      signupType(other.getSignupType());
      roleId(other.getRoleId());
      return this;
    }

    @java.lang.Override
    @JsonSetter("signup_type")
    public RoleIdStage signupType(@NotNull String signupType) {
      // requireNonNull throws NullPointerException with this message for a null argument. The same
      // happens during deserialization when the JSON holds null for signup_type.
      this.signupType = Objects.requireNonNull(signupType, "signupType must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("role_id")
    public _FinalStage roleId(@NotNull String roleId) {
      // Like signupType, this rejects null, so a policy built through the stages always has two
      // non-null strings.
      this.roleId = Objects.requireNonNull(roleId, "roleId must not be null");
      return this;
    }

    @java.lang.Override
    public SelfSignupPolicy build() {
      return new SelfSignupPolicy(signupType, roleId, new HashMap<String, Object>(additionalProperties));
    }

    /**
     * Returns Builder, a wider type than the _FinalStage the interface declares, which Java allows
     * for an override.
     */
    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Uses putAll, so a repeated key overwrites the earlier value, and a null map throws
      // NullPointerException.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
