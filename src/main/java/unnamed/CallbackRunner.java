/*
 * Runnable that invokes one method on owner.callback, chosen by the id byte that each constructor
 * sets. Ids 1 to 4 call extraCallback, onMessageChannelReady, onRelationshipValidationResult and
 * onActivityResized; ids 0, 5, 6 and any other id only null-check the callback. Every constructor
 * keeps just the owner and discards its other arguments.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

public final class CallbackRunner implements Runnable {
   public final byte id;
   public final CallbackStub owner;

    @Override
    public void run() {
        byte kind = this.id;
        CallbackStub stub = this.owner;
        switch (kind) {
            case 0:
                // Objects.requireNonNull throws NullPointerException when the callback is null, so
                // these ids fail fast and call nothing else.
                Objects.requireNonNull(stub.callback);
                break;
            case 1:
                stub.callback.extraCallback();
                break;
            case 2:
                stub.callback.onMessageChannelReady();
                break;
            case 3:
                stub.callback.onRelationshipValidationResult();
                break;
            case 4:
                stub.callback.onActivityResized();
                break;
            case 5:
                Objects.requireNonNull(stub.callback);
                break;
            case 6:
                Objects.requireNonNull(stub.callback);
                break;
            default:
                Objects.requireNonNull(stub.callback);
                break;
        }

    }

    public CallbackRunner(CallbackStub owner, String callbackName, Bundle args) {
        this.id = 1;
        this.owner = owner;
    }

    /**
     * This is the only constructor whose id the caller chooses; for example, passing 2 makes run
     * call onMessageChannelReady.
     */
    public CallbackRunner(CallbackStub owner, Bundle extras, byte id) {
        this.id = id;
        this.owner = owner;
    }

    public CallbackRunner(CallbackStub owner, int relation, Uri origin, boolean result, Bundle extras) {
        this.id = 3;
        this.owner = owner;
    }

    public CallbackRunner(CallbackStub owner, int height, int width, Bundle extras) {
        this.id = 4;
        this.owner = owner;
    }

    public CallbackRunner(CallbackStub owner, int first, int second, int third, int fourth, int fifth, Bundle extras) {
        this.id = 6;
        this.owner = owner;
    }
}
