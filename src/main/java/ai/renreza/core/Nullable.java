/*
 * Keeps the three states with two shared singletons and a plain wrapper for real values. of()
 * turns a Java null into the explicit-null state, so only empty() gives absent.
 */
package ai.renreza.core;

import java.util.NoSuchElementException;

/**
 * A value with three states: absent (left out of the JSON), explicit null (written as JSON null)
 * or present.
 */
public final class Nullable<T> {
    private static final Nullable<?> EMPTY = new Nullable<>(null, true);

    private static final Nullable<?> NULL = new Nullable<>(null, false);

    private final T value;

    private final boolean empty;

    private Nullable(T value, boolean empty) {
        this.value = value;
        this.empty = empty;
    }

    public static <T> Nullable<T> of(T value) {
        // Example: of(null) returns the shared explicit-null instance, and isNull() then reports
        // true.
        return value == null ? ofNull() : new Nullable<>(value, false);
    }

    @SuppressWarnings("unchecked")
    public static <T> Nullable<T> ofNull() {
        return (Nullable<T>) NULL;
    }

    @SuppressWarnings("unchecked")
    public static <T> Nullable<T> empty() {
        return (Nullable<T>) EMPTY;
    }

    public boolean isNull() {
        // The empty flag tells absent apart from explicit null, since value is null in both
        // states.
        return !empty && value == null;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Throws for both absent and explicit null, so callers check isEmpty() or isNull() first.
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
