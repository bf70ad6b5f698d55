/*
 * Models one item of a search request's content-type list as a closed set of known wire strings
 * plus an open fallback. valueOf maps a string to a shared constant or wraps it as UNKNOWN, and
 * toString writes the same string back through Jackson. visit dispatches on the enum tag so
 * callers handle every case, including unrecognised ones.
 */
package ai.renreza.resources.search.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SearchRequestContentTypesItem {
    public static final SearchRequestContentTypesItem DOCUMENTS =
            new SearchRequestContentTypesItem(Value.DOCUMENTS, "documents");

    public static final SearchRequestContentTypesItem RECORDS = new SearchRequestContentTypesItem(Value.RECORDS, "records");

    private final Value value;

    private final String string;

    /**
     * Package-private, so outside code gets instances only from the constants or valueOf.
     */
    SearchRequestContentTypesItem(Value value, String string) {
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
        // Equality and hashing use only the wire string, so two UNKNOWN instances built from the
        // same text compare equal.
        return (this == other)
                || (other instanceof SearchRequestContentTypesItem
                        && this.string.equals(((SearchRequestContentTypesItem) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case DOCUMENTS:
                return visitor.visitDocuments();
            case RECORDS:
                return visitor.visitRecords();
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SearchRequestContentTypesItem valueOf(String value) {
        // Matching is exact and case-sensitive: "Records" misses both cases and becomes UNKNOWN,
        // whose toString still returns "Records".
        switch (value) {
            case "documents":
                return DOCUMENTS;
            case "records":
                return RECORDS;
            default:
                return new SearchRequestContentTypesItem(Value.UNKNOWN, value);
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
