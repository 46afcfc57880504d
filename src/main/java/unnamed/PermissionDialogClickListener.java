/*
 * Button listener for ConfirmDialogFragment. Mode 0 records consent by setting agree to true in
 * the "allow_query_all_pkgs_perm" store, then calls onAgreed. Any other mode calls onDenied.
 * Either callback runs only when the activity returned by 鼘() implements FragmentResultListener2,
 * and it receives the fragment's 騹 value.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
	public final ConfirmDialogFragment owner;
	public final int mode;

	public PermissionDialogClickListener(ConfirmDialogFragment confirmDialogFragment, int n) {
		this.mode = n;
		this.owner = confirmDialogFragment;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int n) {
		int mode = this.mode;
		ConfirmDialogFragment confirmDialogFragment = this.owner;
		switch (mode) {
			default: {
				int n2 = ConfirmDialogFragment.NO_RESULT;
				Object object = confirmDialogFragment.鼘();
				if (!(object instanceof FragmentResultListener2)) break;
				FragmentResultListener2 fragmentResultListener2 = (FragmentResultListener2)object;
				fragmentResultListener2.onDenied(confirmDialogFragment.騹);
				break;
			}
			case 0: {
				int n3 = ConfirmDialogFragment.NO_RESULT;
				confirmDialogFragment.鸕();
				Store document = AdConfig.instance.getStore("allow_query_all_pkgs_perm");
				TaggedHolder prefAccess = new TaggedHolder(document);
				prefAccess.putBoolean("agree", true);
				// The preference is saved before the listener check, so consent is stored even
				// when the activity has no listener.
				prefAccess.save(false);
				FragmentActivity object = confirmDialogFragment.鼘();
				if (!(object instanceof FragmentResultListener2)) return;
				FragmentResultListener2 fragmentResultListener2 = (FragmentResultListener2)object;
				fragmentResultListener2.onAgreed(confirmDialogFragment.騹);
			}
		}
	}
}
