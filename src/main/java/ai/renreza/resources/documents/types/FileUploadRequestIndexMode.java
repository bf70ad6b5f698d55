/*
 * Represents the index mode of a file upload as an open enum over the strings TEXT, HYBRID,
 * SEMANTIC and NONE. Known strings resolve to the four shared constants. Any other string becomes
 * an UNKNOWN instance that keeps its text, so reading JSON does not fail on it. toString returns
 * that text for serialization, and visit calls the visitor method that matches the parsed Value.
 */
package ai.renreza.resources.documents.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class FileUploadRequestIndexMode {
    public static final FileUploadRequestIndexMode TEXT = new FileUploadRequestIndexMode(Value.TEXT, "TEXT");

    public static final FileUploadRequestIndexMode HYBRID = new FileUploadRequestIndexMode(Value.HYBRID, "HYBRID");

    public static final FileUploadRequestIndexMode SEMANTIC = new FileUploadRequestIndexMode(Value.SEMANTIC, "SEMANTIC");

    public static final FileUploadRequestIndexMode NONE = new FileUploadRequestIndexMode(Value.NONE, "NONE");

    private final Value value;

    private final String string;

    /**
     * Package-private, so code outside this package gets instances only through the constants or
     * valueOf.
     */
    FileUploadRequestIndexMode(Value value, String string) {
        this.value = value;
        this.string = string;
    }

    public Value getEnumValue() {
        return value;
    }

    @JsonValue
    @java.lang.Override
    public String toString() {
        return this.string;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        // Equality and the hash rest on the text alone, so two UNKNOWN instances built from the
        // same string are equal.
        return this == other || (other instanceof FileUploadRequestIndexMode && this.string.equals(
                ((FileUploadRequestIndexMode) other).string));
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
                // Only UNKNOWN reaches here, and the visitor receives the original text unchanged.
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static FileUploadRequestIndexMode valueOf(String value) {
        // Case-sensitive: "text" does not map to TEXT but to an UNKNOWN instance wrapping "text".
        // A null argument throws NullPointerException from the switch.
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
                return new FileUploadRequestIndexMode(Value.UNKNOWN, value);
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

        T visitUnknown(String unknownType);
    }
}
