/*
 * Holds an immutable set of three optional search counters (queries, ingest and index storage),
 * along with any JSON keys the model does not name. Jackson reads it through the nested Builder.
 * Each known key goes to its Optional setter, every other key lands in the builder's map, and
 * build() freezes all of it into a new instance. On writing, the getters supply the named keys,
 * empty Optionals are dropped, and the extra map's entries come back out as top-level keys.
 * Equality and hashing look at the three named fields only.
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
 * search metering counts. empty fields are omitted from the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = SearchSection.Builder.class
)
public final class SearchSection {
  private final Optional<QueryCounts> queries;

  private final Optional<IngestCounts> ingest;

  private final Optional<StorageBytesSearch> indexStorageBytes;

  /**
   * Holds the JSON keys that match no named property, kept so they can be written back out. The
   * map takes no part in equals or hashCode.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Takes a copy of the builder's map, made in build(), so the built object and its builder do
   * not share one map.
   */
  private SearchSection(
      Optional<QueryCounts> queries,
      Optional<IngestCounts> ingest,
      Optional<StorageBytesSearch> indexStorageBytes,
      Map<String, Object> additionalProperties) {
    this.queries = queries;
    this.ingest = ingest;
    this.indexStorageBytes = indexStorageBytes;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("queries")
  public Optional<QueryCounts> getQueries() {
    return queries;
  }

  @JsonProperty("ingest")
  public Optional<IngestCounts> getIngest() {
    return ingest;
  }

  @JsonProperty("indexStorageBytes")
  public Optional<StorageBytesSearch> getIndexStorageBytes() {
    return indexStorageBytes;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The class is final, so instanceof matches only this exact type, and it returns false for
    // null, so equals(null) is false.
    return other instanceof SearchSection && equalTo((SearchSection) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares the Optionals themselves, so an empty field equals only another empty field. Two
   * objects that differ only in their unknown keys compare equal.
   */
  private boolean equalTo(SearchSection other) {
    return queries.equals(other.queries)
        && ingest.equals(other.ingest)
        && indexStorageBytes.equals(other.indexStorageBytes);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.queries, this.ingest, this.indexStorageBytes);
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
    private Optional<QueryCounts> queries = Optional.empty();

    private Optional<IngestCounts> ingest = Optional.empty();

    private Optional<StorageBytesSearch> indexStorageBytes = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies only the three named fields. The other object's extra properties are not carried over
     * unless additionalProperties(other.getAdditionalProperties()) is also called.
     */
    public Builder from(SearchSection other) {
      queries(other.getQueries());
      ingest(other.getIngest());
      indexStorageBytes(other.getIndexStorageBytes());
      return this;
    }

    /**
     * With Nulls.SKIP a JSON null never reaches this setter, so the field keeps its Optional.empty
     * default and the key is again omitted on writing.
     */
    @JsonSetter(
        value = "queries",
        nulls = Nulls.SKIP
    )
    public Builder queries(Optional<QueryCounts> queries) {
      this.queries = queries;
      return this;
    }

    /**
     * A null argument becomes Optional.empty, so passing null clears the field.
     */
    public Builder queries(QueryCounts queries) {
      this.queries = Optional.ofNullable(queries);
      return this;
    }

    @JsonSetter(
        value = "ingest",
        nulls = Nulls.SKIP
    )
    public Builder ingest(Optional<IngestCounts> ingest) {
      this.ingest = ingest;
      return this;
    }

    public Builder ingest(IngestCounts ingest) {
      this.ingest = Optional.ofNullable(ingest);
      return this;
    }

    @JsonSetter(
        value = "indexStorageBytes",
        nulls = Nulls.SKIP
    )
    public Builder indexStorageBytes(Optional<StorageBytesSearch> indexStorageBytes) {
      this.indexStorageBytes = indexStorageBytes;
      return this;
    }

    public Builder indexStorageBytes(StorageBytesSearch indexStorageBytes) {
      this.indexStorageBytes = Optional.ofNullable(indexStorageBytes);
      return this;
    }

    public SearchSection build() {
      return new SearchSection(queries, ingest, indexStorageBytes, new HashMap<String, Object>(additionalProperties));
    }

    /**
     * Calls made after build() do not change the built object, because it holds a copy of this
     * map. A repeated key overwrites the earlier value.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Merges with putAll, so a key already present is overwritten and all other keys stay. A null
     * map throws NullPointerException.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
