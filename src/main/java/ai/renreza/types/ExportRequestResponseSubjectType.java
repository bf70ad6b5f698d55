/*
 * Names the kind of subject an export request applies to, with the same three lowercase wire
 * strings, org, user and client, plus an UNKNOWN case that keeps any other string. Jackson
 * converts through valueOf on input and toString on output. visit dispatches on the Value tag so
 * that callers handle every case, the unknown one included.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ExportRequestResponseSubjectType {
  public static final ExportRequestResponseSubjectType ORG = new ExportRequestResponseSubjectType(Value.ORG, "org");

  public static final ExportRequestResponseSubjectType USER = new ExportRequestResponseSubjectType(Value.USER, "user");

  public static final ExportRequestResponseSubjectType CLIENT = new ExportRequestResponseSubjectType(Value.CLIENT, "client");

  private final Value value;

  private final String string;

  ExportRequestResponseSubjectType(Value value, String string) {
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
   * Equality depends only on the wire string, not on the Value tag, and hashCode matches it.
   */
  @java.lang.Override
  public boolean equals(Object other) {
    return (this == other) || (other instanceof ExportRequestResponseSubjectType && this.string.equals((
        (ExportRequestResponseSubjectType) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  /**
   * The default branch covers UNKNOWN and passes the original string; for example,
   * valueOf("group") leads to visitUnknown("group").
   */
  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case USER: return visitor.visitUser();
      case CLIENT: return visitor.visitClient();
      case ORG: return visitor.visitOrg();
      default: return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static ExportRequestResponseSubjectType valueOf(String value) {
    // Only the exact lowercase strings return shared constants; every other string gives a new
    // UNKNOWN instance, and null throws NullPointerException.
    switch (value) {
      case "org": return ORG;
      case "user": return USER;
      case "client": return CLIENT;
      default: return new ExportRequestResponseSubjectType(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    USER,

    CLIENT,

    ORG,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitUser();

    T visitClient();

    T visitOrg();

    T visitUnknown(String unknownType);
  }
}
