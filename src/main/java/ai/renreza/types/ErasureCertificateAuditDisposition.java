/*
 * Represents an open set of audit disposition values as string-backed constants instead of a Java
 * enum, so a value this client does not list still deserializes and serializes unchanged. Jackson
 * reads a JSON string through valueOf and writes it back through toString. The two known constants
 * are shared singletons, and any other text becomes a new instance tagged UNKNOWN. Callers branch
 * either on getEnumValue or through visit, which passes unknown text to the visitor.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ErasureCertificateAuditDisposition {
    public static final ErasureCertificateAuditDisposition PURGE =
            new ErasureCertificateAuditDisposition(Value.PURGE, "purge");

    public static final ErasureCertificateAuditDisposition RETAIN_REDACTED =
            new ErasureCertificateAuditDisposition(Value.RETAIN_REDACTED, "retain-redacted");

    private final Value value;

    private final String string;

    ErasureCertificateAuditDisposition(Value value, String string) {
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

    /**
     * Equality and hashCode use only the wire string, so two UNKNOWN instances built from the same
     * text compare equal.
     */
    @Override
    public boolean equals(Object other) {
        return (this == other) || (other instanceof ErasureCertificateAuditDisposition
                && this.string.equals(((ErasureCertificateAuditDisposition) other).string));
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
    public static ErasureCertificateAuditDisposition valueOf(String value) {
        // A null argument makes the string switch throw NullPointerException.
        switch (value) {
            case "purge":
                return PURGE;
            case "retain-redacted":
                return RETAIN_REDACTED;
            default:
                return new ErasureCertificateAuditDisposition(Value.UNKNOWN, value);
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
