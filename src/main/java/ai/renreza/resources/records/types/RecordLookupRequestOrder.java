/*
 * Holds a record lookup ordering as either a shared ASC or DESC constant or an UNKNOWN instance
 * carrying the raw string. valueOf is the Jackson entry point for JSON strings, and toString is
 * the exit, which gives the same text back, including unknown values. Code reacts to the direction
 * through getEnumValue or a Visitor, whose visitUnknown receives the raw string.
 */
package ai.renreza.resources.records.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class RecordLookupRequestOrder {
    public static final RecordLookupRequestOrder ASC = new RecordLookupRequestOrder(Value.ASC, "asc");

    public static final RecordLookupRequestOrder DESC = new RecordLookupRequestOrder(Value.DESC, "desc");

    /**
     * This tag is what visit switches on; among UNKNOWN instances it is the same, and only the
     * string field tells values apart.
     */
    private final Value value;

    private final String string;

    RecordLookupRequestOrder(Value value, String string) {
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
        return this == other
                || (other instanceof RecordLookupRequestOrder
                        && this.string.equals(((RecordLookupRequestOrder) other).string));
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
    public static RecordLookupRequestOrder valueOf(String value) {
        // A null input throws NullPointerException here, and "ASC" in capitals is not matched, so
        // it becomes UNKNOWN.
        switch (value) {
            case "asc":
                return ASC;
            case "desc":
                return DESC;
            default:
                return new RecordLookupRequestOrder(Value.UNKNOWN, value);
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
