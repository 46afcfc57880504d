package unnamed;

/**
 * 执行时把键路径、值和回调交给 parent 处理的任务。
 */
public final class CallbackRunnable implements Task2 {

    public final agr parent;
    public final edo keyPath;
    public final Object value;
    public final hct callback;

    public CallbackRunnable(agr parent, edo keyPath, Object value,
                             hct callback) {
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
        parent.欞(keyPath, value, callback);
    }
}
