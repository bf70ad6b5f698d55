/*
 * Holds the parameters of a document lookup as an immutable value that Jackson can both write and
 * read. Callers build it through staged interfaces: builder() yields a TypeStage, type() yields a
 * FieldStage, and field() yields a _FinalStage, so in chained code build() cannot be reached until
 * both required strings are set. Jackson deserializes through the same Builder, calling the
 * @JsonSetter method that matches each key, putting unmatched keys into a map, and then calling
 * build(). On output, empty Optionals are dropped and the extra map's entries are written as
 * top-level keys.
 */
package ai.renreza.resources.documents.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.documents.types.DocumentLookupRequestOrder;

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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT omits null references and empty Optionals when writing. A request built with only
 * type, field and limit(10) therefore serializes to just "type", "field" and "limit", plus any
 * additional properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = DocumentLookupRequest.Builder.class)
public final class DocumentLookupRequest {
    /**
     * type and field are plain Strings rather than Optionals because the builder stages demand
     * them. When set through their builder methods, they pass a requireNonNull check.
     */
    private final String type;

    private final String field;

    /**
     * Each Optional field starts as Optional.empty() in the builder, so a property that was never
     * set arrives here empty rather than null.
     */
    private final Optional<String> value;

    private final Optional<String> from;

    private final Optional<String> to;

    private final Optional<String> prefix;

    private final Optional<String> sortFrom;

    private final Optional<String> sortTo;

    private final Optional<String> startFrom;

    private final Optional<Integer> limit;

    private final Optional<DocumentLookupRequestOrder> order;

    private final Optional<String> userId;

    private final Optional<String> scope;

