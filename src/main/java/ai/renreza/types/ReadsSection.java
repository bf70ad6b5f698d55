/*
 * Pairs an optional ReadCalls with an optional DataOut in an immutable object that Jackson reads
 * through Builder and writes through the getters and the any-getter map. Unknown JSON keys collect
 * in the extras map, which plays no part in equality or hashing.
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
@JsonDeserialize(
        builder = ReadsSection.Builder.class
)
public final class ReadsSection {
    /**
     * Comparisons here delegate to ReadCalls.equals, which skips that object's extra properties,
     * so sections that differ only there compare equal.
     */
    private final Optional<ReadCalls> calls;

    private final Optional<DataOut> dataOut;

    private final Map<String, Object> additionalProperties;

    private ReadsSection(
            Optional<ReadCalls> calls, Optional<DataOut> dataOut,
            Map<String, Object> additionalProperties) {
        this.calls = calls;
        this.dataOut = dataOut;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("calls")
    public Optional<ReadCalls> getCalls() {
        return calls;
    }

    @JsonProperty("dataOut")
    public Optional<DataOut> getDataOut() {
        return dataOut;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ReadsSection && equalTo((ReadsSection) other);
    }

    /**
     * Exposes the live map, not a copy; its entries serialize as top-level keys.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Both fields are compared with Optional.equals, so a present value never equals an absent
     * one.
     */
    private boolean equalTo(ReadsSection other) {
        return calls.equals(other.calls)
                && dataOut.equals(other.dataOut);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.calls, this.dataOut);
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
        private Optional<ReadCalls> calls = Optional.empty();

        private Optional<DataOut> dataOut = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies only calls and dataOut through the getters. Extras already in this builder stay,
         * and those of other are not added.
         */
        public Builder from(ReadsSection other) {
            calls(other.getCalls());
            dataOut(other.getDataOut());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for calls leaves the field as it was, which is
         * Optional.empty() unless it was set before.
         */
        @JsonSetter(
                value = "calls",
                nulls = Nulls.SKIP
        )
        public Builder calls(Optional<ReadCalls> calls) {
            this.calls = calls;
            return this;
        }

        /**
         * A null argument is stored as Optional.empty(). A bare null literal is ambiguous between
         * the two overloads and needs a cast.
         */
        public Builder calls(ReadCalls calls) {
            this.calls = Optional.ofNullable(calls);
            return this;
        }

        @JsonSetter(
                value = "dataOut",
                nulls = Nulls.SKIP
        )
        public Builder dataOut(Optional<DataOut> dataOut) {
            this.dataOut = dataOut;
            return this;
        }

        public Builder dataOut(DataOut dataOut) {
            this.dataOut = Optional.ofNullable(dataOut);
            return this;
        }

        /**
         * The result gets a copy of the builder's map, so later additionalProperty calls do not
         * change it.
         */
        public ReadsSection build() {
            return new ReadsSection(calls, dataOut, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * A repeated key overwrites the earlier entry in the builder's map.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Adds to existing entries rather than replacing them; argument values win on shared keys,
         * and a null map throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
