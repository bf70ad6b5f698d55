/*
 * Holds an immutable usage query with an optional year, month and context ID plus any extra
 * properties, made through the nested Builder, which Jackson also uses when reading JSON. The
 * Builder's setters fill its fields, build() moves them into the request, and from() seeds a
 * builder from an existing request. The three fields decide equality and hash code, while the
 * extra properties are written back as top-level JSON fields.
 */
package ai.renreza.resources.auth.requests;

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
 * NON_ABSENT leaves empty fields out of the JSON, so a request with only a year set writes no
 * month or contextId key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = GetUsageRequest.Builder.class)
public final class GetUsageRequest {
    /**
     * The code checks no range: any Integer, including zero or negative numbers, is kept as given.
     */
    private final Optional<Integer> year;

    /**
     * The code checks no range, so a value such as 13 or 0 is stored and sent unchanged.
     */
    private final Optional<Integer> month;

    private final Optional<String> contextId;

    /**
     * Returned as-is by the getter, so changes made through that map show up in this request.
     */
    private final Map<String, Object> additionalProperties;

    private GetUsageRequest(
            Optional<Integer> year,
            Optional<Integer> month,
            Optional<String> contextId,
            Map<String, Object> additionalProperties) {
        this.year = year;
        this.month = month;
        this.contextId = contextId;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return The year for monthly usage statistics.
     */
    @JsonProperty("year")
    public Optional<Integer> getYear() {
        return year;
    }

    /**
     * @return The month for monthly usage statistics.
     */
    @JsonProperty("month")
    public Optional<Integer> getMonth() {
        return month;
    }

    /**
     * @return Optional context ID to filter usage by specific context.
     */
    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof GetUsageRequest && equalTo((GetUsageRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(GetUsageRequest other) {
        // Compares the three fields only; extra properties are ignored, so two requests that
        // differ only there are equal.
        return year.equals(other.year) && month.equals(other.month) && contextId.equals(other.contextId);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.year, this.month, this.contextId);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields with no matching setter go into the any-setter map instead of failing or being
     * dropped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<Integer> year = Optional.empty();

        private Optional<Integer> month = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the year, month and context ID but not the extra properties of the other request.
         */
        public Builder from(GetUsageRequest other) {
            year(other.getYear());
            month(other.getMonth());
            contextId(other.getContextId());
            return this;
        }

        /**
         * <p>The year for monthly usage statistics.</p>
         */
        @JsonSetter(value = "year", nulls = Nulls.SKIP)
        public Builder year(Optional<Integer> year) {
            // Through Jackson, a JSON null for year is skipped (Nulls.SKIP), so the field keeps
            // its empty default.
            this.year = year;
            return this;
        }

        /**
         * A null argument gives an empty year; for example, builder().year(null).month(3).build()
         * serializes only month.
         */
        public Builder year(Integer year) {
            this.year = Optional.ofNullable(year);
            return this;
        }

        /**
         * <p>The month for monthly usage statistics.</p>
         */
        @JsonSetter(value = "month", nulls = Nulls.SKIP)
        public Builder month(Optional<Integer> month) {
            this.month = month;
            return this;
        }

        /**
         * Same null handling as year: month(null) clears any month set before it, because the
         * later call wins.
         */
        public Builder month(Integer month) {
            this.month = Optional.ofNullable(month);
            return this;
        }

        /**
         * <p>Optional context ID to filter usage by specific context.</p>
         */
        @JsonSetter(value = "contextId", nulls = Nulls.SKIP)
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        /**
         * A null argument gives an empty context ID, so no contextId key is written.
         */
        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        public GetUsageRequest build() {
            // The additionalProperties map is copied, not shared with this builder, so later
            // additions to the builder do not change this request.
            return new GetUsageRequest(year, month, contextId, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the current map; a key that is already present takes the incoming value.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
