package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for one list row; position and entry record what the row currently shows.
 */
public final class AppItemHolder {
    public CheckBox checkBox;
    public ImageView iconView;
    public int position;
    public ListEntry entry;
    public TextView titleView;
}
