/*
 * Base of the app's dialog fragments (ThemedDialogFragment, AlertDialogFragment2): a DialogFragment
 * that keeps its tag, arguments and a cached inflater in fields, remembers the fragment it reports
 * to (setTarget/getTarget) and can be closed from outside (closeDialog). Used directly, showDialog
 * puts up a non-cancelable progress dialog with a title and message under TAG, which
 * ThemedDialogFragment.dismissDialogFragment later looks up and closes.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BaseFragment5 extends DialogFragment {
    public static final String TAG = BaseFragment5.class.getName();
    public static final String KEY_TITLE = TAG + ".t";
    public static final String KEY_MESSAGE = TAG + ".m";

    public Bundle arguments;
    public String tag;
    public LayoutInflater cachedInflater;

    /** Shows dialog as a progress dialog with title and message in host's fragment manager. */
    public static void showDialog(Fragment host, CharSequence title, CharSequence message, BaseFragment5 dialog) {
        FragmentManager fm = host.getParentFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        Bundle args = new Bundle();
        args.putCharSequence(KEY_TITLE, title);
        args.putCharSequence(KEY_MESSAGE, message);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(fm, TAG);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.arguments = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tag = getTag();
        this.arguments = getArguments();
    }

    /** onCreate with the given dialog theme. */
    public final void applyTheme(int themeRes, Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, themeRes);
        onCreateBase(savedInstanceState);
    }

    private void onCreateBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tag = getTag();
        this.arguments = getArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext(), getTheme());
        Bundle args = getArguments();
        if (args != null) {
            dialog.setTitle(args.getCharSequence(KEY_TITLE));
            dialog.setMessage(args.getCharSequence(KEY_MESSAGE));
        }
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public final LayoutInflater createLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(requireContext());
    }

    @SuppressWarnings("deprecation")
    public final void setTarget(int requestCode, Fragment target) {
        setTargetFragment(target, requestCode);
    }

    /** The fragment results go to (see setTarget); null when there is none. */
    @SuppressWarnings("deprecation")
    public final Fragment getTarget(boolean unused) {
        return getTargetFragment();
    }

    /** Dismisses the dialog, allowing state loss when asked to. */
    public final void closeDialog(boolean allowStateLoss, boolean unused) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
