/*
 * Reads package-name and label pairs from a package cursor in the background, sorts them and
 * passes them to the hosting EditHuaListFragment (rows are CommandEntry: package name, label). The result is never null, because a missing cursor
 * yields an empty list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class AppListLoadTask extends AsyncLoader<Void, Void, ArrayList<CommandEntry>> {
	public static final int DEFAULT_ID = 0;
	public ArrayList apps;

	@Override
	public void startLoading() {
		execute(new Void[0]);
	}

	@Override
	public Object doInBackground(Object[] v) {
		ArrayList<CommandEntry> result = null;
		final android.database.Cursor cursor = AppUtils3.queryPackageCursor(ObjectUtils.createDefault(), 1);
		if (cursor != null) {
			result = new ArrayList<CommandEntry>(cursor.getCount());
			String packageName = null;
			String label = null;
			// The do-while reads the current row before advancing, so the cursor is expected to
			// sit on its first row already.
			do {
				try {
					label = cursor.getString(2);
					packageName = cursor.getString(1);
				} catch (Exception e) {
					// skip unreadable rows
					continue;
				}
				// Rows with a null or empty package name are left out of the list.
				if (!TextUtils.isEmpty(packageName)) {
					result.add(new CommandEntry(packageName, label));
				}
			} while (cursor.moveToNext());
			cursor.close();
		}

		if (result != null) {
			// By label, as the collator orders them; a missing label sorts first.
			final java.text.Collator collator = java.text.Collator.getInstance(LocaleHelper.getCurrentLocale());
			Collections.sort(result, (a, b) -> collator.compare(a.name == null ? "" : a.name, b.name == null ? "" : b.name));
		} else {
			result = new ArrayList<CommandEntry>(0);
		}

		return result;
	}

	@Override
	public void onPostExecute(Object packages) {
		deliverApps((ArrayList<CommandEntry>) packages);
	}

	public void deliverApps(ArrayList<CommandEntry> packages) {
		apps = packages;
		final EditHuaListFragment builder = (EditHuaListFragment) getOwner(true);
		if (builder.getActivity() == null) {
			return;
		}

		// When keepCopy is set, the host gets a separate list copy, so later changes made through
		// onAppsLoaded do not reach it.
		if (builder.keepCopy) {
			builder.appsCopy = new ArrayList<CommandEntry>(packages);
		}
		builder.onAppsLoaded(packages);
	}
}
