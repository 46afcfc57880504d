/*
 * DialogFragment base that shows and dismisses only while the host activity is usable and swallows
 * exceptions from show, onStart and dismissal. It caches the dialog's positive, negative and
 * neutral buttons the first time it starts. Subclasses hook onDialogReady, which runs after that
 * first binding only if the dialog is already showing. setStyleAndState calls super.onCreate,
 * records whether state was restored and applies a positive style.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class GuardedDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {
    public boolean hasSavedState;
    /**
     * Guards onStart, so the buttons are looked up and onDialogReady fires at most once per
     * fragment instance.
     */
    public boolean buttonsBound = false;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public void onDialogReady() {
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
    }

    // Marks the lifecycle call as handled without running the base implementation.
    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Throwable th) {
        }
    }

    public final void setStyleAndState(int style, Bundle savedState) {
        this.hasSavedState = savedState != null;
        super.onCreate(savedState);
        // A positive value is passed as the theme together with STYLE_NORMAL (0); zero or a
        // negative value leaves the style unchanged.
        if (style > 0) {
            setStyle(STYLE_NORMAL, style);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void show(FragmentManager manager, String tag) {
        // Any exception from super.show is dropped, and the caller gets no error.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    public final View findViewByIdSafe(int viewId) {
        View view;
        Dialog dialog = getDialog();
        // Looks in the dialog when one exists and otherwise in the fragment's view; a missing view
        // throws NullPointerException instead of returning null.
        if (dialog != null) {
            view = dialog.findViewById(viewId);
        } else {
            view = ViewFinder2.findView(getView(), viewId);
        }
        if (view == null) {
            throw new NullPointerException();
        }
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
        }
        if (!this.buttonsBound) {
            this.buttonsBound = true;
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                if (dialog2 instanceof AlertDialog) {
                    // Button ids -1, -2 and -3 are DialogInterface's positive, negative and
                    // neutral buttons; both the AndroidX and the platform AlertDialog are handled,
                    // and any other dialog leaves the buttons null.
                    this.positiveButton = ((AlertDialog) dialog2).getButton(-1);
                    this.negativeButton = ((AlertDialog) dialog2).getButton(-2);
                    this.neutralButton = ((AlertDialog) dialog2).getButton(-3);
                } else if (dialog2 instanceof android.app.AlertDialog) {
                    this.positiveButton = ((android.app.AlertDialog) dialog2).getButton(-1);
                    this.negativeButton = ((android.app.AlertDialog) dialog2).getButton(-2);
                    this.neutralButton = ((android.app.AlertDialog) dialog2).getButton(-3);
                }
                dialog2.findViewById(android.R.id.message);
                // If the dialog is not showing yet, onDialogReady is skipped, and because
                // buttonsBound is already set it is not retried on a later onStart.
                if (dialog2.isShowing()) {
                    onDialogReady();
                }
            }
        }
    }

    public final void saveInstanceState(Bundle outState) {
        // Publishes outState as a fragment result keyed by the concrete class name, through the
        // object that భ() returns.
        getParentFragmentManager().setFragmentResult(getClass().getName(), outState);
    }

    /** A message dialog with an optional title for an activity or fragment (MessageDialogFragment.showMessage). */
    public static void show(Object host, CharSequence title, CharSequence message) {
        MessageDialogFragment.showMessage(host, title, message);
    }

    public static GuardedDialogFragment showIfSafe(Object host, GuardedDialogFragment fragment, String tag, FragmentManager manager) {
        FragmentActivity activity = null;
        if (host instanceof FragmentActivity) {
            activity = (FragmentActivity) host;
        } else if (host instanceof Fragment) {
            activity = ((Fragment) host).getActivity();
        }
        // Returns null without showing when the host is neither a FragmentActivity nor a Fragment
        // attached to an activity, or when that activity is not usable.
        if (activity == null || !DeviceUtils.isActivityUsable(activity)) {
            return null;
        }
        fragment.show(manager, tag);
        return fragment;
    }

    public static boolean dismissIfPresent(RewardedAdFragment host, String tag) {
        // Only a GuardedDialogFragment found under tag is dismissed; true means one was found,
        // whether or not the dismissal went through.
        Fragment childFragmentManager = host.getParentFragmentManager().findFragmentByTag(tag);
        if (childFragmentManager instanceof GuardedDialogFragment) {
            ((GuardedDialogFragment) childFragmentManager).dismissSafely();
            return true;
        }
        return false;
    }

    public void dismissSafely() {
        FragmentActivity activity = getActivity();
        if (activity != null && DeviceUtils.isActivityUsable(activity)) {
            try {
                // Exceptions from dismissal are dropped; nothing at all happens when the activity
                // is gone or unusable.
                dismiss();
            } catch (Exception e) {
            }
        }
    }
}
