/*
 * Dialog fragment base whose overridden base-class calls swallow exceptions. It calls
 * onDialogReady only on the first 饖 call, and only if its dialog is showing at that moment.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class SafeDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnShowListener {
	public boolean hasShown = false;

	@Override
	public final void onShow(DialogInterface dialog) {
	}

	@Override
	public final void అ(Bundle savedInstanceState) {
		// only sets the base class's flag, skipping the base implementation
		try {
			అ = true;
		} catch (Throwable t) {
		}
	}

	@Override
	public final void 鑵(FragmentManager manager, String tag) {
		try {
			super.鑵(manager, tag);
		} catch (Exception e) {
		}
	}

	@Override
	public final void 饖() {
		try {
			super.饖();
		} catch (Exception e) {
		}
		// hasShown is set even when the dialog is not showing, so a later call never triggers
		// onDialogReady.
		if (!this.hasShown) {
			this.hasShown = true;
			Dialog dialog = this.蘧;
			if (dialog != null && dialog.isShowing()) {
				this.onDialogReady();
			}
		}
	}

	public void onDialogReady() {}
}
