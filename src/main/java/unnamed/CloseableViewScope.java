/*
 * The coroutine scope of a view (ImageUtils.getViewScope, kept in the view's bl_view_scope tag):
 * closing it, when the view is detached (AttachStateListener kind 4), cancels its job and so every
 * coroutine still running for the view.
 */
package unnamed;

import java.io.Closeable;

import kotlinx.coroutines.JobKt;

public interface CloseableViewScope extends ContextProvider, Closeable {
    @Override
    default void close() {
        JobKt.cancel(getCoroutineContext(), null);
    }
}
