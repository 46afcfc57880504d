/*
 * The click on the banner area's own text ad (R.id.bl_my_banner_text_ad, TaggedHolder kind 18): it offers
 * the ad-free licence, so it opens the licence window.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

public final class MyBannerClickListener implements View.OnClickListener {
    public final TaskOptions options;
    public final Activity activity;

    public MyBannerClickListener(TaskOptions options, Activity activity) {
        this.options = options;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, LicWnd.class));
        }
    }
}
