/*
 * Defers work on a view until it is attached or detached, with kind choosing which. Kinds 0 to 3
 * all act on the first attach: they unregister the listener and launch a SubsNoticeLoader
 * coroutine for the target SubsNoticeWebView, in the scope that ImageUtils.getViewScope returns
 * for it. Any other kind ignores attach. On detach, such a kind unregisters, clears the view's
 * bl_view_scope tag and closes the target as a CloseableViewScope.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.SubsNoticeWebView;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final Object target;
    /**
     * Selects the behaviour. For kinds 0 to 3, both view and target must be SubsNoticeWebView, and
     * for any other kind target must be a CloseableViewScope, or the casts throw.
     */
    public final int kind;

    public AttachStateListener(View view, Object target, int kind) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int kind = this.kind;
        Object target = this.target;
        View self = this.view;

        switch (kind) {
            case 0: {
                SubsNoticeWebView webView = (SubsNoticeWebView) self;
                // Removing the listener before launching makes the load run once rather than again
                // on each later reattach.
                webView.removeOnAttachStateChangeListener(this);
                SubsNoticeWebView shell = (SubsNoticeWebView) target;
                ContextProvider scope = ImageUtils.getViewScope(shell);
                SubsNoticeLoader coroutine = new SubsNoticeLoader(shell, null, (byte) 27);
                CoroutineLauncher.launch(scope, null, 0, coroutine, 3);
                return;
            }
            case 1: {
                SubsNoticeWebView webView = (SubsNoticeWebView) self;
                webView.removeOnAttachStateChangeListener(this);
                SubsNoticeWebView shell = (SubsNoticeWebView) target;
                ContextProvider scope = ImageUtils.getViewScope(shell);
                SubsNoticeLoader coroutine = new SubsNoticeLoader(shell, null, (byte) 27);
                CoroutineLauncher.launch(scope, null, 0, coroutine, 3);
                return;
            }
            case 2: {
                SubsNoticeWebView webView = (SubsNoticeWebView) self;
                webView.removeOnAttachStateChangeListener(this);
                SubsNoticeWebView shell = (SubsNoticeWebView) target;
                ContextProvider scope = ImageUtils.getViewScope(shell);
                SubsNoticeLoader coroutine = new SubsNoticeLoader(shell, null, (byte) 27);
                CoroutineLauncher.launch(scope, null, 0, coroutine, 3);
                return;
            }
            case 3: {
                SubsNoticeWebView webView = (SubsNoticeWebView) self;
                webView.removeOnAttachStateChangeListener(this);
                SubsNoticeWebView shell = (SubsNoticeWebView) target;
                ContextProvider scope = ImageUtils.getViewScope(shell);
                SubsNoticeLoader coroutine = new SubsNoticeLoader(shell, null, (byte) 27);
                CoroutineLauncher.launch(scope, null, 0, coroutine, 3);
                return;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Kinds 0 to 3 do nothing here, so if their view is never attached they stay registered.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default: {
                View target = this.view;
                // Unregistering first keeps a later detach from closing the scope twice. Clearing
                // the tag drops the view's reference to the scope it is about to close.
                target.removeOnAttachStateChangeListener(this);
                target.setTag(R.id.bl_view_scope, (Object) null);
                CloseableViewScope owner = (CloseableViewScope) this.target;
                owner.close();
            }
        }
    }

    private final void noOpFirst(View view) {
    }

    private final void noOpSecond(View view) {
    }

    private final void noOpThird(View view) {
    }

    private final void noOpFourth(View view) {
    }

    private final void noOpFifth(View view) {
    }
}
