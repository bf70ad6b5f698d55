/*
 * Models a response type that is one of two known strings or any other text, keeping unrecognised
 * input instead of failing. Jackson reads it through valueOf and writes the stored string through
 * toString, so unknown values round-trip. visit dispatches to a Visitor method for each known
 * value or to visitUnknown for the rest.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class UserResponseType {
    /**
     * Shared instances returned by valueOf; equality compares the string, so an unknown instance
     * never equals these.
     */
    public static final UserResponseType HUMAN = new UserResponseType(Value.HUMAN, "HUMAN");

    public static final UserResponseType SERVICE = new UserResponseType(Value.SERVICE, "SERVICE");

    private final Value value;

    private final String string;

    /**
     * Package-private; instances outside the package come only from the constants or valueOf.
     */
    UserResponseType(Value value, String string) {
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
        return (this == other) || (other instanceof UserResponseType && this.string.equals(((UserResponseType) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Both UNKNOWN and default pass the original text on, e.g. "ROBOT" reaches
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
    public static UserResponseType valueOf(String value) {
        // Exact, case-sensitive match; a null argument throws NullPointerException in the switch,
        // and "service" yields a new UNKNOWN instance.
        switch (value) {
            
            case "HUMAN":
                return HUMAN;
            case "SERVICE":
                return SERVICE;
            default:
                return new UserResponseType(Value.UNKNOWN, value);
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
