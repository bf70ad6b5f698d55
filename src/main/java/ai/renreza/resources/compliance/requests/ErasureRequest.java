/*
 * Holds the body of an erasure call as an immutable value that Jackson can both write and read: a
 * required subjectType, optional subject and external ids, a context-scope list and an audit
 * disposition, plus a side map for JSON keys the class does not name. Callers start from
 * builder(), whose staged interfaces put subjectType before every optional field and before
 * build(). Jackson deserializes through the same Builder, calling its @JsonSetter methods and then
 * build(), and serializes through the annotated getters plus the any-getter map. Equality and
 * hashing use the five named fields only.
 */
package ai.renreza.resources.compliance.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.compliance.types.ErasureRequestAuditDisposition;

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
 * NON_ABSENT drops nulls and empty Optionals when writing, so an unset externalId produces no
 * externalId key at all rather than a null value.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ErasureRequest.Builder.class)
public final class ErasureRequest {
    private final String subjectType;

    private final Optional<String> subjectId;

    private final Optional<String> externalId;

    private final Optional<List<String>> contextScope;

    private final Optional<ErasureRequestAuditDisposition> auditDisposition;

    /**
     * Holds JSON keys this class does not name; it is left out of equals and hashCode, so two
     * requests that differ only here compare equal.
     */
    private final Map<String, Object> additionalProperties;

    private ErasureRequest(
            String subjectType,
            Optional<String> subjectId,
            Optional<String> externalId,
            Optional<List<String>> contextScope,
            Optional<ErasureRequestAuditDisposition> auditDisposition,
            Map<String, Object> additionalProperties) {
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.externalId = externalId;
        this.contextScope = contextScope;
        this.auditDisposition = auditDisposition;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("subjectType")
    public String getSubjectType() {
        return subjectType;
    }

    @JsonProperty("subjectId")
    public Optional<String> getSubjectId() {
        return subjectId;
    }

    @JsonProperty("externalId")
    public Optional<String> getExternalId() {
        return externalId;
    }

    @JsonProperty("contextScope")
    public Optional<List<String>> getContextScope() {
        return contextScope;
    }

    @JsonProperty("auditDisposition")
    public Optional<ErasureRequestAuditDisposition> getAuditDisposition() {
        return auditDisposition;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ErasureRequest && equalTo((ErasureRequest) other);
    }

    /**
     * Each entry is written as a top-level JSON field next to the named ones, and the map returned
     * is the one this request holds.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(ErasureRequest other) {
        return subjectType.equals(other.subjectType)
                && subjectId.equals(other.subjectId)
                && externalId.equals(other.externalId)
                && contextScope.equals(other.contextScope)
                && auditDisposition.equals(other.auditDisposition);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes exactly the fields equalTo compares, so equal requests always get equal hashes.
        return Objects.hash(this.subjectType, this.subjectId, this.externalId, this.contextScope, this.auditDisposition);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the builder typed as its first stage, where only subjectType(...) or from(...) can
     * be called; build() is reachable only through the _FinalStage that subjectType returns.
     */
    public static SubjectTypeStage builder() {
        return new Builder();
    }

    public interface SubjectTypeStage {
        _FinalStage subjectType(@NotNull String subjectType);

        Builder from(ErasureRequest other);
    }

    /**
     * Optional fields may be set in any order and any number of times; the last call for a field
     * wins.
     */
    public interface _FinalStage {
        ErasureRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage subjectId(Optional<String> subjectId);

        _FinalStage subjectId(String subjectId);

        _FinalStage externalId(Optional<String> externalId);

        _FinalStage externalId(String externalId);

        _FinalStage contextScope(Optional<List<String>> contextScope);

        _FinalStage contextScope(List<String> contextScope);

        _FinalStage auditDisposition(Optional<ErasureRequestAuditDisposition> auditDisposition);

        _FinalStage auditDisposition(ErasureRequestAuditDisposition auditDisposition);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements SubjectTypeStage, _FinalStage {
        private String subjectType;

        private Optional<ErasureRequestAuditDisposition> auditDisposition = Optional.empty();

        private Optional<List<String>> contextScope = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<String> subjectId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the five named fields but not additionalProperties; because it goes through
         * subjectType(...), a source whose subjectType is null throws here.
         */
        @java.lang.Override
        public Builder from(ErasureRequest other) {
            subjectType(other.getSubjectType());
            subjectId(other.getSubjectId());
            externalId(other.getExternalId());
            contextScope(other.getContextScope());
            auditDisposition(other.getAuditDisposition());
            return this;
        }

        @java.lang.Override
        @JsonSetter("subjectType")
        public _FinalStage subjectType(@NotNull String subjectType) {
            // A null argument throws NullPointerException, so reaching _FinalStage requires a real
            // subjectType; this setter has no Nulls.SKIP, so a JSON null for subjectType reaches
            // it and fails the read the same way.
            this.subjectType = Objects.requireNonNull(subjectType, "subjectType must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage auditDisposition(ErasureRequestAuditDisposition auditDisposition) {
            // ofNullable maps null to Optional.empty(), so
            // auditDisposition((ErasureRequestAuditDisposition) null) clears a value set earlier.
            this.auditDisposition = Optional.ofNullable(auditDisposition);
            return this;
        }

        /**
         * Jackson calls this Optional overload; with Nulls.SKIP a JSON null leaves the field at
         * Optional.empty(), so {"subjectType":"user","auditDisposition":null} builds with no
         * disposition and is written back without that key.
         */
        @java.lang.Override
        @JsonSetter(value = "auditDisposition", nulls = Nulls.SKIP)
        public _FinalStage auditDisposition(Optional<ErasureRequestAuditDisposition> auditDisposition) {
            this.auditDisposition = auditDisposition;
            return this;
        }

        @java.lang.Override
        public _FinalStage contextScope(List<String> contextScope) {
            this.contextScope = Optional.ofNullable(contextScope);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "contextScope", nulls = Nulls.SKIP)
        public _FinalStage contextScope(Optional<List<String>> contextScope) {
            this.contextScope = contextScope;
            return this;
        }

        @java.lang.Override
        public _FinalStage externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public _FinalStage externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        @java.lang.Override
        public _FinalStage subjectId(String subjectId) {
            this.subjectId = Optional.ofNullable(subjectId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "subjectId", nulls = Nulls.SKIP)
        public _FinalStage subjectId(Optional<String> subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        @java.lang.Override
        public ErasureRequest build() {
            // A copy of the builder's map is handed over. Further additionalProperty calls on this
            // builder do not change requests it has already built.
            return new ErasureRequest(subjectType, subjectId, externalId, contextScope, auditDisposition, new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key keeps only the last value put.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map rather than replacing it, so entries added earlier stay
         * unless the argument has the same key.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
