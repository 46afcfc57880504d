/*
 * Holds a timeline view and its text label as two mutable fields.
 */
package unnamed;

import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.al.TimelineView;

public final class TimelineHolder {
    public TimelineView timeline;
    public TextView label;
}
