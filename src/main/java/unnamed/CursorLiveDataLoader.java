/*
 * Two-argument suspend lambda that loads the query's cursor in the background and posts the
 * query's snapshot range, or null, to the state's LiveData. create copies state and query into a
 * new instance for each continuation, and invoke runs that instance at once.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Runs the loader's query in the background and publishes its result over the state's LiveData.
 */
public final class CursorLiveDataLoader extends AritySuspendLambda implements Function2 {
    public final DayChartCard.DayChartState state;
    public final ModalCursorLoader query;

    public CursorLiveDataLoader(
            DayChartCard.DayChartState state,
            ModalCursorLoader query,
            Continuation continuation
    ) {
        super(2, continuation);
        this.state = state;
        this.query = query;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CursorLiveDataLoader) create((aih) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CursorLiveDataLoader(state, query, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DayChartCard.DayChartState state = this.state;
        LiveData liveData = state.liveData;
        ModalCursorLoader query = this.query;
        // A requestId of 0 skips loading entirely, and nothing is posted.
        if (state.requestId != 0) {
            Cursor cursor = query.loadInBackground();
            if (cursor != null) {
                // The range is taken from the query, not from the cursor. The cursor is closed
                // only after posting, and any failure while closing is ignored.
                liveData.劙(query.snapshotRange());
                try {
                    cursor.close();
                } catch (Throwable unused) {
                }
            } else {
                // A null cursor posts null, so observers learn that the load produced nothing.
                liveData.劙(null);
            }
        }
        return Unit.INSTANCE;
    }
}
