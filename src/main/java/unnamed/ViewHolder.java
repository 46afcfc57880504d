/*
 * Plain mutable holder grouping one row's ids, labels, package name and views, including a
 * TimelineView, so they travel together.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.al.TimelineView;

public final class ViewHolder {
    public int rowId;
    public String appLabel;
    public String packageName;
    public int position;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public TimelineView timelineView;
}
