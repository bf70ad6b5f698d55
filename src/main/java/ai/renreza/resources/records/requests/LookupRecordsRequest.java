package ai.renreza.resources.records.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.records.types.LookupRecordsRequestOrder;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable request for a record lookup, built through a staged builder so that type and field
 * must be set before build() is reachable. Empty optionals are left out of the JSON because of
 * NON_ABSENT, so an unset filter is never sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = LookupRecordsRequest.Builder.class)
public final class LookupRecordsRequest {
    /**
     * Only values has a List payload; the other selectors are single strings. Nothing in this
     * class enforces that just one of values, value, from, to or prefix is set, so callers must
     * keep to that themselves.
     */
    private final Optional<List<String>> values;

    private final String type;

    private final String field;

    private final Optional<String> value;

    private final Optional<String> from;

    private final Optional<String> to;

    private final Optional<String> prefix;

    private final Optional<String> sortFrom;

    private final Optional<String> sortTo;

    private final Optional<String> startFrom;

    private final Optional<Long> limit;

    private final Optional<String> includePayload;

    private final Optional<LookupRecordsRequestOrder> order;

    /**
     * Unknown JSON keys captured on read and written back out by the any-getter. They are not part
     * of equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private so that instances come only from Builder.build(). Arguments are stored as given,
     * with no copy of the list or the map.
     */
    private LookupRecordsRequest(
            Optional<List<String>> values,
            String type,
            String field,
            Optional<String> value,
            Optional<String> from,
            Optional<String> to,
            Optional<String> prefix,
            Optional<String> sortFrom,
            Optional<String> sortTo,
            Optional<String> startFrom,
            Optional<Long> limit,
            Optional<String> includePayload,
            Optional<LookupRecordsRequestOrder> order,
            Map<String, Object> additionalProperties) {
        this.values = values;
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
        this.includePayload = includePayload;
        this.order = order;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, values to return.
     */
    @JsonProperty("values")
    public Optional<List<String>> getValues() {
        return values;
    }

    /**
     * @return An entity for lookup.
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     * @return Field to lookup by.
     */
    @JsonProperty("field")
    public String getField() {
        return field;
    }

    /**
     * @return The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a value to lookup for.
     */
    @JsonProperty("value")
    public Optional<String> getValue() {
        return value;
    }

    /**
     * @return The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a lowerbound to lookup for.
     */
    @JsonProperty("from")
    public Optional<String> getFrom() {
        return from;
    }

    /**
     * @return The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a upperbound to lookup for.
     */
    @JsonProperty("to")
    public Optional<String> getTo() {
        return to;
    }

    /**
     * @return The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a prefix to lookup for.
     */
    @JsonProperty("prefix")
    public Optional<String> getPrefix() {
        return prefix;
    }

    /**
     * @return Field to get lowerbound from if available in output.
     */
    @JsonProperty("sortFrom")
    public Optional<String> getSortFrom() {
        return sortFrom;
    }

    /**
     * @return Field to get upperbound from if available in output.
     */
    @JsonProperty("sortTo")
    public Optional<String> getSortTo() {
        return sortTo;
    }

    /**
     * @return A start from for cursoring lookup results.
     */
    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    /**
     * @return optional Limit for lookup results.
     */
    @JsonProperty("limit")
    public Optional<Long> getLimit() {
        return limit;
    }

    /**
     * @return Fields to be returned as a payload.
     */
    @JsonProperty("includePayload")
    public Optional<String> getIncludePayload() {
        return includePayload;
    }

    /**
     * @return optional Order for ascending and descending.
     */
    @JsonProperty("order")
    public Optional<LookupRecordsRequestOrder> getOrder() {
        return order;
    }

    /**
     * Compares the thirteen declared fields only; two requests that differ only in additional
     * properties are equal.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LookupRecordsRequest && equalTo((LookupRecordsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Every field is dereferenced directly. The optional fields start as Optional.empty() in the
     * builder, and type and field pass requireNonNull, so a built instance holds no nulls here.
     * The exception is a caller passing a null Optional to one of the Optional-typed setters.
     */
    private boolean equalTo(LookupRecordsRequest other) {
        return values.equals(other.values)
                && type.equals(other.type)
                && field.equals(other.field)
                && value.equals(other.value)
                && from.equals(other.from)
                && to.equals(other.to)
                && prefix.equals(other.prefix)
                && sortFrom.equals(other.sortFrom)
                && sortTo.equals(other.sortTo)
                && startFrom.equals(other.startFrom)
                && limit.equals(other.limit)
                && includePayload.equals(other.includePayload)
                && order.equals(other.order);
    }

    /**
     * Hashes the same fields that equalTo compares, which keeps equal instances with equal hash
     * codes.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.values,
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
                this.includePayload,
                this.order);
    }

    /**
     * Renders the JSON form through the shared mapper, so empty optionals are missing from the
     * text rather than printed as null.
     */
    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the first stage only. Type, then field, must be supplied before any optional setter
     * or build() becomes available.
     */
    public static TypeStage builder() {
        return new Builder();
    }

    /**
     * First stage. from(...) skips the remaining stages because it copies type and field from an
     * existing request.
     */
    public interface TypeStage {
        FieldStage type(@NotNull String type);

        Builder from(LookupRecordsRequest other);
    }

    public interface FieldStage {
        _FinalStage field(@NotNull String field);
    }

    public interface _FinalStage {
        LookupRecordsRequest build();

        _FinalStage order(Optional<LookupRecordsRequestOrder> order);

        _FinalStage order(LookupRecordsRequestOrder order);

        _FinalStage includePayload(Optional<String> includePayload);

        _FinalStage includePayload(String includePayload);

        _FinalStage limit(Optional<Long> limit);

        _FinalStage limit(Long limit);

        _FinalStage startFrom(Optional<String> startFrom);

        _FinalStage startFrom(String startFrom);

        _FinalStage sortTo(Optional<String> sortTo);

        _FinalStage sortTo(String sortTo);

        _FinalStage sortFrom(Optional<String> sortFrom);

        _FinalStage sortFrom(String sortFrom);

        _FinalStage prefix(Optional<String> prefix);

        _FinalStage prefix(String prefix);

        _FinalStage to(Optional<String> to);

        _FinalStage to(String to);

        _FinalStage from(Optional<String> from);

        _FinalStage from(String from);

        _FinalStage value(Optional<String> value);

        _FinalStage value(String value);

        _FinalStage values(Optional<List<String>> values);

        _FinalStage values(List<String> values);

        _FinalStage values(String values);

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    /**
     * The builder is also the Jackson deserialization target. ignoreUnknown does not drop unknown
     * keys here, because the any-setter map still collects them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements TypeStage, FieldStage, _FinalStage {
        /**
         * Type and field stay null until set. Jackson can reach build() without calling their
         * setters, in which case the built request holds nulls that equalTo would then
         * dereference.
         */
        private String type;

        private String field;

        private Optional<LookupRecordsRequestOrder> order = Optional.empty();

        private Optional<String> includePayload = Optional.empty();

        private Optional<Long> limit = Optional.empty();

        private Optional<String> startFrom = Optional.empty();

        private Optional<String> sortTo = Optional.empty();

        private Optional<String> sortFrom = Optional.empty();

        private Optional<String> prefix = Optional.empty();

        private Optional<String> to = Optional.empty();

        private Optional<String> from = Optional.empty();

        private Optional<String> value = Optional.empty();

        private Optional<List<String>> values = Optional.empty();

        /**
         * Mutable, and copied into the built object. Changes made through this builder after
         * build() are therefore not visible in that object.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies every declared field, but not additional properties. A request rebuilt from
         * another one loses the extra keys unless they are added again.
         */
        @java.lang.Override
        public Builder from(LookupRecordsRequest other) {
            values(other.getValues());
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
            includePayload(other.getIncludePayload());
            order(other.getOrder());
            return this;
        }

        /**
         * <p>An entity for lookup.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("type")
        public FieldStage type(@NotNull String type) {
            // Rejects null at once, so the failure points at the caller and not at a later equals
            // call.
            this.type = Objects.requireNonNull(type, "type must not be null");
            return this;
        }

        /**
         * <p>Field to lookup by.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("field")
        public _FinalStage field(@NotNull String field) {
            this.field = Objects.requireNonNull(field, "field must not be null");
            return this;
        }

        /**
         * <p>optional Order for ascending and descending.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage order(LookupRecordsRequestOrder order) {
            // A null argument clears the order to empty rather than storing null.
            this.order = Optional.ofNullable(order);
            return this;
        }

        /**
         * <p>optional Order for ascending and descending.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "order", nulls = Nulls.SKIP)
        public _FinalStage order(Optional<LookupRecordsRequestOrder> order) {
            this.order = order;
            return this;
        }

        /**
         * <p>Fields to be returned as a payload.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage includePayload(String includePayload) {
            this.includePayload = Optional.ofNullable(includePayload);
            return this;
        }

        /**
         * <p>Fields to be returned as a payload.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "includePayload", nulls = Nulls.SKIP)
        public _FinalStage includePayload(Optional<String> includePayload) {
            this.includePayload = includePayload;
            return this;
        }

        /**
         * <p>optional Limit for lookup results.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage limit(Long limit) {
            // A null Long leaves the limit unset. No range check is done here, so zero or a
            // negative value is passed through unchanged.
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        /**
         * <p>optional Limit for lookup results.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "limit", nulls = Nulls.SKIP)
        public _FinalStage limit(Optional<Long> limit) {
            this.limit = limit;
            return this;
        }

        /**
         * <p>A start from for cursoring lookup results.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        /**
         * <p>A start from for cursoring lookup results.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public _FinalStage startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        /**
         * <p>Field to get upperbound from if available in output.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage sortTo(String sortTo) {
            this.sortTo = Optional.ofNullable(sortTo);
            return this;
        }

        /**
         * <p>Field to get upperbound from if available in output.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "sortTo", nulls = Nulls.SKIP)
        public _FinalStage sortTo(Optional<String> sortTo) {
            this.sortTo = sortTo;
            return this;
        }

        /**
         * <p>Field to get lowerbound from if available in output.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage sortFrom(String sortFrom) {
            this.sortFrom = Optional.ofNullable(sortFrom);
            return this;
        }

        /**
         * <p>Field to get lowerbound from if available in output.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "sortFrom", nulls = Nulls.SKIP)
        public _FinalStage sortFrom(Optional<String> sortFrom) {
            this.sortFrom = sortFrom;
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a prefix to lookup for.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage prefix(String prefix) {
            this.prefix = Optional.ofNullable(prefix);
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a prefix to lookup for.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "prefix", nulls = Nulls.SKIP)
        public _FinalStage prefix(Optional<String> prefix) {
            this.prefix = prefix;
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a upperbound to lookup for.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage to(String to) {
            this.to = Optional.ofNullable(to);
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a upperbound to lookup for.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "to", nulls = Nulls.SKIP)
        public _FinalStage to(Optional<String> to) {
            this.to = to;
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a lowerbound to lookup for.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage from(String from) {
            this.from = Optional.ofNullable(from);
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a lowerbound to lookup for.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "from", nulls = Nulls.SKIP)
        public _FinalStage from(Optional<String> from) {
            this.from = from;
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a value to lookup for.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage value(String value) {
            this.value = Optional.ofNullable(value);
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, a value to lookup for.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "value", nulls = Nulls.SKIP)
        public _FinalStage value(Optional<String> value) {
            this.value = value;
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, values to return.</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage values(String values) {
            // Wraps one string as a one-element list, for example "a" becomes ["a"]. Optional.of
            // means the list itself is always present; a null string becomes a list holding null.
            this.values = Optional.of(Collections.singletonList(values));
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, values to return.</p>
         */
        @java.lang.Override
        public _FinalStage values(List<String> values) {
            // Unlike the String overload, a null list gives an empty values field.
            this.values = Optional.ofNullable(values);
            return this;
        }

        /**
         * <p>The one of <i>values</i>, <i>value</i>, <i>from</i>, <i>to</i>, or <i>prefix</i> fields, values to return.</p>
         */
        @java.lang.Override
        @JsonSetter(value = "values", nulls = Nulls.SKIP)
        public _FinalStage values(Optional<List<String>> values) {
            this.values = values;
            return this;
        }

        /**
         * Does no validation. Several selectors may be set at once, and values set later simply
         * overwrite earlier ones in the builder.
         */
        @java.lang.Override
        public LookupRecordsRequest build() {
            return new LookupRecordsRequest(
                    values,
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
                    includePayload,
                    order,
                    new HashMap<>(additionalProperties));
        }

        /**
         * A later put with the same key replaces the earlier value.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges the entries into the existing map. Duplicate keys take the incoming value, and a
         * null map throws.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
