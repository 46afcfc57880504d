/*
 * Holds a list item's root view with its title and timeline views, passed in already looked up so
 * binding needs no further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.al.TimelineView;

public final class TimelineViewHolder2 extends RecyclerView.ViewHolder {
	public final TextView titleView;
	public final TimelineView timelineView;

	public TimelineViewHolder2(View itemView, TextView title, TimelineView timeline) {
		super(itemView);
		titleView = title;
		timelineView = timeline;
	}
}
