/*
 * Wraps a sort direction string in an open enumeration. "asc" and "desc" map to shared constants,
 * and any other text is kept in a fresh UNKNOWN instance. Jackson deserializes through valueOf and
 * serializes through toString, so the original text is sent back as received. visit dispatches on
 * the Value tag and hands unknown text to visitUnknown.
 */
package ai.renreza.resources.records.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class LookupRecordsRequestOrder {
    public static final LookupRecordsRequestOrder ASC = new LookupRecordsRequestOrder(Value.ASC, "asc");

    public static final LookupRecordsRequestOrder DESC = new LookupRecordsRequestOrder(Value.DESC, "desc");

    private final Value value;

    private final String string;

    LookupRecordsRequestOrder(Value value, String string) {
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
        // Known constants are singletons, but UNKNOWN instances are built per call, so equality
        // falls back to comparing the stored strings.
        return this == other
                || (other instanceof LookupRecordsRequestOrder
                        && this.string.equals(((LookupRecordsRequestOrder) other).string));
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
            // The default branch also routes any Value constant added later without its own case
            // to visitUnknown.
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static LookupRecordsRequestOrder valueOf(String value) {
        switch (value) {
            case "asc":
                return ASC;
            case "desc":
                return DESC;
            default:
                return new LookupRecordsRequestOrder(Value.UNKNOWN, value);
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
