/*
 * Models a request type that is one of two known strings or any other text, keeping unrecognised
 * input instead of failing. Jackson reads it through valueOf and writes the stored string through
 * toString, so unknown values round-trip. visit dispatches to a Visitor with one method per known
 * value plus one for the rest.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class UserRequestType {
    /**
     * Shared instances returned by valueOf; equality uses the string, so an unknown instance never
     * equals these.
     */
    public static final UserRequestType HUMAN = new UserRequestType(Value.HUMAN, "HUMAN");

    public static final UserRequestType SERVICE = new UserRequestType(Value.SERVICE, "SERVICE");

    private final Value value;

    private final String string;

    /**
     * Package-private; outside code obtains instances only from the constants or valueOf.
     */
    UserRequestType(Value value, String string) {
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
        return (this == other) || (other instanceof UserRequestType && this.string.equals(((UserRequestType) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Both UNKNOWN and default call visitUnknown with the original text, e.g. "ROBOT" reaches
     * visitUnknown("ROBOT").
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            
            case HUMAN:
                return visitor.visitHuman();
            case SERVICE:
                return visitor.visitService();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
        mode = JsonCreator.Mode.DELEGATING
    )
    public static UserRequestType valueOf(String value) {
        // Exact, case-sensitive match; null throws NullPointerException in the switch, and "human"
        // yields a new UNKNOWN instance.
        switch (value) {
            
            case "HUMAN":
                return HUMAN;
            case "SERVICE":
                return SERVICE;
            default:
                return new UserRequestType(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        HUMAN,

        SERVICE,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitHuman();

        T visitService();

        T visitUnknown(String unknownType);
    }
}
