/*
 * Receives a Binder callback for a streaming LLM request, then completes or fails the linked
 * ModelRequest according to the state it reports.
 */
package unnamed;

import android.os.Parcel;

public final class LlmStreamingCallbackStub extends AbstractBase implements StreamingCallback {
    public final CallbackAdapter callback;

    public LlmStreamingCallbackStub(StreamingClient owner, CallbackAdapter adapter) {
        super("com.google.android.apps.aicore.aidl.ILLMStreamingCallback", (byte) 11);
        callback = adapter;
    }

    @Override
    public final boolean onTransact(Parcel data, int flags) {
        // Only transaction code 2 is handled. It carries an int state and a string that is read
        // and dropped, and the parcel must be fully consumed. Any other code returns false.
        if (flags == 2) {
            int state = data.readInt();
            data.readString();
            ParcelChecks.enforceFullyConsumed(data);

            ModelRequest request = (ModelRequest) callback.delegate;
            // State 1 completes the request, and every other state fails it.
            if (state == 1) {
                request.complete();
            } else {
                request.fail();
            }

            return true;
        }

        return false;
    }
}
