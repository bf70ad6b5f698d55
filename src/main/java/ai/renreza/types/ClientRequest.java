/*
 * Carries the fields for creating or changing a client: a required externalId, optional name,
 * status, orgId, payload and schemaId, and extra JSON fields. A staged builder requires externalId
 * first, then allows the optional fields in any order before build(). Jackson deserializes through
 * the same Builder. NON_ABSENT drops empty Optionals when serializing, so unset fields are left
 * out of the JSON rather than written as null.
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

import org.jetbrains.annotations.NotNull;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ClientRequest.Builder.class)
public final class ClientRequest {
  /**
   * Required; the builder sets it only through externalId() or from, both of which reject null.
   */
  private final String externalId;

  private final Optional<String> name;

  private final Optional<ClientRequestStatus> status;

  private final Optional<String> orgId;

  /**
   * Free-form JSON object kept as a map from names to raw values.
   */
  private final Optional<Map<String, Object>> payload;

  private final Optional<String> schemaId;

  /**
   * Extra fields that are not modelled here; they are left out of equals and hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private ClientRequest(String externalId, Optional<String> name, Optional<ClientRequestStatus> status, Optional<String> orgId, Optional<Map<String, Object>> payload, Optional<String> schemaId, Map<String, Object> additionalProperties) {
    this.externalId = externalId;
    this.name = name;
    this.status = status;
    this.orgId = orgId;
    this.payload = payload;
    this.schemaId = schemaId;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("externalId")
  public String getExternalId() {
    return externalId;
  }

  @JsonProperty("name")
  public Optional<String> getName() {
    return name;
  }

  @JsonProperty("status")
  public Optional<ClientRequestStatus> getStatus() {
    return status;
  }

  @JsonProperty("orgId")
  public Optional<String> getOrgId() {
    return orgId;
  }

  @JsonProperty("payload")
  public Optional<Map<String, Object>> getPayload() {
    return payload;
  }

  @JsonProperty("schemaId")
  public Optional<String> getSchemaId() {
    return schemaId;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ClientRequest && equalTo((ClientRequest) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares all six modelled fields but not additionalProperties, which matches hashCode.
   */
  private boolean equalTo(ClientRequest other) {
    return externalId.equals(other.externalId) && name.equals(other.name) && status.equals(other.status) && orgId.equals(other.orgId) && payload.equals(other.payload) && schemaId.equals(other.schemaId);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.externalId, this.name, this.status, this.orgId, this.payload, this.schemaId);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns ExternalIdStage, so the optional setters and build are reachable only after
   * externalId.
   */
  public static ExternalIdStage builder() {
    return new Builder();
  }

  /**
   * The first call must be externalId or from; from returns the concrete Builder, which exposes
   * the methods of both stages.
   */
  public interface ExternalIdStage {
    _FinalStage externalId(@NotNull String externalId);

    Builder from(ClientRequest other);
  }

  public interface _FinalStage {
    ClientRequest build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);

    _FinalStage name(Optional<String> name);

    _FinalStage name(String name);

    _FinalStage status(Optional<ClientRequestStatus> status);

    _FinalStage status(ClientRequestStatus status);

    _FinalStage orgId(Optional<String> orgId);

    _FinalStage orgId(String orgId);

    _FinalStage payload(Optional<Map<String, Object>> payload);

    _FinalStage payload(Map<String, Object> payload);

    _FinalStage schemaId(Optional<String> schemaId);

    _FinalStage schemaId(String schemaId);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ExternalIdStage, _FinalStage {
    /**
     * Stays null until externalId or from is called.
     */
    private String externalId;

    /**
     * Each optional field starts as Optional.empty, so a field left unset is absent in the built
     * request and in its JSON.
     */
    private Optional<String> schemaId = Optional.empty();

    private Optional<Map<String, Object>> payload = Optional.empty();

    private Optional<String> orgId = Optional.empty();

    private Optional<ClientRequestStatus> status = Optional.empty();

    private Optional<String> name = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies all six modelled fields through the public getters, so an empty Optional in other
     * stays empty here; additional properties are not copied.
     */
    @java.lang.Override
    public Builder from(ClientRequest other) {
      externalId(other.getExternalId());
      name(other.getName());
      status(other.getStatus());
      orgId(other.getOrgId());
      payload(other.getPayload());
      schemaId(other.getSchemaId());
      return this;
    }

    @java.lang.Override
    @JsonSetter("externalId")
    public _FinalStage externalId(@NotNull String externalId) {
      this.externalId = Objects.requireNonNull(externalId, "externalId must not be null");
      return this;
    }

    /**
     * The plain overloads wrap the value with ofNullable, so passing null resets the field to
     * Optional.empty, the same as never setting it.
     */
    @java.lang.Override
    public _FinalStage schemaId(String schemaId) {
      this.schemaId = Optional.ofNullable(schemaId);
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null for schemaId does not call this setter, so the field keeps its
     * earlier value, which is Optional.empty by default.
     */
    @java.lang.Override
    @JsonSetter(
        value = "schemaId",
        nulls = Nulls.SKIP
    )
    public _FinalStage schemaId(Optional<String> schemaId) {
      this.schemaId = schemaId;
      return this;
    }

    /**
     * Holds the caller's map inside the Optional as it is, without copying it.
     */
    @java.lang.Override
    public _FinalStage payload(Map<String, Object> payload) {
      this.payload = Optional.ofNullable(payload);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "payload",
        nulls = Nulls.SKIP
    )
    public _FinalStage payload(Optional<Map<String, Object>> payload) {
      this.payload = payload;
      return this;
    }

    @java.lang.Override
    public _FinalStage orgId(String orgId) {
      this.orgId = Optional.ofNullable(orgId);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "orgId",
        nulls = Nulls.SKIP
    )
    public _FinalStage orgId(Optional<String> orgId) {
      this.orgId = orgId;
      return this;
    }

    /**
     * Accepts any ClientRequestStatus, including UNKNOWN instances produced by valueOf.
     */
    @java.lang.Override
    public _FinalStage status(ClientRequestStatus status) {
      this.status = Optional.ofNullable(status);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "status",
        nulls = Nulls.SKIP
    )
    public _FinalStage status(Optional<ClientRequestStatus> status) {
      this.status = status;
      return this;
    }

    @java.lang.Override
    public _FinalStage name(String name) {
      this.name = Optional.ofNullable(name);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "name",
        nulls = Nulls.SKIP
    )
    public _FinalStage name(Optional<String> name) {
      this.name = name;
      return this;
    }

    @java.lang.Override
    public ClientRequest build() {
      // additionalProperties is passed as a copy, so the built request and the builder do not
      // share one map.
      return new ClientRequest(externalId, name, status, orgId, payload, schemaId, new HashMap<>(additionalProperties));
    }

    /**
     * A later call with the same key overwrites the earlier value.
     */
    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
