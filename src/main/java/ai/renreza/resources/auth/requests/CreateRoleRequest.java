/*
 * Immutable request wrapping a RoleRequest body with an optional upsert flag and extra JSON
 * fields, built only via the staged Builder. builder() requires the body before build(), upsert or
 * the extra-field setters can be called. Jackson uses the Builder to read JSON. When written, an
 * empty upsert is dropped (NON_ABSENT) and extra entries become top-level fields through the
 * any-getter.
 */
package ai.renreza.resources.auth.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.RoleRequest;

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

import org.jetbrains.annotations.NotNull;

@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CreateRoleRequest.Builder.class)
public final class CreateRoleRequest {
  /**
   * Stays Optional.empty() unless set, and is then omitted from output.
   */
  private final Optional<Boolean> upsert;

  private final RoleRequest body;

  /**
   * Extra JSON fields; not used by equals or hashCode.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * The map is a copy that build() made of the builder's HashMap, so later builder changes do not
   * show through here.
   */
  private CreateRoleRequest(Optional<Boolean> upsert, RoleRequest body, Map<String, Object> additionalProperties) {
    this.upsert = upsert;
    this.body = body;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("upsert")
  public Optional<Boolean> getUpsert() {
    return upsert;
  }

  @JsonProperty("body")
  public RoleRequest getBody() {
    return body;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof CreateRoleRequest && equalTo((CreateRoleRequest) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Additional properties are left out of the comparison, in step with hashCode.
   */
  private boolean equalTo(CreateRoleRequest other) {
    return upsert.equals(other.upsert) && body.equals(other.body);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.upsert, this.body);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The returned stage offers only body(...) and from(...), so build() waits until a non-null body
   * is set.
   */
  public static BodyStage builder() {
    return new Builder();
  }

  public interface BodyStage {
    _FinalStage body(@NotNull RoleRequest body);

    Builder from(CreateRoleRequest other);
  }

  public interface _FinalStage {
    CreateRoleRequest build();

    _FinalStage upsert(Optional<Boolean> upsert);

    _FinalStage upsert(Boolean upsert);

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  /**
   * Jackson deserializes through this Builder; fields it cannot map go into the any-setter map.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements BodyStage, _FinalStage {
    private RoleRequest body;

    private Optional<Boolean> upsert = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(CreateRoleRequest other) {
      // Copies upsert and body from other; other's additional properties are not copied.
      upsert(other.getUpsert());
      body(other.getBody());
      return this;
    }

    @java.lang.Override
    @JsonSetter("body")
    public _FinalStage body(@NotNull RoleRequest body) {
      // A null body throws NullPointerException here instead of at build().
      this.body = Objects.requireNonNull(body, "body must not be null");
      return this;
    }

    /**
     * <p>Override existing entries</p>
     */
    @java.lang.Override
    public _FinalStage upsert(Boolean upsert) {
      // null becomes Optional.empty(), clearing any earlier value; true becomes Optional.of(true).
      this.upsert = Optional.ofNullable(upsert);
      return this;
    }

    /**
     * <p>Override existing entries</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "upsert",
        nulls = Nulls.SKIP
    )
    public _FinalStage upsert(Optional<Boolean> upsert) {
      // Nulls.SKIP keeps a JSON "upsert": null from calling this, so the empty default is kept.
      this.upsert = upsert;
      return this;
    }

    @java.lang.Override
    public CreateRoleRequest build() {
      // The defensive map copy keeps later builder changes away from built requests.
      return new CreateRoleRequest(upsert, body, new HashMap<>(additionalProperties));
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      // A duplicate key overwrites the earlier value.
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Argument entries replace existing ones with the same key; a null map throws.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
