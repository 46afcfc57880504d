package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for one list row; position and entry record what the row currently shows.
 */
public final class AppItemHolder {
    public CheckBox checkBox;
    public ImageView icon;
    public int position;
    public Object entry;
    public TextView titleView;
    /** The row's grayable background: shown inactive while the row is checked. */
    public BooleanListener stateView;
}
