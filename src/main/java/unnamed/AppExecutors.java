/*
 * Builds one executor when the class loads and exposes it through the executor field of the
 * INSTANCE singleton. It checks the java.runtime.name system property to tell Android from other
 * runtimes. Off Android it uses a plain cached thread pool; on Android it uses a sized pool whose
 * threads all time out when idle.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors {
    public static final AppExecutors INSTANCE = new AppExecutors();
    public final ExecutorService executor;

    public AppExecutors() {
        boolean notAndroid;
        String property = System.getProperty("java.runtime.name");
        // A missing property counts as not Android, so the cached pool is chosen.
        if (property == null) {
            notAndroid = true;
        } else {
            notAndroid = !property.toLowerCase(Locale.US).contains("android");
        }
        ExecutorService service;
        if (notAndroid) {
            service = Executors.newCachedThreadPool();
        } else {
            ThreadPools threadPools = ThreadPools.INSTANCE;
            // Core and maximum sizes come from ThreadPools. With an unbounded LinkedBlockingQueue,
            // tasks wait in the queue once all core threads are busy rather than starting extra
            // threads up to the maximum.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(ThreadPools.CORE_POOL_SIZE, ThreadPools.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Lets even core threads exit after one idle second, so an idle app keeps no pool
            // threads alive.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            service = threadPoolExecutor;
        }
        this.executor = service;
        Executors.newSingleThreadScheduledExecutor();
        new ThreadLocal<>();
    }
}
