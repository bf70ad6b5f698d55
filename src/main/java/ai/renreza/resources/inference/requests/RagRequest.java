/*
 * Represents a retrieval-augmented question: a required query plus optional instructions, model,
 * RagSearch settings, maxTokens, temperature and allowGlobalRegion, and a map of extra keys.
 * Construction goes only through the nested Builder. Its builder() entry point is typed as
 * QueryStage, so query or from must come first, and query then returns _FinalStage, the view
 * holding every optional setter and build. Jackson uses the same Builder when reading JSON, and
 * the annotated getters plus the extra map when writing. equals and hashCode cover the seven named
 * fields, not the extra map.
 */
package ai.renreza.resources.inference.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.types.RagSearch;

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
 * NON_ABSENT omits empty Optionals, so a request with no search set carries no search key at all.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = RagRequest.Builder.class
)
public final class RagRequest {
    /**
     * The one required value; the builder refuses null for it.
     */
    private final String query;

    private final Optional<String> instructions;

    private final Optional<String> model;

    /**
     * Optional nested search settings, compared with RagSearch's own equals in equalTo.
     */
    private final Optional<RagSearch> search;

    private final Optional<Integer> maxTokens;

    private final Optional<Float> temperature;

    private final Optional<Boolean> allowGlobalRegion;

    /**
     * Holds keys that have no named field, so they are kept when JSON is read and written back.
     */
    private final Map<String, Object> additionalProperties;

