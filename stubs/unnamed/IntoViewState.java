/*
 * Stand-in for Compose foundation's ContentInViewNode (its private state and helpers, which SwitchTask kinds 7
 * and 9 reach): the scroll container that brings requested child bounds into its viewport along one axis.
 * timestamp holds the packed viewport size (width << 32 | height, as IntSize packs it), -1 until placed.
 */
package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;
import kotlin.jvm.functions.Function0;

public final class IntoViewState {
    public long timestamp = -1L;
    public final boolean vertical;
    public final BringIntoViewSpec spec;
    /** Pending bring-into-view requests (BoundsRequest), newest last. */
    public final MutableVector2 pending = new MutableVector2(new NodeList(new Object[16]));
    /** Set while the focused child is tracked; boundsProvider then answers its current bounds. */
    public boolean pendingRefresh;
    public Function0 boundsProvider;

    public IntoViewState(boolean vertical, BringIntoViewSpec spec) {
        this.vertical = vertical;
        this.spec = spec;
    }

    /** The viewport as a rectangle at the origin (relocationOffset's container size). */
    public final FloatRect getRootBounds() {
        long size = timestamp == -1L ? 0L : timestamp;
        return new FloatRect(0.0f, 0.0f, (float) (int) (size >> 32), (float) (int) size);
    }

    /** relocationOffset: the scroll that brings child into viewport along the axis, as a packed Offset. */
    public final long computeOffset(FloatRect child, FloatRect viewport, long unused) {
        float distance = vertical
                ? spec.calculateScrollDistance(child.top, child.bottom - child.top, viewport.bottom - viewport.top)
                : spec.calculateScrollDistance(child.left, child.right - child.left, viewport.right - viewport.left);
        float dx = vertical ? 0.0f : distance;
        float dy = vertical ? distance : 0.0f;
        return ((long) Float.floatToRawIntBits(dx) << 32) | (Float.floatToRawIntBits(dy) & 0xffffffffL);
    }

    /**
     * isMaxVisible with Kotlin's default mask: bit 1 unset takes the given packed viewport size, set takes the
     * current one. True when the rectangle needs less than half a pixel of scroll on both axes.
     */
    public static boolean isWithin(IntoViewState state, FloatRect rect, long size, long unused, int mask) {
        long viewportSize = (mask & 1) != 0 ? state.timestamp : size;
        FloatRect viewport = new FloatRect(0.0f, 0.0f, (float) (int) (viewportSize >> 32), (float) (int) viewportSize);
        long offset = state.computeOffset(rect, viewport, 0L);
        return Math.abs(Float.intBitsToFloat((int) (offset >> 32))) <= 0.5f
                && Math.abs(Float.intBitsToFloat((int) offset)) <= 0.5f;
    }

    /**
     * calculateScrollDelta: the distance still to scroll for the largest pending request that fits the viewport
     * (else the smallest that does not), or for the tracked focused child; 0 before placement or with nothing to show.
     */
    public final Object scrollBy(BringIntoViewSpec bringIntoViewSpec, long unused) {
        if (timestamp == -1L || timestamp == 0L) {
            return 0.0f;
        }
        FloatRect viewport = getRootBounds();
        FloatRect target = null;
        NodeList requests = (NodeList) pending.payload;
        for (int i = requests.size - 1; i >= 0; i--) {
            FloatRect bounds = (FloatRect) ((BoundsRequest) requests.content[i]).currentBounds.invoke();
            if (bounds == null) {
                continue;
            }
            if (bounds.right - bounds.left <= viewport.right && bounds.bottom - bounds.top <= viewport.bottom) {
                target = bounds;
            } else {
                if (target == null) {
                    target = bounds;
                }
                break;
            }
        }
        if (target == null && pendingRefresh && boundsProvider != null) {
            target = (FloatRect) boundsProvider.invoke();
        }
        if (target == null) {
            return 0.0f;
        }
        return vertical
                ? bringIntoViewSpec.calculateScrollDistance(target.top, target.bottom - target.top, viewport.bottom)
                : bringIntoViewSpec.calculateScrollDistance(target.left, target.right - target.left, viewport.right);
    }
}
