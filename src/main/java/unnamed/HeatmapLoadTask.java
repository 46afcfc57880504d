/*
 * The IO part of HistoryCard's load (HistoryCardState.load runs it with withContext(IO)): the
 * week's activity-log query (a ModalCursorLoader in mode 2, whose LongCache gets the usage per hour
 * slot) runs at once; the hour slots (or null for a week without usage) go to the state's
 * stateLive, and rangeLive gets the loaded week's last day (the load is done).
 */
package unnamed;

import android.database.Cursor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HeatmapLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryCard.HistoryCardState state;
    public final ModalCursorLoader loader;

    public HeatmapLoadTask(HistoryCard.HistoryCardState state, ModalCursorLoader loader, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HeatmapLoadTask(state, loader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HeatmapLoadTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
        state.stateLive.postValue(loader.snapshotRange());
        state.rangeLive.postValue(Long.valueOf(state.timestamp));
        return Unit.INSTANCE;
    }
}