    private RagRequest(String query, Optional<String> instructions, Optional<String> model, Optional<RagSearch> search, Optional<Integer> maxTokens, Optional<Float> temperature, Optional<Boolean> allowGlobalRegion, Map<String, Object> additionalProperties) {
        this.query = query;
        this.instructions = instructions;
        this.model = model;
        this.search = search;
        this.maxTokens = maxTokens;
        this.temperature = temperature;
        this.allowGlobalRegion = allowGlobalRegion;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("query")
    public String getQuery() {
        return query;
    }

    @JsonProperty("instructions")
    public Optional<String> getInstructions() {
        return instructions;
    }

    @JsonProperty("model")
    public Optional<String> getModel() {
        return model;
    }

    @JsonProperty("search")
    public Optional<RagSearch> getSearch() {
        return search;
    }

    @JsonProperty("maxTokens")
    public Optional<Integer> getMaxTokens() {
        return maxTokens;
    }

    @JsonProperty("temperature")
    public Optional<Float> getTemperature() {
        return temperature;
    }

    @JsonProperty("allowGlobalRegion")
    public Optional<Boolean> getAllowGlobalRegion() {
        return allowGlobalRegion;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        return other instanceof RagRequest && equalTo((RagRequest) other);
    }

    /**
     * Jackson writes each entry as a top-level key beside query and the named options, not under
     * an additionalProperties key.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Seven comparisons joined by &&, so the first mismatch ends the check. The extra map is not
     * compared, so requests that differ only there are equal.
     */
    private boolean equalTo(RagRequest other) {
        return query.equals(other.query) && instructions.equals(other.instructions) && model.equals(other.model) && search.equals(other.search) && maxTokens.equals(other.maxTokens) && temperature.equals(other.temperature) && allowGlobalRegion.equals(other.allowGlobalRegion);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same seven fields that equalTo checks, in step with equals.
        return Objects.hash(this.query, this.instructions, this.model, this.search, this.maxTokens, this.temperature, this.allowGlobalRegion);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Typed as QueryStage so callers see only query and from until one of them is called.
     */
    public static QueryStage builder() {
        return new Builder();
    }

    /**
     * Entry stage; query returns _FinalStage, while from returns the full Builder.
     */
    public interface QueryStage {
        _FinalStage query(@NotNull String query);

        Builder from(RagRequest other);
    }

    /**
     * Optional settings may be set in any order and repeated, with the last call for a field
     * winning, before build.
     */
    public interface _FinalStage {
        RagRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage instructions(Optional<String> instructions);

        _FinalStage instructions(String instructions);

        _FinalStage model(Optional<String> model);

        _FinalStage model(String model);

        _FinalStage search(Optional<RagSearch> search);

        _FinalStage search(RagSearch search);

        _FinalStage maxTokens(Optional<Integer> maxTokens);

        _FinalStage maxTokens(Integer maxTokens);

        _FinalStage temperature(Optional<Float> temperature);

        _FinalStage temperature(Float temperature);

        _FinalStage allowGlobalRegion(Optional<Boolean> allowGlobalRegion);

        _FinalStage allowGlobalRegion(Boolean allowGlobalRegion);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements QueryStage, _FinalStage {
        /**
         * Null until query or from sets it.
         */
        private String query;

        private Optional<Boolean> allowGlobalRegion = Optional.empty();

        private Optional<Float> temperature = Optional.empty();

        private Optional<Integer> maxTokens = Optional.empty();

        private Optional<RagSearch> search = Optional.empty();

        private Optional<String> model = Optional.empty();

        private Optional<String> instructions = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies query and the six options by calling the setters, so query's null check runs
         * again. Other's extra map is not carried over and must be added separately if needed.
         */
        @java.lang.Override
        public Builder from(RagRequest other) {
            query(other.getQuery());
            instructions(other.getInstructions());
            model(other.getModel());
            search(other.getSearch());
            maxTokens(other.getMaxTokens());
            temperature(other.getTemperature());
            allowGlobalRegion(other.getAllowGlobalRegion());
            return this;
        }

        /**
         * <p>User query/question.</p>
         */
        @java.lang.Override
        @JsonSetter("query")
        public _FinalStage query(@NotNull String query) {
            // Fails fast with NullPointerException and the message "query must not be null".
            // Without Nulls.SKIP, a JSON null query also reaches this line and makes the read
            // fail.
            this.query = Objects.requireNonNull(query, "query must not be null");
            return this;
        }

        /**
         * <p>Whether to allow using a global region.</p>
         */
        @java.lang.Override
        public _FinalStage allowGlobalRegion(Boolean allowGlobalRegion) {
            // ofNullable maps null to Optional.empty(), so passing null clears the setting rather
            // than storing a null field.
            this.allowGlobalRegion = Optional.ofNullable(allowGlobalRegion);
            return this;
        }

        /**
         * <p>Whether to allow using a global region.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "allowGlobalRegion",
                nulls = Nulls.SKIP
        )
        public _FinalStage allowGlobalRegion(Optional<Boolean> allowGlobalRegion) {
            // With Nulls.SKIP a JSON null here is not passed in, so the builder keeps its current
            // value, empty by default.
            this.allowGlobalRegion = allowGlobalRegion;
            return this;
        }

        /**
         * <p>Sampling temperature.</p>
         */
        @java.lang.Override
        public _FinalStage temperature(Float temperature) {
            this.temperature = Optional.ofNullable(temperature);
            return this;
        }

        /**
         * <p>Sampling temperature.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "temperature",
                nulls = Nulls.SKIP
        )
        public _FinalStage temperature(Optional<Float> temperature) {
            // Stored as given. Float.equals compares bit patterns, so requests built with
            // temperature(0.0f) and temperature(-0.0f) are not equal.
            this.temperature = temperature;
            return this;
        }

        /**
         * <p>Maximum number of tokens to generate.</p>
         */
        @java.lang.Override
        public _FinalStage maxTokens(Integer maxTokens) {
            // A null Integer clears maxTokens. No range is checked here, so a value such as 0 or
            // -1 is kept as is.
            this.maxTokens = Optional.ofNullable(maxTokens);
            return this;
        }

        /**
         * <p>Maximum number of tokens to generate.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "maxTokens",
                nulls = Nulls.SKIP
        )
        public _FinalStage maxTokens(Optional<Integer> maxTokens) {
            this.maxTokens = maxTokens;
            return this;
        }

        /**
         * <p>Customize the search parameters</p>
         */
        @java.lang.Override
        public _FinalStage search(RagSearch search) {
            // Accepts a RagSearch or null; null gives Optional.empty(), so no search key is
            // written.
            this.search = Optional.ofNullable(search);
            return this;
        }

        /**
         * <p>Customize the search parameters</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "search",
                nulls = Nulls.SKIP
        )
        public _FinalStage search(Optional<RagSearch> search) {
            // Nulls.SKIP keeps the earlier search when the JSON has "search": null, leaving the
            // default Optional.empty() in place.
            this.search = search;
            return this;
        }

        /**
         * <p>Model to use for generation.</p>
         */
        @java.lang.Override
        public _FinalStage model(String model) {
            // A null name clears model, so the model key is omitted from the written request.
            this.model = Optional.ofNullable(model);
            return this;
        }

        /**
         * <p>Model to use for generation.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "model",
                nulls = Nulls.SKIP
        )
        public _FinalStage model(Optional<String> model) {
            this.model = model;
            return this;
        }

        /**
         * <p>System instructions for the model.</p>
         */
        @java.lang.Override
        public _FinalStage instructions(String instructions) {
            this.instructions = Optional.ofNullable(instructions);
            return this;
        }

        /**
         * <p>System instructions for the model.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "instructions",
                nulls = Nulls.SKIP
        )
        public _FinalStage instructions(Optional<String> instructions) {
            this.instructions = instructions;
            return this;
        }

        @java.lang.Override
        public RagRequest build() {
            // The built request gets its own copy of this builder's map for additional
            // properties; it does not share it.
            return new RagRequest(query, instructions, model, search, maxTokens, temperature, allowGlobalRegion, new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key replaces the earlier value; entries are copied into a request only at
            // build.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges onto existing entries; on a shared key the new value wins, and no entry is
            // removed.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
