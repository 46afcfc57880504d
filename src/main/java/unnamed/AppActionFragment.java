/*
 * The fragment ActionCoroutine kind 2 works for: while the batch of packages is written (a
 * FragmentWorkTask on the worker dispatcher), it shows str_fetching_updates; a batch that wrote rows
 * hands the package names ("pn") and the picked category ("sc") to the parent fragment manager,
 * keyed by this class (the PackageCategoryDialogFrg result shape), and the fragment then closes.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.R;

public final class AppActionFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return DialogBuilders.createDialogBuilder(requireContext())
                .setMessage(R.string.str_fetching_updates)
                .create();
    }

    /** Hands the batch's result to the parent fragment manager, keyed by this class. */
    public final void sendResult(Bundle result) {
        getParentFragmentManager().setFragmentResult(AppActionFragment.class.getName(), result);
    }

    /** Closes the fragment (also after the state was saved). */
    public final void close() {
        dismissAllowingStateLoss();
    }
}
