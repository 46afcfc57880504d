/*
 * Start-up and crash tasks AdSdkInit runs (one kind each). 3 = the end of a crash
 * (DeviceUtils.runMainLooperForever schedules it one second after an uncaught exception, once the
 * crash reporter had its turn): the process is killed. 1 (app start, before billing), 2
 * (Crashlytics collection on), 4 (PermissionBootstrap, with INTERNET granted), 5 (AdErrorCode) are
 * the ads SDK's start-up steps: the ads SDK is not in this build, so they do nothing.
 */
package unnamed;

public final class ExitTask implements Runnable {
    public final int kind;
    public final Object target;

    public ExitTask(int kind) {
        this(kind, null);
    }

    public ExitTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
