package unnamed;

public interface StatusListener {
    void onResult(ComponentRuntime componentBlockRuntime, Object obj, Object obj2);

    default void dispatchEvent(int i, int i2, Object obj) {
        onProgress(i, i2);
    }

    void onStart();

    void onProgress(int i, int i2);

    void onFinished();
}
