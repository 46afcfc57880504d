/*
 * Binds an ad's icon and title into a row and, when the row is clicked, opens the ad's link
 * through PromoProvider, tagged with the holder's package, placement and "cta". Clicks do nothing
 * until bind has stored an ad, because onClick ignores a null ad.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AdCtaViewHolder implements View.OnClickListener {
    public final String appPackage, placement;
    public final View itemView;
    public final ImageView iconView;
    public final TextView titleView;
    public AdItem ad;

    public AdCtaViewHolder(View view, String appPackage, String placement) {
        this.appPackage = appPackage;
        this.placement = placement;
        this.itemView = view;

        iconView = (ImageView)QueryFinder.findView(view, 2131297373);
        titleView = (TextView)QueryFinder.findView(view, 2131297945);
        QueryFinder.findView(view, 2131297707);
        ad = null;
    }

    @Override
    public final void onClick(View view) {
        final AdItem ad = this.ad;
        if (ad != null) {
            final Context context = view.getContext();
            final String link = ad.info.link;
            PromoProvider.openPromoLink(context, this.appPackage, this.placement, "cta", link);
        }
    }

    /**
     * Stores item before anything else so later clicks use it, then loads the icon from
     * info.imageUrl and shows it with the title.
     */
    public final void bind(final AdItem item, final PromoProvider provider) {
        final AdInfo info = item.info;
        this.ad = item;
        final Context context = provider.context;
        context.getResources().getColor(2131100196);
        Drawable dr = null;
        try {
            dr = ImageLoader.load(context, info.imageUrl);
        } catch (Error e) {
        }
        if (dr instanceof BitmapDrawable) {
            try {
                Bitmap b = ((BitmapDrawable) dr).getBitmap();
                new InstallReferrerSource(b).generate().getSwatch(PaletteSwatch.DOMINANT);
            } catch (Throwable t) {
            }
        }
        context.getResources().getColor(2131100201);
        final ImageView imageView2 = this.iconView;
        final Context context2 = imageView2.getContext();
        Drawable dr2 = null;
        try {
            // An Error from ImageLoader.load leaves the icon cleared with a null drawable instead
            // of failing bind.
            dr2 = ImageLoader.load(context2, info.imageUrl);
        } catch (Error e2) {
            dr2 = null;
        }
        imageView2.setImageDrawable(dr2);
        final String title = info.title;
        this.titleView.setText(title);
        // The listener is attached here rather than in the constructor, so a row that was never
        // bound gets no click handler from this holder.
        this.itemView.setOnClickListener(this);
    }
}
