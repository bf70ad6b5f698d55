/*
 * Open enumeration for the event tag. A known wire string maps to the shared TRUNCATION_WARNING
 * constant, any other string maps to a new UNKNOWN instance that keeps the raw text, and toString
 * writes that text back as the JSON value. For example, valueOf("x") gives Value.UNKNOWN, and
 * visit then calls visitUnknown("x"). Equality and hashing use the string alone.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class TruncationWarningEventEvent {
    public static final TruncationWarningEventEvent TRUNCATION_WARNING = new TruncationWarningEventEvent(Value.TRUNCATION_WARNING, "truncation_warning");

    private final Value value;

    private final String string;

    TruncationWarningEventEvent(Value value, String string) {
        this.value = value;
        this.string = string;
    }

    public Value getEnumValue() {
        return value;
    }

    @JsonValue
    @Override
    public String toString() {
        return this.string;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof TruncationWarningEventEvent && this.string.equals(((TruncationWarningEventEvent) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case TRUNCATION_WARNING:
                return visitor.visitTruncationWarning();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static TruncationWarningEventEvent valueOf(String value) {
        // Switching on a null string throws NullPointerException, so a null input never reaches
        // the default branch.
        switch (value) {
            case "truncation_warning":
                return TRUNCATION_WARNING;
            default:
                return new TruncationWarningEventEvent(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        TRUNCATION_WARNING,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitTruncationWarning();

        T visitUnknown(String unknownType);
    }
}
