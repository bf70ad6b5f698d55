/*
 * Holds the fields returned after an invite is created, all optional, plus any extra keys, as an
 * immutable value made by a plain builder that Jackson also uses to deserialize. Every named field
 * defaults to empty, so any subset, including none, may be set before build(). Getters drive
 * serialization, with empty fields omitted and extra keys written at top level. Equality and
 * hashing use the five named fields only.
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

@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CreateInviteResponse.Builder.class
)
public final class CreateInviteResponse {
  private final Optional<String> userId;

  /**
   * Kept as the raw string; nothing here parses or validates it as a date.
   */
  private final Optional<String> inviteExpiresAt;

  private final Optional<Boolean> emailSent;

  private final Optional<String> inviteToken;

  private final Optional<String> acceptLink;

  private final Map<String, Object> additionalProperties;

  /**
   * The additional-properties map is a copy of the builder's map, not shared by reference.
   */
  private CreateInviteResponse(Optional<String> userId, Optional<String> inviteExpiresAt,
      Optional<Boolean> emailSent, Optional<String> inviteToken, Optional<String> acceptLink,
      Map<String, Object> additionalProperties) {
    this.userId = userId;
    this.inviteExpiresAt = inviteExpiresAt;
    this.emailSent = emailSent;
    this.inviteToken = inviteToken;
    this.acceptLink = acceptLink;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("userId")
  public Optional<String> getUserId() {
    return userId;
  }

  @JsonProperty("inviteExpiresAt")
  public Optional<String> getInviteExpiresAt() {
    return inviteExpiresAt;
  }

  @JsonProperty("emailSent")
  public Optional<Boolean> getEmailSent() {
    return emailSent;
  }

  @JsonProperty("inviteToken")
  public Optional<String> getInviteToken() {
    return inviteToken;
  }

  @JsonProperty("acceptLink")
  public Optional<String> getAcceptLink() {
    return acceptLink;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof CreateInviteResponse && equalTo((CreateInviteResponse) other);
  }

  /**
   * Entries are written as top-level keys on serialization and take no part in equals or hashCode.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional.equals makes two absent values equal, so two responses with all fields empty compare
   * equal whatever their extra keys.
   */
  private boolean equalTo(CreateInviteResponse other) {
    return userId.equals(other.userId) && inviteExpiresAt.equals(other.inviteExpiresAt)
        && emailSent.equals(other.emailSent) && inviteToken.equals(other.inviteToken)
        && acceptLink.equals(other.acceptLink);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.userId, this.inviteExpiresAt, this.emailSent, this.inviteToken, this.acceptLink);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * There are no required stages here; builder().build() gives a response with all five fields
   * empty and no extra keys.
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<String> userId = Optional.empty();

    private Optional<String> inviteExpiresAt = Optional.empty();

    private Optional<Boolean> emailSent = Optional.empty();

    private Optional<String> inviteToken = Optional.empty();

    private Optional<String> acceptLink = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies the five named fields, overwriting anything already set on this builder, even with
     * empty; the other response's extra properties are not copied.
     */
    public Builder from(CreateInviteResponse other) {
      userId(other.getUserId());
      inviteExpiresAt(other.getInviteExpiresAt());
      emailSent(other.getEmailSent());
      inviteToken(other.getInviteToken());
      acceptLink(other.getAcceptLink());
      return this;
    }

    /**
     * Nulls.SKIP keeps an explicit JSON null from reaching this setter, so the field stays empty;
     * the other Optional setters here work the same way.
     */
    @JsonSetter(
        value = "userId",
        nulls = Nulls.SKIP
    )
    public Builder userId(Optional<String> userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Optional.ofNullable turns a null argument into empty, so passing null clears a value set
     * earlier; each plain-value overload below does the same.
     */
    public Builder userId(String userId) {
      this.userId = Optional.ofNullable(userId);
      return this;
    }

    @JsonSetter(
        value = "inviteExpiresAt",
        nulls = Nulls.SKIP
    )
    public Builder inviteExpiresAt(Optional<String> inviteExpiresAt) {
      this.inviteExpiresAt = inviteExpiresAt;
      return this;
    }

    public Builder inviteExpiresAt(String inviteExpiresAt) {
      this.inviteExpiresAt = Optional.ofNullable(inviteExpiresAt);
      return this;
    }

    @JsonSetter(
        value = "emailSent",
        nulls = Nulls.SKIP
    )
    public Builder emailSent(Optional<Boolean> emailSent) {
      this.emailSent = emailSent;
      return this;
    }

    public Builder emailSent(Boolean emailSent) {
      this.emailSent = Optional.ofNullable(emailSent);
      return this;
    }

    @JsonSetter(
        value = "inviteToken",
        nulls = Nulls.SKIP
    )
    public Builder inviteToken(Optional<String> inviteToken) {
      this.inviteToken = inviteToken;
      return this;
    }

    public Builder inviteToken(String inviteToken) {
      this.inviteToken = Optional.ofNullable(inviteToken);
      return this;
    }

    @JsonSetter(
        value = "acceptLink",
        nulls = Nulls.SKIP
    )
    public Builder acceptLink(Optional<String> acceptLink) {
      this.acceptLink = acceptLink;
      return this;
    }

    public Builder acceptLink(String acceptLink) {
      this.acceptLink = Optional.ofNullable(acceptLink);
      return this;
    }

    /**
     * Can be called repeatedly; field values carry over to the next build while each response gets
     * its own map.
     */
    public CreateInviteResponse build() {
      return new CreateInviteResponse(userId, inviteExpiresAt, emailSent, inviteToken, acceptLink, new HashMap<String, Object>(additionalProperties));
    }

    /**
     * put replaces an earlier value for the same key.
     */
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    /**
     * putAll adds to the existing entries; argument keys win on collision, and a null map throws
     * NullPointerException.
     */
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
