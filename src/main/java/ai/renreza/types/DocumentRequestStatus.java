/*
 * Represents a document status as a string-backed value. "ARCHIVED" and "ACTIVE" map to shared
 * constants, and any other string becomes a new UNKNOWN-tagged instance that keeps the raw text.
 * Jackson parses through valueOf and writes through toString, so unknown statuses survive a round
 * trip.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class DocumentRequestStatus {
    public static final DocumentRequestStatus ARCHIVED = new DocumentRequestStatus(Value.ARCHIVED, "ARCHIVED");

    public static final DocumentRequestStatus ACTIVE = new DocumentRequestStatus(Value.ACTIVE, "ACTIVE");

    private final Value value;

    private final String string;

    DocumentRequestStatus(Value value, String string) {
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
        // Compared by string alone, so two UNKNOWN instances built from the same text are equal.
        return (this == other) || (other instanceof DocumentRequestStatus && this.string.equals(((DocumentRequestStatus) other).string));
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
                // Both UNKNOWN and any unmatched tag pass the raw text to visitUnknown.
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static DocumentRequestStatus valueOf(String value) {
        // Matching is exact and case-sensitive; for example, "active" falls to the default branch
        // and gives an UNKNOWN status whose toString is "active".
        switch (value) {
            case "ARCHIVED":
                return ARCHIVED;
            case "ACTIVE":
                return ACTIVE;
            default:
                return new DocumentRequestStatus(Value.UNKNOWN, value);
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
