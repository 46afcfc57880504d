/*
 * The base for activity-result contracts. Subclasses turn an input into an intent and parse the
 * returned result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract {

    public abstract Object parseResult(Intent intent, int resultCode);

    public abstract Intent createIntent(Object input);

    /**
     * By default no result is supplied ahead of launching.
     */
    public AccountManagerHolder createBundle(Context context, Object input) {
        return null;
    }
}
