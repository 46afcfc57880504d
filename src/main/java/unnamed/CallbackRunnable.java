package unnamed;

/**
 * 执行时把键路径、值和回调交给 parent 处理的任务。
 */
public final class CallbackRunnable implements Task2 {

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

    /**
     * The captured fields are passed unchanged. Nothing happens until run() is called.
     */
    @Override
    public final void run() {
        parent.addValueCallback(keyPath, value, callback);
    }
}
