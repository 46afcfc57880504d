/*
 * The ad page's own ad, bound when no native ad is delivered (AdFragmentBase.createFallbackAd): it
 * offers the full version, which has no ads, like the banner area's own text ad
 * (MyBannerClickListener). It has no image, media, price or rating and no sponsored label; the app
 * icon is its icon. A click on any registered view opens the licence window (LicWnd.launch, which
 * does nothing once a licence is held). destroyAd only lets go of the views, so the page can bind
 * the same object again after a later failed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import java.util.ArrayList;

public final class FallbackAd implements NativeAd2, View.OnClickListener {
    public final Activity activity;
    /** The views registerNativeAdView made clickable, until clearViews lets go of them. */
    public final ArrayList<View> registeredViews = new ArrayList<>();

    public FallbackAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            LicWnd.launch(activity);
        }
    }

    @Override
    public void registerNativeAdView(View nativeAdView, ArrayList<View> clickableViews) {
        clearViews(false);
        for (View view : clickableViews) {
            view.setOnClickListener(this);
            registeredViews.add(view);
        }
    }

    @Override
    public String getAdLabel(Context ctx) {
        return null;
    }

    @Override
    public boolean canRecordImpression() {
        return false;
    }

    @Override
    public boolean hasImage() {
        return false;
    }

    @Override
    public boolean hasMedia() {
        return false;
    }

    @Override
    public String getHeadline() {
        return activity.getString(R.string.licence_dialog_title);
    }

    @Override
    public String getBody() {
        return activity.getString(R.string.dlg_purchase_msg);
    }

    @Override
    public String getCallToAction() {
        return activity.getString(R.string.lic_btn_upgrade);
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public void attachMediaListener(ViewGroup mediaView) {
    }

    @Override
    public void destroyAd() {
        clearViews(true);
    }

    @Override
    public void loadIcon(ImageView iconView) {
        iconView.setImageResource(activity.getApplicationInfo().icon);
    }

    @Override
    public void loadImage(ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    @Override
    public void clearViews(boolean destroyViews) {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
