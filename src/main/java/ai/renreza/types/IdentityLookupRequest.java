/*
 * Immutable request body holding three optional lists of identifiers and an optional order.
 * Instances are created only through the nested Builder, in code and during Jackson
 * deserialization. The setters fill Optional fields, and build() copies the collected extra
 * properties into a fresh map. On serialization, empty Optionals are left out (NON_ABSENT).
 * Properties outside the four named ones are gathered by the any-setter and written back flat by
 * the any-getter. equals and hashCode ignore those extra properties.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Resolves external ids, emails or user ids to registry entries.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = IdentityLookupRequest.Builder.class)
public final class IdentityLookupRequest {
    /**
     * Each list is kept as the same reference the builder received; no copy is made here, so later
     * changes to the caller's list show through.
     */
    private final Optional<List<String>> externalIds;

    private final Optional<List<String>> emails;

    private final Optional<List<String>> userIds;

    private final Optional<IdentityLookupRequestOrder> order;

    private final Map<String, Object> additionalProperties;

    private IdentityLookupRequest(
            Optional<List<String>> externalIds,
            Optional<List<String>> emails,
            Optional<List<String>> userIds,
            Optional<IdentityLookupRequestOrder> order,
            Map<String, Object> additionalProperties) {
        this.externalIds = externalIds;
        this.emails = emails;
        this.userIds = userIds;
        this.order = order;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("externalIds")
    public Optional<List<String>> getExternalIds() {
        return externalIds;
    }

    @JsonProperty("emails")
    public Optional<List<String>> getEmails() {
        return emails;
    }

    @JsonProperty("userIds")
    public Optional<List<String>> getUserIds() {
        return userIds;
    }

    @JsonProperty("order")
    public Optional<IdentityLookupRequestOrder> getOrder() {
        return order;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so the instanceof test is an exact type check and equality stays
        // symmetric.
        return other instanceof IdentityLookupRequest && equalTo((IdentityLookupRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(IdentityLookupRequest other) {
        // Only the four named fields are compared, so two requests that differ only in
        // additionalProperties are equal. Two empty Optionals are equal; otherwise the lists are
        // compared element by element in order, so ["a","b"] and ["b","a"] differ.
        return externalIds.equals(other.externalIds)
                && emails.equals(other.emails)
                && userIds.equals(other.userIds)
                && order.equals(other.order);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same four fields as equalTo, so equal requests hash alike; an empty Optional
        // contributes 0.
        return Objects.hash(this.externalIds, this.emails, this.userIds, this.order);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Every field starts empty, so build() with no setter calls yields a request that
         * serializes to {} plus any extra properties.
         */
        private Optional<List<String>> externalIds = Optional.empty();

        private Optional<List<String>> emails = Optional.empty();

        private Optional<List<String>> userIds = Optional.empty();

        private Optional<IdentityLookupRequestOrder> order = Optional.empty();

        /**
         * During deserialization, Jackson puts properties that match no setter into this map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the four named fields and overwrites any earlier values on this builder.
         * additionalProperties is not copied, so extras on other need a separate
         * additionalProperties(other.getAdditionalProperties()) call.
         */
        public Builder from(IdentityLookupRequest other) {
            externalIds(other.getExternalIds());
            emails(other.getEmails());
            userIds(other.getUserIds());
            order(other.getOrder());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for externalIds never reaches this setter, so the field
         * keeps its earlier value, normally empty.
         */
        @JsonSetter(value = "externalIds", nulls = Nulls.SKIP)
        public Builder externalIds(Optional<List<String>> externalIds) {
            this.externalIds = externalIds;
            return this;
        }

        /**
         * ofNullable turns null into empty, so externalIds((List<String>) null) drops the property
         * from the serialized output.
         */
        public Builder externalIds(List<String> externalIds) {
            this.externalIds = Optional.ofNullable(externalIds);
            return this;
        }

        @JsonSetter(value = "emails", nulls = Nulls.SKIP)
        public Builder emails(Optional<List<String>> emails) {
            this.emails = emails;
            return this;
        }

        public Builder emails(List<String> emails) {
            this.emails = Optional.ofNullable(emails);
            return this;
        }

        @JsonSetter(value = "userIds", nulls = Nulls.SKIP)
        public Builder userIds(Optional<List<String>> userIds) {
            this.userIds = userIds;
            return this;
        }

        public Builder userIds(List<String> userIds) {
            this.userIds = Optional.ofNullable(userIds);
            return this;
        }

        @JsonSetter(value = "order", nulls = Nulls.SKIP)
        public Builder order(Optional<IdentityLookupRequestOrder> order) {
            this.order = order;
            return this;
        }

        public Builder order(IdentityLookupRequestOrder order) {
            this.order = Optional.ofNullable(order);
            return this;
        }

        /**
         * Copies the extras map, so later additionalProperty calls on this builder leave requests
         * already built unchanged; the lists themselves are shared, not copied.
         */
        public IdentityLookupRequest build() {
            return new IdentityLookupRequest(externalIds, emails, userIds, order, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll merges into the existing entries, and a repeated key takes the new value. A null
         * map throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
