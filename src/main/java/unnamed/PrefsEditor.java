/*
 * Holds one of several unrelated roles in three Object fields and a boolean, chosen by the
 * constructor; each method casts the fields to the type its role needs. As a logger front-end it
 * prints to a stream when debugEnabled is set and forwards to java.util.logging with the real
 * caller's class and method. As a preference editor it writes to a SharedPreferences.Editor or
 * buffers into ContentValues, and apply commits and notifies a change URI. As a file-backed map it
 * collects changes and save serializes the JSON for a background write. updateMuaCache builds a
 * ranked app list under indexed keys, and loadFromPrefs reads it back into two lists and
 * broadcasts.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pair;

import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.PrintStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrefsEditor {
    /**
     * Holds a Logger, a PrefStore, a TagElementType, a private lock Object or the main app list,
     * depending on how the instance was built.
     */
    public Object owner;
    /**
     * Gates stream printing in the logger role. It marks a pending clear in the preference and map
     * roles, and marks whether the lists are loaded in the app-list role.
     */
    public boolean debugEnabled;
    /**
     * Holds the "DEBUG" print prefix, a SharedPreferences.Editor or null, SaxAttributes, a
     * MutableScatterMap or the top-app list.
     */
    public Object store;
    /**
     * Holds a PrintStream, a ContentValues buffer, a JsonPrefsStore or the monitor shared by the
     * app-list methods.
     */
    public Object output;

    /**
     * Leaves every field null and the flag false, so the fields must be assigned before any role's
     * method is called.
     */
    /**
     * The ad-controller link role (DispatchingCallback kinds 0 and 1): the AdController, held weakly, and the
     * kind-1 state callback that is reposted while the controller's queue is busy.
     */
    public java.lang.ref.WeakReference ref;
    public Object callback;

    public PrefsEditor() {
    }

    /**
     * Records a CONFIG-level message.
     */
    public void logConfig(String message) {
        Level level = Level.CONFIG;
        Logger logger = (Logger) owner;
        // Printing does not depend on the logger level, so debug output still appears when CONFIG
        // is filtered out.
        if (debugEnabled) {
            printMessage(message);
        }
        if (logger.isLoggable(level)) {
            // The stack is captured only when the record will actually be logged.
            StackTraceElement caller = getCallerElement();
            logger.logp(level, caller.getClassName(), caller.getMethodName(), message);
        }
    }

    /**
     * Scans the stack in two passes: first to the first frame of this class, then past every
     * consecutive frame of this class. The first outside frame is the code that called the logging
     * method. Example: frames getCallerElement, logConfig, Foo.bar give Foo.bar.
     */
    public static StackTraceElement getCallerElement() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int index = 0;

        while (index < stack.length) {
            String className = stack[index].getClassName();
            if (PrefsEditor.class.getName().equals(className)) {
                break;
            }
            index++;
        }

        while (index < stack.length) {
            StackTraceElement element = stack[index];
            String className = element.getClassName();
            if (!PrefsEditor.class.getName().equals(className)) {
                return element;
            }
            index++;
        }

        // Reached when no outside frame follows one of this class. A synthetic element with method
        // "log" and line -1 is returned, so logp always gets non-null names.
        return new StackTraceElement(
            PrefsEditor.class.getName(),
            "log",
            PrefsEditor.class.getName(),
            -1
        );
    }

    /**
     * Prints the message with a throw marker and the full trace to the debug stream, then hands
     * the message and exception to the logger at the given level.
     */
    public void logException(Level level, String message, Exception exception) {
        if (debugEnabled) {
            printMessage(message.concat(", THROW: "));
            PrintStream stream = (PrintStream) output;
            exception.printStackTrace(stream);
        }

        if (((Logger) owner).isLoggable(level)) {
            StackTraceElement caller = getCallerElement();
            ((Logger) owner).logp(
                level,
                caller.getClassName(),
                caller.getMethodName(),
                message,
                exception
            );
        }
    }

    /**
     * Rebuilds the most-used-apps cache (AppStateHolder.instance) on the thread pool without
     * waiting for it; callers use it after the ignored-apps list changed, so force is true there.
     */
    public static void refreshAsync(boolean force) {
        final Context context = CoroutineUtils.getAppContext();
        DeferredTask.THREAD_POOL.execute(() -> AppStateHolder.instance.updateMuaCache(context, force));
    }

    public static void loadAppList(Context context, boolean allowForegroundService) {
        // & binds tighter than &&, so this reads !allow && (v2 & noty); both preference checks run
        // once the first operand is true.
        boolean shouldRun = !allowForegroundService
            && PrefWnd.isAppUsageV2Enabled()
            & PrefWnd.isMuaNotyEnabled();
        if (shouldRun) {
            // With notifications disabled the method returns without cancelling notification 102.
            if (NotificationPermission.areNotificationsEnabled(context)) {
                // The most-used-apps notification is built on the thread pool; NotificationPoster
                // then posts it (as 102) on the serial executor.
                Callable<Object> callback = () -> NotificationPosterKt.buildMostUsedAppsNotification(CoroutineUtils.defaultScope());
                final DeferredTask source = new DeferredTask();
                try {
                    DeferredTask.THREAD_POOL.execute(() -> {
                        try {
                            source.trySetResult(callback.call());
                        } catch (Exception e) {
                            source.trySetError(e);
                        }
                    });
                } catch (Exception e) {
                    // A rejected submission is recorded as the source's error instead of being
                    // thrown, so the continuation below is still attached.
                    source.trySetError(e);
                }
                final DeferredTask task = source;
                final NotificationPoster poster = new NotificationPoster();
                final Executor continuationExecutor = DeferredTask.SERIAL_EXECUTOR;
                final DeferredTask continuationSource = new DeferredTask();
                final Runnable continuation = () -> {
                    try {
                        poster.onComplete(task);
                        continuationSource.trySetResult(null);
                    } catch (Exception e) {
                        continuationSource.trySetError(e);
                    }
                };
                boolean completed;
                // Queue the continuation unless the task has already finished.
                synchronized (task.lock) {
                    synchronized (task.lock) {
                        completed = task.completed;
                    }
                    // The check and the add share one lock, so completion cannot slip in between
                    // them and leave the continuation neither queued nor run.
                    if (!completed) {
                        task.listeners.add((TaskListener) done -> continuationExecutor.execute(continuation));
                    }
                }
                if (completed) {
                    // The task already finished, so the continuation is started directly on the
                    // serial executor.
                    try {
                        continuationExecutor.execute(continuation);
                    } catch (Exception e) {
                        continuationSource.trySetError(e);
                    }
                }
            }
            return;
        }

        // Reached when the foreground service is allowed or either preference is off.
        NotificationPosterKt.cancelNotification(context, 102);
    }

    /**
     * Writes directly when a SharedPreferences editor exists. Otherwise it buffers into the
     * ContentValues in output while holding the PrefStore monitor.
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (editor != null) {
            editor.putString(key, value);
            return;
        }

        PrefStore prefs = (PrefStore) owner;
        synchronized (prefs) {
            ((ContentValues) output).put(key, value);
        }
    }

    /**
     * Holds the output monitor for the whole run, so it cannot interleave with getAppList or
     * hasItems. A cache younger than 30 minutes that was built with the current sort option is
     * reused; any other cache is rebuilt and then loaded.
     */
    public void updateMuaCache(Context context, boolean requestedForceRefresh) {
        synchronized (output) {
            boolean forceRefresh = requestedForceRefresh;
            if (forceRefresh) {
                // Clearing the loaded flag does not skip the freshness check: a forced call still
                // reuses a fresh cache, but always reloads it into the lists.
                debugEnabled = false;
                Diagnostics2.logEvent(context, "force to load MUA");
            }

            long lastUpdateTime = MultiProcessPreferencesManager.getPreferences(context, "mua")
                .getLong("lut2", 0L);
            long elapsedSinceUpdate = System.currentTimeMillis() - lastUpdateTime;
            // 1_800_000 ms is 30 minutes. Math.abs also accepts a stored time up to 30 minutes in
            // the future, and a missing time of 0 is never fresh.
            if (Math.abs(elapsedSinceUpdate) < 1_800_000L) {
                int cachedSortOption = MultiProcessPreferencesManager.getPreferences(context, "mua")
                    .getInt("sort", -1);

                String sortOpt = AppPrefs.getInstance().getString("mua_sort_opt", Integer.toString(1));
                int currentSortOption = Integer.parseInt(sortOpt);
                // The -1 default means a cache with no stored sort never matches. Example: built
                // with sort 1, current option 1, age 10 minutes gives reuse.
                if (cachedSortOption == currentSortOption) {
                    // A true flag here means loadFromPrefs already filled the lists, so nothing is
                    // reloaded.
                    if (debugEnabled) {
                        return;
                    }

                    loadFromPrefs(context);
                    return;
                }
            }

            // The whole "mua" file is wiped first. A run that writes no "t24" count then leaves it
            // at its default 0 instead of a stale value.
            PrefStore clearPrefs = MultiProcessPreferencesManager.getPreferences(context, "mua");
            PrefsEditor clearEditor = new PrefsEditor(clearPrefs);
            clearEditor.clear();
            clearEditor.apply();

            String sortOption = AppPrefs.getInstance().getString("mua_sort_opt", Integer.toString(1));
            final int sortKey = Integer.parseInt(sortOption);
            // Taken before the slow queries and stored as "lut2", so the cache age counts from the
            // start of the build.
            long startedAt = System.currentTimeMillis();
            PrefStore writablePrefs = MultiProcessPreferencesManager.getPreferences(context, "mua");
            PrefsEditor editor = new PrefsEditor(writablePrefs);
            PackageManager packageManager = context.getPackageManager();
            StringBuilder keyBuilder = new StringBuilder(64);
            // The set's size is the next key index, so keys run b0, b1 … and a0, a1 … without
            // gaps.
            ArraySet<String> addedPackages = new ArraySet<>(0);
            boolean prioritizeRecentUse = sortKey == 0;

            long now = System.currentTimeMillis();
            ArrayList<Pair<Long, Long>> timeRanges = new ArrayList<>();
            // A single range covering the last 24 hours (86_400_000 ms) up to now.
            timeRanges.add(new Pair<>(now - 86_400_000L, now));
            ArrayMap<String, Long> usageCounts = AppUtils.countByKey(
                EventLogHelper.queryEventsForRanges(context, timeRanges, null),
                prioritizeRecentUse
            );
            // Null or empty counts skip the whole "b" section.
            ArrayList<String> usageOrderedPackages = usageCounts == null || usageCounts.size() == 0
                ? null
                : AppUtils.sortedKeys(usageCounts);

            if (usageOrderedPackages != null) {
                int addedCount = 0;
                for (String packageName : usageOrderedPackages) {
                    addLaunchableApp(editor, "b", packageManager, packageName, addedPackages, keyBuilder);
                    addedCount++;
                    // Counts candidates examined, not apps stored: with 360 candidates of which
                    // 200 are launchable, only 200 "b" keys are written.
                    if (addedCount >= 360) {
                        break;
                    }
                }

                if (addedPackages.size() == 0) {
                    // Stored only if this package also passes the launch checks.
                    addLaunchableApp(editor, "b", packageManager, context.getPackageName(), addedPackages, keyBuilder);
                }

                // loadFromPrefs reads exactly this many "b" keys; note the value-then-key argument
                // order.
                editor.putInt(addedPackages.size(), "t24");
                usageOrderedPackages.clear();
                // Emptying the set restarts indexing at 0 for the "a" keys and lets a package
                // appear in both sections.
                addedPackages.clear();
            }

            ArrayList<String> mergedRecentKeywords =
                AppUtils.mergeRecentKeywords(sortKey, startedAt, context);
            if (mergedRecentKeywords != null) {
                int addedCount = 0;
                for (String keyword : mergedRecentKeywords) {
                    addLaunchableApp(editor, "a", packageManager, keyword, addedPackages, keyBuilder);
                    addedCount++;
                    // At most 16 of these entries are examined.
                    if (addedCount >= 16) {
                        break;
                    }
                }
            }

            // The next three steps query usage history with the argument 1, then 3, then 30. They
            // take up to 3, 7 and then any number of new apps, and each runs only while fewer than
            // 360 are stored.
            if (addedPackages.size() < 360) {
                Cursor cursor = UsageHistoryUtil.queryUsageRange(
                    context,
                    sortKey,
                    System.currentTimeMillis(),
                    1,
                    true
                );
                if (cursor != null) {
                    addAppsFromCursor(editor, packageManager, cursor, 3, addedPackages, keyBuilder);
                    try {
                        // Close failures are swallowed so one cursor cannot abort the rebuild.
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            if (addedPackages.size() < 360) {
                Cursor cursor = UsageHistoryUtil.queryUsageRange(
                    context,
                    sortKey,
                    System.currentTimeMillis(),
                    3,
                    true
                );
                if (cursor != null) {
                    addAppsFromCursor(editor, packageManager, cursor, 7, addedPackages, keyBuilder);
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            if (addedPackages.size() < 360) {
                Cursor cursor = UsageHistoryUtil.queryUsageRange(
                    context,
                    sortKey,
                    System.currentTimeMillis(),
                    30,
                    true
                );
                if (cursor != null) {
                    addAppsFromCursor(editor, packageManager, cursor, Integer.MAX_VALUE, addedPackages, keyBuilder);
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            if (addedPackages.size() == 0) {
                addLaunchableApp(editor, "a", packageManager, context.getPackageName(), addedPackages, keyBuilder);
            }

            // "total" tells loadFromPrefs how many "a" keys to read; "sort" is what the next call
            // compares against.
            editor.putInt(addedPackages.size(), "total");
            editor.putLong(startedAt, "lut2");
            editor.putInt(sortKey, "sort");
            editor.apply();
            // The lists are refilled from the values just written, and the broadcast is sent.
            loadFromPrefs(context);
        }
    }

    /**
     * Reads the "b" keys into the top list in store and the "a" keys into the main list in owner.
     * It skips empty entries, ignored or excluded packages, and packages no longer installed. The
     * first 15 kept main entries are saved to "mua_bg", and the cache time is broadcast to this
     * app only.
     */
    public void loadFromPrefs(Context context) {
        ArrayList<MUAppObj> apps = (ArrayList<MUAppObj>) owner;
        ArrayList<MUAppObj> topApps = (ArrayList<MUAppObj>) store;
        Set<String> ignored = IgnoreListAdapter.loadIgnoredApps(context);
        if (ignored == null) {
            // A null result is replaced by a set from a new MutableScatterSet, so the contains
            // checks need no null guard.
            ignored = new MutableScatterSet<String>().asMutableSet();
        }
        Set<String> excluded = IgnoredAppsManager.getInstance(context).getIgnoredApps();
        if (excluded == null) {
            excluded = new MutableScatterSet<String>().asMutableSet();
        }

        PackageManager packageManager = context.getPackageManager();
        PrefStore prefs = MultiProcessPreferencesManager.getPreferences(context, "mua");
        StringBuilder keyBuilder = new StringBuilder(64);
        int topAppCount = prefs.getInt("t24", 0);
        // The list is emptied before filling, so repeated loads do not duplicate entries.
        topApps.clear();
        for (int i = 0; i < topAppCount; i++) {
            keyBuilder.setLength(0);
            keyBuilder.append("b");
            keyBuilder.append(i);
            String packageName = prefs.getString(keyBuilder.toString(), null);
            // A missing entry is skipped instead of ending the loop, so later indices are still
            // read.
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (!ignored.contains(packageName)
                && !excluded.contains(packageName)
                && AppIconHelper.isPackageInstalled(packageManager, packageName)) {
                MUAppObj entry = new MUAppObj(packageName, packageName);
                topApps.add(entry);
            }
        }

        int appCount = prefs.getInt("total", 0);
        ArrayList<String> unchangedPackages = new ArrayList<>();
        apps.clear();

        for (int i = 0; i < appCount; i++) {
            keyBuilder.setLength(0);
            keyBuilder.append("a");
            keyBuilder.append(i);
            String packageName = prefs.getString(keyBuilder.toString(), null);
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (!ignored.contains(packageName)
                && !excluded.contains(packageName)
                && AppIconHelper.isPackageInstalled(packageManager, packageName)) {
                String displayName = packageName;
                MUAppObj entry = new MUAppObj(packageName, displayName);
                apps.add(entry);
                // Only the first 15 kept packages are recorded: with 40 kept apps, "al" gets the
                // first 15 in list order.
                if (unchangedPackages.size() < 15) {
                    unchangedPackages.add(packageName);
                }
            }
        }

        // Marks the lists as loaded; updateMuaCache and hasItems test this flag.
        debugEnabled = true;
        PrefStore bgPrefs = MultiProcessPreferencesManager.getPreferences(
            context,
            "mua_bg"
        );
        PrefsEditor bgEditor = new PrefsEditor(bgPrefs);
        bgEditor.clear();
        // Stored as JSON array text through putStringList.
        bgEditor.putStringList("al", unchangedPackages);
        bgEditor.putLong(System.currentTimeMillis(), "lut2");
        bgEditor.apply();

        // The broadcast carries the main cache's build start time, not the load time just written
        // to "mua_bg".
        long updatedAt = prefs.getLong("lut2", 0L);
        Intent broadcastIntent = new Intent("com.lorsaza.gphone.uninstaller.ActionMUAContentChanged");
        // setPackage restricts delivery to this app's own receivers.
        broadcastIntent.setPackage(context.getPackageName());
        broadcastIntent.putExtra("ut", updatedAt);
        UsageReportHelper.sendBroadcastSafely(context, broadcastIntent);
    }

    /**
     * A string set: written directly when an editor exists, else buffered as the provider's
     * encoded set bytes (PrefsContentProvider.encodeSet), which the provider stores with putStringSet.
     */
    public void putStringSet(String key, Set values) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (editor != null) {
            editor.putStringSet(key, values);
            return;
        }
        PrefStore prefs = (PrefStore) owner;
        synchronized (prefs) {
            ((ContentValues) output).put(key, PrefsContentProvider.encodeSet(values));
        }
    }

    /**
     * Serializes the values as JSON array text, e.g. x and y become ["x","y"]; a null collection
     * gives "[]".
     */
    public void putStringList(String key, Collection<String> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        putString(key, array.toString());
    }

    /**
     * Commits through Diagnostics2.applyPrefs when an editor exists, otherwise schedules a
     * DeferredTask2 holding this editor. Either way a change URI built from the preference name is
     * then notified through the content resolver.
     */
    public void apply() {
        PrefStore prefs = (PrefStore) owner;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (editor != null) {
            Diagnostics2.applyPrefs(editor);
        } else {
            // The buffered values go to the provider off the calling thread, on the serial
            // executor so that writes keep their order (a pending clear empties the file first,
            // then insert with mode "cs", then cleared).
            final ContentValues values = (ContentValues) output;
            final boolean clearFirst = debugEnabled;
            debugEnabled = false;
            NavigationCallback.scheduleTask(() -> {
                synchronized (prefs) {
                    if (clearFirst) {
                        try {
                            prefs.context.getContentResolver().delete(prefs.uriOf("key", "cs"), null, null);
                        } catch (Throwable ignored) {
                        }
                    }
                    if (values.size() > 0) {
                        PrefsContentProvider.insertValues(prefs.context, prefs.uriOf("key", "cs"), values);
                        values.clear();
                    }
                }
            });
        }
        Uri change = MultiProcessPreferencesManager.buildUri(
            "x",
            prefs.prefName,
            "key",
            "cec"
        );
        prefs.context.getContentResolver().notifyChange(change, null);
    }

    /**
     * Writes the pending changes: with sync the editor commits at once (and the change URI is
     * notified like apply does); otherwise this is apply().
     */
    public void save(boolean sync) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (!sync || editor == null) {
            apply();
            return;
        }
        editor.commit();
        PrefStore prefs = (PrefStore) owner;
        Uri change = MultiProcessPreferencesManager.buildUri("x", prefs.prefName, "key", "cec");
        prefs.context.getContentResolver().notifyChange(change, null);
    }

    public void commit(boolean sync) {
        // An editor of a JSON settings file writes the file (save()); sync does not apply there.
        if (store instanceof MutableScatterMap) {
            save();
            return;
        }
        save(sync);
    }

    /**
     * Same direct-or-buffered path as putString, but takes the value before the key.
     */
    public void putLong(long value, String key) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (editor != null) {
            editor.putLong(key, value);
            return;
        }

        PrefStore prefs = (PrefStore) owner;
        synchronized (prefs) {
            ((ContentValues) output).put(key, value);
        }
    }

    public void removeKey(String key) {
        // Every map-role write locks owner, the private Object from the JsonPrefsStore constructor, so
        // it serializes with save.
        synchronized (owner) {
            ((MutableScatterMap<String, Object>) store).set(key, null);
        }
    }

    public void putValue(Object value, String key) {
        // Floats are stored as doubles.
        if (value instanceof Float) {
            // Example: 0.1f is stored as 0.10000000149011612, not as 0.1.
            value = ((Float) value).doubleValue();
        }
        synchronized (owner) {
            ((MutableScatterMap<String, Object>) store).set(key, value);
        }
    }

    public void putObject(Object value, String key) {
        synchronized (owner) {
            ((MutableScatterMap<String, Object>) store).set(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        // An editor of a JSON settings file (built from a JsonPrefsStore) keeps its changes in the map.
        if (store instanceof MutableScatterMap) {
            putMapBoolean(key, value);
            return;
        }
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (editor != null) {
            editor.putBoolean(key, value);
            return;
        }

        PrefStore prefs = (PrefStore) owner;
        synchronized (prefs) {
            ((ContentValues) output).put(key, value);
        }
    }

    /**
     * Value comes before key here, unlike putString and putBoolean.
     */
    public void putInt(int value, String key) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (editor != null) {
            editor.putInt(key, value);
            return;
        }

        PrefStore prefs = (PrefStore) owner;
        synchronized (prefs) {
            ((ContentValues) output).put(key, value);
        }
    }

    public void putMapBoolean(String key, boolean value) {
        synchronized (owner) {
            ((MutableScatterMap<String, Object>) store).set(key, value);
        }
    }

    /**
     * Value-then-key order, as in putMapInt.
     */
    public void putMapLong(long value, String key) {
        synchronized (owner) {
            ((MutableScatterMap<String, Object>) store).set(key, value);
        }
    }

    public void putMapInt(int value, String key) {
        synchronized (owner) {
            ((MutableScatterMap<String, Object>) store).set(key, value);
        }
    }

    /**
     * Returns early when no clear is pending and the map is empty. Otherwise it merges
     * pending changes into the file's JSON and launches a background write of the serialized text.
     */
    public void save() {
        if (!debugEnabled && ((MutableScatterMap<?, ?>) store).isEmpty()) {
            return;
        }

        ((JsonPrefsStore) this.output).awaitLoaded();
        // Locks are always taken owner first, then dataLock; other code taking both must keep this
        // order to avoid deadlock.
        synchronized (owner) {
            synchronized (((JsonPrefsStore) this.output).dataLock) {
                clearEntries();
                JsonPrefsStore output = (JsonPrefsStore) this.output;
                JSONObject json = output.cache;
                // Nothing is written when the handle has no target or no JSON.
                if (output.file != null && json != null) {
                    // The text is produced under both locks, so the background write gets a
                    // consistent snapshot.
                    String serialized = json.toString();
                    if (serialized != null) {
                        CoroutineLauncher.launch(JobWaiter.INSTANCE, null, 0,
                            new LockedUpdateCoroutine(serialized, output, null), 3);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the lists are not loaded or the main list is empty. Otherwise it returns a
     * read-only view of the live list, so a later reload shows through it.
     */
    public Collection getAppList() {
        synchronized (output) {
            if (!hasItems()) {
                return null;
            }
            return Collections.unmodifiableCollection((ArrayList<MUAppObj>) owner);
        }
    }

    public void logFormatted(String message, Serializable value) {
        Level level = Level.CONFIG;
        if (debugEnabled) {
            // The message is replaced, so in debug mode the logger also receives the formatted
            // text; otherwise it gets the raw pattern plus the value.
            message = MessageFormat.format(message, value);
            printMessage(message);
        }
        if (((Logger) owner).isLoggable(level)) {
            StackTraceElement caller = getCallerElement();
            ((Logger) owner).logp(level, caller.getClassName(), caller.getMethodName(), message, value);
        }
    }

    public boolean isLoggable2(Level level) {
        // Debug printing makes every level count as loggable.
        return debugEnabled || ((Logger) owner).isLoggable(level);
    }

    /**
     * On the editor path the editor itself clears. On the buffer path only the pending-clear flag
     * is set, and values already in the ContentValues stay.
     */
    public void clear() {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) store;
        if (editor != null) {
            editor.clear();
            return;
        }

        PrefStore prefs = (PrefStore) owner;
        synchronized (prefs) {
            debugEnabled = true;
        }
    }

    /**
     * Requires the owner and dataLock locks, as held by save. A pending clear removes every key
     * from the file's JSON through the iterator, then the flag is reset. If the map's 鷖 count is
     * positive, two MapWriteOperation passes run, then 韡().
     */
    public void clearEntries() {
        MutableScatterMap<String, Object> values = (MutableScatterMap<String, Object>) store;
        if (debugEnabled) {
            JsonPrefsStore output = (JsonPrefsStore) this.output;
            Iterator<String> keys = output.cache.keys();
            while (keys.hasNext()) {
                keys.next();
                keys.remove();
            }
            debugEnabled = false;
        }

        long updateCount = values.getSize();
        if (updateCount > 0) {
            values.forEach(new MapWriteOperation(this, 0));
            values.forEach(new MapWriteOperation(this, 1));
            values.clear();
        }
    }

    public void printMessage(String message) {
        String prefix = (String) store;
        PrintStream stream = (PrintStream) output;
        if (prefix != null) {
            // With the "DEBUG" prefix from the logger constructor, "x" prints as "DEBUG: x".
            stream.println(prefix + ": " + message);
        } else {
            stream.println(message);
        }
    }

    /**
     * True when any bit of this state's flags is set in the other's mask; it is not symmetric.
     * Example: flags 0b0110 and other mask 0b0100 give true.
     */
    public boolean intersects(PrefsEditor otherEditor) {
        TagElementType state = (TagElementType) owner;
        TagElementType otherState = (TagElementType) otherEditor.owner;
        return (state.flags & otherState.mask) != 0;
    }

    public boolean hasItems() {
        synchronized (output) {
            // Requires both the loaded flag and a non-empty main list.
            return debugEnabled && ((ArrayList<?>) owner).size() != 0;
        }
    }

    /**
     * Edits go straight to a SharedPreferences editor when the preferences object has one;
     * otherwise they are buffered in a new ContentValues.
     */
    public PrefsEditor(PrefStore prefs) {
        owner = prefs;
        debugEnabled = false;
        SharedPreferences preferences = prefs.sharedPreferences;
        if (preferences != null) {
            store = preferences.edit();
            output = null;
            return;
        }
        store = null;
        output = new ContentValues();
    }

    /**
     * Copies each attribute into five consecutive slots: URI, local name, qualified name, type and
     * value. Two attributes give a 10-slot array, with the second at slots 5 to 9.
     */
    public PrefsEditor(TagElementType state, boolean copyAttributes) {
        owner = state;
        if (copyAttributes) {
            SaxAttributes attributes = state.attributes;
            SaxAttributes copy = new SaxAttributes(0);
            if (copy.data != null) {
                for (int i = 0; i < copy.count * 5; i++) {
                    copy.data[i] = null;
                }
            }
            copy.count = 0;
            int length = attributes.getLength();
            copy.count = length;
            if (length > 0) {
                copy.data = new String[length * 5];
                for (int i = 0; i < copy.count; i++) {
                    String[] values = copy.data;
                    int index = i * 5;
                    values[index] = attributes.getURI(i);
                    copy.data[index + 1] = attributes.getLocalName(i);
                    copy.data[index + 2] = attributes.getQName(i);
                    copy.data[index + 3] = attributes.getType(i);
                    copy.data[index + 4] = attributes.getValue(i);
                }
            }
            store = copy;
        } else {
            store = new SaxAttributes();
        }
        output = null;
        debugEnabled = false;
    }

    public PrefsEditor(JsonPrefsStore output) {
        this.output = output;
        owner = new Object();
        store = new MutableScatterMap<String, Object>();
        debugEnabled = false;
    }

    /**
     * The logger is named after the type's package. Without a package, the class name up to its
     * last dot is used: "a.b.C" gives "a.b", and a name with no dot gives "" (the root logger).
     */
    public PrefsEditor(Class type, boolean debug, PrintStream stream) {
        Package typePackage = type.getPackage();
        String loggerName;
        if (typePackage != null) {
            loggerName = typePackage.getName();
        } else {
            String className = type.getName();
            int lastDot = className.lastIndexOf('.');
            loggerName = lastDot > 0 ? className.substring(0, lastDot) : "";
        }
        owner = Logger.getLogger(loggerName);
        store = "DEBUG";
        debugEnabled = debug;
        // A null stream falls back to System.out.
        output = stream == null ? System.out : stream;
    }

    /**
     * Reads column 4 from the current row before moving, so the cursor must already sit on a row.
     * Only stored apps count toward maxItems: with maxItems 3 and rows A (already added), B, C, D,
     * E, it stores B, C and D. It also stops at 360 stored or at the last row.
     */
    public static void addAppsFromCursor(
        PrefsEditor editor,
        PackageManager packageManager,
        Cursor cursor,
        int maxItems,
        ArraySet<String> addedPackages,
        StringBuilder keyBuilder) {
        int consumed = 0;
        while (true) {
            String packageName = cursor.getString(4);
            if (addLaunchableApp(editor, "a", packageManager, packageName, addedPackages, keyBuilder)) {
                if (addedPackages.size() >= 360) {
                    return;
                }
                consumed++;
                if (consumed >= maxItems) {
                    return;
                }
            }
            if (!cursor.moveToNext()) {
                return;
            }
        }
    }

    /**
     * The key index is the set's size before the add: with 5 entries and prefix "a", a new package
     * is stored as "a5". The method returns true only when the package was stored. That requires a
     * launch intent and a package that is not a launcher app.
     */
    public static boolean addLaunchableApp(
        PrefsEditor editor,
        String keyPrefix,
        PackageManager packageManager,
        String packageName,
        ArraySet<String> addedPackages,
        StringBuilder keyBuilder) {
        int nextIndex = addedPackages.size();
        if (!TextUtils.isEmpty(packageName) && !addedPackages.contains(packageName)) {
            Intent launchIntent;
            try {
                // A failure while reading the helper's shared map skips the package.
                SimpleArrayMap packageCache = AppIconHelper.darkAccentCache;
                launchIntent = null;
            } catch (Exception ignored) {
                return false;
            }
            try {
                // A lookup failure leaves the intent null, so the package is skipped.
                launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            } catch (Exception ignored) {
            }
            if (launchIntent != null && !AppIconHelper.isLauncherApp(packageManager, packageName)) {
                keyBuilder.setLength(0);
                keyBuilder.append(keyPrefix);
                keyBuilder.append(nextIndex);
                editor.putString(keyBuilder.toString(), packageName);
                addedPackages.add(packageName);
                return true;
            }
        }
        return false;
    }
}
