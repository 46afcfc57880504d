/*
 * Stand-in for the library-private owner of a Handler whose pending posts LambdaDispatcher2 kind 27
 * removes when a job completes (an invokeOnCompletion handler of a delayed post).
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
