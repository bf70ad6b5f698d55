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

/**
 * <p>One page of indexed documents.</p>
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = DocumentLookupPage.Builder.class
)
public final class DocumentLookupPage {
    /**
     * data is an empty Optional when the response leaves it out, which is different from a present
     * but empty list.
     */
    private final Optional<List<DocumentResponse>> data;

    /**
     * Holds null only when it was set through the Nullable setter; that state is written as an
     * explicit JSON null.
     */
    private final Optional<String> nextCursor;

    private final Map<String, Object> additionalProperties;

    private DocumentLookupPage(
            Optional<List<DocumentResponse>> data,
            Optional<String> nextCursor,
            Map<String, Object> additionalProperties) {
        this.data = data;
        this.nextCursor = nextCursor;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Indexed documents.
     */
    @JsonProperty("data")
    public Optional<List<DocumentResponse>> getData() {
        return data;
    }

    /**
     * @return Opaque keyset cursor for the next page; <code>null</code> when this is the final page (same as omitted).
     */
    @JsonIgnore
    public Optional<String> getNextCursor() {
        // Hides the explicit-null state from callers, who see empty in both the null and absent
        // cases.
        if (nextCursor == null) {
            return Optional.empty()
; }
        return nextCursor;
    }

    /**
     * @return Opaque keyset cursor for the next page; <code>null</code> when this is the final page (same as omitted).
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("nextCursor")
    private Optional<String> _getNextCursor() {
        return nextCursor;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DocumentLookupPage && equalTo((DocumentLookupPage) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(DocumentLookupPage other) {
        // nextCursor may be null, so it needs Objects.equals; data is never null.
        return data.equals(other.data) && Objects.equals(nextCursor, other.nextCursor);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.data, this.nextCursor);
    }

    @java.lang.Override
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
        private Optional<List<DocumentResponse>> data = Optional.empty();

        private Optional<String> nextCursor = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        public Builder from(DocumentLookupPage other) {
            data(other.getData());
            // Reads the raw field, so an explicit null on the source stays null.
            nextCursor(other.nextCursor);
            return this;
        }

        /**
         * <p>Indexed documents.</p>
         */
        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(Optional<List<DocumentResponse>> data) {
            this.data = data;
            return this;
        }

        public Builder data(List<DocumentResponse> data) {
            this.data = Optional.ofNullable(data);
            return this;
        }

        /**
         * <p>Opaque keyset cursor for the next page; <code>null</code> when this is the final page (same as omitted).</p>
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
         * <p>Opaque keyset cursor for the next page; <code>null</code> when this is the final page (same as omitted).</p>
         */
        public Builder nextCursor(Nullable<String> nextCursor) {
            // isNull is tested before isEmpty so that the explicit-null state is preserved as
            // null.
            if(nextCursor.isNull()) {
                this.nextCursor = null;
            } else if(nextCursor.isEmpty()) {
                this.nextCursor = Optional.empty();
            } else {
                this.nextCursor = Optional.of(nextCursor.get());
            }
            return this;
        }

        public DocumentLookupPage build() {
            // A copy of the builder's map is passed on, so the built page does not share it with
            // the builder.
            return new DocumentLookupPage(data, nextCursor, new HashMap<>(additionalProperties));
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
