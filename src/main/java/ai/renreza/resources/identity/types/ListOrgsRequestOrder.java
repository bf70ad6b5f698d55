/*
 * Represents the sort direction for listing orgs. asc and desc map to shared constants, and any
 * other string is kept as an UNKNOWN instance, so an unrecognised value still deserializes.
 * valueOf and toString carry the plain string through Jackson, and visit hands each case to a
 * Visitor.
 */
package ai.renreza.resources.identity.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ListOrgsRequestOrder {
  public static final ListOrgsRequestOrder ASC = new ListOrgsRequestOrder(Value.ASC, "asc");

  public static final ListOrgsRequestOrder DESC = new ListOrgsRequestOrder(Value.DESC, "desc");

  private final Value value;

  private final String string;

  ListOrgsRequestOrder(Value value, String string) {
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
   * Equality and hashCode both depend only on the string, so they stay consistent for UNKNOWN
   * instances as well.
   */
  @java.lang.Override
  public boolean equals(Object other) {
    return (this == other) || (other instanceof ListOrgsRequestOrder && this.string.equals((
        (ListOrgsRequestOrder) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  /**
   * An UNKNOWN instance goes to visitUnknown with its raw string; for example, valueOf("newest")
   * leads to visitUnknown("newest").
   */
  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case ASC: return visitor.visitAsc();
      case DESC: return visitor.visitDesc();
      default: return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static ListOrgsRequestOrder valueOf(String value) {
    // Only the exact lowercase strings match a constant. A null argument throws
    // NullPointerException.
    switch (value) {
      case "asc": return ASC;
      case "desc": return DESC;
      default: return new ListOrgsRequestOrder(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    ASC,

    DESC,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitAsc();

    T visitDesc();

    T visitUnknown(String unknownType);
  }
}
