/*
 * Holds one float constant created from a raw bit pattern with Float.intBitsToFloat.
 */
package unnamed;

public abstract class ViewConstants{
   public static final float HALF_SCALE=Float.intBitsToFloat(1056964608);
}
