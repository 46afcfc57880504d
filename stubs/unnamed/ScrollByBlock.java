/*
 * Stand-in for the private scroll lambda of semanticsScrollBy (Compose foundation's Scrollable.kt): inside
 * the scroll scope it scrolls by the offset's distance (x + y: the other axis is 0) and adds what was
 * consumed to the holder.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScrollByBlock implements Function2 {
    public final ScrollController controller;
    public final long offset;
    public final ConsumedHolder consumed;

    public ScrollByBlock(ScrollController controller, long offset, ConsumedHolder consumed, Continuation continuation) {
        this.controller = controller;
        this.offset = offset;
        this.consumed = consumed;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        float distance = Float.intBitsToFloat((int) (offset >> 32)) + Float.intBitsToFloat((int) offset);
        consumed.value += ((ScrollScope) scope).scrollBy(distance - consumed.value);
        return Unit.INSTANCE;
    }
}