    /**
     * Holds keys outside the declared properties. It is left out of equals and hashCode, so two
     * requests that differ only here compare equal and hash alike.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build(), which passes a freshly created HashMap
     * for the extra properties.
     */
    private DocumentLookupRequest(
            String type,
            String field,
            Optional<String> value,
            Optional<String> from,
            Optional<String> to,
            Optional<String> prefix,
            Optional<String> sortFrom,
            Optional<String> sortTo,
            Optional<String> startFrom,
            Optional<Integer> limit,
            Optional<DocumentLookupRequestOrder> order,
            Optional<String> userId,
            Optional<String> scope,
            Map<String, Object> additionalProperties) {
        this.type = type;
        this.field = field;
        this.value = value;
        this.from = from;
        this.to = to;
        this.prefix = prefix;
        this.sortFrom = sortFrom;
        this.sortTo = sortTo;
        this.startFrom = startFrom;
        this.limit = limit;
        this.order = order;
        this.userId = userId;
        this.scope = scope;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("field")
    public String getField() {
        return field;
    }

    @JsonProperty("value")
    public Optional<String> getValue() {
        return value;
    }

    @JsonProperty("from")
    public Optional<String> getFrom() {
        return from;
    }

    @JsonProperty("to")
    public Optional<String> getTo() {
        return to;
    }

    @JsonProperty("prefix")
    public Optional<String> getPrefix() {
        return prefix;
    }

    @JsonProperty("sortFrom")
    public Optional<String> getSortFrom() {
        return sortFrom;
    }

    @JsonProperty("sortTo")
    public Optional<String> getSortTo() {
        return sortTo;
    }

    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    @JsonProperty("limit")
    public Optional<Integer> getLimit() {
        return limit;
    }

    @JsonProperty("order")
    public Optional<DocumentLookupRequestOrder> getOrder() {
        return order;
    }

    @JsonProperty("userId")
    public Optional<String> getUserId() {
        return userId;
    }

    @JsonProperty("scope")
    public Optional<String> getScope() {
        return scope;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test is false for null and for other types, so equalTo only ever receives
        // a non-null DocumentLookupRequest.
        return other instanceof DocumentLookupRequest && equalTo((DocumentLookupRequest) other);
    }

    /**
     * Returns the map held by this request itself. Jackson writes each entry as a sibling of the
     * declared properties, so an entry debug=true appears as "debug":true next to "type".
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(DocumentLookupRequest other) {
        // Precondition: no field of this object is null, because each comparison calls equals on
        // this object's field directly. Optional.equals compares the contents, and two empty
        // Optionals are equal.
        return type.equals(other.type)
                && field.equals(other.field)
                && value.equals(other.value)
                && from.equals(other.from)
                && to.equals(other.to)
                && prefix.equals(other.prefix)
                && sortFrom.equals(other.sortFrom)
                && sortTo.equals(other.sortTo)
                && startFrom.equals(other.startFrom)
                && limit.equals(other.limit)
                && order.equals(other.order)
                && userId.equals(other.userId)
                && scope.equals(other.scope);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equalTo compares, which keeps equal requests at
        // equal hash codes. An empty Optional contributes 0, and a present one contributes its
        // content's hash.
        return Objects.hash(
                this.type,
                this.field,
                this.value,
                this.from,
                this.to,
                this.prefix,
                this.sortFrom,
                this.sortTo,
                this.startFrom,
                this.limit,
                this.order,
                this.userId,
                this.scope);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the Builder typed as TypeStage, which hides every setter except type() and from()
     * until the chain has advanced.
     */
    public static TypeStage builder() {
        return new Builder();
    }

    /**
     * First stage of the chain. Its from() returns the full Builder directly, bypassing the
     * remaining stages, because it copies type and field from an existing request.
     */
    public interface TypeStage {
        FieldStage type(@NotNull String type);

        Builder from(DocumentLookupRequest other);
    }

    public interface FieldStage {
        _FinalStage field(@NotNull String field);
    }

    /**
     * Reached only after type and field. Each optional property has two overloads. The raw-value
     * overload wraps its argument with Optional.ofNullable, so passing null clears the property.
     * The Optional overload stores the Optional exactly as given.
     */
    public interface _FinalStage {
        DocumentLookupRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage value(Optional<String> value);

        _FinalStage value(String value);

        _FinalStage from(Optional<String> from);

        _FinalStage from(String from);

        _FinalStage to(Optional<String> to);

        _FinalStage to(String to);

        _FinalStage prefix(Optional<String> prefix);

        _FinalStage prefix(String prefix);

        _FinalStage sortFrom(Optional<String> sortFrom);

        _FinalStage sortFrom(String sortFrom);

        _FinalStage sortTo(Optional<String> sortTo);

        _FinalStage sortTo(String sortTo);

        _FinalStage startFrom(Optional<String> startFrom);

        _FinalStage startFrom(String startFrom);

        _FinalStage limit(Optional<Integer> limit);

        _FinalStage limit(Integer limit);

        _FinalStage order(Optional<DocumentLookupRequestOrder> order);

        _FinalStage order(DocumentLookupRequestOrder order);

        _FinalStage userId(Optional<String> userId);

        _FinalStage userId(String userId);

        _FinalStage scope(Optional<String> scope);

        _FinalStage scope(String scope);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements TypeStage, FieldStage, _FinalStage {
        /**
         * There is no default for type or field, so both stay null until their setters run.
         */
        private String type;

        private String field;

        private Optional<String> scope = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<DocumentLookupRequestOrder> order = Optional.empty();

        private Optional<Integer> limit = Optional.empty();

        private Optional<String> startFrom = Optional.empty();

        private Optional<String> sortTo = Optional.empty();

        private Optional<String> sortFrom = Optional.empty();

        private Optional<String> prefix = Optional.empty();

        private Optional<String> to = Optional.empty();

        private Optional<String> from = Optional.empty();

        private Optional<String> value = Optional.empty();

        /**
         * Jackson routes every key without a matching setter into this map. A copy of this map is
         * handed to the built request, so the request's additional properties are not changed by
         * any later put on this builder.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @Override
        public Builder from(DocumentLookupRequest other) {
            type(other.getType());
            field(other.getField());
            value(other.getValue());
            from(other.getFrom());
            to(other.getTo());
            prefix(other.getPrefix());
            sortFrom(other.getSortFrom());
            sortTo(other.getSortTo());
            startFrom(other.getStartFrom());
            limit(other.getLimit());
            order(other.getOrder());
            userId(other.getUserId());
            scope(other.getScope());
            return this;
        }

        /**
         * requireNonNull throws NullPointerException with the given message. This check also
         * applies when Jackson reads a JSON null for "type", so that input fails deserialization
         * here.
         */
        @java.lang.Override
        @JsonSetter("type")
        public FieldStage type(@NotNull String type) {
            this.type = Objects.requireNonNull(type, "type must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("field")
        public _FinalStage field(@NotNull String field) {
            this.field = Objects.requireNonNull(field, "field must not be null");
            return this;
        }

        /**
         * ofNullable maps null to empty, so scope(null) clears a previously set scope rather than
         * storing null.
         */
        @java.lang.Override
        public _FinalStage scope(String scope) {
            this.scope = Optional.ofNullable(scope);
            return this;
        }

        /**
         * With Nulls.SKIP, Jackson does not call this setter when the JSON value is null. "scope":
         * null therefore leaves the field at its current value, which is Optional.empty() on a
         * fresh builder. A JSON string arrives already wrapped in an Optional.
         */
        @java.lang.Override
        @JsonSetter(value = "scope", nulls = Nulls.SKIP)
        public _FinalStage scope(Optional<String> scope) {
            this.scope = scope;
            return this;
        }

        @java.lang.Override
        public _FinalStage userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "userId", nulls = Nulls.SKIP)
        public _FinalStage userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        @java.lang.Override
        public _FinalStage order(DocumentLookupRequestOrder order) {
            this.order = Optional.ofNullable(order);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "order", nulls = Nulls.SKIP)
        public _FinalStage order(Optional<DocumentLookupRequestOrder> order) {
            this.order = order;
            return this;
        }

        /**
         * Any Integer is accepted, including 0 and negative values, because no range is checked in
         * this class.
         */
        @java.lang.Override
        public _FinalStage limit(Integer limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "limit", nulls = Nulls.SKIP)
        public _FinalStage limit(Optional<Integer> limit) {
            this.limit = limit;
            return this;
        }

        @java.lang.Override
        public _FinalStage startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public _FinalStage startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        @java.lang.Override
        public _FinalStage sortTo(String sortTo) {
            this.sortTo = Optional.ofNullable(sortTo);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "sortTo", nulls = Nulls.SKIP)
        public _FinalStage sortTo(Optional<String> sortTo) {
            this.sortTo = sortTo;
            return this;
        }

        @java.lang.Override
        public _FinalStage sortFrom(String sortFrom) {
            this.sortFrom = Optional.ofNullable(sortFrom);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "sortFrom", nulls = Nulls.SKIP)
        public _FinalStage sortFrom(Optional<String> sortFrom) {
            this.sortFrom = sortFrom;
            return this;
        }

        @java.lang.Override
        public _FinalStage prefix(String prefix) {
            this.prefix = Optional.ofNullable(prefix);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "prefix", nulls = Nulls.SKIP)
        public _FinalStage prefix(Optional<String> prefix) {
            this.prefix = prefix;
            return this;
        }

        @java.lang.Override
        public _FinalStage to(String to) {
            this.to = Optional.ofNullable(to);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "to", nulls = Nulls.SKIP)
        public _FinalStage to(Optional<String> to) {
            this.to = to;
            return this;
        }

        @java.lang.Override
        public _FinalStage from(String from) {
            this.from = Optional.ofNullable(from);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "from", nulls = Nulls.SKIP)
        public _FinalStage from(Optional<String> from) {
            this.from = from;
            return this;
        }

        @java.lang.Override
        public _FinalStage value(String value) {
            this.value = Optional.ofNullable(value);
            return this;
        }

        @java.lang.Override
        @JsonSetter(value = "value", nulls = Nulls.SKIP)
        public _FinalStage value(Optional<String> value) {
            this.value = value;
            return this;
        }

        /**
         * Performs no checks of its own. Only the stage interfaces require type and field before
         * build() can be reached in chained code. The Optional fields are passed through
         * unchanged.
         */
        @java.lang.Override
        public DocumentLookupRequest build() {
            return new DocumentLookupRequest(
                    type,
                    field,
                    value,
                    from,
                    to,
                    prefix,
                    sortFrom,
                    sortTo,
                    startFrom,
                    limit,
                    order,
                    userId,
                    scope,
                    new HashMap<>(additionalProperties));
        }

        /**
         * A repeated key overwrites the earlier value, as HashMap.put does.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges rather than replaces. Existing keys that are absent from the argument survive,
         * and keys present in both take the argument's value.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
