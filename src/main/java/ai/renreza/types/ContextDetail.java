/*
 * Groups the details of one context: three identifier strings plus optional credits, search,
 * documents, records and inference sections, each typed by its own class. Every field is an
 * Optional defaulting to empty, so a ContextDetail can be built or read from JSON with any subset
 * present. Jackson reads through the Builder's annotated setters, skipping JSON nulls and
 * collecting unmatched keys into the builder's map, and writes through the getters, omitting empty
 * fields and spreading extra keys back to the top level. Equality and hashing cover the eight
 * named fields only.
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
 * NON_ABSENT omits empty Optionals as well as nulls, so a detail with only contextId set writes
 * just that key plus any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ContextDetail.Builder.class)
public final class ContextDetail {
  private final Optional<String> contextId;

  private final Optional<String> tenantId;

  private final Optional<String> tenantMode;

  private final Optional<TenantCredits> credits;

  private final Optional<SearchSection> search;

  private final Optional<DocumentsSection> documents;

  private final Optional<RecordsSection> records;

  private final Optional<TenantInferenceSection> inference;

  /**
   * Holds keys seen in JSON that match none of the eight named properties; getAdditionalProperties
   * returns it as is.
   */
  private final Map<String, Object> additionalProperties;

  private ContextDetail(
      Optional<String> contextId,
      Optional<String> tenantId,
      Optional<String> tenantMode,
      Optional<TenantCredits> credits,
      Optional<SearchSection> search,
      Optional<DocumentsSection> documents,
      Optional<RecordsSection> records,
      Optional<TenantInferenceSection> inference,
      Map<String, Object> additionalProperties) {
    this.contextId = contextId;
    this.tenantId = tenantId;
    this.tenantMode = tenantMode;
    this.credits = credits;
    this.search = search;
    this.documents = documents;
    this.records = records;
    this.inference = inference;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("contextId")
  public Optional<String> getContextId() {
    return contextId;
  }

  @JsonProperty("tenantId")
  public Optional<String> getTenantId() {
    return tenantId;
  }

  @JsonProperty("tenantMode")
  public Optional<String> getTenantMode() {
    return tenantMode;
  }

  @JsonProperty("credits")
  public Optional<TenantCredits> getCredits() {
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

  @JsonProperty("inference")
  public Optional<TenantInferenceSection> getInference() {
    return inference;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ContextDetail && equalTo((ContextDetail) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // Returns the stored map itself, not a copy, so changes made through it show up in this
    // object's later serialisation but never in equals or hashCode.
    return this.additionalProperties;
  }

  /**
   * Compares all eight Optionals; additional properties are left out, so two details that differ
   * only in extra keys are equal.
   */
  private boolean equalTo(ContextDetail other) {
    return contextId.equals(other.contextId) && tenantId.equals(other.tenantId) && tenantMode.equals(other.tenantMode) && credits.equals(other.credits) && search.equals(other.search) && documents.equals(other.documents) && records.equals(other.records) && inference.equals(other.inference);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same eight fields as equalTo keeps equal objects hashing alike.
    return Objects.hash(this.contextId, this.tenantId, this.tenantMode, this.credits, this.search, this.documents, this.records, this.inference);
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
    /**
     * Every field starts empty, so build() on a fresh builder gives a detail with no named fields
     * and an empty extra-property map.
     */
    private Optional<String> contextId = Optional.empty();

    private Optional<String> tenantId = Optional.empty();

    private Optional<String> tenantMode = Optional.empty();

    private Optional<TenantCredits> credits = Optional.empty();

    private Optional<SearchSection> search = Optional.empty();

    private Optional<DocumentsSection> documents = Optional.empty();

    private Optional<RecordsSection> records = Optional.empty();

    private Optional<TenantInferenceSection> inference = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the eight named fields through their Optional setters, replacing whatever the builder
     * held; additional properties are not copied.
     */
    public Builder from(ContextDetail other) {
      contextId(other.getContextId());
      tenantId(other.getTenantId());
      tenantMode(other.getTenantMode());
      credits(other.getCredits());
      search(other.getSearch());
      documents(other.getDocuments());
      records(other.getRecords());
      inference(other.getInference());
      return this;
    }

    /**
     * Nulls.SKIP keeps a JSON null for contextId from reaching this setter, so the field stays as
     * it was rather than becoming null; the same holds for each annotated setter below.
     */
    @JsonSetter(
        value = "contextId",
        nulls = Nulls.SKIP
    )
    public Builder contextId(Optional<String> contextId) {
      this.contextId = contextId;
      return this;
    }

    /**
     * Null-tolerant overload: ofNullable turns a null argument into Optional.empty(), so
     * contextId((String) null) clears the field.
     */
    public Builder contextId(String contextId) {
      this.contextId = Optional.ofNullable(contextId);
      return this;
    }

    @JsonSetter(
        value = "tenantId",
        nulls = Nulls.SKIP
    )
    public Builder tenantId(Optional<String> tenantId) {
      this.tenantId = tenantId;
      return this;
    }

    public Builder tenantId(String tenantId) {
      this.tenantId = Optional.ofNullable(tenantId);
      return this;
    }

    @JsonSetter(
        value = "tenantMode",
        nulls = Nulls.SKIP
    )
    public Builder tenantMode(Optional<String> tenantMode) {
      this.tenantMode = tenantMode;
      return this;
    }

    public Builder tenantMode(String tenantMode) {
      this.tenantMode = Optional.ofNullable(tenantMode);
      return this;
    }

    @JsonSetter(
        value = "credits",
        nulls = Nulls.SKIP
    )
    public Builder credits(Optional<TenantCredits> credits) {
      this.credits = credits;
      return this;
    }

    /**
     * Like the other plain overloads, a null section clears the field instead of storing null.
     */
    public Builder credits(TenantCredits credits) {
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
        value = "inference",
        nulls = Nulls.SKIP
    )
    public Builder inference(Optional<TenantInferenceSection> inference) {
      this.inference = inference;
      return this;
    }

    public Builder inference(TenantInferenceSection inference) {
      this.inference = Optional.ofNullable(inference);
      return this;
    }

    public ContextDetail build() {
      // The map is copied rather than shared, so adding properties after build() changes no
      // object already built from this builder.
      return new ContextDetail(contextId, tenantId, tenantMode, credits, search, documents, records, inference, new HashMap<>(additionalProperties));
    }

    /**
     * Adds or replaces one extra key; the value can be any object and is written under that key at
     * the top level.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * putAll merges into the existing extra keys, with entries from the argument winning on a
     * clash; keys already set are never removed.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
