/*
 * Holds one shared instance with a main-thread executor and pool limits taken from the processor count:
 * with 4 processors, the core size is 5 and the maximum is 9.
 */
package unnamed;

public final class ThreadPools {
    /**
     * Runs tasks on the main thread.
     */
    public static final ThreadPools INSTANCE;
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public final java.util.concurrent.Executor executor;

    public ThreadPools() {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        this.executor = main::post;
    }

    static {
        ThreadPools threadPools = new ThreadPools();
        INSTANCE = threadPools;
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }
}
