/*
 * Records one storage figure as an immutable value: an optional byte count and an optional credit
 * estimate in both whole and thousandth units, plus any unknown JSON keys. Jackson creates it
 * through the nested Builder, handing each named key to an Optional setter that skips JSON null
 * and gathering unmatched keys in the builder's map. build() copies that map into the new
 * instance. When written, empty fields are left out and the map's entries return as top-level
 * keys. equals and hashCode use the three numbers only.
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
        builder = StorageEntry.Builder.class
)
public final class StorageEntry {
  /**
   * Empty when the JSON key is missing or null. Otherwise it holds a 64-bit signed value.
   */
  private final Optional<Long> bytes;

  /**
   * Stored side by side with estimatedCreditsMilli. Nothing here derives one from the other or
   * checks that they agree, so each is reported exactly as it was set.
   */
  private final Optional<Long> estimatedCredits;

  private final Optional<Long> estimatedCreditsMilli;

  private final Map<String, Object> additionalProperties;

  /**
   * The extra-properties map is a copy made by build() and is not shared with the builder.
   */
  private StorageEntry(
      Optional<Long> bytes,
      Optional<Long> estimatedCredits,
      Optional<Long> estimatedCreditsMilli,
      Map<String, Object> additionalProperties) {
    this.bytes = bytes;
    this.estimatedCredits = estimatedCredits;
    this.estimatedCreditsMilli = estimatedCreditsMilli;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("bytes")
  public Optional<Long> getBytes() {
    return bytes;
  }

  @JsonProperty("estimatedCredits")
  public Optional<Long> getEstimatedCredits() {
    return estimatedCredits;
  }

  @JsonProperty("estimatedCreditsMilli")
  public Optional<Long> getEstimatedCreditsMilli() {
    return estimatedCreditsMilli;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof StorageEntry && equalTo((StorageEntry) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // Returns the instance's own map, whose entries @JsonAnyGetter writes next to bytes and the
    // credit fields.
    return this.additionalProperties;
  }

  private boolean equalTo(StorageEntry other) {
    // Optional.equals compares the boxed values with Long.equals, so two separate Long objects
    // both holding 5 compare equal, while an empty field never equals one holding 0.
    return bytes.equals(other.bytes)
        && estimatedCredits.equals(other.estimatedCredits)
        && estimatedCreditsMilli.equals(other.estimatedCreditsMilli);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.bytes, this.estimatedCredits, this.estimatedCreditsMilli);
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
    private Optional<Long> bytes = Optional.empty();

    private Optional<Long> estimatedCredits = Optional.empty();

    private Optional<Long> estimatedCreditsMilli = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies only the three numbers. Extra properties of the source are not included.
     */
    public Builder from(StorageEntry other) {
      bytes(other.getBytes());
      estimatedCredits(other.getEstimatedCredits());
      estimatedCreditsMilli(other.getEstimatedCreditsMilli());
      return this;
    }

    /**
     * Under Nulls.SKIP a JSON null leaves bytes empty rather than calling this setter with null.
     */
    @JsonSetter(
        value = "bytes",
        nulls = Nulls.SKIP
    )
    public Builder bytes(Optional<Long> bytes) {
      this.bytes = bytes;
      return this;
    }

    /**
     * Takes a boxed Long so that null can clear the field. An int literal such as 5 does not box
     * to Long and needs 5L or a cast.
     */
    public Builder bytes(Long bytes) {
      this.bytes = Optional.ofNullable(bytes);
      return this;
    }

    @JsonSetter(
        value = "estimatedCredits",
        nulls = Nulls.SKIP
    )
    public Builder estimatedCredits(Optional<Long> estimatedCredits) {
      this.estimatedCredits = estimatedCredits;
      return this;
    }

    public Builder estimatedCredits(Long estimatedCredits) {
      this.estimatedCredits = Optional.ofNullable(estimatedCredits);
      return this;
    }

    @JsonSetter(
        value = "estimatedCreditsMilli",
        nulls = Nulls.SKIP
    )
    public Builder estimatedCreditsMilli(Optional<Long> estimatedCreditsMilli) {
      this.estimatedCreditsMilli = estimatedCreditsMilli;
      return this;
    }

    public Builder estimatedCreditsMilli(Long estimatedCreditsMilli) {
      this.estimatedCreditsMilli = Optional.ofNullable(estimatedCreditsMilli);
      return this;
    }

    public StorageEntry build() {
      // Copies the map so that later builder calls cannot reach the instance. The Long values are
      // immutable and are shared as is.
      return new StorageEntry(bytes, estimatedCredits, estimatedCreditsMilli, new HashMap<String, Object>(additionalProperties));
    }

    /**
     * The built object holds a copy of this map, so later puts do not show up in it.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges with putAll: repeated keys take the new value, and a null map throws
     * NullPointerException.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
