/*
 * Immutable JSON page of namespace records with an optional cursor for the next page, built
 * through a plain Builder that Jackson also drives when deserialising. The cursor has three
 * states: a present Optional, an empty Optional, or a null field set through the Nullable
 * overload. getNextCursor folds null into empty for callers, while serialisation reads the raw
 * field through a private accessor and a custom filter. Extra JSON keys round-trip through the
 * additional-properties map and are left out of equality.
 */
package ai.renreza.types;

import ai.renreza.core.Nullable;
import ai.renreza.core.NullableNonemptyFilter;
import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = NamespacePage.Builder.class)
public final class NamespacePage {
    private final Optional<List<NamespaceResponse>> data;

    /**
     * A null value is a valid state, set by nextCursor(Nullable) when its argument isNull; code
     * reading this field directly must allow for it.
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private NamespacePage(
            Optional<List<NamespaceResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<NamespaceResponse>> getData() {
        return data;
    }

    /**
     * @return Cursor string to fetch the next page.
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        // The explicit-null state comes back as empty, so callers of this getter cannot tell a
        // null cursor from an absent one; @JsonIgnore leaves serialisation to _getNextCursor.
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * The cursor's JSON output goes through this accessor, so NullableNonemptyFilter sees the raw
     * field, null included.
     */
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("nextCursor")
    private Optional<String> _getNextCursor() {
        return nextCursor;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        return other instanceof NamespacePage && equalTo((NamespacePage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(NamespacePage other) {
        // nextCursor may be null when explicitly set to a JSON null
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
    }

    @java.lang.Override
    public int hashCode() {
        // Objects.hash accepts a null nextCursor, consistent with the Objects.equals comparison in
        // equalTo.
        return Objects.hash(this.data, this.nextCursor);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Both fields start empty, so builder().build() gives a page with no data and no cursor.
         */
        private Optional<List<NamespaceResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(NamespacePage other) {
            data(other.getData());
            // Reads the raw field, so an explicit null on the source stays null in the copy.
            nextCursor(other.nextCursor);
            return this;
        }

        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(Optional<List<NamespaceResponse>> data) {
            this.data = data;
            return this;
        }

        /**
         * A null list becomes Optional.empty(); the list is wrapped, not copied, so the built page
         * shares it with the caller.
         */
        public Builder data(List<NamespaceResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null leaves the cursor empty, so JSON input alone never produces
         * the explicit-null state.
         */
        @JsonSetter(value = "nextCursor", nulls = Nulls.SKIP)
        public Builder nextCursor(Optional<String> nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        /**
         * isNull yields a null field, isEmpty yields Optional.empty(), and anything else is
         * unwrapped, e.g. a Nullable holding "abc" becomes Optional.of("abc").
         */
        public Builder nextCursor(Nullable<String> nextCursor) {
            if (nextCursor.isNull()) {
                this.nextCursor = null;
            } else if (nextCursor.isEmpty()) {
                this.nextCursor = Optional.empty();
            } else {
                this.nextCursor = Optional.of(nextCursor.get());
            }
            return this;
        }

        public NamespacePage build() {
            // data and nextCursor pass through unchanged; only the additional-properties map is
            // copied.
            return new NamespacePage(data, nextCursor, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
