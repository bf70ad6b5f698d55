/*
 * Carries an optional startFrom string and free-form extra properties as an immutable value. The
 * value is built through a plain Builder that Jackson also uses for deserialization; with nothing
 * set, build() yields an empty startFrom.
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
 * An empty startFrom is omitted from serialized output.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = GetUserVersionsRequest.Builder.class
)
public final class GetUserVersionsRequest {
  private final Optional<String> startFrom;

  private final Map<String, Object> additionalProperties;

  private GetUserVersionsRequest(Optional<String> startFrom,
      Map<String, Object> additionalProperties) {
    this.startFrom = startFrom;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("startFrom")
  public Optional<String> getStartFrom() {
    return startFrom;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof GetUserVersionsRequest && equalTo((GetUserVersionsRequest) other);
  }

  /**
   * Extra entries are written as top-level keys; this is the instance's own map.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Only startFrom decides equality, and hashCode hashes the same single field, so extra
   * properties never matter.
   */
  private boolean equalTo(GetUserVersionsRequest other) {
    return startFrom.equals(other.startFrom);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.startFrom);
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
    private Optional<String> startFrom = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies startFrom alone; the other request's extra properties are not carried over.
     */
    public Builder from(GetUserVersionsRequest other) {
      startFrom(other.getStartFrom());
      return this;
    }

    /**
     * A JSON null for startFrom leaves the Optional.empty() default in place.
     */
    @JsonSetter(
        value = "startFrom",
        nulls = Nulls.SKIP
    )
    public Builder startFrom(Optional<String> startFrom) {
      this.startFrom = startFrom;
      return this;
    }

    public Builder startFrom(String startFrom) {
      // Null maps to Optional.empty() through ofNullable.
      this.startFrom = Optional.ofNullable(startFrom);
      return this;
    }

    public GetUserVersionsRequest build() {
      // Copying the map keeps the built request unaffected by later builder calls.
      return new GetUserVersionsRequest(startFrom, new HashMap<>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      // The last value put for a key wins.
      this.additionalProperties.put(key, value);
      return this;
    }

    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
