/*
 * Models one content-type choice as an open set: documents and records are shared constants, and
 * any other string becomes an UNKNOWN instance carrying that text. Jackson serializes an instance
 * as its string via toString and deserializes a string through valueOf, and visit dispatches to
 * the Visitor method for the kind.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Content type to return (documents or records).
 */
public final class RagSearchContentTypesItem {
    public static final RagSearchContentTypesItem DOCUMENTS =
            new RagSearchContentTypesItem(Value.DOCUMENTS, "documents");

    public static final RagSearchContentTypesItem RECORDS = new RagSearchContentTypesItem(Value.RECORDS, "records");

    private final Value value;

    private final String string;

    RagSearchContentTypesItem(Value value, String string) {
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
        // Equality and hashCode rely only on the string, so valueOf("pdf") called twice gives two
        // distinct but equal objects with the same hash.
        return (this == other)
                || (other instanceof RagSearchContentTypesItem
                        && this.string.equals(((RagSearchContentTypesItem) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case DOCUMENTS:
                return visitor.visitDocuments();
            case RECORDS:
                return visitor.visitRecords();
            case UNKNOWN:
            default:
                // UNKNOWN shares the default branch and passes the raw string to visitUnknown.
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static RagSearchContentTypesItem valueOf(String value) {
        // Exact, case-sensitive match: "Documents" does not hit DOCUMENTS and becomes UNKNOWN; a
        // null argument throws NullPointerException from the string switch.
        switch (value) {
            case "documents":
                return DOCUMENTS;
            case "records":
                return RECORDS;
            default:
                return new RagSearchContentTypesItem(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        DOCUMENTS,

        RECORDS,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitDocuments();

        T visitRecords();

        T visitUnknown(String unknownType);
    }
}
