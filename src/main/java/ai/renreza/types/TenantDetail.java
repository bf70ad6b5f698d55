/*
 * Immutable JSON model of a tenant detail: an id plus optional credits, search, documents, records
 * and inference sections, with unrecognised JSON properties kept in a map. Jackson builds
 * instances through the nested Builder, whose annotated setters receive each property and whose
 * build() produces the object; Java callers use builder() or from() the same way. The id field has
 * three states: null for an explicit null, Optional.empty() for absent, and a present value. The
 * other sections have no Nullable setter and are set as absent or present. Equality and hashing
 * cover the six named fields but not the extra-property map.
 */
package ai.renreza.types;

import ai.renreza.core.Nullable;
import ai.renreza.core.NullableNonemptyFilter;
import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
 * NON_ABSENT drops null references and empty Optionals when writing, so unset sections are left
 * out of the JSON; id is written through _getId under its own inclusion rule instead.
 */
@JsonInclude(
        value = JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
        builder = TenantDetail.Builder.class
)
public final class TenantDetail {
    /**
     * Null here records an explicit null, which Builder.id(Nullable) stores for a null Nullable;
     * Optional.empty() means absent.
     */
    private final Optional<String> id;

    private final Optional<TenantCredits> credits;

    private final Optional<SearchSection> search;

    private final Optional<DocumentsSection> documents;

    private final Optional<RecordsSection> records;

    private final Optional<TenantInferenceSection> inference;

    private final Map<String, Object> additionalProperties;

    private TenantDetail(Optional<String> id, Optional<TenantCredits> credits,
            Optional<SearchSection> search, Optional<DocumentsSection> documents,
            Optional<RecordsSection> records, Optional<TenantInferenceSection> inference,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.credits = credits;
        this.search = search;
        this.documents = documents;
        this.records = records;
        this.inference = inference;
        this.additionalProperties = additionalProperties;
    }

    /**
     * Hidden from serialization; folds the explicit-null state into Optional.empty(), so callers
     * never get null but also cannot tell an explicit null from an absent id through this getter.
     */
    @JsonIgnore
    public Optional<String> getId() {
        if (id == null) {
            return Optional.empty();
        }
        return id;
    }

    @JsonProperty("credits")
    public Optional<TenantCredits> getCredits() {
        return credits;
    }

    @JsonProperty("search")
    public Optional<SearchSection> getSearch() {
        return search;
    }

    @JsonProperty("documents")
    public Optional<DocumentsSection> getDocuments() {
        return documents;
    }

    @JsonProperty("records")
    public Optional<RecordsSection> getRecords() {
        return records;
    }

    @JsonProperty("inference")
    public Optional<TenantInferenceSection> getInference() {
        return inference;
    }

    /**
     * Serialized view of id that returns the raw field, null included, so whether id is written is
     * decided by NullableNonemptyFilter rather than the class-level NON_ABSENT rule, with the
     * filter seeing the tri-state value.
     */
    @JsonInclude(
            value = JsonInclude.Include.CUSTOM,
            valueFilter = NullableNonemptyFilter.class
    )
    @JsonProperty("id")
    private Optional<String> _getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TenantDetail && equalTo((TenantDetail) other);
    }

    /**
     * Returns the instance's own map, not a copy; entries changed through it appear in later
     * serialization but never affect equals or hashCode.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares id with Objects.equals, so a receiver whose id was set to an explicit null is
     * compared without error.
     */
    private boolean equalTo(TenantDetail other) {
        return Objects.equals(id, other.id) && credits.equals(other.credits) && search.equals(other.search)
                && documents.equals(other.documents) && records.equals(other.records) && inference.equals(other.inference);
    }

    /**
     * Hashes the same six fields equalTo compares, so equal instances hash alike; extra properties
     * are left out of both.
     */
    @Override
    public int hashCode() {
        // Objects.hash accepts a null id, so an explicit-null instance hashes without error.
        return Objects.hash(this.id, this.credits, this.search, this.documents, this.records, this.inference);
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
        private Optional<String> id = Optional.empty();

        private Optional<TenantCredits> credits = Optional.empty();

        private Optional<SearchSection> search = Optional.empty();

        private Optional<DocumentsSection> documents = Optional.empty();

        private Optional<RecordsSection> records = Optional.empty();

        private Optional<TenantInferenceSection> inference = Optional.empty();

        /**
         * Collects extra properties from JSON as well as from additionalProperty and
         * additionalProperties calls.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the raw id, so an explicit-null id in the source stays null; additionalProperties
         * are not copied.
         */
        public Builder from(TenantDetail other) {
            id(other.id);
            credits(other.getCredits());
            search(other.getSearch());
            documents(other.getDocuments());
            records(other.getRecords());
            inference(other.getInference());
            return this;
        }

        /**
         * Stores the Optional exactly as given, so passing a null Optional here also produces the
         * explicit-null state in the built instance.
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
         * A null argument becomes Optional.empty(), meaning absent, not the explicit-null state.
         */
        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
            return this;
        }

        /**
         * An explicit null is stored as a null field, distinct from an absent value.
         */
        public Builder id(Nullable<String> id) {
            // Example: a null Nullable stores null, an empty Nullable stores Optional.empty(), and
            // one holding "t1" stores Optional.of("t1").
            if (id.isNull()) {
                this.id = null;
            } else if (id.isEmpty()) {
                this.id = Optional.empty();
            } else {
                this.id = Optional.of(id.get());
            }
            return this;
        }

        @JsonSetter(
                value = "credits",
                nulls = Nulls.SKIP
        )
        public Builder credits(Optional<TenantCredits> credits) {
            this.credits = credits;
            return this;
        }

        /**
         * Plain-value setters like this one wrap with Optional.ofNullable, so passing null clears
         * the section back to absent; search, documents, records and inference behave the same.
         */
        public Builder credits(TenantCredits credits) {
            this.credits = Optional.ofNullable(credits);
            return this;
        }

        @JsonSetter(
                value = "search",
                nulls = Nulls.SKIP
        )
        public Builder search(Optional<SearchSection> search) {
            this.search = search;
            return this;
        }

        public Builder search(SearchSection search) {
            this.search = Optional.ofNullable(search);
            return this;
        }

        @JsonSetter(
                value = "documents",
                nulls = Nulls.SKIP
        )
        public Builder documents(Optional<DocumentsSection> documents) {
            this.documents = documents;
            return this;
        }

        public Builder documents(DocumentsSection documents) {
            this.documents = Optional.ofNullable(documents);
            return this;
        }

        @JsonSetter(
                value = "records",
                nulls = Nulls.SKIP
        )
        public Builder records(Optional<RecordsSection> records) {
            this.records = records;
            return this;
        }

        public Builder records(RecordsSection records) {
            this.records = Optional.ofNullable(records);
            return this;
        }

        @JsonSetter(
                value = "inference",
                nulls = Nulls.SKIP
        )
        public Builder inference(Optional<TenantInferenceSection> inference) {
            this.inference = inference;
            return this;
        }

        public Builder inference(TenantInferenceSection inference) {
            this.inference = Optional.ofNullable(inference);
            return this;
        }

        /**
         * Passes a copy of the builder's map, so later additionalProperty calls on this builder do
         * not change instances built from it.
         */
        public TenantDetail build() {
            return new TenantDetail(id, credits, search, documents, records, inference, new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key replaces the earlier value.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges with putAll, so keys already present are overwritten and other earlier entries
         * stay; a null map throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
