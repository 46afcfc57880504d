/*
 * Stands in for appcompat's AppCompatDelegateImpl as its ActionModeCallbackWrapperV9 (TypedWrapper's action-mode
 * role) reads it: the content view whose insets are re-applied, the action-mode view / popup and its fade
 * animator, the pending show-popup runnable, the app callback told when the mode finished.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;

public class WindowDelegate extends CompatDelegate {
    public View contentView;
    public View actionModeView;
    public AnimatorCompat actionModeAnimator;
    /** The queued show-popup runnable (non-null while hideRunnable may still be posted on the decor view). */
    public Runnable pendingPost;
    public Runnable hideRunnable;
    public AppCompatCallback callback;
    public ActionMode actionMode;

    /** The library builds its sub-decor here; the stand-in has none to build. */
    public void ensureSubDecor() {
    }
}
