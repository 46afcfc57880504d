/*
 * Runnable carrying one of two payloads, chosen by which constructor built it. The first holds a
 * drawable, key path, value and value callback, which run() passes to addValueCallback. The second
 * holds a loader, result code and data, which run() delivers to the loader's callback cast to
 * ResultCallback6. The loader constructor nulls the four drawable-side fields and the drawable
 * constructor leaves loader null, so run() tells the cases apart by loader alone.
 */
package unnamed;

/**
 * 执行时把键路径、值和回调交给 parent 处理的任务。
 */
public final class CallbackRunnable implements Task2, Runnable {

    public final com.airbnb.lottie.LottieDrawable parent;
    public final com.airbnb.lottie.model.KeyPath keyPath;
    public final Object value;
    public final com.airbnb.lottie.value.LottieValueCallback callback;

    public CallbackRunnable(com.airbnb.lottie.LottieDrawable parent, com.airbnb.lottie.model.KeyPath keyPath, Object value,
                             com.airbnb.lottie.value.LottieValueCallback callback) {
        this.parent = parent;
        this.keyPath = keyPath;
        this.value = value;
        this.callback = callback;
    }

    // Second role: DeviceProfileWriter's result report (FontFileLoader.dispatchEvent): the loader's ResultCallback6
    // gets the result code and its data on the loader's executor.
    public FontFileLoader loader;
    public int resultCode;
    public Object resultData;

    public CallbackRunnable(FontFileLoader loader, int resultCode, Object resultData) {
        this.parent = null;
        this.keyPath = null;
        this.value = null;
        this.callback = null;
        this.loader = loader;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    @Override
    public final void run() {
        if (loader != null) {
            ((ResultCallback6) loader.callback).onResult(resultCode, resultData);
            return;
        }
        // Reached only when the first constructor was used, so parent is whatever that caller
        // passed in.
        parent.addValueCallback(keyPath, value, callback);
    }
}
