/*
 * Stand-in for the emoji font loader's success task (FontsContractCompat's CallbackWithHandler, kind 2): hands
 * the typeface to the request's callback when the target is a FontRequestCallback.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public final class DataSetObserver2 implements Runnable {
    public final Object target;
    public final Object typeface;
    public final byte kind;

    public DataSetObserver2(Object target, Object typeface, byte kind) {
        this.target = target;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof FontsContractCompat.FontRequestCallback) {
            ((FontsContractCompat.FontRequestCallback) target).onTypefaceRetrieved((Typeface) typeface);
        }
    }
}
