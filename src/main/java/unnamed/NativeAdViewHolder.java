/*
 * Shows an ad's icon and title in views found under a root view. Clicks on the root are reported
 * to AnalyticsTracker with the stored category and screen, "cta" and the ad's call-to-action text.
 * bind must run first: until then currentAd is null, clicks report nothing, and the root has no
 * click listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.lorsaza.gphone.uninstaller.R;

public final class NativeAdViewHolder implements View.OnClickListener {
    public final String category;
    public final TextView title;
    /**
     * Replaced by each bind, so clicks always report the most recently bound ad.
     */
    public NativeAdData currentAd;
    public final View root;
    public final ImageView icon;
    public final String screen;

    public NativeAdViewHolder(View rootView, String category, String screen) {
        this.category = category;
        this.screen = screen;
        this.root = rootView;
        this.icon = (ImageView) ViewUtils.findView(rootView, R.id.icon);
        this.title = (TextView) ViewUtils.findView(rootView, R.id.title);
        ViewUtils.findView(rootView, R.id.panel_inner);
        this.currentAd = null;
    }

    @Override
    public final void onClick(View v) {
        NativeAdData adData = this.currentAd;
        if (adData != null) {
            Context context = v.getContext();
            AnalyticsTracker.trackEvent(context, this.category, this.screen, "cta", adData.assets.callToAction);
        }
    }

    public final void bind(NativeAdData ad, AnalyticsTracker analyticsTracker) {
        NativeAdAssets assets = ad.assets;
        this.currentAd = ad;
        Context context = analyticsTracker.context;
        context.getResources().getColor(R.color.had_native_action_normal_bg_light);
        Drawable drawable = null;
        Drawable sourceDrawable = null;
        // An Error thrown while loading the icon is caught, which leaves sourceDrawable null
        // instead of crashing the bind.
        try {
            sourceDrawable = AppCompatResources.getDrawable(context, assets.iconResId);
        } catch (Error unused) {
            // icon could not be loaded
        }
        if (sourceDrawable instanceof BitmapDrawable) {
            try {
                Bitmap bitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
                new Palette.Builder(bitmap).generate().getSwatchForTarget(Target.VIBRANT);
            } catch (Throwable ignored) {
                // palette extraction failures are ignored
            }
        }
        context.getResources().getColor(R.color.had_native_title_light);
        ImageView imageView = this.icon;
        Context iconContext = imageView.getContext();
        try {
            // The icon is loaded again with the ImageView's own context. If that fails, drawable
            // stays null and setImageDrawable clears any icon left from an earlier bind.
            drawable = AppCompatResources.getDrawable(iconContext, assets.iconResId);
        } catch (Error unused2) {
            // icon could not be loaded
        }
        imageView.setImageDrawable(drawable);
        this.title.setText(assets.title);
        // Registered on every bind; registering again just replaces the listener with the same
        // holder.
        this.root.setOnClickListener(this);
    }
}
