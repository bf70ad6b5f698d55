/*
 * Wraps a principal-type string from a ping response in an open set: root_key, token and
 * scoped_key are shared constants, and any other string is kept as an UNKNOWN instance instead of
 * causing an error. Jackson writes an instance as its raw string through toString and reads one
 * back through valueOf. Callers branch on the kind either with getEnumValue or with visit and a
 * Visitor.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class PingResponsePrincipalType {
    public static final PingResponsePrincipalType ROOT_KEY = new PingResponsePrincipalType(Value.ROOT_KEY, "root_key");

    public static final PingResponsePrincipalType TOKEN = new PingResponsePrincipalType(Value.TOKEN, "token");

    public static final PingResponsePrincipalType SCOPED_KEY =
            new PingResponsePrincipalType(Value.SCOPED_KEY, "scoped_key");

    private final Value value;

    private final String string;

    PingResponsePrincipalType(Value value, String string) {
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
        // Equality and hashCode use only the raw string, so two unknown instances built from the
        // same text are equal even though each valueOf call creates a new object.
        return (this == other)
                || (other instanceof PingResponsePrincipalType && this.string.equals(((PingResponsePrincipalType) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ROOT_KEY:
                return visitor.visitRootKey();
            case SCOPED_KEY:
                return visitor.visitScopedKey();
            case TOKEN:
                return visitor.visitToken();
            // UNKNOWN shares the default branch, and the raw text is handed to the visitor so it
            // still sees the exact value that arrived.
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static PingResponsePrincipalType valueOf(String value) {
        // Matching is exact and case-sensitive, so "Token" becomes UNKNOWN; a null argument makes
        // the string switch throw NullPointerException.
        switch (value) {
            case "root_key":
                return ROOT_KEY;
            case "token":
                return TOKEN;
            case "scoped_key":
                return SCOPED_KEY;
            default:
                return new PingResponsePrincipalType(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ROOT_KEY,

        SCOPED_KEY,

        TOKEN,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitRootKey();

        T visitScopedKey();

        T visitToken();

        T visitUnknown(String unknownType);
    }
}
