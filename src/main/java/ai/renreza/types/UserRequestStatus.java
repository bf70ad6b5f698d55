/*
 * Models a status that holds one of three known strings or any other string, so unexpected input
 * is kept rather than rejected as a Java enum would reject it. Jackson reads it through valueOf
 * and writes it through toString, so the raw text round-trips unchanged. Callers branch on
 * getEnumValue or through visit with a Visitor covering each known case plus unknown.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class UserRequestStatus {
    /**
     * valueOf returns these shared instances, so == works for known values but not for UNKNOWN
     * ones, which is why equals compares the string.
     */
    public static final UserRequestStatus SUSPENDED = new UserRequestStatus(Value.SUSPENDED, "SUSPENDED");

    public static final UserRequestStatus ACTIVE = new UserRequestStatus(Value.ACTIVE, "ACTIVE");

    public static final UserRequestStatus PENDING = new UserRequestStatus(Value.PENDING, "PENDING");

    private final Value value;

    private final String string;

    /**
     * Package-private, so outside code gets instances only from the constants or valueOf.
     */
    UserRequestStatus(Value value, String string) {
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
        return (this == other) || (other instanceof UserRequestStatus && this.string.equals(((UserRequestStatus) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Case UNKNOWN and default both go to visitUnknown with the raw string. For example, an
     * instance read from "DELETED" calls visitUnknown("DELETED").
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
    public static UserRequestStatus valueOf(String value) {
        // A null value throws NullPointerException from the string switch. Matching is exact and
        // case-sensitive, so "active" becomes a new UNKNOWN instance holding "active".
        switch (value) {
            
            case "SUSPENDED":
                return SUSPENDED;
            case "ACTIVE":
                return ACTIVE;
            case "PENDING":
                return PENDING;
            default:
                return new UserRequestStatus(Value.UNKNOWN, value);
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
