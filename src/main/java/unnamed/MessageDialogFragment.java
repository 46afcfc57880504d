/*
 * Shows a message dialog with up to three buttons and reports the outcome. showDialog finds a
 * FragmentManager from an activity or fragment, reuses any dialog already under the tag, stores
 * the title, message and labels as arguments and shows the given dialog. onCreateDialog reads
 * those arguments back to build an AlertDialog. Clicks and cancellation end in a fragment result
 * keyed by this class name that carries the tag and a button code, and cancellation also calls a
 * listener on the callback fragment or the host activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class MessageDialogFragment extends BaseDialogFragment2 {
    /**
     * Each argument key joins the class name with a suffix. showDialog writes these keys and
     * onCreateDialog reads them, so both must use the same constants.
     */
    public static final String KEY_TITLE = AppUtil.concatPair(MessageDialogFragment.class.getName(), ".t");
    public static final String KEY_MESSAGE = AppUtil.concatPair(MessageDialogFragment.class.getName(), ".m");
    public static final String KEY_POSITIVE = AppUtil.concatPair(MessageDialogFragment.class.getName(), ".ok");
    public static final String KEY_NEGATIVE = AppUtil.concatPair(MessageDialogFragment.class.getName(), ".cancel");
    public static final String KEY_NEUTRAL = AppUtil.concatPair(MessageDialogFragment.class.getName(), ".neutral");

    /**
     * Returns null when refObj is neither a FragmentActivity nor a Fragment, when the tag already
     * belongs to a fragment of another type, or when the window check fails. If a
     * MessageDialogFragment is already shown under the tag, that one is returned, so repeated
     * calls don't stack dialogs.
     */
    public static MessageDialogFragment showDialog(Object refObj, String tag, @Nullable CharSequence title, CharSequence msg, @Nullable String positive, @Nullable String negative, @Nullable String neutral, MaterialAlertDialogFragment dialog) {
        FragmentActivity host = null;
        Fragment fragment = null;
        if (refObj instanceof FragmentActivity) {
            host = (FragmentActivity) refObj;
        } else if (refObj instanceof Fragment) {
            fragment = (Fragment) refObj;
        } else {
            return null;
        }

        FragmentManager fm;
        if (null != host) {
            fm = host.getSupportFragmentManager();
        } else {
            fm = fragment.భ();
        }
        Fragment f = fm.findFragmentByTag(tag);
        if (null != f) {
            if (f instanceof MessageDialogFragment) {
                return (MessageDialogFragment) f;
            }
            return null;
        }

        FragmentActivity context = host;
        if (null == context) {
            context = fragment.鼘();
        }
        if (WindowUtils.IsWndInvalid(context)) {
            return null;
        }

        Bundle b = new Bundle();
        b.putCharSequence(KEY_TITLE, title);
        b.putCharSequence(KEY_MESSAGE, msg);
        b.putString(KEY_POSITIVE, positive);
        b.putString(KEY_NEGATIVE, negative);
        b.putString(KEY_NEUTRAL, neutral);
        dialog.setArguments(b);
        // Only callers that are fragments hand their fragment to the dialog, with code 0. Activity
        // callers are reached through the activity fallback in handleCancel.
        if (null != fragment) {
            dialog.讅(0, fragment);
        }
        return (MessageDialogFragment) showIfSafe(refObj, dialog, tag, fm);
    }

    /**
     * Publishes the result under this class name, with the tag and the button code ans
     * (handleCancel sends -1). An IllegalStateException from publishing is swallowed, so the
     * caller never sees it.
     */
    public static void sendResult(MessageDialogFragment dst, String tag, int ans) {
        try {
            Bundle b = new Bundle();
            b.putString("tag", tag);
            b.putInt("btn", ans);
            dst.భ().setFragmentResult(MessageDialogFragment.class.getName(), b);
        } catch (IllegalStateException ignore) {
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        handleCancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArgs();
        CharSequence title = args.getCharSequence(KEY_TITLE);
        CharSequence msg = args.getCharSequence(KEY_MESSAGE);
        String positive = args.getString(KEY_POSITIVE);
        String negative = args.getString(KEY_NEGATIVE);
        String neutral = args.getString(KEY_NEUTRAL);

        FragmentActivity host = 鼘();
        AlertDialog.Builder builder = new AlertDialog.Builder(host).setMessage(msg);
        // A button is added only when its label is non-empty. The listener index is 0 for
        // positive, 1 for neutral and 2 for negative, so a dialog given only a positive label has
        // exactly one button.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, new DialogButtonListener(this, 0));
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, new DialogButtonListener(this, 1));
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogButtonListener(this, 2));
        }
        if (null != title) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * Does nothing while pendingTag is null. Otherwise it first publishes result -1 and then
     * notifies at most one listener. The callback fragment is tried before the activity, and in
     * each PackageSelectionListener takes precedence over FragmentResultListener2.
     */
    public final void handleCancel() {
        String tag = pendingTag;
        if (null != tag) {
            sendResult(this, tag, -1);
            Fragment f = findCallbackFragment(true);
            if (f instanceof PackageSelectionListener) {
                ((PackageSelectionListener) f).onDialogCancel(tag);
                return;
            } else if (f instanceof FragmentResultListener2) {
                ((FragmentResultListener2) f).onCancelDialog(tag);
                return;
            }
            FragmentActivity a = 鼘();
            if (a instanceof PackageSelectionListener) {
                ((PackageSelectionListener) a).onDialogCancel(tag);
            } else if (a instanceof FragmentResultListener2) {
                ((FragmentResultListener2) a).onCancelDialog(tag);
            }
        }
    }
}
