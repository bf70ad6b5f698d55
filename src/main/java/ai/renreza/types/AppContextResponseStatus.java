/*
 * Wraps a status string in a type that keeps the known values "purging", "deleted" and "active" as
 * shared constants but still accepts any other string. valueOf maps a string to one of those
 * constants, or to a new UNKNOWN-tagged instance that keeps the raw text. toString returns that
 * text for Jackson to write, and visit dispatches on the enum tag.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class AppContextResponseStatus {
    public static final AppContextResponseStatus PURGING = new AppContextResponseStatus(Value.PURGING, "purging");

    public static final AppContextResponseStatus DELETED = new AppContextResponseStatus(Value.DELETED, "deleted");

    public static final AppContextResponseStatus ACTIVE = new AppContextResponseStatus(Value.ACTIVE, "active");

    private final Value value;

    /**
     * This is the exact wire text. equals and hashCode use only this field, so valueOf("active")
     * equals ACTIVE, and two UNKNOWN instances with the same text are equal.
     */
    private final String string;

    AppContextResponseStatus(Value value, String string) {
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
        return this == other || (other instanceof AppContextResponseStatus && this.string.equals((
                (AppContextResponseStatus) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ACTIVE:
                return visitor.visitActive();
            case PURGING:
                return visitor.visitPurging();
            case DELETED:
                return visitor.visitDeleted();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static AppContextResponseStatus valueOf(String value) {
        // The match is exact and case-sensitive, and a null string throws NullPointerException
        // from the switch. Any unmatched text, such as "archived", yields an instance whose visit
        // calls visitUnknown("archived") and whose toString writes "archived" back.
        switch (value) {
            case "purging":
                return PURGING;
            case "deleted":
                return DELETED;
            case "active":
                return ACTIVE;
            default:
                return new AppContextResponseStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ACTIVE,

        PURGING,

        DELETED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitActive();

        T visitPurging();

        T visitDeleted();

        T visitUnknown(String unknownType);
    }
}
