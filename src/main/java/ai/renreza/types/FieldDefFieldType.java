/*
 * Represents the kind of a field as an open enumeration backed by a string: eight known constants
 * plus an UNKNOWN kind that keeps any other string. Jackson reads a JSON string through valueOf
 * and writes the stored string back through toString, so an unknown kind survives a round trip
 * unchanged. Callers branch on the kind with visit and a Visitor, which has one method for each
 * known kind plus one for unknown strings.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class FieldDefFieldType {
  public static final FieldDefFieldType NUMBER = new FieldDefFieldType(Value.NUMBER, "number");

  public static final FieldDefFieldType STRING = new FieldDefFieldType(Value.STRING, "string");

  public static final FieldDefFieldType BOOLEAN = new FieldDefFieldType(Value.BOOLEAN, "boolean");

  public static final FieldDefFieldType DATE = new FieldDefFieldType(Value.DATE, "date");

  public static final FieldDefFieldType ENUM = new FieldDefFieldType(Value.ENUM, "enum");

  public static final FieldDefFieldType ARRAY = new FieldDefFieldType(Value.ARRAY, "array");

  public static final FieldDefFieldType OBJECT = new FieldDefFieldType(Value.OBJECT, "object");

  public static final FieldDefFieldType REFERENCE = new FieldDefFieldType(Value.REFERENCE, "reference");

  private final Value value;

  private final String string;

  /**
   * Package-private, so outside the package instances come only from the constants or from
   * valueOf.
   */
  FieldDefFieldType(Value value, String string) {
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

  @java.lang.Override
  public boolean equals(Object other) {
    // Equality uses the string alone. For example, valueOf("text") called twice gives two separate
    // instances that are still equal and hash alike.
    return this == other || (other instanceof FieldDefFieldType && this.string.equals(((FieldDefFieldType) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(Visitor<T> visitor) {
    // For an unknown kind, visitUnknown receives the original string; valueOf("text") leads to
    // visitUnknown("text").
    switch (value) {
      case NUMBER: return visitor.visitNumber();
      case STRING: return visitor.visitString();
      case BOOLEAN: return visitor.visitBoolean();
      case DATE: return visitor.visitDate();
      case ENUM: return visitor.visitEnum();
      case ARRAY: return visitor.visitArray();
      case OBJECT: return visitor.visitObject();
      case REFERENCE: return visitor.visitReference();
      case UNKNOWN:
      default: return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static FieldDefFieldType valueOf(String value) {
    // Matching is exact and case-sensitive, so "Number" becomes UNKNOWN. A null argument throws
    // NullPointerException from the switch on String.
    switch (value) {
      case "number":
        return NUMBER;
      case "string":
        return STRING;
      case "boolean":
        return BOOLEAN;
      case "date":
        return DATE;
      case "enum":
        return ENUM;
      case "array":
        return ARRAY;
      case "object":
        return OBJECT;
      case "reference":
        return REFERENCE;
      default:
        return new FieldDefFieldType(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    STRING,

    NUMBER,

    BOOLEAN,

    DATE,

    ENUM,

    ARRAY,

    OBJECT,

    REFERENCE,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitString();

    T visitNumber();

    T visitBoolean();

    T visitDate();

    T visitEnum();

    T visitArray();

    T visitObject();

    T visitReference();

    T visitUnknown(String unknownType);
  }
}
