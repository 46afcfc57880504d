/*
 * Stand-in for the Google Mobile Ads next-gen SDK's thread helper (obfuscated `r33`, not served):
 * runs a task on the calling thread at the given thread priority (as SwitchRunnable's kind 8 does).
 */
package dramerex;

public final class r33 {
    public static void a(Integer priority, Runnable runnable) {
        android.os.Process.setThreadPriority(priority.intValue());
        runnable.run();
    }
}
