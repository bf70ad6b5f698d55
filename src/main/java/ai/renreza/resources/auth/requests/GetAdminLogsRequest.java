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

import org.jetbrains.annotations.NotNull;

/**
 * Fields left empty are dropped from the JSON output, since NON_ABSENT treats an empty Optional
 * like null; unknown keys come back out at the top level through the additional-properties getter.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = GetAdminLogsRequest.Builder.class)
public final class GetAdminLogsRequest {
    /**
     * The only required field: the staged builder cannot reach build() until startTime is set, and
     * that setter rejects null.
     */
    private final String startTime;

    private final Optional<String> endTime;

    private final Optional<String> resource;

    private final Optional<String> method;

    private final Optional<String> keyId;

    private final Optional<String> contextId;

    private final Optional<Boolean> errorsOnly;

    private final Optional<Integer> limit;

    /**
     * Holds a copy of the builder's map made by build(), so properties added to the builder after
     * build() do not show up here.
     */
    private final Map<String, Object> additionalProperties;

    private GetAdminLogsRequest(
            String startTime,
            Optional<String> endTime,
            Optional<String> resource,
            Optional<String> method,
            Optional<String> keyId,
            Optional<String> contextId,
            Optional<Boolean> errorsOnly,
            Optional<Integer> limit,
            Map<String, Object> additionalProperties) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.resource = resource;
        this.method = method;
        this.keyId = keyId;
        this.contextId = contextId;
        this.errorsOnly = errorsOnly;
        this.limit = limit;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Start time
     */
    @JsonProperty("startTime")
    public String getStartTime() {
        return startTime;
    }

    /**
     * @return End time
     */
    @JsonProperty("endTime")
    public Optional<String> getEndTime() {
        return endTime;
    }

    /**
     * @return Filter by resource
     */
    @JsonProperty("resource")
    public Optional<String> getResource() {
        return resource;
    }

    /**
     * @return Filter by HTTP method
     */
    @JsonProperty("method")
    public Optional<String> getMethod() {
        return method;
    }

    /**
     * @return Filter by API key ID
     */
    @JsonProperty("keyId")
    public Optional<String> getKeyId() {
        return keyId;
    }

    /**
     * @return Filter by context ID
     */
    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    /**
     * @return Filter to only show errors
     */
    @JsonProperty("errorsOnly")
    public Optional<Boolean> getErrorsOnly() {
        return errorsOnly;
    }

    /**
     * @return Maximum number of log entries to return
     */
    @JsonProperty("limit")
    public Optional<Integer> getLimit() {
        return limit;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Instances are equal only when the class is the same; a subclass cannot arise because the
        // class is final.
        return other instanceof GetAdminLogsRequest && equalTo((GetAdminLogsRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Additional properties are left out, so two requests differing only in extra keys compare
     * equal and hash alike.
     */
    private boolean equalTo(GetAdminLogsRequest other) {
        return startTime.equals(other.startTime)
                && endTime.equals(other.endTime)
                && resource.equals(other.resource)
                && method.equals(other.method)
                && keyId.equals(other.keyId)
                && contextId.equals(other.contextId)
                && errorsOnly.equals(other.errorsOnly)
                && limit.equals(other.limit);
    }

    @java.lang.Override
    public int hashCode() {
        // Covers the same eight fields as equalTo, which keeps equal objects hashing alike; a new
        // field must be added to both.
        return Objects.hash(startTime, endTime, resource, method, keyId, contextId, errorsOnly, limit);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Returns the first stage, so callers must supply startTime before any optional field or
     * build() is offered.
     */
    public static StartTimeStage builder() {
        return new Builder();
    }

    public interface StartTimeStage {
        _FinalStage startTime(@NotNull String startTime);

        /**
         * Copying lets a caller skip the startTime stage, because the source already carries a
         * non-null startTime.
         */
        Builder from(GetAdminLogsRequest other);
    }

    public interface _FinalStage {
        GetAdminLogsRequest build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage endTime(Optional<String> endTime);

        _FinalStage endTime(String endTime);

        _FinalStage resource(Optional<String> resource);

        _FinalStage resource(String resource);

        _FinalStage method(Optional<String> method);

        _FinalStage method(String method);

        _FinalStage keyId(Optional<String> keyId);

        _FinalStage keyId(String keyId);

        _FinalStage contextId(Optional<String> contextId);

        _FinalStage contextId(String contextId);

        _FinalStage errorsOnly(Optional<Boolean> errorsOnly);

        _FinalStage errorsOnly(Boolean errorsOnly);

        _FinalStage limit(Optional<Integer> limit);

        _FinalStage limit(Integer limit);
    }

    /**
     * Unknown keys are not rejected; the any-setter on additionalProperties collects them before
     * this setting would apply.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements StartTimeStage, _FinalStage {
        private String startTime;

        /**
         * Every optional field starts empty, so an unset filter is left out of the JSON instead of
         * being sent as null.
         */
        private Optional<Integer> limit = Optional.empty();

        private Optional<Boolean> errorsOnly = Optional.empty();

        private Optional<String> contextId = Optional.empty();

        private Optional<String> keyId = Optional.empty();

        private Optional<String> method = Optional.empty();

        private Optional<String> resource = Optional.empty();

        private Optional<String> endTime = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the declared fields only; the source's additional properties are not carried
         * over.
         */
        public Builder from(GetAdminLogsRequest other) {
            startTime(other.getStartTime());
            endTime(other.getEndTime());
            resource(other.getResource());
            method(other.getMethod());
            keyId(other.getKeyId());
            contextId(other.getContextId());
            errorsOnly(other.getErrorsOnly());
            limit(other.getLimit());
            return this;
        }

        /**
         * <p>Start time</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        @JsonSetter("startTime")
        public _FinalStage startTime(@NotNull String startTime) {
            // Fails fast with a NullPointerException here instead of at build() or during
            // serialization.
            this.startTime = Objects.requireNonNull(startTime, "startTime must not be null");
            return this;
        }

        /**
         * <p>Maximum number of log entries to return</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage limit(Integer limit) {
            // A null argument clears the limit to empty; it never stores a null inside the
            // Optional.
            this.limit = Optional.ofNullable(limit);
            return this;
        }

        /**
         * <p>Maximum number of log entries to return</p>
         */
        @java.lang.Override
        @JsonSetter(value = "limit", nulls = Nulls.SKIP)
        public _FinalStage limit(Optional<Integer> limit) {
            // The Optional is stored as given; passing a null Optional itself would leave a null
            // field and break equals and hashCode.
            this.limit = limit;
            return this;
        }

        /**
         * <p>Filter to only show errors</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage errorsOnly(Boolean errorsOnly) {
            this.errorsOnly = Optional.ofNullable(errorsOnly);
            return this;
        }

        /**
         * <p>Filter to only show errors</p>
         */
        @java.lang.Override
        @JsonSetter(value = "errorsOnly", nulls = Nulls.SKIP)
        public _FinalStage errorsOnly(Optional<Boolean> errorsOnly) {
            this.errorsOnly = errorsOnly;
            return this;
        }

        /**
         * <p>Filter by context ID</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        /**
         * <p>Filter by context ID</p>
         */
        @java.lang.Override
        @JsonSetter(value = "contextId", nulls = Nulls.SKIP)
        public _FinalStage contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        /**
         * <p>Filter by API key ID</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage keyId(String keyId) {
            this.keyId = Optional.ofNullable(keyId);
            return this;
        }

        /**
         * <p>Filter by API key ID</p>
         */
        @java.lang.Override
        @JsonSetter(value = "keyId", nulls = Nulls.SKIP)
        public _FinalStage keyId(Optional<String> keyId) {
            this.keyId = keyId;
            return this;
        }

        /**
         * <p>Filter by HTTP method</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage method(String method) {
            this.method = Optional.ofNullable(method);
            return this;
        }

        /**
         * <p>Filter by HTTP method</p>
         */
        @java.lang.Override
        @JsonSetter(value = "method", nulls = Nulls.SKIP)
        public _FinalStage method(Optional<String> method) {
            this.method = method;
            return this;
        }

        /**
         * <p>Filter by resource</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage resource(String resource) {
            this.resource = Optional.ofNullable(resource);
            return this;
        }

        /**
         * <p>Filter by resource</p>
         */
        @java.lang.Override
        @JsonSetter(value = "resource", nulls = Nulls.SKIP)
        public _FinalStage resource(Optional<String> resource) {
            this.resource = resource;
            return this;
        }

        /**
         * <p>End time</p>
         * @return Reference to {@code this} so that method calls can be chained together.
         */
        @java.lang.Override
        public _FinalStage endTime(String endTime) {
            this.endTime = Optional.ofNullable(endTime);
            return this;
        }

        /**
         * <p>End time</p>
         */
        @java.lang.Override
        @JsonSetter(value = "endTime", nulls = Nulls.SKIP)
        public _FinalStage endTime(Optional<String> endTime) {
            this.endTime = endTime;
            return this;
        }

        @java.lang.Override
        public GetAdminLogsRequest build() {
            // The map is passed as a copy, so later changes through this builder do not reach the
            // built object, and two builds from one builder do not share a map.
            return new GetAdminLogsRequest(
                    startTime,
                    endTime,
                    resource,
                    method,
                    keyId,
                    contextId,
                    errorsOnly,
                    limit,
                    new HashMap<>(additionalProperties));
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into the existing map and keeps keys not named in the argument; for a shared
            // key the incoming value wins.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
