/*
 * Reports uncaught coroutine failures through PlaceUtils.logError, tagging the message with the
 * failing scope's NamedElement entry from the context. CancellationException is skipped, since
 * cancelling is a normal way for a coroutine to end and is not treated as an error.
 */
package com.lorsaza.gphone.base.coroutines;

import java.util.concurrent.CancellationException;

import unnamed.AbstractContextElement;
import unnamed.AlignmentKind;
import unnamed.BaseApplication;
import unnamed.CoroutineContext;
import unnamed.ExceptionHandler;
import unnamed.NamedElement;
import unnamed.PlaceUtils;

public final class blCoroutineExceptionHandler extends AbstractContextElement implements ExceptionHandler {
    public blCoroutineExceptionHandler() {
        super(AlignmentKind.KEY);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
        if (!(error instanceof CancellationException)) {
            String msg = "An exception throws from CoroutineScope [" + context.get(NamedElement.KEY) + "]";
            BaseApplication contextImpl = BaseApplication.instance;
            PlaceUtils.logError(msg, error);
        }
    }
}
