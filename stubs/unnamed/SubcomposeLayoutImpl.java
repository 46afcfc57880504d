/*
 * Stand-in for Compose's LayoutNodeSubcompositionsState (internal): the subcomposition state a
 * SubcomposeLayoutHelper is attached to. context is the parent CompositionContext; prepare readies the
 * state for the next measure pass; forceRecomposeChildren re-composes the slots. Only Compose creates it.
 */
package unnamed;

import androidx.compose.runtime.CompositionContext;

public abstract class SubcomposeLayoutImpl {
    public CompositionContext context;

    public abstract void prepare();

    /** Marks every subcomposition for recomposition and requests a remeasure (SubcomposeLayout's SideEffect). */
    public abstract void forceRecomposeChildren();
}
