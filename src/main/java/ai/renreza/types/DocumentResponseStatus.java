/*
 * Represents a document's status as an open set. The two known strings map to shared constants,
 * and any other string is kept as an UNKNOWN instance, so it survives a JSON round trip. Jackson
 * reads a plain string through valueOf and writes the raw string back through toString. Callers
 * branch on the value with getEnumValue or visit.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class DocumentResponseStatus {
    public static final DocumentResponseStatus ARCHIVED = new DocumentResponseStatus(Value.ARCHIVED, "ARCHIVED");

    public static final DocumentResponseStatus ACTIVE = new DocumentResponseStatus(Value.ACTIVE, "ACTIVE");

    private final Value value;

    private final String string;

    DocumentResponseStatus(Value value, String string) {
        this.value = value;
        this.string = string;
    }

    public Value getEnumValue() {
        return value;
    }

    @JsonValue
    @Override
    public String toString() {
        return this.string;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashing use only the raw string, so two UNKNOWN instances built from the
        // same text are equal even though they are separate objects.
        return (this == other) || (other instanceof DocumentResponseStatus && this.string.equals(((DocumentResponseStatus) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ACTIVE:
                return visitor.visitActive();
            case ARCHIVED:
                return visitor.visitArchived();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static DocumentResponseStatus valueOf(String value) {
        // Matching is exact and case-sensitive, so valueOf("active") returns a new UNKNOWN
        // instance rather than ACTIVE, and visit then calls visitUnknown("active"). A null
        // argument throws NullPointerException from the string switch.
        switch (value) {
            case "ARCHIVED":
                return ARCHIVED;
            case "ACTIVE":
                return ACTIVE;
            default:
                return new DocumentResponseStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ACTIVE,

        ARCHIVED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitActive();

        T visitArchived();

        T visitUnknown(String unknownType);
    }
}
