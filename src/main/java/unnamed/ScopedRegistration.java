/*
 * AutoCloseable handle that undoes one registration on close: kind 0 removes a back-press observer
 * from a Lifecycle, and any other kind removes an AskAiViewModel from a CallbackRegistry.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher$addCallback$observer$1;
import androidx.lifecycle.Lifecycle;

import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;

public final class ScopedRegistration implements AutoCloseable {
    // 0 removes a lifecycle observer, any other value removes a registry callback.
    public final int kind;
    public final Object mCallback;
    public final Object mTarget;

    public ScopedRegistration(int i, Object target, Object callback) {
        this.kind = i;
        this.mTarget = target;
        this.mCallback = callback;
    }

    @Override
    public final void close() {
        // The casts assume target and callback match kind, so a mismatch throws ClassCastException
        // at close and not at construction.
        switch (this.kind) {
            case 0:
                ((Lifecycle) this.mTarget).removeObserver((OnBackPressedDispatcher$addCallback$observer$1) this.mCallback);
                return;
            default:
                ((CallbackRegistry) this.mTarget).remove((AskAiWnd.AskAiViewModel) this.mCallback);
                return;
        }
    }
}
