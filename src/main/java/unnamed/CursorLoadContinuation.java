/*
 * Keeps the result, label, context and cursor that CursorLiveData.queryCursor needs between
 * suspensions.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link CursorLiveData#queryCursor}.
 */
public final class CursorLoadContinuation extends ContinuationImpl {
    public final CursorLiveData owner;
    public Object result;
    public int label;
    public Context context;
    public Cursor cursor;

    public CursorLoadContinuation(CursorLiveData owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters queryCursor with null arguments and this object, marking label with its sign
        // bit first.
        return owner.queryCursor(null, null, null, this);
    }
}
