/*
 * Represents the sort direction for listing clients as an open set of values. The known values asc
 * and desc are shared constants, and any other string is kept as an UNKNOWN instance instead of
 * failing. Jackson reads a JSON string through valueOf and writes the wrapped string back through
 * toString, while visit dispatches on the Value tag.
 */
package ai.renreza.resources.identity.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ListClientsRequestOrder {
  public static final ListClientsRequestOrder ASC = new ListClientsRequestOrder(Value.ASC, "asc");

  public static final ListClientsRequestOrder DESC = new ListClientsRequestOrder(Value.DESC, "desc");

  private final Value value;

  private final String string;

  ListClientsRequestOrder(Value value, String string) {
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
   * Equality uses only the wire string, so two calls to valueOf("x") give distinct but equal
   * objects.
   */
  @java.lang.Override
  public boolean equals(Object other) {
    return (this == other) || (other instanceof ListClientsRequestOrder && this.string.equals((
        (ListClientsRequestOrder) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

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
  public static ListClientsRequestOrder valueOf(String value) {
    // Matching is exact and case-sensitive: "ASC" becomes an UNKNOWN instance that holds "ASC". A
    // null argument throws NullPointerException from the string switch.
    switch (value) {
      case "asc": return ASC;
      case "desc": return DESC;
      default: return new ListClientsRequestOrder(Value.UNKNOWN, value);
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
