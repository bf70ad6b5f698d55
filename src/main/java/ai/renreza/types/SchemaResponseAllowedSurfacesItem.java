/*
 * Turns a surface name into a value object that covers four lowercase spellings and keeps any
 * other text as UNKNOWN. valueOf is the Jackson entry point and hands back the shared constants
 * for known names. toString is the value Jackson writes, so an unrecognised name reads and writes
 * back unchanged. Code branches on getEnumValue or through visit, whose Visitor receives the raw
 * name when it is unknown.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SchemaResponseAllowedSurfacesItem {
    public static final SchemaResponseAllowedSurfacesItem USER = new SchemaResponseAllowedSurfacesItem(Value.USER,
            "user");

    public static final SchemaResponseAllowedSurfacesItem DOCUMENT = new SchemaResponseAllowedSurfacesItem(
            Value.DOCUMENT, "document");

    public static final SchemaResponseAllowedSurfacesItem ENTITY = new SchemaResponseAllowedSurfacesItem(Value.ENTITY,
            "entity");

    public static final SchemaResponseAllowedSurfacesItem RECORD = new SchemaResponseAllowedSurfacesItem(Value.RECORD,
            "record");

    private final Value value;

    private final String string;

    /**
     * Package-private, so code outside ai.renreza.types obtains instances only from the four
     * constants or valueOf.
     */
    SchemaResponseAllowedSurfacesItem(Value value, String string) {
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
        // Compares only the raw text, and hashCode hashes the same text, so equal names are equal
        // objects whatever Value they carry.
        return (this == other) || (other instanceof SchemaResponseAllowedSurfacesItem
                && this.string.equals(((SchemaResponseAllowedSurfacesItem) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case RECORD:
                return visitor.visitRecord();
            case DOCUMENT:
                return visitor.visitDocument();
            case USER:
                return visitor.visitUser();
            case ENTITY:
                return visitor.visitEntity();
            // UNKNOWN, and any Value lacking its own case, falls through to visitUnknown with the
            // stored text.
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SchemaResponseAllowedSurfacesItem valueOf(String value) {
        // Matching is case-sensitive: "USER" is not USER but an UNKNOWN wrapping "USER". A null
        // argument makes the string switch throw NullPointerException.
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
                return new SchemaResponseAllowedSurfacesItem(Value.UNKNOWN, value);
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
        T visitRecord();

        T visitDocument();

        T visitUser();

        T visitEntity();

        T visitUnknown(String unknownType);
    }
}
