/*
 * Dialog listener that stores which fields the app search looks at when a checkbox is toggled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

public final class SearchFieldChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	/**
	 * Used only to notify the backup agent after a preference changes.
	 */
	public final Context context;

	/**
	 * @param which which item in the list changed
	 * @param isChecked true if the new state is checked, false if the new state
	 * is unchecked
	 */
	@Override
	public final void onClick(final DialogInterface dialog, int which, boolean isChecked) {
		final Context context = this.context;
		// Items 0, 1 and 2 map to find_app_name, find_pkg_name and find_note. Each change is
		// stored and then the backup agent is notified. Any other index changes nothing and sends
		// no notification.
		switch(which) {
		case 0:
			AppPrefs.put(isChecked, "find_app_name");
			MyBackupAgent.notifyDataChanged(context);
			break;
		case 1:
			AppPrefs.put(isChecked, "find_pkg_name");
			MyBackupAgent.notifyDataChanged(context);
			break;
		case 2:
			AppPrefs.put(isChecked, "find_note");
			MyBackupAgent.notifyDataChanged(context);
		break;
	}

	}

	public SearchFieldChoiceListener(Context context) {
		super();
		this.context = context;
	}
}
