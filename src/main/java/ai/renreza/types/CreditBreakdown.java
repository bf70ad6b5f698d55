/*
 * Holds sixteen optional Long values in final fields, a plain and a Milli variant for each of
 * eight names, plus a map of extra properties. The private constructor is called only by
 * Builder.build(). Builder is filled either by direct calls to its setters or by Jackson, which
 * passes known JSON keys to the @JsonSetter methods and other keys to the any-setter map, then
 * calls build(). On output each present value is written under its own key, and the extra
 * properties are written as top-level keys beside them. Equality and hashing cover the sixteen
 * values but not the extra properties.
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
 * NON_ABSENT makes Jackson leave out any property whose Optional is empty, so a value that was
 * never set is dropped from the output rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = CreditBreakdown.Builder.class
)
public final class CreditBreakdown {
    /**
     * An empty Optional means the value was absent. A present Optional holds the number exactly as
     * given, since nothing here checks its sign or range.
     */
    private final Optional<Long> searchQueries;

    /**
     * Each Milli field is stored, compared and serialized on its own. No code here derives it from
     * its plain partner or checks the two against each other, so they can disagree.
     */
    private final Optional<Long> searchQueriesMilli;

    private final Optional<Long> searchIngest;

    private final Optional<Long> searchIngestMilli;

    private final Optional<Long> documents;

    private final Optional<Long> documentsMilli;

    private final Optional<Long> records;

    private final Optional<Long> recordsMilli;

    private final Optional<Long> identity;

    private final Optional<Long> identityMilli;

    private final Optional<Long> storageEstimate;

    private final Optional<Long> storageEstimateMilli;

    private final Optional<Long> reads;

    private final Optional<Long> readsMilli;

    private final Optional<Long> dataOut;

    private final Optional<Long> dataOutMilli;

    /**
     * Holds JSON keys that have no typed field so they can be written back out. The map the
     * constructor receives is the copy made in build().
     */
    private final Map<String, Object> additionalProperties;

    /**
     * The constructor is private and only Builder.build() calls it, so every instance goes through
     * the Builder's defaults of Optional.empty().
     */
    private CreditBreakdown(
            Optional<Long> searchQueries,
            Optional<Long> searchQueriesMilli,
            Optional<Long> searchIngest,
            Optional<Long> searchIngestMilli,
            Optional<Long> documents,
            Optional<Long> documentsMilli,
            Optional<Long> records,
            Optional<Long> recordsMilli,
            Optional<Long> identity,
            Optional<Long> identityMilli,
            Optional<Long> storageEstimate,
            Optional<Long> storageEstimateMilli,
            Optional<Long> reads,
            Optional<Long> readsMilli,
            Optional<Long> dataOut,
            Optional<Long> dataOutMilli,
            Map<String, Object> additionalProperties) {
        this.searchQueries = searchQueries;
        this.searchQueriesMilli = searchQueriesMilli;
        this.searchIngest = searchIngest;
        this.searchIngestMilli = searchIngestMilli;
        this.documents = documents;
        this.documentsMilli = documentsMilli;
        this.records = records;
        this.recordsMilli = recordsMilli;
        this.identity = identity;
        this.identityMilli = identityMilli;
        this.storageEstimate = storageEstimate;
        this.storageEstimateMilli = storageEstimateMilli;
        this.reads = reads;
        this.readsMilli = readsMilli;
        this.dataOut = dataOut;
        this.dataOutMilli = dataOutMilli;
        // A copy of the Builder's map is stored, not the map itself. A Builder that keeps being
        // used after build() cannot change this instance's extra properties.
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("searchQueries")
    public Optional<Long> getSearchQueries() {
        return searchQueries;
    }

    @JsonProperty("searchQueriesMilli")
    public Optional<Long> getSearchQueriesMilli() {
        return searchQueriesMilli;
    }

    @JsonProperty("searchIngest")
    public Optional<Long> getSearchIngest() {
        return searchIngest;
    }

    @JsonProperty("searchIngestMilli")
    public Optional<Long> getSearchIngestMilli() {
        return searchIngestMilli;
    }

    @JsonProperty("documents")
    public Optional<Long> getDocuments() {
        return documents;
    }

    @JsonProperty("documentsMilli")
    public Optional<Long> getDocumentsMilli() {
        return documentsMilli;
    }

    @JsonProperty("records")
    public Optional<Long> getRecords() {
        return records;
    }

    @JsonProperty("recordsMilli")
    public Optional<Long> getRecordsMilli() {
        return recordsMilli;
    }

    @JsonProperty("identity")
    public Optional<Long> getIdentity() {
        return identity;
    }

    @JsonProperty("identityMilli")
    public Optional<Long> getIdentityMilli() {
        return identityMilli;
    }

    @JsonProperty("storageEstimate")
    public Optional<Long> getStorageEstimate() {
        return storageEstimate;
    }

    @JsonProperty("storageEstimateMilli")
    public Optional<Long> getStorageEstimateMilli() {
        return storageEstimateMilli;
    }

    @JsonProperty("reads")
    public Optional<Long> getReads() {
        return reads;
    }

    @JsonProperty("readsMilli")
    public Optional<Long> getReadsMilli() {
        return readsMilli;
    }

    @JsonProperty("dataOut")
    public Optional<Long> getDataOut() {
        return dataOut;
    }

    @JsonProperty("dataOutMilli")
    public Optional<Long> getDataOutMilli() {
        return dataOutMilli;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A reference check comes first as a fast path. Any object that is not a CreditBreakdown, null
     * included, is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CreditBreakdown && equalTo((CreditBreakdown) other);
    }

    /**
     * Optional.equals compares the Long values it contains, so two empty fields match and so do
     * two fields both holding 5. additionalProperties is not compared, so instances that differ
     * only in their extra keys are equal.
     */
    private boolean equalTo(CreditBreakdown other) {
        return searchQueries.equals(other.searchQueries)
                && searchQueriesMilli.equals(other.searchQueriesMilli)
                && searchIngest.equals(other.searchIngest)
                && searchIngestMilli.equals(other.searchIngestMilli)
                && documents.equals(other.documents)
                && documentsMilli.equals(other.documentsMilli)
                && records.equals(other.records)
                && recordsMilli.equals(other.recordsMilli)
                && identity.equals(other.identity)
                && identityMilli.equals(other.identityMilli)
                && storageEstimate.equals(other.storageEstimate)
                && storageEstimateMilli.equals(other.storageEstimateMilli)
                && reads.equals(other.reads)
                && readsMilli.equals(other.readsMilli)
                && dataOut.equals(other.dataOut)
                && dataOutMilli.equals(other.dataOutMilli);
    }

    /**
     * The same sixteen fields as equalTo are hashed, and the extra-properties map is left out, so
     * equal instances always get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.searchQueries,
                this.searchQueriesMilli,
                this.searchIngest,
                this.searchIngestMilli,
                this.documents,
                this.documentsMilli,
                this.records,
                this.recordsMilli,
                this.identity,
                this.identityMilli,
                this.storageEstimate,
                this.storageEstimateMilli,
                this.reads,
                this.readsMilli,
                this.dataOut,
                this.dataOutMilli);
    }

    /**
     * The text form comes from the shared ObjectMappers.stringify helper rather than being built
     * field by field here.
     */
    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Each call returns a new Builder with every value empty and no extra properties.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Each value starts out empty, so build() right after builder() gives an instance with no
         * properties. Its JSON output is then only the extra properties, if any.
         */
        private Optional<Long> searchQueries = Optional.empty();

        private Optional<Long> searchQueriesMilli = Optional.empty();

        private Optional<Long> searchIngest = Optional.empty();

        private Optional<Long> searchIngestMilli = Optional.empty();

        private Optional<Long> documents = Optional.empty();

        private Optional<Long> documentsMilli = Optional.empty();

        private Optional<Long> records = Optional.empty();

        private Optional<Long> recordsMilli = Optional.empty();

        private Optional<Long> identity = Optional.empty();

        private Optional<Long> identityMilli = Optional.empty();

        private Optional<Long> storageEstimate = Optional.empty();

        private Optional<Long> storageEstimateMilli = Optional.empty();

        private Optional<Long> reads = Optional.empty();

        private Optional<Long> readsMilli = Optional.empty();

        private Optional<Long> dataOut = Optional.empty();

        private Optional<Long> dataOutMilli = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * The constructor is private, so a Builder is obtained only through
         * CreditBreakdown.builder().
         */
        private Builder() {}

        /**
         * Overwrites all sixteen values with those of other, empty ones included. For example, a
         * builder holding reads=3 takes reads=empty when other has none. The extra-properties map
         * of other is not copied, and extra keys already on this Builder stay.
         */
        public Builder from(CreditBreakdown other) {
            searchQueries(other.getSearchQueries());
            searchQueriesMilli(other.getSearchQueriesMilli());
            searchIngest(other.getSearchIngest());
            searchIngestMilli(other.getSearchIngestMilli());
            documents(other.getDocuments());
            documentsMilli(other.getDocumentsMilli());
            records(other.getRecords());
            recordsMilli(other.getRecordsMilli());
            identity(other.getIdentity());
            identityMilli(other.getIdentityMilli());
            storageEstimate(other.getStorageEstimate());
            storageEstimateMilli(other.getStorageEstimateMilli());
            reads(other.getReads());
            readsMilli(other.getReadsMilli());
            dataOut(other.getDataOut());
            dataOutMilli(other.getDataOutMilli());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null for this key leave the field as it was, which is
         * Optional.empty() on a new builder. So "searchQueries": null and a missing key give the
         * same result.
         */
        @JsonSetter(
                value = "searchQueries",
                nulls = Nulls.SKIP
        )
        public Builder searchQueries(Optional<Long> searchQueries) {
            this.searchQueries = searchQueries;
            return this;
        }

        /**
         * This overload wraps the value with Optional.ofNullable, so passing a null Long clears
         * the field to empty instead of storing null. For example, searchQueries(7L) stores
         * Optional[7].
         */
        public Builder searchQueries(Long searchQueries) {
            this.searchQueries = Optional.ofNullable(searchQueries);
            return this;
        }

        @JsonSetter(
                value = "searchQueriesMilli",
                nulls = Nulls.SKIP
        )
        public Builder searchQueriesMilli(Optional<Long> searchQueriesMilli) {
            this.searchQueriesMilli = searchQueriesMilli;
            return this;
        }

        public Builder searchQueriesMilli(Long searchQueriesMilli) {
            this.searchQueriesMilli = Optional.ofNullable(searchQueriesMilli);
            return this;
        }

        @JsonSetter(
                value = "searchIngest",
                nulls = Nulls.SKIP
        )
        public Builder searchIngest(Optional<Long> searchIngest) {
            this.searchIngest = searchIngest;
            return this;
        }

        public Builder searchIngest(Long searchIngest) {
            this.searchIngest = Optional.ofNullable(searchIngest);
            return this;
        }

        @JsonSetter(
                value = "searchIngestMilli",
                nulls = Nulls.SKIP
        )
        public Builder searchIngestMilli(Optional<Long> searchIngestMilli) {
            this.searchIngestMilli = searchIngestMilli;
            return this;
        }

        public Builder searchIngestMilli(Long searchIngestMilli) {
            this.searchIngestMilli = Optional.ofNullable(searchIngestMilli);
            return this;
        }

        @JsonSetter(
                value = "documents",
                nulls = Nulls.SKIP
        )
        public Builder documents(Optional<Long> documents) {
            this.documents = documents;
            return this;
        }

        public Builder documents(Long documents) {
            this.documents = Optional.ofNullable(documents);
            return this;
        }

        @JsonSetter(
                value = "documentsMilli",
                nulls = Nulls.SKIP
        )
        public Builder documentsMilli(Optional<Long> documentsMilli) {
            this.documentsMilli = documentsMilli;
            return this;
        }

        public Builder documentsMilli(Long documentsMilli) {
            this.documentsMilli = Optional.ofNullable(documentsMilli);
            return this;
        }

        @JsonSetter(
                value = "records",
                nulls = Nulls.SKIP
        )
        public Builder records(Optional<Long> records) {
            this.records = records;
            return this;
        }

        public Builder records(Long records) {
            this.records = Optional.ofNullable(records);
            return this;
        }

        @JsonSetter(
                value = "recordsMilli",
                nulls = Nulls.SKIP
        )
        public Builder recordsMilli(Optional<Long> recordsMilli) {
            this.recordsMilli = recordsMilli;
            return this;
        }

        public Builder recordsMilli(Long recordsMilli) {
            this.recordsMilli = Optional.ofNullable(recordsMilli);
            return this;
        }

        @JsonSetter(
                value = "identity",
                nulls = Nulls.SKIP
        )
        public Builder identity(Optional<Long> identity) {
            this.identity = identity;
            return this;
        }

        public Builder identity(Long identity) {
            this.identity = Optional.ofNullable(identity);
            return this;
        }

        @JsonSetter(
                value = "identityMilli",
                nulls = Nulls.SKIP
        )
        public Builder identityMilli(Optional<Long> identityMilli) {
            this.identityMilli = identityMilli;
            return this;
        }

        public Builder identityMilli(Long identityMilli) {
            this.identityMilli = Optional.ofNullable(identityMilli);
            return this;
        }

        @JsonSetter(
                value = "storageEstimate",
                nulls = Nulls.SKIP
        )
        public Builder storageEstimate(Optional<Long> storageEstimate) {
            this.storageEstimate = storageEstimate;
            return this;
        }

        public Builder storageEstimate(Long storageEstimate) {
            this.storageEstimate = Optional.ofNullable(storageEstimate);
            return this;
        }

        @JsonSetter(
                value = "storageEstimateMilli",
                nulls = Nulls.SKIP
        )
        public Builder storageEstimateMilli(Optional<Long> storageEstimateMilli) {
            this.storageEstimateMilli = storageEstimateMilli;
            return this;
        }

        public Builder storageEstimateMilli(Long storageEstimateMilli) {
            this.storageEstimateMilli = Optional.ofNullable(storageEstimateMilli);
            return this;
        }

        @JsonSetter(
                value = "reads",
                nulls = Nulls.SKIP
        )
        public Builder reads(Optional<Long> reads) {
            this.reads = reads;
            return this;
        }

        public Builder reads(Long reads) {
            this.reads = Optional.ofNullable(reads);
            return this;
        }

        @JsonSetter(
                value = "readsMilli",
                nulls = Nulls.SKIP
        )
        public Builder readsMilli(Optional<Long> readsMilli) {
            this.readsMilli = readsMilli;
            return this;
        }

        public Builder readsMilli(Long readsMilli) {
            this.readsMilli = Optional.ofNullable(readsMilli);
            return this;
        }

        @JsonSetter(
                value = "dataOut",
                nulls = Nulls.SKIP
        )
        public Builder dataOut(Optional<Long> dataOut) {
            this.dataOut = dataOut;
            return this;
        }

        public Builder dataOut(Long dataOut) {
            this.dataOut = Optional.ofNullable(dataOut);
            return this;
        }

        @JsonSetter(
                value = "dataOutMilli",
                nulls = Nulls.SKIP
        )
        public Builder dataOutMilli(Optional<Long> dataOutMilli) {
            this.dataOutMilli = dataOutMilli;
            return this;
        }

        public Builder dataOutMilli(Long dataOutMilli) {
            this.dataOutMilli = Optional.ofNullable(dataOutMilli);
            return this;
        }

        /**
         * The Builder's own map is handed over as a copy. Calling additionalProperty on this
         * Builder after build() does not change the map of any instance it has already built.
         */
        public CreditBreakdown build() {
            // build() only reads the Builder's fields, so one Builder can produce several
            // instances. Any value left unset is passed on as Optional.empty().
            return new CreditBreakdown(
                    searchQueries,
                    searchQueriesMilli,
                    searchIngest,
                    searchIngestMilli,
                    documents,
                    documentsMilli,
                    records,
                    recordsMilli,
                    identity,
                    identityMilli,
                    storageEstimate,
                    storageEstimateMilli,
                    reads,
                    readsMilli,
                    dataOut,
                    dataOutMilli,
                    new HashMap<>(additionalProperties));
        }

        /**
         * A key that is already in the map is replaced, so the last value set for a given key
         * wins.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * The given entries are merged into the map, not swapped in for it. Keys already present
         * keep their old values unless the new map holds the same key, in which case its value
         * wins.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
