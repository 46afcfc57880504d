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

public class MessageDialogFragment extends GuardedDialogFragment {
    /**
     * Each argument key joins the class name with a suffix. showDialog writes these keys and
     * onCreateDialog reads them, so both must use the same constants.
     */
    public static final String KEY_TITLE = StringUtils2.concatPair(MessageDialogFragment.class.getName(), ".t");
    public static final String KEY_MESSAGE = StringUtils2.concatPair(MessageDialogFragment.class.getName(), ".m");
    public static final String KEY_POSITIVE = StringUtils2.concatPair(MessageDialogFragment.class.getName(), ".ok");
    public static final String KEY_NEGATIVE = StringUtils2.concatPair(MessageDialogFragment.class.getName(), ".cancel");
    public static final String KEY_NEUTRAL = StringUtils2.concatPair(MessageDialogFragment.class.getName(), ".neutral");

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
            fm = fragment.getParentFragmentManager();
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
            context = fragment.getActivity();
        }
        if (com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd.IsWndInvalid(context)) {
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
            dialog.setTargetFragment(fragment, 0);
        }
        return (MessageDialogFragment) showIfSafe(refObj, dialog, tag, fm);
    }

    /**
     * A yes/no question under the given tag; the answer reaches the host's PackageSelectionListener
     * (yes: onPackageSelected, back/cancel: onPackageDeselected).
     */
    public static MessageDialogFragment showConfirm(Object refObj, String tag, @Nullable CharSequence title, CharSequence msg, String yes, String no) {
        return showDialog(refObj, tag, title, msg, yes, no, null, new MaterialAlertDialogFragment());
    }

    /**
     * A plain message with an OK button, under a tag built from the message, so the same message
     * is not stacked twice.
     */
    public static MessageDialogFragment showMessage(Object refObj, @Nullable CharSequence title, CharSequence msg) {
        Object host = refObj instanceof Fragment || refObj instanceof FragmentActivity ? refObj : null;
        if (host == null) {
            return null;
        }
        return showDialog(host, "msg_" + String.valueOf(msg).hashCode(), title, msg,
                ((host instanceof Fragment) ? ((Fragment) host).requireContext() : (FragmentActivity) host)
                        .getString(android.R.string.ok), null, null, new MaterialAlertDialogFragment());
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
            dst.getParentFragmentManager().setFragmentResult(MessageDialogFragment.class.getName(), b);
        } catch (IllegalStateException ignore) {
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        handleCancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        CharSequence title = args.getCharSequence(KEY_TITLE);
        CharSequence msg = args.getCharSequence(KEY_MESSAGE);
        String positive = args.getString(KEY_POSITIVE);
        String negative = args.getString(KEY_NEGATIVE);
        String neutral = args.getString(KEY_NEUTRAL);

        FragmentActivity host = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(host).setMessage(msg);
        // A button is added only when its label is non-empty. The listener index is 0 for
        // positive, 1 for neutral and 2 for negative, so a dialog given only a positive label has
        // exactly one button.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, new MessageDialogClickHandler(this, 0));
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, new MessageDialogClickHandler(this, 1));
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new MessageDialogClickHandler(this, 2));
        }
        if (null != title) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * Does nothing without a tag. Otherwise it first publishes result -1 and then
     * notifies at most one listener. The callback fragment is tried before the activity, and in
     * each PackageSelectionListener takes precedence over FragmentResultListener2.
     */
    public final void handleCancel() {
        String tag = getTag();
        if (null != tag) {
            sendResult(this, tag, -1);
            Fragment f = getTargetFragment();
            if (f instanceof PackageSelectionListener) {
                ((PackageSelectionListener) f).onPackageDeselected(tag);
                return;
            }
            FragmentActivity a = getActivity();
            if (a instanceof PackageSelectionListener) {
                ((PackageSelectionListener) a).onPackageDeselected(tag);
            }
        }
    }
}
