/*
 * Represents a lookup status as the wire strings "ambiguous", "not_found" and "resolved", with
 * shared constants for those and a fallback for any other text. valueOf picks a constant or builds
 * an UNKNOWN-tagged instance that holds the raw string. toString writes that string back through
 * @JsonValue, and visit routes each tag to one Visitor method.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class BatchLookupResultStatus {
    public static final BatchLookupResultStatus AMBIGUOUS =
            new BatchLookupResultStatus(Value.AMBIGUOUS, "ambiguous");

    public static final BatchLookupResultStatus NOT_FOUND =
            new BatchLookupResultStatus(Value.NOT_FOUND, "not_found");

    public static final BatchLookupResultStatus RESOLVED =
            new BatchLookupResultStatus(Value.RESOLVED, "resolved");

    private final Value value;

    /**
     * Equality and hashing use only this text, so instances that valueOf returns for the same
     * unknown string are equal.
     */
    private final String string;

    BatchLookupResultStatus(Value value, String string) {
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
        return this == other || (other instanceof BatchLookupResultStatus
                && this.string.equals(((BatchLookupResultStatus) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Dispatch uses the enum tag rather than the text; UNKNOWN, and any tag without its own case,
     * goes to visitUnknown with the raw text.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case RESOLVED:
                return visitor.visitResolved();
            case NOT_FOUND:
                return visitor.visitNotFound();
            case AMBIGUOUS:
                return visitor.visitAmbiguous();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static BatchLookupResultStatus valueOf(String value) {
        // The match is exact and case-sensitive: "not_found" gives NOT_FOUND, while "NOT_FOUND" or
        // "not-found" yields a new UNKNOWN instance. A null string throws NullPointerException
        // from the String switch.
        switch (value) {
            case "ambiguous":
                return AMBIGUOUS;
            case "not_found":
                return NOT_FOUND;
            case "resolved":
                return RESOLVED;
            default:
                return new BatchLookupResultStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        RESOLVED,

        NOT_FOUND,

        AMBIGUOUS,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitResolved();

        T visitNotFound();

        T visitAmbiguous();

        T visitUnknown(String unknownType);
    }
}
