/*
 * Stands in for Compose's LookaheadCapablePlaceable (compose-ui internal) as ComposeUiHelper's
 * calculateAlignmentLine copy reads it: the child placeable, the measure result's alignment lines,
 * a line's position in the child, the placing-for-alignment / shallow-placing flags, replace() and
 * the packed position (x high, y low 32 bits). Nothing in the build subclasses it.
 */
package unnamed;

import java.util.Map;

import androidx.compose.ui.layout.AlignmentLine;

public abstract class PlaceableNode {
    public boolean placingForAlignment;
    public boolean shallowPlacing;

    public abstract PlaceableNode childPlaceable();

    public abstract MeasuredLines measureResult();

    public abstract int positionOf(AlignmentLine line);

    public abstract void replace();

    public abstract long position();

    /** The measure result's alignment lines. */
    public interface MeasuredLines {
        Map<AlignmentLine, Integer> alignmentLines();
    }
}
