/*
 * Holds the text-matching mode of a search request as one of four known values, or as an UNKNOWN
 * wrapper around any other string. Deserialisation goes through valueOf and serialisation through
 * toString, and equality and hashing use only the stored string. visit turns the enum tag into a
 * call on the matching Visitor method.
 */
package ai.renreza.resources.search.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class SearchRequestTextMode {
    public static final SearchRequestTextMode AND = new SearchRequestTextMode(Value.AND, "AND");

    public static final SearchRequestTextMode PHRASE = new SearchRequestTextMode(Value.PHRASE, "PHRASE");

    public static final SearchRequestTextMode OR = new SearchRequestTextMode(Value.OR, "OR");

    public static final SearchRequestTextMode COMPLEX = new SearchRequestTextMode(Value.COMPLEX, "COMPLEX");

    private final Value value;

    private final String string;

    /**
     * Package-private; the enum tag and the string are expected to agree, as they do in the
     * constants and in valueOf.
     */
    SearchRequestTextMode(Value value, String string) {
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
        return (this == other)
                || (other instanceof SearchRequestTextMode
                        && this.string.equals(((SearchRequestTextMode) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Adding a constant needs a new Value entry, a Visitor method and a case here; without the
     * case it falls to default and reaches visitUnknown.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case OR:
                return visitor.visitOr();
            case AND:
                return visitor.visitAnd();
            case PHRASE:
                return visitor.visitPhrase();
            case COMPLEX:
                return visitor.visitComplex();
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SearchRequestTextMode valueOf(String value) {
        // Lookup is exact: "and", or " AND" with a leading space, returns a new UNKNOWN carrying
        // that text, not the AND constant.
        switch (value) {
            case "AND":
                return AND;
            case "PHRASE":
                return PHRASE;
            case "OR":
                return OR;
            case "COMPLEX":
                return COMPLEX;
            default:
                return new SearchRequestTextMode(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        OR,

        AND,

        PHRASE,

        COMPLEX,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitOr();

        T visitAnd();

        T visitPhrase();

        T visitComplex();

        T visitUnknown(String unknownType);
    }
}
