/*
 * Shows app categories as list rows, each with its name, usage share and duration drawn in the
 * category's palette color, and toggles the selected category on tap. setItems replaces the list
 * through a DiffUtil pass and then scrolls back to the top. Binding reads the fragment's
 * selectedLog, its firstLoad flag and the view model's selected category, so each row reflects
 * those values only as of its last bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;

import java.util.ArrayList;

public final class CategoryListAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public final ListFrg fragment;
    public final LayoutInflater inflater;
    /**
     * Backing list owned by the adapter; setItems copies the caller's elements into it rather than
     * keeping a reference to the caller's list.
     */
    public final ArrayList<AppCategory> items;

    public CategoryListAdapter(ListFrg f, Context context) {
        fragment = f;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof CategoryViewHolder3) {
            CategoryViewHolder3 vh = (CategoryViewHolder3)tag;
            // The binding position can be NO_POSITION (-1) while a layout change is pending, so
            // the range check drops such taps instead of indexing out of bounds.
            int position = vh.getBindingAdapterPosition();
            if (position >= 0 && position < items.size()) {
                AppCategory kind = items.get(position);
                final ListFrg f = fragment;
                int categoryId = f.getUsageViewModel().getSelectedCategoryId();
                int id = kind.category;
                if (categoryId == id) // clicking the selected category clears the selection
                    id = Integer.MIN_VALUE;
                // Example: with category 3 selected, tapping the row of category 3 stores
                // Integer.MIN_VALUE, while tapping category 5 stores 5.
                f.getUsageViewModel().selectedCategory.set(id, true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.category_list_item, parent, false);
        final CategoryViewHolder3 vh = new CategoryViewHolder3(view);
        view.setTag(vh);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(@NonNull ArrayList<AppCategory> newItems) {
        // The diff must be computed before items is cleared, because the callback reads the old
        // list; clearing first would diff an empty list against the new one.
        final DiffUtil.DiffResult getDiff = DiffUtil.calculateDiff(
                new CategoryDiffCallback(items, newItems));
        items.clear();
        items.addAll(newItems);
        getDiff.dispatchUpdatesTo(new AdapterListUpdateCallback(this));

        // update view
        final ListFrg f = fragment;
        final RecyclerView listView =
                (RecyclerView) f.listViewDelegate.getValue(f, ListFrg.delegatedProperties[0]);
        listView.scrollToPosition(0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < items.size()) {
            CategoryViewHolder3 vh = (CategoryViewHolder3)holder;
            AppCategory kind = items.get(position);
            int id = kind.category;
            final ListFrg f = fragment;
            int color = f.getUsageViewModel().palette.getColor(id);
            vh.titleView.setText(kind.name);
            vh.titleView.setTextColor(color);

            CategoryStats ref = f.selectedLog;
            // With no selected log, the ratio and duration default to -1 and are then clamped to
            // 0, so the row shows 0.0% and a zero duration.
            float ratio = (null == ref ? -1.0f : ref.getUsageRatio(id));
            ratio = Math.max(0.0f, ratio);

            ref = f.selectedLog;
            long duration = (null == ref ? -1 : ref.getDuration(id));
            duration = Math.max(0, duration);

            TextView view = vh.detailView;
            Context context = view.getContext();
            String duration_str = DateSizeUtils.formatDurationText(
                    context, duration, 1, 2);
            String content;
            // firstLoad picks the order of the text: a ratio of 0.253 with duration text D gives
            // "25.3% (D)" when it is set, and "D (25.3%)" otherwise.
            if (f.firstLoad) {
                content = String.format("%.1f%% (%s)", 100 * ratio, duration_str);
            } else {
                content = String.format("%s (%.1f%%)", duration_str, 100 * ratio);
            }
            view.setText(content);
            view.setTextColor(color);

            View root = vh.rowView;
            // The activated state marks the selected row by comparing against the same id that
            // onClick toggles.
            final boolean activated =
                    (f.getUsageViewModel().getSelectedCategoryId() == kind.category);
            root.setActivated(activated);
        }
    }
}
