/*
 * Wraps the event tag of an error event as a string-backed constant: "error" maps to the shared
 * ERROR instance, and any other text maps to a new UNKNOWN instance that holds it. Reading goes
 * through valueOf and writing through toString, so unexpected tags survive a round trip.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ErrorEventEvent {
    public static final ErrorEventEvent ERROR = new ErrorEventEvent(Value.ERROR, "error");

    private final Value value;

    private final String string;

    ErrorEventEvent(Value value, String string) {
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

    /**
     * Compares the stored text only, so an UNKNOWN instance made from "warning" equals any other
     * built from "warning".
     */
    @Override
    public boolean equals(Object other) {
        return (this == other) || (other instanceof ErrorEventEvent && this.string.equals(((ErrorEventEvent) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ERROR:
                return visitor.visitError();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static ErrorEventEvent valueOf(String value) {
        // Matches exactly, so "ERROR" yields UNKNOWN; a null argument throws NullPointerException
        // from the switch.
        switch (value) {
            case "error":
                return ERROR;
            default:
                return new ErrorEventEvent(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ERROR,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitError();

        T visitUnknown(String unknownType);
    }
}
