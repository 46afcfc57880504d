/*
 * A dialog fragment base class that adds guarded show and dismiss helpers around
 * AppCompatDialogFragment, each checking ActivityStateUtil.isSafeToCommit or dropping exceptions.
 * onStart looks up the dialog's three buttons once and then calls the onDialogReady hook. Static
 * helpers show a dialog, dismiss one by tag, or find or create a headless fragment keyed by its
 * class name. Subclasses can call restoreDialog from their creation path to record whether state
 * is being restored and to apply a theme.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class DialogFragmentBase extends AppCompatDialogFragment implements DialogInterface.OnShowListener {

  public Button positiveButton;

  public Button negativeButton;

  public Button neutralButton;

  public boolean restored;

  public boolean buttonsBound = false;

  /** Set once the state was saved; showing or dismissing must then allow state loss. */
  public boolean stateSaved;

  @Override
  public final void onShow(final DialogInterface dialog) {
  }

  public void onSaveState(final Bundle outState) {
    try {
      this.stateSaved = true;
    } catch (Throwable ignored) {
    }
  }

  /**
   * Looks in the dialog window when there is one, else in the fragment's own view. A missing view
   * is a NullPointerException here, so callers may pass only ids that exist in the layout.
   */
  public final View findDialogView(final int viewId) {
    Dialog dialog = this.getDialog();
    View ret;
    if (dialog != null) {
      ret = dialog.findViewById(viewId);
    } else {
      ret = ViewFinder3.findChild(this.getView(), viewId);
    }

    if (ret == null) {
      throw new NullPointerException();
    } else {
      return ret;
    }
  }

  public void onDialogReady() {
  }

  /**
   * The result key is the runtime class name, so a listener must register under the concrete
   * subclass's name to receive this bundle.
   */
  public final void saveDialogState(final Bundle outState) {
    this.getParentFragmentManager().setFragmentResult(this.getClass().getName(), outState);
  }

  @Override
  public final void show(final FragmentManager manager, final String tag) {
    // Any exception from the show transaction is dropped, so a show that cannot commit leaves the
    // dialog unshown and reports nothing.
    try {
      super.show(manager, tag);
    } catch (Exception ignored) {
    }

  }

  public void dismissSafely() {
    FragmentActivity activity = this.getActivity();
    // With no activity, or when committing is not safe, the dialog simply stays up.
    if (activity != null && ActivityStateUtil.isSafeToCommit(activity)) {
      try {
        this.dismiss();
      } catch (Exception ignored) {
      }
    }
  }

  // Looks up the dialog buttons once, when the dialog is first started.
  @Override
  public void onStart() {
    try {
      super.onStart();
    } catch (Exception ignored) {
    }

    // The flag is set before the lookup, so a dialog that is null or not an AlertDialog is never
    // examined again. It also means onDialogReady runs at most once, and not at all if the dialog
    // was not showing on that first start.
    if (!this.buttonsBound) {
      this.buttonsBound = true;
      Dialog dialog = this.getDialog();
      if (dialog != null) {
        // The androidx AlertDialog does not extend the platform AlertDialog, so each type needs
        // its own branch.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
          androidx.appcompat.app.AlertDialog compatDialog = (androidx.appcompat.app.AlertDialog) dialog;
          this.positiveButton = compatDialog.getButton(-1);
          this.negativeButton = compatDialog.getButton(-2);
          this.neutralButton = compatDialog.getButton(-3);
        } else if (dialog instanceof AlertDialog) {
          AlertDialog alertDialog = (AlertDialog) dialog;
          this.positiveButton = alertDialog.getButton(-1);
          this.negativeButton = alertDialog.getButton(-2);
          this.neutralButton = alertDialog.getButton(-3);
        }

        dialog.findViewById(android.R.id.message);
        if (dialog.isShowing()) {
          this.onDialogReady();
        }

      }
    }
  }

  public static boolean dismissByTag(final Object host, final String tag) {
    // A window looks in its own fragment manager, a fragment in the one it was added to (where
    // the dialogs it shows as their target live).
    final FragmentManager manager;
    if (host instanceof FragmentActivity) {
      manager = ((FragmentActivity) host).getSupportFragmentManager();
    } else if (host instanceof Fragment && ((Fragment) host).isAdded()) {
      manager = ((Fragment) host).getParentFragmentManager();
    } else {
      return false;
    }
    Fragment fragment = manager.findFragmentByTag(tag);
    // True means a matching dialog was found, even when dismissSafely then skipped the dismissal.
    if (fragment instanceof DialogFragmentBase) {
      ((DialogFragmentBase) fragment).dismissSafely();
      return true;
    } else {
      return false;
    }
  }

  /**
   * The activity is resolved from ctx only for the commit-safety check; the dialog is shown in the
   * manager passed in. Null is returned when ctx is neither type, the fragment has no activity, or
   * committing is not safe.
   */
  public static DialogFragmentBase showIn(final Object ctx, final DialogFragmentBase dialog, final String tag,
      final FragmentManager manager) {
    FragmentActivity activity;
    if (ctx instanceof FragmentActivity) {
      activity = (FragmentActivity) ctx;
    } else {
      if (!(ctx instanceof Fragment)) {
        return null;
      }

      activity = ((Fragment) ctx).getActivity();
    }

    if (activity != null && ActivityStateUtil.isSafeToCommit(activity)) {
      dialog.show(manager, tag);
      return dialog;
    } else {
      return null;
    }
  }

  public final void restoreDialog(final int themeResId, final Bundle savedInstanceState) {
    // Recorded before super.onCreate so that work running inside it can already read restored. A
    // theme id of zero or below keeps the current style.
    this.restored = savedInstanceState != null;
    super.onCreate(savedInstanceState);
    if (themeResId > 0) {
      this.setStyle(STYLE_NORMAL, themeResId);
    }

  }

  /**
   * The headless fragment of class cls the window holds under the class name as tag; when there
   * is none and create is set, a new one is added (allowing state loss). Null otherwise.
   */
  public static <T extends Fragment> T findFragment(final FragmentActivity activity, final Class<T> cls, final boolean create) {
    final FragmentManager manager = activity.getSupportFragmentManager();
    final Fragment existing = manager.findFragmentByTag(cls.getName());
    // isInstance is false for null, so a missing tag and a fragment of another class under the tag
    // both lead to creation.
    if (cls.isInstance(existing)) {
      return cls.cast(existing);
    }
    if (!create) {
      return null;
    }
    final T fragment;
    try {
      // Needs an accessible no-argument constructor; otherwise the reflective failure is rethrown
      // as IllegalStateException.
      fragment = cls.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create " + cls.getName(), e);
    }
    // The commit runs later on the main thread, so the returned fragment is not yet attached when
    // this returns.
    manager.beginTransaction().add(fragment, cls.getName()).commitAllowingStateLoss();
    return fragment;
  }
}
