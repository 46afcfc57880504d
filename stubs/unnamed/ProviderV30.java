/*
 * Stand-in for androidx.window's package-private BoundsHelperApi30Impl, the API 30+ window-bounds policy that
 * PolicyUtils.getVersionSpecificPolicy picks: answers through androidx.window's public BoundsHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import androidx.window.layout.util.BoundsHelper;

public final class ProviderV30 implements CalculatorProvider {
    public static final ProviderV30 INSTANCE = new ProviderV30();

    private ProviderV30() {
    }

    @Override
    public Rect getScreenSize(Context context) {
        return BoundsHelper.Companion.getInstance().maximumWindowBounds(context);
    }

    @Override
    public Rect getVisibleRect(Activity activity) {
        return BoundsHelper.Companion.getInstance().currentWindowBounds(activity);
    }
}
