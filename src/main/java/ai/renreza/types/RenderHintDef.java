/*
 * Keeps an open-ended map of render hints that Jackson reads and writes back as top-level keys. On
 * reading, the builder's any-setter takes every key of the JSON object into its map, and build()
 * hands a fresh copy of that map to the new instance. On writing, the any-getter spreads the map
 * back out as top-level keys, so a hint survives a round trip under its original key.
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Render hints for one schema field. Nothing names a field, so every key is kept as an additional
 * property, and these decide equality.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = RenderHintDef.Builder.class)
public final class RenderHintDef {
    /**
     * Owned by this instance: build() gives it a copy, so later calls on the same builder cannot
     * change it.
     */
    private final Map<String, Object> additionalProperties;

    private RenderHintDef(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RenderHintDef && equalTo((RenderHintDef) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(RenderHintDef other) {
        return additionalProperties.equals(other.additionalProperties);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.additionalProperties);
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
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies every key of the source into this builder with putAll; keys already present stay
         * unless the source has the same key, whose value then wins.
         */
        public Builder from(RenderHintDef other) {
            additionalProperties(other.getAdditionalProperties());
            return this;
        }

        public RenderHintDef build() {
            // Copying here lets one builder produce several instances that do not share a map.
            return new RenderHintDef(new HashMap<>(additionalProperties));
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
