/*
 * Models a sort order that travels in JSON as a plain string and keeps any string it does not know
 * instead of failing. valueOf turns text into an instance, toString turns it back, and visit lets
 * callers branch on the three Value cases without writing their own switch.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class IdentityLookupRequestOrder {
    public static final IdentityLookupRequestOrder ASC = new IdentityLookupRequestOrder(Value.ASC, "asc");

    public static final IdentityLookupRequestOrder DESC = new IdentityLookupRequestOrder(Value.DESC, "desc");

    private final Value value;

    private final String string;

    IdentityLookupRequestOrder(Value value, String string) {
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
        // Compares by the wire string alone, so two UNKNOWN instances made from the same text are
        // equal even though they are separate objects.
        return this == other
                || (other instanceof IdentityLookupRequestOrder && this.string.equals(((IdentityLookupRequestOrder) other).string));
    }

    @Override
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
    public static IdentityLookupRequestOrder valueOf(String value) {
        // Matching is exact and case-sensitive, so valueOf("ASC") does not return ASC; it yields a
        // new UNKNOWN instance whose toString still returns "ASC".
        switch (value) {
            case "asc":
                return ASC;
            case "desc":
                return DESC;
            default:
                return new IdentityLookupRequestOrder(Value.UNKNOWN, value);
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
