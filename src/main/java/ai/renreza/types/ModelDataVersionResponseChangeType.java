/*
 * Represents a change type as an open set. The three known texts map to shared constants, and any
 * other text is kept in a new UNKNOWN instance, so decoding never rejects new values. visit lets
 * callers branch over the cases, and visitUnknown receives the raw text.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ModelDataVersionResponseChangeType {
    public static final ModelDataVersionResponseChangeType DELETE =
            new ModelDataVersionResponseChangeType(Value.DELETE, "DELETE");

    public static final ModelDataVersionResponseChangeType CREATE =
            new ModelDataVersionResponseChangeType(Value.CREATE, "CREATE");

    public static final ModelDataVersionResponseChangeType UPDATE =
            new ModelDataVersionResponseChangeType(Value.UPDATE, "UPDATE");

    private final Value value;

    private final String string;

    ModelDataVersionResponseChangeType(Value value, String string) {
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
     * Equality and hashing use only the text, so calling valueOf("RESTORE") twice yields two
     * separate instances that still compare equal.
     */
    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof ModelDataVersionResponseChangeType && this.string.equals(
                        ((ModelDataVersionResponseChangeType) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Switches on the Value tag. UNKNOWN and default both go to visitUnknown with the raw text, so
     * a value decoded from "RESTORE" calls visitUnknown("RESTORE").
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case CREATE:
                return visitor.visitCreate();
            case UPDATE:
                return visitor.visitUpdate();
            case DELETE:
                return visitor.visitDelete();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    /**
     * Jackson uses this to decode the JSON string. Matching is exact and case-sensitive, so
     * "create" becomes UNKNOWN. A null argument throws NullPointerException from the string
     * switch.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ModelDataVersionResponseChangeType valueOf(String value) {
        switch (value) {
            case "DELETE":
                return DELETE;
            case "CREATE":
                return CREATE;
            case "UPDATE":
                return UPDATE;
            default:
                return new ModelDataVersionResponseChangeType(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        CREATE,

        UPDATE,

        DELETE,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitCreate();

        T visitUpdate();

        T visitDelete();

        T visitUnknown(String unknownType);
    }
}
