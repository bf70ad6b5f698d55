/*
 * Reports the outcome of an erasure run: which contexts were swept, a result per context, counts
 * of dangling references and skipped shared rows, and an audit disposition. Each of these is
 * optional, and any JSON keys the type does not name are kept as well. Instances are immutable and
 * are made only through Builder; Jackson deserializes through the same builder, so every setter
 * rule below also holds for JSON input. Absent fields are left out when serialized, and equality
 * covers the five named fields only.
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

@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ErasureCertificate.Builder.class)
public final class ErasureCertificate {
    /**
     * Empty means absent in the source; a present list may itself be empty, and that stays
     * distinct from absent under equals.
     */
    private final Optional<List<String>> contextsSwept;

    /**
     * Nothing ties this list to contextsSwept; both are stored as given and can differ in length
     * or order.
     */
    private final Optional<List<ErasureContextResult>> perContext;

    /**
     * Counts are stored as given, with no range check. Empty means unreported, which equals treats
     * as different from a present zero.
     */
    private final Optional<Long> danglingReferences;

    private final Optional<Long> sharedRowsSkipped;

    private final Optional<ErasureCertificateAuditDisposition> auditDisposition;

    /**
     * Keys not named above; the any-getter writes them back out flat beside the named fields.
     */
    private final Map<String, Object> additionalProperties;

    private ErasureCertificate(
            Optional<List<String>> contextsSwept,
            Optional<List<ErasureContextResult>> perContext,
            Optional<Long> danglingReferences,
            Optional<Long> sharedRowsSkipped,
            Optional<ErasureCertificateAuditDisposition> auditDisposition,
            Map<String, Object> additionalProperties) {
        this.contextsSwept = contextsSwept;
        this.perContext = perContext;
        this.danglingReferences = danglingReferences;
        this.sharedRowsSkipped = sharedRowsSkipped;
        this.auditDisposition = auditDisposition;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Contexts processed in this run.
     */
    @JsonProperty("contextsSwept")
    public Optional<List<String>> getContextsSwept() {
        return contextsSwept;
    }

    /**
     * @return One entry per context.
     */
    @JsonProperty("perContext")
    public Optional<List<ErasureContextResult>> getPerContext() {
        return perContext;
    }

    /**
     * @return Dangling interaction references / links encountered.
     */
    @JsonProperty("danglingReferences")
    public Optional<Long> getDanglingReferences() {
        return danglingReferences;
    }

    /**
     * @return Shared rows that were skipped.
     */
    @JsonProperty("sharedRowsSkipped")
    public Optional<Long> getSharedRowsSkipped() {
        return sharedRowsSkipped;
    }

    @JsonProperty("auditDisposition")
    public Optional<ErasureCertificateAuditDisposition> getAuditDisposition() {
        return auditDisposition;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only the five named fields are compared, so differing additional properties don't make
        // two certificates unequal. hashCode uses the same five, which keeps the two consistent.
        return other instanceof ErasureCertificate && equalTo((ErasureCertificate) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(ErasureCertificate other) {
        // Lists compare element by element, so the same contexts in another order make two
        // certificates unequal.
        return contextsSwept.equals(other.contextsSwept)
                && perContext.equals(other.perContext)
                && danglingReferences.equals(other.danglingReferences)
                && sharedRowsSkipped.equals(other.sharedRowsSkipped)
                && auditDisposition.equals(other.auditDisposition);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.contextsSwept,
                this.perContext,
                this.danglingReferences,
                this.sharedRowsSkipped,
                this.auditDisposition);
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
        private Optional<List<String>> contextsSwept = Optional.empty();

        private Optional<List<ErasureContextResult>> perContext = Optional.empty();

        private Optional<Long> danglingReferences = Optional.empty();

        private Optional<Long> sharedRowsSkipped = Optional.empty();

        private Optional<ErasureCertificateAuditDisposition> auditDisposition = Optional.empty();

        /**
         * Filled by Jackson with unrecognised keys and passed to the built certificate as a copy,
         * not the same map instance.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {}

        /**
         * Copies the five named fields but not the source's additional properties; chain
         * additionalProperties(other.getAdditionalProperties()) to keep them. Because from
         * overwrites all five, calling it after individual setters discards their values.
         */
        public Builder from(ErasureCertificate other) {
            contextsSwept(other.getContextsSwept());
            perContext(other.getPerContext());
            danglingReferences(other.getDanglingReferences());
            sharedRowsSkipped(other.getSharedRowsSkipped());
            auditDisposition(other.getAuditDisposition());
            return this;
        }

        /**
         * <p>Contexts processed in this run.</p>
         */
        @JsonSetter(
                value = "contextsSwept",
                nulls = Nulls.SKIP)
        public Builder contextsSwept(Optional<List<String>> contextsSwept) {
            this.contextsSwept = contextsSwept;
            return this;
        }

        /**
         * A null list becomes empty rather than a stored null, matching what a missing key gives.
         */
        public Builder contextsSwept(List<String> contextsSwept) {
            this.contextsSwept = Optional.ofNullable(contextsSwept);
            return this;
        }

        /**
         * <p>One entry per context.</p>
         */
        @JsonSetter(
                value = "perContext",
                nulls = Nulls.SKIP)
        public Builder perContext(Optional<List<ErasureContextResult>> perContext) {
            this.perContext = perContext;
            return this;
        }

        public Builder perContext(List<ErasureContextResult> perContext) {
            this.perContext = Optional.ofNullable(perContext);
            return this;
        }

        /**
         * <p>Dangling interaction references / links encountered.</p>
         */
        @JsonSetter(
                value = "danglingReferences",
                nulls = Nulls.SKIP)
        public Builder danglingReferences(Optional<Long> danglingReferences) {
            this.danglingReferences = danglingReferences;
            return this;
        }

        /**
         * For example, danglingReferences((Long) null) after danglingReferences(3L) resets the
         * field to empty, so the built certificate omits the key.
         */
        public Builder danglingReferences(Long danglingReferences) {
            this.danglingReferences = Optional.ofNullable(danglingReferences);
            return this;
        }

        /**
         * <p>Shared rows that were skipped.</p>
         */
        @JsonSetter(
                value = "sharedRowsSkipped",
                nulls = Nulls.SKIP)
        public Builder sharedRowsSkipped(Optional<Long> sharedRowsSkipped) {
            this.sharedRowsSkipped = sharedRowsSkipped;
            return this;
        }

        public Builder sharedRowsSkipped(Long sharedRowsSkipped) {
            this.sharedRowsSkipped = Optional.ofNullable(sharedRowsSkipped);
            return this;
        }

        /**
         * Null handling matches the other fields: a JSON null is skipped, and the plain overload
         * below turns null into empty.
         */
        @JsonSetter(
                value = "auditDisposition",
                nulls = Nulls.SKIP)
        public Builder auditDisposition(Optional<ErasureCertificateAuditDisposition> auditDisposition) {
            this.auditDisposition = auditDisposition;
            return this;
        }

        public Builder auditDisposition(ErasureCertificateAuditDisposition auditDisposition) {
            this.auditDisposition = Optional.ofNullable(auditDisposition);
            return this;
        }

        /**
         * The result gets a copy of the builder's map, so calls on the builder after build() do
         * not change that certificate.
         */
        public ErasureCertificate build() {
            return new ErasureCertificate(
                    contextsSwept, perContext, danglingReferences, sharedRowsSkipped, auditDisposition, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * A repeated key keeps only the last value, and values are stored as given; HashMap allows
         * null values, so null is stored too.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the builder's map rather than replacing it, with entries from the argument
         * winning on key clashes; putAll throws on a null map.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
