/*
 * Stand-in for Compose runtime's ComposerImpl as SwitchTask kind 10 (its private recompose-with-swapped-table
 * block) reaches it: the composer's shared state, the pending slot table, the group offsets and the snapshot
 * that the block saves, swaps and restores around one recompose pass. ComposerImpl's fields are private in the
 * library, so the copy's block can only run against this shape.
 */
package unnamed;

public abstract class RecomposingComposer {
    public ComposerState state;
    public TableIterator pendingTable;
    public int[] offsets;
    public Snapshot snapshot;

    /** Runs one recompose pass over the invalidations and the scope given (the copy passes none). */
    public abstract void recompose(Object invalidations, Object scope);
}
