/*
 * Open set of event markers with one known value. The string "done" maps to the shared DONE
 * constant, and any other string becomes a new UNKNOWN instance that keeps its text. Jackson reads
 * and writes it as a bare string, so unrecognized markers round-trip unchanged.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class DoneEventEvent {
    public static final DoneEventEvent DONE = new DoneEventEvent(Value.DONE, "done");

    private final Value value;

    private final String string;

    DoneEventEvent(Value value, String string) {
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
        // Compares by string only, so DONE equals any instance that holds "done".
        return (this == other) || (other instanceof DoneEventEvent && this.string.equals(((DoneEventEvent) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case DONE:
                return visitor.visitDone();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static DoneEventEvent valueOf(String value) {
        // Matching is case-sensitive: "DONE" or "Done" yields UNKNOWN, and visit then calls
        // visitUnknown with that text. A null argument throws NullPointerException.
        switch (value) {
            case "done":
                return DONE;
            default:
                return new DoneEventEvent(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        DONE,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitDone();

        T visitUnknown(String unknownType);
    }
}
