/*
 * Stand-in for the UMP SDK's consent debug settings (kind 4: built for the application; items = the test
 * device hashed ids, value = the context). No test devices are configured here.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ConsentDebugSettings {
    public final byte kind;
    public final Object value;
    public final ArrayList items = new ArrayList();

    public ConsentDebugSettings(Context context, byte kind) {
        this.value = context;
        this.kind = kind;
    }
}
