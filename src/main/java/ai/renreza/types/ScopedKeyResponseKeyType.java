/*
 * Wraps the keyType wire string in an open enum. valueOf maps "scoped" to the shared SCOPED
 * constant and any other string to a fresh UNKNOWN instance that keeps the text, and visit
 * dispatches on that choice.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ScopedKeyResponseKeyType {
    public static final ScopedKeyResponseKeyType SCOPED = new ScopedKeyResponseKeyType(Value.SCOPED, "scoped");

    private final Value value;

    private final String string;

    ScopedKeyResponseKeyType(Value value, String string) {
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
        // Equality and hash use only the wire string, so two UNKNOWN instances made from the same
        // text are equal.
        return this == other || (other instanceof ScopedKeyResponseKeyType && this.string.equals(((ScopedKeyResponseKeyType) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case SCOPED:
                return visitor.visitScoped();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static ScopedKeyResponseKeyType valueOf(String value) {
        switch (value) {
            case "scoped":
                return SCOPED;
            default:
                return new ScopedKeyResponseKeyType(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        SCOPED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitScoped();

        T visitUnknown(String unknownType);
    }
}
