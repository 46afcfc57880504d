/*
 * Forwards a boolean result to the owner's Handler as a message with what 1 and the boxed value as
 * obj, to be handled on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HandlerBooleanListener implements BooleanCallback {
    public final HandlerHolder owner;

    public HandlerBooleanListener(HandlerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean value) {
        Object obj = Boolean.valueOf(value);
        Handler handler = this.owner.handler;
        Message message = handler.obtainMessage(1, obj);
        handler.sendMessage(message);
    }
}
