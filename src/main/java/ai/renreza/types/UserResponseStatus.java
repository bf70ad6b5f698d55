/*
 * Models a response status that is one of three known strings or any other string, so a status the
 * code does not recognise is kept rather than rejected. Jackson reads it through valueOf and
 * writes it back through toString, so the raw text survives a round trip. Callers branch on
 * getEnumValue or through visit, whose Visitor must handle every known value plus unknown.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class UserResponseStatus {
    /**
     * valueOf hands back these shared instances, so == holds for known values only; equals
     * compares the string so that UNKNOWN instances with equal text also match.
     */
    public static final UserResponseStatus SUSPENDED = new UserResponseStatus(Value.SUSPENDED, "SUSPENDED");

    public static final UserResponseStatus ACTIVE = new UserResponseStatus(Value.ACTIVE, "ACTIVE");

    public static final UserResponseStatus PENDING = new UserResponseStatus(Value.PENDING, "PENDING");

    private final Value value;

    private final String string;

    /**
     * Package-private, leaving the constants and valueOf as the only sources of instances outside
     * this package.
     */
    UserResponseStatus(Value value, String string) {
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
        return (this == other) || (other instanceof UserResponseStatus && this.string.equals(((UserResponseStatus) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * UNKNOWN and default share one branch that passes the stored string on, e.g. a status read
     * from "DELETED" calls visitUnknown("DELETED").
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            
            case ACTIVE:
                return visitor.visitActive();
            case SUSPENDED:
                return visitor.visitSuspended();
            case PENDING:
                return visitor.visitPending();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
        mode = JsonCreator.Mode.DELEGATING
    )
    public static UserResponseStatus valueOf(String value) {
        // The switch on a null String throws NullPointerException. Matching is case-sensitive, so
        // "pending" becomes a new UNKNOWN instance holding "pending".
        switch (value) {
            
            case "SUSPENDED":
                return SUSPENDED;
            case "ACTIVE":
                return ACTIVE;
            case "PENDING":
                return PENDING;
            default:
                return new UserResponseStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ACTIVE,

        SUSPENDED,

        PENDING,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitActive();

        T visitSuspended();

        T visitPending();

        T visitUnknown(String unknownType);
    }
}
