/*
 * One class serves three roles, chosen by kind. Kind 0 is a crash handler: uncaught exceptions are
 * logged and recorded through Diagnostics2, while reportCrash only logs them. Kinds 1 and 2 act in
 * onTrimMemory, only at levels 10 and 15 (the ComponentCallbacks2 running-low and running-critical
 * levels), and only while the application's appState is not positive. Kind 1 clears the
 * TrimmedEntries collections, kind 2 drops the pending interstitial ad, and each then starts
 * BackgroundGcHint in the background.
 */
package unnamed;

public final class CrashHandler extends BaseCallbacks {
    /** Set (under the class lock) once an instance is the process's default exception handler. */
    public static boolean installed;
    public final int kind;

    public CrashHandler(int i) {
        this.kind = i;
    }

    private final void reset() {
    }

    @Override
    public void onLowMemory() {
        int i = this.kind;
    }

    @Override
    public void onTrimMemory(int i) {
        switch (this.kind) {
            case 1:
                if (i != 10 && i != 15) {
                    return;
                }
                MemoryState memoryState = MemoryState.INSTANCE;
                if (BaseApplication.getInstance().appState > 0) {
                    return;
                }
                // Clearing under the TrimmedEntries class lock means code that synchronizes on
                // that class never sees the three collections half cleared.
                synchronized (TrimmedEntries.class) {
                    TrimmedEntries.entries.clear();
                    TrimmedEntries.pendingEntries.clear();
                    TrimmedEntries.queue.clear();
                }
                BackgroundGcHint.launchInBackground(null);
                return;
            case 2:
                if (i != 10 && i != 15) {
                    return;
                }
                MemoryState currentState = MemoryState.INSTANCE;
                if (BaseApplication.getInstance().appState > 0) {
                    return;
                }
                com.lorsaza.gphone.uninstaller.util.AdInterstitialManager holder = InterstitialAdController.instance;
                // An ad that is showing or already destroyed is kept. Otherwise both the ad and
                // the shared controller instance are nulled, so that they can be collected.
                if (holder != null && !holder.showing && !holder.destroyed) {
                    holder.ad = null;
                    InterstitialAdController.instance = null;
                    BackgroundGcHint.launchInBackground(null);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        switch (this.kind) {
            case 0:
                Diagnostics2.logUncaught(thread, th);
                Diagnostics2.recordException2(th);
                return;
            default:
                return;
        }
    }

    @Override
    public void reportCrash(Thread thread, Throwable th) {
        switch (this.kind) {
            case 0:
                Diagnostics2.logUncaught(thread, th);
                return;
            default:
                return;
        }
    }
}
