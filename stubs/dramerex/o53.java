/*
 * Stand-in for the Google Mobile Ads next-gen SDK's ad container layout (obfuscated `o53`, not
 * served) as ConfigFlag.buildAdView builds it around an ad's view: a FrameLayout with the ad's
 * layout parameters.
 */
package dramerex;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class o53 extends FrameLayout {
    public o53(Context context, ViewGroup.LayoutParams params) {
        super(context);
        if (params != null) {
            setLayoutParams(params);
        }
    }
}
