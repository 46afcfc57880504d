/*
 * Plain mutable holder for a label TextView and a TimelineView, filled in and read by callers.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.al.TimelineView;

/**
 * Holds a timeline view and its label.
 */
public final class TimelineViewHolder {

	public TextView labelView;
	public TimelineView timelineView;
	public View rootView;

	public TimelineViewHolder() {
	}

	public TimelineViewHolder(View rootView, TextView labelView, TimelineView timelineView) {
		this.rootView = rootView;
		this.labelView = labelView;
		this.timelineView = timelineView;
	}
}
