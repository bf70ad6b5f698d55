/*
 * Holds a namespace record in immutable form, with every property optional, and converts it to and
 * from JSON through Jackson. Deserialization runs through the nested Builder. Each JSON key goes
 * to the Optional-taking setter of the same name, and keys with no setter land in the builder's
 * extra-properties map. build() then creates the instance. Serialization reads the annotated
 * getters and writes the extra map alongside them. Equality and hashing cover the twelve typed
 * properties only, so extra properties never affect them.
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
 * NON_ABSENT makes Jackson omit any property whose Optional is empty or null. An instance built
 * with only namespace set therefore serializes with that single typed key, plus any extra entries.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = NamespaceResponse.Builder.class
)
public final class NamespaceResponse {
    /**
     * An empty Optional means the key was absent or null in the JSON, or was never set. The
     * builder starts every field as Optional.empty() and skips JSON nulls.
     */
    private final Optional<String> namespace;

    private final Optional<Boolean> entityBacked;

    private final Optional<Boolean> reserved;

    private final Optional<String> contextId;

    private final Optional<String> defaultSchemaId;

    private final Optional<Integer> specificityRank;

    private final Optional<String> membershipRecordType;

    private final Optional<String> membershipTargetField;

    private final Optional<String> membershipContextId;

    private final Optional<String> membershipLevelField;

    /**
     * This holds whatever List reached the builder, with its order and any duplicates as given.
     */
    private final Optional<List<String>> membershipLevels;

    /**
     * The timestamp is held as the raw string, and nothing in this class parses or checks its
     * format.
     */
    private final Optional<String> createdAt;

    /**
     * Holds the keys that matched no typed property during deserialization, plus any added through
     * the builder. getAdditionalProperties writes them back out as top-level keys.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Only the builder calls this. Fields are stored as given, with no null check or copying. The
     * map is a copy of the builder's map, made in build().
     */
    private NamespaceResponse(
            Optional<String> namespace,
            Optional<Boolean> entityBacked,
            Optional<Boolean> reserved,
            Optional<String> contextId,
            Optional<String> defaultSchemaId,
            Optional<Integer> specificityRank,
            Optional<String> membershipRecordType,
            Optional<String> membershipTargetField,
            Optional<String> membershipContextId,
            Optional<String> membershipLevelField,
            Optional<List<String>> membershipLevels,
            Optional<String> createdAt,
            Map<String, Object> additionalProperties) {
        this.namespace = namespace;
        this.entityBacked = entityBacked;
        this.reserved = reserved;
        this.contextId = contextId;
        this.defaultSchemaId = defaultSchemaId;
        this.specificityRank = specificityRank;
        this.membershipRecordType = membershipRecordType;
        this.membershipTargetField = membershipTargetField;
        this.membershipContextId = membershipContextId;
        this.membershipLevelField = membershipLevelField;
        this.membershipLevels = membershipLevels;
        this.createdAt = createdAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("namespace")
    public Optional<String> getNamespace() {
        return namespace;
    }

    @JsonProperty("entityBacked")
    public Optional<Boolean> getEntityBacked() {
        return entityBacked;
    }

    @JsonProperty("reserved")
    public Optional<Boolean> getReserved() {
        return reserved;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("defaultSchemaId")
    public Optional<String> getDefaultSchemaId() {
        return defaultSchemaId;
    }

    @JsonProperty("specificityRank")
    public Optional<Integer> getSpecificityRank() {
        return specificityRank;
    }

    @JsonProperty("membershipRecordType")
    public Optional<String> getMembershipRecordType() {
        return membershipRecordType;
    }

    @JsonProperty("membershipTargetField")
    public Optional<String> getMembershipTargetField() {
        return membershipTargetField;
    }

    @JsonProperty("membershipContextId")
    public Optional<String> getMembershipContextId() {
        return membershipContextId;
    }

    @JsonProperty("membershipLevelField")
    public Optional<String> getMembershipLevelField() {
        return membershipLevelField;
    }

    @JsonProperty("membershipLevels")
    public Optional<List<String>> getMembershipLevels() {
        return membershipLevels;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    /**
     * The identity check returns early. instanceof also rejects null, so equals(null) is false
     * without reaching equalTo.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NamespaceResponse && equalTo((NamespaceResponse) other);
    }

    /**
     * Jackson writes each entry of this map as a top-level property next to the typed ones. A key
     * that was unknown on input therefore appears again on output.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the twelve typed Optionals pairwise with Optional.equals, so two empties match and
     * an empty never matches a present value. additionalProperties is not compared, so two
     * instances that differ only in extra keys are equal.
     */
    private boolean equalTo(NamespaceResponse other) {
        return namespace.equals(other.namespace)
                && entityBacked.equals(other.entityBacked)
                && reserved.equals(other.reserved)
                && contextId.equals(other.contextId)
                && defaultSchemaId.equals(other.defaultSchemaId)
                && specificityRank.equals(other.specificityRank)
                && membershipRecordType.equals(other.membershipRecordType)
                && membershipTargetField.equals(other.membershipTargetField)
                && membershipContextId.equals(other.membershipContextId)
                && membershipLevelField.equals(other.membershipLevelField)
                && membershipLevels.equals(other.membershipLevels)
                && createdAt.equals(other.createdAt);
    }

    /**
     * Hashes exactly the fields that equalTo compares, which keeps hashCode consistent with
     * equals. Extra properties are left out here too.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.namespace,
                this.entityBacked,
                this.reserved,
                this.contextId,
                this.defaultSchemaId,
                this.specificityRank,
                this.membershipRecordType,
                this.membershipTargetField,
                this.membershipContextId,
                this.membershipLevelField,
                this.membershipLevels,
                this.createdAt);
    }

    /**
     * The text form comes from the shared ObjectMappers.stringify helper, not from a format built
     * in this class.
     */
    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * A new builder has every typed field set to Optional.empty() and an empty extra map. Calling
     * build() straight away gives an instance with nothing present.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown stops unmatched keys from failing deserialization. Jackson offers such keys to
     * the any-setter field below first, so they are kept, not dropped.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<String> namespace = Optional.empty();

        private Optional<Boolean> entityBacked = Optional.empty();

        private Optional<Boolean> reserved = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> defaultSchemaId = Optional.empty();

        private Optional<Integer> specificityRank = Optional.empty();

        private Optional<String> membershipRecordType = Optional.empty();

        private Optional<String> membershipTargetField = Optional.empty();

        private Optional<String> membershipContextId = Optional.empty();

        private Optional<String> membershipLevelField = Optional.empty();

        private Optional<List<String>> membershipLevels = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        /**
         * Jackson puts each JSON key with no matching setter into this map. additionalProperty and
         * additionalProperties add to the same map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the twelve typed properties through the Optional overloads, so empties stay
         * empty, and overwrites anything already set on this builder. The other instance's
         * additionalProperties are not copied.
         */
        public Builder from(NamespaceResponse other) {
            namespace(other.getNamespace());
            entityBacked(other.getEntityBacked());
            reserved(other.getReserved());
            contextId(other.getContextId());
            defaultSchemaId(other.getDefaultSchemaId());
            specificityRank(other.getSpecificityRank());
            membershipRecordType(other.getMembershipRecordType());
            membershipTargetField(other.getMembershipTargetField());
            membershipContextId(other.getMembershipContextId());
            membershipLevelField(other.getMembershipLevelField());
            membershipLevels(other.getMembershipLevels());
            createdAt(other.getCreatedAt());
            return this;
        }

        /**
         * With Nulls.SKIP, Jackson does not call this setter for a JSON null. {"namespace": null}
         * therefore leaves the field at Optional.empty() instead of storing null. Every Optional
         * setter below is annotated the same way.
         */
        @JsonSetter(
                value = "namespace",
                nulls = Nulls.SKIP
        )
        public Builder namespace(Optional<String> namespace) {
            this.namespace = namespace;
            return this;
        }

        /**
         * Overload for plain values. Optional.ofNullable turns null into empty, so
         * namespace((String) null) clears a value set earlier.
         */
        public Builder namespace(String namespace) {
            this.namespace = Optional.ofNullable(namespace);
            return this;
        }

        @JsonSetter(
                value = "entityBacked",
                nulls = Nulls.SKIP
        )
        public Builder entityBacked(Optional<Boolean> entityBacked) {
            this.entityBacked = entityBacked;
            return this;
        }

        public Builder entityBacked(Boolean entityBacked) {
            this.entityBacked = Optional.ofNullable(entityBacked);
            return this;
        }

        @JsonSetter(
                value = "reserved",
                nulls = Nulls.SKIP
        )
        public Builder reserved(Optional<Boolean> reserved) {
            this.reserved = reserved;
            return this;
        }

        public Builder reserved(Boolean reserved) {
            this.reserved = Optional.ofNullable(reserved);
            return this;
        }

        @JsonSetter(
                value = "contextId",
                nulls = Nulls.SKIP
        )
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @JsonSetter(
                value = "defaultSchemaId",
                nulls = Nulls.SKIP
        )
        public Builder defaultSchemaId(Optional<String> defaultSchemaId) {
            this.defaultSchemaId = defaultSchemaId;
            return this;
        }

        public Builder defaultSchemaId(String defaultSchemaId) {
            this.defaultSchemaId = Optional.ofNullable(defaultSchemaId);
            return this;
        }

        @JsonSetter(
                value = "specificityRank",
                nulls = Nulls.SKIP
        )
        public Builder specificityRank(Optional<Integer> specificityRank) {
            this.specificityRank = specificityRank;
            return this;
        }

        /**
         * The parameter is a boxed Integer, so null is accepted and becomes empty without any
         * unboxing.
         */
        public Builder specificityRank(Integer specificityRank) {
            this.specificityRank = Optional.ofNullable(specificityRank);
            return this;
        }

        @JsonSetter(
                value = "membershipRecordType",
                nulls = Nulls.SKIP
        )
        public Builder membershipRecordType(Optional<String> membershipRecordType) {
            this.membershipRecordType = membershipRecordType;
            return this;
        }

        public Builder membershipRecordType(String membershipRecordType) {
            this.membershipRecordType = Optional.ofNullable(membershipRecordType);
            return this;
        }

        @JsonSetter(
                value = "membershipTargetField",
                nulls = Nulls.SKIP
        )
        public Builder membershipTargetField(Optional<String> membershipTargetField) {
            this.membershipTargetField = membershipTargetField;
            return this;
        }

        public Builder membershipTargetField(String membershipTargetField) {
            this.membershipTargetField = Optional.ofNullable(membershipTargetField);
            return this;
        }

        @JsonSetter(
                value = "membershipContextId",
                nulls = Nulls.SKIP
        )
        public Builder membershipContextId(Optional<String> membershipContextId) {
            this.membershipContextId = membershipContextId;
            return this;
        }

        public Builder membershipContextId(String membershipContextId) {
            this.membershipContextId = Optional.ofNullable(membershipContextId);
            return this;
        }

        @JsonSetter(
                value = "membershipLevelField",
                nulls = Nulls.SKIP
        )
        public Builder membershipLevelField(Optional<String> membershipLevelField) {
            this.membershipLevelField = membershipLevelField;
            return this;
        }

        public Builder membershipLevelField(String membershipLevelField) {
            this.membershipLevelField = Optional.ofNullable(membershipLevelField);
            return this;
        }

        @JsonSetter(
                value = "membershipLevels",
                nulls = Nulls.SKIP
        )
        public Builder membershipLevels(Optional<List<String>> membershipLevels) {
            this.membershipLevels = membershipLevels;
            return this;
        }

        /**
         * The list is wrapped, not copied. An empty list gives a present Optional holding an empty
         * list. That differs from Optional.empty() in equals, and NON_ABSENT still writes it out
         * as [].
         */
        public Builder membershipLevels(List<String> membershipLevels) {
            this.membershipLevels = Optional.ofNullable(membershipLevels);
            return this;
        }

        @JsonSetter(
                value = "createdAt",
                nulls = Nulls.SKIP
        )
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        /**
         * The built object gets a copy of this builder's additionalProperties map, so later
         * additionalProperty calls on the same builder do not change objects already built.
         */
        public NamespaceResponse build() {
            return new NamespaceResponse(
                    namespace,
                    entityBacked,
                    reserved,
                    contextId,
                    defaultSchemaId,
                    specificityRank,
                    membershipRecordType,
                    membershipTargetField,
                    membershipContextId,
                    membershipLevelField,
                    membershipLevels,
                    createdAt,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds or replaces one extra key on this builder. Because the store is a HashMap, a
         * repeated key keeps the last value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges the given map into the existing extras with putAll. Entries with a key already
         * present overwrite the old value, and other existing entries are kept. A null map makes
         * putAll throw NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
