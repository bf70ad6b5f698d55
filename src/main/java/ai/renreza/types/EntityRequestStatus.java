/*
 * Models an open set of entity status strings. The two known values are shared constants, and
 * valueOf wraps any other string rather than failing, so an unknown value from the server
 * round-trips through Jackson as its raw text. Callers branch on the status with visit or
 * getEnumValue.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class EntityRequestStatus {
    public static final EntityRequestStatus SUSPENDED = new EntityRequestStatus(Value.SUSPENDED, "SUSPENDED");

    public static final EntityRequestStatus ACTIVE = new EntityRequestStatus(Value.ACTIVE, "ACTIVE");

    private final Value value;

    private final String string;

    EntityRequestStatus(Value value, String string) {
        this.value = value;
        this.string = string;
    }

    public Value getEnumValue() {
        return value;
    }

    @java.lang.Override
    @JsonValue
    public String toString() {
        return this.string;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        // Compares by string, so each valueOf("PAUSED") call gives a new object, yet all such
        // objects are equal.
        return this == other || (other instanceof EntityRequestStatus && this.string.equals(((EntityRequestStatus)
                        other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ACTIVE:
                return visitor.visitActive();
            case SUSPENDED:
                return visitor.visitSuspended();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static EntityRequestStatus valueOf(String value) {
        // For example, "PAUSED" gives Value.UNKNOWN with string "PAUSED", which toString writes
        // back and visit hands to visitUnknown. Matching is case-sensitive, so "active" is unknown
        // as well.
        switch (value) {
            case "SUSPENDED":
                return SUSPENDED;
            case "ACTIVE":
                return ACTIVE;
            default:
                return new EntityRequestStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ACTIVE,

        SUSPENDED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitActive();

        T visitSuspended();

        T visitUnknown(String unknownType);
    }
}
