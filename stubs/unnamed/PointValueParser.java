/*
 * Stand-in for Lottie's package-private parser ValueParser, in the point form AlignmentKind
 * implements (PathParser's percentage point): reads one value scaled by scale.
 */
package unnamed;

import java.io.IOException;

public interface PointValueParser {
    ScaleValue readPointF(ValueSource2 reader, float scale) throws IOException;
}
