/*
 * Holds the body of an export call as an immutable value in which every field is optional: a
 * scope, a subject selector by type, id or external id, a context-scope list, an output format and
 * an audit-history flag, plus a map for JSON keys the class does not name. builder() returns a
 * single-stage Builder, so build() may be called with nothing set, and such a request is written
 * as an empty object. Jackson reads JSON through the Builder's @JsonSetter overloads and build(),
 * and writes through the annotated getters and the any-getter map. Equality and hashing cover the
 * seven named fields only.
 */
package ai.renreza.resources.compliance.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.compliance.types.ExportRequestFormat;
import ai.renreza.resources.compliance.types.ExportRequestScope;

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
 * NON_ABSENT means a request built with only format set is written with a single format key; empty
 * Optionals never appear as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ExportRequest.Builder.class)
public final class ExportRequest {
    private final Optional<ExportRequestScope> scope;

    private final Optional<String> subjectType;

    private final Optional<String> subjectId;

    private final Optional<String> externalId;

    private final Optional<List<String>> contextScope;

    private final Optional<ExportRequestFormat> format;

    /**
     * Optional of a boxed Boolean gives three states: absent (key omitted), true and false, and
     * false is still written because it is present.
     */
    private final Optional<Boolean> includeAuditHistory;

    /**
     * Extra keys from incoming JSON and from additionalProperty calls; they take no part in equals
     * or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private ExportRequest(
            Optional<ExportRequestScope> scope,
            Optional<String> subjectType,
            Optional<String> subjectId,
            Optional<String> externalId,
            Optional<List<String>> contextScope,
            Optional<ExportRequestFormat> format,
            Optional<Boolean> includeAuditHistory,
            Map<String, Object> additionalProperties) {
        this.scope = scope;
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.externalId = externalId;
        this.contextScope = contextScope;
        this.format = format;
        this.includeAuditHistory = includeAuditHistory;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("scope")
    public Optional<ExportRequestScope> getScope() {
        return scope;
    }

    @JsonProperty("subjectType")
    public Optional<String> getSubjectType() {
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

    @JsonProperty("format")
    public Optional<ExportRequestFormat> getFormat() {
        return format;
    }

    @JsonProperty("includeAuditHistory")
    public Optional<Boolean> getIncludeAuditHistory() {
        return includeAuditHistory;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ExportRequest && equalTo((ExportRequest) other);
    }

    /**
     * Entries are emitted as top-level JSON fields alongside the named ones.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(ExportRequest other) {
        return scope.equals(other.scope)
                && subjectType.equals(other.subjectType)
                && subjectId.equals(other.subjectId)
                && externalId.equals(other.externalId)
                && contextScope.equals(other.contextScope)
                && format.equals(other.format)
                && includeAuditHistory.equals(other.includeAuditHistory);
    }

    /**
     * Mirrors equalTo field for field, so requests that differ only in additionalProperties are
     * equal and share a hash.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.scope,
                this.subjectType,
                this.subjectId,
                this.externalId,
                this.contextScope,
                this.format,
                this.includeAuditHistory);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Nothing is required before build(), unlike a staged builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Every builder field starts as Optional.empty(), and build() passes that on for any field
         * whose setter was never called.
         */
        private Optional<ExportRequestScope> scope = Optional.empty();

        private Optional<String> subjectType = Optional.empty();

        private Optional<String> subjectId = Optional.empty();

        private Optional<String> externalId = Optional.empty();

        private Optional<List<String>> contextScope = Optional.empty();

        private Optional<ExportRequestFormat> format = Optional.empty();

        private Optional<Boolean> includeAuditHistory = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Overwrites all seven named fields with the source's values, empty ones included, but
         * leaves this builder's additionalProperties as they are.
         */
        public Builder from(ExportRequest other) {
            scope(other.getScope());
            subjectType(other.getSubjectType());
            subjectId(other.getSubjectId());
            externalId(other.getExternalId());
            contextScope(other.getContextScope());
            format(other.getFormat());
            includeAuditHistory(other.getIncludeAuditHistory());
            return this;
        }

        /**
         * The Optional overloads are the ones Jackson calls; with Nulls.SKIP a JSON "scope":null
         * leaves scope empty rather than assigning a null Optional.
         */
        @JsonSetter(value = "scope", nulls = Nulls.SKIP)
        public Builder scope(Optional<ExportRequestScope> scope) {
            this.scope = scope;
            return this;
        }

        /**
         * ofNullable turns a null argument into Optional.empty(), so scope((ExportRequestScope)
         * null) clears an earlier value; the other plain-value overloads below behave the same
         * way.
         */
        public Builder scope(ExportRequestScope scope) {
            this.scope = Optional.ofNullable(scope);
            return this;
        }

        @JsonSetter(value = "subjectType", nulls = Nulls.SKIP)
        public Builder subjectType(Optional<String> subjectType) {
            this.subjectType = subjectType;
            return this;
        }

        public Builder subjectType(String subjectType) {
            this.subjectType = Optional.ofNullable(subjectType);
            return this;
        }

        @JsonSetter(value = "subjectId", nulls = Nulls.SKIP)
        public Builder subjectId(Optional<String> subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public Builder subjectId(String subjectId) {
            this.subjectId = Optional.ofNullable(subjectId);
            return this;
        }

        @JsonSetter(value = "externalId", nulls = Nulls.SKIP)
        public Builder externalId(Optional<String> externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder externalId(String externalId) {
            this.externalId = Optional.ofNullable(externalId);
            return this;
        }

        @JsonSetter(value = "contextScope", nulls = Nulls.SKIP)
        public Builder contextScope(Optional<List<String>> contextScope) {
            this.contextScope = contextScope;
            return this;
        }

        public Builder contextScope(List<String> contextScope) {
            this.contextScope = Optional.ofNullable(contextScope);
            return this;
        }

        @JsonSetter(value = "format", nulls = Nulls.SKIP)
        public Builder format(Optional<ExportRequestFormat> format) {
            this.format = format;
            return this;
        }

        public Builder format(ExportRequestFormat format) {
            this.format = Optional.ofNullable(format);
            return this;
        }

        /**
         * Optional.of(false) differs from Optional.empty(): the first writes includeAuditHistory
         * as false, the second omits the key.
         */
        @JsonSetter(value = "includeAuditHistory", nulls = Nulls.SKIP)
        public Builder includeAuditHistory(Optional<Boolean> includeAuditHistory) {
            this.includeAuditHistory = includeAuditHistory;
            return this;
        }

        /**
         * A null Boolean becomes empty, the same result as never calling this setter.
         */
        public Builder includeAuditHistory(Boolean includeAuditHistory) {
            this.includeAuditHistory = Optional.ofNullable(includeAuditHistory);
            return this;
        }

        /**
         * additionalProperties is copied into the built request rather than shared, so reusing the
         * builder afterwards does not change earlier results.
         */
        public ExportRequest build() {
            return new ExportRequest(
                    scope, subjectType, subjectId, externalId, contextScope, format, includeAuditHistory, new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key keeps only the last value put.
         */
        public Builder additionalProperty(String key, Object value) {
            additionalProperties.put(key, value);
            return this;
        }

        /**
         * Adds to the current map; keys already present take the argument's values and all other
         * entries are kept.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
