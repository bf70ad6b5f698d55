/*
 * Models the action field of a read-access log as an open set of values. Five known wire strings
 * map to shared constants, and any other string is kept as an UNKNOWN value along with its text.
 * valueOf is Jackson's entry point for reading, toString supplies the JSON string for writing, and
 * visit lets callers branch on the kind of action without writing their own switch.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ReadAccessLogResponseAction {
    public static final ReadAccessLogResponseAction LIST = new ReadAccessLogResponseAction(Value.LIST, "list");

    public static final ReadAccessLogResponseAction SEARCH = new ReadAccessLogResponseAction(Value.SEARCH, "search");

    public static final ReadAccessLogResponseAction LOOKUP = new ReadAccessLogResponseAction(Value.LOOKUP, "lookup");

    public static final ReadAccessLogResponseAction READ = new ReadAccessLogResponseAction(Value.READ, "read");

    public static final ReadAccessLogResponseAction RAG = new ReadAccessLogResponseAction(Value.RAG, "rag");

    private final Value value;

    private final String string;

    /**
     * Package-private, so code outside the package gets instances only from the constants or from
     * valueOf.
     */
    ReadAccessLogResponseAction(Value value, String string) {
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

    @java.lang.Override
    public boolean equals(Object other) {
        // Equality uses only the wire string. Two calls to valueOf("archive") give two distinct
        // UNKNOWN objects that are still equal and share a hash code.
        return this == other || (other instanceof ReadAccessLogResponseAction && this.string.equals(((ReadAccessLogResponseAction) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Switches on the Value tag, not on the string. UNKNOWN hands over the raw text, so visiting
     * valueOf("archive") calls visitUnknown("archive").
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case READ:
                return visitor.visitRead();
            case LIST:
                return visitor.visitList();
            case LOOKUP:
                return visitor.visitLookup();
            case SEARCH:
                return visitor.visitSearch();
            case RAG:
                return visitor.visitRag();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static ReadAccessLogResponseAction valueOf(String value) {
        // Matching is exact and case-sensitive: "read" returns the READ constant, while "Read"
        // becomes an UNKNOWN value carrying "Read".
        switch (value) {
            case "list":
                return LIST;
            case "search":
                return SEARCH;
            case "lookup":
                return LOOKUP;
            case "read":
                return READ;
            case "rag":
                return RAG;
            default:
                return new ReadAccessLogResponseAction(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        READ,

        LIST,

        LOOKUP,

        SEARCH,

        RAG,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitRead();

        T visitList();

        T visitLookup();

        T visitSearch();

        T visitRag();

        T visitUnknown(String unknownType);
    }
}
