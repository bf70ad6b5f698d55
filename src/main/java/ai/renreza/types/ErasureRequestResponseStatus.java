/*
 * Represents request status values as string-backed constants. The four known values are shared
 * singletons, and any other text read from JSON becomes a fresh UNKNOWN instance that carries that
 * text. Jackson reads through valueOf and writes the stored string through toString, so unknown
 * statuses round-trip unchanged. Code branches either with getEnumValue or with visit, whose
 * visitor has one method per known value plus visitUnknown.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class ErasureRequestResponseStatus {
    public static final ErasureRequestResponseStatus FAILED =
            new ErasureRequestResponseStatus(Value.FAILED, "failed");

    public static final ErasureRequestResponseStatus PROCESSING =
            new ErasureRequestResponseStatus(Value.PROCESSING, "processing");

    public static final ErasureRequestResponseStatus COMPLETED =
            new ErasureRequestResponseStatus(Value.COMPLETED, "completed");

    public static final ErasureRequestResponseStatus ACCEPTED =
            new ErasureRequestResponseStatus(Value.ACCEPTED, "accepted");

    private final Value value;

    private final String string;

    ErasureRequestResponseStatus(Value value, String string) {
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

    /**
     * Equality looks only at the string, so two separate UNKNOWN instances made from the same text
     * are equal and hash alike.
     */
    @Override
    public boolean equals(Object other) {
        return (this == other) || (other instanceof ErasureRequestResponseStatus
                && this.string.equals(((ErasureRequestResponseStatus) other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * Known constants dispatch to their own visitor method, while any other text goes to
     * visitUnknown; for example, valueOf("paused").visit(v) calls v.visitUnknown("paused").
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case ACCEPTED:
                return visitor.visitAccepted();
            case PROCESSING:
                return visitor.visitProcessing();
            case COMPLETED:
                return visitor.visitCompleted();
            case FAILED:
                return visitor.visitFailed();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    /**
     * Matching is exact and case-sensitive: "Completed" is not COMPLETED and yields an UNKNOWN
     * instance. A null argument makes the switch throw NullPointerException.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ErasureRequestResponseStatus valueOf(String value) {
        switch (value) {
            case "failed":
                return FAILED;
            case "processing":
                return PROCESSING;
            case "completed":
                return COMPLETED;
            case "accepted":
                return ACCEPTED;
            default:
                return new ErasureRequestResponseStatus(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ACCEPTED,

        PROCESSING,

        COMPLETED,

        FAILED,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitAccepted();

        T visitProcessing();

        T visitCompleted();

        T visitFailed();

        T visitUnknown(String unknownType);
    }
}
