/*
 * Models a result's source type as an open enumeration. Two known JSON strings map to shared
 * constants, and any other string is kept as an UNKNOWN instance that carries the raw text.
 * toString supplies the JSON value and valueOf reads it, so unknown strings survive a round trip
 * unchanged. Callers branch on the kind through visit.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SearchResultSourceType {
  public static final SearchResultSourceType PARTNER_DOCUMENT = new SearchResultSourceType(Value.PARTNER_DOCUMENT, "PartnerDocument");

  public static final SearchResultSourceType GENERIC_RECORD = new SearchResultSourceType(Value.GENERIC_RECORD, "GenericRecord");

  private final Value value;

  private final String string;

  SearchResultSourceType(Value value, String string) {
    this.value = value;
    this.string = string;
  }

  public Value getEnumValue() {
    return value;
  }

  @Override
  @JsonValue
  public String toString() {
    return this.string;
  }

  @Override
  public boolean equals(Object other) {
    // Equality and hash go by the string alone, so calling valueOf("Other") twice gives two
    // distinct objects that still compare equal.
    return (this == other) || (other instanceof SearchResultSourceType && this.string.equals(((SearchResultSourceType) other).string));
  }

  @Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case PARTNER_DOCUMENT:
        return visitor.visitPartnerDocument();
      case GENERIC_RECORD:
        return visitor.visitGenericRecord();
      case UNKNOWN:
      default:
        return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static SearchResultSourceType valueOf(String value) {
    // Matching is exact and case-sensitive, so "partnerDocument" becomes UNKNOWN. A null argument
    // throws NullPointerException, since a switch on a null String does.
    switch (value) {
      case "PartnerDocument":
        return PARTNER_DOCUMENT;
      case "GenericRecord":
        return GENERIC_RECORD;
      default:
        return new SearchResultSourceType(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    PARTNER_DOCUMENT,

    GENERIC_RECORD,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitPartnerDocument();

    T visitGenericRecord();

    T visitUnknown(String unknownType);
  }
}
