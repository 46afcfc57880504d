/*
 * Wraps an InputConnection so that committed content goes first to a ClientRequestDispatcher, and
 * falls back to the wrapped connection only when the dispatcher returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitWrapper extends InputConnectionWrapper {
    public final ClientRequestDispatcher listener;

    public ContentCommitWrapper(InputConnection inputConnection, ClientRequestDispatcher callback) {
        // Passing false makes the wrapper immutable, so its target connection can't be swapped
        // later.
        super(inputConnection, false);
        this.listener = callback;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        // Below API 25, or when the info is null, the dispatcher is still called but receives
        // null; on API 24, for example, it sees null even for real content.
        return this.listener.commitContent((inputContentInfo == null || Build.VERSION.SDK_INT < 25) ? null : new InputContentInfoWrapper(new ContentInfoImpl(inputContentInfo)), i, bundle) || super.commitContent(inputContentInfo, i, bundle);
    }
}
