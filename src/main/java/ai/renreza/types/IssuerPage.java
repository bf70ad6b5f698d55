/*
 * Immutable JSON model of one page of IssuerResponse items with an optional cursor, plus any
 * unrecognized keys. The cursor has three states held in one field: a value, empty for absent, and
 * null for explicitly null. The public getter folds null into empty, while serialization reads the
 * raw field through a filter class, and equality compares the raw field, so the null and empty
 * states are not equal.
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
@JsonDeserialize(
        builder = IssuerPage.Builder.class
)
public final class IssuerPage {
  private final Optional<List<IssuerResponse>> data;

  private final Optional<String> nextCursor;

  private final Map<String, Object> additionalProperties;

  private IssuerPage(Optional<List<IssuerResponse>> data, Optional<String> nextCursor,
      Map<String, Object> additionalProperties) {
    this.data = data;
    this.nextCursor = nextCursor;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("data")
  public Optional<List<IssuerResponse>> getData() {
    return data;
  }

  /**
   * Hidden from Jackson so that only the private _getNextCursor supplies the nextCursor key;
   * callers get Optional.empty() for both the absent and the explicit-null state.
   */
  @JsonIgnore
  public Optional<String> getNextCursor() {
    if (nextCursor == null) {
      return Optional.empty();
    }
    return nextCursor;
  }

  /**
   * This private getter hands the raw field, null state included, to serialization, and
   * NullableNonemptyFilter decides whether the key is written.
   */
  @JsonInclude(
      value = JsonInclude.Include.CUSTOM,
      valueFilter = NullableNonemptyFilter.class
  )
  @JsonProperty("nextCursor")
  private Optional<String> _getNextCursor() {
    return nextCursor;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    return other instanceof IssuerPage && equalTo((IssuerPage) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(IssuerPage other) {
    // nextCursor may be null when explicitly set to null
    return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
  }

  /**
   * Objects.hash accepts the null cursor, so hashing does not throw when the explicit-null state
   * is set.
   */
  @java.lang.Override
  public int hashCode() {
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
    private Optional<List<IssuerResponse>> data = Optional.empty();

    private Optional<String> nextCursor = Optional.empty();

    /**
     * build() copies this map, so each page built from a reused builder keeps its own extra keys.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Reads the raw nextCursor, so an explicit null on the source stays null on the copy.
     */
    public Builder from(IssuerPage other) {
      data(other.getData());
      // other.nextCursor has type Optional, so the Optional overload is chosen and a null field is
      // copied as null, not turned into Optional.empty().
      nextCursor(other.nextCursor);
      return this;
    }

    @JsonSetter(
        value = "data",
        nulls = Nulls.SKIP
    )
    public Builder data(Optional<List<IssuerResponse>> data) {
      this.data = data;
      return this;
    }

    public Builder data(List<IssuerResponse> data) {
      this.data = Optional.ofNullable(data);
      return this;
    }

    /**
     * With Nulls.SKIP a JSON null leaves the field at Optional.empty(), so parsing never gives the
     * null state; only nextCursor(Nullable), or copying a page that already holds null, sets it.
     */
    @JsonSetter(
        value = "nextCursor",
        nulls = Nulls.SKIP
    )
    public Builder nextCursor(Optional<String> nextCursor) {
      this.nextCursor = nextCursor;
      return this;
    }

    public Builder nextCursor(String nextCursor) {
      this.nextCursor = Optional.ofNullable(nextCursor);
      return this;
    }

    /**
     * The null check runs first: a Nullable that reports isNull leaves the field null, which
     * getNextCursor shows as empty while equals still tells it apart from an unset cursor.
     */
    public Builder nextCursor(Nullable<String> nextCursor) {
      if (nextCursor.isNull()) {
        this.nextCursor = null;
      }
      else if (nextCursor.isEmpty()) {
        this.nextCursor = Optional.empty();
      }
      else {
        this.nextCursor = Optional.of(nextCursor.get());
      }
      return this;
    }

    /**
     * The field is passed through unchanged, so the null state set by nextCursor(Nullable) reaches
     * the built page.
     */
    public IssuerPage build() {
      return new IssuerPage(data, nextCursor, new HashMap<>(additionalProperties));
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
