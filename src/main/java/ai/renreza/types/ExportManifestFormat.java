/*
 * Models the manifest format as an open set of strings. The string ndjson maps to the shared
 * NDJSON constant, and any other string becomes an UNKNOWN instance carrying the raw text, so new
 * formats still deserialize. Jackson reads through valueOf and writes through toString, and visit
 * lets callers branch on the value.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ExportManifestFormat {
    public static final ExportManifestFormat NDJSON = new ExportManifestFormat(Value.NDJSON, "ndjson");

    private final Value value;

    private final String string;

    ExportManifestFormat(Value value, String string) {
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
     * Compares by string, so two separately created UNKNOWN instances with the same text are
     * equal.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof ExportManifestFormat && this.string.equals(((ExportManifestFormat) other).string));
    }

    @java.lang.Override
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
    public static ExportManifestFormat valueOf(String value) {
        // The match is case-sensitive, so "NDJSON" yields a new UNKNOWN instance. A null argument
        // throws NullPointerException from the switch.
        switch (value) {
            case "ndjson":
                return NDJSON;
            default:
                return new ExportManifestFormat(Value.UNKNOWN, value);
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
