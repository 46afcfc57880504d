/*
 * Binds cursor rows to wide or narrow list items and serves letter sections for fast scrolling.
 * Each row has the package in column 1 and the app name in column 2. swapCursor rebuilds the
 * section index when a new cursor arrives in dataMode 0, and the three SectionIndexer methods read
 * that index. All of them fall back to no sections when the index is missing or sectionsDisabled
 * is set. Selection is kept as list positions in selection.selectedIds; bindView marks checked
 * rows from it and getSelectedNames reads it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SectionIndexer;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public final class UninstalledAppsAdapter extends BaseCursorAdapter implements SectionIndexer {
    public SectionIndex sectionIndex;
    /**
     * One AppInfo is reused for every bound row and every selected row read, so its fields only
     * hold the last row read.
     */
    public final AppInfo rowData;
    /**
     * When true, swapCursor builds no index and all three SectionIndexer methods report no
     * sections.
     */
    public boolean sectionsDisabled;
    /** 0: name sections for fast scroll; 2: rows show the app's note instead of version and date; 1: neither. */
    public int dataMode;
    /** The list's sort order as the page set it (UninstalledAppsFragment's sortType). */
    public int sortType;

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A missing or disabled index, or an out-of-range section number, maps to position 0
        // instead of throwing.
        if (this.sectionIndex == null || sectionsDisabled || sectionIndex < 0 || sectionIndex >= this.sectionIndex.positions.length) return 0;
        return this.sectionIndex.positions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionIndex == null || sectionsDisabled) return 0;
        return sectionIndex.getSectionIndex(position);
    }

    @Override
    public Object[] getSections() {
        // With no index, an empty array is returned, so fast scroll shows no section labels.
        return sectionIndex != null && !sectionsDisabled ? sectionIndex.sections : new String[0];
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // View mode 3 uses the narrow item layout
        var mode = viewMode == 3 ? 1 : 0;
        // reuseView computes the same mode, so a view is reused only while the layout choice
        // matches.
        var layout = mode == 1 ? R.layout.uninstalled_apps_narrow_item : R.layout.uninstalled_apps_wide_item;
        var view = inflater.inflate(layout, parent, false);
        var holder = new ItemViewHolder();
        holder.mode = mode;
        holder.icon = view.findViewById(R.id.icon);
        holder.title = view.findViewById(R.id.title);
        holder.descIcon = view.findViewById(R.id.desc_icon);
        holder.desc1 = view.findViewById(R.id.desc1);
        holder.desc2 = view.findViewById(R.id.desc2);
        // bindView and reuseView cast this tag back to ItemViewHolder.
        view.setTag(holder);
        return view;
    }

    public UninstalledAppsAdapter(AppCompatActivity activity, androidx.appcompat.view.ActionMode.Callback iconLoader) {
        super(activity, iconLoader);
        // Until the page changes dataMode, rows show version and date and no sections are built.
        dataMode = 1;
        rowData = new AppInfo();
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // The index is rebuilt only for a different, non-empty cursor with sections enabled.
        // Passing the same cursor again, a null or empty cursor, or disabled sections all go to
        // the else branch and drop the index.
        if (cursor != mCursor && !sectionsDisabled && cursor != null && cursor.moveToFirst()) {
            if (dataMode == 0) {
                // Build sections from the first letter of each app name
                sectionIndex = new SectionIndex();
                ArrayList<Integer> sectionPositions = new ArrayList<>();
                ArrayList<String> sectionLetters = new ArrayList<>();
                // pos counts rows from 0, so each recorded position is the list position of that
                // section's first row.
                var pos = 0;
                String lastStr = null;
                String appName = null;
                do {
                    try {
                        // If reading fails, appName keeps the previous row's name, so the row joins
                        // the previous section. Column 1 is read, but its value is dropped.
                        appName = cursor.getString(2);
                        cursor.getString(1);
                    } catch (Exception ignore) {
                    }
                    // Example: the names "apple", "Avocado", "banana" give letters A, A, B, so
                    // positions are [0, 2] and sections are ["A", "B"]. An empty name gives "" and
                    // starts its own section. Only neighbouring rows are compared, so a letter
                    // that reappears later opens another section.
                    var letter = TextUtils.isEmpty(appName) ? "" : appName.substring(0, 1).toUpperCase(Locale.getDefault());
                    // lastStr starts as null, so the first row always opens a section.
                    if (!letter.equals(lastStr)) {
                        lastStr = letter;
                        sectionPositions.add(pos);
                        sectionLetters.add(letter);
                    }
                    ++pos;
                } while (cursor.moveToNext());
                int length = sectionPositions.size();
                sectionIndex.positions = new int[length];
                for (var i = 0; i < length; i++) {
                    sectionIndex.positions[i] = sectionPositions.get(i);
                }
                sectionIndex.sections = sectionLetters.toArray(new String[length]);
            } else {
                // Data modes other than 0 keep no index, even for a new cursor.
                sectionIndex = null;
            }
            // The loop left the cursor after its last row, so it is rewound before the base
            // adapter takes it.
            cursor.moveToFirst();
        } else {
            sectionIndex = null;
        }
        return super.swapCursor(cursor);
    }

    @Override
    public View reuseView(Context context, Cursor cursor, View _v, ViewGroup parent) {
        var holder = (ItemViewHolder) _v.getTag();
        // A view inflated for the other layout is not reused; a fresh one is inflated, so a change
        // of viewMode takes effect as rows are redrawn.
        var mode = viewMode == 3 ? 1 : 0;
        if (holder.mode != mode) {
            return newView(context, cursor, parent);
        }
        return _v;
    }

    /**
     * Returns null when nothing is selected. Otherwise it returns a two-element list: package
     * names first, then labels, in the order the selection set yields them. A row whose cursor is
     * null or cannot be read is skipped in both lists, so the two lists stay aligned.
     */
    public ArrayList getSelectedNames() {
        var appInfo = rowData;
        int size = getSelectedCount();
        ArrayList<String> array = null;
        if (size > 0) {
            int size2 = size;
            array = new ArrayList(size2);
            var appNames = new ArrayList(size2);
            for (Integer pos : selection.selectedIds) {
                // selectedIds holds list positions, which getItem turns into the cursor for that
                // row.
                var cursor = (Cursor) getItem(pos);
                if (cursor == null) continue;
                try {
                    appInfo.label = cursor.getString(2);
                    appInfo.packageName = cursor.getString(1);
                } catch (Exception e) {
                    continue;
                }
                array.add(appInfo.packageName);
                appNames.add(appInfo.label);
            }
            ArrayList array2 = new ArrayList(2);
            array2.add(array);
            array2.add(appNames);
            array = array2;
        }
        return array;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        var holder = (ItemViewHolder) view.getTag();
        var data = rowData;
        // This overwrites the shared rowData for the row being bound.
        AppUtils3.readPackageRow(cursor, data, true);
        PseudoAppObj app = getPseudoApp(data.packageName, data.label);
        iconLoader.loadIcon(app.packageName, holder.icon, packageManager);
        holder.title.setText(app.label);
        // The default description icon; mode 2 clears it below.
        holder.descIcon.setImageResource(R.drawable.install_type_del);
        String desc1 = null;
        String desc2 = null;

        // Mode 2 shows only the app's note in desc1; an empty note shows as blank text, and desc2
        // stays null so it is hidden.
        if (dataMode == 2) {
            holder.descIcon.setImageResource(0);
            String desc = data.note;
            if (TextUtils.isEmpty(desc)) desc = "";
            else {
                desc = Strings.ellipsize(64, Strings.collapseWhitespace(desc));
            }
            desc1 = desc;
        } else {
            var ver = data.versionName;
            var tickText = DateFormats.formatDate(context, data.installTime, System.currentTimeMillis()).toString();
            // View mode 1 puts version, the uninstalled label and the date into desc1 on two
            // lines. Other view modes put the version in desc1 and the date in desc2.
            if (viewMode == 1) {
                desc1 = CommonUtils.joinWith(context.getString(R.string.install_info, UsageDb.buildVersionedKey(data.versionCode, ver, false),
                        context.getString(R.string.uninstalled)), "\n", tickText);
            } else {
                desc1 = CommonUtils.formatPair("v", ver);
                desc2 = tickText;
            }
        }
        holder.desc1.setText(desc1);
        holder.desc1.setVisibility(View.VISIBLE);
        // Some layouts have no desc2 view, so findViewById left it null.
        if (holder.desc2 != null) {
            if (desc2 == null) {
                holder.desc2.setVisibility(View.GONE);
            } else {
                holder.desc2.setText(desc2);
                holder.desc2.setVisibility(View.VISIBLE);
            }
        }
        // Checked state is keyed by cursor position, the same key that getSelectedNames reads back
        // through getItem.
        var checked = selection.selectedIds.contains(cursor.getPosition());
        // A Checkable row shows selection through its checked state; any other view uses its
        // activated state.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setActivated(checked);
        }
    }

    /** The row views of one list item, and the layout (0 wide, 1 narrow) they were inflated for. */
    public static final class ItemViewHolder {
        /**
         * reuseView compares this with the mode derived from viewMode to decide whether the view
         * can be kept.
         */
        public int mode;
        public android.widget.ImageView icon;
        public android.widget.TextView title;
        public android.widget.ImageView descIcon;
        public android.widget.TextView desc1;
        public android.widget.TextView desc2;
    }
}
