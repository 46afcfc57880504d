/*
 * List adapter for editing per-app usage rules. Each row shows an app's title, average use time
 * and icon, and, while the app is selected, its daily and session limits, along with a checkbox
 * and a settings button. Selection is kept in the inherited selected set, keyed by package
 * name, and setItems loads entries and then selects every non-hidden one. allItems and
 * filteredItems are guarded by lock; when filteredItems is non-null it replaces allItems for both
 * counting and lookup. Checkbox changes stamp the rule's lcTime, mark the item changed (incl) and
 * report the new selected count to the fragment.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyGrayableLinearLayout;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Set;

public final class EditHuaListAdapter extends BaseAppAdapter implements Filterable, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
   /**
    * Fragment that is told about selection changes and asked to open the edit dialog for a row.
    */
   public final EditHuaListFragment callback;
   public final LayoutInflater inflater;
   /**
    * When true, setItems drops hidden entries so they never reach either list.
    */
   public final boolean filterHidden;
   public final PackageManager packageManager;
   public final ArrayList allItems;
   /**
    * Null means no filter is active, in which case getCount and getItem fall back to allItems.
    */
   public ArrayList filteredItems = null;
   /**
    * Guards allItems and filteredItems, and the choice between them, in every method that reads or
    * replaces them.
    */
   public final Object lock;
   public final NoIconBitmapCache iconLoader;
   /**
    * True only while getView calls setChecked; onCheckedChanged returns at once whenever it is
    * set.
    */
   public boolean suppressListener;
   public final SearchFilter filter;

   public EditHuaListAdapter(EditHuaListFragment host, EditHuaListFragment callback, boolean filterHidden) {
      super();
      this.callback = callback;
      this.filterHidden = filterHidden;
      Context context = host.requireContext();
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      this.inflater = layoutInflater;
      Context appContext = context.getApplicationContext();
      PackageManager manager = appContext.getPackageManager();
      this.packageManager = manager;
      ArrayList items = new ArrayList();
      this.allItems = items;
      Object lockObject = new Object();
      this.lock = lockObject;
      NoIconBitmapCache loader = new NoIconBitmapCache(host);
      this.iconLoader = loader;
      SearchFilter searchFilter = new SearchFilter(this, 3);
      this.filter = searchFilter;
   }

   /**
    * Always false because isEnabled depends on selection, so unselected rows are disabled.
    */
   @Override
   public final boolean areAllItemsEnabled() {
      return false;
   }

   @Override
   public final int getCount() {
      synchronized(this.lock) {
         int count;
         if(this.filteredItems != null) {
            count = this.filteredItems.size();
         } else {
            count = this.allItems.size();
         }

         return count;
      }
   }

   @Override
   public final Filter getFilter() {
      return this.filter;
   }

   /**
    * The position doubles as the id, so ids change whenever filtering or reloading shifts the
    * rows.
    */
   @Override
   public final long getItemId(int i) {
      return i;
   }

   @Override
   public final View getView(int index, View convertView, ViewGroup parent) {
      View rowView;
      RowViewHolder3 holder;
      // New rows inflate the layout and cache every child view in a RowViewHolder3 stored as the
      // row's tag; recycled rows reuse that same holder.
      if(convertView == null) {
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
         // The holder is tagged onto the checkbox and the button so their listeners can find the
         // row's current index.
         holder.checkBox.setTag(holder);
         holder.checkBox.setOnCheckedChangeListener(this);
         holder.actionButton.setTag(holder);
         holder.actionButton.setOnClickListener(this);
         ViewFinder2.setupCheckBox(holder.checkBox);
         rowView.setTag(holder);
      } else {
         RowViewHolder3 item = (RowViewHolder3)convertView.getTag();
         rowView = convertView;
         holder = item;
      }

      // The index is refreshed on every bind because recycled rows move between positions, and
      // both listeners read it later.
      holder.index = index;
      final CommandEntry item = this.getItem(index);
      // An out-of-range position yields null, and the row is then returned without being rebound.
      if(item != null) {
         final HighUsageReminderRow info = item.file;
         final String packageName = info.packageName;
         Context context = rowView.getContext();
         holder.subtitleView.setText(item.name);
         final long averageTime = item.size;
         View summaryView = holder.summaryView;
         // A negative average hides the summary; 0 and 8 are View.VISIBLE and View.GONE.
         if(averageTime >= 0L) {
            summaryView.setVisibility(View.VISIBLE);
            CharSequence timeText = DateSizeUtils.formatDurationText(context, averageTime, 1, Integer.MAX_VALUE);
            holder.summaryView.setText(context.getString(R.string.hur_ave_use_time, timeText));
         } else {
            summaryView.setVisibility(View.GONE);
         }

         // Selection decides whether the limit lines appear, whether the checkbox is ticked and
         // whether the row is grayed.
         final boolean selected = this.selected.contains(packageName);
         View groupView = holder.rootView;
         if(selected) {
            groupView.setVisibility(View.VISIBLE);
            final StringBuilder builder = new StringBuilder();
            long time;
            if(info.huFlag) {
               time = info.huTime;
               // A stored value of -1 is replaced by PrefWnd's high-usage time before it is
               // formatted.
               if(time == -1L) {
                  time = PrefWnd.getHighUsageTimeMillis();
               }

               // Each line reads "title - duration"; %1s and %2s are plain %s with a width of 1,
               // so non-empty text is never padded.
               final String format = String.format(LocaleHelper.getCurrentLocale(), "%1s - %2s", context.getString(R.string.hur_daily_time_title), DateSizeUtils.formatDurationText(context, time, 1, Integer.MAX_VALUE));
               builder.append(format);
            }

            if(info.shuFlag) {
               // The newline is added only after an existing daily line, so a session line shown
               // on its own has no leading break.
               if(builder.length() > 0) {
                  builder.append("\n");
               }

               time = info.shuTime;
               if(time == -1L) {
                  time = PrefWnd.getHighUsageTimeMillis();
               }

               final String format = String.format(LocaleHelper.getCurrentLocale(), "%1s - %2s", context.getString(R.string.hur_session_time_title), DateSizeUtils.formatDurationText(context, time, 1, Integer.MAX_VALUE));
               builder.append(format);
            }

            holder.titleView.setText(builder);
         } else {
            groupView.setVisibility(View.GONE);
         }

         ImageView iconView = holder.iconView;
         PackageManager manager = this.packageManager;
         this.iconLoader.loadIcon(packageName, iconView, manager);
         // Keep programmatic check changes from reaching onCheckedChanged
         this.suppressListener = true;
         holder.checkBox.setChecked(selected);
         this.suppressListener = false;
         // Unselected rows are grayed, which matches isEnabled returning false for them.
         holder.row.setGrayed(!selected);
      }

      return rowView;
   }

   @Override
   public final boolean isEnabled(int position) {
      CommandEntry item = this.getItem(position);
      if(item != null) {
         String packageName = item.file.packageName;
         return this.selected.contains(packageName);
      } else {
         return false;
      }
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      // First stamps checkedTime with the current time when checked, or -1 when unchecked, and
      // marks the item modified, all before selection is touched.
      if(!this.suppressListener) {
         RowViewHolder3 holder = (RowViewHolder3)button.getTag();
         if(holder != null) {
            int index = holder.index;
            CommandEntry item = this.getItem(index);
            if(item != null) {
               long time;
               if(checked) {
                  time = System.currentTimeMillis();
               } else {
                  time = -1L;
               }

               item.file.lcTime = time;
               item.incl = true;
            }

            CommandEntry current = this.getItem(index);
            Set selected = this.selected;
            boolean isChecked;
            if(current != null) {
               isChecked = selected.contains(current.file.packageName);
            } else {
               isChecked = false;
            }

            // Toggles only when the set disagrees with the new checked state. Example: a package
            // not in the set, checked true, gets toggled, while a repeated event for the same
            // state changes nothing.
            if(isChecked && !checked || !isChecked && checked) {
               CommandEntry target = this.getItem(index);
               if(target != null) {
                  this.toggleSelection(target.file.packageName);
                  // The size is read from the same set after the toggle, so the fragment receives
                  // the updated count and the selectionChanged flag.
                  int size = selected.size();
                  EditHuaListFragment fragment = this.callback;
                  fragment.mSelChanged = true;
                  fragment.updateSelectedCount(size);
               }
            }
         }
      }

   }

   @Override
   public final void onClick(View v) {
      // Only the settings button opens the edit dialog, for the item at the holder's current
      // index.
      if(v.getId() == R.id.settings) {
         RowViewHolder3 holder = (RowViewHolder3)v.getTag();
         if(holder != null) {
            CommandEntry item = this.getItem(holder.index);
            if(item != null) {
               this.callback.showEditDialog(item);
            }
         }
      }

   }

   /**
    * Replaces the list contents under the lock and clears any active filter; with filterHidden
    * set, hidden entries are skipped.
    */
   public final void setItems(ArrayList entries) {
      synchronized(this.lock) {
         this.allItems.clear();
         this.filteredItems = null;
         if(this.filterHidden) {
            for(Object entry : entries) {
               CommandEntry item = (CommandEntry)entry;
               if(item.file.lcTime >= 0) {
                  this.allItems.add(item);
               }
            }
         } else {
            this.allItems.addAll(entries);
         }
      }

      final Set selected = this.selected;
      // Any earlier selection is cleared first, with an extra refresh only when something was
      // actually selected.
      if(selected.size() > 0) {
         selected.clear();
         this.notifyDataSetChanged();
      }

      // Select every visible item by default
      synchronized(this.lock) {
         // Hidden items are never selected here, even when filterHidden is false and they remain
         // in the list.
         for(Object value : this.allItems) {
            CommandEntry entry = (CommandEntry)value;
            if(entry.file.lcTime >= 0) {
               this.toggleSelection(entry.file.packageName);
            }
         }
      }

      // The fragment receives the new count before the final refresh redraws the rows.
      this.callback.updateSelectedCount(this.selected.size());
      this.notifyDataSetChanged();
   }

   @Override
   public final CommandEntry getItem(int position) {
      synchronized(this.lock) {
         ArrayList filtered;
         if(this.filteredItems != null) {
            filtered = this.filteredItems;
         } else {
            filtered = this.allItems;
         }

         if(position < 0 || position >= filtered.size()) {
            return null;
         }

         return (CommandEntry)filtered.get(position);
      }
   }
}
