/*
 * Keeps the set of package names excluded from usage tracking, stored as a string list in the
 * "usage_dont_track" secure preferences. One shared instance, created by getInstance, loads the
 * set lazily in getIgnoredApps, seeding defaults on first use, and saveIgnoredApps writes it back
 * with a version and notifies the backup agent. The static post methods change the set behind
 * DateSizeUtils.runWithUnlock, and onRefresh reacts per process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.util.Collections;
import java.util.Set;
import androidx.collection.MutableScatterSet;

public final class IgnoredAppsManager implements KeyPreferenceListener
{
    /**
     * Loaded lazily and wrapped in Collections.synchronizedSet; onRefresh resets it to null
     * outside the main process so the next read reloads it.
     */
    public Set ignoredApps;
    public final Context context;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile IgnoredAppsManager sInstance;

    public static void postAppTask(final Context context, final String s) {
        DateSizeUtils.runWithUnlock(context, new TaskRunnable2(context, s, (byte)1));
    }

    /**
     * The first context passed wins; later calls return the same instance whatever context they
     * pass.
     */
    public static IgnoredAppsManager getInstance(final Context context) {
        if (IgnoredAppsManager.sInstance == null) {
            synchronized (IgnoredAppsManager.class) {
                if (IgnoredAppsManager.sInstance == null) {
                    final IgnoredAppsManager sInstance = new IgnoredAppsManager(context);
                    IgnoredAppsManager.sInstance = sInstance;
                }
            }
        }
        return IgnoredAppsManager.sInstance;
    }

    public static void postRemoveApp(final Context context, final String s) {
        // Removes the package from the usage-ignored apps (TaskRunnable2 adds it), behind the PIN unlock.
        DateSizeUtils.runWithUnlock(context, () -> {
            final IgnoredAppsManager manager = getInstance(context);
            final Set apps = manager.getIgnoredApps();
            if (apps != null && apps.remove(s)) {
                manager.saveIgnoredApps();
            }
        });
    }

    public IgnoredAppsManager(final Context context) {
        Context context2;
        // A null context falls back to ObjectUtils.createDefault(); otherwise only the application
        // context is kept, so no activity is retained.
        if (context == null) {
            context2 = ObjectUtils.createDefault();
        }
        else {
            context2 = context.getApplicationContext();
        }
        this.context = context2;
        PrefsContentProvider.obtainSecureStorage(this.context, "usage_dont_track").registerKeyListener(this);
    }

    public final Set getIgnoredApps() {
        if (this.ignoredApps == null) {
            final Context context = this.context;
            final RemotePreferences obtainSecureStorage = PrefsContentProvider.obtainSecureStorage(context, "usage_dont_track");
            // The lookup defaults to an empty mutable set and a null result is replaced by one, so
            // the cached set is never null after loading.
            final Set stringListValue = (Set)obtainSecureStorage.getStringListValue("apps", null, new MutableScatterSet().asMutableSet());
            Set create = stringListValue;
            if (stringListValue == null) {
                create = new MutableScatterSet().asMutableSet();
            }
            this.ignoredApps = Collections.synchronizedSet(create);
            final int intValue;
            // Version 0 means nothing saved yet: four fixed packages and the home packages are
            // added, and only the main process saves them; other processes keep the seeded set in
            // memory.
            if ((intValue = obtainSecureStorage.getIntValue("", 0)) == 0) {
                this.ignoredApps.add("android");
                this.ignoredApps.add("com.google.android.gms");
                this.ignoredApps.add("com.google.android.wearable.app");
                this.ignoredApps.add("com.google.android.apps.dreamliner");
                final PackageManager packageManager = context.getPackageManager();
                final Set homePackages = new MutableScatterSet().asMutableSet();
                InstallerHelper.addHomePackages(packageManager, homePackages);
                this.ignoredApps.addAll(homePackages);
                if (ObjectUtils.createDefault().isMainProcess) {
                    this.saveIgnoredApps();
                }
            }
            else if (intValue >= 1 && intValue > 1) {
                DebugLog.log(context, new StringBuilder("the usage ignored apps file version is ").append(intValue).append(", not support!").toString());
            }
        }
        // An empty set is reported as null, so callers must handle null; the cache stays set, so
        // an empty list is not reloaded on each call.
        if (this.ignoredApps != null && this.ignoredApps.size() != 0) {
            return this.ignoredApps;
        }
        return null;
    }

    @Override
    public final void onRefresh() {
        // Outside the main process the cached set is dropped so the next getIgnoredApps reloads
        // from storage; the main process keeps its cache and only posts RefreshEvent.
        final boolean debuggable = ObjectUtils.createDefault().isMainProcess;
        if (this.ignoredApps != null && !debuggable) {
            this.ignoredApps = null;
        }
        if (debuggable) {
            EventBus2.INSTANCE.post(RefreshEvent.INSTANCE);
        }
        else {
            final Context context = this.context;
            MainRecv.sendShowTodayUsage(context, true);
            NotificationPosterKt.updateTopAppUsageReminder(context, false);
            PrefsEditor.loadAppList(context, false);
        }
    }

    public final boolean isIgnored(final String s) {
        // Null or empty names are never ignored; otherwise membership is checked against the
        // lazily loaded set.
        if (!TextUtils.isEmpty(s)) {
            final Set ignoredApps;
            if ((ignoredApps = this.getIgnoredApps()) != null && ignoredApps.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects ignoredApps already loaded, as both callers here ensure; writes the list and version
     * 1, which the next load accepts without seeding, commits asynchronously, then notifies the
     * backup agent.
     */
    public final void saveIgnoredApps() {
        final Context context = this.context;
        final RemotePreferences obtainSecureStorage = PrefsContentProvider.obtainSecureStorage(context, "usage_dont_track");
        final SettingsEditor fcu;
        (fcu = new SettingsEditor(obtainSecureStorage)).putStringList("apps", this.ignoredApps);
        fcu.putInt(1, "");
        fcu.commitAsync();
        MyBackupAgent.notifyDataChanged(context);
    }
}
