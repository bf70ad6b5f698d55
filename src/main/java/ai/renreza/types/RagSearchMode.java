/*
 * Represents the search mode as an open set of strings: TEXT, HYBRID and SEMANTIC are shared
 * constants, and any other text is kept as an UNKNOWN instance instead of raising an error.
 * Jackson writes an instance as its string through toString and reads it back through valueOf, and
 * code branches on the mode with getEnumValue or with visit and a Visitor.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Search mode.
 */
public final class RagSearchMode {
    public static final RagSearchMode TEXT = new RagSearchMode(Value.TEXT, "TEXT");

    public static final RagSearchMode HYBRID = new RagSearchMode(Value.HYBRID, "HYBRID");

    public static final RagSearchMode SEMANTIC = new RagSearchMode(Value.SEMANTIC, "SEMANTIC");

    private final Value value;

    private final String string;

    RagSearchMode(Value value, String string) {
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
        // Compared and hashed by string alone, so constants and unknown instances with the same
        // text behave as equal map keys.
        return (this == other)
                || (other instanceof RagSearchMode && this.string.equals(((RagSearchMode) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case HYBRID:
                return visitor.visitHybrid();
            case SEMANTIC:
                return visitor.visitSemantic();
            case TEXT:
                return visitor.visitText();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    /**
     * DELEGATING mode hands the whole JSON string value to this factory.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static RagSearchMode valueOf(String value) {
        // Matching is exact and uppercase: valueOf("hybrid") returns a new UNKNOWN instance
        // holding "hybrid", not HYBRID.
        switch (value) {
            case "TEXT":
                return TEXT;
            case "HYBRID":
                return HYBRID;
            case "SEMANTIC":
                return SEMANTIC;
            default:
                return new RagSearchMode(Value.UNKNOWN, value);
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
