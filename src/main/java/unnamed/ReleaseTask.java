/*
 * Posted at the front of the main queue while an activity is being recreated: stops the old
 * activity instance through ActivityThread.performStopActivity, so it is not kept alive by a
 * pending stop. Only the "Unable to stop" RuntimeException of the framework is rethrown; any other
 * failure is logged.
 */
package unnamed;

import android.util.Log;

public final class ReleaseTask implements Runnable {
    public final Object activityThread;
    public final Object token;
    public final byte kind;

    public ReleaseTask(Object activityThread, Object token, byte kind) {
        this.activityThread = activityThread;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (ActivityRecreateHelper.performStopActivity3ParamsMethod != null) {
                ActivityRecreateHelper.performStopActivity3ParamsMethod.invoke(activityThread, token, false, "AppCompat recreation");
            } else if (ActivityRecreateHelper.performStopActivity2ParamsMethod != null) {
                ActivityRecreateHelper.performStopActivity2ParamsMethod.invoke(activityThread, token, false);
            }
        } catch (RuntimeException e) {
            if (e.getClass() == RuntimeException.class && e.getMessage() != null
                    && e.getMessage().startsWith("Unable to stop")) {
                throw e;
            }
        } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
        }
    }
}
