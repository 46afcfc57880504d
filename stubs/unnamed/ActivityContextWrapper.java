/*
 * Stand-in for the library context wrapper TaggedValue2.provide builds around the Application.
 */
package unnamed;

import android.app.Application;
import android.content.ContextWrapper;

public final class ActivityContextWrapper extends ContextWrapper {
    public ActivityContextWrapper(Application application) {
        super(application);
    }
}
