/*
 * Names the kind of subject an erasure request applies to: org, user or client, as lowercase wire
 * strings. Any other string is kept as an UNKNOWN instance, so unrecognised values still
 * deserialize. valueOf maps JSON text to an instance and toString writes it back. visit lets
 * callers handle each kind, including the unrecognised one, through a Visitor.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ErasureRequestResponseSubjectType {
  public static final ErasureRequestResponseSubjectType ORG = new ErasureRequestResponseSubjectType(Value.ORG, "org");

  public static final ErasureRequestResponseSubjectType USER = new ErasureRequestResponseSubjectType(Value.USER, "user");

  public static final ErasureRequestResponseSubjectType CLIENT = new ErasureRequestResponseSubjectType(Value.CLIENT, "client");

  private final Value value;

  private final String string;

  ErasureRequestResponseSubjectType(Value value, String string) {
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
   * Equality and hashCode use only the string, so two UNKNOWN instances with the same text are
   * equal.
   */
  @java.lang.Override
  public boolean equals(Object other) {
    return (this == other) || (other instanceof ErasureRequestResponseSubjectType && this.string.equals((
        (ErasureRequestResponseSubjectType) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  /**
   * A Visitor must supply all four methods; an UNKNOWN instance passes its raw string, so
   * valueOf("team") leads to visitUnknown("team").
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
  public static ErasureRequestResponseSubjectType valueOf(String value) {
    // Matching is exact and case-sensitive, so "ORG" becomes UNKNOWN; a null argument throws
    // NullPointerException.
    switch (value) {
      case "org": return ORG;
      case "user": return USER;
      case "client": return CLIENT;
      default: return new ErasureRequestResponseSubjectType(Value.UNKNOWN, value);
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
