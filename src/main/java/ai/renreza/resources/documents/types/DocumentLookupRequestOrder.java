/*
 * Wraps a sort-order string, "asc" or "desc", in an open enum. The two known values are shared
 * constants, and any other string read from JSON is kept as an UNKNOWN instance instead of
 * failing. valueOf maps text to an instance, toString gives the text back for serialization, and
 * visit dispatches on the parsed Value.
 */
package ai.renreza.resources.documents.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class DocumentLookupRequestOrder {
    public static final DocumentLookupRequestOrder ASC = new DocumentLookupRequestOrder(Value.ASC, "asc");

    public static final DocumentLookupRequestOrder DESC = new DocumentLookupRequestOrder(Value.DESC, "desc");

    private final Value value;

    private final String string;

    DocumentLookupRequestOrder(Value value, String string) {
        this.value = value;
        this.string = string;
    }

    public Value getEnumValue() {
        return value;
    }

    @JsonValue
    @java.lang.Override
    public String toString() {
        return this.string;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        // Compares by text alone, so two UNKNOWN instances holding the same string are equal;
        // hashCode follows the same text.
        return this == other || (other instanceof DocumentLookupRequestOrder && this.string.equals(
                ((DocumentLookupRequestOrder) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ASC:
                return visitor.visitAsc();
            case DESC:
                return visitor.visitDesc();
            case UNKNOWN:
            default:
                // UNKNOWN instances pass their raw text on: for example, "ascending" reaches
                // visitUnknown("ascending").
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static DocumentLookupRequestOrder valueOf(String value) {
        // Matching is exact and case-sensitive: "ASC" yields a new UNKNOWN instance, and a null
        // argument throws NullPointerException from the String switch.
        switch (value) {
            case "asc":
                return ASC;
            case "desc":
                return DESC;
            default:
                return new DocumentLookupRequestOrder(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ASC,

        DESC,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitAsc();

        T visitDesc();

        T visitUnknown(String unknownType);
    }
}
