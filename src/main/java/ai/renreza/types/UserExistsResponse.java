/*
 * Carries the answer to a user-existence lookup: a required exists flag, plus an optional user id
 * and lifecycle status, along with any extra JSON properties. Instances are immutable and built
 * through a staged builder whose first stage exposes only exists or from, so build can be reached
 * only after exists is set. Jackson deserializes through the same Builder, setting fields by their
 * JSON names and collecting unrecognized properties into additionalProperties, and serialization
 * omits empty Optionals.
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
    builder = UserExistsResponse.Builder.class
)
public final class UserExistsResponse {
  /**
   * Primitive, so it is never absent and is always serialized, false included.
   */
  private final boolean exists;

  private final Optional<String> userId;

  private final Optional<UserExistsResponseStatus> status;

  private final Map<String, Object> additionalProperties;

  private UserExistsResponse(boolean exists, Optional<String> userId,
      Optional<UserExistsResponseStatus> status, Map<String, Object> additionalProperties) {
    this.exists = exists;
    this.userId = userId;
    this.status = status;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("exists")
  public boolean getExists() {
    return exists;
  }

  @JsonProperty("userId")
  public Optional<String> getUserId() {
    return userId;
  }

  @JsonProperty("status")
  public Optional<UserExistsResponseStatus> getStatus() {
    return status;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof UserExistsResponse && equalTo((UserExistsResponse) other);
  }

  /**
   * Returns the instance's own map rather than a copy; its entries are written as top-level JSON
   * fields.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Extra properties are not compared, so responses that differ only in additionalProperties are
   * equal, which matches hashCode because it also leaves them out.
   */
  private boolean equalTo(UserExistsResponse other) {
    return exists == other.exists
        && userId.equals(other.userId)
        && status.equals(other.status);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.exists, this.userId, this.status);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns the first stage typed as ExistsStage, so the compiler requires exists(...) or
   * from(...) before any optional setter or build becomes visible.
   */
  public static ExistsStage builder() {
    return new Builder();
  }

  public interface ExistsStage {
    _FinalStage exists(boolean exists);

    Builder from(UserExistsResponse other);
  }

  public interface _FinalStage {
    UserExistsResponse build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);

    _FinalStage userId(Optional<String> userId);

    _FinalStage userId(String userId);

    _FinalStage status(Optional<UserExistsResponseStatus> status);

    _FinalStage status(UserExistsResponseStatus status);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ExistsStage, _FinalStage {
    /**
     * Defaults to false, so a JSON body without an exists field is deserialized with exists false.
     */
    private boolean exists;

    private Optional<UserExistsResponseStatus> status = Optional.empty();

    private Optional<String> userId = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies exists, userId and status but not additionalProperties. It returns Builder, so every
     * setter is available without the staged order.
     */
    @java.lang.Override
    public Builder from(UserExistsResponse other) {
      exists(other.getExists());
      userId(other.getUserId());
      status(other.getStatus());
      return this;
    }

    /**
     * <p>Whether the requested user exists</p>
     */
    @java.lang.Override
    @JsonSetter("exists")
    public _FinalStage exists(boolean exists) {
      this.exists = exists;
      return this;
    }

    /**
     * <p>Lifecycle status of the user</p>
     */
    @java.lang.Override
    public _FinalStage status(UserExistsResponseStatus status) {
      this.status = Optional.ofNullable(status);
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null for status leaves the previous value, Optional.empty() by
     * default, rather than storing null.
     */
    @java.lang.Override
    @JsonSetter(
        value = "status",
        nulls = Nulls.SKIP
    )
    public _FinalStage status(Optional<UserExistsResponseStatus> status) {
      this.status = status;
      return this;
    }

    /**
     * Wraps with Optional.ofNullable, so passing null clears userId to empty.
     */
    @java.lang.Override
    public _FinalStage userId(String userId) {
      this.userId = Optional.ofNullable(userId);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "userId",
        nulls = Nulls.SKIP
    )
    public _FinalStage userId(Optional<String> userId) {
      this.userId = userId;
      return this;
    }

    @java.lang.Override
    public UserExistsResponse build() {
      // The builder's additionalProperties map is passed as a copy, so later additionalProperty
      // calls do not change this instance.
      return new UserExistsResponse(exists, userId, status, new HashMap<>(additionalProperties));
    }

    /**
     * Set an additional property on this model. This is used to serialize undocumented properties.
     */
    @java.lang.SuppressWarnings("unused")
    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      // Puts one entry, and a repeated key replaces the earlier value.
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Set additional properties on this model. This is used to serialize undocumented properties.
     */
    @java.lang.SuppressWarnings("unused")
    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
