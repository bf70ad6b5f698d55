/*
 * Collects optional filter and paging values for a record fetch: subject, context and client
 * identifiers, a from/to pair, action, caller key, resource type and id, a revealedSensitive flag,
 * a starting record id and a record limit. Every field is an Optional that defaults to empty in
 * the builder, so any subset may be set and build() never fails. Each field has two builder
 * setters: one stores an Optional as-is and is the one Jackson calls, the other wraps a plain
 * value with Optional.ofNullable. Extra properties travel in a map that is serialised but ignored
 * by equals and hashCode.
 */
package ai.renreza.resources.auth.requests;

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
 * With NON_ABSENT, null values and empty Optionals are dropped from the serialised form, so an
 * unset filter never appears as a null key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = GetAccessLogRequest.Builder.class)
public final class GetAccessLogRequest {
    private final Optional<String> subjectType;

    private final Optional<String> subjectId;

    private final Optional<String> contextId;

    private final Optional<String> clientId;

    /**
     * from and to are plain strings. No format or ordering between them is checked here.
     */
    private final Optional<String> from;

    private final Optional<String> to;

    private final Optional<String> action;

    private final Optional<String> callerKeyId;

    private final Optional<String> resourceType;

    private final Optional<String> resourceId;

    /**
     * Empty is omitted from output, while false and true are both written, so an explicit false
     * differs from leaving the flag unset.
     */
    private final Optional<Boolean> revealedSensitive;

    private final Optional<String> startFrom;

    /**
     * Uses Integer, not int, so an unset limit can be told apart from a limit of 0. No range is
     * checked, so zero or negative values are kept as given.
     */
    private final Optional<Integer> limit;

    private final Map<String, Object> additionalProperties;

