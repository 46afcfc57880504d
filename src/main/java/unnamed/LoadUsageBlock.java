/*
 * The IO part of DayUsageFragment's day load (DayUsageViewModel.loadData runs it with the IO
 * dispatcher): loadingState is true while the day's activity-log query (a ModalCursorLoader in mode
 * 2, whose LongCache gets the usage per hour slot) runs, then the hour slots (null for a day
 * without usage) go to the view model's result. AppUsageFragment2's LoadUsageBlock(model, null) is
 * the usage card load of the selected day (usageModel set): dayUsage is true while it runs, todayUsage
 * gets that day's apps (most used first, ignored apps left out; AppObj copies holding usageTime and
 * launchCount) and weekUsage the seven days ending that day, most used first (DayUsageEntry: start,
 * index = days back, total).
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadUsageBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayUsageFragment.DayUsageViewModel model;
    public final ModalCursorLoader loader;
    public final AppUsageFragment2.UsageTimeViewModel usageModel;

    public LoadUsageBlock(DayUsageFragment.DayUsageViewModel model, ModalCursorLoader loader, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.loader = loader;
        this.usageModel = null;
    }

    public LoadUsageBlock(AppUsageFragment2.UsageTimeViewModel usageModel, Continuation continuation) {
        super(2, continuation);
        this.model = null;
        this.loader = null;
        this.usageModel = usageModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        if (usageModel != null) {
            return new LoadUsageBlock(usageModel, continuation);
        }
        return new LoadUsageBlock(model, loader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadUsageBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (usageModel != null) {
            loadAppUsage(usageModel);
            return Unit.INSTANCE;
        }
        model.loadingState.postValue(Boolean.TRUE);
        try {
            Cursor cursor = loader.loadInBackground();
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
            model.result.postValue(loader.snapshotRange());
        } finally {
            model.loadingState.postValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    /** AppUsageFragment2's cards: the selected day's apps and the week's days, most used first. */
    private static void loadAppUsage(AppUsageFragment2.UsageTimeViewModel vm) {
        vm.dayUsage.postValue(Boolean.TRUE);
        try {
            Context ctx = vm.appContext;
            long time = vm.getTodayMillis();
            if (time == 0L) {
                time = System.currentTimeMillis();
            }
            Set ignored = IgnoredAppsManager.getInstance(ctx).getIgnoredApps();
            ArrayList<AppObj> apps = new ArrayList<>();
            Cursor cursor = UsageHistoryUtil.queryUsageByPeriod(0, time, ctx, false);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String pkg = cursor.getString(4);
                            long usage = cursor.getLong(1);
                            if (pkg == null || usage <= 0L || (ignored != null && ignored.contains(pkg))) {
                                continue;
                            }
                            AppObj app = new AppObj(pkg, cursor.getString(5), 0, 0L, 0, 0);
                            app.usageTime = usage;
                            app.launchCount = cursor.getInt(2);
                            apps.add(app);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
            }
            Collections.sort(apps, (a, b) -> Long.compare(b.usageTime, a.usageTime));
            vm.todayUsage.postValue(apps);
            ArrayList<DayUsageEntry> days = new ArrayList<>();
            for (int back = 0; back < 7; back++) {
                long dayTime = DateSizeUtils.addDays(-back, time);
                DayUsageEntry entry = new DayUsageEntry(dayTime);
                entry.index = back;
                Cursor dayCursor = UsageHistoryUtil.queryUsageByPeriod(0, dayTime, ctx, false);
                if (dayCursor != null) {
                    try {
                        if (dayCursor.moveToFirst()) {
                            do {
                                String pkg = dayCursor.getString(4);
                                if (pkg != null && (ignored == null || !ignored.contains(pkg))) {
                                    entry.total += Math.max(0L, dayCursor.getLong(1));
                                }
                            } while (dayCursor.moveToNext());
                        }
                    } finally {
                        dayCursor.close();
                    }
                }
                days.add(entry);
            }
            Collections.sort(days, (a, b) -> Long.compare(b.total, a.total));
            vm.weekUsage.postValue(days);
        } finally {
            vm.dayUsage.postValue(Boolean.FALSE);
        }
    }
}
