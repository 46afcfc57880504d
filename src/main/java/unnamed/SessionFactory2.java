/*
 * Creates a WindowLayoutInfo2 for a ContextMetric from a Context, from an Activity, or through a
 * fallback path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface SessionFactory2 {
    WindowLayoutInfo2 createSession(Context context, ContextMetric metric);

    WindowLayoutInfo2 createSessionFallback(Context context, ContextMetric metric);

    WindowLayoutInfo2 createSessionForActivity(Activity activity, ContextMetric metric);
}
