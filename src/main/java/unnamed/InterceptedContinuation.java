/*
 * Continuation base that carries its own coroutine context and wraps itself for interception at
 * most once. intercepted() looks up the ContinuationInterceptor in that context on first use and
 * caches an InterceptorWrapper, or this frame itself when no interceptor is present.
 * releaseIntercepted() tears down a cached wrapper and then stores the RELEASED marker, so later
 * intercepted() calls return that marker instead of building a new wrapper.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.CoroutineContext;

public abstract class InterceptedContinuation extends BaseContinuationImpl {
    private final CoroutineContext _context;
    /**
     * Cache for intercepted(): null before the first call, then the wrapper or this, and RELEASED
     * after releaseIntercepted().
     */
    private transient Continuation<Object> intercepted;

    public InterceptedContinuation(Continuation<Object> continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    public InterceptedContinuation(Continuation<Object> continuation) {
        // The frame takes over the completion's context; a null completion leaves the context
        // null.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override // unnamed.Continuation
    public CoroutineContext getContext() {
        return this._context;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> interceptorWrapper = this.intercepted;
        if (interceptorWrapper == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptorKey.INSTANCE);
            if (continuationInterceptor != null) {
                interceptorWrapper = new InterceptorWrapper(continuationInterceptor, this);
            } else {
                interceptorWrapper = this;
            }
            this.intercepted = interceptorWrapper;
        }
        return interceptorWrapper;
    }

    @Override // unnamed.BaseContinuationImpl
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Only a wrapper needs tearing down: null means intercepted() was never called, and this
        // means no interceptor was found.
        if (continuation != null && continuation != this) {
            // Fails when the context no longer holds an interceptor.
            ((ContinuationInterceptor) getContext().get(ContinuationInterceptorKey.INSTANCE)).getClass();
            InterceptorWrapper interceptorWrapper = (InterceptorWrapper) continuation;
            interceptorWrapper.prepareRelease();
            ReusableContinuation reusableContinuation = interceptorWrapper.getReusableContinuation();
            if (reusableContinuation != null) {
                reusableContinuation.detach();
            }
        }
        this.intercepted = CoroutineSingletons.RELEASED;
    }
}
