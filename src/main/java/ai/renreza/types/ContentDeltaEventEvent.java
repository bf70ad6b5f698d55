/*
 * Wraps the event-kind string of a delta event: "content_delta" maps to the shared CONTENT_DELTA
 * constant and any other string becomes an UNKNOWN instance that keeps the text, so unrecognised
 * kinds still read and write unchanged.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ContentDeltaEventEvent {
  public static final ContentDeltaEventEvent CONTENT_DELTA = new ContentDeltaEventEvent(Value.CONTENT_DELTA, "content_delta");

  private final Value value;

  private final String string;

  ContentDeltaEventEvent(Value value, String string) {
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
    // Compares the raw string, so two valueOf calls with the same unknown text give equal objects.
    return (this == other) || (other instanceof ContentDeltaEventEvent && this.string.equals(((ContentDeltaEventEvent) other).string));
  }

  @Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case CONTENT_DELTA:
        return visitor.visitContentDelta();
      case UNKNOWN:
      default:
        return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static ContentDeltaEventEvent valueOf(String value) {
    // A null argument makes this string switch throw NullPointerException.
    switch (value) {
      case "content_delta":
        return CONTENT_DELTA;
      default:
        return new ContentDeltaEventEvent(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    CONTENT_DELTA,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitContentDelta();

    T visitUnknown(String unknownType);
  }
}
