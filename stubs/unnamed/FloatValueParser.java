/*
 * Stand-in for Lottie's package-private parser ValueParser, in the float form PolicyUtils implements (FloatParser's
 * parse): reads one value scaled by scale.
 */
package unnamed;

public interface FloatValueParser {
    Object resolveScaled(ValueSource2 reader, float scale);
}
