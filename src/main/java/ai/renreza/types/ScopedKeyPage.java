/*
 * Holds one page of scoped-key results: an optional list of ScopedKeyResponse items, a next-page
 * cursor, and any unrecognized JSON keys. The cursor has three states: Optional.empty() when
 * unset, a present value, or a raw null that records an explicit null, which the Nullable builder
 * overload produces and from() carries over. Callers read the cursor through getNextCursor, which
 * folds null into empty. Jackson writes the raw field through the private _getNextCursor under a
 * custom inclusion filter.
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
@JsonDeserialize(builder = ScopedKeyPage.Builder.class)
public final class ScopedKeyPage {
  private final Optional<List<ScopedKeyResponse>> data;

  /**
   * May hold null as well as an Optional, so every read must handle null before it calls Optional
   * methods.
   */
  private final Optional<String> nextCursor;

  private final Map<String, Object> additionalProperties;

  private ScopedKeyPage(
      Optional<List<ScopedKeyResponse>> data,
      Optional<String> nextCursor,
      Map<String, Object> additionalProperties) {
    this.data = data;
    this.nextCursor = nextCursor;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("data")
  public Optional<List<ScopedKeyResponse>> getData() {
    return data;
  }

  /**
   * Hidden from Jackson so the cursor is written only once, through _getNextCursor. Here an
   * explicit null and an unset cursor both come back as Optional.empty().
   */
  @JsonIgnore
  public Optional<String> getNextCursor() {
    if (nextCursor == null) {
      return Optional.empty();
    }
    return nextCursor;
  }

  /**
   * Private, yet Jackson still picks it up through its annotations. It returns the raw value, null
   * included, and NullableNonemptyFilter decides whether the key is written.
   */
  @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
  @JsonProperty("nextCursor")
  private Optional<String> _getNextCursor() {
    return nextCursor;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ScopedKeyPage && equalTo((ScopedKeyPage) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(ScopedKeyPage other) {
    // nextCursor may be null when an explicit null was set
    return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
  }

  /**
   * Objects.hash accepts the null cursor, so hashCode works for explicit-null pages too.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.data, this.nextCursor);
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
    private Optional<List<ScopedKeyResponse>> data = Optional.empty();

    private Optional<String> nextCursor = Optional.empty();

    @JsonAnySetter private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {}

    /**
     * Reads the raw nextCursor, so an explicit null on the source stays null on the copy.
     * Additional properties are not copied.
     */
    public Builder from(ScopedKeyPage other) {
      data(other.getData());
      nextCursor(other.nextCursor);
      return this;
    }

    @JsonSetter(value = "data", nulls = Nulls.SKIP)
    public Builder data(Optional<List<ScopedKeyResponse>> data) {
      this.data = data;
      return this;
    }

    public Builder data(List<ScopedKeyResponse> data) {
      this.data = Optional.ofNullable(data);
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null never reaches this setter, so deserializing keeps the
     * Optional.empty() default instead of recording an explicit null.
     */
    @JsonSetter(value = "nextCursor", nulls = Nulls.SKIP)
    public Builder nextCursor(Optional<String> nextCursor) {
      this.nextCursor = nextCursor;
      return this;
    }

    /**
     * A null String becomes Optional.empty(), meaning unset rather than explicit null; the
     * Nullable overload is the way to record an explicit null.
     */
    public Builder nextCursor(String nextCursor) {
      this.nextCursor = Optional.ofNullable(nextCursor);
      return this;
    }

    /**
     * Maps the three Nullable states onto the field: the null state to a raw null, empty to
     * Optional.empty(), and a value to Optional.of that value.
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

    public ScopedKeyPage build() {
      // Only the extra-property map is copied; data and nextCursor, a raw null included, are
      // passed through unchanged.
      return new ScopedKeyPage(data, nextCursor, new HashMap<>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges with putAll instead of replacing, so earlier keys remain unless a new value
     * overwrites them.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
