/*
 * Immutable wrapper around an optional list of ChangedField entries, read and built through the
 * nested Builder. When serialized, an absent list is left out. Properties other than fields are
 * kept in additionalProperties and written back flat. Equality and hashing consider only fields.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The fields that one version change touched.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ModelChanges.Builder.class)
public final class ModelChanges {
    /**
     * Empty when the property was missing or null in the JSON. A present empty list is distinct
     * from that and is still written as [].
     */
    private final Optional<List<ChangedField>> fields;

    private final Map<String, Object> additionalProperties;

    private ModelChanges(
            Optional<List<ChangedField>> fields,
            Map<String, Object> additionalProperties) {
        this.fields = fields;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("fields")
    public Optional<List<ChangedField>> getFields() {
        return fields;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ModelChanges && equalTo((ModelChanges) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * List equality is ordered: [a, b] and [b, a] make two ModelChanges unequal, and extra
     * properties are not compared.
     */
    private boolean equalTo(ModelChanges other) {
        return fields.equals(other.fields);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes fields alone, matching equalTo, so equal values hash alike.
        return Objects.hash(this.fields);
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
        private Optional<List<ChangedField>> fields = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies fields only; extras from other must be added separately.
         */
        public Builder from(ModelChanges other) {
            fields(other.getFields());
            return this;
        }

        /**
         * Nulls.SKIP keeps a JSON null from calling this setter, so fields stays at its empty
         * default.
         */
        @JsonSetter(value = "fields", nulls = Nulls.SKIP)
        public Builder fields(Optional<List<ChangedField>> fields) {
            this.fields = fields;
            return this;
        }

        /**
         * ofNullable turns null into empty, so fields(null) drops the property from the output.
         */
        public Builder fields(List<ChangedField> fields) {
            this.fields = Optional.ofNullable(fields);
            return this;
        }

        /**
         * Copies the extras into a new map; the list reference is shared with the builder's
         * caller.
         */
        public ModelChanges build() {
            return new ModelChanges(fields, new HashMap<>(additionalProperties));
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
