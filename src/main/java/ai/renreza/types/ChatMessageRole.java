/*
 * Wraps the chat role string so known roles map to shared constants while any other string still
 * reads and writes unchanged. valueOf is the Jackson entry point for a JSON string, toString
 * writes it back, and visit lets callers branch on the role.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ChatMessageRole {
  public static final ChatMessageRole USER = new ChatMessageRole(Value.USER, "user");

  public static final ChatMessageRole ASSISTANT = new ChatMessageRole(Value.ASSISTANT, "assistant");

  public static final ChatMessageRole SYSTEM = new ChatMessageRole(Value.SYSTEM, "system");

  private final Value value;

  private final String string;

  ChatMessageRole(Value value, String string) {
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
    // Equality and hashing use the raw string, so two UNKNOWN instances built from the same text
    // are equal even though each valueOf call creates a new one.
    return (this == other) || (other instanceof ChatMessageRole && this.string.equals(((ChatMessageRole) other).string));
  }

  @Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(Visitor<T> visitor) {
    switch (value) {
      case SYSTEM:
        return visitor.visitSystem();
      case USER:
        return visitor.visitUser();
      case ASSISTANT:
        return visitor.visitAssistant();
      case UNKNOWN:
      default:
        return visitor.visitUnknown(string);
    }
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static ChatMessageRole valueOf(String value) {
    switch (value) {
      case "user":
        return USER;
      case "assistant":
        return ASSISTANT;
      case "system":
        return SYSTEM;
      default:
        return new ChatMessageRole(Value.UNKNOWN, value);
    }
  }

  public enum Value {
    SYSTEM,

    USER,

    ASSISTANT,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitSystem();

    T visitUser();

    T visitAssistant();

    T visitUnknown(String unknownType);
  }
}
