/*
 * Represents the search mode of a request as three known values plus an UNKNOWN fallback that
 * keeps any other string. Jackson reads a JSON string through valueOf and writes the stored string
 * through toString, so an unrecognised mode survives a read-write round trip unchanged. visit lets
 * callers branch on the enum tag, with one method per case.
 */
package ai.renreza.resources.search.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SearchRequestMode {
    public static final SearchRequestMode TEXT = new SearchRequestMode(Value.TEXT, "TEXT");

    public static final SearchRequestMode HYBRID = new SearchRequestMode(Value.HYBRID, "HYBRID");

    public static final SearchRequestMode SEMANTIC = new SearchRequestMode(Value.SEMANTIC, "SEMANTIC");

    private final Value value;

    private final String string;

    SearchRequestMode(Value value, String string) {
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
        return (this == other)
                || (other instanceof SearchRequestMode && this.string.equals(((SearchRequestMode) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Dispatch uses the enum tag, not the string, and the UNKNOWN branch passes the original text:
     * "VECTOR" reaches visitUnknown("VECTOR").
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case HYBRID:
                return visitor.visitHybrid();
            case SEMANTIC:
                return visitor.visitSemantic();
            case TEXT:
                return visitor.visitText();
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SearchRequestMode valueOf(String value) {
        // Known names return the shared constants, so identity comparison works for them. Any
        // other non-null text, such as "text" in lower case, gets a fresh UNKNOWN instance on each
        // call.
        switch (value) {
            case "TEXT":
                return TEXT;
            case "HYBRID":
                return HYBRID;
            case "SEMANTIC":
                return SEMANTIC;
            default:
                return new SearchRequestMode(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        HYBRID,

        SEMANTIC,

        TEXT,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitHybrid();

        T visitSemantic();

        T visitText();

        T visitUnknown(String unknownType);
    }
}
