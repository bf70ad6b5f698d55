/*
 * Represents the environment as an open set of string values. Known strings map to two shared
 * constants, and any other string gets a fresh UNKNOWN-tagged instance that keeps the raw text.
 * Jackson reads a JSON string through valueOf and writes it back through toString, so unrecognized
 * values round-trip unchanged.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class PingResponseEnvironment {
    public static final PingResponseEnvironment STAGING = new PingResponseEnvironment(Value.STAGING, "staging");

    public static final PingResponseEnvironment PRODUCTION = new PingResponseEnvironment(Value.PRODUCTION, "production");

    private final Value value;

    private final String string;

    PingResponseEnvironment(Value value, String string) {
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
        // Equality and hashCode use only the string. valueOf("qa").equals(valueOf("qa")) is true,
        // even though each call builds a new instance.
        return this == other || (other instanceof PingResponseEnvironment && this.string.equals(((PingResponseEnvironment) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case STAGING:
                return visitor.visitStaging();
            case PRODUCTION:
                return visitor.visitProduction();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static PingResponseEnvironment valueOf(String value) {
        // A null argument makes this String switch throw NullPointerException.
        switch (value) {
            case "staging":
                return STAGING;
            case "production":
                return PRODUCTION;
            default:
                return new PingResponseEnvironment(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        STAGING,

        PRODUCTION,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitStaging();

        T visitProduction();

        T visitUnknown(String unknownType);
    }
}
