/*
 * The app-category filter the app list windows share (activity-scoped): the selected category id
 * (Integer.MIN_VALUE = all apps), the apps of that category (data), the number of apps per category
 * (countsLive; the key Integer.MIN_VALUE holds the number of all apps) and a loading flag
 * (statusValue). applySort selects a category and loads again; loading runs on the default
 * dispatcher over the installed apps of AppObjCache.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public class ChartController extends Refresher {
    /** The delegated-property table of the decompiled class (no delegated property is left). */
    public static final KProperty[] SERIES = new KProperty[0];

    /** The apps of the selected category (all apps when none is selected). */
    public final ObservableValue<List> data = new ObservableValue<>();
    /** AppListWnd's name for data (the same value). */
    public final ObservableValue<List> changes = data;
    /** Apps per category id; Integer.MIN_VALUE holds the number of all apps. */
    public final ObservableValue<SparseIntArray> countsLive = new ObservableValue<>(new SparseIntArray());
    /** True while a load runs. */
    public final ObservableValue<Boolean> statusValue = new ObservableValue<>(Boolean.FALSE);
    private volatile int selectedId = Integer.MIN_VALUE;

    public ChartController() {
        refresh();
    }

    /** The selected category id, Integer.MIN_VALUE when all apps are shown. */
    public int getSelectedId() {
        return selectedId;
    }

    /** Selects a category (Integer.MIN_VALUE: all apps) and reloads when it changed. */
    public void applySort(int categoryId) {
        if (categoryId != selectedId) {
            selectedId = categoryId;
            refresh();
        }
    }

    public void setLoading(boolean loading) {
        statusValue.postValue(loading);
    }

    @Override
    public Object load(Continuation continuation) {
        return loadSeries(null, false, continuation);
    }

    /**
     * Loads the installed apps, counts them per category (BackgroundTaskCoroutine kind 8) and keeps
     * those of the selected category (TaskCoroutine kind 10). A suspend function.
     */
    public Object loadSeries(Object unused, boolean reloadApps, Continuation continuation) {
        setLoading(true);
        final Function2 block = (scope, c) -> {
            Context context = appContext;
            AppObjCache cache = AppObjCache.getInstance();
            if (reloadApps || !cache.isLoaded()) {
                cache.reload(context);
            }
            List<AppObj> apps = cache.getApps(context, 0xffff);
            SparseIntArray counts = (SparseIntArray) new BackgroundTaskCoroutine(apps, null, (byte) 8).invokeSuspend(Unit.INSTANCE);
            List shown = selectedId == Integer.MIN_VALUE ? apps
                    : (List) new TaskCoroutine(this, apps, null, (byte) 10).invokeSuspend(Unit.INSTANCE);
            countsLive.postValue(counts);
            data.postValue(shown);
            setLoading(false);
            return Unit.INSTANCE;
        };
        return BuildersKt.withContext(Dispatchers.getDefault(), block, continuation);
    }
}
