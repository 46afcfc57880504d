/*
 * Wrapper around a possibly null string with value equality; EMPTY2 is the shared instance that
 * wraps null. Objects.equals and Objects.hashCode accept null, so two instances that both wrap
 * null are equal and hash to 0.
 */
package unnamed;

import java.util.Objects;

public final class OptionalString implements EmptyHolder {
    public static final OptionalString EMPTY2;

    public OptionalString(final String t) {
      super();
      value = t;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof OptionalString)) {
        return false;
      }
      final OptionalString optString2 = (OptionalString) obj;
      return Objects.equals(value, optString2.value);
    }

    @Override
    public final int hashCode() {
      return Objects.hashCode(value);
    }

    static {
      EMPTY2 = new OptionalString(null);
    }

    public final String value;

}
