/*
 * The app's list-row holder base: a RecyclerView.ViewHolder (DualTextHolder, ItemViewHolder,
 * ThumbnailViewHolder extend it; StackLayoutParams keeps the one its view belongs to). view is
 * the row's itemView under the name the copied item-animator code reads.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutBehavior extends RecyclerView.ViewHolder {
    public final View view;

    public LayoutBehavior(View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
