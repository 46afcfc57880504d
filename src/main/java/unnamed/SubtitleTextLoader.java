/*
 * Loads the subtitle of one notification row of AppEventTimelineAdapter: if the row view is still bound to
 * the same package and post time (its tags), the history text of that notification
 * (DynamiteLoaderUtil.buildHistoryText) is read on the IO dispatcher and set on the view; a row
 * that was rebound or collected meanwhile is left alone. (The constructed body of the merged
 * ViewTextLoader lambda class.)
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
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SubtitleTextLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    private static final int TAG_JOB = 2131297657;
    private static final int TAG_PACKAGE = 2131297658;
    private static final int TAG_TIME = 2131297659;

    public final String packageName;
    public final long time;
    public final ThumbLoadCache owner;
    public final WeakReference<TextView> viewRef;
    public TextView view;
    public int label;

    public SubtitleTextLoader(String packageName, long time, ThumbLoadCache owner, WeakReference<TextView> viewRef, Continuation completion) {
        super(2, completion);
        this.packageName = packageName;
        this.time = time;
        this.owner = owner;
        this.viewRef = viewRef;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SubtitleTextLoader(packageName, time, owner, viewRef, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SubtitleTextLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object text;
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                TextView candidate = viewRef.get();
                if (candidate != null) {
                    Object tagPackage = candidate.getTag(TAG_PACKAGE);
                    Object tagTime = candidate.getTag(TAG_TIME);
                    if (!packageName.equals(tagPackage) || !(tagTime instanceof Long) || (Long) tagTime != time) {
                        candidate = null;
                    }
                }
                if (candidate == null) {
                    viewRef.clear();
                    return Unit.INSTANCE;
                }
                view = candidate;
                label = 1;
                text = BuildersKt.withContext(Dispatchers.getIO(),
                        (scope, continuation) -> DynamiteLoaderUtil.buildHistoryText(time, packageName), this);
                if (text == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return text;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                text = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Object boundTime = view.getTag(TAG_TIME);
        boolean stillBound = packageName.equals(view.getTag(TAG_PACKAGE)) && boundTime instanceof Long && (Long) boundTime == time;
        if (stillBound) {
            view.setTag(TAG_JOB, null);
        }
        if (text != null && stillBound) {
            view.setText((CharSequence) text);
        }
        view = null;
        viewRef.clear();
        return Unit.INSTANCE;
    }
}
