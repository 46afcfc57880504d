/*
 * View tag of one row of the cursor lists with an icon, a title, a small description icon and two
 * description lines (install log, uninstalled apps). viewType records which row layout the views
 * come from, so a recycled row of another layout can be told apart. Views a layout lacks stay null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListRowHolder {
    public int viewType;
    public ImageView icon;
    public TextView title;
    public ImageView descIcon;
    public TextView desc1;
    public TextView desc2;
}
