/*
 * Wraps the audit-disposition wire strings "retain-redacted" and "purge" as shared constants, and
 * keeps any other string as an UNKNOWN instance instead of failing. Jackson reads a value through
 * valueOf and writes it back through toString, so unrecognized strings round-trip unchanged.
 * Callers branch with getEnumValue or visit, and visit hands UNKNOWN cases the raw string.
 */
package ai.renreza.resources.compliance.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ErasureRequestAuditDisposition {
    public static final ErasureRequestAuditDisposition RETAIN_REDACTED = new ErasureRequestAuditDisposition(
            Value.RETAIN_REDACTED, "retain-redacted");

    public static final ErasureRequestAuditDisposition PURGE = new ErasureRequestAuditDisposition(Value.PURGE, "purge");

    private final Value value;

    private final String string;

    ErasureRequestAuditDisposition(Value value, String string) {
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
        // Equality and hashCode use only the wire string, so two separately built UNKNOWN
        // instances holding "archive" are equal.
        return this == other
                || (other instanceof ErasureRequestAuditDisposition
                        && this.string.equals(((ErasureRequestAuditDisposition) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case RETAIN_REDACTED:
                return visitor.visitRetainRedacted();
            case PURGE:
                return visitor.visitPurge();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ErasureRequestAuditDisposition valueOf(String value) {
        // Matching is exact and case-sensitive: "Purge" misses both cases and becomes a new
        // UNKNOWN holding "Purge", and a null argument throws NullPointerException from the String
        // switch.
        switch (value) {
            case "retain-redacted":
                return RETAIN_REDACTED;
            case "purge":
                return PURGE;
            default:
                return new ErasureRequestAuditDisposition(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        RETAIN_REDACTED,

        PURGE,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitRetainRedacted();

        T visitPurge();

        T visitUnknown(String unknownType);
    }
}
