/*
 * Immutable request describing one namespace: a required identifier and integer rank plus optional
 * entity, schema and membership-lookup settings, serialised to and from JSON through Jackson.
 * Callers build it through a three-stage builder: namespace, then specificityRank, then a final
 * stage offering the optional setters and build(). Each optional field has a pair of setters, one
 * taking a raw value that turns null into empty and one taking an Optional that is stored as
 * given. Jackson drives the same Builder on deserialisation, with JSON nulls skipped for optional
 * fields and unknown keys collected as additional properties.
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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT omits each optional field whose Optional is empty, so a request with only namespace
 * and rank serialises to just those two keys plus any additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = NamespaceRequest.Builder.class)
public final class NamespaceRequest {
    /**
     * When built through the staged calls this is never null, because namespace() must run and
     * rejects null.
     */
    private final String namespace;

    private final Optional<Boolean> entityBacked;

    private final Optional<String> defaultSchemaId;

    /**
     * Primitive, so it cannot be absent: JSON without specificityRank deserialises with the
     * builder's default of 0.
     */
    private final int specificityRank;

    private final Optional<String> membershipRecordType;

    private final Optional<String> membershipTargetField;

    private final Optional<String> membershipContextId;

    private final Optional<String> membershipLevelField;

    private final Optional<List<String>> membershipLevels;

    /**
     * Keys outside the declared fields, written back as top-level JSON keys and left out of equals
     * and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private NamespaceRequest(
            String namespace,
            Optional<Boolean> entityBacked,
            Optional<String> defaultSchemaId,
            int specificityRank,
            Optional<String> membershipRecordType,
            Optional<String> membershipTargetField,
            Optional<String> membershipContextId,
            Optional<String> membershipLevelField,
            Optional<List<String>> membershipLevels,
            Map<String, Object> additionalProperties) {
        this.namespace = namespace;
        this.entityBacked = entityBacked;
        this.defaultSchemaId = defaultSchemaId;
        this.specificityRank = specificityRank;
        this.membershipRecordType = membershipRecordType;
        this.membershipTargetField = membershipTargetField;
        this.membershipContextId = membershipContextId;
        this.membershipLevelField = membershipLevelField;
        this.membershipLevels = membershipLevels;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Unique namespace identifier.
     */
    @JsonProperty("namespace")
    public String getNamespace() {
        return namespace;
    }

    /**
     * @return Flag indicating if this is an entity-backed namespace.
     */
    @JsonProperty("entityBacked")
    public Optional<Boolean> getEntityBacked() {
        return entityBacked;
    }

    /**
     * @return Default Schema ID for vectors in this namespace.
     */
    @JsonProperty("defaultSchemaId")
    public Optional<String> getDefaultSchemaId() {
        return defaultSchemaId;
    }

    /**
     * @return Specificity rank for query precedence (higher = more specific, higher rank = higher query precedence).
     */
    @JsonProperty("specificityRank")
    public int getSpecificityRank() {
        // Always written to JSON, since an int is never absent; a rank of 0 is written like any
        // other value.
        return specificityRank;
    }

    /**
     * @return Record type used for ACL membership lookups.
     */
    @JsonProperty("membershipRecordType")
    public Optional<String> getMembershipRecordType() {
        return membershipRecordType;
    }

    /**
     * @return Target field used for ACL membership lookups.
     */
    @JsonProperty("membershipTargetField")
    public Optional<String> getMembershipTargetField() {
        return membershipTargetField;
    }

    /**
     * @return Context id used for ACL membership lookups.
     */
    @JsonProperty("membershipContextId")
    public Optional<String> getMembershipContextId() {
        return membershipContextId;
    }

    /**
     * @return Field that stores the membership level in search records.
     */
    @JsonProperty("membershipLevelField")
    public Optional<String> getMembershipLevelField() {
        return membershipLevelField;
    }

    /**
     * @return Ordered membership levels, e.g. member,manager,admin,owner.
     */
    @JsonProperty("membershipLevels")
    public Optional<List<String>> getMembershipLevels() {
        // The list is the one handed to the builder, not a copy, so its order is exactly as the
        // caller or JSON array gave it.
        return membershipLevels;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        return other instanceof NamespaceRequest && equalTo((NamespaceRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Namespace and the Optionals use equals and the rank uses ==; additional properties are
     * skipped, so requests differing only in extra keys are equal.
     */
    private boolean equalTo(NamespaceRequest other) {
        return namespace.equals(other.namespace)
                && entityBacked.equals(other.entityBacked)
                && defaultSchemaId.equals(other.defaultSchemaId)
                && specificityRank == other.specificityRank
                && membershipRecordType.equals(other.membershipRecordType)
                && membershipTargetField.equals(other.membershipTargetField)
                && membershipContextId.equals(other.membershipContextId)
                && membershipLevelField.equals(other.membershipLevelField)
                && membershipLevels.equals(other.membershipLevels);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same nine fields that equalTo compares, with the rank boxed to Integer, so
        // equal requests hash alike.
        return Objects.hash(
                this.namespace,
                this.entityBacked,
                this.defaultSchemaId,
                this.specificityRank,
                this.membershipRecordType,
                this.membershipTargetField,
                this.membershipContextId,
                this.membershipLevelField,
                this.membershipLevels);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returning the first stage enforces the order namespace, specificityRank, optional setters,
     * build() at compile time.
     */
    public static NamespaceStage builder() {
        return new Builder();
    }

    public interface NamespaceStage {
        SpecificityRankStage namespace(@NotNull String namespace);

        /**
         * Offered at the first stage so a copy can skip both required steps and reach build() at
         * once.
         */
        Builder from(NamespaceRequest other);
    }

    public interface SpecificityRankStage {
        /**
         * Must be called explicitly before build() is reachable, even though 0 is an allowed
         * value.
         */
        _FinalStage specificityRank(int specificityRank);
    }

    /**
     * Every method here returns this stage, so optional setters chain in any order and may repeat,
     * the last call for a field winning.
     */
    public interface _FinalStage {
        NamespaceRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage entityBacked(Optional<Boolean> entityBacked);

        _FinalStage entityBacked(Boolean entityBacked);

        _FinalStage defaultSchemaId(Optional<String> defaultSchemaId);

        _FinalStage defaultSchemaId(String defaultSchemaId);

        _FinalStage membershipRecordType(Optional<String> membershipRecordType);

        _FinalStage membershipRecordType(String membershipRecordType);

        _FinalStage membershipTargetField(Optional<String> membershipTargetField);

        _FinalStage membershipTargetField(String membershipTargetField);

        _FinalStage membershipContextId(Optional<String> membershipContextId);

        _FinalStage membershipContextId(String membershipContextId);

        _FinalStage membershipLevelField(Optional<String> membershipLevelField);

        _FinalStage membershipLevelField(String membershipLevelField);

        _FinalStage membershipLevels(Optional<List<String>> membershipLevels);

        _FinalStage membershipLevels(List<String> membershipLevels);
    }

    /**
     * One object implements all three stages and every stage method returns this; the interfaces
     * only narrow what a caller may call next.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements NamespaceStage, SpecificityRankStage, _FinalStage {
        private String namespace;

        /**
         * Stays 0 if specificityRank() is never called, which is the case when Jackson finds no
         * such key.
         */
        private int specificityRank;

        /**
         * Every optional field starts empty, so any setter left uncalled keeps that field out of
         * the JSON.
         */
        private Optional<List<String>> membershipLevels = Optional.empty();

        private Optional<String> membershipLevelField = Optional.empty();

        private Optional<String> membershipContextId = Optional.empty();

        private Optional<String> membershipTargetField = Optional.empty();

        private Optional<String> membershipRecordType = Optional.empty();

        private Optional<String> defaultSchemaId = Optional.empty();

        private Optional<Boolean> entityBacked = Optional.empty();

        /**
         * Jackson routes JSON keys without a matching setter here; build() copies them into the
         * request.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies all nine declared fields by calling the setters on this builder, ignoring the
         * stage types they return, but leaves the source's additional properties behind. Returning
         * Builder makes build() callable straight after.
         */
        @java.lang.Override
        public Builder from(NamespaceRequest other) {
            namespace(other.getNamespace());
            entityBacked(other.getEntityBacked());
            defaultSchemaId(other.getDefaultSchemaId());
            specificityRank(other.getSpecificityRank());
            membershipRecordType(other.getMembershipRecordType());
            membershipTargetField(other.getMembershipTargetField());
            membershipContextId(other.getMembershipContextId());
            membershipLevelField(other.getMembershipLevelField());
            membershipLevels(other.getMembershipLevels());
            return this;
        }

        /**
         * <p>Unique namespace identifier.</p>
         * <p>Unique namespace identifier.</p>
         */
        @java.lang.Override
        @JsonSetter("namespace")
        public SpecificityRankStage namespace(@NotNull String namespace) {
            // A JSON null for namespace also fails here, because this setter has no Nulls.SKIP;
            // the NullPointerException carries the message shown.
            this.namespace = Objects.requireNonNull(namespace, "namespace must not be null");
            return this;
        }

        /**
         * <p>Specificity rank for query precedence (higher = more specific, higher rank = higher query precedence).</p>
         * <p>Specificity rank for query precedence (higher = more specific, higher rank = higher query precedence).</p>
         */
        @java.lang.Override
        @JsonSetter("specificityRank")
        public _FinalStage specificityRank(int specificityRank) {
            // Any int is accepted, negatives included; no range is checked.
            this.specificityRank = specificityRank;
            return this;
        }

        /**
         * <p>Ordered membership levels, e.g. member,manager,admin,owner.</p>
         */
        @java.lang.Override
        public _FinalStage membershipLevels(List<String> membershipLevels) {
            // A null list stores Optional.empty(), so membershipLevels(null) clears an earlier
            // value; List.of("member", "admin") is kept as Optional.of that same list.
            this.membershipLevels = Optional.ofNullable(membershipLevels);
            return this;
        }

        /**
         * <p>Ordered membership levels, e.g. member,manager,admin,owner.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "membershipLevels", nulls = Nulls.SKIP)
        public _FinalStage membershipLevels(Optional<List<String>> membershipLevels) {
            // Stored as given; Nulls.SKIP keeps a JSON null from reaching here, so the previous
            // value, empty by default, stays.
            this.membershipLevels = membershipLevels;
            return this;
        }

        /**
         * <p>Field that stores the membership level in search records.</p>
         */
        @java.lang.Override
        public _FinalStage membershipLevelField(String membershipLevelField) {
            // Null maps to Optional.empty(), and the field is then omitted from serialised JSON.
            this.membershipLevelField = Optional.ofNullable(membershipLevelField);
            return this;
        }

        /**
         * <p>Field that stores the membership level in search records.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "membershipLevelField", nulls = Nulls.SKIP)
        public _FinalStage membershipLevelField(Optional<String> membershipLevelField) {
            // Jackson uses this annotated overload for the JSON key; a JSON null is skipped and
            // leaves the field as it was.
            this.membershipLevelField = membershipLevelField;
            return this;
        }

        /**
         * <p>Context id used for ACL membership lookups.</p>
         */
        @java.lang.Override
        public _FinalStage membershipContextId(String membershipContextId) {
            // Passing null resets the field to empty, so a later membershipContextId(null) undoes
            // an earlier membershipContextId("x").
            this.membershipContextId = Optional.ofNullable(membershipContextId);
            return this;
        }

        /**
         * <p>Context id used for ACL membership lookups.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "membershipContextId", nulls = Nulls.SKIP)
        public _FinalStage membershipContextId(Optional<String> membershipContextId) {
            // Lets a caller forward an Optional, for example from another request's getter,
            // without unwrapping it.
            this.membershipContextId = membershipContextId;
            return this;
        }

        /**
         * <p>Target field used for ACL membership lookups.</p>
         */
        @java.lang.Override
        public _FinalStage membershipTargetField(String membershipTargetField) {
            // Like the other raw setters, null becomes Optional.empty() rather than being stored.
            this.membershipTargetField = Optional.ofNullable(membershipTargetField);
            return this;
        }

        /**
         * <p>Target field used for ACL membership lookups.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "membershipTargetField", nulls = Nulls.SKIP)
        public _FinalStage membershipTargetField(Optional<String> membershipTargetField) {
            // from() uses this overload, passing the source's Optional across unchanged.
            this.membershipTargetField = membershipTargetField;
            return this;
        }

        /**
         * <p>Record type used for ACL membership lookups.</p>
         */
        @java.lang.Override
        public _FinalStage membershipRecordType(String membershipRecordType) {
            // Null becomes Optional.empty(), so the record type is left out of the serialised
            // request.
            this.membershipRecordType = Optional.ofNullable(membershipRecordType);
            return this;
        }

        /**
         * <p>Record type used for ACL membership lookups.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "membershipRecordType", nulls = Nulls.SKIP)
        public _FinalStage membershipRecordType(Optional<String> membershipRecordType) {
            // With Nulls.SKIP, a JSON null for membershipRecordType leaves this field empty rather
            // than failing.
            this.membershipRecordType = membershipRecordType;
            return this;
        }

        /**
         * <p>Default Schema ID for vectors in this namespace.</p>
         */
        @java.lang.Override
        public _FinalStage defaultSchemaId(String defaultSchemaId) {
            // defaultSchemaId(null) after defaultSchemaId("x") resets the field to empty; the
            // later call wins.
            this.defaultSchemaId = Optional.ofNullable(defaultSchemaId);
            return this;
        }

        /**
         * <p>Default Schema ID for vectors in this namespace.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "defaultSchemaId", nulls = Nulls.SKIP)
        public _FinalStage defaultSchemaId(Optional<String> defaultSchemaId) {
            // Stored as given; an empty Optional here also clears an earlier value.
            this.defaultSchemaId = defaultSchemaId;
            return this;
        }

        /**
         * <p>Flag indicating if this is an entity-backed namespace.</p>
         */
        @java.lang.Override
        public _FinalStage entityBacked(Boolean entityBacked) {
            // Taking Boolean lets null through, which becomes Optional.empty(); the flag is then
            // left out of the JSON rather than written as false.
            this.entityBacked = Optional.ofNullable(entityBacked);
            return this;
        }

        /**
         * <p>Flag indicating if this is an entity-backed namespace.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "entityBacked", nulls = Nulls.SKIP)
        public _FinalStage entityBacked(Optional<Boolean> entityBacked) {
            // A JSON true or false arrives here wrapped; a JSON null is skipped and the field
            // stays empty.
            this.entityBacked = entityBacked;
            return this;
        }

        /**
         * Apart from the map, fields pass through unchanged, so the list inside membershipLevels
         * is shared with whoever supplied it.
         */
        @java.lang.Override
        public NamespaceRequest build() {
            // Like the other types, this passes a copy of the builder's mutable map, so later
            // additionalProperty calls are not visible in the built instance.
            return new NamespaceRequest(
                    namespace,
                    entityBacked,
                    defaultSchemaId,
                    specificityRank,
                    membershipRecordType,
                    membershipTargetField,
                    membershipContextId,
                    membershipLevelField,
                    membershipLevels,
                    new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // put overwrites an earlier value under the same key, so the last call for a key wins.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll overwrites existing keys: with {a=1} held, additionalProperties({a=2}) leaves
            // {a=2}.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
