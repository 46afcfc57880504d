/*
 * Row of a section header in the pinned-apps list (section_header_list_item): the row view is the
 * header's text view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    /** The header text (the row view itself, a TextView). */
    public final View textView;

    public HeaderViewHolder(View view) {
        super(view);
        this.textView = view;
    }
}
