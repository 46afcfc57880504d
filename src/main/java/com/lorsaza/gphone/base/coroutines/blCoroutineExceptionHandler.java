/*
 * Reports uncaught coroutine failures through PlaceUtils.logError, tagging the message with the
 * failing scope's NamedElement entry from the context. CancellationException is skipped, since
 * cancelling is a normal way for a coroutine to end and is not treated as an error.
 */
package com.lorsaza.gphone.base.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import unnamed.BaseApplication;
import kotlin.coroutines.CoroutineContext;
import unnamed.PlaceUtils;

public final class blCoroutineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public blCoroutineExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
        if (!(error instanceof CancellationException)) {
            String msg = "An exception throws from CoroutineScope [" + context.get(CoroutineName.Key) + "]";
            BaseApplication contextImpl = BaseApplication.instance;
            PlaceUtils.reportError(msg, error);
        }
    }
}
