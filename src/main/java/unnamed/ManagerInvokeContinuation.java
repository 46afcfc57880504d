/*
 * Continuation for a suspended AssetCache.deleteAsset call, with fields for context, name, state
 * and config; when resumed it stores the result, sets the top bit of label and re-enters
 * deleteAsset.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManagerInvokeContinuation extends ContinuationImpl {
    public Context context;

    public String name;

    public Object result;

    public int label;

    public NumberValue state;

    public CoroutineJob config;

    public final AssetCache manager;
    public ManagerInvokeContinuation(AssetCache manager, Continuation completion) {
        super(completion);
        this.manager = manager;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return 
        		manager.deleteAsset(null, null, null, this);
    }
}
