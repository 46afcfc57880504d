/*
 * Stand-in for the emoji font loader's failure task (FontsContractCompat's CallbackWithHandler, kind 2): tells
 * the request's callback the failure reason when the target is a FontRequestCallback.
 */
package unnamed;

import androidx.core.provider.FontsContractCompat;

public final class FontFailureTask implements Runnable {
    public final Object target;
    public final int reason;
    public final byte kind;

    public FontFailureTask(Object target, int reason, byte kind) {
        this.target = target;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof FontsContractCompat.FontRequestCallback) {
            ((FontsContractCompat.FontRequestCallback) target).onTypefaceRequestFailed(reason);
        }
    }
}
