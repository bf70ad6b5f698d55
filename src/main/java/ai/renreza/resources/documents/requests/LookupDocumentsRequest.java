/*
 * Describes a document lookup with a required type and field, and optional String values named
 * value, from, to, prefix, sortFrom, sortTo, startFrom, userId and scope. It also holds an
 * optional Long limit, an optional order, and any extra properties. builder() yields a TypeStage,
 * whose type call returns a FieldStage, whose field call returns the _FinalStage; only there are
 * the optionals set and build() called, so type and field must come first and in that order.
 * Jackson writes the object through its getters, leaving out empty optionals, and reads it back
 * through the Builder's annotated setters. Equality and hashing span all thirteen named fields but
 * not the extra properties.
 */
package ai.renreza.resources.documents.requests;

import ai.renreza.core.ObjectMappers;
import ai.renreza.resources.documents.types.LookupDocumentsRequestOrder;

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
 * Under NON_ABSENT, a request built with only type and field serializes to just those two keys
 * plus any additional properties; the eleven empty optionals are dropped.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = LookupDocumentsRequest.Builder.class
)
public final class LookupDocumentsRequest {
    /**
     * type and field are plain Strings rather than Optionals because the staged builder asks for
     * both, and their setters reject null through requireNonNull.
     */
    private final String type;

    private final String field;

    private final Optional<String> value;

    private final Optional<String> from;

    private final Optional<String> to;

    private final Optional<String> prefix;

    private final Optional<String> sortFrom;

    private final Optional<String> sortTo;

    private final Optional<String> startFrom;

    /**
     * Held as a Long, so callers of the Builder must pass a long value; see the limit overloads.
     */
    private final Optional<Long> limit;

    private final Optional<LookupDocumentsRequestOrder> order;

    private final Optional<String> userId;

    private final Optional<String> scope;

    /**
     * Extra keys beyond the thirteen named fields; each request receives its own map from build().
     */
    private final Map<String, Object> additionalProperties;

