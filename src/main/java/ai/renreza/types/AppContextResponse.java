/*
 * Represents one app context as returned by the API: thirteen optional values (strings, integers,
 * a long, a boolean and an AppContextResponseStatus) plus a map of extra JSON properties. Jackson
 * reads it through Builder, whose Optional setters skip JSON nulls and whose any-setter keeps
 * unknown keys, and build() passes every field and a copy of the map to the private constructor.
 * Serialization goes back out through the @JsonProperty getters and the any-getter, with
 * NON_ABSENT leaving out empty Optionals. Equality and hashing cover the thirteen fields but not
 * the extra properties.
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
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * An app context as stored.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = AppContextResponse.Builder.class)
public final class AppContextResponse {
    /**
     * Every value field starts as Optional.empty() in Builder and is passed through unchanged, so
     * a field the JSON did not contain stays empty rather than null.
     */
    private final Optional<String> contextId;

    private final Optional<String> name;

    private final Optional<String> description;

    private final Optional<String> companyName;

    private final Optional<String> meteringAxis;

    /**
     * Integer-typed; equalTo compares through Optional.equals, so Optional.of(5) equals another
     * Optional.of(5) even when the Integer objects differ.
     */
    private final Optional<Integer> principalBurstLimit;

    private final Optional<Integer> principalUsageCap;

    private final Optional<AppContextResponseStatus> status;

    private final Optional<String> id;

    /**
     * Held as Long, so a JSON number beyond the int range still fits.
     */
    private final Optional<Long> version;

    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    private final Optional<String> createdAt;

    private final Optional<String> lastModified;

    /**
     * A Boolean inside Optional gives three states: true, false, or empty when the key was missing
     * or null.
     */
    private final Optional<Boolean> created;

    /**
     * Collects keys outside the thirteen named properties; equalTo and hashCode leave it out.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build(); the arguments are stored without
     * checks.
     */
    private AppContextResponse(
            Optional<String> contextId,
            Optional<String> name,
            Optional<String> description,
            Optional<String> companyName,
            Optional<String> meteringAxis,
            Optional<Integer> principalBurstLimit,
            Optional<Integer> principalUsageCap,
            Optional<AppContextResponseStatus> status,
            Optional<String> id,
            Optional<Long> version,
            Optional<String> createdAt,
            Optional<String> lastModified,
            Optional<Boolean> created,
            Map<String, Object> additionalProperties) {
        this.contextId = contextId;
        this.name = name;
        this.description = description;
        this.companyName = companyName;
        this.meteringAxis = meteringAxis;
        this.principalBurstLimit = principalBurstLimit;
        this.principalUsageCap = principalUsageCap;
        this.status = status;
        this.id = id;
        this.version = version;
        this.createdAt = createdAt;
        this.lastModified = lastModified;
        this.created = created;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("contextId")
    public Optional<String> getContextId() {
        return contextId;
    }

    @JsonProperty("name")
    public Optional<String> getName() {
        return name;
    }

    @JsonProperty("description")
    public Optional<String> getDescription() {
        return description;
    }

    @JsonProperty("companyName")
    public Optional<String> getCompanyName() {
        return companyName;
    }

    @JsonProperty("meteringAxis")
    public Optional<String> getMeteringAxis() {
        return meteringAxis;
    }

    /**
     * Serialized under the key principalBurstLimit; when empty, NON_ABSENT drops the key from the
     * output instead of writing null.
     */
    @JsonProperty("principalBurstLimit")
    public Optional<Integer> getPrincipalBurstLimit() {
        return principalBurstLimit;
    }

    @JsonProperty("principalUsageCap")
    public Optional<Integer> getPrincipalUsageCap() {
        return principalUsageCap;
    }

    /**
     * Typed as AppContextResponseStatus, so Jackson converts the JSON value to that type while
     * deserializing.
     */
    @JsonProperty("status")
    public Optional<AppContextResponseStatus> getStatus() {
        return status;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("version")
    public Optional<Long> getVersion() {
        return version;
    }

    @JsonProperty("createdAt")
    public Optional<String> getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("lastModified")
    public Optional<String> getLastModified() {
        return lastModified;
    }

    @JsonProperty("created")
    public Optional<Boolean> getCreated() {
        return created;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // null or any other type yields false through instanceof before equalTo runs.
        return other instanceof AppContextResponse && equalTo((AppContextResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(AppContextResponse other) {
        // Compares field by field in declaration order and stops at the first mismatch, since &&
        // short-circuits.
        return contextId.equals(other.contextId)
                && name.equals(other.name)
                && description.equals(other.description)
                && companyName.equals(other.companyName)
                && meteringAxis.equals(other.meteringAxis)
                && principalBurstLimit.equals(other.principalBurstLimit)
                && principalUsageCap.equals(other.principalUsageCap)
                && status.equals(other.status)
                && id.equals(other.id)
                && version.equals(other.version)
                && createdAt.equals(other.createdAt)
                && lastModified.equals(other.lastModified)
                && created.equals(other.created);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same thirteen fields equalTo checks, keeping hashCode consistent with equals.
        return Objects.hash(this.contextId, this.name, this.description, this.companyName, this.meteringAxis, this.principalBurstLimit, this.principalUsageCap, this.status, this.id, this.version, this.createdAt, this.lastModified, this.created);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown together with the any-setter means unrecognized keys are stored in
     * additionalProperties instead of causing a deserialization error.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private Optional<String> contextId = Optional.empty();

        private Optional<String> name = Optional.empty();

        private Optional<String> description = Optional.empty();

        private Optional<String> companyName = Optional.empty();

        private Optional<String> meteringAxis = Optional.empty();

        private Optional<Integer> principalBurstLimit = Optional.empty();

        private Optional<Integer> principalUsageCap = Optional.empty();

        private Optional<AppContextResponseStatus> status = Optional.empty();

        private Optional<String> id = Optional.empty();

        private Optional<Long> version = Optional.empty();

        private Optional<String> createdAt = Optional.empty();

        private Optional<String> lastModified = Optional.empty();

        private Optional<Boolean> created = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * Private; a Builder is obtained only through AppContextResponse.builder().
         */
        private Builder() {}

        /**
         * Copies all thirteen fields through the Optional setters; the source's additional
         * properties are not copied, so from(x).build() equals x but may lack its extra keys.
         */
        public Builder from(AppContextResponse other) {
            contextId(other.getContextId());
            name(other.getName());
            description(other.getDescription());
            companyName(other.getCompanyName());
            meteringAxis(other.getMeteringAxis());
            principalBurstLimit(other.getPrincipalBurstLimit());
            principalUsageCap(other.getPrincipalUsageCap());
            status(other.getStatus());
            id(other.getId());
            version(other.getVersion());
            createdAt(other.getCreatedAt());
            lastModified(other.getLastModified());
            created(other.getCreated());
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson ignore an explicit JSON null, leaving the field at its current
         * value, which is empty unless set earlier; the other Optional setters below follow the
         * same rule.
         */
        @JsonSetter(value = "contextId", nulls = Nulls.SKIP)
        public Builder contextId(Optional<String> contextId) {
            this.contextId = contextId;
            return this;
        }

        /**
         * Optional.ofNullable turns a null argument into empty, so this overload can clear the
         * field; e.g. contextId("c1") then contextId((String) null) ends with Optional.empty().
         */
        public Builder contextId(String contextId) {
            this.contextId = Optional.ofNullable(contextId);
            return this;
        }

        @JsonSetter(value = "name", nulls = Nulls.SKIP)
        public Builder name(Optional<String> name) {
            this.name = name;
            return this;
        }

        public Builder name(String name) {
            this.name = Optional.ofNullable(name);
            return this;
        }

        @JsonSetter(value = "description", nulls = Nulls.SKIP)
        public Builder description(Optional<String> description) {
            this.description = description;
            return this;
        }

        public Builder description(String description) {
            this.description = Optional.ofNullable(description);
            return this;
        }

        @JsonSetter(value = "companyName", nulls = Nulls.SKIP)
        public Builder companyName(Optional<String> companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder companyName(String companyName) {
            this.companyName = Optional.ofNullable(companyName);
            return this;
        }

        @JsonSetter(value = "meteringAxis", nulls = Nulls.SKIP)
        public Builder meteringAxis(Optional<String> meteringAxis) {
            this.meteringAxis = meteringAxis;
            return this;
        }

        public Builder meteringAxis(String meteringAxis) {
            this.meteringAxis = Optional.ofNullable(meteringAxis);
            return this;
        }

        @JsonSetter(value = "principalBurstLimit", nulls = Nulls.SKIP)
        public Builder principalBurstLimit(Optional<Integer> principalBurstLimit) {
            this.principalBurstLimit = principalBurstLimit;
            return this;
        }

        public Builder principalBurstLimit(Integer principalBurstLimit) {
            // Takes a boxed Integer, so an int argument autoboxes and null clears the value to
            // empty.
            this.principalBurstLimit = Optional.ofNullable(principalBurstLimit);
            return this;
        }

        @JsonSetter(value = "principalUsageCap", nulls = Nulls.SKIP)
        public Builder principalUsageCap(Optional<Integer> principalUsageCap) {
            this.principalUsageCap = principalUsageCap;
            return this;
        }

        public Builder principalUsageCap(Integer principalUsageCap) {
            this.principalUsageCap = Optional.ofNullable(principalUsageCap);
            return this;
        }

        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<AppContextResponseStatus> status) {
            this.status = status;
            return this;
        }

        public Builder status(AppContextResponseStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(value = "id", nulls = Nulls.SKIP)
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
            return this;
        }

        @JsonSetter(value = "version", nulls = Nulls.SKIP)
        public Builder version(Optional<Long> version) {
            this.version = version;
            return this;
        }

        /**
         * An int literal does not convert to Long here, so callers pass a long value such as 3L.
         */
        public Builder version(Long version) {
            this.version = Optional.ofNullable(version);
            return this;
        }

        @JsonSetter(value = "createdAt", nulls = Nulls.SKIP)
        public Builder createdAt(Optional<String> createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = Optional.ofNullable(createdAt);
            return this;
        }

        @JsonSetter(value = "lastModified", nulls = Nulls.SKIP)
        public Builder lastModified(Optional<String> lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder lastModified(String lastModified) {
            this.lastModified = Optional.ofNullable(lastModified);
            return this;
        }

        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<Boolean> created) {
            this.created = created;
            return this;
        }

        public Builder created(Boolean created) {
            this.created = Optional.ofNullable(created);
            return this;
        }

        public AppContextResponse build() {
            // The map is copied while the Optionals are passed as they are; later builder calls
            // reassign fields and cannot change a response already built.
            return new AppContextResponse(contextId, name, description, companyName, meteringAxis, principalBurstLimit, principalUsageCap, status, id, version, createdAt, lastModified, created, new HashMap<>(additionalProperties));
        }

        /**
         * put replaces any existing entry with the same key.
         */
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // putAll merges: incoming keys replace entries with the same name, and other existing
            // entries stay.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
