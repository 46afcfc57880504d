/*
 * Builds a list of name/value pairs from a package database cursor and sorts it. startLoading only
 * calls execute. The list built in doInBackground reaches onPostExecute, which keeps it in
 * loadedApps and passes it to the AppListCallback that getListener(true) returns.
 */
package com.lorsaza.gphone.uninstaller.noty.DontTrack;

import android.database.Cursor;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.db.PkgDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import unnamed.BaseApplication;
import unnamed.BaseApplication2;
import unnamed.BaseTaskFragment;
import unnamed.NamedValue;
import unnamed.NamedValueComparator;

public final class AppListLoader extends BaseTaskFragment {
	public static final int QUERY_TYPE = 0;
	public ArrayList<NamedValue> loadedApps;

	@Override
	public void startLoading() {
		execute();
	}

	@Override
	public void onPostExecute(Object result) {
		// The result is stored in loadedApps before the callback receives it.
		loadedApps = (ArrayList<NamedValue>) result;
		((AppListCallback) getListener(true)).onAppsLoaded(loadedApps);
	}

	@Override
	public Object doInBackground(Object[] args) {
		Random r = BaseApplication.random;

		final BaseApplication app = (BaseApplication) BaseApplication2.getInstance();
		// The cursor supplies the sort value in column 1 and the name in column 2.
		final Cursor cr = PkgDb.createPkgCursor(1, app);
		ArrayList<NamedValue> names = null;
		if (null != cr) {
			names = new ArrayList<>(cr.getCount());
			String name = null;
			String sort = null;
			// Each row is read before moveToNext is called, so the loop starts with the cursor's
			// current row.
			do {
				// A row that can't be read, or whose sort value is empty, is skipped.
				try {
					name = cr.getString(2);
					sort = cr.getString(1);
				} catch (Exception ignored) {
					sort = null;
				}
				if (!TextUtils.isEmpty(sort)) {
					names.add(new NamedValue(sort, name));
				}
			} while (cr.moveToNext());
			cr.close();
		}

		ArrayList<NamedValue> result;
		// A null cursor yields an empty list, so the callback never receives null.
		if (null != names) {
			Collections.sort(names, new NamedValueComparator());
			result = names;
		} else {
			result = new ArrayList<>(0);
		}
		return result;
	}

	public interface AppListCallback {
		void onAppsLoaded(ArrayList<NamedValue> loadedApps);
	}
}
