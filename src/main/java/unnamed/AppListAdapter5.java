/*
 * Backs a list of app rows with check boxes and an action button, keeping checked item ids in
 * checkedIds. The checked count is reported to the owning AppListFragment2. Item access goes
 * through lock. User toggles flow from onCheckedChanged through toggleChecked to the fragment, and
 * getView reads checkedIds back to show duration rows and set each check box.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Set;
import androidx.collection.MutableScatterSet;

public final class AppListAdapter5 extends BaseAdapter
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static final String STATE_KEY = AppListAdapter5.class.getName() + ".s";

    public final ArrayList items;
    public final Object lock;
    public final AppListFragment2 listener;
    public final Set checkedIds;
    public final LayoutInflater inflater;
    public boolean ignoreCheckEvents;

    /**
     * checkedIds is a mutable view of a new MutableScatterSet; ctx serves only to obtain the
     * inflater.
     */
    public AppListAdapter5(androidx.fragment.app.FragmentActivity ctx, AppListFragment2 fragment) {
        this.checkedIds = new MutableScatterSet<Integer>().asMutableSet();
        listener = fragment;
        inflater = LayoutInflater.from(ctx);
        items = new ArrayList();
        lock = new Object();
    }

    // Checked state listener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set while getView calls setChecked, so rebinding a recycled row does not count as a user
        // toggle.
        if (ignoreCheckEvents) return;
        RowHolder holder = (RowHolder) buttonView.getTag();
        if (holder == null) return;

        int position = holder.position;

        // Update item check time
        PendingLoad item = getItem(position);
        if (item != null) {
            // A checked item records the current time and an unchecked one -1, the value setItems
            // treats as unchecked.
            long checkTime = isChecked ? System.currentTimeMillis() : -1L;
            item.key.lcTime = checkTime;
            item.isLoaded = true;
        }

        // Determine previous state and sync
        PendingLoad itemAtPosition = getItem(position);
        boolean wasChecked = itemAtPosition != null &&
                checkedIds.contains(itemAtPosition.key.id);

        // The set is toggled only when it disagrees with the new state, so a repeated event with
        // the same value changes nothing and does not notify the fragment.
        if (wasChecked != isChecked) {
            PendingLoad item2 = getItem(position);
            if (item2 != null) {
                toggleChecked(item2.key.id);
                int count = checkedIds.size();
                AppListFragment2 fragment = listener;
                fragment.selectionChanged = true;
                fragment.setHostSelectedCount(count);
            }
        }
    }

    // Button click listener
    @Override
    public void onClick(View view) {
        // Only the action button is handled; its holder tag gives the row's current position.
        if (view.getId() != R.id.action_btn) return;
        RowHolder holder = (RowHolder) view.getTag();
        if (holder == null) return;

        PendingLoad item = getItem(holder.position);
        if (item != null) {
            listener.showItemDetail(item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        RowHolder holder;
        // A new row inflates the layout once, caches its views in a RowHolder and wires both
        // listeners to this adapter. Recycled rows reuse that holder, so only the data below is
        // rebound.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.apps_row, parent, false);
            holder = new RowHolder();
            holder.nameView = (TextView) ViewFinder3.find(rowView, R.id.name_tv);
            holder.timestampView = (TextView) ViewFinder3.find(rowView, R.id.timestamp_tv);
            holder.durationContainer = ViewFinder3.find(rowView, R.id.action_duration);
            holder.durationView = (TextView) ViewFinder3.find(rowView, R.id.duration_tv);
            holder.actionButton = (Button) ViewFinder3.find(rowView, R.id.action_btn);
            holder.checkBox = (CompoundButton) ViewFinder3.find(rowView, R.id.check_box);
            holder.enabledListener = (BooleanListener) ViewFinder3.find(rowView, R.id.enabled_btn);

            holder.checkBox.setTag(holder);
            holder.checkBox.setOnCheckedChangeListener(this);
            holder.actionButton.setTag(holder);
            holder.actionButton.setOnClickListener(this);
            ViewFinder3.expandTouchArea(holder.checkBox, 16);
            rowView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
            rowView = convertView;
        }

        // The position is stored before the early return so the listeners on a recycled row act on
        // the index it now shows; a position past the end leaves the row unbound.
        holder.position = position;
        PendingLoad item = getItem(position);
        if (item == null) return rowView;

        // Populate row with item data
        ItemData data = item.key;
        Context ctx = rowView.getContext();

        holder.nameView.setText(item.name);

        // Timestamp
        long timestamp = item.timestamp;
        View timestampView = holder.timestampView;
        if (timestamp >= 0) {
            timestampView.setVisibility(View.VISIBLE);
            String formatted = DateUtil.formatElapsedSpan(ctx, timestamp, 1, Integer.MAX_VALUE);
            holder.timestampView.setText(ctx.getString(R.string.s_ago, formatted));
        } else {
            timestampView.setVisibility(View.GONE);
        }

        // Checked state
        int itemId = data.id;
        boolean isChecked = checkedIds.contains(itemId);

        // Duration display based on checked state
        View durationContainer = holder.durationContainer;
        if (isChecked) {
            durationContainer.setVisibility(View.VISIBLE);

            long duration = data.huTime;
            // An override of -1 falls back to the global high-category usage time from
            // PrefWnd (the "high_cat_usage_time" preference).
            if (duration == -1L) {
                duration = PrefWnd.getHighCatUsageTimeMillis();
            }
            String durationStr = DateUtil.formatElapsedSpan(ctx, duration, 1, Integer.MAX_VALUE);
            holder.durationView.setText(ctx.getString(R.string.r_occurrence, durationStr));
        } else {
            durationContainer.setVisibility(View.GONE);
        }

        // Update checkbox and enabled listener
        ignoreCheckEvents = true;
        holder.checkBox.setChecked(isChecked);
        ignoreCheckEvents = false;
        // The enabled-state view receives the opposite of the checked state.
        holder.enabledListener.onEnabledChanged(!isChecked);

        return rowView;
    }

    /**
     * Swaps in the new items under lock, empties the checked set, then re-checks every item whose
     * lcTime (the time it was checked) is not -1. Checked state therefore survives a reload only through the items
     * themselves. The fragment then gets the new count; empty input leaves zero checked.
     */
    public void setItems(ArrayList newItems) {
        synchronized (lock) {
            items.clear();
            items.addAll(newItems);
        }

        // Uncheck all
        Set set = checkedIds;
        if (set.size() > 0) {
            set.clear();
            notifyDataSetChanged();
        }

        // Re-add checked items
        synchronized (lock) {
            ArrayList list = items;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ItemData data = ((PendingLoad) list.get(i)).key;
                boolean hasCheck = data.lcTime != -1L;
                if (hasCheck) {
                    toggleChecked(data.id);
                }
            }
        }

        listener.setHostSelectedCount(checkedIds.size());
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            return items.size();
        }
    }

    @Override
    public PendingLoad getItem(int index) {
        synchronized (lock) {
            // Indexes at or past the end yield null; the monitor is reentrant, so getCount can
            // take lock again here.
            if (index >= getCount()) return null;
            return (PendingLoad) items.get(index);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows count as enabled only while their item is checked, which matches areAllItemsEnabled
     * returning false.
     */
    @Override
    public boolean isEnabled(int position) {
        PendingLoad item = getItem(position);
        if (item != null) {
            int id = item.key.id;
            return checkedIds.contains(id);
        }
        return false;
    }

    /**
     * Removes id when present and adds it otherwise, notifying the list after either change.
     */
    public final void toggleChecked(int id) {
        Set set = checkedIds;
        Integer boxedId = Integer.valueOf(id);

        if (set.contains(boxedId)) {
            if (set.contains(id)) {
                set.remove(id);
                notifyDataSetChanged();
            }
            return;
        }

        if (!set.contains(id)) {
            set.add(id);
            notifyDataSetChanged();
        }
    }

    /** Views of one apps_row, cached as the row's tag; position is the index the row shows now. */
    public static final class RowHolder {
        public int position;
        public TextView nameView;
        public TextView timestampView;
        public View durationContainer;
        public TextView durationView;
        public Button actionButton;
        public CompoundButton checkBox;
        /** The row's grayable layout: grayed while the item is unchecked. */
        public BooleanListener enabledListener;
    }
}
