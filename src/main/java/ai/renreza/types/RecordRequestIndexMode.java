/*
 * Models the index mode of a record request as four known constants plus an open case for any
 * other string, so an unrecognised mode still deserializes. Jackson reads a string through valueOf
 * and writes an instance through toString. visit switches on the Value tag and hands each case to
 * the matching Visitor method, passing the raw string for the unknown case.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class RecordRequestIndexMode {
    public static final RecordRequestIndexMode TEXT = new RecordRequestIndexMode(Value.TEXT, "TEXT");

    public static final RecordRequestIndexMode HYBRID = new RecordRequestIndexMode(Value.HYBRID, "HYBRID");

    public static final RecordRequestIndexMode SEMANTIC = new RecordRequestIndexMode(Value.SEMANTIC, "SEMANTIC");

    public static final RecordRequestIndexMode NONE = new RecordRequestIndexMode(Value.NONE, "NONE");

    /**
     * The tag visit switches on; it is UNKNOWN for every string valueOf does not recognise.
     */
    private final Value value;

    private final String string;

    RecordRequestIndexMode(Value value, String string) {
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
     * Equality and hashing go by the string alone, so two separate valueOf("FOO") results are
     * still equal and hash alike.
     */
    @Override
    public boolean equals(Object other) {
        return (this == other) || (other instanceof RecordRequestIndexMode && this.string.equals(((RecordRequestIndexMode) other).string));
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
            case NONE:
                return visitor.visitNone();
            case UNKNOWN:
            default:
                // Passes the raw string through, so a visitor can still tell which unrecognised
                // mode arrived.
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static RecordRequestIndexMode valueOf(String value) {
        // Matching is exact and case-sensitive: "text" falls to the default and becomes an UNKNOWN
        // instance whose string is "text". A null argument throws NullPointerException from the
        // string switch.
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
                return new RecordRequestIndexMode(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        HYBRID,

        SEMANTIC,

        TEXT,

        NONE,

        UNKNOWN
    }

    /**
     * Every implementation has to handle all five cases, including visitUnknown, which receives
     * the raw string.
     */
    public interface Visitor<T> {
        T visitHybrid();

        T visitSemantic();

        T visitText();

        T visitNone();

        T visitUnknown(String unknownType);
    }
}
