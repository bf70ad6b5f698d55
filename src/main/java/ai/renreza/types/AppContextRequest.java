/*
 * Holds a request payload made of two required strings (contextId, name), five optional fields and
 * a map of extra JSON keys, and maps it to and from JSON through Jackson. Callers get an instance
 * only through a staged builder: contextId comes first, then name, and only then do the optional
 * fields and build() become available. Jackson deserializes through the same Builder, calling its
 * @JsonSetter methods for each key and then build(). Serialization reads the @JsonProperty getters
 * and writes the extra keys from the any-getter map. Instances have no setters, and equality
 * covers the seven named fields only.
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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT leaves every empty Optional out of the JSON output, so an unset description produces
 * no "description" key rather than "description": null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AppContextRequest.Builder.class)
public final class AppContextRequest {
    private final String contextId;

    private final String name;

    /**
     * The builder starts each of the five optional fields at Optional.empty(), so a field never
     * set through the builder is empty rather than null.
     */
    private final Optional<String> description;

    private final Optional<String> companyName;

    private final Optional<String> meteringAxis;

    /**
     * Neither this class nor its builder checks a range, so zero or negative values are stored as
     * given.
     */
    private final Optional<Integer> principalBurstLimit;

    private final Optional<Integer> principalUsageCap;

    private final Map<String, Object> additionalProperties;

    private AppContextRequest(
            String contextId,
            String name,
            Optional<String> description,
            Optional<String> companyName,
            Optional<String> meteringAxis,
            Optional<Integer> principalBurstLimit,
            Optional<Integer> principalUsageCap,
            Map<String, Object> additionalProperties) {
        this.contextId = contextId;
        this.name = name;
        this.description = description;
        this.companyName = companyName;
        this.meteringAxis = meteringAxis;
        this.principalBurstLimit = principalBurstLimit;
        this.principalUsageCap = principalUsageCap;
        // A copy of the builder's map is stored, so later calls on the same builder do not change
        // this instance's extra properties.
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("contextId")
    public String getContextId() {
        return contextId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("companyName")
    public Optional<String> getCompanyName() {
        return companyName;
    }

    @JsonProperty("meteringAxis")
    public Optional<String> getMeteringAxis() {
        return meteringAxis;
    }

    @JsonProperty("principalBurstLimit")
    public Optional<Integer> getPrincipalBurstLimit() {
        return principalBurstLimit;
    }

    @JsonProperty("principalUsageCap")
    public Optional<Integer> getPrincipalUsageCap() {
        return principalUsageCap;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AppContextRequest && equalTo((AppContextRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Two instances that differ only in additionalProperties are equal; Optional.equals treats two
     * empties as equal and compares present values with their own equals.
     */
    private boolean equalTo(AppContextRequest other) {
        return contextId.equals(other.contextId)
                && name.equals(other.name)
                && description.equals(other.description)
                && companyName.equals(other.companyName)
                && meteringAxis.equals(other.meteringAxis)
                && principalBurstLimit.equals(other.principalBurstLimit)
                && principalUsageCap.equals(other.principalUsageCap);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same seven fields that equalTo compares, which keeps hashCode consistent with
        // equals.
        return Objects.hash(
                this.contextId,
                this.name,
                this.description,
                this.companyName,
                this.meteringAxis,
                this.principalBurstLimit,
                this.principalUsageCap);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Typing the result as the first stage means the compiler only offers contextId(...) or
     * from(...) first; builder().contextId("c1").name("App").build() is the shortest valid chain.
     */
    public static ContextIdStage builder() {
        return new Builder();
    }

    /**
     * Each stage interface is implemented by the one Builder object, and each stage setter returns
     * that same builder typed as the next stage, so the stages fix the call order at compile time
     * without creating extra objects.
     */
    public interface ContextIdStage {
        NameStage contextId(@NotNull String contextId);

        Builder from(AppContextRequest other);
    }

    public interface NameStage {
        _FinalStage name(@NotNull String name);
    }

    /**
     * Every optional field has two overloads: the Optional one stores its argument as is, and the
     * plain one wraps it with Optional.ofNullable, so passing null clears the field to empty.
     */
    public interface _FinalStage {
        AppContextRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage description(Optional<String> description);

        _FinalStage description(String description);

        _FinalStage companyName(Optional<String> companyName);

        _FinalStage companyName(String companyName);

        _FinalStage meteringAxis(Optional<String> meteringAxis);

        _FinalStage meteringAxis(String meteringAxis);

        _FinalStage principalBurstLimit(Optional<Integer> principalBurstLimit);

        _FinalStage principalBurstLimit(Integer principalBurstLimit);

        _FinalStage principalUsageCap(Optional<Integer> principalUsageCap);

        _FinalStage principalUsageCap(Integer principalUsageCap);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements ContextIdStage, NameStage, _FinalStage {
        private String contextId;

        private String name;

        private Optional<Integer> principalUsageCap = Optional.empty();

        private Optional<Integer> principalBurstLimit = Optional.empty();

        private Optional<String> meteringAxis = Optional.empty();

        private Optional<String> companyName = Optional.empty();

        private Optional<String> description = Optional.empty();

        /**
         * Not shared with any instance built from this builder, because build() passes a copy of
         * the map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @java.lang.Override
        public Builder from(AppContextRequest other) {
            contextId(other.getContextId());
            name(other.getName());
            description(other.getDescription());
            companyName(other.getCompanyName());
            meteringAxis(other.getMeteringAxis());
            principalBurstLimit(other.getPrincipalBurstLimit());
            principalUsageCap(other.getPrincipalUsageCap());
            return this;
        }

        @java.lang.Override
        @JsonSetter("contextId")
        public NameStage contextId(@NotNull String contextId) {
            // A null contextId, whether passed from code or read as a JSON null, throws a
            // NullPointerException with this message and is never stored.
            this.contextId = Objects.requireNonNull(contextId, "contextId must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("name")
        public _FinalStage name(@NotNull String name) {
            // This uses the same null rule as contextId, and after this call every _FinalStage
            // method, including build(), can be reached.
            this.name = Objects.requireNonNull(name, "name must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage principalUsageCap(Integer principalUsageCap) {
            // Because of ofNullable, principalUsageCap((Integer) null) clears a cap that was set
            // earlier.
            this.principalUsageCap = Optional.ofNullable(principalUsageCap);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "principalUsageCap", nulls = Nulls.SKIP)
        public _FinalStage principalUsageCap(Optional<Integer> principalUsageCap) {
            this.principalUsageCap = principalUsageCap;
            return this;
        }

        @java.lang.Override
        public _FinalStage principalBurstLimit(Integer principalBurstLimit) {
            this.principalBurstLimit = Optional.ofNullable(principalBurstLimit);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "principalBurstLimit", nulls = Nulls.SKIP)
        public _FinalStage principalBurstLimit(Optional<Integer> principalBurstLimit) {
            this.principalBurstLimit = principalBurstLimit;
            return this;
        }

        @java.lang.Override
        public _FinalStage meteringAxis(String meteringAxis) {
            this.meteringAxis = Optional.ofNullable(meteringAxis);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "meteringAxis", nulls = Nulls.SKIP)
        public _FinalStage meteringAxis(Optional<String> meteringAxis) {
            this.meteringAxis = meteringAxis;
            return this;
        }

        @java.lang.Override
        public _FinalStage companyName(String companyName) {
            this.companyName = Optional.ofNullable(companyName);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "companyName", nulls = Nulls.SKIP)
        public _FinalStage companyName(Optional<String> companyName) {
            this.companyName = companyName;
            return this;
        }

        @java.lang.Override
        public _FinalStage description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public _FinalStage description(Optional<String> description) {
            this.description = description;
            return this;
        }

        @java.lang.Override
        public AppContextRequest build() {
            // Each call makes a new instance from the current field values, so one builder can
            // produce several instances: build(), then description("x"), then build() again gives
            // two requests that differ only in description.
            return new AppContextRequest(
                    contextId,
                    name,
                    description,
                    companyName,
                    meteringAxis,
                    principalBurstLimit,
                    principalUsageCap,
                    new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // put replaces an existing key, so additionalProperty("k", 1) followed by
            // additionalProperty("k", 2) leaves k mapped to 2.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges into the current map rather than replacing it: keys already present
            // take the new map's values, and a null map throws NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
