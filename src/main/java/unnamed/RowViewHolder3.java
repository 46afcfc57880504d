/*
 * Plain holder of one list row's views, with the ListItem2 it shows and its index; it has no
 * behavior of its own.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder3 {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView summaryView;
    public Button actionButton;
    public CompoundButton checkBox;
    public View rootView;
    public ListItem2 row;
    public int index;
}
