/*
 * Represents an atomicity setting as an open set of wire strings. Two shared constants cover the
 * known values, and any other string becomes an UNKNOWN instance instead of an error. Jackson
 * builds instances through valueOf and writes them back as the stored string, so unrecognized text
 * round-trips unchanged. Callers branch on getEnumValue or through visit, which passes unknown
 * text to visitUnknown.
 */
package ai.renreza.resources.records.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class BatchWriteRequestAtomicity {
    public static final BatchWriteRequestAtomicity BEST_EFFORT =
            new BatchWriteRequestAtomicity(Value.BEST_EFFORT, "best_effort");

    public static final BatchWriteRequestAtomicity ALL_OR_NOTHING =
            new BatchWriteRequestAtomicity(Value.ALL_OR_NOTHING, "all_or_nothing");

    private final Value value;

    private final String string;

    BatchWriteRequestAtomicity(Value value, String string) {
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
        // Compares only the wire string, so two separate UNKNOWN instances built by valueOf("x")
        // are equal and hash alike.
        return this == other
                || (other instanceof BatchWriteRequestAtomicity && this.string.equals(((BatchWriteRequestAtomicity)
                        other).string));
    }

    @Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case BEST_EFFORT:
                return visitor.visitBestEffort();
            case ALL_OR_NOTHING:
                return visitor.visitAllOrNothing();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static BatchWriteRequestAtomicity valueOf(String value) {
        // Matching is exact and case-sensitive, so "BEST_EFFORT" yields an UNKNOWN instance, and a
        // null argument throws NullPointerException from the string switch.
        switch (value) {
            case "best_effort":
                return BEST_EFFORT;
            case "all_or_nothing":
                return ALL_OR_NOTHING;
            default:
                return new BatchWriteRequestAtomicity(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        ALL_OR_NOTHING,

        BEST_EFFORT,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitBestEffort();

        T visitAllOrNothing();

        T visitUnknown(String unknownType);
    }
}
