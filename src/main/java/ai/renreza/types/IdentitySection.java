/*
 * Holds an optional users surface and an optional entities surface, plus any JSON keys the type
 * does not name. Jackson builds instances through the nested Builder, which collects the named
 * fields and leftover keys; build() then fixes them into a new section. Serialization writes the
 * two fields and puts the extra keys back at top level.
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
 * NON_ABSENT drops empty Optionals when writing, so a section with neither surface set serializes
 * to just its extra keys, or to an empty object.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = IdentitySection.Builder.class
)
public final class IdentitySection {
    private final Optional<IdentitySurface> users;

    private final Optional<IdentitySurface> entities;

    private final Map<String, Object> additionalProperties;

    private IdentitySection(
            Optional<IdentitySurface> users,
            Optional<IdentitySurface> entities,
            Map<String, Object> additionalProperties) {
        this.users = users;
        this.entities = entities;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("users")
    public Optional<IdentitySurface> getUsers() {
        return users;
    }

    @JsonProperty("entities")
    public Optional<IdentitySurface> getEntities() {
        return entities;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof IdentitySection && equalTo((IdentitySection) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns this section's own copy of the builder's map, so a builder that keeps being used
        // after build() does not change sections it already built.
        return this.additionalProperties;
    }

    /**
     * Only the two named fields count here, so two sections that differ only in additional
     * properties compare equal. hashCode hashes the same two fields to match.
     */
    private boolean equalTo(IdentitySection other) {
        return users.equals(other.users) && entities.equals(other.entities);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.users, this.entities);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown keys do not fail the read. With the any-setter field below, each key other than
     * users or entities is stored in additionalProperties.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<IdentitySurface> users = Optional.empty();

        private Optional<IdentitySurface> entities = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies only the two surfaces, and the additional properties of other are not carried
         * over.
         */
        public Builder from(IdentitySection other) {
            users(other.getUsers());
            entities(other.getEntities());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for users leaves the field as it was, which is empty unless
         * it was set before, rather than storing null.
         */
        @JsonSetter(value = "users", nulls = Nulls.SKIP)
        public Builder users(Optional<IdentitySurface> users) {
            this.users = users;
            return this;
        }

        /**
         * Wraps the argument with ofNullable, so passing null clears the field to empty.
         */
        public Builder users(IdentitySurface users) {
            this.users = Optional.ofNullable(users);
            return this;
        }

        @JsonSetter(value = "entities", nulls = Nulls.SKIP)
        public Builder entities(Optional<IdentitySurface> entities) {
            this.entities = entities;
            return this;
        }

        public Builder entities(IdentitySurface entities) {
            this.entities = Optional.ofNullable(entities);
            return this;
        }

        public IdentitySection build() {
            return new IdentitySection(users, entities, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the map built so far: keys that are already present are overwritten and all
         * other keys are kept.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
