/*
 * Pairs a source entry built from two nodes and a context with that same context.
 */
package unnamed;

public final class ResultPair2 {
    public final SourceEntry holder;
    public final Object value;

    public ResultPair2(SourceNode first, SourceNode second, Object ctx) {
        this.holder = new SourceEntry(first, second, ctx, (byte) 15);
        this.value = ctx;
    }
}
