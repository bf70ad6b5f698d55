/*
 * String-backed open enumeration: three shared constants cover the known values, and any other
 * string becomes a new UNKNOWN instance that keeps the original text. Jackson builds instances
 * through valueOf and writes them through toString, so unknown values pass through unchanged.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class RecordResponseIndexStatus {
    public static final RecordResponseIndexStatus INDEXED = new RecordResponseIndexStatus(Value.INDEXED, "INDEXED");

    public static final RecordResponseIndexStatus PENDING_INDEX =
            new RecordResponseIndexStatus(Value.PENDING_INDEX, "PENDING_INDEX");

    public static final RecordResponseIndexStatus FAILED = new RecordResponseIndexStatus(Value.FAILED, "FAILED");

    private final Value value;

    private final String string;

    /**
     * Package-private, so outside code obtains instances only through the constants or valueOf.
     */
    RecordResponseIndexStatus(Value value, String string) {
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
        // Compares by the stored string, so two UNKNOWN instances made from the same text are
        // equal.
        return this == other
                || (other instanceof RecordResponseIndexStatus && this.string.equals(((RecordResponseIndexStatus) other)
                        .string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        // UNKNOWN and any other case call visitUnknown with the raw string.
        switch (value) {
            case PENDING_INDEX:
                return visitor.visitPendingIndex();
            case INDEXED:
                return visitor.visitIndexed();
            case FAILED:
                return visitor.visitFailed();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static RecordResponseIndexStatus valueOf(String value) {
        // Matching is exact and case-sensitive. "INDEXED" returns the shared constant, while
        // "indexed" yields a new UNKNOWN instance. A null argument throws NullPointerException,
        // because switching on a null String does.
        switch (value) {
            case "INDEXED":
                return INDEXED;
            case "PENDING_INDEX":
                return PENDING_INDEX;
            case "FAILED":
                return FAILED;
            default:
                return new RecordResponseIndexStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        PENDING_INDEX,

        INDEXED,

        FAILED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitPendingIndex();

        T visitIndexed();

        T visitFailed();

        T visitUnknown(String unknownType);
    }
}
