/*
 * Holds one page of app-context results plus a cursor for the next page, deserialized and built
 * through the nested Builder. Inside the object the cursor has three states: Optional.of(value),
 * Optional.empty(), and a raw null that is stored only by the Nullable overload of
 * Builder.nextCursor. Public callers read it through getNextCursor(), which folds null into empty.
 * Jackson writes it through the private _getNextCursor() and its custom include filter. equals,
 * hashCode and Builder.from() work on the raw field, so the null state is preserved.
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
@JsonDeserialize(
        builder = AppContextPage.Builder.class
)
public final class AppContextPage {
    private final Optional<List<AppContextResponse>> data;

    /**
     * May be null as a distinct state, so code outside this class should read it through
     * getNextCursor().
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private AppContextPage(Optional<List<AppContextResponse>> data, Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("data")
    public Optional<List<AppContextResponse>> getData() {
        return data;
    }

    @JsonIgnore
    public Optional<String> getNextCursor() {
        if (nextCursor == null) {
            return Optional.empty();
        }
        return nextCursor;
    }

    /**
     * This property-level CUSTOM include replaces the class-level NON_ABSENT for this key. Jackson
     * leaves the key out whenever NullableNonemptyFilter's equals returns true for the raw value,
     * which may be null.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("nextCursor")
    private Optional<String> _getNextCursor() {
        return nextCursor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AppContextPage && equalTo((AppContextPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A null cursor never equals an empty one. A page built with nextCursor(Optional.empty()) and
     * one built in the Nullable null state are unequal, even though getNextCursor() returns empty
     * for both.
     */
    private boolean equalTo(AppContextPage other) {
        // nextCursor is null when explicitly set to JSON null
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts the null cursor without throwing, so hashing works in all three
        // cursor states.
        return Objects.hash(this.data, this.nextCursor);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<List<AppContextResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Reads the raw nextCursor, so an explicit-null cursor stays null in the copy.
         */
        public Builder from(AppContextPage other) {
            data(other.getData());
            nextCursor(other.nextCursor);
            return this;
        }

        @JsonSetter(
                value = "data",
                nulls = Nulls.SKIP
        )
        public Builder data(Optional<List<AppContextResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<AppContextResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * Nulls.SKIP keeps an explicit JSON null from calling this overload, so the field keeps
         * the value it already had.
         */
        @JsonSetter(
                value = "nextCursor",
                nulls = Nulls.SKIP
        )
        public Builder nextCursor(Optional<String> nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        public Builder nextCursor(String nextCursor) {
            this.nextCursor = Optional.ofNullable(nextCursor);
            return this;
        }

        /**
         * Maps the three Nullable states one-to-one onto the field: isNull gives null, isEmpty
         * gives Optional.empty(), and anything else gives Optional.of(get()). isNull is checked
         * first.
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

        public AppContextPage build() {
            // The cursor is passed through unchanged, including null; build() does not merge the
            // null and empty states.
            return new AppContextPage(data, nextCursor, new HashMap<String, Object>(additionalProperties));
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
