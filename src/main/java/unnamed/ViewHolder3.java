/*
 * Plain holder for title, subtitle and icon views plus a position.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder3
{
    public TextView titleView;
    public ImageView iconView;
    public TextView subtitleView;
    public int position;
}
