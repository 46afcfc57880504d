/*
 * Creates threads through the platform's default factory, wrapping each task in a TaskRunnable
 * that also receives this factory, so the stored priority and thread policy can reach it. Each
 * thread is named from the prefix and a counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final byte threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;
    /**
     * Starts at 0, and getAndIncrement keeps the numbers unique even when threads are created
     * concurrently, so names run "prefix Thread #0", "#1" and so on.
     */
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String str, int i, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = str;
        // Kept as a byte, so an int outside -128 to 127 wraps on the cast.
        this.threadPriority = (byte) i;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable command = new TaskRunnable(this, runnable, (byte) 14);
        Thread thread = DEFAULT_FACTORY.newThread(command);
        Locale locale = Locale.ROOT;
        thread.setName(this.namePrefix + " Thread #" + this.threadCount.getAndIncrement());
        return thread;
    }
}
