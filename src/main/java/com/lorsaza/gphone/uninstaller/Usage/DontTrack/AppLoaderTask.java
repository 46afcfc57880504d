/*
 * Background task that reads package names and labels from the package database cursor and sorts
 * them with a collator comparator. It then hands the list to its registered AppsLoadListener. The
 * result is also kept in loadedApps, so a fragment that reattaches to an existing task can take
 * the list without querying again.
 */
package com.lorsaza.gphone.uninstaller.Usage.DontTrack;

import android.database.Cursor;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.db.PkgDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import unnamed.AsyncTaskBase;
import unnamed.BaseApplication;
import unnamed.BaseApplication2;
import unnamed.CollatorComparator;
import unnamed.NamedValue;

public final class AppLoaderTask extends AsyncTaskBase {
	public interface AppsLoadListener {
		void onAppsLoaded(ArrayList<NamedValue> apps);
	}

	public static final int LOADER_ID;
	
	static {
		LOADER_ID = 0;
	}
	public ArrayList<NamedValue> loadedApps;

	@Override
	public void onPreExecute() {
		execute(new Void[0]);
	}

	@Override
	public Object doInBackground(final Object[] args) {
		ArrayList<NamedValue> apps = null;
		Cursor cursor = null;
		Random r = BaseApplication.random;
		cursor = PkgDb.createPkgCursor(1,
				(BaseApplication) BaseApplication2.getInstance());
		if (null != cursor) {
			apps = new ArrayList<NamedValue>(cursor.getCount());
			String label = null;
			String packageName = null;

			// A continue inside this do-while jumps to the loop condition, so a row that throws on
			// read is skipped and the cursor still advances.
			do {
				try {
					label = cursor.getString(2);
					packageName = cursor.getString(1);
				} catch (Exception ignored) {
					continue;
				}
				// Rows with an empty package name are dropped, while a row with a null label is
				// kept.
				if (!TextUtils.isEmpty(packageName)) {
					apps.add(new NamedValue(packageName, label));
				}
			} while (cursor.moveToNext());
			cursor.close();
		}
		
		// When the cursor is null the task returns an empty list instead of null, so onPostExecute
		// and its listener always receive a list.
		if (apps != null) {
			Collections.sort(apps, new CollatorComparator());
		} else {
			apps = new ArrayList<NamedValue>(0);
		}
		return apps;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object result) {
		ArrayList<NamedValue> apps = (ArrayList<NamedValue>) result;
		// Kept so a later fragment instance can take the result from this task without a new load.
		loadedApps = apps;
		AppsLoadListener listener = (AppsLoadListener) getListener(true);
		listener.onAppsLoaded(apps);
	}
}
