/*
 * Records a pending set as a selection: mergeSets wraps the state's pending set, stores it in a
 * lazily created cache keyed by the context's first node, and appends an insert entry to the
 * history.
 */
package unnamed;

import java.util.Set;

public final class SetMergeOp extends Action
{
    public static final SetMergeOp INSTANCE;

    public final void mergeSets(final NodeContext context, final Emitter emitter, final ActionParams params, final StateHolder state, final PageSource source) {
        final NodeState node = (NodeState)context.getNode(0);
        final Set set;
        // A null pending set returns early, leaving cache and history untouched.
        if ((set = (Set)state.pending) == null) {
            return;
        }
        final Selection selection = new Selection(set);
        CacheMapBuilder cache;
        if ((cache = (CacheMapBuilder)state.cache) == null) {
            cache = CacheMapFactory.create();
            state.cache = cache;
        }
        cache.put(node, selection);
        final ObjectVector history = (ObjectVector)state.history;
        final HistoryInsert value = new HistoryInsert(selection, -1);
        final ObjectVector historyEntry = history;
        // history must already exist; it is not created here.
        historyEntry.add(value);
    }

    public SetMergeOp(final int i, final int j, final int k) {
        super(i, j, k);
    }

    static {
        INSTANCE = new SetMergeOp(0, 1, 1);
    }
}
