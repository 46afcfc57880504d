/*
 * Continuation for AppOpenAdManager.shouldLoadAd. When resumed, it stores the result and calls
 * shouldLoadAd again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAdContinuation extends ContinuationImpl {
    public Object result;
    public final AppOpenAdManager this$0;
    public int label;

    public LoadAdContinuation(AppOpenAdManager appOpenAdManager, Continuation continuation) {
        super(continuation);
        this.this$0 = appOpenAdManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, which is how Kotlin
        // suspend functions tell it apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldLoadAd(this);
    }
}
