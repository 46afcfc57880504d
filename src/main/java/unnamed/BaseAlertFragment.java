/*
 * Dialog fragment base of the app's alert dialogs: an AppCompatDialogFragment that, once its dialog
 * is shown (onStart), keeps the AlertDialog's positive, negative and neutral buttons in fields so
 * subclasses can enable, disable or relabel them. The fields are null for dialogs that are not
 * AlertDialogs or before onStart.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseAlertFragment extends AppCompatDialogFragment {
	public android.view.View positiveButton;
	public android.view.View negativeButton;
	public android.view.View neutralButton;

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog instanceof AlertDialog) {
			AlertDialog alert = (AlertDialog) dialog;
			positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			neutralButton = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
		}
	}

	@Override
	public void onDestroyView() {
		positiveButton = null;
		negativeButton = null;
		neutralButton = null;
		super.onDestroyView();
	}
}
