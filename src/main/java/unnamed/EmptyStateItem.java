/*
 * Fills the NativeAdRenderer contract with fixed local content: a title from a string resource, a
 * tinted drawable as the icon, an empty description, and no advertiser, icon URL, price, store,
 * media or ad choices. Views passed to registerClickViews get this object as their click listener.
 * A click calls AppUsageSettings.openMoreApps with the context from ug2.createDefault(). Binding,
 * clearing and muting do nothing, so one instance carries no state between uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.ArrayList;

public final class EmptyStateItem implements View.OnClickListener, NativeAdRenderer {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppUsageSettings settings = PrefsWnd.prefsHelper;
        boolean debug = AppBase.isDebug;
        Context contextRef = ug2.createDefault();
        AppUsageSettings.openMoreApps(contextRef);
    }

    @Override // unnamed.NativeAdRenderer
    public final void bind(ViewGroup root) {
    }

    @Override // unnamed.NativeAdRenderer
    public final void clear() {
    }

    /**
     * Removes whatever drawable renderIcon set on the view.
     */
    @Override // unnamed.NativeAdRenderer
    public final void clearIcon(ImageView icon) {
        icon.setImageDrawable(null);
    }

    @Override // unnamed.NativeAdRenderer
    public final String getAdvertiser() {
        return null;
    }

    @Override // unnamed.NativeAdRenderer
    public final String getDescription() {
        return "";
    }

    @Override // unnamed.NativeAdRenderer
    public final String getIconUrl() {
        return null;
    }

    @Override // unnamed.NativeAdRenderer
    public final String getPrice() {
        return null;
    }

    @Override // unnamed.NativeAdRenderer
    public final String getStore(Context context) {
        return null;
    }

    @Override // unnamed.NativeAdRenderer
    public final Double getStarRating() {
        return 5.0;
    }

    /**
     * The title text comes from a fixed string resource, read through the context returned by
     * ug2.createDefault().
     */
    @Override // unnamed.NativeAdRenderer
    public final String getTitle() {
        boolean debug = AppBase.isDebug;
        Context context = ug2.createDefault();
        return context.getResources().getString(2131886111);
    }

    @Override // unnamed.NativeAdRenderer
    public final boolean hasAdChoices() {
        return false;
    }

    @Override // unnamed.NativeAdRenderer
    public final boolean hasMedia() {
        return false;
    }

    @Override // unnamed.NativeAdRenderer
    public final boolean hasStarRating() {
        return false;
    }

    /**
     * Every view in the list gets this object as its OnClickListener, replacing any listener set
     * earlier; an empty list leaves all views unchanged.
     */
    @Override // unnamed.NativeAdRenderer
    public final void registerClickViews(View view, ArrayList views) {
        if (!views.isEmpty()) {
            int size = views.size();
            for (int i = 0; i < size; i++) {
                ((View) views.get(i)).setOnClickListener(this);
            }
        }
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not change other drawables
     * loaded from the same resource. SRC_IN paints the tint colour only where the drawable has
     * pixels, and the bounds make it a square of 40 dp converted to pixels. If the drawable cannot
     * be loaded, the ImageView is left as it was.
     */
    @Override // unnamed.NativeAdRenderer
    public final void renderIcon(ImageView icon) {
        boolean debug = AppBase.isDebug;
        Context context = ug2.createDefault();
        Drawable drawable = context.getDrawable(2131231016);
        if (drawable != null) {
            Drawable wrapped = drawable.mutate();
            wrapped.setTint(ColorMath.getTintColor(context));
            wrapped.setTintMode(PorterDuff.Mode.SRC_IN);
            int px = DisplayUtils2.dpToPxInt(40.0f);
            wrapped.setBounds(0, 0, px, px);
            icon.setImageDrawable(wrapped);
        }
    }

    @Override // unnamed.NativeAdRenderer
    public final void setMuted(boolean muted) {
    }
}
