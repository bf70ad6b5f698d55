/*
 * Wraps one filter value that is a string, a double, a boolean or a FilterCondition, and tags it
 * with a type code fixed by the factory that made it. Callers branch on the kind through visit,
 * which casts the stored object back according to that code. Jackson writes the bare object
 * through the @JsonValue getter and reads JSON through the nested Deserializer. Equality and
 * hashing use only the wrapped object.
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
 * One filter value, keyed by field name in a filter map: a plain string, number or boolean (the
 * field equals it) or a FilterCondition (its operators apply). Written as the bare value.
 */
@JsonDeserialize(using = FilterValue.Deserializer.class)
public final class FilterValue {
    /**
     * Holds a String, Double, Boolean or FilterCondition; the primitive factories box their
     * argument.
     */
    private final Object value;

    /**
     * The type code is 0 for a string, 1 for a number, 2 for a boolean and 3 for a
     * FilterCondition, set by the matching of factory.
     */
    private final int type;

    private FilterValue(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @JsonValue
    public Object get() {
        return this.value;
    }

    public <T> T visit(Visitor<T> visitor) {
        // Dispatches on the type code; the casts hold because each factory pairs its code with a
        // value of that kind.
        if (this.type == 0) {
            return visitor.visit((String) this.value);
        } else if (this.type == 1) {
            // The (double) cast unboxes the stored Double.
            return visitor.visit((double) this.value);
        } else if (this.type == 2) {
            return visitor.visit((boolean) this.value);
        } else if (this.type == 3) {
            return visitor.visit((FilterCondition) this.value);
        }
        // Not reached through the four factories, which use only codes 0 to 3.
        throw new IllegalStateException("Failed to visit value. This should never happen.");
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof FilterValue && equalTo((FilterValue) other);
    }

    private boolean equalTo(FilterValue other) {
        // The type code is not compared, but Double, Boolean and String equals still keep kinds
        // apart; for example of(1.0) equals another of(1.0) but not of("1.0").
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

    public static FilterValue of(String value) {
        return new FilterValue(Objects.requireNonNull(value, "value must not be null"), 0);
    }

    public static FilterValue of(double value) {
        // Every number is held as a double, so a JSON 3 read by the deserializer becomes 3.0.
        return new FilterValue(value, 1);
    }

    public static FilterValue of(boolean value) {
        return new FilterValue(value, 2);
    }

    public static FilterValue of(FilterCondition value) {
        return new FilterValue(Objects.requireNonNull(value, "value must not be null"), 3);
    }

    public interface Visitor<T> {
        T visit(String value);

        T visit(double value);

        T visit(boolean value);

        T visit(FilterCondition value);
    }

    /**
     * Tries the branches in turn: a JSON string, a number, a boolean, then an object read as a
     * FilterCondition; anything else is refused.
     */
    static final class Deserializer extends StdDeserializer<FilterValue> {
        Deserializer() {
            super(FilterValue.class);
        }

        @java.lang.Override
        public FilterValue deserialize(JsonParser p, DeserializationContext context) throws IOException {
            // Reads the whole value as a tree first, so its kind can be tested before a branch is
            // chosen.
            JsonNode node = p.readValueAsTree();
            if (node.isTextual()) {
                return of(node.textValue());
            }
            if (node.isNumber()) {
                // Integers and decimals both go through doubleValue; for example 42 becomes 42.0.
                return of(node.doubleValue());
            }
            if (node.isBoolean()) {
                return of(node.booleanValue());
            }
            if (node.isObject()) {
                // Objects are handed to Jackson to bind as FilterCondition; arrays fall through to
                // the mismatch below.
                return of(context.readTreeAsValue(node, FilterCondition.class));
            }
            // reportInputMismatch throws, so this return never yields a value.
            return context.reportInputMismatch(
                    FilterValue.class, "FilterValue must be a string, number, boolean or FilterCondition");
        }
    }
}
