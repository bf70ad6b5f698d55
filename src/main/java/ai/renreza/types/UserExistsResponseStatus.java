/*
 * Represents a user's lifecycle status as an open set of strings: SUSPENDED, ACTIVE and PENDING
 * map to shared constants, and any other string becomes an UNKNOWN instance that carries that
 * string. As a result, Jackson deserialization through valueOf never rejects a new status, and
 * serialization through toString writes it back as received.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class UserExistsResponseStatus {
  public static final UserExistsResponseStatus SUSPENDED = new UserExistsResponseStatus(Value.SUSPENDED, "SUSPENDED");

  public static final UserExistsResponseStatus ACTIVE = new UserExistsResponseStatus(Value.ACTIVE, "ACTIVE");

  public static final UserExistsResponseStatus PENDING = new UserExistsResponseStatus(Value.PENDING, "PENDING");

  private final Value value;

  private final String string;

  UserExistsResponseStatus(Value value, String string) {
    this.value = value;
    this.string = string;
  }

  public Value getEnumValue() {
    return value;
  }

  @java.lang.Override
  @JsonValue
  public String toString() {
    return this.string;
  }

  /**
   * Compares wire strings, so distinct UNKNOWN instances for the same string are equal and hash
   * alike.
   */
  @java.lang.Override
  public boolean equals(Object other) {
    return this == other || (other instanceof UserExistsResponseStatus && this.string.equals(((UserExistsResponseStatus) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case SUSPENDED:
        return visitor.visitSuspended();
      case ACTIVE:
        return visitor.visitActive();
      case PENDING:
        return visitor.visitPending();
      case UNKNOWN:
      default:
        return visitor.visitUnknown(string);
    }
  }

  /**
   * Matching is exact and case-sensitive, so "active" is not ACTIVE but a new UNKNOWN instance
   * whose visit call reaches visitUnknown("active").
   */
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static UserExistsResponseStatus valueOf(String value) {
    switch (value) {
      case "SUSPENDED":
        return SUSPENDED;
      case "ACTIVE":
        return ACTIVE;
      case "PENDING":
        return PENDING;
      default:
        return new UserExistsResponseStatus(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    ACTIVE,

    SUSPENDED,

    PENDING,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitActive();

    T visitSuspended();

    T visitPending();

    T visitUnknown(String unknownType);
  }
}
