/*
 * The views of one native ad on the ad page (AdFragmentBase's adViewHolder): the ad panel and its
 * parts, looked up in bindNativeAd and handed to the ad for registration. Icon, title, action,
 * choice, choiceIcon and sponsored are always there; the others may be null when the layout has
 * no such view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class ShapeTransform {
    public ViewGroup panel;
    public ImageView icon;
    public TextView title;
    public TextView action;
    public TextView choice;
    public ImageView choiceIcon;
    public TextView sponsored;
    public View actionPanel;
    public TextView desc;
    public TextView price;
    public TextView store;
    public ImageView image;
    public RatingBar rating;
    public ViewGroup media;
}
