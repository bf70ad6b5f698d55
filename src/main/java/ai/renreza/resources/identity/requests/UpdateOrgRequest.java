/*
 * Holds the OrgRequest body sent when updating an org, plus any extra JSON fields, and maps it to
 * and from JSON with Jackson. Callers get an instance through a staged builder: builder() returns
 * BodyStage, whose body call must come first and yields _FinalStage, where extra properties can be
 * added before build(). Jackson deserializes through the same Builder, sending "body" to body()
 * and every other field into the builder's extra-properties map. getAdditionalProperties writes
 * those entries back as top-level fields on output.
 */
package ai.renreza.resources.identity.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.OrgRequest;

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
 * NON_ABSENT leaves null values and empty Optionals out of the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = UpdateOrgRequest.Builder.class)
public final class UpdateOrgRequest {
  private final OrgRequest body;

  /**
   * Extra JSON fields that are not modelled here; they play no part in equals or hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private UpdateOrgRequest(OrgRequest body, Map<String, Object> additionalProperties) {
    this.body = body;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("body")
  public OrgRequest getBody() {
    return body;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof UpdateOrgRequest && equalTo((UpdateOrgRequest) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares only body, so two requests that differ only in additional properties are equal, which
   * matches hashCode.
   */
  private boolean equalTo(UpdateOrgRequest other) {
    return body.equals(other.body);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.body);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The BodyStage return type means body must be supplied before build can be reached.
   */
  public static BodyStage builder() {
    return new Builder();
  }

  public interface BodyStage {
    _FinalStage body(@NotNull OrgRequest body);

    Builder from(UpdateOrgRequest other);
  }

  public interface _FinalStage {
    UpdateOrgRequest build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  /**
   * Unknown fields do not fail deserialization; the any-setter map below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements BodyStage, _FinalStage {
    private OrgRequest body;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {}

    /**
     * Copies only body; the other request's additional properties are not carried over.
     */
    @Override
    public Builder from(UpdateOrgRequest other) {
      body(other.getBody());
      return this;
    }

    @Override
    @JsonSetter("body")
    public _FinalStage body(@NotNull OrgRequest body) {
      // Rejects null with a NullPointerException carrying this message, so a body set through this
      // method is never null.
      this.body = Objects.requireNonNull(body, "body must not be null");
      return this;
    }

    @Override
    public UpdateOrgRequest build() {
      // A copy of the builder's map is handed over, so later additionalProperty calls on this
      // builder do not show through in the built request.
      return new UpdateOrgRequest(body, new HashMap<>(additionalProperties));
    }

    @Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges into the existing map: keys already present are overwritten and all other entries are
     * kept.
     */
    @Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