    /**
     * Takes every value as-is, with no null or range checks. Only build() calls it, relying on the
     * builder's empty defaults.
     */
    private GetAccessLogRequest(Optional<String> subjectType, Optional<String> subjectId, Optional<String> contextId, Optional<String> clientId, Optional<String> from, Optional<String> to, Optional<String> action, Optional<String> callerKeyId, Optional<String> resourceType, Optional<String> resourceId, Optional<Boolean> revealedSensitive, Optional<String> startFrom, Optional<Integer> limit, Map<String, Object> additionalProperties) {
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.contextId = contextId;
        this.clientId = clientId;
        this.from = from;
        this.to = to;
        this.action = action;
        this.callerKeyId = callerKeyId;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.revealedSensitive = revealedSensitive;
        this.startFrom = startFrom;
        this.limit = limit;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("subjectType")
    public Optional<String> getSubjectType() {
        return subjectType;
    }

    @JsonProperty("subjectId")
    public Optional<String> getSubjectId() {
        return subjectId;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("clientId")
    public Optional<String> getClientId() {
        return clientId;
    }

    @JsonProperty("from")
    public Optional<String> getFrom() {
        return from;
    }

    @JsonProperty("to")
    public Optional<String> getTo() {
        return to;
    }

    @JsonProperty("action")
    public Optional<String> getAction() {
        return action;
    }

    /**
     * @return Caller Key Id
     */
    @JsonProperty("callerKeyId")
    public Optional<String> getCallerKeyId() {
        return callerKeyId;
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

    /**
     * @return Start fetch from record by id
     */
    @JsonProperty("startFrom")
    public Optional<String> getStartFrom() {
        return startFrom;
    }

    /**
     * @return Maximum number of records to be fetched
     */
    @JsonProperty("limit")
    public Optional<Integer> getLimit() {
        return limit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof GetAccessLogRequest && equalTo((GetAccessLogRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(GetAccessLogRequest other) {
        // Compares all thirteen filter fields pairwise, where two empty Optionals count as equal.
        // additionalProperties is not compared, so requests that differ only in extra keys are
        // equal.
        return subjectType.equals(other.subjectType) && subjectId.equals(other.subjectId) && contextId.equals(other.contextId) && clientId.equals(other.clientId) && from.equals(other.from) && to.equals(other.to) && action.equals(other.action) && callerKeyId.equals(other.callerKeyId) && resourceType.equals(other.resourceType) && resourceId.equals(other.resourceId) && revealedSensitive.equals(other.revealedSensitive) && startFrom.equals(other.startFrom) && limit.equals(other.limit);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equalTo compares, keeping hashCode consistent with
        // equals. An empty Optional contributes 0.
        return Objects.hash(this.subjectType, this.subjectId, this.contextId, this.clientId, this.from, this.to, this.action, this.callerKeyId, this.resourceType, this.resourceId, this.revealedSensitive, this.startFrom, this.limit);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * A plain single-stage builder: no field is required, so build() may be called straight away
     * and yields a request with every field empty.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Each field starts as Optional.empty(), so an unset field never reaches the request as
         * null.
         */
        private Optional<String> subjectType = Optional.empty();

        private Optional<String> subjectId = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> clientId = Optional.empty();

        private Optional<String> from = Optional.empty();

        private Optional<String> to = Optional.empty();

        private Optional<String> action = Optional.empty();

        private Optional<String> callerKeyId = Optional.empty();

        private Optional<String> resourceType = Optional.empty();

        private Optional<String> resourceId = Optional.empty();

        private Optional<Boolean> revealedSensitive = Optional.empty();

        private Optional<String> startFrom = Optional.empty();

        private Optional<Integer> limit = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {

        }

        /**
         * Copies every filter field from other, but not its additional properties. The
         * from(other.getFrom()) call inside is not recursion: its Optional<String> argument
         * selects the overload that sets the from filter, while this method is chosen only for a
         * GetAccessLogRequest argument.
         */
        public Builder from(GetAccessLogRequest other) {
            subjectType(other.getSubjectType());
            subjectId(other.getSubjectId());
            contextId(other.getContextId());
            clientId(other.getClientId());
            from(other.getFrom());
            to(other.getTo());
            action(other.getAction());
            callerKeyId(other.getCallerKeyId());
            resourceType(other.getResourceType());
            resourceId(other.getResourceId());
            revealedSensitive(other.getRevealedSensitive());
            startFrom(other.getStartFrom());
            limit(other.getLimit());
            return this;
        }

        /**
         * This is Jackson's setter for this key. Nulls.SKIP means a JSON null leaves the field at
         * its previous value, which is empty by default, instead of storing null.
         */
        @JsonSetter(value = "subjectType", nulls = Nulls.SKIP)
        public Builder subjectType(Optional<String> subjectType) {
            this.subjectType = subjectType;
            return this;
        }

        /**
         * Optional.ofNullable turns a null String into empty, so passing a null variable clears
         * the field.
         */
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

        @JsonSetter(value = "contextId", nulls = Nulls.SKIP)
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @JsonSetter(value = "clientId", nulls = Nulls.SKIP)
        public Builder clientId(Optional<String> clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = Optional.ofNullable(clientId);
            return this;
        }

        /**
         * Shares the name from with the copy method above. A bare from(null) does not compile,
         * because the String, Optional<String> and GetAccessLogRequest overloads all accept it, so
         * the argument must be cast.
         */
        @JsonSetter(value = "from", nulls = Nulls.SKIP)
        public Builder from(Optional<String> from) {
            this.from = from;
            return this;
        }

        public Builder from(String from) {
            this.from = Optional.ofNullable(from);
            return this;
        }

        @JsonSetter(value = "to", nulls = Nulls.SKIP)
        public Builder to(Optional<String> to) {
            this.to = to;
            return this;
        }

        public Builder to(String to) {
            this.to = Optional.ofNullable(to);
            return this;
        }

        @JsonSetter(value = "action", nulls = Nulls.SKIP)
        public Builder action(Optional<String> action) {
            this.action = action;
            return this;
        }

        public Builder action(String action) {
            this.action = Optional.ofNullable(action);
            return this;
        }

        /**
         * <p>Caller Key Id</p>
         */
        @JsonSetter(value = "callerKeyId", nulls = Nulls.SKIP)
        public Builder callerKeyId(Optional<String> callerKeyId) {
            this.callerKeyId = callerKeyId;
            return this;
        }

        public Builder callerKeyId(String callerKeyId) {
            this.callerKeyId = Optional.ofNullable(callerKeyId);
            return this;
        }

        @JsonSetter(value = "resourceType", nulls = Nulls.SKIP)
        public Builder resourceType(Optional<String> resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public Builder resourceType(String resourceType) {
            this.resourceType = Optional.ofNullable(resourceType);
            return this;
        }

        @JsonSetter(value = "resourceId", nulls = Nulls.SKIP)
        public Builder resourceId(Optional<String> resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder resourceId(String resourceId) {
            this.resourceId = Optional.ofNullable(resourceId);
            return this;
        }

        /**
         * JSON binds to this Optional<Boolean> overload. Because a JSON null is skipped, it cannot
         * switch a previously set true or false back to empty.
         */
        @JsonSetter(value = "revealedSensitive", nulls = Nulls.SKIP)
        public Builder revealedSensitive(Optional<Boolean> revealedSensitive) {
            this.revealedSensitive = revealedSensitive;
            return this;
        }

        public Builder revealedSensitive(Boolean revealedSensitive) {
            this.revealedSensitive = Optional.ofNullable(revealedSensitive);
            return this;
        }

        /**
         * <p>Start fetch from record by id</p>
         */
        @JsonSetter(value = "startFrom", nulls = Nulls.SKIP)
        public Builder startFrom(Optional<String> startFrom) {
            this.startFrom = startFrom;
            return this;
        }

        public Builder startFrom(String startFrom) {
            this.startFrom = Optional.ofNullable(startFrom);
            return this;
        }

        /**
         * <p>Maximum number of records to be fetched</p>
         */
        @JsonSetter(value = "limit", nulls = Nulls.SKIP)
        public Builder limit(Optional<Integer> limit) {
            this.limit = limit;
            return this;
        }

        /**
         * A null Integer clears the limit to empty. No bound is enforced, so the value is kept
         * exactly as given.
         */
        public Builder limit(Integer limit) {
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        /**
         * Passes a copy of the builder's map into the request, so later additionalProperty calls on
         * this builder do not change the built request. The Optional values are immutable, so
         * they need no copy.
         */
        public GetAccessLogRequest build() {
            return new GetAccessLogRequest(subjectType, subjectId, contextId, clientId, from, to, action, callerKeyId, resourceType, resourceId, revealedSensitive, startFrom, limit, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * Later puts with the same key overwrite earlier ones, and a null value is stored as a
         * null entry.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges rather than replaces: existing keys absent from the argument stay, and matching
         * keys take the new values.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
