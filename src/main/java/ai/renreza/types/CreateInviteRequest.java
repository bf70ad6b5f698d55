/*
 * Holds an immutable invite-creation request with three required fields, six optional ones and
 * free-form extra properties, created only through a staged builder. The stage interfaces force
 * the order email, contextId, accessProfile before the optional setters and build() become
 * reachable, so a chain started from builder() that skips a required field does not compile.
 * Jackson deserializes through the same Builder and serializes through the annotated getters,
 * leaving out empty optionals. Extra keys travel in a map copied at build time and are left out of
 * equals and hashCode.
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

/**
 * NON_ABSENT drops both null fields and empty Optional fields from serialized output, so an
 * optional left unset never appears as an explicit null key.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CreateInviteRequest.Builder.class
)
public final class CreateInviteRequest {
  /**
   * Required; the email stage setter rejects null with a NullPointerException.
   */
  private final String email;

  private final String contextId;

  private final AccessProfileSpec accessProfile;

  /**
   * Each of the six Optional fields is Optional.empty() when the builder never set it.
   */
  private final Optional<String> firstName;

  private final Optional<String> lastName;

  private final Optional<String> acceptUrl;

  private final Optional<String> fromName;

  private final Optional<Long> ttlSeconds;

  private final Optional<Boolean> sendEmail;

  private final Map<String, Object> additionalProperties;

  /**
   * The map is a copy of the builder's map, not held by reference. Later changes through the
   * builder's additionalProperty calls therefore do not show up in any request it already built.
   */
  private CreateInviteRequest(String email, String contextId, AccessProfileSpec accessProfile,
      Optional<String> firstName, Optional<String> lastName, Optional<String> acceptUrl,
      Optional<String> fromName, Optional<Long> ttlSeconds, Optional<Boolean> sendEmail,
      Map<String, Object> additionalProperties) {
    this.email = email;
    this.contextId = contextId;
    this.accessProfile = accessProfile;
    this.firstName = firstName;
    this.lastName = lastName;
    this.acceptUrl = acceptUrl;
    this.fromName = fromName;
    this.ttlSeconds = ttlSeconds;
    this.sendEmail = sendEmail;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("email")
  public String getEmail() {
    return email;
  }

  @JsonProperty("contextId")
  public String getContextId() {
    return contextId;
  }

  @JsonProperty("accessProfile")
  public AccessProfileSpec getAccessProfile() {
    return accessProfile;
  }

  @JsonProperty("firstName")
  public Optional<String> getFirstName() {
    return firstName;
  }

  @JsonProperty("lastName")
  public Optional<String> getLastName() {
    return lastName;
  }

  @JsonProperty("acceptUrl")
  public Optional<String> getAcceptUrl() {
    return acceptUrl;
  }

  @JsonProperty("fromName")
  public Optional<String> getFromName() {
    return fromName;
  }

  @JsonProperty("ttlSeconds")
  public Optional<Long> getTtlSeconds() {
    return ttlSeconds;
  }

  @JsonProperty("sendEmail")
  public Optional<Boolean> getSendEmail() {
    return sendEmail;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof CreateInviteRequest && equalTo((CreateInviteRequest) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares the nine named fields only, so two requests that differ only in extra keys are equal;
   * Optional.equals treats two empty values as equal.
   */
  private boolean equalTo(CreateInviteRequest other) {
    return email.equals(other.email) && contextId.equals(other.contextId)
        && accessProfile.equals(other.accessProfile) && firstName.equals(other.firstName)
        && lastName.equals(other.lastName) && acceptUrl.equals(other.acceptUrl)
        && fromName.equals(other.fromName) && ttlSeconds.equals(other.ttlSeconds)
        && sendEmail.equals(other.sendEmail);
  }

  /**
   * Hashes exactly the fields equalTo compares, keeping hashes alike for equal requests.
   */
  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.email, this.contextId, this.accessProfile, this.firstName, this.lastName, this.acceptUrl, this.fromName, this.ttlSeconds, this.sendEmail);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns the Builder typed as its first stage, so only email(...) or from(...) can come first;
   * e.g. builder().email("x").contextId("c").accessProfile(p).ttlSeconds(3600L).build() yields
   * ttlSeconds Optional.of(3600L) and every other optional empty.
   */
  public static EmailStage builder() {
    return new Builder();
  }

  /**
   * from(...) returns the full Builder and so bypasses the later stages, because it fills every
   * required field from an existing request.
   */
  public interface EmailStage {
    ContextIdStage email(@NotNull String email);

    Builder from(CreateInviteRequest other);
  }

  public interface ContextIdStage {
    AccessProfileStage contextId(@NotNull String contextId);
  }

  public interface AccessProfileStage {
    _FinalStage accessProfile(@NotNull AccessProfileSpec accessProfile);
  }

  /**
   * Reached only after all three required setters; each method here returns the same stage, so
   * optionals can be set in any order and repeated, the last call winning.
   */
  public interface _FinalStage {
    CreateInviteRequest build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);

    _FinalStage firstName(Optional<String> firstName);

    _FinalStage firstName(String firstName);

    _FinalStage lastName(Optional<String> lastName);

    _FinalStage lastName(String lastName);

    _FinalStage acceptUrl(Optional<String> acceptUrl);

    _FinalStage acceptUrl(String acceptUrl);

    _FinalStage fromName(Optional<String> fromName);

    _FinalStage fromName(String fromName);

    _FinalStage ttlSeconds(Optional<Long> ttlSeconds);

    _FinalStage ttlSeconds(Long ttlSeconds);

    _FinalStage sendEmail(Optional<Boolean> sendEmail);

    _FinalStage sendEmail(Boolean sendEmail);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements EmailStage, ContextIdStage, AccessProfileStage, _FinalStage {
    private String email;

    private String contextId;

    private AccessProfileSpec accessProfile;

    private Optional<Boolean> sendEmail = Optional.empty();

    private Optional<Long> ttlSeconds = Optional.empty();

    private Optional<String> fromName = Optional.empty();

    private Optional<String> acceptUrl = Optional.empty();

    private Optional<String> lastName = Optional.empty();

    private Optional<String> firstName = Optional.empty();

    /**
     * Filled by Jackson for unrecognised keys during deserialization. Each built request gets its
     * own copy of this map.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies the nine named fields through the ordinary setters, so the null checks on the
     * required ones run again; the other request's additionalProperties are not copied.
     */
    @java.lang.Override
    public Builder from(CreateInviteRequest other) {
      email(other.getEmail());
      contextId(other.getContextId());
      accessProfile(other.getAccessProfile());
      firstName(other.getFirstName());
      lastName(other.getLastName());
      acceptUrl(other.getAcceptUrl());
      fromName(other.getFromName());
      ttlSeconds(other.getTtlSeconds());
      sendEmail(other.getSendEmail());
      return this;
    }

    @java.lang.Override
    @JsonSetter("email")
    public ContextIdStage email(@NotNull String email) {
      // requireNonNull throws at set time with this message, before build() is ever reached.
      this.email = Objects.requireNonNull(email, "email must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("contextId")
    public AccessProfileStage contextId(@NotNull String contextId) {
      this.contextId = Objects.requireNonNull(contextId, "contextId must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("accessProfile")
    public _FinalStage accessProfile(@NotNull AccessProfileSpec accessProfile) {
      this.accessProfile = Objects.requireNonNull(accessProfile, "accessProfile must not be null");
      return this;
    }

    /**
     * Wraps with Optional.ofNullable, so passing null clears the field to empty rather than
     * failing; each plain-value optional setter below does the same.
     */
    @java.lang.Override
    public _FinalStage sendEmail(Boolean sendEmail) {
      this.sendEmail = Optional.ofNullable(sendEmail);
      return this;
    }

    /**
     * Nulls.SKIP makes Jackson skip this setter for an explicit JSON null, leaving the field at
     * its current value, empty by default; the other Optional-typed setters below follow the same
     * rule.
     */
    @java.lang.Override
    @JsonSetter(
        value = "sendEmail",
        nulls = Nulls.SKIP
    )
    public _FinalStage sendEmail(Optional<Boolean> sendEmail) {
      this.sendEmail = sendEmail;
      return this;
    }

    @java.lang.Override
    public _FinalStage ttlSeconds(Long ttlSeconds) {
      this.ttlSeconds = Optional.ofNullable(ttlSeconds);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "ttlSeconds",
        nulls = Nulls.SKIP
    )
    public _FinalStage ttlSeconds(Optional<Long> ttlSeconds) {
      this.ttlSeconds = ttlSeconds;
      return this;
    }

    @java.lang.Override
    public _FinalStage fromName(String fromName) {
      this.fromName = Optional.ofNullable(fromName);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "fromName",
        nulls = Nulls.SKIP
    )
    public _FinalStage fromName(Optional<String> fromName) {
      this.fromName = fromName;
      return this;
    }

    @java.lang.Override
    public _FinalStage acceptUrl(String acceptUrl) {
      this.acceptUrl = Optional.ofNullable(acceptUrl);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "acceptUrl",
        nulls = Nulls.SKIP
    )
    public _FinalStage acceptUrl(Optional<String> acceptUrl) {
      this.acceptUrl = acceptUrl;
      return this;
    }

    @java.lang.Override
    public _FinalStage lastName(String lastName) {
      this.lastName = Optional.ofNullable(lastName);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "lastName",
        nulls = Nulls.SKIP
    )
    public _FinalStage lastName(Optional<String> lastName) {
      this.lastName = lastName;
      return this;
    }

    @java.lang.Override
    public _FinalStage firstName(String firstName) {
      this.firstName = Optional.ofNullable(firstName);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "firstName",
        nulls = Nulls.SKIP
    )
    public _FinalStage firstName(Optional<String> firstName) {
      this.firstName = firstName;
      return this;
    }

    @java.lang.Override
    public CreateInviteRequest build() {
      // Can be called more than once on one builder; each call yields a separate request with its
      // own extra-property map.
      return new CreateInviteRequest(email, contextId, accessProfile, firstName, lastName, acceptUrl, fromName, ttlSeconds, sendEmail, new HashMap<String, Object>(additionalProperties));
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      // HashMap.put replaces any earlier value for the same key, whether set here, by
      // additionalProperties or during deserialization.
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // putAll merges into the existing map instead of replacing it; keys in the argument
      // overwrite matching keys already present, and a null argument throws NullPointerException.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
