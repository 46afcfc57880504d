/*
 * Wraps one value in a final field, which may be null.
 */
package unnamed;

public final class ValueHolder3 {
   public final Object value;

   public ValueHolder3(Object value) {
      this.value = value;
   }
}
