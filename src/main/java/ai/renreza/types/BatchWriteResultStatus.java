/*
 * Represents a per-item write status as the wire strings "created", "updated", "conflict" and
 * "invalid", each with a shared constant, and keeps any other text as an UNKNOWN-tagged instance.
 * Jackson reads it through valueOf and writes it through toString, so unknown text round-trips
 * unchanged. Callers branch either on getEnumValue or through visit with a four-plus-one-case
 * Visitor.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class BatchWriteResultStatus {
    public static final BatchWriteResultStatus INVALID =
            new BatchWriteResultStatus(Value.INVALID, "invalid");

    public static final BatchWriteResultStatus CONFLICT =
            new BatchWriteResultStatus(Value.CONFLICT, "conflict");

    public static final BatchWriteResultStatus UPDATED =
            new BatchWriteResultStatus(Value.UPDATED, "updated");

    public static final BatchWriteResultStatus CREATED =
            new BatchWriteResultStatus(Value.CREATED, "created");

    /**
     * The tag is read by visit and getEnumValue, while equals and hashCode ignore it.
     */
    private final Value value;

    private final String string;

    BatchWriteResultStatus(Value value, String string) {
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
        // Equality is by text alone, so valueOf("created") equals CREATED, and two UNKNOWN values
        // with the same text are equal.
        return this == other || (other instanceof BatchWriteResultStatus
                && this.string.equals(((BatchWriteResultStatus) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    /**
     * For example, CONFLICT calls visitConflict(), while valueOf("skipped") leads to
     * visitUnknown("skipped").
     */
    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case CREATED:
                return visitor.visitCreated();
            case UPDATED:
                return visitor.visitUpdated();
            case CONFLICT:
                return visitor.visitConflict();
            case INVALID:
                return visitor.visitInvalid();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static BatchWriteResultStatus valueOf(String value) {
        // The match is exact and case-sensitive. A null string throws NullPointerException from
        // the switch, and each unmatched string gets a fresh instance rather than a cached one.
        switch (value) {
            case "invalid":
                return INVALID;
            case "conflict":
                return CONFLICT;
            case "updated":
                return UPDATED;
            case "created":
                return CREATED;
            default:
                return new BatchWriteResultStatus(Value.UNKNOWN, value);
        }
    }

    /**
     * UNKNOWN has no constant of its own; in this class, only the default branch of valueOf
     * creates instances with that tag.
     */
    public enum Value {
        CREATED,

        UPDATED,

        CONFLICT,

        INVALID,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitCreated();

        T visitUpdated();

        T visitConflict();

        T visitInvalid();

        T visitUnknown(String unknownType);
    }
}
