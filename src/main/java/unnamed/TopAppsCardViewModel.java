/*
 * State and loader of a top-apps list (dashboard app cards, TopAppsListWnd): the range of days
 * ending at time, the list type (1 most used by usage time, 2 most launched, 3 unused apps), a
 * limit, and the list position to restore. The list is loaded from the usage table on a
 * background thread into appsData; statusData is true while a load runs. restore gets the
 * fragment's instance and fills it from the saved state or, on first use, from the fragment
 * arguments; persist writes the current values back into the arguments.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TopAppsCardViewModel extends ViewModel {
    public static final String EXTRA_ANCHOR_TIME = TopAppsCardViewModel.class.getName() + ".t";
    public static final String EXTRA_PERIOD = TopAppsCardViewModel.class.getName() + ".p";
    public static final String EXTRA_TYPE = TopAppsCardViewModel.class.getName() + ".ty";
    public static final String EXTRA_LIMIT = TopAppsCardViewModel.class.getName() + ".l";
    public static final String KEY_MODE = TopAppsCardViewModel.class.getName() + ".m";
    public static final String KEY_SAVED_TIME = TopAppsCardViewModel.class.getName() + ".st";
    public static final String KEY_FIRST_VISIBLE = TopAppsCardViewModel.class.getName() + ".fv";
    public static final String KEY_TOP_OFFSET = TopAppsCardViewModel.class.getName() + ".to";
    /** The range end, days, type and mode extras under the names AppsCardFragment (the dashboard card copy) uses. */
    public static final String KEY_TIME = EXTRA_ANCHOR_TIME;
    public static final String KEY_FIRST = EXTRA_PERIOD;
    public static final String KEY_SECOND = EXTRA_TYPE;
    public static final String KEY_KIND = KEY_MODE;

    /** Sums per app (the usage uri groups by app): SUM_PROJECTION with the app id in its first column. */
    private static final String[] PROJECTION = {"u.pid", UsageContract.SUM_PROJECTION[1], UsageContract.SUM_PROJECTION[2],
        UsageContract.SUM_PROJECTION[3], UsageContract.SUM_PROJECTION[4], UsageContract.SUM_PROJECTION[5]};
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /** Last day of the range (any instant on it). */
    public long time;
    /** Number of days in the range, at least 1. */
    public int days = 1;
    /** 1 usage time, 2 launches, 3 unused apps. */
    public int type = 1;
    /** How the rows show their value (the adapter reads it); 3 on the dashboard cards. */
    public int mode;
    /** Most rows to keep. */
    public int limit = 3;
    /** When the shown list was loaded, and the list position to restore. */
    public long savedTime;
    public int firstVisible;
    public int topOffset;
    /** The loaded apps, best first. */
    public final MutableLiveData<List<AppObj>> appsData = new MutableLiveData<>();
    /** True while a load runs. */
    public final MutableLiveData<Boolean> statusData = new MutableLiveData<>(Boolean.FALSE);

    private Bundle arguments;
    private Context appContext;
    private boolean restored;
    private int loadSeq;

    // The first commit's loader (StateMachineCoroutine kind 9) reads its input from these: the
    // range end (timestamp, with days), the list kind (mode 3 unused apps, 2 launches, else usage
    // time), limit and context; it hands the list to callback, loading guards against a second
    // run at the same time (that one goes to onAlreadyRunning).
    public final AtomicBoolean loading = new AtomicBoolean();
    public long timestamp;
    public Context context;
    public LoadCallback callback;

    /** Receives the list a kind-9 load built (possibly empty). */
    public interface LoadCallback {
        void dispatch(List<AppObj> apps);
    }

    /** A kind-9 load started while another runs: that run's result stands, nothing more to do. */
    public void onAlreadyRunning() {
    }

    /**
     * The list state of the fragment: on its first use read from saved (when not null) or from the
     * fragment arguments, then loaded. autoLoad false skips the first load (the caller loads).
     */
    public static TopAppsCardViewModel restore(Fragment fragment, Bundle saved, boolean autoLoad) {
        final TopAppsCardViewModel state = new ViewModelProvider(fragment).get(TopAppsCardViewModel.class);
        if (!state.restored) {
            state.restored = true;
            state.appContext = fragment.requireContext().getApplicationContext();
            state.arguments = fragment.getArguments();
            final Bundle src = saved != null ? saved : (state.arguments != null ? state.arguments : new Bundle());
            state.time = src.getLong(EXTRA_ANCHOR_TIME, System.currentTimeMillis());
            state.days = Math.max(1, src.getInt(EXTRA_PERIOD, 1));
            state.type = src.getInt(EXTRA_TYPE, 1);
            state.mode = src.getInt(KEY_MODE, 0);
            state.limit = src.getInt(EXTRA_LIMIT, state.arguments != null ? state.arguments.getInt(EXTRA_LIMIT, 3) : 3);
            state.savedTime = src.getLong(KEY_SAVED_TIME, 0L);
            state.firstVisible = src.getInt(KEY_FIRST_VISIBLE, 0);
            state.topOffset = src.getInt(KEY_TOP_OFFSET, 0);
            if (autoLoad) {
                state.reload();
            }
        }
        return state;
    }

    /** Writes time, days, type and mode into the fragment arguments, then reloads the list. */
    public void persist() {
        if (arguments != null) {
            arguments.putLong(EXTRA_ANCHOR_TIME, time);
            arguments.putInt(EXTRA_PERIOD, days);
            arguments.putInt(EXTRA_TYPE, type);
            arguments.putInt(KEY_MODE, mode);
        }
        reload();
    }

    /** reload() under the name ModeDispatcher's card-refresh role calls (AppListCard.getRebuildList().refresh()). */
    public void refresh() {
        reload();
    }

    /** Loads the list again for the current values; a load overtaken by a newer one is dropped. */
    public void reload() {
        if (appContext == null) {
            return;
        }
        final int seq = ++loadSeq;
        final long last = time;
        final long first = DateUtil.addDays(-(days - 1), time);
        final int listType = type;
        final int max = limit;
        statusData.setValue(Boolean.TRUE);
        LOADER.execute(() -> {
            final List<AppObj> apps = load(appContext, first, last, listType, max);
            if (seq == loadSeq) {
                savedTime = System.currentTimeMillis();
                appsData.postValue(apps);
                statusData.postValue(Boolean.FALSE);
            }
        });
    }

    /** The apps of the range by type, best first, at most limit rows. */
    public static List<AppObj> load(Context context, long firstDay, long lastDay, int type, int limit) {
        final Map<String, AppObj> byPkg = new HashMap<>();
        final String[] args = {
            Long.toString(DateSizeUtils.getDayKey(firstDay)), Long.toString(DateSizeUtils.getDayKey(lastDay) + 1)};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(UsageContract.USAGE_URI, PROJECTION,
                "u.time>=? AND u.time<?", args, null);
            while (cursor != null && cursor.moveToNext()) {
                final String pkg = cursor.getString(4);
                AppObj app = byPkg.get(pkg);
                if (app == null) {
                    app = new AppObj(pkg, cursor.getString(5), 0, 0L, 0, 0);
                    app.usageTime = 0L; // the constructor marks both as unknown (-1)
                    app.launchCount = 0;
                    byPkg.put(pkg, app);
                }
                app.usageTime += cursor.getLong(1);
                app.launchCount += cursor.getInt(2);
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, "", e, false);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        final List<AppObj> result = new ArrayList<>();
        if (type == 3) {
            final PackageManager pm = context.getPackageManager();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || byPkg.containsKey(info.packageName)
                        || info.packageName.equals(context.getPackageName())) {
                    continue;
                }
                final AppObj app = new AppObj(info.packageName, String.valueOf(info.loadLabel(pm)), info.flags, 0L, 0, 0);
                app.appInfo = info;
                result.add(app);
            }
            Collections.sort(result, (a, b) -> String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label)));
        } else {
            for (AppObj app : byPkg.values()) {
                if (type == 2 ? app.launchCount > 0 : app.usageTime > 0) {
                    result.add(app);
                }
            }
            if (type == 2) {
                Collections.sort(result, (a, b) -> Integer.compare(b.launchCount, a.launchCount));
            } else {
                Collections.sort(result, (a, b) -> Long.compare(b.usageTime, a.usageTime));
            }
            for (int i = 0; i < result.size(); i++) {
                result.get(i).rank = i + 1;
            }
        }
        return limit > 0 && result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }
}
