/*
 * Wraps the export-scope wire strings "tenant" and "subject" as shared constants, and keeps any
 * other string as an UNKNOWN instance rather than rejecting it. Jackson reads through valueOf and
 * writes through toString, so an unrecognized scope survives a read-write cycle unchanged. Callers
 * branch with getEnumValue or with visit, which gives visitUnknown the original text.
 */
package ai.renreza.resources.compliance.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ExportRequestScope {
    public static final ExportRequestScope TENANT = new ExportRequestScope(Value.TENANT, "tenant");

    public static final ExportRequestScope SUBJECT = new ExportRequestScope(Value.SUBJECT, "subject");

    private final Value value;

    private final String string;

    ExportRequestScope(Value value, String string) {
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
        // Equality and hashCode rest on the wire string alone, so valueOf("tenant") equals TENANT
        // and two UNKNOWN instances built from "org" are equal.
        return this == other
                || (other instanceof ExportRequestScope && this.string.equals(((ExportRequestScope) other).string));
    }

    @Override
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
    public static ExportRequestScope valueOf(String value) {
        // Case-sensitive: "Tenant" yields a new UNKNOWN, and null throws NullPointerException.
        switch (value) {
            case "tenant":
                return TENANT;
            case "subject":
                return SUBJECT;
            default:
                return new ExportRequestScope(Value.UNKNOWN, value);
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
