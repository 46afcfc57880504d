/*
 * Three integer encoding choices, with ordinals 0 to 2 in order.
 */
package unnamed;

public enum IntegerEncoding {
   DEFAULT,
   SIGNED,
   FIXED;
}
