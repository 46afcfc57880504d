/*
 * Loads installed apps on a background thread: collects package names into a set, builds an
 * MUAppObj with its label for each non-null name, and sorts them with AppNameComparator. On
 * completion the list is kept in loadedApps and handed to the listener.
 */
package com.lorsaza.gphone.uninstaller.mua.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;

import com.lorsaza.gphone.uninstaller.mua.MUAppObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import unnamed.AppNameComparator;
import unnamed.BaseTaskFragment;
import unnamed.IconUtils;

public final class LoadMUAppsTask extends BaseTaskFragment {
    public interface AppsLoadListener {
        void onAppsLoaded(ArrayList<MUAppObj> apps);
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        final Context ctx = getHostContext().getApplicationContext();
        final PackageManager pm = ctx.getPackageManager();
        final Set<String> set = new MutableScatterSet<String>(256).asMutableSet();
        IconUtils.collectPackages(pm, set);
        final ArrayList<MUAppObj> pkgs = new ArrayList<>(
                ((ScatterSet.SetWrapper)set).size());
        String label;
        // With no packages the labelling and sort are skipped and an empty list is still returned.
        if (((ScatterSet.SetWrapper)set).size() > 0) {
            for (final String s : set) {
                if (s == null) {
                    continue;
                }
                label = IconUtils.getAppLabel(ctx, s);
                pkgs.add(new MUAppObj(s, label));
            }
            Collections.sort(pkgs, new AppNameComparator());
        }
        return pkgs;
    }

    @Override
    public final void onPostExecute(final Object result) {
        // The listener must implement AppsLoadListener, or the cast throws.
        loadedApps = (ArrayList<MUAppObj>) result;
        ((AppsLoadListener) getListener(true)).onAppsLoaded(loadedApps);
    }

    @Override
    public final void start() {
        execute(new Void[0]);
    }

    public ArrayList<MUAppObj> loadedApps;

    public static final int DEFAULT_MODE = 0;
}
