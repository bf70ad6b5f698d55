/*
 * Represents an export scope as an open, string-backed value. The strings subject and tenant map
 * to shared constants, and any other string becomes an UNKNOWN instance holding that text, so
 * deserialization does not fail. toString gives the JSON form, valueOf reads it, and visit
 * dispatches to one of three callbacks.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ExportRequestResponseScope {
    public static final ExportRequestResponseScope SUBJECT = new ExportRequestResponseScope(Value.SUBJECT, "subject");

    public static final ExportRequestResponseScope TENANT = new ExportRequestResponseScope(Value.TENANT, "tenant");

    private final Value value;

    private final String string;

    /**
     * Package-private, so only code in this package can pair a Value with a string; valueOf is the
     * public way in.
     */
    ExportRequestResponseScope(Value value, String string) {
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
        // Equality and hashing use only the string, so calling valueOf("team") twice gives two
        // distinct but equal objects.
        return this == other
                || (other instanceof ExportRequestResponseScope
                        && this.string.equals(((ExportRequestResponseScope) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case TENANT:
                return visitor.visitTenant();
            case SUBJECT:
                return visitor.visitSubject();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ExportRequestResponseScope valueOf(String value) {
        // Exact, case-sensitive match: "Tenant" falls to the UNKNOWN branch. A null argument
        // throws NullPointerException from the switch.
        switch (value) {
            case "subject":
                return SUBJECT;
            case "tenant":
                return TENANT;
            default:
                return new ExportRequestResponseScope(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        TENANT,

        SUBJECT,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitTenant();

        T visitSubject();

        T visitUnknown(String unknownType);
    }
}
