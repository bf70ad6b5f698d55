/*
 * Immutable JSON model of one log record, read and written by Jackson through a staged Builder.
 * The Builder collects values, build() passes them to the private constructor, and the getters
 * drive serialization. Four required values (timestamp, method, resource, status) must be set
 * through the stage interfaces, in that order, before build() can be reached. The other values are
 * optional. Five of them (contextId, keyId, requestId, errorCode, delegationChain) have three
 * states: a value, Optional.empty(), or null, where null is the explicit-null state and only their
 * Nullable setters produce it. Unknown JSON keys pass through additionalProperties on both read
 * and write.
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

import org.jetbrains.annotations.NotNull;

/**
 * On output, NON_ABSENT leaves out null fields and empty Optionals, so an unset durationMs or path
 * writes no key at all. The private getters of the five three-state fields replace this rule with
 * their own filter.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = LogEntry.Builder.class
)
public final class LogEntry {
    private final String timestamp;

    private final String method;

    private final String resource;

    /**
     * Holds a value, Optional.empty(), or null. Null comes only from contextId(Nullable) when
     * isNull() is true, and equals and hashCode treat it as different from empty. keyId,
     * requestId, errorCode and delegationChain work the same way.
     */
    private final Optional<String> contextId;

    /**
     * Primitive, so a built entry always has a number here.
     */
    private final int status;

    private final Optional<String> keyId;

    /**
     * durationMs and path have no Nullable overload, and their plain setters turn null into
     * Optional.empty().
     */
    private final Optional<Long> durationMs;

    private final Optional<String> path;

    private final Optional<String> requestId;

    private final Optional<String> errorCode;

    private final Optional<String> delegationChain;

    /**
     * Holds unknown JSON keys gathered by the builder's any-setter. They are written back out as
     * top-level keys but are left out of equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build(). Each argument is stored as given. Null
     * checks for the required Strings happen in the builder setters, not here.
     */
    private LogEntry(
            String timestamp, String method, String resource, Optional<String> contextId, int status,
            Optional<String> keyId, Optional<Long> durationMs, Optional<String> path,
            Optional<String> requestId, Optional<String> errorCode, Optional<String> delegationChain,
            Map<String, Object> additionalProperties) {
        this.timestamp = timestamp;
        this.method = method;
        this.resource = resource;
        this.contextId = contextId;
        this.status = status;
        this.keyId = keyId;
        this.durationMs = durationMs;
        this.path = path;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.delegationChain = delegationChain;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("timestamp")
    public String getTimestamp() {
        return timestamp;
    }

    @JsonProperty("method")
    public String getMethod() {
        return method;
    }

    @JsonProperty("resource")
    public String getResource() {
        return resource;
    }

    @JsonIgnore
    public Optional<String> getContextId() {
        if (contextId == null) {
            return Optional.empty();
        }
        return contextId;
    }

    @JsonProperty("status")
    public int getStatus() {
        return status;
    }

    /**
     * Same null-to-empty mapping as getContextId; _getKeyId handles serialization.
     */
    @JsonIgnore
    public Optional<String> getKeyId() {
        if (keyId == null) {
            return Optional.empty();
        }
        return keyId;
    }

    /**
     * Unlike the three-state getters, this returns the field directly and is itself the JSON
     * property. An empty value is dropped by the class-level NON_ABSENT rule.
     */
    @JsonProperty("durationMs")
    public Optional<Long> getDurationMs() {
        return durationMs;
    }

    @JsonProperty("path")
    public Optional<String> getPath() {
        return path;
    }

    /**
     * Maps a null field to Optional.empty(); _getRequestId serializes the raw value.
     */
    @JsonIgnore
    public Optional<String> getRequestId() {
        if (requestId == null) {
            return Optional.empty();
        }
        return requestId;
    }

    /**
     * Maps a null field to Optional.empty(); _getErrorCode serializes the raw value.
     */
    @JsonIgnore
    public Optional<String> getErrorCode() {
        if (errorCode == null) {
            return Optional.empty();
        }
        return errorCode;
    }

    /**
     * Maps a null field to Optional.empty(); _getDelegationChain serializes the raw value.
     */
    @JsonIgnore
    public Optional<String> getDelegationChain() {
        if (delegationChain == null) {
            return Optional.empty();
        }
        return delegationChain;
    }

    /**
     * Jackson's write path for contextId. It returns the raw field, null included, so
     * NullableNonemptyFilter sees all three states and decides whether the key is written. It is
     * private and called only through its annotations, hence the unused-warning suppression.
     */
    @java.lang.SuppressWarnings("unused")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("contextId")
    private Optional<String> _getContextId() {
        return contextId;
    }

    @java.lang.SuppressWarnings("unused")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("keyId")
    private Optional<String> _getKeyId() {
        return keyId;
    }

    /**
     * Raw-field serializer for requestId, paired with getRequestId.
     */
    @java.lang.SuppressWarnings("unused")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("requestId")
    private Optional<String> _getRequestId() {
        return requestId;
    }

    /**
     * Raw-field serializer for errorCode, paired with getErrorCode.
     */
    @java.lang.SuppressWarnings("unused")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("errorCode")
    private Optional<String> _getErrorCode() {
        return errorCode;
    }

    /**
     * Raw-field serializer for delegationChain, paired with getDelegationChain.
     */
    @java.lang.SuppressWarnings("unused")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = NullableNonemptyFilter.class)
    @JsonProperty("delegationChain")
    private Optional<String> _getDelegationChain() {
        return delegationChain;
    }

    /**
     * Checks identity first, then type with instanceof (false for null), then compares field by
     * field in equalTo.
     */
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LogEntry && equalTo((LogEntry) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Example: build one entry with a Nullable contextId whose isNull() is true, and another with
     * contextId(Optional.empty()). Both return Optional.empty() from getContextId, yet
     * Objects.equals(null, Optional.empty()) is false, so the two are not equal.
     */
    private boolean equalTo(LogEntry other) {
        // Optional fields that a Nullable setter may leave null are compared with Objects.equals,
        // and equalTo never compares additionalProperties. Two entries that differ only in
        // unknown JSON fields are therefore equal.
        return timestamp.equals(other.timestamp) && method.equals(other.method) && resource.equals(other.resource) && Objects.equals(contextId, other.contextId) && status == other.status && Objects.equals(keyId, other.keyId) && durationMs.equals(other.durationMs) && path.equals(other.path) && Objects.equals(requestId, other.requestId) && Objects.equals(errorCode, other.errorCode) && Objects.equals(delegationChain, other.delegationChain);
    }

    /**
     * Hashes the same eleven values that equalTo compares, so equal entries get equal hashes.
     * Objects.hash accepts the null of an explicit-null field.
     */
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.timestamp, this.method, this.resource, this.contextId, this.status, this.keyId, this.durationMs, this.path, this.requestId, this.errorCode, this.delegationChain);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Entry point of the staged builder. The returned type offers only timestamp() or from(), and
     * each required setter returns the next stage, so build() compiles only after timestamp,
     * method, resource and status, in that order.
     */
    public static TimestampStage builder() {
        return new Builder();
    }

    public interface TimestampStage {
        MethodStage timestamp(@NotNull String timestamp);

        /**
         * Returns the full Builder, so every stage can be skipped, because all values are copied
         * from an existing entry.
         */
        Builder from(LogEntry other);
    }

    public interface MethodStage {
        ResourceStage method(@NotNull String method);
    }

    public interface ResourceStage {
        StatusStage resource(@NotNull String resource);
    }

    public interface StatusStage {
        _FinalStage status(int status);
    }

    /**
     * Reached after status(). Every call here is optional and returns the same stage, so calls may
     * come in any order and repeat; the last call for a field wins.
     */
    public interface _FinalStage {
        LogEntry build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        /**
         * Each three-state field has three overloads. The Optional and String overloads can give
         * only a value or empty; the Nullable overload can also give the explicit null.
         */
        _FinalStage contextId(Optional<String> contextId);

        _FinalStage contextId(String contextId);

        _FinalStage contextId(Nullable<String> contextId);

        _FinalStage keyId(Optional<String> keyId);

        _FinalStage keyId(String keyId);

        _FinalStage keyId(Nullable<String> keyId);

        _FinalStage durationMs(Optional<Long> durationMs);

        _FinalStage durationMs(Long durationMs);

        _FinalStage path(Optional<String> path);

        _FinalStage path(String path);

        _FinalStage requestId(Optional<String> requestId);

        _FinalStage requestId(String requestId);

        _FinalStage requestId(Nullable<String> requestId);

        _FinalStage errorCode(Optional<String> errorCode);

        _FinalStage errorCode(String errorCode);

        _FinalStage errorCode(Nullable<String> errorCode);

        _FinalStage delegationChain(Optional<String> delegationChain);

        _FinalStage delegationChain(String delegationChain);

        _FinalStage delegationChain(Nullable<String> delegationChain);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TimestampStage, MethodStage, ResourceStage, StatusStage, _FinalStage {
        private String timestamp;

        private String method;

        private String resource;

        /**
         * Primitive, so it reads 0 until status() runs.
         */
        private int status;

        /**
         * Optional fields start empty, so calling build() without their setters gives
         * Optional.empty(), not the explicit null.
         */
        private Optional<String> delegationChain = Optional.empty();

        private Optional<String> errorCode = Optional.empty();

        private Optional<String> requestId = Optional.empty();

        private Optional<String> path = Optional.empty();

        private Optional<Long> durationMs = Optional.empty();

        private Optional<String> keyId = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        /**
         * Filled by additionalProperty, by additionalProperties and, while Jackson reads JSON, by
         * keys that match no setter.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies every declared field but not additionalProperties, so the builder keeps any extra
         * keys it already holds and gains none from the source.
         */
        @java.lang.Override
        public Builder from(LogEntry other) {
            timestamp(other.getTimestamp());
            method(other.getMethod());
            resource(other.getResource());
            // The Nullable fields are read raw, so a copy made with from() keeps the explicit-null
            // state of the source.
            contextId(other.contextId);
            status(other.getStatus());
            keyId(other.keyId);
            durationMs(other.getDurationMs());
            path(other.getPath());
            requestId(other.requestId);
            errorCode(other.errorCode);
            delegationChain(other.delegationChain);
            return this;
        }

        /**
         * A null argument fails right away with NullPointerException carrying this message; method
         * and resource behave the same way.
         */
        @java.lang.Override
        @JsonSetter("timestamp")
        public MethodStage timestamp(@NotNull String timestamp) {
            this.timestamp = Objects.requireNonNull(timestamp, "timestamp must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("method")
        public ResourceStage method(@NotNull String method) {
            this.method = Objects.requireNonNull(method, "method must not be null");
            return this;
        }

        @java.lang.Override
        @JsonSetter("resource")
        public StatusStage resource(@NotNull String resource) {
            this.resource = Objects.requireNonNull(resource, "resource must not be null");
            return this;
        }

        /**
         * Takes any int; no range is checked.
         */
        @java.lang.Override
        @JsonSetter("status")
        public _FinalStage status(int status) {
            this.status = status;
            return this;
        }

        /**
         * Maps the three Nullable states onto the field. isNull() stores null (explicit null),
         * isEmpty() stores Optional.empty(), and otherwise get() is wrapped with Optional.of.
         */
        @java.lang.Override
        public _FinalStage delegationChain(Nullable<String> delegationChain) {
            if(delegationChain.isNull()) {
                this.delegationChain = null;
            } else if(delegationChain.isEmpty()) {
                this.delegationChain = Optional.empty();
            } else {
                this.delegationChain = Optional.of(delegationChain.get());
            }
            return this;
        }

        /**
         * Optional.ofNullable turns a null argument into empty, so this overload cannot set the
         * explicit-null state.
         */
        @java.lang.Override
        public _FinalStage delegationChain(String delegationChain) {
            this.delegationChain = Optional.ofNullable(delegationChain);
            return this;
        }

        /**
         * This is the JSON setter for the key. With nulls = SKIP, a JSON null never calls it, so
         * {"delegationChain": null} leaves the field at its current value (Optional.empty() by
         * default) instead of setting explicit null.
         */
        @java.lang.Override
        @JsonSetter(
                value = "delegationChain",
                nulls = Nulls.SKIP
        )
        public _FinalStage delegationChain(Optional<String> delegationChain) {
            this.delegationChain = delegationChain;
            return this;
        }

        /**
         * Same three-way mapping as delegationChain(Nullable): isNull() gives null, isEmpty()
         * gives empty, otherwise the value.
         */
        @java.lang.Override
        public _FinalStage errorCode(Nullable<String> errorCode) {
            if(errorCode.isNull()) {
                this.errorCode = null;
            } else if(errorCode.isEmpty()) {
                this.errorCode = Optional.empty();
            } else {
                this.errorCode = Optional.of(errorCode.get());
            }
            return this;
        }

        @java.lang.Override
        public _FinalStage errorCode(String errorCode) {
            this.errorCode = Optional.ofNullable(errorCode);
            return this;
        }

        /**
         * A JSON null for errorCode is skipped, leaving the field unchanged.
         */
        @java.lang.Override
        @JsonSetter(
                value = "errorCode",
                nulls = Nulls.SKIP
        )
        public _FinalStage errorCode(Optional<String> errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Only this overload can store the explicit null for requestId.
         */
        @java.lang.Override
        public _FinalStage requestId(Nullable<String> requestId) {
            if(requestId.isNull()) {
                this.requestId = null;
            } else if(requestId.isEmpty()) {
                this.requestId = Optional.empty();
            } else {
                this.requestId = Optional.of(requestId.get());
            }
            return this;
        }

        @java.lang.Override
        public _FinalStage requestId(String requestId) {
            this.requestId = Optional.ofNullable(requestId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "requestId",
                nulls = Nulls.SKIP
        )
        public _FinalStage requestId(Optional<String> requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * path has only String and Optional overloads; null here becomes Optional.empty().
         */
        @java.lang.Override
        public _FinalStage path(String path) {
            this.path = Optional.ofNullable(path);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "path",
                nulls = Nulls.SKIP
        )
        public _FinalStage path(Optional<String> path) {
            this.path = path;
            return this;
        }

        /**
         * Takes a boxed Long so null is accepted and becomes empty; a primitive long argument is
         * autoboxed.
         */
        @java.lang.Override
        public _FinalStage durationMs(Long durationMs) {
            this.durationMs = Optional.ofNullable(durationMs);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "durationMs",
                nulls = Nulls.SKIP
        )
        public _FinalStage durationMs(Optional<Long> durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        /**
         * isNull() stores null for keyId, which getKeyId later reports as Optional.empty() while
         * equals still tells it apart.
         */
        @java.lang.Override
        public _FinalStage keyId(Nullable<String> keyId) {
            if(keyId.isNull()) {
                this.keyId = null;
            } else if(keyId.isEmpty()) {
                this.keyId = Optional.empty();
            } else {
                this.keyId = Optional.of(keyId.get());
            }
            return this;
        }

        @java.lang.Override
        public _FinalStage keyId(String keyId) {
            this.keyId = Optional.ofNullable(keyId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "keyId",
                nulls = Nulls.SKIP
        )
        public _FinalStage keyId(Optional<String> keyId) {
            this.keyId = keyId;
            return this;
        }

        /**
         * Only this overload can put contextId into the explicit-null state.
         */
        @java.lang.Override
        public _FinalStage contextId(Nullable<String> contextId) {
            if(contextId.isNull()) {
                this.contextId = null;
            } else if(contextId.isEmpty()) {
                this.contextId = Optional.empty();
            } else {
                this.contextId = Optional.of(contextId.get());
            }
            return this;
        }

        @java.lang.Override
        public _FinalStage contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "contextId",
                nulls = Nulls.SKIP
        )
        public _FinalStage contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        @java.lang.Override
        public LogEntry build() {
            // The builder's map is copied, so a later additionalProperty call on the same builder
            // does not change entries already built.
            return new LogEntry(timestamp, method, resource, contextId, status, keyId, durationMs, path, requestId, errorCode, delegationChain, new HashMap<String, Object>(additionalProperties));
        }

        /**
         * Puts the entry into the builder's map; a repeated key replaces the earlier value.
         */
        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map with putAll rather than replacing it. Keys already present
         * are overwritten and others are kept. A null map throws NullPointerException from
         * HashMap.putAll.
         */
        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
