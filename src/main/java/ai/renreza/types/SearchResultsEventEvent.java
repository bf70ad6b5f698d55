/*
 * Models the event kind as an open enumeration with one known value, "search_results", which maps
 * to the shared SEARCH_RESULTS constant. Any other string becomes an UNKNOWN instance that keeps
 * its text, and toString writes that text back out. valueOf is the Jackson creator, and visit lets
 * callers handle the known and the unknown case.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SearchResultsEventEvent {
  public static final SearchResultsEventEvent SEARCH_RESULTS = new SearchResultsEventEvent(Value.SEARCH_RESULTS, "search_results");

  private final Value value;

  private final String string;

  SearchResultsEventEvent(Value value, String string) {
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
    return (this == other) || (other instanceof SearchResultsEventEvent && this.string.equals(((SearchResultsEventEvent) other).string));
  }

  @Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case SEARCH_RESULTS:
        return visitor.visitSearchResults();
      case UNKNOWN:
      default:
        // An UNKNOWN instance hands its original text to visitUnknown, so a value such as
        // "other_event" reaches the visitor intact.
        return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static SearchResultsEventEvent valueOf(String value) {
    switch (value) {
      case "search_results":
        return SEARCH_RESULTS;
      default:
        return new SearchResultsEventEvent(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    SEARCH_RESULTS,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitSearchResults();

    T visitUnknown(String unknownType);
  }
}
