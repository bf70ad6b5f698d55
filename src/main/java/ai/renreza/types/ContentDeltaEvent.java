/*
 * Models a content_delta event carrying a required event kind and delta text, with any other JSON
 * keys kept aside. Construction goes through a staged builder: builder() exposes only event(), its
 * result only delta(), and only after both is build() reachable, so code written against the stage
 * interfaces cannot skip either field. Jackson uses the same Builder class directly, calling the
 * setters by JSON name before build().
 */
package ai.renreza.types;

import ai.renreza.core.ObjectMappers;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ContentDeltaEvent.Builder.class)
public final class ContentDeltaEvent {
  private final ContentDeltaEventEvent event;

  private final String delta;

  private final Map<String, Object> additionalProperties;

  private ContentDeltaEvent(
      ContentDeltaEventEvent event,
      String delta,
      Map<String, Object> additionalProperties) {
    this.event = event;
    this.delta = delta;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("event")
  public ContentDeltaEventEvent getEvent() {
    return event;
  }

  @JsonProperty("delta")
  public String getDelta() {
    return delta;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ContentDeltaEvent && equalTo((ContentDeltaEvent) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares only event and delta; additional properties are ignored, in step with hashCode.
   */
  private boolean equalTo(ContentDeltaEvent other) {
    return event.equals(other.event) && delta.equals(other.delta);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.event, this.delta);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns the first stage; the single Builder instance implements all three stage interfaces and
   * each step returns that same object under a narrower type.
   */
  public static EventStage builder() {
    return new Builder();
  }

  public interface EventStage {
    DeltaStage event(@NotNull ContentDeltaEventEvent event);

    /**
     * Returns the full Builder, so after copying both required fields every stage method is
     * available at once.
     */
    Builder from(ContentDeltaEvent other);
  }

  public interface DeltaStage {
    _FinalStage delta(@NotNull String delta);
  }

  public interface _FinalStage {
    ContentDeltaEvent build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements EventStage, DeltaStage, _FinalStage {
    private ContentDeltaEventEvent event;

    private String delta;

    /**
     * Jackson routes each JSON key other than event and delta into this map.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @Override
    public Builder from(ContentDeltaEvent other) {
      // Goes through the setters, so a source event holding a null field makes from() throw
      // NullPointerException; additional properties are not copied.
      event(other.getEvent());
      delta(other.getDelta());
      return this;
    }

    @Override
    @JsonSetter("event")
    public DeltaStage event(@NotNull ContentDeltaEventEvent event) {
      // requireNonNull rejects null here rather than at build(), with a message naming the field.
      this.event = Objects.requireNonNull(event, "event must not be null");
      return this;
    }

    @Override
    @JsonSetter("delta")
    public _FinalStage delta(@NotNull String delta) {
      this.delta = Objects.requireNonNull(delta, "delta must not be null");
      return this;
    }

    @Override
    public ContentDeltaEvent build() {
      // The builder's map is passed on as a copy, so later edits through this builder do not show
      // up in the built event.
      return new ContentDeltaEvent(event, delta, new HashMap<>(additionalProperties));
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
