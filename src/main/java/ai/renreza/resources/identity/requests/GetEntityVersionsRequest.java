/*
 * Carries two optional string parameters, contextId and startFrom, plus free-form extra
 * properties, as an immutable value. Neither field is required, so builder() returns a plain
 * Builder and build() can be called immediately, giving a request with both values empty. Jackson
 * reads it through the Builder and writes it through the annotated getters.
 */
package ai.renreza.resources.identity.requests;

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
 * Empty Optionals are left out of the output, so a request built with nothing set serializes to
 * only its extra properties, if any.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = GetEntityVersionsRequest.Builder.class
)
public final class GetEntityVersionsRequest {
  private final Optional<String> contextId;

  private final Optional<String> startFrom;

  private final Map<String, Object> additionalProperties;

  private GetEntityVersionsRequest(
      Optional<String> contextId, Optional<String> startFrom,
      Map<String, Object> additionalProperties) {
    this.contextId = contextId;
    this.startFrom = startFrom;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("contextId")
  public Optional<String> getContextId() {
    return contextId;
  }

  @JsonProperty("startFrom")
  public Optional<String> getStartFrom() {
    return startFrom;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof GetEntityVersionsRequest && equalTo((GetEntityVersionsRequest) other);
  }

  /**
   * Entries appear as top-level keys next to contextId and startFrom; the map returned is the
   * instance's own.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares contextId and startFrom only; extra properties never affect equality or the hash.
   */
  private boolean equalTo(GetEntityVersionsRequest other) {
    return contextId.equals(other.contextId) && startFrom.equals(other.startFrom);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.contextId, this.startFrom);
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
    private Optional<String> contextId = Optional.empty();

    private Optional<String> startFrom = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Overwrites both fields with the other request's values, including empty ones, and does not
     * copy its additional properties.
     */
    public Builder from(GetEntityVersionsRequest other) {
      contextId(other.getContextId());
      startFrom(other.getStartFrom());
      return this;
    }

    /**
     * A JSON null for contextId is skipped, so the field keeps its Optional.empty() default.
     */
    @JsonSetter(
        value = "contextId",
        nulls = Nulls.SKIP
    )
    public Builder contextId(Optional<String> contextId) {
      this.contextId = contextId;
      return this;
    }

    public Builder contextId(String contextId) {
      // A null argument becomes Optional.empty().
      this.contextId = Optional.ofNullable(contextId);
      return this;
    }

    @JsonSetter(
        value = "startFrom",
        nulls = Nulls.SKIP
    )
    public Builder startFrom(Optional<String> startFrom) {
      this.startFrom = startFrom;
      return this;
    }

    public Builder startFrom(String startFrom) {
      this.startFrom = Optional.ofNullable(startFrom);
      return this;
    }

    public GetEntityVersionsRequest build() {
      // The extra-properties map is copied, so builder changes made after this call do not reach
      // the returned request.
      return new GetEntityVersionsRequest(contextId, startFrom, new HashMap<>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Incoming entries overwrite same-named keys; other existing keys stay.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
