/*
 * One queued description load of UsageListAdapter: NotyDescUpdater(pkgName, postTime, loader,
 * viewRef).run() as a coroutine body (it reads the text off the main thread and sets it on the row
 * if the row still shows the same notification).
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DescriptionLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String pkgName;
    public final long postTime;
    public final DescriptionLoader loader;
    public final WeakReference<TextView> viewRef;
    public int label;

    public DescriptionLoadTask(String pkgName, long postTime, DescriptionLoader loader, WeakReference<TextView> viewRef, Continuation completion) {
        super(2, completion);
        this.pkgName = pkgName;
        this.postTime = postTime;
        this.loader = loader;
        this.viewRef = viewRef;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new DescriptionLoadTask(pkgName, postTime, loader, viewRef, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((DescriptionLoadTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                label = 1;
                Object done = new NotyDescUpdater(pkgName, postTime, loader, viewRef).run(this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
