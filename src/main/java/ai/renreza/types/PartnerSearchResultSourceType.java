/*
 * Wraps a source type string so that known values map to shared constants while unknown strings
 * still survive a round trip. valueOf, which Jackson uses as the delegating creator, picks a
 * constant or builds an UNKNOWN instance that keeps the raw text. toString writes that text back
 * out, and visit dispatches on the enum kind.
 */
package ai.renreza.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public final class PartnerSearchResultSourceType {
    public static final PartnerSearchResultSourceType PARTNER_DOCUMENT = new PartnerSearchResultSourceType(Value.PARTNER_DOCUMENT, "PartnerDocument");

    public static final PartnerSearchResultSourceType GENERIC_RECORD = new PartnerSearchResultSourceType(Value.GENERIC_RECORD, "GenericRecord");

    private final Value value;

    private final String string;

    PartnerSearchResultSourceType(Value value, String string) {
        this.value = value;
        this.string = string;
    }

    public Value getEnumValue() {
        return value;
    }

    @java.lang.Override
    @JsonValue
    public String toString() {
        return this.string;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        // Equality and hashing use the string alone, so two instances made by valueOf from the
        // same unknown text are equal.
        return this == other || (other instanceof PartnerSearchResultSourceType && this.string.equals(((PartnerSearchResultSourceType) other).string));
    }

    @java.lang.Override
    public int hashCode() {
        return this.string.hashCode();
    }

    public <T> T visit(Visitor<T> visitor) {
        switch (value) {
            case PARTNER_DOCUMENT:
                return visitor.visitPartnerDocument();
            case GENERIC_RECORD:
                return visitor.visitGenericRecord();
            case UNKNOWN:
            default:
                return visitor.visitUnknown(string);
        }
    }

    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    public static PartnerSearchResultSourceType valueOf(String value) {
        // Matching is exact and case-sensitive: "partnerdocument" yields a new UNKNOWN instance,
        // not PARTNER_DOCUMENT. A null argument throws a NullPointerException from the string
        // switch.
        switch (value) {
            case "PartnerDocument":
                return PARTNER_DOCUMENT;
            case "GenericRecord":
                return GENERIC_RECORD;
            default:
                return new PartnerSearchResultSourceType(Value.UNKNOWN, value);
        }
    }

    public enum Value {
        PARTNER_DOCUMENT,

        GENERIC_RECORD,

        UNKNOWN
    }

    public interface Visitor<T> {
        T visitPartnerDocument();

        T visitGenericRecord();

        T visitUnknown(String unknownType);
    }
}
