/*
 * Maps the userType wire string to an open enum: "HUMAN" and "SERVICE" resolve to shared
 * constants, while any other string becomes a new UNKNOWN instance that keeps the text. visit
 * dispatches on that result, and JSON output writes the stored text back.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ScopedKeyResponseUserType {
    public static final ScopedKeyResponseUserType HUMAN = new ScopedKeyResponseUserType(Value.HUMAN, "HUMAN");

    public static final ScopedKeyResponseUserType SERVICE = new ScopedKeyResponseUserType(Value.SERVICE, "SERVICE");

    private final Value value;

    private final String string;

    ScopedKeyResponseUserType(Value value, String string) {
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
        // Compares by wire string, so two separately made UNKNOWN instances with the same text are
        // equal and share a hash.
        return this == other || (other instanceof ScopedKeyResponseUserType && this.string.equals(((ScopedKeyResponseUserType) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Callers get one visitor method per known type plus visitUnknown with the raw text, so a
     * value outside the known set reaches visitUnknown instead of failing.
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
    public static ScopedKeyResponseUserType valueOf(String value) {
        switch (value) {
            case "HUMAN":
                return HUMAN;
            case "SERVICE":
                return SERVICE;
            default:
                return new ScopedKeyResponseUserType(Value.UNKNOWN, value);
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