    private LookupDocumentsRequest(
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
            Optional<LookupDocumentsRequestOrder> order,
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
    public Optional<Long> getLimit() {
        return limit;
    }

    @JsonProperty("order")
    public Optional<LookupDocumentsRequestOrder> getOrder() {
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
        return other instanceof LookupDocumentsRequest && equalTo((LookupDocumentsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Calls equals on each of this object's thirteen fields, so none may be null here. A
     * difference in any one makes the requests unequal, e.g. limit Optional.of(10L) against
     * Optional.empty().
     */
    private boolean equalTo(LookupDocumentsRequest other) {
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

    /**
     * Hashes the same thirteen fields that equalTo compares, so equal requests get equal hash
     * codes even when their additional properties differ.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.field, this.value, this.from, this.to, this.prefix, this.sortFrom, this.sortTo, this.startFrom, this.limit, this.order, this.userId, this.scope);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Example: builder().type(t).field(f).limit(25L).build() passes both required steps; skipping
     * type, or calling field before type, does not compile because TypeStage offers only type and
     * from.
     */
    public static TypeStage builder() {
        return new Builder();
    }

    public interface TypeStage {
        FieldStage type(@NotNull String type);

        /**
         * Copy path that skips the stages; it returns the full Builder because type and field are
         * taken from other.
         */
        Builder from(LookupDocumentsRequest other);
    }

    /**
     * Second stage: only field is offered, so build() stays out of reach until both required
     * values are in.
     */
    public interface FieldStage {
        _FinalStage field(@NotNull String field);
    }

    /**
     * Final stage: each optional comes as a raw-value overload and an Optional overload, and both
     * return this stage so calls chain in any order before build().
     */
    public interface _FinalStage {
        LookupDocumentsRequest build();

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

        _FinalStage limit(Optional<Long> limit);

        _FinalStage limit(Long limit);

        _FinalStage order(Optional<LookupDocumentsRequestOrder> order);

        _FinalStage order(LookupDocumentsRequestOrder order);

        _FinalStage userId(Optional<String> userId);

        _FinalStage userId(String userId);

        _FinalStage scope(Optional<String> scope);

        _FinalStage scope(String scope);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TypeStage, FieldStage, _FinalStage {
        /**
         * Set only through type(...), which rejects null; field below follows the same rule.
         */
        private String type;

        private String field;

        /**
         * Every optional starts empty, so any value not set before build() is absent from the
         * request and from its serialized form.
         */
        private Optional<String> scope = Optional.empty();

        private Optional<String> userId = Optional.empty();

        private Optional<LookupDocumentsRequestOrder> order = Optional.empty();

        private Optional<Long> limit = Optional.empty();

        private Optional<String> startFrom = Optional.empty();

        private Optional<String> sortTo = Optional.empty();

        private Optional<String> sortFrom = Optional.empty();

        private Optional<String> prefix = Optional.empty();

        private Optional<String> to = Optional.empty();

        private Optional<String> from = Optional.empty();

        private Optional<String> value = Optional.empty();

        /**
         * Jackson routes JSON keys that match no setter into this map; build() copies it into the
         * request.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies type, field and all eleven optionals from other by calling the matching setters
         * in turn, so type and field go through requireNonNull again; other's additional
         * properties are not copied. Builder also has from(String) and from(Optional<String>) for
         * the from field, so a bare null argument needs a cast to pick one.
         */
        @Override
        public Builder from(LookupDocumentsRequest other) {
            type(other.getType());
            field(other.getField());
            // other's getters return Optionals, so the Optional overloads are chosen and empty
            // values stay empty rather than being wrapped again.
            value(other.getValue());
            // Resolves to from(Optional<String>) by its argument type, not to this copy method.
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

        @Override
        @JsonSetter("type")
        public FieldStage type(@NotNull String type) {
            this.type = Objects.requireNonNull(type, "type must not be null");
            return this;
        }

        @Override
        @JsonSetter("field")
        public _FinalStage field(@NotNull String field) {
            this.field = Objects.requireNonNull(field, "field must not be null");
            return this;
        }

        /**
         * Optional.ofNullable maps a null argument to Optional.empty(), so scope((String) null)
         * clears scope; the same pair of overloads follows for userId, order, limit, startFrom,
         * sortTo, sortFrom, prefix, to, from and value.
         */
        @Override
        public _FinalStage scope(String scope) {
            this.scope = Optional.ofNullable(scope);
            return this;
        }

        /**
         * Nulls.SKIP means an explicit JSON null for scope leaves the empty default in place
         * rather than handing null to this method.
         */
        @Override
        @JsonSetter(
                value = "scope",
                nulls = Nulls.SKIP
        )
        public _FinalStage scope(Optional<String> scope) {
            this.scope = scope;
            return this;
        }

        @Override
        public _FinalStage userId(String userId) {
            this.userId = Optional.ofNullable(userId);
            return this;
        }

        @Override
        @JsonSetter(
                value = "userId",
                nulls = Nulls.SKIP
        )
        public _FinalStage userId(Optional<String> userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public _FinalStage order(LookupDocumentsRequestOrder order) {
            this.order = Optional.ofNullable(order);
            return this;
        }

        @Override
        @JsonSetter(
                value = "order",
                nulls = Nulls.SKIP
        )
        public _FinalStage order(Optional<LookupDocumentsRequestOrder> order) {
            this.order = order;
            return this;
        }

        /**
         * limit(25L) stores Optional.of(25L); limit(25) does not compile, because an int argument
         * boxes to Integer, not Long.
         */
        @Override
        public _FinalStage limit(Long limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        @Override
        @JsonSetter(
                value = "limit",
                nulls = Nulls.SKIP
        )
        public _FinalStage limit(Optional<Long> limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public _FinalStage startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        @Override
        @JsonSetter(
                value = "startFrom",
                nulls = Nulls.SKIP
        )
        public _FinalStage startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        @Override
        public _FinalStage sortTo(String sortTo) {
            this.sortTo = Optional.ofNullable(sortTo);
            return this;
        }

        @Override
        @JsonSetter(
                value = "sortTo",
                nulls = Nulls.SKIP
        )
        public _FinalStage sortTo(Optional<String> sortTo) {
            this.sortTo = sortTo;
            return this;
        }

        @Override
        public _FinalStage sortFrom(String sortFrom) {
            this.sortFrom = Optional.ofNullable(sortFrom);
            return this;
        }

        @Override
        @JsonSetter(
                value = "sortFrom",
                nulls = Nulls.SKIP
        )
        public _FinalStage sortFrom(Optional<String> sortFrom) {
            this.sortFrom = sortFrom;
            return this;
        }

        @Override
        public _FinalStage prefix(String prefix) {
            this.prefix = Optional.ofNullable(prefix);
            return this;
        }

        @Override
        @JsonSetter(
                value = "prefix",
                nulls = Nulls.SKIP
        )
        public _FinalStage prefix(Optional<String> prefix) {
            this.prefix = prefix;
            return this;
        }

        @Override
        public _FinalStage to(String to) {
            this.to = Optional.ofNullable(to);
            return this;
        }

        @Override
        @JsonSetter(
                value = "to",
                nulls = Nulls.SKIP
        )
        public _FinalStage to(Optional<String> to) {
            this.to = to;
            return this;
        }

        /**
         * On the Builder type this overload sits beside from(LookupDocumentsRequest), so
         * from(someString) sets the field while from(request) copies a whole request.
         */
        @Override
        public _FinalStage from(String from) {
            this.from = Optional.ofNullable(from);
            return this;
        }

        @Override
        @JsonSetter(
                value = "from",
                nulls = Nulls.SKIP
        )
        public _FinalStage from(Optional<String> from) {
            this.from = from;
            return this;
        }

        @Override
        public _FinalStage value(String value) {
            this.value = Optional.ofNullable(value);
            return this;
        }

        @Override
        @JsonSetter(
                value = "value",
                nulls = Nulls.SKIP
        )
        public _FinalStage value(Optional<String> value) {
            this.value = value;
            return this;
        }

        /**
         * Returns the request with the map copied, so later additionalProperty calls on this
         * builder do not reach it.
         */
        @Override
        public LookupDocumentsRequest build() {
            // Arguments must follow the constructor's parameter order exactly; most of them share
            // the type Optional<String>, so swapping two, such as from and to, would still
            // compile.
            return new LookupDocumentsRequest(type, field, value, from, to, prefix, sortFrom, sortTo, startFrom, limit, order, userId, scope, new HashMap<>(additionalProperties));
        }

        /**
         * A later call with the same key replaces the earlier value, as Map.put does.
         */
        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map rather than replacing it; where a key already exists, the
         * value from the passed map wins.
         */
        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
