/*
 * Wraps one byte in a final field; ONE and ZERO are shared instances holding 1 and 0.
 */
package unnamed;

public final class ByteFlag {
   public static final ByteFlag ONE = new ByteFlag((byte)1);
   public static final ByteFlag ZERO = new ByteFlag((byte)0);
   public final byte value;

   public ByteFlag(byte value) {
      this.value = value;
   }
}
