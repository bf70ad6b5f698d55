/*
 * Wraps the export-format wire string "ndjson" as a shared constant and keeps any other string as
 * an UNKNOWN instance. Jackson builds values through valueOf and serializes them through toString,
 * so unknown formats pass through unchanged, and visit routes UNKNOWN to visitUnknown with the raw
 * string.
 */
package ai.renreza.resources.compliance.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ExportRequestFormat {
    public static final ExportRequestFormat NDJSON = new ExportRequestFormat(Value.NDJSON, "ndjson");

    private final Value value;

    private final String string;

    ExportRequestFormat(Value value, String string) {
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
        // Compares wire strings rather than enum values, so every UNKNOWN with the same text is
        // equal and hashes the same.
        return this == other
                || (other instanceof ExportRequestFormat && this.string.equals(((ExportRequestFormat) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case NDJSON:
                return visitor.visitNdjson();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ExportRequestFormat valueOf(String value) {
        // Exact, case-sensitive match: "NDJSON" becomes UNKNOWN, and null throws
        // NullPointerException.
        switch (value) {
            case "ndjson":
                return NDJSON;
            default:
                return new ExportRequestFormat(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        NDJSON,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitNdjson();

        T visitUnknown(String unknownType);
    }
}
