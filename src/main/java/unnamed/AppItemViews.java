/*
 * Mutable holder for one row's icon, two text views and adapter position.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppItemViews {

    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public int position;
}
