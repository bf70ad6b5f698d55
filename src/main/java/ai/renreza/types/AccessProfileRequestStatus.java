/*
 * Models the status of an access-profile request as active, suspended, or an UNKNOWN wrapper for
 * any other string. valueOf builds instances from JSON text and toString writes the same text
 * back. visit routes each value to the matching Visitor method.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class AccessProfileRequestStatus {
    public static final AccessProfileRequestStatus SUSPENDED = new AccessProfileRequestStatus(Value.SUSPENDED, "suspended");

    public static final AccessProfileRequestStatus ACTIVE = new AccessProfileRequestStatus(Value.ACTIVE, "active");

    private final Value value;

    private final String string;

    AccessProfileRequestStatus(Value value, String string) {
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
        return (this == other)
                || (other instanceof AccessProfileRequestStatus
                        && this.string.equals(((AccessProfileRequestStatus) other).string));
    }

    /**
     * The hash uses the same string field as equals, so instances work as map keys.
     */
    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * A status of "archived" would come from valueOf as UNKNOWN and reach
     * visitUnknown("archived"), so visitors must handle text they cannot name ahead of time.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ACTIVE:
                return visitor.visitActive();
            case SUSPENDED:
                return visitor.visitSuspended();
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static AccessProfileRequestStatus valueOf(String value) {
        // Wire strings are lower case and matched exactly; "ACTIVE" in capitals does not map to
        // the constant and becomes UNKNOWN.
        switch (value) {
            case "suspended":
                return SUSPENDED;
            case "active":
                return ACTIVE;
            default:
                return new AccessProfileRequestStatus(Value.UNKNOWN, value);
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
