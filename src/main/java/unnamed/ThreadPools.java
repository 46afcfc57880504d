/*
 * Holds one shared instance with a ThreadWorker and pool limits taken from the processor count:
 * with 4 processors, the core size is 5 and the maximum is 9.
 */
package unnamed;

public final class ThreadPools {
    public static final ThreadPools INSTANCE;
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public final ThreadWorker worker;

    public ThreadPools() {
        this.worker = new ThreadWorker((byte) 0x02);
    }

    static {
        ThreadPools threadPools = new ThreadPools();
        INSTANCE = threadPools;
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }
}
