package ai.renreza.core;

import java.util.Optional;

/**
 * Jackson value filter for the raw getters of Nullable fields: it leaves out an empty Optional
 * but lets an explicit null through, so that null is written as JSON null.
 */
public final class NullableNonemptyFilter {
    @Override
    public boolean equals(Object o) {
        return o instanceof Optional && !((Optional<?>) o).isPresent();
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
