/*
 * Immutable JSON model of a tenant's inference section, holding optional endpoints and totals plus
 * unrecognised properties. Jackson and Java callers both create it through the nested Builder,
 * whose setters fill the fields and whose build() makes the instance. No Nullable setter exists
 * here, so each field is set as either absent or present. Equality and hashing ignore the
 * extra-property map.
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

/**
 * Empty endpoints or totals are omitted from the JSON under NON_ABSENT.
 */
@JsonInclude(
        value = JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
        builder = TenantInferenceSection.Builder.class
)
public final class TenantInferenceSection {
    private final Optional<InferenceEndpoints> endpoints;

    private final Optional<InferenceCallStats> totals;

    /**
     * Holds properties outside endpoints and totals; getAdditionalProperties returns this map
     * itself, so edits made through it change later output but not equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private TenantInferenceSection(Optional<InferenceEndpoints> endpoints,
            Optional<InferenceCallStats> totals, Map<String, Object> additionalProperties) {
        this.endpoints = endpoints;
        this.totals = totals;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("endpoints")
    public Optional<InferenceEndpoints> getEndpoints() {
        return endpoints;
    }

    @JsonProperty("totals")
    public Optional<InferenceCallStats> getTotals() {
        return totals;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TenantInferenceSection && equalTo((TenantInferenceSection) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only endpoints and totals are compared, so two sections that differ just in extra properties
     * are equal and, through hashCode, hash alike.
     */
    private boolean equalTo(TenantInferenceSection other) {
        return endpoints.equals(other.endpoints) && totals.equals(other.totals);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.endpoints, this.totals);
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
        private Optional<InferenceEndpoints> endpoints = Optional.empty();

        private Optional<InferenceCallStats> totals = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the two named fields only; extra properties of the source are not carried over.
         */
        public Builder from(TenantInferenceSection other) {
            endpoints(other.getEndpoints());
            totals(other.getTotals());
            return this;
        }

        @JsonSetter(
                value = "endpoints",
                nulls = Nulls.SKIP
        )
        public Builder endpoints(Optional<InferenceEndpoints> endpoints) {
            this.endpoints = endpoints;
            return this;
        }

        /**
         * A null argument becomes Optional.empty(), meaning absent; the totals overload below does
         * the same.
         */
        public Builder endpoints(InferenceEndpoints endpoints) {
            this.endpoints = Optional.ofNullable(endpoints);
            return this;
        }

        @JsonSetter(
                value = "totals",
                nulls = Nulls.SKIP
        )
        public Builder totals(Optional<InferenceCallStats> totals) {
            this.totals = totals;
            return this;
        }

        public Builder totals(InferenceCallStats totals) {
            this.totals = Optional.ofNullable(totals);
            return this;
        }

        /**
         * The builder's map is copied for the built instance rather than shared.
         */
        public TenantInferenceSection build() {
            return new TenantInferenceSection(endpoints, totals, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll overwrites keys already present and keeps the rest; a null map throws
         * NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
