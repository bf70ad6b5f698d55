/*
 * Holds a usage report as eleven independent optional sections, from the time period and credits
 * to per-context details, plus any JSON properties the class does not model. Every field is an
 * Optional, so an instance can be built with none of them; Jackson serialization omits empty ones
 * and writes additionalProperties as top-level fields. Deserialization goes through the nested
 * Builder: each JSON property reaches its Optional setter by name, nulls are skipped, and
 * unrecognized names land in the builder's additionalProperties map, which build copies into the
 * immutable instance.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT drops empty Optionals and nulls from output, so a report built with only period
 * serializes to a single period field plus any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = UsageReportResponse.Builder.class
)
public final class UsageReportResponse {
  private final Optional<String> period;

  private final Optional<Credits> credits;

  private final Optional<SearchSection> search;

  private final Optional<DocumentsSection> documents;

  private final Optional<RecordsSection> records;

  private final Optional<ReadAccessSection> readAccess;

  private final Optional<IdentitySection> identity;

  private final Optional<InferenceSection> inference;

  private final Optional<ReadsSection> reads;

  private final Optional<Tenants> tenants;

  /**
   * The list is stored as given, not copied; an empty list differs from Optional.empty() and is
   * serialized as an empty array.
   */
  private final Optional<List<ContextDetail>> contexts;

  /**
   * Holds properties outside the eleven modeled ones, and is never null because build passes a
   * fresh HashMap.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Private, so instances come only from Builder.build, which supplies every argument; the
   * Optionals are stored as passed.
   */
  private UsageReportResponse(Optional<String> period, Optional<Credits> credits,
      Optional<SearchSection> search, Optional<DocumentsSection> documents,
      Optional<RecordsSection> records, Optional<ReadAccessSection> readAccess,
      Optional<IdentitySection> identity, Optional<InferenceSection> inference,
      Optional<ReadsSection> reads, Optional<Tenants> tenants,
      Optional<List<ContextDetail>> contexts, Map<String, Object> additionalProperties) {
    this.period = period;
    this.credits = credits;
    this.search = search;
    this.documents = documents;
    this.records = records;
    this.readAccess = readAccess;
    this.identity = identity;
    this.inference = inference;
    this.reads = reads;
    this.tenants = tenants;
    this.contexts = contexts;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return Time period
   */
  @JsonProperty("period")
  public Optional<String> getPeriod() {
    return period;
  }

  @JsonProperty("credits")
  public Optional<Credits> getCredits() {
    return credits;
  }

  @JsonProperty("search")
  public Optional<SearchSection> getSearch() {
    return search;
  }

  @JsonProperty("documents")
  public Optional<DocumentsSection> getDocuments() {
    return documents;
  }

  @JsonProperty("records")
  public Optional<RecordsSection> getRecords() {
    return records;
  }

  @JsonProperty("readAccess")
  public Optional<ReadAccessSection> getReadAccess() {
    return readAccess;
  }

  /**
   * @return Identity resolution activity
   */
  @JsonProperty("identity")
  public Optional<IdentitySection> getIdentity() {
    return identity;
  }

  /**
   * @return Inference activity
   */
  @JsonProperty("inference")
  public Optional<InferenceSection> getInference() {
    return inference;
  }

  /**
   * @return Per-context read activity
   */
  @JsonProperty("reads")
  public Optional<ReadsSection> getReads() {
    return reads;
  }

  @JsonProperty("tenants")
  public Optional<Tenants> getTenants() {
    return tenants;
  }

  /**
   * @return Per-context activity breakdown
   */
  @JsonProperty("contexts")
  public Optional<List<ContextDetail>> getContexts() {
    return contexts;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof UsageReportResponse && equalTo((UsageReportResponse) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares all eleven Optionals by content with Optional.equals. additionalProperties are left
   * out, matching hashCode, so two reports that differ only in extra properties are equal.
   */
  private boolean equalTo(UsageReportResponse other) {
    return period.equals(other.period)
        && credits.equals(other.credits)
        && search.equals(other.search)
        && documents.equals(other.documents)
        && records.equals(other.records)
        && readAccess.equals(other.readAccess)
        && identity.equals(other.identity)
        && inference.equals(other.inference)
        && reads.equals(other.reads)
        && tenants.equals(other.tenants)
        && contexts.equals(other.contexts);
  }

  /**
   * Objects.hash runs over the same eleven fields that equalTo compares, so equal reports get
   * equal hash codes.
   */
  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.period, this.credits, this.search, this.documents, this.records, this.readAccess, this.identity, this.inference, this.reads, this.tenants, this.contexts);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Every field is optional, so build() can be called at once, giving a report with all sections
   * empty and no additional properties.
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<String> period = Optional.empty();

    private Optional<Credits> credits = Optional.empty();

    private Optional<SearchSection> search = Optional.empty();

    private Optional<DocumentsSection> documents = Optional.empty();

    private Optional<RecordsSection> records = Optional.empty();

    private Optional<ReadAccessSection> readAccess = Optional.empty();

    private Optional<IdentitySection> identity = Optional.empty();

    private Optional<InferenceSection> inference = Optional.empty();

    private Optional<ReadsSection> reads = Optional.empty();

    private Optional<Tenants> tenants = Optional.empty();

    private Optional<List<ContextDetail>> contexts = Optional.empty();

    /**
     * Jackson fills this map with each unrecognized JSON property, and user code adds to it
     * through additionalProperty and additionalProperties.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the eleven Optionals one by one, overwriting whatever this builder held. It leaves
     * additionalProperties untouched, so the extra properties of other are not carried over and
     * entries already added here stay.
     */
    public Builder from(UsageReportResponse other) {
      period(other.getPeriod());
      credits(other.getCredits());
      search(other.getSearch());
      documents(other.getDocuments());
      records(other.getRecords());
      readAccess(other.getReadAccess());
      identity(other.getIdentity());
      inference(other.getInference());
      reads(other.getReads());
      tenants(other.getTenants());
      contexts(other.getContexts());
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON "period": null leaves the field at its current value,
     * Optional.empty() unless set earlier, instead of passing null in.
     */
    @JsonSetter(
        value = "period",
        nulls = Nulls.SKIP
    )
    public Builder period(Optional<String> period) {
      this.period = period;
      return this;
    }

    /**
     * The plain overload wraps with Optional.ofNullable, so period((String) null) resets the field
     * to empty; the Optional overload stores its argument as is.
     */
    public Builder period(String period) {
      this.period = Optional.ofNullable(period);
      return this;
    }

    @JsonSetter(
        value = "credits",
        nulls = Nulls.SKIP
    )
    public Builder credits(Optional<Credits> credits) {
      this.credits = credits;
      return this;
    }

    public Builder credits(Credits credits) {
      this.credits = Optional.ofNullable(credits);
      return this;
    }

    @JsonSetter(
        value = "search",
        nulls = Nulls.SKIP
    )
    public Builder search(Optional<SearchSection> search) {
      this.search = search;
      return this;
    }

    public Builder search(SearchSection search) {
      this.search = Optional.ofNullable(search);
      return this;
    }

    @JsonSetter(
        value = "documents",
        nulls = Nulls.SKIP
    )
    public Builder documents(Optional<DocumentsSection> documents) {
      this.documents = documents;
      return this;
    }

    public Builder documents(DocumentsSection documents) {
      this.documents = Optional.ofNullable(documents);
      return this;
    }

    @JsonSetter(
        value = "records",
        nulls = Nulls.SKIP
    )
    public Builder records(Optional<RecordsSection> records) {
      this.records = records;
      return this;
    }

    public Builder records(RecordsSection records) {
      this.records = Optional.ofNullable(records);
      return this;
    }

    @JsonSetter(
        value = "readAccess",
        nulls = Nulls.SKIP
    )
    public Builder readAccess(Optional<ReadAccessSection> readAccess) {
      this.readAccess = readAccess;
      return this;
    }

    public Builder readAccess(ReadAccessSection readAccess) {
      this.readAccess = Optional.ofNullable(readAccess);
      return this;
    }

    @JsonSetter(
        value = "identity",
        nulls = Nulls.SKIP
    )
    public Builder identity(Optional<IdentitySection> identity) {
      this.identity = identity;
      return this;
    }

    public Builder identity(IdentitySection identity) {
      this.identity = Optional.ofNullable(identity);
      return this;
    }

    @JsonSetter(
        value = "inference",
        nulls = Nulls.SKIP
    )
    public Builder inference(Optional<InferenceSection> inference) {
      this.inference = inference;
      return this;
    }

    public Builder inference(InferenceSection inference) {
      this.inference = Optional.ofNullable(inference);
      return this;
    }

    @JsonSetter(
        value = "reads",
        nulls = Nulls.SKIP
    )
    public Builder reads(Optional<ReadsSection> reads) {
      this.reads = reads;
      return this;
    }

    public Builder reads(ReadsSection reads) {
      this.reads = Optional.ofNullable(reads);
      return this;
    }

    @JsonSetter(
        value = "tenants",
        nulls = Nulls.SKIP
    )
    public Builder tenants(Optional<Tenants> tenants) {
      this.tenants = tenants;
      return this;
    }

    public Builder tenants(Tenants tenants) {
      this.tenants = Optional.ofNullable(tenants);
      return this;
    }

    @JsonSetter(
        value = "contexts",
        nulls = Nulls.SKIP
    )
    public Builder contexts(Optional<List<ContextDetail>> contexts) {
      this.contexts = contexts;
      return this;
    }

    /**
     * Stores the caller's list itself inside the Optional, so later changes to that list show
     * through the built report.
     */
    public Builder contexts(List<ContextDetail> contexts) {
      this.contexts = Optional.ofNullable(contexts);
      return this;
    }

    /**
     * Only the additional-properties map is copied, so later additionalProperty calls on this
     * builder do not reach reports already built; the section objects and the contexts list are
     * shared with the builder's inputs.
     */
    public UsageReportResponse build() {
      return new UsageReportResponse(period, credits, search, documents, records, readAccess, identity, inference, reads, tenants, contexts, new HashMap<>(additionalProperties));
    }

    /**
     * Set an additional property on this model. This is used to serialize undocumented properties.
     */
    @java.lang.SuppressWarnings("unused")
    public Builder additionalProperty(String key, Object value) {
      // A repeated key overwrites the earlier value; a null key is accepted because the map is a
      // HashMap.
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * Set additional properties on this model. This is used to serialize undocumented properties.
     */
    @java.lang.SuppressWarnings("unused")
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Merges entries into the existing map, with later values winning on shared keys; a null map
      // throws NullPointerException from HashMap.putAll.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
