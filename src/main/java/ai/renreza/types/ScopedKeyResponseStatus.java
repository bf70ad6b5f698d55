/*
 * Maps the status wire string to an open enum: "revoked" and "active" resolve to shared constants,
 * while any other string becomes a new UNKNOWN instance carrying that text. toString and JSON
 * output give that text back unchanged, so unknown values round-trip.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ScopedKeyResponseStatus {
    public static final ScopedKeyResponseStatus REVOKED = new ScopedKeyResponseStatus(Value.REVOKED, "revoked");

    public static final ScopedKeyResponseStatus ACTIVE = new ScopedKeyResponseStatus(Value.ACTIVE, "active");

    private final Value value;

    private final String string;

    ScopedKeyResponseStatus(Value value, String string) {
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
        // Compares by the wire string rather than by Value, so distinct UNKNOWN instances holding
        // the same text are equal and hash alike.
        return this == other || (other instanceof ScopedKeyResponseStatus && this.string.equals(((ScopedKeyResponseStatus) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Adding a status means extending Value, valueOf, this switch and Visitor together; a Value
     * with no case here falls through to visitUnknown.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ACTIVE:
                return visitor.visitActive();
            case REVOKED:
                return visitor.visitRevoked();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static ScopedKeyResponseStatus valueOf(String value) {
        switch (value) {
            case "revoked":
                return REVOKED;
            case "active":
                return ACTIVE;
            default:
                return new ScopedKeyResponseStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ACTIVE,

        REVOKED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitActive();

        T visitRevoked();

        T visitUnknown(String unknownType);
    }
}
