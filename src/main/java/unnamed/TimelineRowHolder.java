/*
 * Holder that pairs a timeline row's views with its label, detail, type and position. It has no
 * methods, and all its fields are public and mutable.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.al.TimelineView;

public final class TimelineRowHolder {
    public TimelineView timelineView;
    public TextView nameView;
    public TextView valueView;
    public ImageView iconView;
    public TextView sizeView;

    public String label;
    public String detail;
    public int type;
    public int rowIndex;
}
