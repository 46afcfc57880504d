/*
 * Loads the app list from AppDatabase.query, turns each row into an AppEntry, sorts the entries
 * with AppComparator(3) and hands them to the owning AppListFragment. startLoading executes the
 * task. doInBackground builds the list, and onPostExecute passes it to deliverResult.
 * deliverResult always stores the list in apps, but it updates the fragment only while the
 * fragment has an attached activity.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class AppListLoader2 extends BackgroundTask<Void, Void, ArrayList<AppEntry>> {
	public static final int DEFAULT_MODE = 0;
	public ArrayList<AppEntry> apps;

	@Override
	public final void onPostExecute(ArrayList<AppEntry> result) {
		deliverResult(result);
	}

	public final void deliverResult(ArrayList<AppEntry> apps) {
		this.apps = apps;
		AppListFragment fragment = (AppListFragment) getOwner(true);
		if (fragment.getAttachedActivity() == null) {
			// Not attached any more; nothing to update.
			return;
		}

		// The copy is a separate list, so later changes to apps do not alter removedApps.
		if (fragment.saveCopy) {
			fragment.removedApps = new ArrayList<>(apps);
		}

		fragment.setApps(apps);
	}

	@Override
	public final void startLoading() {
		execute(new Void[0]);
	}

	@Override
	public final ArrayList<AppEntry> doInBackground(Void[] params) {
		Random r = Randoms.RANDOM;
		Cursor cursor = AppDatabase.query(AppUtils.getAppContext(), 1);
		ArrayList<AppEntry> list = null;
		if (cursor != null) {
			// Capacity is the row count. Rows whose column 1 is empty or null are skipped.
			list = new ArrayList<>(cursor.getCount());
			String pb = null;
			String ab = null;
			do {
				try {
					ab = cursor.getString(2);
					pb = cursor.getString(1);
				} catch (Exception e) {
					// ignore
					continue;
				}
				if (!TextUtils.isEmpty(pb)) {
					list.add(new AppEntry(pb, ab));
				}
			} while (cursor.moveToNext());
			cursor.close();
		}
		if (list != null) {
			Collections.sort(list, new AppComparator(3));
		} else {
			list = new ArrayList<>(0);
		}
		return list;
	}
}
