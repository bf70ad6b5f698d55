/*
 * Wraps the index mode in a class instead of a plain enum so that an unlisted mode string still
 * deserializes. valueOf maps the four known strings to shared constants and any other string to a
 * new instance tagged UNKNOWN that keeps the raw text. toString returns that text and is also the
 * JSON form, so unlisted values round-trip unchanged, and visit dispatches on the tag.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Text extraction and indexing mode of a document: {@code HYBRID}, {@code SEMANTIC}, {@code TEXT} or {@code NONE}.
 * Values not known to this client map to {@link Value#UNKNOWN}.
 */
public final class DocumentResponseIndexMode {
    public static final DocumentResponseIndexMode TEXT = new DocumentResponseIndexMode(Value.TEXT, "TEXT");

    public static final DocumentResponseIndexMode HYBRID = new DocumentResponseIndexMode(Value.HYBRID, "HYBRID");

    public static final DocumentResponseIndexMode SEMANTIC = new DocumentResponseIndexMode(Value.SEMANTIC, "SEMANTIC");

    public static final DocumentResponseIndexMode NONE = new DocumentResponseIndexMode(Value.NONE, "NONE");

    private final Value value;

    private final String string;

    DocumentResponseIndexMode(Value value, String string) {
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
        // Equality and hashing use only the wire string, so two separate UNKNOWN instances made
        // from the same text are equal. Comparing with == is reliable only for the four constants.
        return (this == other) || (other instanceof DocumentResponseIndexMode && this.string.equals(((DocumentResponseIndexMode) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case HYBRID:
                return visitor.visitHybrid();
            case SEMANTIC:
                return visitor.visitSemantic();
            case TEXT:
                return visitor.visitText();
            case NONE:
                return visitor.visitNone();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static DocumentResponseIndexMode valueOf(String value) {
        // Matching is case-sensitive, so "text" becomes UNKNOWN. A null argument throws
        // NullPointerException, because switching on a null String does.
        switch (value) {
            case "TEXT":
                return TEXT;
            case "HYBRID":
                return HYBRID;
            case "SEMANTIC":
                return SEMANTIC;
            case "NONE":
                return NONE;
            default:
                return new DocumentResponseIndexMode(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        HYBRID,

        SEMANTIC,

        TEXT,

        NONE,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitHybrid();

        T visitSemantic();

        T visitText();

        T visitNone();

        T visitUnknown(String unknownValue);
    }
}
