/*
 * Open enum for the ordering of a documents lookup. "asc" and "desc" are shared constants, and any
 * other string is kept as an UNKNOWN instance. Jackson reads a string through valueOf and writes
 * toString's text back, so an unrecognised value round-trips unchanged.
 */
package ai.renreza.resources.documents.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class LookupDocumentsRequestOrder {
    public static final LookupDocumentsRequestOrder ASC = new LookupDocumentsRequestOrder(Value.ASC, "asc");

    public static final LookupDocumentsRequestOrder DESC = new LookupDocumentsRequestOrder(Value.DESC, "desc");

    private final Value value;

    private final String string;

    /**
     * Package-private, so outside callers get instances only from the constants or valueOf.
     */
    LookupDocumentsRequestOrder(Value value, String string) {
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
        // Text equality lets an UNKNOWN instance compare equal to another one built from the same
        // string.
        return this == other || (other instanceof LookupDocumentsRequestOrder && this.string.equals(
                ((LookupDocumentsRequestOrder) other).string));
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
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static LookupDocumentsRequestOrder valueOf(String value) {
        // Only an exact match counts: "Desc" or " asc" becomes UNKNOWN, and a null input throws
        // NullPointerException.
        switch (value) {
            case "asc":
                return ASC;
            case "desc":
                return DESC;
            default:
                return new LookupDocumentsRequestOrder(Value.UNKNOWN, value);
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
