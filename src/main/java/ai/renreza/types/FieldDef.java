/*
 * Holds one immutable field definition that Jackson reads from and writes to JSON. Instances come
 * only from the nested Builder, and Jackson deserializes through that same Builder. The Builder's
 * stage interfaces make the caller set fieldId, then fieldType, before the optional settings and
 * build() can be reached. Every optional setting is an Optional that stays empty unless set. JSON
 * keys that match no named property go into an extra map, which is written back out as top-level
 * keys. equals and hashCode cover the thirteen named fields but not that extra map.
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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT leaves empty Optionals and null values out of the JSON, so a setting that was never
 * set produces no key at all rather than a null.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = FieldDef.Builder.class)
public final class FieldDef {
  /**
   * Set through the builder's fieldId stage, which throws NullPointerException when given null.
   */
  private final String fieldId;

  /**
   * The set of kinds is open: a JSON value that FieldDefFieldType does not recognise becomes its
   * UNKNOWN kind, so deserialization does not fail on it.
   */
  private final FieldDefFieldType fieldType;

  private final Optional<Boolean> required;

  private final Optional<Boolean> searchable;

  private final Optional<Boolean> filterable;

  private final Optional<String> description;

  private final Optional<Map<String, Object>> validation;

  /**
   * Each entry is an untyped JSON object, and nothing here checks the entries against fieldType.
   */
  private final Optional<List<Map<String, Object>>> enumValues;

  private final Optional<String> targetTypeName;

  private final Optional<String> targetField;

  private final Optional<String> cardinality;

  private final Optional<String> targetSurface;

  private final Optional<Boolean> sensitive;

  /**
   * Holds JSON keys that match no named property. The any-getter writes them back as top-level
   * keys, and equals and hashCode ignore them.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Stores the arguments as given, with no checks; Builder.build is its only caller.
   */
  private FieldDef(
      String fieldId,
      FieldDefFieldType fieldType,
      Optional<Boolean> required,
      Optional<Boolean> searchable,
      Optional<Boolean> filterable,
      Optional<String> description,
      Optional<Map<String, Object>> validation,
      Optional<List<Map<String, Object>>> enumValues,
      Optional<String> targetTypeName,
      Optional<String> targetField,
      Optional<String> cardinality,
      Optional<String> targetSurface,
      Optional<Boolean> sensitive,
      Map<String, Object> additionalProperties) {
    this.fieldId = fieldId;
    this.fieldType = fieldType;
    this.required = required;
    this.searchable = searchable;
    this.filterable = filterable;
    this.description = description;
    this.validation = validation;
    this.enumValues = enumValues;
    this.targetTypeName = targetTypeName;
    this.targetField = targetField;
    this.cardinality = cardinality;
    this.targetSurface = targetSurface;
    this.sensitive = sensitive;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("fieldId")
  public String getFieldId() {
    return fieldId;
  }

  @JsonProperty("fieldType")
  public FieldDefFieldType getFieldType() {
    return fieldType;
  }

  @JsonProperty("required")
  public Optional<Boolean> getRequired() {
    return required;
  }

  @JsonProperty("searchable")
  public Optional<Boolean> getSearchable() {
    return searchable;
  }

  @JsonProperty("filterable")
  public Optional<Boolean> getFilterable() {
    return filterable;
  }

  @JsonProperty("description")
  public Optional<String> getDescription() {
    return description;
  }

  @JsonProperty("validation")
  public Optional<Map<String, Object>> getValidation() {
    return validation;
  }

  @JsonProperty("enumValues")
  public Optional<List<Map<String, Object>>> getEnumValues() {
    return enumValues;
  }

  @JsonProperty("targetTypeName")
  public Optional<String> getTargetTypeName() {
    return targetTypeName;
  }

  @JsonProperty("targetField")
  public Optional<String> getTargetField() {
    return targetField;
  }

  @JsonProperty("cardinality")
  public Optional<String> getCardinality() {
    return cardinality;
  }

  @JsonProperty("targetSurface")
  public Optional<String> getTargetSurface() {
    return targetSurface;
  }

  @JsonProperty("sensitive")
  public Optional<Boolean> getSensitive() {
    return sensitive;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Because the class is final, instanceof already limits the comparison to FieldDef itself.
    return other instanceof FieldDef && equalTo((FieldDef) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optionals compare by content, so two empty settings match. additionalProperties is left out,
   * so two definitions that differ only in unknown JSON keys are equal.
   */
  private boolean equalTo(FieldDef other) {
    return fieldId.equals(other.fieldId)
        && fieldType.equals(other.fieldType)
        && required.equals(other.required)
        && searchable.equals(other.searchable)
        && filterable.equals(other.filterable)
        && description.equals(other.description)
        && validation.equals(other.validation)
        && enumValues.equals(other.enumValues)
        && targetTypeName.equals(other.targetTypeName)
        && targetField.equals(other.targetField)
        && cardinality.equals(other.cardinality)
        && targetSurface.equals(other.targetSurface)
        && sensitive.equals(other.sensitive);
  }

  @java.lang.Override
  public int hashCode() {
    // Hashes the same thirteen fields that equalTo compares, which keeps hashCode consistent with
    // equals.
    return Objects.hash(
        fieldId,
        fieldType,
        required,
        searchable,
        filterable,
        description,
        validation,
        enumValues,
        targetTypeName,
        targetField,
        cardinality,
        targetSurface,
        sensitive);
  }

  @java.lang.Override
  public String toString() {
    // Delegates the text form to the shared ObjectMappers helper.
    return ObjectMappers.stringify(this);
  }

  /**
   * The return type is FieldIdStage, so the chain must start with fieldId or from. For example,
   * builder().fieldId("price").fieldType(FieldDefFieldType.NUMBER).required(true).build().
   */
  public static FieldIdStage builder() {
    return new Builder();
  }

  /**
   * First stage. from skips the ordering because it fills every named field and returns the full
   * Builder.
   */
  public interface FieldIdStage {
    FieldTypeStage fieldId(@NotNull String fieldId);

    Builder from(FieldDef other);
  }

  /**
   * Second stage; it is reachable only by returning from fieldId.
   */
  public interface FieldTypeStage {
    _FinalStage fieldType(@NotNull FieldDefFieldType fieldType);
  }

  /**
   * This stage opens only after both required values are set. Each optional setting has two
   * overloads: an Optional one, used by Jackson and for passing an existing value through, and a
   * plain one that wraps its argument with ofNullable, so null means unset.
   */
  public interface _FinalStage {
    FieldDef build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);

    _FinalStage required(Optional<Boolean> required);

    _FinalStage required(Boolean required);

    _FinalStage searchable(Optional<Boolean> searchable);

    _FinalStage searchable(Boolean searchable);

    _FinalStage filterable(Optional<Boolean> filterable);

    _FinalStage filterable(Boolean filterable);

    _FinalStage description(Optional<String> description);

    _FinalStage description(String description);

    _FinalStage validation(Optional<Map<String, Object>> validation);

    _FinalStage validation(Map<String, Object> validation);

    _FinalStage enumValues(Optional<List<Map<String, Object>>> enumValues);

    _FinalStage enumValues(List<Map<String, Object>> enumValues);

    _FinalStage targetTypeName(Optional<String> targetTypeName);

    _FinalStage targetTypeName(String targetTypeName);

    _FinalStage targetField(Optional<String> targetField);

    _FinalStage targetField(String targetField);

    _FinalStage cardinality(Optional<String> cardinality);

    _FinalStage cardinality(String cardinality);

    _FinalStage targetSurface(Optional<String> targetSurface);

    _FinalStage targetSurface(String targetSurface);

    _FinalStage sensitive(Optional<Boolean> sensitive);

    _FinalStage sensitive(Boolean sensitive);
  }

  /**
   * Implements all three stages, so each stage method returns this same Builder instance. The
   * any-setter map collects JSON keys that have no setter, and ignoreUnknown keeps deserialization
   * from failing on them.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements FieldIdStage, FieldTypeStage, _FinalStage {
    private String fieldId;

    private FieldDefFieldType fieldType;

    /**
     * Every optional setting starts empty, so a setting that is never called is omitted from the
     * built object's JSON.
     */
    private Optional<Boolean> sensitive = Optional.empty();

    private Optional<String> targetSurface = Optional.empty();

    private Optional<String> cardinality = Optional.empty();

    private Optional<String> targetField = Optional.empty();

    private Optional<String> targetTypeName = Optional.empty();

    private Optional<List<Map<String, Object>>> enumValues = Optional.empty();

    private Optional<Map<String, Object>> validation = Optional.empty();

    private Optional<String> description = Optional.empty();

    private Optional<Boolean> filterable = Optional.empty();

    private Optional<Boolean> searchable = Optional.empty();

    private Optional<Boolean> required = Optional.empty();

    /**
     * This map is handed to the built object as a copy, so later additionalProperty calls on the
     * same builder do not change instances that were already built.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Private, so outside code reaches a builder only through FieldDef.builder().
     */
    private Builder() {
    }

    /**
     * Copies the thirteen named fields through the same setters, so fieldId and fieldType still
     * get their null checks. Additional properties are not copied, and any already added to this
     * builder are kept.
     */
    @java.lang.Override
    public Builder from(FieldDef other) {
      fieldId(other.getFieldId());
      fieldType(other.getFieldType());
      required(other.getRequired());
      searchable(other.getSearchable());
      filterable(other.getFilterable());
      description(other.getDescription());
      validation(other.getValidation());
      enumValues(other.getEnumValues());
      targetTypeName(other.getTargetTypeName());
      targetField(other.getTargetField());
      cardinality(other.getCardinality());
      targetSurface(other.getTargetSurface());
      sensitive(other.getSensitive());
      return this;
    }

    /**
     * <p>Field identifier within the type.</p>
     */
    @java.lang.Override
    @JsonSetter("fieldId")
    public FieldTypeStage fieldId(@NotNull String fieldId) {
      // Throws NullPointerException with this message whether the null comes from code or from a
      // JSON null for fieldId.
      this.fieldId = Objects.requireNonNull(fieldId, "fieldId must not be null");
      return this;
    }

    /**
     * <p>Type of this field.</p>
     */
    @java.lang.Override
    @JsonSetter("fieldType")
    public _FinalStage fieldType(@NotNull FieldDefFieldType fieldType) {
      this.fieldType = Objects.requireNonNull(fieldType, "fieldType must not be null");
      return this;
    }

    /**
     * <p>Flags the field as sensitive.</p>
     */
    @java.lang.Override
    public _FinalStage sensitive(Boolean sensitive) {
      // ofNullable turns a null argument into empty, which is the same state as never calling the
      // setter.
      this.sensitive = Optional.ofNullable(sensitive);
      return this;
    }

    /**
     * <p>Flags the field as sensitive.</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "sensitive",
        nulls = Nulls.SKIP
    )
    public _FinalStage sensitive(Optional<Boolean> sensitive) {
      // Stores the Optional as given. With Nulls.SKIP, Jackson does not call this for a JSON null,
      // so the earlier value stays, and that value is empty by default.
      this.sensitive = sensitive;
      return this;
    }

    /**
     * The last call wins: a later call to either overload overwrites an earlier one, and passing
     * null resets the setting to empty.
     */
    @java.lang.Override
    public _FinalStage targetSurface(String targetSurface) {
      this.targetSurface = Optional.ofNullable(targetSurface);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "targetSurface",
        nulls = Nulls.SKIP
    )
    public _FinalStage targetSurface(Optional<String> targetSurface) {
      this.targetSurface = targetSurface;
      return this;
    }

    /**
     * <p>Cardinality hint for the field.</p>
     */
    @java.lang.Override
    public _FinalStage cardinality(String cardinality) {
      this.cardinality = Optional.ofNullable(cardinality);
      return this;
    }

    /**
     * <p>Cardinality hint for the field.</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "cardinality",
        nulls = Nulls.SKIP
    )
    public _FinalStage cardinality(Optional<String> cardinality) {
      this.cardinality = cardinality;
      return this;
    }

    /**
     * <p>When fieldType = reference, the typed target field name.</p>
     */
    @java.lang.Override
    public _FinalStage targetField(String targetField) {
      // Nothing checks that fieldType is REFERENCE; targetField and targetTypeName are stored for
      // any kind of field.
      this.targetField = Optional.ofNullable(targetField);
      return this;
    }

    /**
     * <p>When fieldType = reference, the typed target field name.</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "targetField",
        nulls = Nulls.SKIP
    )
    public _FinalStage targetField(Optional<String> targetField) {
      this.targetField = targetField;
      return this;
    }

    /**
     * <p>When fieldType = reference, the typed target type name being referenced.</p>
     */
    @java.lang.Override
    public _FinalStage targetTypeName(String targetTypeName) {
      this.targetTypeName = Optional.ofNullable(targetTypeName);
      return this;
    }

    /**
     * <p>When fieldType = reference, the typed target type name being referenced.</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "targetTypeName",
        nulls = Nulls.SKIP
    )
    public _FinalStage targetTypeName(Optional<String> targetTypeName) {
      this.targetTypeName = targetTypeName;
      return this;
    }

    /**
     * <p>Allowed enum values when fieldType = enum.</p>
     */
    @java.lang.Override
    public _FinalStage enumValues(List<Map<String, Object>> enumValues) {
      // Keeps the caller's list reference as it is, so changes the caller makes to that list
      // afterwards show up in objects built from this builder.
      this.enumValues = Optional.ofNullable(enumValues);
      return this;
    }

    /**
     * <p>Allowed enum values when fieldType = enum.</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "enumValues",
        nulls = Nulls.SKIP
    )
    public _FinalStage enumValues(Optional<List<Map<String, Object>>> enumValues) {
      this.enumValues = enumValues;
      return this;
    }

    @java.lang.Override
    public _FinalStage validation(Map<String, Object> validation) {
      this.validation = Optional.ofNullable(validation);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "validation",
        nulls = Nulls.SKIP
    )
    public _FinalStage validation(Optional<Map<String, Object>> validation) {
      this.validation = validation;
      return this;
    }

    @java.lang.Override
    public _FinalStage description(String description) {
      this.description = Optional.ofNullable(description);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "description",
        nulls = Nulls.SKIP
    )
    public _FinalStage description(Optional<String> description) {
      this.description = description;
      return this;
    }

    /**
     * <p>Whether the field can be used in filters.</p>
     */
    @java.lang.Override
    public _FinalStage filterable(Boolean filterable) {
      this.filterable = Optional.ofNullable(filterable);
      return this;
    }

    /**
     * <p>Whether the field can be used in filters.</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "filterable",
        nulls = Nulls.SKIP
    )
    public _FinalStage filterable(Optional<Boolean> filterable) {
      this.filterable = filterable;
      return this;
    }

    /**
     * <p>Whether the field is searchable.</p>
     */
    @java.lang.Override
    public _FinalStage searchable(Boolean searchable) {
      this.searchable = Optional.ofNullable(searchable);
      return this;
    }

    /**
     * <p>Whether the field is searchable.</p>
     */
    @java.lang.Override
    @JsonSetter(
        value = "searchable",
        nulls = Nulls.SKIP
    )
    public _FinalStage searchable(Optional<Boolean> searchable) {
      this.searchable = searchable;
      return this;
    }

    @java.lang.Override
    public _FinalStage required(Boolean required) {
      this.required = Optional.ofNullable(required);
      return this;
    }

    @java.lang.Override
    @JsonSetter(
        value = "required",
        nulls = Nulls.SKIP
    )
    public _FinalStage required(Optional<Boolean> required) {
      this.required = required;
      return this;
    }

    @java.lang.Override
    public FieldDef build() {
      // Only additionalProperties is passed as a new HashMap; the named fields are passed as held.
      // So fieldId or fieldType stays null if its stage setter never ran, as when Jackson builds
      // from JSON that lacks that key.
      return new FieldDef(fieldId, fieldType, required, searchable, filterable, description, validation, enumValues, targetTypeName, targetField, cardinality, targetSurface, sensitive, new HashMap<>(additionalProperties));
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      // Adds or replaces one key; for a duplicate key, the last value wins.
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // putAll merges into the existing map rather than replacing it, and incoming keys overwrite
      // matching earlier ones.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }
}
