/*
 * Represents an index-mode string with four known uppercase values and an UNKNOWN case that keeps
 * any other text. Jackson reads values through valueOf, which reuses the static constants for
 * known text and wraps the rest. It writes them through toString, so unrecognised modes read and
 * write back unchanged. Visit sends each known mode to its own Visitor method and the rest to
 * visitUnknown with the raw text.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SchemaResponseIndexMode {
    public static final SchemaResponseIndexMode TEXT = new SchemaResponseIndexMode(Value.TEXT, "TEXT");

    public static final SchemaResponseIndexMode HYBRID = new SchemaResponseIndexMode(Value.HYBRID, "HYBRID");

    public static final SchemaResponseIndexMode SEMANTIC = new SchemaResponseIndexMode(Value.SEMANTIC, "SEMANTIC");

    public static final SchemaResponseIndexMode NONE = new SchemaResponseIndexMode(Value.NONE, "NONE");

    private final Value value;

    private final String string;

    /**
     * Package-private, so code outside ai.renreza.types gets instances only from the constants or
     * valueOf.
     */
    SchemaResponseIndexMode(Value value, String string) {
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
        // Only the stored text is compared, matching hashCode, so two UNKNOWN wrappers of the same
        // text are equal.
        return (this == other) || (other instanceof SchemaResponseIndexMode
                && this.string.equals(((SchemaResponseIndexMode) other).string));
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
            // NONE is a known mode with its own Visitor method, separate from the UNKNOWN case
            // below.
            case NONE:
                return visitor.visitNone();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SchemaResponseIndexMode valueOf(String value) {
        // Exact, case-sensitive match: "text" yields an UNKNOWN wrapping "text". A null argument
        // makes the string switch throw NullPointerException.
        switch (value) {
            case "TEXT":
                return TEXT;
            case "HYBRID":
                return HYBRID;
            case "SEMANTIC":
                return SEMANTIC;
            case "NONE":
                return NONE;
            default:
                return new SchemaResponseIndexMode(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        HYBRID,

        SEMANTIC,

        TEXT,

        NONE,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitHybrid();

        T visitSemantic();

        T visitText();

        T visitNone();

        T visitUnknown(String unknownType);
    }
}
