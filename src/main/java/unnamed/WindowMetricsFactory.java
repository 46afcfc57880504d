/*
 * Creates a WindowMetrics for a ContextMetric from a Context, from an Activity, or through a
 * fallback path.
 */
package unnamed;

import androidx.window.layout.WindowMetrics;

import android.app.Activity;
import android.content.Context;

public interface WindowMetricsFactory {
    WindowMetrics createSession(Context context, ContextMetric metric);

    WindowMetrics createSessionFallback(Context context, ContextMetric metric);

    WindowMetrics createSessionForActivity(Activity activity, ContextMetric metric);
}
