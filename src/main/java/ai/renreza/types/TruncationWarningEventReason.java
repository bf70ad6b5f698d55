/*
 * Models a string-valued reason code that maps three known wire strings to shared constants and
 * keeps any other string as an UNKNOWN instance instead of failing. Jackson reads a JSON string
 * through valueOf and writes the stored string back through toString, so an unrecognized value
 * round-trips unchanged. Callers branch on the reason with visit or getEnumValue.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class TruncationWarningEventReason {
  public static final TruncationWarningEventReason NO_GROUNDABLE_CONTENT = new TruncationWarningEventReason(Value.NO_GROUNDABLE_CONTENT, "no_groundable_content");

  public static final TruncationWarningEventReason CONTEXT_WINDOW_BUDGET = new TruncationWarningEventReason(Value.CONTEXT_WINDOW_BUDGET, "context_window_budget");

  public static final TruncationWarningEventReason CONTEXT_WINDOW_BUDGET_AND_NO_CONTENT = new TruncationWarningEventReason(Value.CONTEXT_WINDOW_BUDGET_AND_NO_CONTENT, "context_window_budget_and_no_content");

  /**
   * Selects the visit branch, and is UNKNOWN for any string valueOf does not recognize.
   */
  private final Value value;

  /**
   * Exact wire string, used for serialization, equality and hashing.
   */
  private final String string;

  TruncationWarningEventReason(Value value, String string) {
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
   * Equality goes by the wire string alone, so two instances made by separate valueOf("partial")
   * calls are equal even though they are distinct objects.
   */
  @java.lang.Override
  public boolean equals(Object other) {
    return this == other || (other instanceof TruncationWarningEventReason && this.string.equals(((TruncationWarningEventReason) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  /**
   * For an instance built from "partial", value is UNKNOWN and the visitor gets
   * visitUnknown("partial"), so callers can still see the raw string.
   */
  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case NO_GROUNDABLE_CONTENT:
        return visitor.visitNoGroundableContent();
      case CONTEXT_WINDOW_BUDGET:
        return visitor.visitContextWindowBudget();
      case CONTEXT_WINDOW_BUDGET_AND_NO_CONTENT:
        return visitor.visitContextWindowBudgetAndNoContent();
      case UNKNOWN:
      default:
        return visitor.visitUnknown(string);
    }
  }

  /**
   * Known strings return the shared constants, so valueOf("context_window_budget") ==
   * CONTEXT_WINDOW_BUDGET. Matching is case-sensitive, and a null argument throws
   * NullPointerException because a switch on a String dereferences it.
   */
  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static TruncationWarningEventReason valueOf(String value) {
    switch (value) {
      case "no_groundable_content":
        return NO_GROUNDABLE_CONTENT;
      case "context_window_budget":
        return CONTEXT_WINDOW_BUDGET;
      case "context_window_budget_and_no_content":
        return CONTEXT_WINDOW_BUDGET_AND_NO_CONTENT;
      default:
        return new TruncationWarningEventReason(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    CONTEXT_WINDOW_BUDGET,

    NO_GROUNDABLE_CONTENT,

    CONTEXT_WINDOW_BUDGET_AND_NO_CONTENT,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitNoGroundableContent();

    T visitContextWindowBudget();

    T visitContextWindowBudgetAndNoContent();

    T visitUnknown(String unknownType);
  }
}
