/*
 * Runs the startup steps of a Constants host one after another: steps 0 to 8 of StartupStepTask,
 * then the licence and ads step. A step moves on with proceed(), or holds startup while its screen
 * or dialog is open (hold(), ended by the host's resumeStartup()), or is marked pending while a
 * callback finishes it. Each step change is reported to the host's StepSettings through
 * ContinuationDispatcher tag 27, so a recreated host resumes at the saved step. After the last
 * step the host routes to its next screen (onStartupDone).
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public final class StartupRunner {
    /** The licence and ads step, run after steps 0 to 8. */
    public static final int LAST_STEP = 9;

    public final Constants host;
    /** True once the ads SDK reported it is ready; step 3 shows server ads only then. */
    public final MutableLiveData<Boolean> adsReady = new MutableLiveData<>(Boolean.FALSE);
    public final ContinuationDispatcher stepListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public StartupStep current;
    public int step = -1;
    public boolean held;
    public boolean done;

    public StartupRunner(Constants host) {
        this.host = host;
        this.stepListener = new ContinuationDispatcher(host, (byte) 27);
    }

    /** Starts (or, after recreation, restarts) the sequence at the given step. */
    public void start(int from) {
        done = false;
        held = false;
        post(Math.max(0, from));
    }

    /** Startup waits until the host's resumeStartup() is called. */
    public void hold() {
        held = true;
    }

    /** Ends a hold and goes on with the next step; does nothing when startup is not held. */
    public void resume() {
        if (held && !done) {
            held = false;
            post(step + 1);
        }
    }

    /** Called by the running step when it is done. Late calls of an older step are ignored. */
    public void proceed(StartupStep from) {
        if (from != current || done || held) {
            return;
        }
        post(step + 1);
    }

    public void post(final int next) {
        handler.post(new StepRunnable(this, next));
    }

    public void run(int next) {
        if (done || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        if (next > LAST_STEP) {
            done = true;
            current = null;
            host.onStartupDone();
            return;
        }
        step = next;
        stepListener.invoke(Integer.valueOf(next));
        StartupStepTask task = new StartupStepTask((byte) next);
        task.runner = this;
        current = task;
        task.execute(host);
    }

    public static final class StepRunnable implements Runnable {
        public final StartupRunner runner;
        public final int step;

        public StepRunnable(StartupRunner runner, int step) {
            this.runner = runner;
            this.step = step;
        }

        @Override
        public void run() {
            runner.run(step);
        }
    }
}
