/*
 * Starts the background worker only on API level 29 or higher, and only once oomRestrictionApplied
 * has been set true elsewhere.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AndroidQGate
{
    public static final AtomicBoolean oomRestrictionApplied = new AtomicBoolean(
            false);

    public static void applyBackgroundRestriction()
    {
        if (Build.VERSION.SDK_INT >= 29
                && oomRestrictionApplied.get())
        {
            BackgroundWorker.start();
        }
    }

}
