package ai.renreza.resources.records.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.records.types.RecordLookupRequestOrder;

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
 * Immutable request for looking up records by one field. Only type and field are required; every
 * other member is an Optional that stays empty when unset, and NON_ABSENT keeps empty Optionals
 * out of the serialized JSON. Deserialization always goes through Builder, so the same
 * required-field checks apply to parsed input.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = RecordLookupRequest.Builder.class
)
public final class RecordLookupRequest {
    /**
     * Never null once built through the staged builder, because type(...) rejects null and build()
     * is only reachable after it.
     */
    private final String type;

    /**
     * Never null once built through the staged builder, because field(...) rejects null.
     */
    private final String field;

    private final Optional<String> value;

    private final Optional<List<String>> values;

    private final Optional<String> from;

    private final Optional<String> to;

    private final Optional<String> prefix;

    private final Optional<String> sortFrom;

    private final Optional<String> sortTo;

    private final Optional<String> startFrom;

    private final Optional<Integer> limit;

    private final Optional<RecordLookupRequestOrder> order;

    private final Optional<Boolean> includePayload;

    /**
     * Holds keys the builder did not map to a named property. The map is a copy of the Builder's
     * map made by build(), so later additionalProperty calls on that builder do not show up here.
     */
    private final Map<String, Object> additionalProperties;

