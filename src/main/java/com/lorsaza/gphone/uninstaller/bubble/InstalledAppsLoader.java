/*
 * Loads app names and keys from the package database on a background task. It drops rows without a
 * name, sorts the rest with NameComparator and hands the list to its listener.
 */
package com.lorsaza.gphone.uninstaller.bubble;

import android.database.Cursor;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.db.PkgDb;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.BaseApplication;
import unnamed.BaseApplication2;
import unnamed.BaseTaskFragment;
import unnamed.NameComparator;
import unnamed.NamedValue;

public final class InstalledAppsLoader extends BaseTaskFragment {
    public interface AppsLoadListener {
        void onAppsLoaded(ArrayList<NamedValue> apps);
    }

    public static final int LOADER_ID = 0;

    /**
     * Kept after delivery, so a host that finds this fragment later can replay the result.
     */
    public ArrayList<NamedValue> loadedApps;

    @Override
    public void onPreExecute() {
        execute(new Void[0]);
    }

    @Override
    public void onPostExecute(Object result) {
        loadedApps = (ArrayList<NamedValue>)result;
        ((AppsLoadListener)getListener(true)).onAppsLoaded(loadedApps);
    }

    @Override
    public Object doInBackground(Object[] params) {
        final BaseApplication app = (BaseApplication)BaseApplication2.getInstance();
        final Cursor cursor = PkgDb.createPkgCursor(1, app);
        ArrayList<NamedValue> apps = null;
        // A null cursor yields an empty list, so listeners never receive null.
        if (cursor != null) {
            apps = new ArrayList<>(cursor.getCount());
            String address = null;
            String name = null;
            do {
                try {
                    // Column 2 is the key and column 1 the display name. If reading a row throws,
                    // continue jumps to moveToNext and that row is skipped.
                    address = cursor.getString(2);
                    name = cursor.getString(1);
                } catch (final Exception e) {
                    continue;
                }
                if (!TextUtils.isEmpty(name)) {
                    apps.add(new NamedValue(name, address));
                }
            } while (cursor.moveToNext());
            cursor.close();
        }

        if (apps != null) {
            Collections.sort(apps, new NameComparator());
        } else {
            apps = new ArrayList<>();
        }
        return apps;
    }
}
