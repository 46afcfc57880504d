/*
 * Stand-in for Compose runtime's ComposableLambdaImpl as MiscUtils' SlotStore overload of getOrCreateState (the
 * composableLambda copy) keeps it in a slot: its key and tracked flag, the block (key), whether it is tracked (active),
 * and the recompose scopes that read it (node, nodes), which the copy invalidates when the block changes. Invoked as
 * a ComposableContent it runs the block with (scope, composer, changed).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

public final class ComposableLambdaCopy implements ComposableContent {
    public final int id;
    public final boolean tracked;
    public Object key;
    public boolean active;
    public NodeState node;
    public ArrayList nodes;

    public ComposableLambdaCopy(int id, boolean tracked, Object key) {
        this.id = id;
        this.tracked = tracked;
        this.key = key;
        this.active = tracked;
    }

    @Override
    public void invoke(Object scope, Composer composer, int changed) {
        ((Function3) key).invoke(scope, composer, changed);
    }
}
