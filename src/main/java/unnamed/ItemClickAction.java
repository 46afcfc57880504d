/*
 * Opens a "don't track" app list from the settings (ActionLambda3 kinds 2 and 3, behind
 * WndLauncher's lock; AppPrefs' list items, which name it DontTrackWndLauncher): kind 0 = the bubble's
 * ignored apps (BubbleIgnoredAppsWnd), kind 1 = the notification list (NotyDontTrackAppsWnd), kind 2 = the
 * usage list (UsageDontTrackAppsWnd).
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;
import com.lorsaza.gphone.uninstaller.noty.DontTrack.NotyDontTrackAppsWnd;

public final class ItemClickAction implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ItemClickAction(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Class<?> window = kind == 0 ? BubbleIgnoredAppsWnd.class : kind == 1 ? NotyDontTrackAppsWnd.class : UsageDontTrackAppsWnd.class;
        activity.startActivity(new Intent(activity, window));
    }
}
