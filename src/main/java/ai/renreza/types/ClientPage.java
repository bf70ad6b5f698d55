/*
 * Models one page of clients from a list call: an optional list of ClientResponse items, an
 * optional cursor for the next page, and any extra JSON fields. Instances come from Builder, which
 * both callers and Jackson use. nextCursor has three states: a null field for an explicit null set
 * through the Nullable overload, Optional.empty for not set, and a present Optional for a value.
 * The getters, equality and serialization are all written around those three states.
 */
package ai.renreza.types;

import ai.renreza.core.Nullable;
import ai.renreza.core.NullableNonemptyFilter;
import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
@JsonDeserialize(builder = ClientPage.Builder.class)
public final class ClientPage {
  private final Optional<List<ClientResponse>> data;

  /**
   * May hold null as well as an Optional; only the Nullable builder overload or a copy through
   * from produces null.
   */
  private final Optional<String> nextCursor;

  private final Map<String, Object> additionalProperties;

  private ClientPage(Optional<List<ClientResponse>> data, Optional<String> nextCursor, Map<String, Object> additionalProperties) {
    this.data = data;
    this.nextCursor = nextCursor;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("data")
  public Optional<List<ClientResponse>> getData() {
    return data;
  }

  /**
   * Hidden from Jackson; callers get Optional.empty for both the null state and the empty state.
   */
  @JsonIgnore
  public Optional<String> getNextCursor() {
    if (nextCursor == null) {
      return Optional.empty();
    }
    return nextCursor;
  }

  /**
   * Serialization goes through this private getter so the raw field, including null, reaches
   * NullableNonemptyFilter, which decides whether nextCursor is written.
   */
  @JsonProperty("nextCursor")
  @JsonInclude(
      value = JsonInclude.Include.CUSTOM,
      valueFilter = NullableNonemptyFilter.class
  )
  private Optional<String> _getNextCursor() {
    return nextCursor;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ClientPage && equalTo((ClientPage) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(ClientPage other) {
    // nextCursor is null when it was explicitly set to null
    return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
  }

  @java.lang.Override
  public int hashCode() {
    // Objects.hash accepts a null cursor, so hashing handles the explicit-null state the same way
    // equalTo does.
    return Objects.hash(this.data, this.nextCursor);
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
    private Optional<List<ClientResponse>> data = Optional.empty();

    private Optional<String> nextCursor = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies data and the cursor but not the additional properties.
     */
    public Builder from(ClientPage other) {
      data(other.getData());
      // Reads the raw field, so an explicit null in the source stays null in the copy.
      nextCursor(other.nextCursor);
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null for data does not call this setter, so the default
     * Optional.empty stays.
     */
    @JsonSetter(
        value = "data",
        nulls = Nulls.SKIP
    )
    public Builder data(Optional<List<ClientResponse>> data) {
      this.data = data;
      return this;
    }

    public Builder data(List<ClientResponse> data) {
      this.data = Optional.ofNullable(data);
      return this;
    }

    /**
     * Because a JSON null is skipped here, a deserialized page holds Optional.empty rather than
     * null for nextCursor.
     */
    @JsonSetter(
        value = "nextCursor",
        nulls = Nulls.SKIP
    )
    public Builder nextCursor(Optional<String> nextCursor) {
      this.nextCursor = nextCursor;
      return this;
    }

    /**
     * A null argument becomes Optional.empty, not the explicit-null state.
     */
    public Builder nextCursor(String nextCursor) {
      this.nextCursor = Optional.ofNullable(nextCursor);
      return this;
    }

    /**
     * Maps the three Nullable states to the field: isNull gives a null field, isEmpty gives
     * Optional.empty, and otherwise get() is wrapped with Optional.of.
     */
    public Builder nextCursor(Nullable<String> nextCursor) {
      if (nextCursor.isNull()) {
        this.nextCursor = null;
      } else if (nextCursor.isEmpty()) {
        this.nextCursor = Optional.empty();
      } else {
        this.nextCursor = Optional.of(nextCursor.get());
      }
      return this;
    }

    public ClientPage build() {
      // Gives the built page its own copy of the builder's map.
      return new ClientPage(data, nextCursor, new HashMap<>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
