/*
 * Interface for hosts that create banner, interstitial and native views as ViewHolder2 objects,
 * report a config, placement id and type, and receive touch events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ViewActionHost {
    ViewHolder2 createBanner(Context context);

    ViewHolder2 createInterstitial(Context context, String str, View view, Activity activity);

    ViewHolder2 createNative(Context context, String str, View view, Activity activity);

    afl getConfig();

    String getPlacementId();

    int getType();

    void onTouch(MotionEvent motionEvent);
}
