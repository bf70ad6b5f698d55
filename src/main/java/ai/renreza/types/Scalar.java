/*
 * Wraps one JSON scalar as a value plus a type tag, and offers a visitor so callers can branch on
 * the kind without casting. The factories set the tag, 0 for a string, 1 for a number kept as a
 * double, 2 for a boolean, and visit dispatches on that tag. The nested Deserializer reads the
 * input as a tree node so it can test the node's kind before choosing a factory.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Objects;

/**
 * A JSON scalar operand of a FilterCondition: a string, a number or a boolean, written as the bare
 * value.
 */
@JsonDeserialize(using = Scalar.Deserializer.class)
public final class Scalar {
    private final Object value;

    /**
     * Set only by the three factories; visit relies on it matching the runtime class of value.
     */
    private final int type;

    private Scalar(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @JsonValue
    public Object get() {
        return this.value;
    }

    public <T> T visit(Visitor<T> visitor) {
        if (this.type == 0) {
            return visitor.visit((String) this.value);
        } else if (this.type == 1) {
            // Unboxes the Double stored by of(double).
            return visitor.visit((double) this.value);
        } else if (this.type == 2) {
            return visitor.visit((boolean) this.value);
        }
        throw new IllegalStateException("Failed to visit value. This should never happen.");
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Scalar && equalTo((Scalar) other);
    }

    private boolean equalTo(Scalar other) {
        // Compares the boxed values, so the string "1" and the number 1.0 differ without the tag
        // being checked.
        return value.equals(other.value);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.value);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Scalar of(String value) {
        return new Scalar(Objects.requireNonNull(value, "value must not be null"), 0);
    }

    public static Scalar of(double value) {
        return new Scalar(value, 1);
    }

    public static Scalar of(boolean value) {
        return new Scalar(value, 2);
    }

    public interface Visitor<T> {
        T visit(String value);

        T visit(double value);

        T visit(boolean value);
    }

    /**
     * Tries the branches in turn: a JSON string, then a number, then a boolean; anything else is
     * refused.
     */
    static final class Deserializer extends StdDeserializer<Scalar> {
        Deserializer() {
            super(Scalar.class);
        }

        @java.lang.Override
        public Scalar deserialize(JsonParser p, DeserializationContext context) throws IOException {
            JsonNode node = p.readValueAsTree();
            if (node.isTextual()) {
                return of(node.textValue());
            }
            if (node.isNumber()) {
                // Every JSON number becomes a double here, so 3 is read back as 3.0.
                return of(node.doubleValue());
            }
            if (node.isBoolean()) {
                return of(node.booleanValue());
            }
            // Reached for null, arrays and objects; reportInputMismatch throws, so no Scalar is
            // returned.
            return context.reportInputMismatch(Scalar.class, "Scalar must be a string, number or boolean");
        }
    }
}
