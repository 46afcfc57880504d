/*
 * Stand-in for the emoji font loader's result task (FontsContractCompat's CallbackWithHandler, kind 2): hands
 * the result to the request's callback when the target is a FontRequestCallback: a Typeface is delivered, an
 * Integer is the failure reason. DataSetObserver2 and FontFailureTask are its two forms.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public class FontResultTask implements Runnable {
    public final Object target;
    public final Object result;
    public final byte kind;

    public FontResultTask(Object target, Object result, byte kind) {
        this.target = target;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof FontsContractCompat.FontRequestCallback) {
            FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) target;
            if (result instanceof Typeface) {
                callback.onTypefaceRetrieved((Typeface) result);
            } else {
                callback.onTypefaceRequestFailed((Integer) result);
            }
        }
    }
}
