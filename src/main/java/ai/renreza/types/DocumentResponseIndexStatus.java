/*
 * Represents the index status with the same open-enum pattern: valueOf turns the eight known
 * strings into shared constants and any other string into a new UNKNOWN instance that carries the
 * raw text. The wire string drives toString, the JSON output, equals and hashCode. The Value tag
 * drives visit, which has one callback for each known status plus visitUnknown.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Indexing / extraction lifecycle of a document. For {@code FAILED}, see the {@code indexFailure} field.
 * Values not known to this client map to {@link Value#UNKNOWN}.
 */
public final class DocumentResponseIndexStatus {
    public static final DocumentResponseIndexStatus PENDING_UPLOAD = new DocumentResponseIndexStatus(Value.PENDING_UPLOAD, "PENDING_UPLOAD");

    public static final DocumentResponseIndexStatus EXTRACTING = new DocumentResponseIndexStatus(Value.EXTRACTING, "EXTRACTING");

    public static final DocumentResponseIndexStatus UPLOADED = new DocumentResponseIndexStatus(Value.UPLOADED, "UPLOADED");

    public static final DocumentResponseIndexStatus INDEXED = new DocumentResponseIndexStatus(Value.INDEXED, "INDEXED");

    public static final DocumentResponseIndexStatus SKIPPED = new DocumentResponseIndexStatus(Value.SKIPPED, "SKIPPED");

    public static final DocumentResponseIndexStatus STORED = new DocumentResponseIndexStatus(Value.STORED, "STORED");

    public static final DocumentResponseIndexStatus PENDING_INDEX = new DocumentResponseIndexStatus(Value.PENDING_INDEX, "PENDING_INDEX");

    public static final DocumentResponseIndexStatus FAILED = new DocumentResponseIndexStatus(Value.FAILED, "FAILED");

    private final Value value;

    private final String string;

    DocumentResponseIndexStatus(Value value, String string) {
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
        // Compares the wire strings only, so an UNKNOWN instance equals another one made from the
        // same unlisted text. Use equals, not ==, for any value read from JSON.
        return (this == other) || (other instanceof DocumentResponseIndexStatus && this.string.equals(((DocumentResponseIndexStatus) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * The default branch also handles UNKNOWN and passes the raw string, so a visitor still sees
     * the exact unlisted status.
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case PENDING_UPLOAD:
                return visitor.visitPendingUpload();
            case UPLOADED:
                return visitor.visitUploaded();
            case EXTRACTING:
                return visitor.visitExtracting();
            case PENDING_INDEX:
                return visitor.visitPendingIndex();
            case INDEXED:
                return visitor.visitIndexed();
            case SKIPPED:
                return visitor.visitSkipped();
            case STORED:
                return visitor.visitStored();
            case FAILED:
                return visitor.visitFailed();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static DocumentResponseIndexStatus valueOf(String value) {
        // Requires an exact, case-sensitive match. A null argument throws NullPointerException,
        // because switching on a null String does.
        switch (value) {
            case "PENDING_UPLOAD":
                return PENDING_UPLOAD;
            case "EXTRACTING":
                return EXTRACTING;
            case "UPLOADED":
                return UPLOADED;
            case "INDEXED":
                return INDEXED;
            case "SKIPPED":
                return SKIPPED;
            case "STORED":
                return STORED;
            case "PENDING_INDEX":
                return PENDING_INDEX;
            case "FAILED":
                return FAILED;
            default:
                return new DocumentResponseIndexStatus(Value.UNKNOWN, value);
        }
    }

    /**
     * The declaration order here differs from the order of the constants above, and it is this
     * order that ordinal() and compareTo use. visit's switch does not depend on it.
     */
    public enum Value {
        PENDING_UPLOAD,

        UPLOADED,

        EXTRACTING,

        PENDING_INDEX,

        INDEXED,

        SKIPPED,

        STORED,

        FAILED,

        UNKNOWN
    }

    /**
     * Implementations must handle every known status and visitUnknown. A Value constant added
     * without its own case in visit reaches visitUnknown through the default branch.
     */
    public interface Visitor<T> {
        T visitPendingUpload();

        T visitUploaded();

        T visitExtracting();

        T visitPendingIndex();

        T visitIndexed();

        T visitSkipped();

        T visitStored();

        T visitFailed();

        T visitUnknown(String unknownValue);
    }
}
