/*
 * Represents a log query result as an immutable value with three required fields and a list of
 * entries, built through a staged builder. builder() returns the first stage, and each required
 * setter returns the next interface. The compiler therefore requires truncated, then
 * queryDurationMs, then tenantId before build() and the entries methods can be reached. One
 * Builder class implements every stage, so each step returns the same object under a narrower
 * type. Jackson deserializes through that Builder too and calls its setters by key, without the
 * staged order.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = AdminLogsResponse.Builder.class
)
public final class AdminLogsResponse {
    /**
     * A plain list rather than an Optional; build() always passes a fresh ArrayList, so a built
     * instance never holds null here.
     */
    private final List<LogEntry> entries;

    /**
     * A primitive, so JSON without "truncated" deserializes to false; queryDurationMs likewise
     * stays 0 when its key is missing.
     */
    private final boolean truncated;

    private final long queryDurationMs;

    private final String tenantId;

    private final Map<String, Object> additionalProperties;

    private AdminLogsResponse(List<LogEntry> entries, boolean truncated, long queryDurationMs, String tenantId,
            Map<String, Object> additionalProperties) {
        this.entries = entries;
        this.truncated = truncated;
        this.queryDurationMs = queryDurationMs;
        this.tenantId = tenantId;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("entries")
    public List<LogEntry> getEntries() {
        return entries;
    }

    @JsonProperty("truncated")
    public boolean getTruncated() {
        return truncated;
    }

    @JsonProperty("queryDurationMs")
    public long getQueryDurationMs() {
        return queryDurationMs;
    }

    @JsonProperty("tenantId")
    public String getTenantId() {
        return tenantId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AdminLogsResponse && equalTo((AdminLogsResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Primitives are compared with == and the list and tenantId with equals. Entry order matters,
     * so the same entries in a different order make the responses unequal, and
     * additionalProperties is not compared.
     */
    private boolean equalTo(AdminLogsResponse other) {
        return entries.equals(other.entries) && truncated == other.truncated
                && queryDurationMs == other.queryDurationMs && tenantId.equals(other.tenantId);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes truncated and queryDurationMs and covers the same four fields that
        // equalTo compares.
        return Objects.hash(this.entries, this.truncated, this.queryDurationMs, this.tenantId);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static TruncatedStage builder() {
        return new Builder();
    }

    /**
     * The first stage also offers from(), which returns Builder and so exposes every stage at
     * once; a copy can then skip or repeat any step.
     */
    public interface TruncatedStage {
        QueryDurationMsStage truncated(boolean truncated);

        Builder from(AdminLogsResponse other);
    }

    public interface QueryDurationMsStage {
        TenantIdStage queryDurationMs(long queryDurationMs);
    }

    public interface TenantIdStage {
        _FinalStage tenantId(@NotNull String tenantId);
    }

    /**
     * Reached only after tenantId(...); each method here can be called any number of times and in
     * any order before build().
     */
    public interface _FinalStage {
        AdminLogsResponse build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);

        _FinalStage entries(List<LogEntry> entries);

        _FinalStage addEntries(LogEntry entries);

        _FinalStage addAllEntries(List<LogEntry> entries);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TruncatedStage, QueryDurationMsStage, TenantIdStage, _FinalStage {
        private boolean truncated;

        private long queryDurationMs;

        private String tenantId;

        /**
         * A fresh list per builder. The response receives a copy of this list, not the same
         * instance.
         */
        private List<LogEntry> entries = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Replaces entries with the contents of other's list and sets the three required fields;
         * other's additionalProperties are not copied.
         */
        @Override
        public Builder from(AdminLogsResponse other) {
            entries(other.getEntries());
            truncated(other.getTruncated());
            queryDurationMs(other.getQueryDurationMs());
            tenantId(other.getTenantId());
            return this;
        }

        @Override
        @JsonSetter("truncated")
        public QueryDurationMsStage truncated(boolean truncated) {
            this.truncated = truncated;
            return this;
        }

        @Override
        @JsonSetter("queryDurationMs")
        public TenantIdStage queryDurationMs(long queryDurationMs) {
            this.queryDurationMs = queryDurationMs;
            return this;
        }

        @Override
        @JsonSetter("tenantId")
        public _FinalStage tenantId(@NotNull String tenantId) {
            // Throws NullPointerException with the given message, so a null tenantId is rejected
            // at this step rather than at build().
            this.tenantId = Objects.requireNonNull(tenantId, "tenantId must not be null");
            return this;
        }

        @Override
        public _FinalStage addAllEntries(List<LogEntry> entries) {
            // A null list is ignored here, whereas entries(null) empties the list.
            if (entries != null) {
                this.entries.addAll(entries);
            }
            return this;
        }

        @Override
        public _FinalStage addEntries(LogEntry entries) {
            // Appends one element; ArrayList accepts null, so a null entry is stored as is.
            this.entries.add(entries);
            return this;
        }

        @Override
        @JsonSetter(
                value = "entries",
                nulls = Nulls.SKIP
        )
        public _FinalStage entries(List<LogEntry> entries) {
            // Clearing first makes this a replacement rather than an append: after addEntries(a)
            // and then entries(List.of(b)), the list holds only b.
            this.entries.clear();
            if (entries != null) {
                this.entries.addAll(entries);
            }
            return this;
        }

        @Override
        public AdminLogsResponse build() {
            // Copying the map as well as the list means later additionalProperty calls on this
            // builder do not reach the built response.
            return new AdminLogsResponse(new ArrayList<>(entries), truncated, queryDurationMs, tenantId, new HashMap<String, Object>(additionalProperties));
        }

        @Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
