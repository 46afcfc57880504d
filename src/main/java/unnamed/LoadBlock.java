/*
 * Holds nine small coroutine bodies picked by caseIndex: listing installed packages that pass an
 * exported-activity check, reading the location-log setting, reading or clearing AppScanner's
 * rebuild flag, snapshotting the time-mode configs, building a vl0 message, and returning c50.p().
 * create makes a fresh copy with the same caseIndex for the new continuation, and invoke runs it.
 * The bodies share no instance state, only the static values they read.
 */
package unnamed;


import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import dramerex.c50;
import dramerex.pp0;
import dramerex.vl0;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class LoadBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which background task body this instance runs.
    public final int caseIndex;

    public LoadBlock(int arity, Continuation continuation, int caseIndex) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    /** The dashboard checks card's model whose days this block counts (the constructor below). */
    public DashboardCardFragment.DashboardViewModel model;

    /** The checks card's load: counts the phone checks of the model's eight days (loadChecks). */
    public LoadBlock(DashboardCardFragment.DashboardViewModel model, Continuation continuation) {
        this(2, continuation, 9);
        this.model = model;
    }

    /**
     * Posts the phone checks of each day from seven days before model.timestamp to that day (oldest
     * first, the subtitle's range) as a PrefsEvent: the day keys, the counts, the largest count.
     */
    public Object loadChecks() {
        Context context = CoroutineUtils.defaultScope();
        ArrayList<Long> days = new ArrayList<>();
        ArrayList<Integer> counts = new ArrayList<>();
        int max = 0;
        for (int back = 7; back >= 0; back--) {
            long day = DateUtil.addDays(-back, model.timestamp);
            int count = CheckPhoneQuery.countChecks(context, day, day, true);
            days.add(day);
            counts.add(count);
            max = Math.max(max, count);
        }
        model.events.post(new PrefsEvent(days, counts, max));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        if (model != null) return new LoadBlock(model, p2);
        // The argument p1 is ignored; any caseIndex above 5 keeps its index, and those above 7
        // just return Unit.
        switch (this.caseIndex) {
            case 0:
                return new LoadBlock(2, p2, 0);
            case 1:
                return new LoadBlock(2, p2, 1);
            case 2:
                return new LoadBlock(2, p2, 2);
            case 3:
                return new LoadBlock(2, p2, 3);
            case 4:
                return new LoadBlock(2, p2, 4);
            case 5:
                return new LoadBlock(2, p2, 5);
            default:
                return new LoadBlock(2, p2, this.caseIndex);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        if (model != null) return ((LoadBlock) this.create(p1, (Continuation) p2)).invokeSuspend(unit);
        switch (this.caseIndex) {
            case 0:
                return ((LoadBlock) this.create(p1, (Continuation) p2)).invokeSuspend(unit);
            case 1:
                return ((LoadBlock) this.create(p1, (Continuation) p2)).invokeSuspend(unit);
            case 2:
                return ((LoadBlock) this.create(p1, (Continuation) p2)).invokeSuspend(unit);
            case 3:
                ((LoadBlock) this.create(p1, (Continuation) p2)).invokeSuspend(unit);
                // Case 3 drops invokeSuspend's result and reports Unit.
                return unit;
            case 4:
                return ((LoadBlock) this.create(p1, (Continuation) p2)).invokeSuspend(unit);
            // Cases 5 and 8 return Unit without calling invokeSuspend.
            case 5: {
                Continuation continuation = (Continuation) p2;
                new LoadBlock(2, continuation, 5);
                ResultKt.throwOnFailure(unit);
                return unit;
            }
            case 6: {
                Continuation continuation = (Continuation) p2;
                return new LoadBlock(2, continuation, 6).invokeSuspend(unit);
            }
            case 7: {
                Continuation continuation = (Continuation) p2;
                return new LoadBlock(2, continuation, 7).invokeSuspend(unit);
            }
            default: {
                Continuation continuation = (Continuation) p2;
                new LoadBlock(2, continuation, 8);
                ResultKt.throwOnFailure(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        if (model != null) { ResultKt.throwOnFailure(p1); return loadChecks(); }
        int iter = 0;
        switch (this.caseIndex) {
            case 0: {
                ResultKt.throwOnFailure(p1);
                ArrayList destination = new ArrayList<>();
                Random random = AppBase.random;
                Context context = CoroutineUtils.defaultScope();
                // A null cursor gives an empty list.
                Cursor cursor = AppUtils3.queryPackageCursor(context, 1);
                if (cursor != null) {
                    PackageManager packageManager = context.getPackageManager();
                    AppInfo packageInfoValue = new AppInfo();
                    // A row is read before each moveToNext, so the cursor has to be on its first
                    // row already; the single AppInfo is reused, and each AppObj takes its field
                    // values at the moment it is built.
                    do {
                        AppUtils3.readPackageRow(cursor, packageInfoValue, false);
                        String packageName = packageInfoValue.packageName;
                        // Rows with no package name, or whose package fails hasExportedActivity,
                        // are skipped; e.g. three rows where one name is empty give at most two
                        // entries.
                        if (packageName != null && packageName.length() != 0 && AppIconHelper.hasExportedActivity(packageManager, packageName)) {
                            destination.add(new AppObj(packageName, packageInfoValue.label, 0, 0L, packageInfoValue.category, packageInfoValue.userCategory));
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                return destination;
            }
            case 1: {
                ResultKt.throwOnFailure(p1);
                Random random = AppBase.random;
                // The Context comes from CoroutineUtils.defaultScope(), the same call that
                // supplies it in case 0.
                return PrefWnd.isLocationLogEnabled(CoroutineUtils.defaultScope());
            }
            case 2:
                ResultKt.throwOnFailure(p1);
                // Case 3 clears this same static flag.
                return AppScanner.isRebuilding;
            case 3:
                ResultKt.throwOnFailure(p1);
                AppScanner.isRebuilding = false;
                return Unit.INSTANCE;
            case 4: {
                ResultKt.throwOnFailure(p1);
                ArrayList destination = new ArrayList<>();
                ArrayList timeModeConfigs = WeekdayMapper.configs;
                // Copying under the list's monitor hands the caller a snapshot it can walk while
                // other threads change timeModeConfigs; the TimeModeConfig cast throws here if an
                // element has another type.
                synchronized (timeModeConfigs) {
                    int size = timeModeConfigs.size();
                    while (iter < size) {
                        Object config = timeModeConfigs.get(iter);
                        iter++;
                        destination.add((TimeModeConfig) config);
                    }
                }
                return destination;
            }
            case 5:
                ResultKt.throwOnFailure(p1);
                return Unit.INSTANCE;
            case 6: {
                ResultKt.throwOnFailure(p1);
                // Builds a vl0 through a fresh pp0 builder, ORs 4 into a value of the message and
                // returns what the builder's a() produces.
                pp0 builder = vl0.w();
                builder.b();
                vl0 message = (vl0) builder.b;
                vl0.驤(message, vl0.欞(message) | 4);
                vl0.穰(message);
                return (vl0) builder.a();
            }
            case 7:
                ResultKt.throwOnFailure(p1);
                return c50.p();
            default:
                ResultKt.throwOnFailure(p1);
                return Unit.INSTANCE;
        }
    }
}
