/*
 * Wraps a storage-profile string in an enum-like value that can also carry strings outside the
 * known set. Jackson reads instances through valueOf, which returns a shared constant for the
 * three known spellings and a new UNKNOWN wrapper for any other text. It writes them back through
 * toString, so an unrecognised value reads and writes back unchanged. Callers branch on
 * getEnumValue or through visit, whose Visitor gets the raw text in the unknown case.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SchemaRequestStorageProfile {
    public static final SchemaRequestStorageProfile STANDARD = new SchemaRequestStorageProfile(Value.STANDARD,
            "STANDARD");

    public static final SchemaRequestStorageProfile LARGE_PAYLOAD = new SchemaRequestStorageProfile(
            Value.LARGE_PAYLOAD, "LARGE_PAYLOAD");

    public static final SchemaRequestStorageProfile LOW_LATENCY = new SchemaRequestStorageProfile(Value.LOW_LATENCY,
            "LOW_LATENCY");

    private final Value value;

    private final String string;

    /**
     * Package-private, so code outside ai.renreza.types gets instances only from the constants or
     * valueOf.
     */
    SchemaRequestStorageProfile(Value value, String string) {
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
        // Only the raw string counts here and in hashCode, so two separate UNKNOWN wrappers of the
        // same text are equal and hash alike.
        return (this == other)
                || (other instanceof SchemaRequestStorageProfile && this.string
                        .equals(((SchemaRequestStorageProfile) other).string));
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
            // Any Value without its own case, UNKNOWN included, reaches visitUnknown with the
            // original text.
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SchemaRequestStorageProfile valueOf(String value) {
        // Matching is exact and case-sensitive: "standard" becomes an UNKNOWN wrapping "standard",
        // not STANDARD. A null argument makes the string switch throw NullPointerException.
        switch (value) {
            case "STANDARD":
                return STANDARD;
            case "LARGE_PAYLOAD":
                return LARGE_PAYLOAD;
            case "LOW_LATENCY":
                return LOW_LATENCY;
            default:
                return new SchemaRequestStorageProfile(Value.UNKNOWN, value);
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
