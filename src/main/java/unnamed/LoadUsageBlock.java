/*
 * The IO part of DayUsageFragment's day load (DayUsageViewModel.loadData runs it with the IO
 * dispatcher): loadingState is true while the day's activity-log query (a ModalCursorLoader in mode
 * 2, whose LongCache gets the usage per hour slot) runs, then the hour slots (null for a day
 * without usage) go to the view model's result. AppUsageFragment2's LoadUsageBlock(model, null) is
 * another role (its owner adds it).
 */
package unnamed;

import android.database.Cursor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadUsageBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayUsageFragment.DayUsageViewModel model;
    public final ModalCursorLoader loader;

    public LoadUsageBlock(DayUsageFragment.DayUsageViewModel model, ModalCursorLoader loader, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadUsageBlock(model, loader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadUsageBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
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
}
