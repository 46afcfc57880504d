/*
 * Data shared by the pages of the category usage log (activity-scoped): the period (state: 0 daily,
 * 1 weekly, 2 monthly, from the "cul_pt" preference), the usage of every category per period
 * bucket over the kept history (usageCacheLive), the selected bucket (selectedDate) and the loading
 * flag. refresh() reloads everything in the background.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public class UsageLogModel extends Refresher {
    /** The period of one bucket: 0 day, 1 week, 2 month. */
    public int state;
    /** Start of the selected bucket (0: none). */
    public final MutableLiveData<Long> selectedDate = new MutableLiveData<>(0L);
    /** Category the pages show (a key of the heatmap's aggregator; Integer.MIN_VALUE: all), set by a tap on the list page's row. */
    public final MutableLiveData<Integer> selectedCategory = new MutableLiveData<>(Integer.MIN_VALUE);
    /** The loaded usage per bucket (null before the first load). */
    public final MutableLiveData<UsageStatsCache> usageCacheLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    /** The window of the last load (TaskCoroutine kind 12 reloads the same one). */
    public volatile long startMillis;
    public volatile long endMillis;

    public UsageLogModel() {
        refresh();
    }

    /** Start of the selected bucket, 0 when none is selected. */
    public long getSelectedTime() {
        final Long selected = selectedDate.getValue();
        return selected == null ? 0L : selected;
    }

    /** The selected category (the key the pages' counters and series use; Integer.MIN_VALUE: all). */
    public int getSelectedIndex() {
        final Integer selected = selectedCategory.getValue();
        return selected == null ? Integer.MIN_VALUE : selected;
    }

    @Override
    public Object load(Continuation<? super Unit> continuation) {
        final Context context = appContext;
        final int period = AppPrefs.getPrefs().getInt("cul_pt", 0);
        state = period;
        isLoading.setValue(Boolean.TRUE);
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> {
            final long now = System.currentTimeMillis();
            final long first = DateUtil.addDays(-(Math.max(1, PrefWnd.getAppUsageDuration(context)) - 1), now);
            UsageStatsCache cache = new UsageStatsCache(0);
            startMillis = first;
            endMillis = now;
            cache.loadRange(context, first, now);
            if (period == 1) {
                cache = cache.toWeekly();
            } else if (period == 2) {
                cache = cache.toMonthly();
            }
            // The newest bucket is selected unless the selection is still one of the buckets.
            final List<Long> keys = cache.listKeys();
            final Long selected = selectedDate.getValue();
            long newest = 0L;
            for (Long key : keys) {
                newest = Math.max(newest, key);
            }
            if (selected == null || !keys.contains(selected)) {
                selectedDate.postValue(newest);
            }
            usageCacheLive.postValue(cache);
            isLoading.postValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }, continuation);
    }
}
