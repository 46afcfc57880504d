/*
 * Runs its Loader when run is called, and posts data to the main thread through a Handler shared
 * by all instances.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadPoster implements Runnable {
    public static Handler mainHandler;

    public final Loader work;
    public volatile int state;

    public final AtomicBoolean posted;

    public final AtomicBoolean cancelled;
    public final WorkScheduler scheduler;

    public MainThreadPoster(Loader work) {
        this.work = work;
        this.state = 1;
        this.posted = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        WorkItem implPost = new WorkItem(this, (byte) 2);
        this.scheduler = new WorkScheduler(this, implPost, (byte) 1);
    }
    
    @Override
    public void run() {
        work.load();
    }

    /**
     * The handler is created lazily under the class lock, so concurrent first calls share one
     * main-looper Handler. Each call then posts a new PostedCallback carrying this poster and
     * data.
     */
    public void post(Object data) {
        Handler handler;
        synchronized (MainThreadPoster.class) {
            handler = mainHandler;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                mainHandler = handler;
            }
        }
        PostedCallback postedCallback = new PostedCallback(this, data, (byte) 5, false);
        handler.post(postedCallback);
    }
}
