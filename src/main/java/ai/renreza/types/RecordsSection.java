/*
 * Immutable value grouping an optional RecordWrites and three optional StorageEntry values, plus
 * any extra JSON keys. Jackson deserializes it by feeding each property into the mutable Builder
 * and then calling build(). A nested writes object is built the same way, through
 * RecordWrites.Builder. Empty fields are left out of the output, and unmatched keys are written
 * back as top-level keys. equals and hashCode look only at the four declared fields, and for
 * writes they rely on RecordWrites.equals, which compares only its counters.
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

/**
 * NON_ABSENT omits any of the four fields left empty, so a section with only writes set serializes
 * with just the writes key and any extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RecordsSection.Builder.class)
public final class RecordsSection {
  /**
   * Holds a whole nested object, so a JSON object under "writes" is turned into a RecordWrites by
   * that class's own builder.
   */
  private final Optional<RecordWrites> writes;

  private final Optional<StorageEntry> primaryStorageBytes;

  private final Optional<StorageEntry> secondaryStorageBytes;

  private final Optional<StorageEntry> auditStorageBytes;

  private final Map<String, Object> additionalProperties;

  private RecordsSection(
      Optional<RecordWrites> writes, Optional<StorageEntry> primaryStorageBytes,
      Optional<StorageEntry> secondaryStorageBytes, Optional<StorageEntry> auditStorageBytes,
      Map<String, Object> additionalProperties) {
    this.writes = writes;
    this.primaryStorageBytes = primaryStorageBytes;
    this.secondaryStorageBytes = secondaryStorageBytes;
    this.auditStorageBytes = auditStorageBytes;
    // build() passes a copy of the builder's map, so reusing the builder after build cannot
    // change this instance's extra properties.
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("writes")
  public Optional<RecordWrites> getWrites() {
    return writes;
  }

  @JsonProperty("primaryStorageBytes")
  public Optional<StorageEntry> getPrimaryStorageBytes() {
    return primaryStorageBytes;
  }

  @JsonProperty("secondaryStorageBytes")
  public Optional<StorageEntry> getSecondaryStorageBytes() {
    return secondaryStorageBytes;
  }

  @JsonProperty("auditStorageBytes")
  public Optional<StorageEntry> getAuditStorageBytes() {
    return auditStorageBytes;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof RecordsSection && equalTo((RecordsSection) other);
  }

  /**
   * Each entry is written as a top-level key next to the declared fields; the returned map is the
   * instance's own map.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(RecordsSection other) {
    // When both sides hold a value, writes.equals falls through to RecordWrites.equals, so extra
    // keys inside the nested writes are ignored as well.
    return writes.equals(other.writes)
        && primaryStorageBytes.equals(other.primaryStorageBytes)
        && secondaryStorageBytes.equals(other.secondaryStorageBytes)
        && auditStorageBytes.equals(other.auditStorageBytes);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equalTo compares, so equal instances get equal hash codes;
    // the nested values contribute through their own hashCode methods.
    return Objects.hash(this.writes, this.primaryStorageBytes, this.secondaryStorageBytes, this.auditStorageBytes);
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
    private Optional<RecordWrites> writes = Optional.empty();

    private Optional<StorageEntry> primaryStorageBytes = Optional.empty();

    private Optional<StorageEntry> secondaryStorageBytes = Optional.empty();

    private Optional<StorageEntry> auditStorageBytes = Optional.empty();

    /**
     * Collects every JSON key that matches none of the four setters.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies the four fields but not other's extra properties; the nested RecordWrites and
     * StorageEntry objects are shared with other, not duplicated.
     */
    public Builder from(RecordsSection other) {
      writes(other.getWrites());
      primaryStorageBytes(other.getPrimaryStorageBytes());
      secondaryStorageBytes(other.getSecondaryStorageBytes());
      auditStorageBytes(other.getAuditStorageBytes());
      return this;
    }

    /**
     * Nulls.SKIP keeps a JSON null from reaching this setter, so writes stays at its prior value,
     * empty by default.
     */
    @JsonSetter(value = "writes", nulls = Nulls.SKIP)
    public Builder writes(Optional<RecordWrites> writes) {
      this.writes = writes;
      return this;
    }

    /**
     * ofNullable turns writes(null) into an empty field instead of storing a null reference.
     */
    public Builder writes(RecordWrites writes) {
      this.writes = Optional.ofNullable(writes);
      return this;
    }

    @JsonSetter(value = "primaryStorageBytes", nulls = Nulls.SKIP)
    public Builder primaryStorageBytes(Optional<StorageEntry> primaryStorageBytes) {
      this.primaryStorageBytes = primaryStorageBytes;
      return this;
    }

    /**
     * Same null handling as writes: primaryStorageBytes(null) leaves the field empty.
     */
    public Builder primaryStorageBytes(StorageEntry primaryStorageBytes) {
      this.primaryStorageBytes = Optional.ofNullable(primaryStorageBytes);
      return this;
    }

    @JsonSetter(value = "secondaryStorageBytes", nulls = Nulls.SKIP)
    public Builder secondaryStorageBytes(Optional<StorageEntry> secondaryStorageBytes) {
      this.secondaryStorageBytes = secondaryStorageBytes;
      return this;
    }

    public Builder secondaryStorageBytes(StorageEntry secondaryStorageBytes) {
      this.secondaryStorageBytes = Optional.ofNullable(secondaryStorageBytes);
      return this;
    }

    @JsonSetter(value = "auditStorageBytes", nulls = Nulls.SKIP)
    public Builder auditStorageBytes(Optional<StorageEntry> auditStorageBytes) {
      this.auditStorageBytes = auditStorageBytes;
      return this;
    }

    public Builder auditStorageBytes(StorageEntry auditStorageBytes) {
      this.auditStorageBytes = Optional.ofNullable(auditStorageBytes);
      return this;
    }

    public RecordsSection build() {
      return new RecordsSection(writes, primaryStorageBytes, secondaryStorageBytes, auditStorageBytes, new HashMap<String, Object>(additionalProperties));
    }

    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * putAll lets incoming entries overwrite any existing entries with the same key.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
