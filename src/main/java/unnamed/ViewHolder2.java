/*
 * Plain holder grouping a title, icon and checkbox view with a bound item and its position.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder2 {
    public TextView titleView;
    public ImageView iconView;
    public CompoundButton checkBox;
    public BooleanListener item;
    public int position;
}
