/*
 * Describes a pending future by its completer's tag. The completer is reached only through a
 * reference that is cleared once the completer is garbage collected, and that case is reported
 * instead.
 */
package unnamed;

public final class CompleterDescription extends DescribedFuture {
    public final ListenableFutureHolder completer;

    public CompleterDescription(ListenableFutureHolder completer) {
        this.completer = completer;
    }

    @Override
    public final String pendingToString() {
        FutureCompleter completer = (FutureCompleter) this.completer.completerRef.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.tag + "]";
    }
}
