/*
 * Answers window-feature queries by fetching the current layout info for the given Context from
 * the WindowLayoutComponent and mapping it through DisplayFeatureMapper; the component and the
 * state flow are kept by WindowLayoutBase.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutProvider extends WindowLayoutBase {

    @Override
    public final DisplayFeatures getWindowMetrics(Context paramContext) {
        return DisplayFeatureMapper.getWindowFeatures(paramContext,
                component.getCurrentWindowLayoutInfo(paramContext));
    }

    public WindowLayoutProvider(WindowLayoutComponent paramWindowLayoutComponent, DelegatingHolder2 paramStateFlow) {
        super(paramWindowLayoutComponent, paramStateFlow);
    }
}
