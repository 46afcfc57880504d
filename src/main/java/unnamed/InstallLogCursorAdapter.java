/*
 * Binds install-log cursor rows to list items in one of five layouts. getViewType derives the
 * current layout from layoutKind and viewMode. newView inflates that layout and caches its child
 * views in a ListRowHolder tag, reuseView discards a recycled view whose cached type no longer
 * matches, and bindView fills the holder from the row. Every row is decoded into one shared
 * InstallRecord, and each bind ends by mirroring the row's selection state onto the view.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.text.DateFormat;

/**
 * Adapter for the install log list. Rows are either time rows or app rows, and each comes in width
 * variants. The shape is chosen from layoutKind and viewMode every time it is needed, so a change
 * to either field takes effect on the next bind.
 */
public abstract class InstallLogCursorAdapter extends BaseCursorAdapter {

    public InstallLogCursorAdapter(final AppCompatActivity activity) {
        super(activity, null);
        // Starts in time-row mode. Any layoutKind other than 1 switches every row to the app
        // layouts.
        layoutKind = 1;
        // One InstallRecord is refilled on each bind instead of allocating one per row, so its
        // contents are valid only until the next bind.
        record = new InstallRecord();
        // The time format is built once from the locale current at construction and reused for
        // every time row.
        dateFormat = DateFormats.getLocalizedTimeFormat(activity, LocaleHelper.getCurrentLocale());
    }

    @Override
    public final View newView(final Context context, final android.database.Cursor cursor, final ViewGroup parent) {
        int viewType = getViewType();
        final LayoutInflater inflater = this.inflater;
        final int layout;
        switch (viewType) {
            case VIEW_TYPE_TIME_WIDE: layout = R.layout.install_log_time_wide_item; break;
            case VIEW_TYPE_TIME_NARROW: layout = R.layout.install_log_time_narrow_item; break;
            case VIEW_TYPE_APP_NARROW: layout = R.layout.install_log_app_narrow_item; break;
            case VIEW_TYPE_APP_MEDIUM: layout = R.layout.install_log_app_medium_item; break;
            case VIEW_TYPE_APP_WIDE: layout = R.layout.install_log_app_wide_item; break;
            default: throw new IllegalStateException("unsupported view type: " + viewType);
        }
        final View view = inflater.inflate(layout, parent, false);
        final ListRowHolder vh = new ListRowHolder();
        // Recording the type lets reuseView detect a view that was inflated for a different
        // layout.
        vh.viewType = viewType;
        // findViewById returns null for ids absent from the chosen layout; bindView checks icon
        // and title in time rows, and desc2 in app rows, before using them.
        vh.icon = (ImageView) view.findViewById(R.id.icon);
        vh.title = (TextView) view.findViewById(R.id.title);
        vh.descIcon = (ImageView) view.findViewById(R.id.desc_icon);
        vh.desc1 = (TextView) view.findViewById(R.id.desc1);
        vh.desc2 = (TextView) view.findViewById(R.id.desc2);
        view.setTag(vh);
        return view;
    }

    @Override
    public final View reuseView(final Context context, final android.database.Cursor cursor, final View convertView, final ViewGroup parent) {
        final ListRowHolder vh = (ListRowHolder) convertView.getTag();
        final int viewType = getViewType();
        // For example, a view inflated as VIEW_TYPE_TIME_WIDE (1) cannot be reused after viewMode
        // becomes 3, which makes the type VIEW_TYPE_TIME_NARROW (2), so a new view is inflated
        // instead.
        if (vh.viewType != viewType) {
            return newView(context, cursor, parent);
        }
        return convertView;
    }

    // Time rows when layoutKind is 1, otherwise app rows; the filter mode picks the width variant.
    public final int getViewType() {
        // Examples: layoutKind 1 with viewMode 3 gives 2; layoutKind 0 with viewMode 2 gives 11;
        // viewMode 1, or any other unmatched value, falls to the wide variant of either kind.
        int viewType;
        if (layoutKind == 1) {
            if (viewMode == 3) {
                viewType = VIEW_TYPE_TIME_NARROW;
            } else {
                viewType = VIEW_TYPE_TIME_WIDE;
            }
        } else {
            if (viewMode == 3) {
                viewType = VIEW_TYPE_APP_NARROW;
            } else if (viewMode == 2) {
                viewType = VIEW_TYPE_APP_MEDIUM;
            } else {
                viewType = VIEW_TYPE_APP_WIDE;
            }
        }
        return viewType;
    }

