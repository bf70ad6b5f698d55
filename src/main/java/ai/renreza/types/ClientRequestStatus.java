/*
 * Wraps a client's status as an open enumeration. ACTIVE and SUSPENDED are shared constants
 * matched from the exact uppercase strings, and any other string yields a new UNKNOWN instance
 * that keeps that string. Jackson reads and writes the plain string through valueOf and toString.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ClientRequestStatus {
  public static final ClientRequestStatus SUSPENDED = new ClientRequestStatus(Value.SUSPENDED, "SUSPENDED");

  public static final ClientRequestStatus ACTIVE = new ClientRequestStatus(Value.ACTIVE, "ACTIVE");

  private final Value value;

  private final String string;

  ClientRequestStatus(Value value, String string) {
    this.value = value;
    this.string = string;
  }

  public Value getEnumValue() {
    return value;
  }

  @com.fasterxml.jackson.annotation.JsonValue
  @java.lang.Override
  public String toString() {
    return this.string;
  }

  /**
   * Compared by the wire string, so separate UNKNOWN instances built from the same string are
   * equal.
   */
  @java.lang.Override
  public boolean equals(Object other) {
    return (this == other) || (other instanceof ClientRequestStatus && this.string.equals((
        (ClientRequestStatus) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  /**
   * A Visitor must handle both known statuses and the unknown case, which receives the original
   * string.
   */
  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case ACTIVE: return visitor.visitActive();
      case SUSPENDED: return visitor.visitSuspended();
      default: return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static ClientRequestStatus valueOf(String value) {
    // Lowercase "active" does not match; it becomes an UNKNOWN instance whose string is "active".
    // A null argument throws NullPointerException.
    switch (value) {
      case "SUSPENDED": return SUSPENDED;
      case "ACTIVE": return ACTIVE;
      default: return new ClientRequestStatus(Value.UNKNOWN, value);
    }
  }

  /**
   * visit switches on these tags; valueOf gives UNKNOWN to every string other than the two known
   * ones.
   */
  public enum Value {
    ACTIVE,

    SUSPENDED,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitActive();

    T visitSuspended();

    T visitUnknown(String unknownType);
  }
}
