/*
 * Base of the small alert dialogs that get their title and message as arguments (ErrorDialogFragment):
 * findOrAttach shows one under its class name unless it is already there, sendResult publishes the
 * pressed button (-1 on cancel) to the parent FragmentManager under a result key, applyStyle picks
 * the theme in onCreate, dismissSafely closes it (allowing state loss when asked).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class DialogUtil extends GuardedDialogFragment {
    public static final String KEY_TITLE = DialogUtil.class.getName() + ".t";
    public static final String KEY_MESSAGE = DialogUtil.class.getName() + ".m";
    public static final String RESULT_KEY = DialogUtil.class.getName() + ".result";

    /**
     * Shows dialog with this title and message from an activity or fragment host, tagged with the
     * dialog's class name; an already shown dialog under that tag is returned instead. Null when
     * the host is neither, or its activity is not usable.
     */
    public static Fragment findOrAttach(Object host, CharSequence title, CharSequence msg, DialogUtil dialog) {
        FragmentManager fm;
        if (host instanceof FragmentActivity) {
            fm = ((FragmentActivity) host).getSupportFragmentManager();
        } else if (host instanceof Fragment) {
            fm = ((Fragment) host).getParentFragmentManager();
        } else {
            return null;
        }
        String tag = dialog.getClass().getName();
        Fragment shown = fm.findFragmentByTag(tag);
        if (shown != null) {
            return shown;
        }
        Bundle args = new Bundle();
        args.putCharSequence(KEY_TITLE, title);
        args.putCharSequence(KEY_MESSAGE, msg);
        dialog.setArguments(args);
        return showIfSafe(host, dialog, tag, fm);
    }

    /** Publishes {"btn": button} under key; a manager that refuses (state saved) is ignored. */
    public static void sendResult(DialogUtil dst, String key, int button) {
        try {
            Bundle result = new Bundle();
            result.putInt("btn", button);
            dst.getParentFragmentManager().setFragmentResult(key, result);
        } catch (IllegalStateException ignore) {
        }
    }

    public final Context requireActivityContext() {
        return requireActivity();
    }

    /** To be called from onCreate instead of super.onCreate: sets the theme (when > 0). */
    public final void applyStyle(int themeId, Bundle savedInstanceState) {
        setStyleAndState(themeId, savedInstanceState);
    }

    public final void dismissSafely(boolean allowStateLoss) {
        try {
            if (allowStateLoss) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        } catch (IllegalStateException ignore) {
        }
    }
}
