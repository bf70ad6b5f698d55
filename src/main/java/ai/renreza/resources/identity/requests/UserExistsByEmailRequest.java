/*
 * Carries one optional email string plus any extra keys. The Builder takes the email from code or,
 * through the annotated setter, from JSON, and collects unknown keys in its any-setter map.
 * build() fixes them in an immutable request. An unset email is an empty Optional and is left out
 * under NON_ABSENT, and only the email counts for equality.
 */
package ai.renreza.resources.identity.requests;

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
 * The email to look up, sent as a query parameter.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = UserExistsByEmailRequest.Builder.class)
public final class UserExistsByEmailRequest {
    private final Optional<String> email;

    private final Map<String, Object> additionalProperties;

    private UserExistsByEmailRequest(
            Optional<String> email,
            Map<String, Object> additionalProperties) {
        this.email = email;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("email")
    public Optional<String> getEmail() {
        return email;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UserExistsByEmailRequest && equalTo((UserExistsByEmailRequest) other);
    }

    /**
     * Entries are serialized as top-level keys beside email.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Extra keys are ignored, so two requests with email "a" are equal even if their extra keys
     * differ.
     */
    private boolean equalTo(UserExistsByEmailRequest other) {
        return email.equals(other.email);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes only email, which keeps it consistent with equalTo.
        return Objects.hash(this.email);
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
         * Starts empty, so build() without any email call still succeeds and yields a request with
         * no email.
         */
        private Optional<String> email = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies email only. The other request's extra keys are not carried over.
         */
        public Builder from(UserExistsByEmailRequest other) {
            email(other.getEmail());
            return this;
        }

        /**
         * A JSON null is skipped, so the builder keeps its current email, which is empty by
         * default.
         */
        @JsonSetter(value = "email", nulls = Nulls.SKIP)
        public Builder email(Optional<String> email) {
            this.email = email;
            return this;
        }

        /**
         * Null becomes Optional.empty(), so email(null) clears a value set earlier.
         */
        public Builder email(String email) {
            this.email = Optional.ofNullable(email);
            return this;
        }

        public UserExistsByEmailRequest build() {
            // The copied map keeps requests already built separate from later additions to this
            // builder.
            return new UserExistsByEmailRequest(email, new HashMap<>(additionalProperties));
        }

        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        /**
         * putAll overwrites keys already present, and a null map throws NullPointerException.
         */
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
