/*
 * Holds three optional count-and-credit entries named text, semantic and hybrid, plus any extra
 * JSON properties, as an immutable value. Jackson deserializes through the Builder: each named
 * property goes to its Optional setter and other properties fall into the builder's any-setter
 * map, after which build creates the instance. On output NON_ABSENT leaves out empty entries, and
 * the JsonAnyGetter method writes the extra properties alongside the named ones.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = QueryCounts.Builder.class)
public final class QueryCounts {
    private final Optional<CountAndCredits> text;

    private final Optional<CountAndCredits> semantic;

    private final Optional<CountAndCredits> hybrid;

    /**
     * Extra JSON properties with no named field, filled from the builder and written back out by
     * the any-getter.
     */
    private final Map<String, Object> additionalProperties;

    private QueryCounts(
            Optional<CountAndCredits> text,
            Optional<CountAndCredits> semantic,
            Optional<CountAndCredits> hybrid,
            Map<String, Object> additionalProperties) {
        this.text = text;
        this.semantic = semantic;
        this.hybrid = hybrid;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("text")
    public Optional<CountAndCredits> getText() {
        return text;
    }

    @JsonProperty("semantic")
    public Optional<CountAndCredits> getSemantic() {
        return semantic;
    }

    @JsonProperty("hybrid")
    public Optional<CountAndCredits> getHybrid() {
        return hybrid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof QueryCounts && equalTo((QueryCounts) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only the three named fields, so instances that differ only in additional properties
     * are equal and hash alike.
     */
    private boolean equalTo(QueryCounts other) {
        return text.equals(other.text) && semantic.equals(other.semantic) && hybrid.equals(other.hybrid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.semantic, this.hybrid);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Jackson builds QueryCounts through this class; properties with no named setter go to the
     * additionalProperties map.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<CountAndCredits> text = Optional.empty();

        private Optional<CountAndCredits> semantic = Optional.empty();

        private Optional<CountAndCredits> hybrid = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies each named field from an existing instance through the Optional setters, so the
         * builder starts from those values and later setter calls can override some.
         */
        public Builder from(QueryCounts other) {
            text(other.getText());
            semantic(other.getSemantic());
            hybrid(other.getHybrid());
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null for text leaves the field at its previous value,
         * Optional.empty by default, rather than storing null.
         */
        @JsonSetter(value = "text", nulls = Nulls.SKIP)
        public Builder text(Optional<CountAndCredits> text) {
            this.text = text;
            return this;
        }

        /**
         * Convenience overload for callers; a null argument clears the field to Optional.empty
         * through ofNullable.
         */
        public Builder text(CountAndCredits text) {
            this.text = Optional.ofNullable(text);
            return this;
        }

        @JsonSetter(value = "semantic", nulls = Nulls.SKIP)
        public Builder semantic(Optional<CountAndCredits> semantic) {
            this.semantic = semantic;
            return this;
        }

        public Builder semantic(CountAndCredits semantic) {
            this.semantic = Optional.ofNullable(semantic);
            return this;
        }

        @JsonSetter(value = "hybrid", nulls = Nulls.SKIP)
        public Builder hybrid(Optional<CountAndCredits> hybrid) {
            this.hybrid = hybrid;
            return this;
        }

        public Builder hybrid(CountAndCredits hybrid) {
            this.hybrid = Optional.ofNullable(hybrid);
            return this;
        }

        public QueryCounts build() {
            // The extra-property map is copied, so later additionalProperty calls on this builder
            // do not change an instance already built.
            return new QueryCounts(text, semantic, hybrid, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges entries into the existing map; a key already present is overwritten by the new
         * value, and a null map makes putAll throw NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
