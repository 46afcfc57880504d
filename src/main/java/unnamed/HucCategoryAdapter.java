/*
 * List adapter of EditHucListFragment (the high-usage categories screen, the category twin of
 * EditHuaListAdapter). Each row is a ChartRow: the category name (tag) and its ItemData (id, huTime
 * = the daily limit, lcTime = when it was selected, -1 when not). Selection is kept in selectedIds,
 * keyed by category id; setItems loads the rows and selects every one whose lcTime is set. rows is
 * guarded by lock. Checkbox changes stamp the row's lcTime, mark it dirty and report the new
 * selected count to the fragment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyGrayableLinearLayout;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class HucCategoryAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
   /** Saved-state key of the selected category ids. */
   public static final String KEY_SELECTED = HucCategoryAdapter.class.getName() + ".selected";

   public final EditHucListFragment fragment;
   public final LayoutInflater inflater;
   public final ArrayList rows = new ArrayList();
   public final Object lock = new Object();
   public final Set selectedIds = new LinkedHashSet();
   /** True while getView sets the checkbox, so onCheckedChanged ignores it. */
   public boolean suppressListener;

   public HucCategoryAdapter(Context context, EditHucListFragment fragment) {
      this.fragment = fragment;
      this.inflater = LayoutInflater.from(context != null ? context : fragment.requireContext());
   }

   @Override
   public final int getCount() {
      synchronized (this.lock) {
         return this.rows.size();
      }
   }

   @Override
   public final ChartRow getItem(int position) {
      synchronized (this.lock) {
         if (position < 0 || position >= this.rows.size()) {
            return null;
         }
         return (ChartRow) this.rows.get(position);
      }
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   /** Unselected rows are disabled (grayed), as in EditHuaListAdapter. */
   @Override
   public final boolean areAllItemsEnabled() {
      return false;
   }

   @Override
   public final boolean isEnabled(int position) {
      ChartRow row = getItem(position);
      return row != null && this.selectedIds.contains(row.handle.id);
   }

   @Override
   public final View getView(int index, View convertView, ViewGroup parent) {
      View rowView;
      RowViewHolder3 holder;
      if (convertView == null) {
         rowView = this.inflater.inflate(R.layout.edit_hua_list_item, parent, false);
         holder = new RowViewHolder3();
         holder.iconView = (ImageView) ViewFinder2.requireView(rowView, R.id.icon);
         holder.subtitleView = (TextView) ViewFinder2.requireView(rowView, R.id.title);
         holder.summaryView = (TextView) ViewFinder2.requireView(rowView, R.id.desc1);
         holder.rootView = ViewFinder2.requireView(rowView, R.id.desc2_group);
         holder.titleView = (TextView) ViewFinder2.requireView(rowView, R.id.desc2);
         holder.actionButton = (Button) ViewFinder2.requireView(rowView, R.id.settings);
         holder.checkBox = (CompoundButton) ViewFinder2.requireView(rowView, R.id.check);
         holder.row = (MyGrayableLinearLayout) ViewFinder2.requireView(rowView, R.id.grayable);
         holder.iconView.setVisibility(View.GONE);
         holder.summaryView.setVisibility(View.GONE);
         holder.checkBox.setTag(holder);
         holder.checkBox.setOnCheckedChangeListener(this);
         holder.actionButton.setTag(holder);
         holder.actionButton.setOnClickListener(this);
         ViewFinder2.setupCheckBox(holder.checkBox);
         rowView.setTag(holder);
      } else {
         rowView = convertView;
         holder = (RowViewHolder3) convertView.getTag();
      }
      holder.index = index;
      ChartRow row = getItem(index);
      if (row != null) {
         Context context = rowView.getContext();
         holder.subtitleView.setText(row.tag);
         boolean selected = this.selectedIds.contains(row.handle.id);
         if (selected) {
            holder.rootView.setVisibility(View.VISIBLE);
            // -1 means the category uses the app-wide high-usage time.
            long time = row.handle.huTime;
            if (time == -1L) {
               time = PrefWnd.getHighUsageTimeMillis();
            }
            holder.titleView.setText(String.format(LocaleHelper.getCurrentLocale(), "%1s - %2s",
                  context.getString(R.string.hur_daily_time_title), DateSizeUtils.formatDurationText(context, time, 1, Integer.MAX_VALUE)));
         } else {
            holder.rootView.setVisibility(View.GONE);
         }
         this.suppressListener = true;
         holder.checkBox.setChecked(selected);
         this.suppressListener = false;
         holder.row.setGrayed(!selected);
      }
      return rowView;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      if (this.suppressListener) {
         return;
      }
      RowViewHolder3 holder = (RowViewHolder3) button.getTag();
      ChartRow row = holder != null ? getItem(holder.index) : null;
      if (row == null) {
         return;
      }
      row.handle.lcTime = checked ? System.currentTimeMillis() : -1L;
      row.dirty = true;
      Integer id = row.handle.id;
      boolean changed = checked ? this.selectedIds.add(id) : this.selectedIds.remove(id);
      if (changed) {
         notifyDataSetChanged();
         this.fragment.selChanged = true;
         this.fragment.updateSelectedCount(this.selectedIds.size());
      }
   }

   /** The settings button opens the row's time dialog. */
   @Override
   public final void onClick(View v) {
      if (v.getId() == R.id.settings) {
         RowViewHolder3 holder = (RowViewHolder3) v.getTag();
         ChartRow row = holder != null ? getItem(holder.index) : null;
         if (row != null) {
            this.fragment.showDetailDialog(row);
         }
      }
   }

   /** Replaces the rows and selects every category whose lcTime is set. */
   public final void setItems(ArrayList items) {
      synchronized (this.lock) {
         this.rows.clear();
         if (items != null) {
            this.rows.addAll(items);
         }
         this.selectedIds.clear();
         for (Object value : this.rows) {
            ChartRow row = (ChartRow) value;
            if (row.handle.lcTime >= 0) {
               this.selectedIds.add(row.handle.id);
            }
         }
      }
      this.fragment.updateSelectedCount(this.selectedIds.size());
      notifyDataSetChanged();
   }
}
