/*
 * Stand-in for an entry of androidx.customview.poolingcontainer's per-view listener holder, as the
 * copy in ReceiverHelper.disposeViewTree reads it: the hook to release when the view leaves its
 * pooling container.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class ViewItem {
    public final DisposableHandle disposable;

    public ViewItem(DisposableHandle disposable) {
        this.disposable = disposable;
    }
}
