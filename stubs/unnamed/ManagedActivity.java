/*
 * Stand-in for the library-private activity that TypedWrapper's completion role (type 11) refreshes:
 * it exposes its state monitor and a state code.
 */
package unnamed;

import android.app.Activity;

public abstract class ManagedActivity extends Activity {
    public static final String TAG = "ManagedActivity";

    /** What the activity's monitor must offer: a refresh of the watched state. */
    public interface Monitor {
        void refresh();
    }

    public abstract Monitor getMonitor();

    public abstract void setState(int state);
}