    private RecordLookupRequest(
            String type,
            String field,
            Optional<String> value,
            Optional<List<String>> values,
            Optional<String> from,
            Optional<String> to,
            Optional<String> prefix,
            Optional<String> sortFrom,
            Optional<String> sortTo,
            Optional<String> startFrom,
            Optional<Integer> limit,
            Optional<RecordLookupRequestOrder> order,
            Optional<Boolean> includePayload,
            Map<String, Object> additionalProperties) {
        this.type = type;
        this.field = field;
        this.value = value;
        this.values = values;
        this.from = from;
        this.to = to;
        this.prefix = prefix;
        this.sortFrom = sortFrom;
        this.sortTo = sortTo;
        this.startFrom = startFrom;
        this.limit = limit;
        this.order = order;
        this.includePayload = includePayload;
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

    @JsonProperty("values")
    public Optional<List<String>> getValues() {
        return values;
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
    public Optional<RecordLookupRequestOrder> getOrder() {
        return order;
    }

    @JsonProperty("includePayload")
    public Optional<Boolean> getIncludePayload() {
        return includePayload;
    }

    /**
     * Only the named properties take part in equality; additionalProperties are ignored, so two
     * requests differing only in extra keys compare equal.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RecordLookupRequest && equalTo((RecordLookupRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Safe to dereference every field here: type and field are non-null by builder contract and
     * each Optional defaults to empty. Passing a null Optional to an Optional-taking setter would
     * break this.
     */
    private boolean equalTo(RecordLookupRequest other) {
        return type.equals(other.type)
                && field.equals(other.field)
                && value.equals(other.value)
                && values.equals(other.values)
                && from.equals(other.from)
                && to.equals(other.to)
                && prefix.equals(other.prefix)
                && sortFrom.equals(other.sortFrom)
                && sortTo.equals(other.sortTo)
                && startFrom.equals(other.startFrom)
                && limit.equals(other.limit)
                && order.equals(other.order)
                && includePayload.equals(other.includePayload);
    }

    /**
     * Uses the same members as equalTo and leaves out additionalProperties, so equal objects
     * always hash the same.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(
                this.type,
                this.field,
                this.value,
                this.values,
                this.from,
                this.to,
                this.prefix,
                this.sortFrom,
                this.sortTo,
                this.startFrom,
                this.limit,
                this.order,
                this.includePayload);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Staged builder: type, then field, then the optional members and build(). The compiler
     * enforces that order, so a request cannot be built without both required values.
     */
    public static TypeStage builder() {
        return new Builder();
    }

    public interface TypeStage {
        FieldStage type(@NotNull String type);

        /**
         * Copies the named properties of another request into a fresh builder. It does not copy
         * additionalProperties, so extra keys from the source are dropped.
         */
        Builder from(RecordLookupRequest other);
    }

    public interface FieldStage {
        _FinalStage field(@NotNull String field);
    }

    public interface _FinalStage {
        RecordLookupRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage value(Optional<String> value);

        _FinalStage value(String value);

        _FinalStage values(Optional<List<String>> values);

        _FinalStage values(List<String> values);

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

        _FinalStage order(Optional<RecordLookupRequestOrder> order);

        _FinalStage order(RecordLookupRequestOrder order);

        _FinalStage includePayload(Optional<Boolean> includePayload);

        _FinalStage includePayload(Boolean includePayload);
    }

    /**
     * Unknown JSON keys are not rejected. The JsonAnySetter map collects them, so they go into
     * additionalProperties instead.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TypeStage, FieldStage, _FinalStage {
        private String type;

        private String field;

        private Optional<Boolean> includePayload = Optional.empty();

        private Optional<RecordLookupRequestOrder> order = Optional.empty();

        private Optional<Integer> limit = Optional.empty();

        private Optional<String> startFrom = Optional.empty();

        private Optional<String> sortTo = Optional.empty();

        private Optional<String> sortFrom = Optional.empty();

        private Optional<String> prefix = Optional.empty();

        private Optional<String> to = Optional.empty();

        private Optional<String> from = Optional.empty();

        private Optional<List<String>> values = Optional.empty();

        private Optional<String> value = Optional.empty();

        /**
         * Jackson fills this with any JSON key that has no matching setter.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties;

        private Builder() {
            this.additionalProperties = new HashMap<>();
        }

        /**
         * Goes through type and field first so their null checks still run. A source whose
         * required values are null throws NullPointerException here.
         */
        @java.lang.Override
        public Builder from(RecordLookupRequest other) {
            type(other.getType());
            field(other.getField());
            value(other.getValue());
            values(other.getValues());
            from(other.getFrom());
            to(other.getTo());
            prefix(other.getPrefix());
            sortFrom(other.getSortFrom());
            sortTo(other.getSortTo());
            startFrom(other.getStartFrom());
            limit(other.getLimit());
            order(other.getOrder());
            includePayload(other.getIncludePayload());
            return this;
        }

        /**
         * Fails fast with NullPointerException on null, including a JSON "type": null, so a built
         * request never has a null type.
         */
        @java.lang.Override
        @JsonSetter("type")
        public FieldStage type(@NotNull String type) {
            this.type = Objects.requireNonNull(type, "type must not be null");
            return this;
        }

        /**
         * Same null rule as type: a JSON "field": null fails deserialization.
         */
        @java.lang.Override
        @JsonSetter("field")
        public _FinalStage field(@NotNull String field) {
            this.field = Objects.requireNonNull(field, "field must not be null");
            return this;
        }

        /**
         * <p>Whether to include the payload in the results</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage includePayload(Boolean includePayload) {
            // A null argument clears the value back to empty, so this overload can also unset a
            // field.
            this.includePayload = Optional.ofNullable(includePayload);
            return this;
        }

        /**
         * <p>Whether to include the payload in the results</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "includePayload",
                nulls = Nulls.SKIP
        )
        public _FinalStage includePayload(Optional<Boolean> includePayload) {
            // Stored as given, so a caller must not pass a null Optional, or equals and hashCode
            // will throw later.
            this.includePayload = includePayload;
            return this;
        }

        /**
         * <p>Sort order of the results</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage order(RecordLookupRequestOrder order) {
            this.order = Optional.ofNullable(order);
            return this;
        }

        /**
         * <p>Sort order of the results</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "order",
                nulls = Nulls.SKIP
        )
        public _FinalStage order(Optional<RecordLookupRequestOrder> order) {
            this.order = order;
            return this;
        }

        /**
         * <p>Maximum number of results to return</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage limit(Integer limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        /**
         * <p>Maximum number of results to return</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "limit",
                nulls = Nulls.SKIP
        )
        public _FinalStage limit(Optional<Integer> limit) {
            this.limit = limit;
            return this;
        }

        /**
         * <p>Cursor for pagination</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        /**
         * <p>Cursor for pagination</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "startFrom",
                nulls = Nulls.SKIP
        )
        public _FinalStage startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        /**
         * <p>Upper sort value bound. Use <code>sortFrom</code> + <code>sortTo</code> together for a sort-value range.</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage sortTo(String sortTo) {
            this.sortTo = Optional.ofNullable(sortTo);
            return this;
        }

        /**
         * <p>Upper sort value bound. Use <code>sortFrom</code> + <code>sortTo</code> together for a sort-value range.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "sortTo",
                nulls = Nulls.SKIP
        )
        public _FinalStage sortTo(Optional<String> sortTo) {
            this.sortTo = sortTo;
            return this;
        }

        /**
         * <p>Lower sort value bound. Use <code>sortFrom</code> + <code>sortTo</code> together for a sort-value range.</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage sortFrom(String sortFrom) {
            this.sortFrom = Optional.ofNullable(sortFrom);
            return this;
        }

        /**
         * <p>Lower sort value bound. Use <code>sortFrom</code> + <code>sortTo</code> together for a sort-value range.</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "sortFrom",
                nulls = Nulls.SKIP
        )
        public _FinalStage sortFrom(Optional<String> sortFrom) {
            this.sortFrom = sortFrom;
            return this;
        }

        /**
         * <p>String prefix to match</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage prefix(String prefix) {
            this.prefix = Optional.ofNullable(prefix);
            return this;
        }

        /**
         * <p>String prefix to match</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "prefix",
                nulls = Nulls.SKIP
        )
        public _FinalStage prefix(Optional<String> prefix) {
            this.prefix = prefix;
            return this;
        }

        /**
         * <p>Upper range boundary. Field name is "to".</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage to(String to) {
            this.to = Optional.ofNullable(to);
            return this;
        }

        /**
         * <p>Upper range boundary. Field name is "to".</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "to",
                nulls = Nulls.SKIP
        )
        public _FinalStage to(Optional<String> to) {
            this.to = to;
            return this;
        }

        /**
         * <p>Lower range boundary</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage from(String from) {
            this.from = Optional.ofNullable(from);
            return this;
        }

        /**
         * <p>Lower range boundary</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "from",
                nulls = Nulls.SKIP
        )
        public _FinalStage from(Optional<String> from) {
            this.from = from;
            return this;
        }

        /**
         * <p>Multiple values for batch lookups</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage values(List<String> values) {
            this.values = Optional.ofNullable(values);
            return this;
        }

        /**
         * <p>Multiple values for batch lookups</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "values",
                nulls = Nulls.SKIP
        )
        public _FinalStage values(Optional<List<String>> values) {
            this.values = values;
            return this;
        }

        /**
         * <p>The value to match</p>
         *
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage value(String value) {
            this.value = Optional.ofNullable(value);
            return this;
        }

        /**
         * <p>The value to match</p>
         */
        @java.lang.Override
        @JsonSetter(
                value = "value",
                nulls = Nulls.SKIP
        )
        public _FinalStage value(Optional<String> value) {
            this.value = value;
            return this;
        }

        /**
         * Nothing is validated here beyond the staging. Combinations such as value together with
         * values, or from without to, are passed through unchecked.
         */
        @java.lang.Override
        public RecordLookupRequest build() {
            return new RecordLookupRequest(
                    type,
                    field,
                    value,
                    values,
                    from,
                    to,
                    prefix,
                    sortFrom,
                    sortTo,
                    startFrom,
                    limit,
                    order,
                    includePayload,
                    new HashMap<>(additionalProperties));
        }

        /**
         * Writes into this builder's own map, which requests already built do not share. A
         * duplicate key replaces the earlier value.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map instead of replacing it. A null map throws
         * NullPointerException from putAll.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
