/*
 * Represents an export job status as an open, string-backed value. The four known strings
 * accepted, processing, completed and failed map to shared constants, and any other string yields
 * an UNKNOWN instance carrying that text. Jackson reads through valueOf and writes through
 * toString, while visit routes each value to the matching Visitor callback.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ExportRequestResponseStatus {
    public static final ExportRequestResponseStatus FAILED =
            new ExportRequestResponseStatus(Value.FAILED, "failed");

    public static final ExportRequestResponseStatus PROCESSING =
            new ExportRequestResponseStatus(Value.PROCESSING, "processing");

    public static final ExportRequestResponseStatus COMPLETED =
            new ExportRequestResponseStatus(Value.COMPLETED, "completed");

    public static final ExportRequestResponseStatus ACCEPTED =
            new ExportRequestResponseStatus(Value.ACCEPTED, "accepted");

    private final Value value;

    private final String string;

    ExportRequestResponseStatus(Value value, String string) {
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

    @java.lang.Override
    public boolean equals(Object other) {
        // Compares by string, so an object equals a constant only if it carries the same text.
        // Because hashing also uses the string, hash-based collections treat equal unknown values
        // as the same key.
        return this == other
                || (other instanceof ExportRequestResponseStatus
                        && this.string.equals(((ExportRequestResponseStatus) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * A Visitor must handle all five callbacks. For an unrecognized string, visitUnknown receives
     * the original text: "queued" in, "queued" out.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ACCEPTED:
                return visitor.visitAccepted();
            case PROCESSING:
                return visitor.visitProcessing();
            case COMPLETED:
                return visitor.visitCompleted();
            case FAILED:
                return visitor.visitFailed();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ExportRequestResponseStatus valueOf(String value) {
        // Case-sensitive: "Completed" yields a new UNKNOWN instance rather than COMPLETED. A null
        // argument throws NullPointerException from the switch on a String.
        switch (value) {
            case "failed":
                return FAILED;
            case "processing":
                return PROCESSING;
            case "completed":
                return COMPLETED;
            case "accepted":
                return ACCEPTED;
            default:
                return new ExportRequestResponseStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ACCEPTED,

        PROCESSING,

        COMPLETED,

        FAILED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitAccepted();

        T visitProcessing();

        T visitCompleted();

        T visitFailed();

        T visitUnknown(String unknownType);
    }
}
