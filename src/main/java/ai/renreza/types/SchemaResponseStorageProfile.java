/*
 * Wraps the storage-profile string found in responses, so that three known uppercase values map to
 * shared constants and any other text survives as UNKNOWN. valueOf is the Jackson creator and
 * toString the written value, so unknown profiles read and write back unchanged. Code either
 * switches on getEnumValue or calls visit, which passes the raw text to visitUnknown for values
 * outside the known set.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SchemaResponseStorageProfile {
    public static final SchemaResponseStorageProfile STANDARD = new SchemaResponseStorageProfile(Value.STANDARD,
            "STANDARD");

    public static final SchemaResponseStorageProfile LARGE_PAYLOAD = new SchemaResponseStorageProfile(
            Value.LARGE_PAYLOAD, "LARGE_PAYLOAD");

    public static final SchemaResponseStorageProfile LOW_LATENCY = new SchemaResponseStorageProfile(Value.LOW_LATENCY,
            "LOW_LATENCY");

    private final Value value;

    private final String string;

    /**
     * Package-private, so code outside ai.renreza.types gets instances only from the constants or
     * valueOf.
     */
    SchemaResponseStorageProfile(Value value, String string) {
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
        // Equality rests on the text alone, as does hashCode, so wrappers of the same string
        // compare equal even when created separately.
        return (this == other) || (other instanceof SchemaResponseStorageProfile
                && this.string.equals(((SchemaResponseStorageProfile) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case STANDARD:
                return visitor.visitStandard();
            case LOW_LATENCY:
                return visitor.visitLowLatency();
            case LARGE_PAYLOAD:
                return visitor.visitLargePayload();
            // Any Value without a case of its own, UNKNOWN included, goes to visitUnknown with the
            // stored string.
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SchemaResponseStorageProfile valueOf(String value) {
        // Known spellings must match exactly in uppercase; "low_latency" becomes an UNKNOWN
        // wrapping that text. A null argument makes the string switch throw NullPointerException.
        switch (value) {
            case "STANDARD":
                return STANDARD;
            case "LARGE_PAYLOAD":
                return LARGE_PAYLOAD;
            case "LOW_LATENCY":
                return LOW_LATENCY;
            default:
                return new SchemaResponseStorageProfile(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        STANDARD,

        LOW_LATENCY,

        LARGE_PAYLOAD,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitStandard();

        T visitLowLatency();

        T visitLargePayload();

        T visitUnknown(String unknownType);
    }
}
