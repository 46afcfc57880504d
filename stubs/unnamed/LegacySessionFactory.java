/*
 * The WindowMetricsFactory for API 30 to 33 in DispatchLambda2 kind 20 (androidx.window's
 * WindowMetricsCompatHelperApi30Impl): a context's bounds come from its WindowManager's current
 * window metrics, the density from its display metrics. The activity and maximum forms are the
 * calculator's own, as AlignmentKind gives them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.window.layout.WindowMetrics;

public final class LegacySessionFactory implements WindowMetricsFactory {
    public static final LegacySessionFactory INSTANCE = new LegacySessionFactory();

    private LegacySessionFactory() {
    }

    @Override
    public WindowMetrics createSession(Context context, ContextMetric metric) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        return new WindowMetrics(windowManager.getCurrentWindowMetrics().getBounds(), context.getResources().getDisplayMetrics().density);
    }

    @Override
    public WindowMetrics createSessionFallback(Context context, ContextMetric metric) {
        return AlignmentKind.DEFAULT.createSessionFallback(context, metric);
    }

    @Override
    public WindowMetrics createSessionForActivity(Activity activity, ContextMetric metric) {
        return AlignmentKind.DEFAULT.createSessionForActivity(activity, metric);
    }
}
