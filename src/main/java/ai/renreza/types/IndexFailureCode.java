/*
 * Represents an indexing failure code as a string-backed value with six known codes and a
 * catch-all for anything else. valueOf maps wire text to the shared constants or to a new UNKNOWN
 * instance that keeps the text. toString gives the text back for JSON, and visit dispatches to one
 * callback per code.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class IndexFailureCode {
    /**
     * The string given to each constant is exactly the text that valueOf matches and toString
     * emits, so the two must be changed together.
     */
    public static final IndexFailureCode INDEXING_FAILED = new IndexFailureCode(Value.INDEXING_FAILED, "INDEXING_FAILED");

    public static final IndexFailureCode INTERNAL = new IndexFailureCode(Value.INTERNAL, "INTERNAL");

    public static final IndexFailureCode EMBEDDING_FAILED = new IndexFailureCode(Value.EMBEDDING_FAILED, "EMBEDDING_FAILED");

    public static final IndexFailureCode SOURCE_UNAVAILABLE = new IndexFailureCode(Value.SOURCE_UNAVAILABLE, "SOURCE_UNAVAILABLE");

    public static final IndexFailureCode TEXT_INDEX_FAILED = new IndexFailureCode(Value.TEXT_INDEX_FAILED, "TEXT_INDEX_FAILED");

    public static final IndexFailureCode VECTOR_LIMIT_EXCEEDED = new IndexFailureCode(Value.VECTOR_LIMIT_EXCEEDED, "VECTOR_LIMIT_EXCEEDED");

    private final Value value;

    private final String string;

    IndexFailureCode(Value value, String string) {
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
        // Equality and hashCode both rest on the string while the Value field plays no part, so
        // two UNKNOWN instances holding the same text are equal and hash alike.
        return this == other
                || (other instanceof IndexFailureCode && this.string.equals(((IndexFailureCode) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * The cases are in a different order from the declarations, which has no effect. Each known
     * Value reaches its own callback, while UNKNOWN, or anything unmatched, calls visitUnknown
     * with the raw text.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case SOURCE_UNAVAILABLE:
                return visitor.visitSourceUnavailable();
            case TEXT_INDEX_FAILED:
                return visitor.visitTextIndexFailed();
            case EMBEDDING_FAILED:
                return visitor.visitEmbeddingFailed();
            case INDEXING_FAILED:
                return visitor.visitIndexingFailed();
            case VECTOR_LIMIT_EXCEEDED:
                return visitor.visitVectorLimitExceeded();
            case INTERNAL:
                return visitor.visitInternal();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static IndexFailureCode valueOf(String value) {
        // For example, "VECTOR_LIMIT_EXCEEDED" returns the shared constant, while
        // "vector_limit_exceeded" falls to the default branch and yields an UNKNOWN instance
        // carrying that lower-case text.
        switch (value) {
            case "INDEXING_FAILED":
                return INDEXING_FAILED;
            case "INTERNAL":
                return INTERNAL;
            case "EMBEDDING_FAILED":
                return EMBEDDING_FAILED;
            case "SOURCE_UNAVAILABLE":
                return SOURCE_UNAVAILABLE;
            case "TEXT_INDEX_FAILED":
                return TEXT_INDEX_FAILED;
            case "VECTOR_LIMIT_EXCEEDED":
                return VECTOR_LIMIT_EXCEEDED;
            default:
                return new IndexFailureCode(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        SOURCE_UNAVAILABLE,

        TEXT_INDEX_FAILED,

        EMBEDDING_FAILED,

        INDEXING_FAILED,

        VECTOR_LIMIT_EXCEEDED,

        INTERNAL,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitSourceUnavailable();

        T visitTextIndexFailed();

        T visitEmbeddingFailed();

        T visitIndexingFailed();

        T visitVectorLimitExceeded();

        T visitInternal();

        T visitUnknown(String unknownType);
    }
}
