/*
 * Wraps a NamedListAdapter, passing every row call straight to it, and adds a layer of groups for
 * the SectionedAdapter interface. The constructor registers an observer on the source and then
 * calls buildGroups, which fills both the groups array and the labels list. getGroupCount,
 * getGroupSize, getGroupView and getLabel all index into those two, which stay in step because a
 * label is appended exactly when a group is created. A group's header view is drawn by the source
 * for that group's first row.
 */
package unnamed;

import android.database.StaleDataException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class DistinctItemAdapter extends BaseAdapter implements SectionedAdapter {
	public ArrayList labels;
	public final NamedListAdapter source;
	public ItemGroup[] groups;

	public DistinctItemAdapter(final NamedListAdapter source) {
		this.source = source;
		source.registerDataSetObserver(new KindedDataSetObserver(this, (byte) 5));
		groups = buildGroups(source);
	}

	@Override
	public int getCount() {
		return source.getCount();
	}

	@Override
	public Object getItem(int location) {
		return source.getItem(location);
	}

	@Override
	public long getItemId(int position) {
		// A StaleDataException from the source becomes id 0, so callers get a value instead of the
		// exception.
		try {
			return source.getItemId(position);
		} catch (StaleDataException e) {
			return 0;
		}
	}

	@Override
	public int getItemViewType(int position) {
		return source.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast needs the source to also implement ItemViewAdapter; otherwise a
		// ClassCastException is thrown here.
		return ((ItemViewAdapter) source).getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return source.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return !(source instanceof VolatileIdAdapter);
	}

	@Override
	public boolean isEnabled(int position) {
		return source.isEnabled(position);
	}

	@Override
	public boolean nonEmpty() {
		return true;
	}

	@Override
	public String getLabel(final int group) {
		return (String) labels.get(group);
	}

	/** Groups consecutive rows by their row key, recording each group's first position, size and label. */
	public ItemGroup[] buildGroups(final NamedListAdapter source) {
		final LongMap tm = new LongMap();
		final ArrayList groups = new ArrayList();
		// labels is replaced rather than cleared on each call, so its indices always match the
		// array this call returns.
		final ArrayList labels = this.labels = new ArrayList(32);
		for (int i = 0, j = source.getCount(); i < j; ++i) {
			final long key = source.getRowKey(i);
			// Only consecutive rows that share a key join one group, so firstPosition is the first
			// row of the run and size counts the run's rows; for example, keys 7, 9, 7 give
			// three groups of size 1.
			ItemGroup g = i > 0 && source.getRowKey(i - 1) == key ? (ItemGroup) tm.get(key) : null;
			if (g == null) {
				g = new ItemGroup(i);
				groups.add(g);
				labels.add(source.getItemName(i));
			}
			g.size++;
			tm.put(key, g);
		}
		return (ItemGroup[]) groups.toArray(new ItemGroup[groups.size()]);
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public View getGroupView(final int group, final View view, final ViewGroup parent) {
		final int index = groups[group].firstPosition;
		return source.getHeaderView(index, view, parent);
	}

	@Override
	public int getGroupSize(final int group) {
		return groups[group].size;
	}
}
