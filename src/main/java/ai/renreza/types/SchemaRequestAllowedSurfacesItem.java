/*
 * Open string enum for the surfaces a schema may be used on. It has four named constants, and any
 * other string is kept as an UNKNOWN instance holding that text. Jackson reads a JSON string
 * through valueOf and writes the instance back as its string. Equality and hashing use only the
 * string, and visit dispatches on the Value tag.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SchemaRequestAllowedSurfacesItem {
    public static final SchemaRequestAllowedSurfacesItem USER = new SchemaRequestAllowedSurfacesItem(Value.USER, "user");

    public static final SchemaRequestAllowedSurfacesItem DOCUMENT = new SchemaRequestAllowedSurfacesItem(Value.DOCUMENT, "document");

    public static final SchemaRequestAllowedSurfacesItem ENTITY = new SchemaRequestAllowedSurfacesItem(Value.ENTITY, "entity");

    public static final SchemaRequestAllowedSurfacesItem RECORD = new SchemaRequestAllowedSurfacesItem(Value.RECORD, "record");

    private final Value value;

    /**
     * The JSON form of the value; for unrecognized inputs it is the input text unchanged.
     */
    private final String string;

    SchemaRequestAllowedSurfacesItem(Value value, String string) {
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
        // Compares strings only, so valueOf("user") equals USER, and two UNKNOWN instances built
        // from the same text are equal.
        return this == other || (other instanceof SchemaRequestAllowedSurfacesItem && this.string.equals(((SchemaRequestAllowedSurfacesItem) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * The UNKNOWN case passes the stored text to the visitor, so callers can still see what was
     * received.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case USER:
                return visitor.visitUser();
            case DOCUMENT:
                return visitor.visitDocument();
            case ENTITY:
                return visitor.visitEntity();
            case RECORD:
                return visitor.visitRecord();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static SchemaRequestAllowedSurfacesItem valueOf(String value) {
        // Matching is exact and case-sensitive. For example, "Document" is not matched and becomes
        // a new UNKNOWN instance whose toString is "Document". A null argument makes the string
        // switch throw NullPointerException.
        switch (value) {
            case "user":
                return USER;
            case "document":
                return DOCUMENT;
            case "entity":
                return ENTITY;
            case "record":
                return RECORD;
            default:
                return new SchemaRequestAllowedSurfacesItem(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        RECORD,

        DOCUMENT,

        USER,

        ENTITY,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitUser();

        T visitDocument();

        T visitEntity();

        T visitRecord();

        T visitUnknown(String unknownType);
    }
}
