/*
 * Stand-in for Compose's CacheDrawScope as ContinuationDispatcher kind 19's drawWithCache block uses it:
 * scope gives the draw size (packed: width high, height low float bits) and layout direction,
 * getMeasuredHeight() the density (pixels per dp), transform sets the content drawing block
 * (onDrawWithContent) and returns the draw result.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;

public abstract class PlaceableContext {
    /** The size and direction side of the scope. */
    public interface Scope {
        long getSize();

        LayoutDirection getLayoutDirection();
    }

    public Scope scope;

    public abstract float getMeasuredHeight();

    public abstract Object transform(Function1 block);
}
