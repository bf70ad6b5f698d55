/*
 * Open string enum for how a schema's fields are indexed for search. Four upper-case constants are
 * defined, and any other string becomes an UNKNOWN instance that keeps its text. Jackson reads a
 * JSON string through valueOf and writes toString. equals and hashCode use only the string, and
 * visit routes each Value to its visitor method.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SchemaRequestIndexMode {
    public static final SchemaRequestIndexMode TEXT = new SchemaRequestIndexMode(Value.TEXT, "TEXT");

    public static final SchemaRequestIndexMode HYBRID = new SchemaRequestIndexMode(Value.HYBRID, "HYBRID");

    public static final SchemaRequestIndexMode SEMANTIC = new SchemaRequestIndexMode(Value.SEMANTIC, "SEMANTIC");

    public static final SchemaRequestIndexMode NONE = new SchemaRequestIndexMode(Value.NONE, "NONE");

    private final Value value;

    /**
     * Serialized form; for unrecognized input it holds the text exactly as given.
     */
    private final String string;

    SchemaRequestIndexMode(Value value, String string) {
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
        // String-based, so an instance from valueOf("TEXT") equals the TEXT constant even without
        // identity.
        return this == other || (other instanceof SchemaRequestIndexMode && this.string.equals(((SchemaRequestIndexMode) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * UNKNOWN hands its raw text to visitUnknown, so a new mode from the server still reaches
     * callers.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case HYBRID:
                return visitor.visitHybrid();
            case SEMANTIC:
                return visitor.visitSemantic();
            case TEXT:
                return visitor.visitText();
            case NONE:
                return visitor.visitNone();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static SchemaRequestIndexMode valueOf(String value) {
        // Case-sensitive: "hybrid" does not match HYBRID and yields an UNKNOWN instance with text
        // "hybrid". A null argument throws NullPointerException from the string switch.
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
                return new SchemaRequestIndexMode(Value.UNKNOWN, value);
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
