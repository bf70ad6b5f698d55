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
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Absent optional fields are omitted on output, while the required event, totalResults and
 * searchTimeMs are always written.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = SearchResultsEvent.Builder.class
)
public final class SearchResultsEvent {
  private final SearchResultsEventEvent event;

  private final List<RagSearchResult> results;

  private final int totalResults;

  private final long searchTimeMs;

  /**
   * Optional, so a missing flag stays distinguishable from an explicit false.
   */
  private final Optional<Boolean> degraded;

  private final Optional<List<String>> degradedLegs;

  private final Map<String, Object> additionalProperties;

  private SearchResultsEvent(SearchResultsEventEvent event, List<RagSearchResult> results,
      int totalResults, long searchTimeMs, Optional<Boolean> degraded,
      Optional<List<String>> degradedLegs, Map<String, Object> additionalProperties) {
    this.event = event;
    this.results = results;
    this.totalResults = totalResults;
    this.searchTimeMs = searchTimeMs;
    this.degraded = degraded;
    this.degradedLegs = degradedLegs;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("event")
  public SearchResultsEventEvent getEvent() {
    return event;
  }

  @JsonProperty("results")
  public List<RagSearchResult> getResults() {
    return results;
  }

  @JsonProperty("totalResults")
  public int getTotalResults() {
    return totalResults;
  }

  @JsonProperty("searchTimeMs")
  public long getSearchTimeMs() {
    return searchTimeMs;
  }

  @JsonProperty("degraded")
  public Optional<Boolean> getDegraded() {
    return degraded;
  }

  @JsonProperty("degradedLegs")
  public Optional<List<String>> getDegradedLegs() {
    return degradedLegs;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Additional properties are not part of equality, matching hashCode below.
    return other instanceof SearchResultsEvent && equalTo((SearchResultsEvent) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(SearchResultsEvent other) {
    return event.equals(other.event)
        && results.equals(other.results)
        && totalResults == other.totalResults
        && searchTimeMs == other.searchTimeMs
        && degraded.equals(other.degraded)
        && degradedLegs.equals(other.degradedLegs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.event, this.results, this.totalResults, this.searchTimeMs, this.degraded, this.degradedLegs);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder forces event, then totalResults, then searchTimeMs, before build becomes
   * reachable, so these required fields cannot be skipped at compile time.
   */
  public static EventStage builder() {
    return new Builder();
  }

  public interface EventStage {
    /**
     * <p>Event type</p>
     */
    TotalResultsStage event(@NotNull SearchResultsEventEvent event);

    /**
     * from is offered on the first stage and returns the full Builder, since it fills every
     * required field itself.
     */
    Builder from(SearchResultsEvent other);
  }

  public interface TotalResultsStage {
    SearchTimeMsStage totalResults(int totalResults);
  }

  public interface SearchTimeMsStage {
    _FinalStage searchTimeMs(long searchTimeMs);
  }

  public interface _FinalStage {
    SearchResultsEvent build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);

    _FinalStage results(List<RagSearchResult> results);

    _FinalStage addResults(RagSearchResult results);

    _FinalStage addAllResults(List<RagSearchResult> results);

    _FinalStage degraded(Optional<Boolean> degraded);

    _FinalStage degraded(Boolean degraded);

    _FinalStage degradedLegs(Optional<List<String>> degradedLegs);

    _FinalStage degradedLegs(List<String> degradedLegs);
  }

  /**
   * Jackson calls the setters in any order through the concrete Builder, bypassing the stage
   * order; a payload without event builds with a null event.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements EventStage, TotalResultsStage, SearchTimeMsStage, _FinalStage {
    private SearchResultsEventEvent event;

    /**
     * Left at 0 if never set during deserialization; nothing checks it against the size of
     * results.
     */
    private int totalResults;

    private long searchTimeMs;

    private Optional<List<String>> degradedLegs = Optional.empty();

    private Optional<Boolean> degraded = Optional.empty();

    /**
     * Starts empty, so getResults on a built event is never null; build passes a copy of this
     * list rather than the list itself.
     */
    private List<RagSearchResult> results = new ArrayList<>();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Additional properties of the source are not copied.
     */
    @java.lang.Override
    public Builder from(SearchResultsEvent other) {
      event(other.getEvent());
      results(other.getResults());
      totalResults(other.getTotalResults());
      searchTimeMs(other.getSearchTimeMs());
      degraded(other.getDegraded());
      degradedLegs(other.getDegradedLegs());
      return this;
    }

    /**
     * <p>Event type</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("event")
    public TotalResultsStage event(@NotNull SearchResultsEventEvent event) {
      // Rejects null at once, so a missing event fails here rather than later in equals or
      // hashCode.
      this.event = Objects.requireNonNull(event, "event must not be null");
      return this;
    }

    /**
     * <p>Total number of results</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("totalResults")
    public SearchTimeMsStage totalResults(int totalResults) {
      this.totalResults = totalResults;
      return this;
    }

    /**
     * <p>Search duration in milliseconds</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("searchTimeMs")
    public _FinalStage searchTimeMs(long searchTimeMs) {
      this.searchTimeMs = searchTimeMs;
      return this;
    }

    /**
     * <p>List of search legs that failed</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    public _FinalStage degradedLegs(List<String> degradedLegs) {
      this.degradedLegs = Optional.ofNullable(degradedLegs);
      return this;
    }

    /**
     * <p>List of search legs that failed</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter(
        value = "degradedLegs",
        nulls = Nulls.SKIP
    )
    public _FinalStage degradedLegs(Optional<List<String>> degradedLegs) {
      this.degradedLegs = degradedLegs;
      return this;
    }

    /**
     * <p>Whether the search completed in a degraded state</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    public _FinalStage degraded(Boolean degraded) {
      this.degraded = Optional.ofNullable(degraded);
      return this;
    }

    /**
     * <p>Whether the search completed in a degraded state</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter(
        value = "degraded",
        nulls = Nulls.SKIP
    )
    public _FinalStage degraded(Optional<Boolean> degraded) {
      this.degraded = degraded;
      return this;
    }

    /**
     * <p>Search results batch</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    public _FinalStage addAllResults(List<RagSearchResult> results) {
      // A null list is ignored instead of throwing; items are appended after any existing ones.
      if (results != null) {
        this.results.addAll(results);
      }
      return this;
    }

    /**
     * <p>Search results batch</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    public _FinalStage addResults(RagSearchResult results) {
      // A null element is appended as is.
      this.results.add(results);
      return this;
    }

    /**
     * <p>Search results batch</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter(
        value = "results",
        nulls = Nulls.SKIP
    )
    public _FinalStage results(List<RagSearchResult> results) {
      // Replaces rather than appends: any results added earlier are discarded before the new ones
      // are added.
      this.results.clear();
      if (results != null) {
        this.results.addAll(results);
      }
      return this;
    }

    @java.lang.Override
    public SearchResultsEvent build() {
      return new SearchResultsEvent(event, new ArrayList<>(results), totalResults, searchTimeMs, degraded, degradedLegs, new HashMap<>(additionalProperties));
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Merges into existing entries; later values win for repeated keys.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
