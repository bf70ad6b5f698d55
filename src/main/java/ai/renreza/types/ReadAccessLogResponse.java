/*
 * Holds one read-access log record as an immutable value that Jackson reads from and writes to
 * JSON. Reading goes through the nested Builder: Jackson fills its fields through the @JsonSetter
 * methods, collects other JSON keys in its additional-properties map, then calls build(). Every
 * named field is an Optional, and the class-level NON_ABSENT rule drops empty ones when writing,
 * so a key missing from the input is also missing from the output. Callers can assemble records by
 * hand with builder(), or start from an existing record with Builder.from and then change some
 * fields.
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
 * NON_ABSENT leaves out null references and empty Optionals on output. An Optional that holds a
 * value is still written, even when that value is false or an empty string.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = ReadAccessLogResponse.Builder.class
)
public final class ReadAccessLogResponse {
    private final Optional<String> id;

    private final Optional<String> contextId;

    private final Optional<String> subjectType;

    private final Optional<String> subjectId;

    private final Optional<String> callerKeyId;

    /**
     * Unrecognised action strings in the JSON still deserialize, as an UNKNOWN
     * ReadAccessLogResponseAction carrying the original text, rather than failing the whole
     * record.
     */
    private final Optional<ReadAccessLogResponseAction> action;

    private final Optional<String> resourceType;

    private final Optional<String> resourceId;

    /**
     * Has three states: empty (key absent or JSON null), Optional.of(true) and Optional.of(false).
     */
    private final Optional<Boolean> revealedSensitive;

    private final Optional<String> auditDisposition;

    private final Optional<String> retainUntil;

    private final Optional<String> recipientRef;

    private final Optional<String> createdAt;

    private final Map<String, Object> additionalProperties;

    /**
     * Takes a copy of the builder's map, made in build(), so a builder reused after build() does
     * not share this map with the built instance.
     */
    private ReadAccessLogResponse(
            Optional<String> id,
            Optional<String> contextId,
            Optional<String> subjectType,
            Optional<String> subjectId,
            Optional<String> callerKeyId,
            Optional<ReadAccessLogResponseAction> action,
            Optional<String> resourceType,
            Optional<String> resourceId,
            Optional<Boolean> revealedSensitive,
            Optional<String> auditDisposition,
            Optional<String> retainUntil,
            Optional<String> recipientRef,
            Optional<String> createdAt,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.contextId = contextId;
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.callerKeyId = callerKeyId;
        this.action = action;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.revealedSensitive = revealedSensitive;
        this.auditDisposition = auditDisposition;
        this.retainUntil = retainUntil;
        this.recipientRef = recipientRef;
        this.createdAt = createdAt;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("subjectType")
    public Optional<String> getSubjectType() {
        return subjectType;
    }

    @JsonProperty("subjectId")
    public Optional<String> getSubjectId() {
        return subjectId;
    }

    @JsonProperty("callerKeyId")
    public Optional<String> getCallerKeyId() {
        return callerKeyId;
    }

    @JsonProperty("action")
    public Optional<ReadAccessLogResponseAction> getAction() {
        return action;
    }

    @JsonProperty("resourceType")
    public Optional<String> getResourceType() {
        return resourceType;
    }

    @JsonProperty("resourceId")
    public Optional<String> getResourceId() {
        return resourceId;
    }

    @JsonProperty("revealedSensitive")
    public Optional<Boolean> getRevealedSensitive() {
        return revealedSensitive;
    }

    @JsonProperty("auditDisposition")
    public Optional<String> getAuditDisposition() {
        return auditDisposition;
    }

    @JsonProperty("retainUntil")
    public Optional<String> getRetainUntil() {
        return retainUntil;
    }

    @JsonProperty("recipientRef")
    public Optional<String> getRecipientRef() {
        return recipientRef;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without reaching equalTo.
        return other instanceof ReadAccessLogResponse && equalTo((ReadAccessLogResponse) other);
    }

    /**
     * Returns the record's own map rather than a copy. Changes made through it alter what toString
     * and serialization output, but never affect equals or hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the 13 named fields with Optional.equals, so an empty field matches only an empty
     * one and present values compare by their own equals. additionalProperties is not compared, so
     * two records that differ only in unknown keys are equal.
     */
    private boolean equalTo(ReadAccessLogResponse other) {
        return id.equals(other.id)
                && contextId.equals(other.contextId)
                && subjectType.equals(other.subjectType)
                && subjectId.equals(other.subjectId)
                && callerKeyId.equals(other.callerKeyId)
                && action.equals(other.action)
                && resourceType.equals(other.resourceType)
                && resourceId.equals(other.resourceId)
                && revealedSensitive.equals(other.revealedSensitive)
                && auditDisposition.equals(other.auditDisposition)
                && retainUntil.equals(other.retainUntil)
                && recipientRef.equals(other.recipientRef)
                && createdAt.equals(other.createdAt);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the 13 fields that equalTo compares. This keeps hash codes equal for
        // records that equalTo treats as equal even when their extra properties differ.
        return Objects.hash(
                this.id,
                this.contextId,
                this.subjectType,
                this.subjectId,
                this.callerKeyId,
                this.action,
                this.resourceType,
                this.resourceId,
                this.revealedSensitive,
                this.auditDisposition,
                this.retainUntil,
                this.recipientRef,
                this.createdAt);
    }

    @java.lang.Override
    public String toString() {
        // Delegates to the shared ObjectMappers helper, so the text follows that mapper together
        // with the Jackson annotations on this class.
        return ObjectMappers.stringify(this);
    }

    /**
     * The new builder starts with every named field empty and no extra properties.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Every default is Optional.empty(). A field that is never set, or that receives a JSON
         * null (skipped by Nulls.SKIP), therefore ends up empty in the built record rather than
         * null.
         */
        private Optional<String> id = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> subjectType = Optional.empty();

        private Optional<String> subjectId = Optional.empty();

        private Optional<String> callerKeyId = Optional.empty();

        private Optional<ReadAccessLogResponseAction> action = Optional.empty();

        private Optional<String> resourceType = Optional.empty();

        private Optional<String> resourceId = Optional.empty();

        private Optional<Boolean> revealedSensitive = Optional.empty();

        private Optional<String> auditDisposition = Optional.empty();

        private Optional<String> retainUntil = Optional.empty();

        private Optional<String> recipientRef = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Private, so callers must go through builder(); Jackson still uses this constructor when
         * deserializing.
         */
        private Builder() {
        }

        /**
         * Copies the 13 named fields from other, including empty ones, and overwrites whatever the
         * builder held. The builder's additional-properties map is left as it is, so other's extra
         * keys are not carried over.
         */
        public Builder from(ReadAccessLogResponse other) {
            id(other.getId());
            contextId(other.getContextId());
            subjectType(other.getSubjectType());
            subjectId(other.getSubjectId());
            callerKeyId(other.getCallerKeyId());
            action(other.getAction());
            resourceType(other.getResourceType());
            resourceId(other.getResourceId());
            revealedSensitive(other.getRevealedSensitive());
            auditDisposition(other.getAuditDisposition());
            retainUntil(other.getRetainUntil());
            recipientRef(other.getRecipientRef());
            createdAt(other.getCreatedAt());
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null for this key leaves the field untouched (empty unless set
         * earlier) instead of passing null in. Jackson uses this Optional overload because it is
         * the one that carries the annotation.
         */
        @JsonSetter(
                value = "id",
                nulls = Nulls.SKIP
        )
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        /**
         * This plain-value overload maps null to Optional.empty() through ofNullable. For example,
         * id(null) after id("a") leaves id empty.
         */
        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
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
                value = "subjectType",
                nulls = Nulls.SKIP
        )
        public Builder subjectType(Optional<String> subjectType) {
            this.subjectType = subjectType;
            return this;
        }

        public Builder subjectType(String subjectType) {
            this.subjectType = Optional.ofNullable(subjectType);
            return this;
        }

        @JsonSetter(
                value = "subjectId",
                nulls = Nulls.SKIP
        )
        public Builder subjectId(Optional<String> subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public Builder subjectId(String subjectId) {
            this.subjectId = Optional.ofNullable(subjectId);
            return this;
        }

        @JsonSetter(
                value = "callerKeyId",
                nulls = Nulls.SKIP
        )
        public Builder callerKeyId(Optional<String> callerKeyId) {
            this.callerKeyId = callerKeyId;
            return this;
        }

        public Builder callerKeyId(String callerKeyId) {
            this.callerKeyId = Optional.ofNullable(callerKeyId);
            return this;
        }

        @JsonSetter(
                value = "action",
                nulls = Nulls.SKIP
        )
        public Builder action(Optional<ReadAccessLogResponseAction> action) {
            this.action = action;
            return this;
        }

        /**
         * Accepts a shared constant such as READ or a value from
         * ReadAccessLogResponseAction.valueOf; null clears the field.
         */
        public Builder action(ReadAccessLogResponseAction action) {
            this.action = Optional.ofNullable(action);
            return this;
        }

        @JsonSetter(
                value = "resourceType",
                nulls = Nulls.SKIP
        )
        public Builder resourceType(Optional<String> resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public Builder resourceType(String resourceType) {
            this.resourceType = Optional.ofNullable(resourceType);
            return this;
        }

        @JsonSetter(
                value = "resourceId",
                nulls = Nulls.SKIP
        )
        public Builder resourceId(Optional<String> resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder resourceId(String resourceId) {
            this.resourceId = Optional.ofNullable(resourceId);
            return this;
        }

        @JsonSetter(
                value = "revealedSensitive",
                nulls = Nulls.SKIP
        )
        public Builder revealedSensitive(Optional<Boolean> revealedSensitive) {
            this.revealedSensitive = revealedSensitive;
            return this;
        }

        /**
         * revealedSensitive(false) stores Optional.of(false), which is written out, unlike an
         * unset value.
         */
        public Builder revealedSensitive(Boolean revealedSensitive) {
            this.revealedSensitive = Optional.ofNullable(revealedSensitive);
            return this;
        }

        @JsonSetter(
                value = "auditDisposition",
                nulls = Nulls.SKIP
        )
        public Builder auditDisposition(Optional<String> auditDisposition) {
            this.auditDisposition = auditDisposition;
            return this;
        }

        public Builder auditDisposition(String auditDisposition) {
            this.auditDisposition = Optional.ofNullable(auditDisposition);
            return this;
        }

        @JsonSetter(
                value = "retainUntil",
                nulls = Nulls.SKIP
        )
        public Builder retainUntil(Optional<String> retainUntil) {
            this.retainUntil = retainUntil;
            return this;
        }

        public Builder retainUntil(String retainUntil) {
            this.retainUntil = Optional.ofNullable(retainUntil);
            return this;
        }

        @JsonSetter(
                value = "recipientRef",
                nulls = Nulls.SKIP
        )
        public Builder recipientRef(Optional<String> recipientRef) {
            this.recipientRef = recipientRef;
            return this;
        }

        public Builder recipientRef(String recipientRef) {
            this.recipientRef = Optional.ofNullable(recipientRef);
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
         * Each call passes a fresh copy of the additional-properties map, so instances built one
         * after another from one builder do not share it.
         */
        public ReadAccessLogResponse build() {
            // The Optionals go in by reference. Later setter calls only replace the builder's own
            // references, so they do not change a record that has already been built.
            return new ReadAccessLogResponse(
                    id,
                    contextId,
                    subjectType,
                    subjectId,
                    callerKeyId,
                    action,
                    resourceType,
                    resourceId,
                    revealedSensitive,
                    auditDisposition,
                    retainUntil,
                    recipientRef,
                    createdAt,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Adds one extra key, or replaces its value if the key is already present. The value is
         * stored as given and written out as-is by the any-getter.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges with putAll: existing keys that the argument lacks stay, and keys in both take
         * the argument's value. For example, {a=1} followed by {a=2,b=3} gives {a=2,b=3}.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
