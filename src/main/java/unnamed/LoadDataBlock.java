/*
 * The background part of CardOne's day load (CardOneState.loadData runs it on the background
 * dispatcher): loading is true while it runs; appsLiveData gets the stored day's apps, most used
 * first (AppObj copies holding usageTime), and categoriesLiveData the day's categories, most used
 * first (StorageUsage: type, bytes = usage time, count = apps). The card shows the first three of
 * each; the category shares are taken over the whole list. A stored time of 0 means today.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadDataBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardOne.CardOneState state;

    public LoadDataBlock(CardOne.CardOneState state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadDataBlock(state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadDataBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        state.loading.postValue(Boolean.TRUE);
        try {
            Context ctx = state.scope;
            long time = state.getTime() != 0L ? state.getTime() : System.currentTimeMillis();
            ArrayList<AppObj> apps = new ArrayList<>();
            Cursor appRows = UsageHistoryUtil.queryUsageByPeriod(0, time, ctx, false);
            if (appRows != null) {
                try {
                    for (boolean more = appRows.moveToFirst(); more; more = appRows.moveToNext()) {
                        if (appRows.getString(4) != null && appRows.getLong(1) > 0L) {
                            AppObj app = new AppObj(appRows.getString(4), appRows.getString(5), 0, 0L, 0, 0);
                            app.usageTime = appRows.getLong(1);
                            apps.add(app);
                        }
                    }
                } finally {
                    appRows.close();
                }
            }
            Collections.sort(apps, (a, b) -> Long.compare(b.usageTime, a.usageTime));
            state.appsLiveData.postValue(apps);
            // queryAppsGrouped answers one row per category, already most used first and on its
            // first row, or null.
            ArrayList<StorageUsage> categories = new ArrayList<>();
            Cursor categoryRows = UsageHistoryUtil.queryAppsGrouped(ctx, time, time, true, 0);
            try {
                for (boolean more = categoryRows != null; more; more = categoryRows.moveToNext()) {
                    StorageUsage usage = new StorageUsage(categoryRows.getInt(7));
                    usage.bytes = categoryRows.getLong(1);
                    usage.count = categoryRows.getInt(8);
                    categories.add(usage);
                }
            } finally {
                if (categoryRows != null) {
                    categoryRows.close();
                }
            }
            state.categoriesLiveData.postValue(categories);
        } finally {
            state.loading.postValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