    @Override
    public final void bindView(final View view, final Context context, final android.database.Cursor cursor) {
        final int viewType = getViewType();
        final InstallRecord record = this.record;
        switch (viewType) {
            case VIEW_TYPE_TIME_WIDE:
            case VIEW_TYPE_TIME_NARROW: {
                final ListRowHolder vh = (ListRowHolder) view.getTag();
                // This break leaves the outer switch, so a row missing these views is left
                // unfilled but still gets its selection state below.
                if (vh.icon == null || vh.title == null) {
                    break;
                }
                CommonUtils.loadRecord(cursor, record);
                final String pn = record.packageName;
                final PseudoAppObj appInfo = getPseudoApp(pn, record.appName);
                iconLoader.loadIcon(appInfo.packageName, vh.icon, packageManager);
                vh.title.setText(record.appName);

                int icon = 0;
                // Types 1, 2 and 3 map to the add, delete and replace icons; any other type leaves
                // 0, so the ImageView shows no drawable.
                switch (record.type) {
                    case 1: icon = R.drawable.install_type_add; break;
                    case 2: icon = R.drawable.install_type_del; break;
                    case 3: icon = R.drawable.install_type_replace; break;
                }
                vh.descIcon.setImageResource(icon);

                final String versionName = record.version;
                final long versionCode = record.versionCode;
                final long time = record.updateTime;
                final String desc1;
                final String desc2;

                // The long millisecond value is boxed and accepted by DateFormat.format as a
                // Number, so time rows always show a time in desc2.
                desc2 = dateFormat.format(time);
                // viewMode 1 shows the long description; every other mode shows only the version.
                if (viewMode == 1) {
                    if (record.type == 2) {
                        desc1 = context.getString(R.string.uninstalled);
                    } else {
                        String action = "";
                        final int res;
                        switch (record.type) {
                            case 1: res = R.string.installed; break;
                            case 2: res = R.string.uninstalled; break;
                            case 3: res = R.string.replaced; break;
                            default: res = 0;
                        }
                        if (res != 0) {
                            action = context.getString(res);
                        }
                        // install_info receives the versioned key and the action word; a type with
                        // no matching string passes an empty action.
                        desc1 = context.getString(R.string.install_info, UsageDb.buildVersionedKey(versionCode, versionName, false), action);
                    }
                } else {
                    if (record.type == 2) {
                        desc1 = null;
                    } else {
                        // For example, versionName "2.1" gives "v2.1"; uninstall rows get no
                        // version text.
                        desc1 = "v" + versionName;
                    }
                }
                if (desc1 == null) {
                    vh.desc1.setText(null);
                    // INVISIBLE keeps the space of the empty line, whereas GONE, used for desc2
                    // below, removes it.
                    vh.desc1.setVisibility(View.INVISIBLE);
                } else {
                    vh.desc1.setText(desc1);
                    vh.desc1.setVisibility(View.VISIBLE);
                }
                if (desc2 == null) {
                    vh.desc2.setVisibility(View.GONE);
                } else {
                    vh.desc2.setText(desc2);
                    vh.desc2.setVisibility(View.VISIBLE);
                }
                break;
            }
            case VIEW_TYPE_APP_NARROW:
            case VIEW_TYPE_APP_MEDIUM:
            // App rows leave icon and title untouched and fill only the type icon and the two
            // description lines.
            case VIEW_TYPE_APP_WIDE: {
                final ListRowHolder vh = (ListRowHolder) view.getTag();
                CommonUtils.loadRecord(cursor, record);

                int icon = 0;
                switch (record.type) {
                    case 1: icon = R.drawable.install_type_add; break;
                    case 2: icon = R.drawable.install_type_del; break;
                    case 3: icon = R.drawable.install_type_replace; break;
                }
                vh.descIcon.setImageResource(icon);

                final String versionName = record.version;
                final long versionCode = record.versionCode;
                final long time = record.updateTime;
                final String desc1;
                final String desc2;

                // viewMode 1 and 2 show an absolute date with abbreviated month, year and time;
                // other modes show a span relative to now at minute resolution, such as "5 minutes
                // ago".
                if (viewMode == 1 || viewMode == 2) {
                    desc2 = DateUtils.formatDateTime(context, time,
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                } else {
                    desc2 = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
                }
                if (viewMode == 1) {
                    if (record.type == 2) {
                        desc1 = context.getString(R.string.uninstalled);
                    } else {
                        String action = "";
                        final int res;
                        switch (record.type) {
                            case 1: res = R.string.installed; break;
                            case 2: res = R.string.uninstalled; break;
                            case 3: res = R.string.replaced; break;
                            default: res = 0;
                        }
                        if (res != 0) {
                            action = context.getString(res);
                        }
                        desc1 = context.getString(R.string.install_info, UsageDb.buildVersionedKey(versionCode, versionName, false), action);
                    }
                } else {
                    if (record.type == 2) {
                        desc1 = null;
                    } else {
                        desc1 = "v" + versionName;
                    }
                }
                if (desc1 == null) {
                    vh.desc1.setText(null);
                    vh.desc1.setVisibility(View.INVISIBLE);
                } else {
                    vh.desc1.setText(desc1);
                    vh.desc1.setVisibility(View.VISIBLE);
                }
                // Unlike in the time branch, desc2 is checked for null because the inflated app
                // layout may have no desc2 view.
                if (vh.desc2 != null) {
                    if (desc2 == null) {
                        vh.desc2.setVisibility(View.GONE);
                    } else {
                        vh.desc2.setText(desc2);
                        vh.desc2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // Unreachable while getViewType returns only the five listed types.
            default: throw new IllegalStateException("unsupported view type: " + viewType);
        }

        final int cursorPos = cursor.getPosition();
        // Selection is looked up by cursor position, so the highlight follows the row's position
        // on every bind, including for recycled views.
        final boolean isChecked = selection.selectedIds.contains(cursorPos);
        // Checkable rows use setChecked; other rows fall back to the activated state.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(isChecked);
        } else {
            view.setActivated(isChecked);
        }
    }

    /**
     * Time types 1–2 and app types 10–12 are distinct, so a holder's stored type tells the two row
     * kinds apart.
     */
    private static final int VIEW_TYPE_TIME_WIDE = 1;
    private static final int VIEW_TYPE_TIME_NARROW = 2;
    private static final int VIEW_TYPE_APP_WIDE = 10;
    private static final int VIEW_TYPE_APP_MEDIUM = 11;
    private static final int VIEW_TYPE_APP_NARROW = 12;

    public final DateFormat dateFormat;
    public final InstallRecord record;
}
