/*
 * RecyclerView adapter base of the app's lists: a RecyclerView.Adapter over plain
 * RecyclerView.ViewHolder items, so one list can mix holder types by view type.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public BaseListAdapter() {
		super();
	}
}
