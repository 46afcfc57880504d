/*
 * Holds an item view and finds its image view and two text views once, at construction, so later
 * binding reads these fields instead of searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ThumbnailViewHolder(View view) {
        super(view);
        View findView;
        View findView2;
        View findView3;
        findView = ViewFinder3.findView(view, 2131297373);
        // Each result is cast to its widget type, so a child of another type at that id fails the
        // cast here.
        this.iconView = (ImageView) findView;
        findView2 = ViewFinder3.findView(view, 2131297945);
        this.titleView = (TextView) findView2;
        findView3 = ViewFinder3.findView(view, 2131296706);
        this.subtitleView = (TextView) findView3;
    }
}
