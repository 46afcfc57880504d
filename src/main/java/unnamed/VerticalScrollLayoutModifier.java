/*
 * Lays out text content for vertical scrolling. The child is measured against constraints copied
 * with Integer.MAX_VALUE as one bound, then reported with a height no larger than the incoming
 * maximum. Placing is left to a LayoutBlock that receives this modifier, the placeable and that
 * height.
 */
package unnamed;

public final class VerticalScrollLayoutModifier implements blr {
    public final ScrollerState scroller;
    public final int cursorOffset;
    public final d60 transformedText;
    public final CloseBlock textLayoutResultProvider;

    public VerticalScrollLayoutModifier(ScrollerState scrollerState, int cursorOffset, d60 transformedText, CloseBlock textLayoutResultProvider) {
        this.scroller = scrollerState;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final cmg 癰(apw scope, fgt measurable, long constraints) {
        MeasuredPlaceable placeable = measurable.أ(LengthUnits.copyConstraints(constraints, 0, 0, 0, Integer.MAX_VALUE, 7));
        // The reported height is the smaller of the child's height and the maximum height. A child
        // 900 high under a maximum of 600 reports 600; a child 400 high reports 400.
        int min = Math.min(placeable.height, LengthUnits.getMaxHeight(constraints));
        return scope.鱵(placeable.width, min, aib.ق, new LayoutBlock(this, placeable, min));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The scroller is compared by identity, the transformed text by equals and the
            // provider through DebugLog.isSame.
            return (obj instanceof VerticalScrollLayoutModifier) && this.scroller == ((VerticalScrollLayoutModifier) obj).scroller && this.cursorOffset == ((VerticalScrollLayoutModifier) obj).cursorOffset && this.transformedText.equals(((VerticalScrollLayoutModifier) obj).transformedText) && DebugLog.isSame(this.textLayoutResultProvider, ((VerticalScrollLayoutModifier) obj).textLayoutResultProvider);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, so equal modifiers hash alike.
        return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + fm1.覾(this.cursorOffset, this.scroller.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scroller + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
    }
}
