/*
 * A function object with two behaviours chosen by mode. Mode 0 places an array of measured
 * children through a Placer, and mode 1 decides whether a focus move out of a view succeeds. Each
 * constructor sets mode and fills the generic slots arg0, arg1, arg2, arg4 and flags. invoke casts
 * those slots back to the types that constructor stored, so what a slot means depends on mode.
 * invoke receives the Placer in mode 0 and a FocusPolicy in any other mode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionTask implements Function1 {
    /**
     * Selects the branch in invoke: 0 runs placement, and every other value runs the focus branch.
     * The constructors set 0 or 1.
     */
    public final byte mode;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * In mode 0 this is passed to every sizer's measure call; in mode 1 it is the first argument
     * to moveFocus.
     */
    public final int flags;
    public final Object arg4;

    public ActionTask(ViewNode target, ViewNode view, FloatRect rect, int direction, FocusDirection focusDirection) {
        this.mode = 1;
        this.arg0 = target;
        this.arg1 = view;
        this.arg2 = rect;
        this.flags = direction;
        this.arg4 = focusDirection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                MeasuredPlaceable[] placeables = (MeasuredPlaceable[]) this.arg0;
                Measurer measurer = (Measurer) this.arg1;
                DecoderBuffer decoderBuffer = (DecoderBuffer) this.arg2;
                // Indexed in step with placeables, so it must hold at least as many entries as
                // there are placeables.
                int[] iArr = (int[]) this.arg4;
                Placer placer = (Placer) obj;
                int i = 0;
                for (MeasuredPlaceable placeable : placeables) {
                    int i2 = i + 1;
                    Object data = placeable.getData();
                    LookaheadNode lookaheadNode;
                    // A child whose data is not a LookaheadNode, including null data, is measured
                    // by the shared measurer below.
                    if (data instanceof LookaheadNode) {
                        lookaheadNode = (LookaheadNode) data;
                    } else {
                        lookaheadNode = null;
                    }
                    LayoutDirectionCompat layoutDirection = decoderBuffer.getLayoutDirection();
                    LookaheadMeasurer lookaheadMeasurer;
                    if (lookaheadNode != null) {
                        lookaheadMeasurer = lookaheadNode.measurer;
                    } else {
                        lookaheadMeasurer = null;
                    }
                    int j;
                    if (lookaheadMeasurer != null) {
                        j = lookaheadMeasurer.sizer.measure(placeable.id, this.flags, layoutDirection);
                    } else {
                        j = measurer.sizer.measure(placeable.id, this.flags, layoutDirection);
                    }
                    // Each child is placed with its measured value and the int entry at its own
                    // index; for example, the third child uses iArr[2].
                    Placer.place(placer, placeable, j, iArr[i]);
                    i = i2;
                }
                return Unit.INSTANCE;
            default:
                Boolean result = null;
                FocusPolicy focusPolicy = (FocusPolicy) obj;
                ViewNode viewNode = (ViewNode) this.arg0;
                ViewNode viewNode2 = (ViewNode) this.arg1;
                FloatRect rect = (FloatRect) this.arg2;
                FocusDirection focusDirection = (FocusDirection) this.arg4;
                // When viewNode is not the view currently focused in viewNode2's owner, the result
                // is TRUE and no move is attempted.
                if (viewNode != ((FocusOwner) ((InvalidatableView) ViewTreeHelper.findOwnerView(viewNode2)).getFocusOwner()).getFocusedView()) {
                    result = Boolean.TRUE;
                } else {
                    boolean moved = WorkCanceller.moveFocus(this.flags, focusDirection, viewNode2, rect);
                    Boolean bool = moved;
                    // null means the move is left undecided when wrapping is enabled
                    if (moved || !focusPolicy.isWrapEnabled()) {
                        result = bool;
                    }
                }
                // The result is TRUE, the outcome of the move, or null. A failed move yields FALSE
                // only when wrapping is disabled.
                return result;
        }
    }

    /**
     * Mode 0 constructor: stores the values that invoke's first branch reads back by cast.
     */
    public ActionTask(MeasuredPlaceable[] easings, Measurer measurer, int defaultActivityId, DecoderBuffer samplingMode, int[] stopSequences) {
        this.mode = 0;
        this.arg0 = easings;
        this.arg1 = measurer;
        this.flags = defaultActivityId;
        this.arg2 = samplingMode;
        this.arg4 = stopSequences;
    }
}
