/*
 * Immutable request naming a key to create for a tenant, context and user, with an optional label
 * and any extra JSON fields. The staged Builder forces keyName, tenantId, contextId and userId in
 * that order, each checked for null, before build() and the label and extra-field setters appear.
 * Jackson deserializes through the same Builder. On write, an empty label is omitted (NON_ABSENT)
 * and extra entries become top-level fields via the any-getter.
 */
package ai.renreza.resources.auth.requests;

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

import org.jetbrains.annotations.NotNull;

@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CreateScopedKeyRequest.Builder.class)
public final class CreateScopedKeyRequest {
  /**
   * keyName, tenantId, contextId and userId are non-null when built through the stages, since each
   * setter rejects null.
   */
  private final String keyName;

  private final String tenantId;

  private final String contextId;

  private final String userId;

  /**
   * Optional.empty() unless set, and then absent from the JSON.
   */
  private final Optional<String> label;

  /**
   * Extra fields outside the five declared ones; not part of equals or hashCode.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * The map is a copy that build() made of the builder's HashMap, so later builder changes do not
   * show through here.
   */
  private CreateScopedKeyRequest(
      String keyName,
      String tenantId,
      String contextId,
      String userId,
      Optional<String> label,
      Map<String, Object> additionalProperties) {
    this.keyName = keyName;
    this.tenantId = tenantId;
    this.contextId = contextId;
    this.userId = userId;
    this.label = label;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return The name of the key to create
   */
  @JsonProperty("keyName")
  public String getKeyName() {
    return keyName;
  }

  @JsonProperty("tenantId")
  public String getTenantId() {
    return tenantId;
  }

  @JsonProperty("contextId")
  public String getContextId() {
    return contextId;
  }

  @JsonProperty("userId")
  public String getUserId() {
    return userId;
  }

  /**
   * <p>Left empty by default, but can be any string that describes the key</p>
   */
  @JsonProperty("label")
  public Optional<String> getLabel() {
    return label;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof CreateScopedKeyRequest && equalTo((CreateScopedKeyRequest) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares the five declared fields and ignores additionalProperties, matching hashCode.
   */
  private boolean equalTo(CreateScopedKeyRequest other) {
    return keyName.equals(other.keyName)
        && tenantId.equals(other.tenantId)
        && contextId.equals(other.contextId)
        && userId.equals(other.userId)
        && label.equals(other.label);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.keyName, this.tenantId, this.contextId, this.userId, this.label);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Starts the chain keyName → tenantId → contextId → userId → final stage; for example
   * builder().keyName("k").tenantId("t").contextId("c").userId("u").build() gives a request whose
   * label is empty.
   */
  public static KeyNameStage builder() {
    return new Builder();
  }

  /**
   * Each stage interface returns the next one, so the compiler rejects build() until all four
   * required strings are set.
   */
  public interface KeyNameStage {
    TenantIdStage keyName(@NotNull String keyName);

    Builder from(CreateScopedKeyRequest other);
  }

  public interface TenantIdStage {
    ContextIdStage tenantId(@NotNull String tenantId);
  }

  public interface ContextIdStage {
    UserIdStage contextId(@NotNull String contextId);
  }

  public interface UserIdStage {
    _FinalStage userId(@NotNull String userId);
  }

  /**
   * Reached only after userId(...); label and extra fields may be set in any order and repeated.
   */
  public interface _FinalStage {
    CreateScopedKeyRequest build();

    /**
     * <p>Left empty by default, but can be any string that describes the key</p>
     */
    _FinalStage label(Optional<String> label);

    /**
     * <p>Left empty by default, but can be any string that describes the key</p>
     */
    _FinalStage label(String label);

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  /**
   * Implements every stage, so the same instance moves through the chain; Jackson uses it to
   * deserialize, and fields without a setter go into the any-setter map.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements KeyNameStage, TenantIdStage, ContextIdStage, UserIdStage, _FinalStage {
    private String keyName;

    private String tenantId;

    private String contextId;

    private String userId;

    private Optional<String> label = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(CreateScopedKeyRequest other) {
      // Copies the four required fields and the label through the checking setters, so a null
      // required field in other throws; other's additional properties are not copied.
      keyName(other.getKeyName());
      tenantId(other.getTenantId());
      contextId(other.getContextId());
      userId(other.getUserId());
      label(other.getLabel());
      return this;
    }

    /**
     * <p>The name of the key to create</p>
     */
    @java.lang.Override
    @JsonSetter("keyName")
    public TenantIdStage keyName(@NotNull String keyName) {
      // Null is rejected at once with NullPointerException naming keyName.
      this.keyName = Objects.requireNonNull(keyName, "keyName must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("tenantId")
    public ContextIdStage tenantId(@NotNull String tenantId) {
      this.tenantId = Objects.requireNonNull(tenantId, "tenantId must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("contextId")
    public UserIdStage contextId(@NotNull String contextId) {
      this.contextId = Objects.requireNonNull(contextId, "contextId must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("userId")
    public _FinalStage userId(@NotNull String userId) {
      this.userId = Objects.requireNonNull(userId, "userId must not be null");
      return this;
    }

    /**
     * <p>Left empty by default, but can be any string that describes the key</p>
     */
    @java.lang.Override
    public _FinalStage label(String label) {
      // A null argument becomes Optional.empty(), so label(null) removes a label set before.
      this.label = Optional.ofNullable(label);
      return this;
    }

    /**
     * <p>Left empty by default, but can be any string that describes the key</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "label",
        nulls = Nulls.SKIP
    )
    public _FinalStage label(Optional<String> label) {
      // Under Nulls.SKIP, a JSON "label": null does not call this, so the empty default remains.
      this.label = label;
      return this;
    }

    @java.lang.Override
    public CreateScopedKeyRequest build() {
      // Copies the extra map so later builder calls do not change requests already built.
      return new CreateScopedKeyRequest(keyName, tenantId, contextId, userId, label, new HashMap<>(additionalProperties));
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      // A repeated key keeps only its latest value.
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Argument entries override existing ones with the same key; a null map makes putAll throw.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
