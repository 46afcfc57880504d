/*
 * Lets a future chain run an AsyncActionHandler by casting each input and delegating to zw2.a; any
 * other input type throws ClassCastException.
 */
package unnamed;

import dramerex.zw2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureAdapter implements AsyncFunction {
    @Override
    public final ListenableFuture apply(final Object action) {
        return zw2.a((AsyncActionHandler) action);
    }
}
