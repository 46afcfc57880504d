/*
 * Backs a sectioned list in one of two modes picked at construction: install history rows, or
 * timeline place rows with placeholder spacers. The constructor fills a single scratch record
 * (state), a date format, and the helpers in extra and sectionState; the list callbacks then cast
 * these back according to mode. Each callback reads the needed cursor columns into that shared
 * record before building or binding views, so the record's values only last until the next read.
 * In install mode, layoutKind and viewMode decide the row layout through getRowViewType, which
 * newView, reuseView and bindView must agree on.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;
import com.lorsaza.gphone.uninstaller.al.TimelineView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import androidx.recyclerview.widget.RecyclerView;

public final class CursorSectionAdapter extends BaseCursorAdapter implements NamedListAdapter {

    public final byte mode;
    /**
     * Scratch record reused for every cursor read: an InstallRecord in install mode and a
     * PlaceRecord in timeline mode; each read overwrites it, so no value stays valid after the
     * call that filled it.
     */
    public final Object state;
    /**
     * Install mode holds a time format used for row dates; timeline mode holds a short date format
     * used for section titles.
     */
    public final DateFormat dateFormat;
    /**
     * Install mode starts with a GregorianCalendar used by getItemName; changeCursorWithIndex
     * replaces it with a SectionIndex, which the non-install branches of getItemName and getRowKey
     * read.
     */
    public Object extra;
    /**
     * Timeline mode holds the time format for item titles in bindView; the install branch of
     * getRowKey reads it as a SparseStateHolder and returns 0 while it is null.
     */
    public Cloneable sectionState;
    /** The selection and the icon loader under the names the install-log grid page (AppGridFragment) uses. */
    public final SelectionActionMode stateHelper = selection;
    public final NoIconBitmapCache controller = iconLoader;

    public CursorSectionAdapter(androidx.appcompat.app.AppCompatActivity host, byte mode) {
        super(host, null);
        this.mode = mode;
        // The default branch covers MODE_INSTALL and any mode value other than MODE_TIMELINE.
        switch (mode) {
            default:
                // Starts install mode in the date layout (layoutKind 1), which chooses
                // day-of-month names and date section headers.
                layoutKind = 1;
                state = new InstallRecord();

                Locale locale = LocaleHelper.getCurrentLocale();
                dateFormat = DateFormatHelper.getTimeFormat(host, locale);

                extra = new GregorianCalendar();
                break;

            case MODE_TIMELINE:
                state = new PlaceRecord();

                Locale locale1 = LocaleHelper.getCurrentLocale();
                dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale1);

                // Timeline items show the time and section headers show the date, so both formats
                // are kept.
                sectionState = DateFormatHelper.getTimeFormat(host, locale1);
                break;
        }
    }

    /**
     * Stores the index in extra before the cursor swap, so anything that reads extra during or
     * after changeCursor sees the index that matches the new cursor.
     */
    public void changeCursorWithIndex(Cursor cursor, SectionIndex index) {
        extra = index;
        super.changeCursor(cursor);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Timeline placeholder rows are disabled, so not every item is enabled.
        switch (mode) {
            case MODE_TIMELINE:
                return false;
            default:
                return super.areAllItemsEnabled();
        }
    }

    @Override
    public int getItemViewType(final int position) {
        switch (mode) {
            case MODE_TIMELINE:
                PlaceRecord state = (PlaceRecord) this.state;
                Cursor cursor = null;
                try {
                    // A failed lookup is handled like a missing row, which counts as a
                    // placeholder.
                    cursor = (Cursor) getItem(position);
                } catch (Exception ignored) {
                }
                if (cursor != null) {
                    // Overwrites the shared PlaceRecord; only index, latitude and longitude are
                    // read back here.
                    PlaceUtils.readPlaceInto(cursor, state);
                    double latitude = state.latitude;
                    double longitude = state.longitude;
                    // 500.0 marks a missing coordinate
                    if (state.index < 0 && latitude == 500.0 && longitude == 500.0) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    // With no cursor the row becomes the spacer type 1, the same as a row with no
                    // place.
                    return 1;
                }

            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        switch (mode) {
            case MODE_TIMELINE:
                // Matches the two values getItemViewType returns: 0 for a timeline item and 1 for
                // a Space placeholder.
                return 2;
            default:
                return super.getViewTypeCount();
        }
    }

    @Override
    public boolean isEnabled(final int position) {
        // Uses the same test as getItemViewType, so only rows drawn as timeline items are enabled
        // and spacers cannot be tapped.
        switch (mode) {
            case MODE_TIMELINE:
                PlaceRecord state = (PlaceRecord) this.state;
                Cursor cursor = null;
                try {
                    cursor = (Cursor) getItem(position);
                } catch (Exception ignored) {
                }
                if (cursor != null) {
                    PlaceUtils.readPlaceInto(cursor, state);
                    double latitude = state.latitude;
                    double longitude = state.longitude;
                    if (state.index < 0 && latitude == 500.0 && longitude == 500.0) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            default:
                return super.isEnabled(position);
        }
    }

    @Override
    public final String getItemName(int index) {
        String label = "";
        switch (mode) {
            default:
                // Non-install names come from the SectionIndex; with no index, or an index outside
                // sections, the name is the empty string.
                SectionIndex sections = (SectionIndex) extra;
                if (sections != null) {
                    int i = sections.getSectionIndex(index);
                    if (i >= 0 && i < sections.sections.length) {
                        label = sections.sections[i];
                    }
                    if (label == null) {
                        label = "";
                    }
                }
                break;
            case MODE_INSTALL:
                InstallRecord state = (InstallRecord) this.state;
                Calendar cal = (Calendar) extra;
                // The date layout names each row by day of month; the other layout names it by the
                // app's first letter.
                if (layoutKind == 1) {
                    Cursor cursor = (Cursor) getItem(index);
                    if (cursor != null) {
                        state.updateTime = cursor.getLong(5);
                        cal.setTimeInMillis(state.updateTime);
                        // For example, an install time in the 7th day of its month gives the name
                        // "7" in the calendar's default time zone.
                        int v = cal.get(Calendar.DAY_OF_MONTH);
                        return Integer.toString(v);
                    } else {
                        DebugLog.logError(StringUtils2.intConcat(index, "couldn't move cursor to position "));
                        return null;
                    }
                } else {
                    Cursor cursor = (Cursor) getItem(index);
                    if (cursor != null) {
                        state.appName = cursor.getString(7);
                        state.packageName = cursor.getString(6);
                        String appName = state.appName;
                        if (appName != null && appName.length() != 0) {
                            // Uses the first character only, upper-cased with the default locale,
                            // so "maps" gives "M".
                            return appName.substring(0, 1).toUpperCase(Locale.getDefault());
                        } else {
                            // An empty or null app name gives a single space instead of null, so
                            // the row still gets a name.
                            return " ";
                        }
                    } else {
                        DebugLog.logError(StringUtils2.intConcat(index, "couldn't move cursor to position "));
                        return null;
                    }
                }
        }
        return label;
    }

    /**
     * Maps layoutKind and viewMode to a row type: the date layout gives 1, or 2 when
     * viewMode is 3; the other layout gives 10, 11 when viewMode is 2, or 12 when it is 3.
     * newView, reuseView and bindView all switch on these values.
     */
    public int getRowViewType() {
        if (layoutKind == 1) {
            switch (viewMode) {
                case (byte) 3:
                    return 2;
                default:
                    return 1;
            }
        } else {
            switch (viewMode) {
                case (byte) 3:
                    return 12;
                case (byte) 2:
                    return 11;
                default:
                    return 10;
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, final ViewGroup parent) {
        switch (mode) {
            default:
                LayoutInflater inflater = this.inflater;
                RecyclerView.ViewHolder vh;
                // Timeline mode builds either a full timeline item or an empty Space, following
                // getItemViewType for the cursor's current position.
                if (getItemViewType(cursor.getPosition()) == 0) {
                    View v = inflater.inflate(R.layout.choose_date_time_item, parent, false);
                    TextView titleView = (TextView) ViewFinder.findView(v, R.id.title);
                    if (titleView instanceof blAutoResizeTextView) {
                        blAutoResizeTextView resizeTextView = (blAutoResizeTextView) titleView;
                        // Keeps auto-resized titles from shrinking below 10sp.
                        resizeTextView.setMinTextSize(DisplayUtils2.spToPx(10.0F));
                    }
                    TimelineView timelineView = (TimelineView) ViewFinder.findView(v, R.id.timeline);
                    vh = new TimelineViewHolder2(v, titleView, timelineView);
                } else {
                    // Placeholder rows get an empty Space so they take part in the list without
                    // showing anything.
                    Space space = new Space(context);
                    vh = new SimpleViewHolder(space);
                }
                View v = vh.itemView;
                v.setTag(vh);
                return v;
            case MODE_INSTALL:
                LayoutInflater li = this.inflater;
                // The type comes from the adapter's current settings, not from the cursor, so
                // every install row in one pass uses the same layout.
                int viewType = getRowViewType();
                View row;
                switch (viewType) {
                    default:
                        DebugLog.logError(StringUtils2.intConcat(viewType, "unsupported view type: "));
                        // Only types 1, 2 and 10 to 12 have layouts; any other type is logged and
                        // no view is returned.
                        return null;
                    case 10:
                        row = li.inflate(R.layout.choose_install_item, parent, false);
                        break;
                    case 1:
                        row = li.inflate(R.layout.choose_install_row_for_date, parent, false);
                        break;
                    case 2:
                        row = li.inflate(R.layout.choose_install_row_for_date_nothing, parent, false);
                        break;
                    case 11:
                        row = li.inflate(R.layout.choose_install_row_for_app_name, parent, false);
                        break;
                    case 12:
                        row = li.inflate(R.layout.choose_install_row_for_nothing, parent, false);
                        break;
                }
                RowHolder rowHolder = new RowHolder();
                // Saving the type lets reuseView tell whether a recycled row still matches the
                // current layout.
                rowHolder.viewType = viewType;
                rowHolder.appIcon = (ImageView) row.findViewById(R.id.icon);
                rowHolder.appName = (TextView) row.findViewById(R.id.line1);
                rowHolder.typeIcon = (ImageView) row.findViewById(R.id.type_icon);
                rowHolder.messageView = (TextView) row.findViewById(R.id.line2);
                rowHolder.dateView = (TextView) row.findViewById(R.id.line3);
                row.setTag(rowHolder);
                return row;
        }
    }

    @Override
    public final View reuseView(Context context, Cursor cursor, View v, final ViewGroup parent) {
        switch (mode) {
            default:
                return v;
            case MODE_INSTALL:
                RowHolder rowHolder = (RowHolder) v.getTag();
                // A row built for another layoutKind or viewMode is replaced with a new one
                // instead of being rebound with the wrong layout.
                if (rowHolder.viewType != getRowViewType()) {
                    return newView(context, cursor, parent);
                } else {
                    return v;
                }
        }
    }

    @Override
    public final void bindView(View v, Context context, Cursor cursor) {
        byte mode = this.mode;
        SelectionActionMode selection = this.selection;
        Object state = this.state;

        switch (mode) {
            default:
                PlaceRecord record = (PlaceRecord) state;
                Object tag = v.getTag();
                if (tag instanceof TimelineViewHolder2) {
                    // Column 4 holds the place timestamp; Space placeholders are skipped because
                    // their tag is not a TimelineViewHolder2.
                    long date = cursor.getLong(4);
                    record.timestamp = date;
                    TimelineViewHolder2 holder = (TimelineViewHolder2) tag;
                    // Formats with the time format kept in sectionState, not with dateFormat,
                    // which is used for section dates.
                    holder.titleView.setText(((DateFormat) sectionState).format(date));
                    boolean isLastCursor = cursor.isLast();
                    TimelineView timelineView = holder.timelineView;
                    if (isLastCursor) {
                        // The last cursor row gets state 257 and every other row gets 769.
                        timelineView.setState(257);
                    } else {
                        timelineView.setState(769);
                    }
                    int position = cursor.getPosition();
                    // Selection is keyed by cursor position and shown through the activated state.
                    boolean selected = selection.selectedIds.contains(position);
                    holder.itemView.setActivated(selected);
                }
                return;

            case MODE_INSTALL:
                InstallRecord installRecord = (InstallRecord) state;
                int vt = getRowViewType();
                switch (vt) {
                    case 1:
                    case 2: {
                        RowHolder rh = (RowHolder) v.getTag();
                        if (rh.appIcon != null && rh.appName != null) {
                            // The icon and name checks skip binding when the inflated layout lacks
                            // those views, since findViewById returns null for a missing id.
                            CommonUtils.loadRecord(cursor, installRecord);
                            String iconKey = getPseudoApp(installRecord.packageName, installRecord.appName).packageName;
                            iconLoader.loadIcon(iconKey, rh.appIcon, packageManager);
                            rh.appName.setText(installRecord.appName);

                            // Install types 1, 2 and 3 each get an icon; any other type passes 0.
                            int iconResId = 0;
                            switch (installRecord.type) {
                                case 1:
                                    iconResId = R.drawable.ic_archive_grey600_24dp;
                                    break;
                                case 2:
                                    iconResId = R.drawable.ic_delete_grey600_24dp;
                                    break;
                                case 3:
                                    iconResId = R.drawable.ic_refresh_grey600_24dp;
                                    break;
                            }
                            rh.typeIcon.setImageResource(iconResId);

                            String versionName = installRecord.version;
                            // Here dateFormat is the time format set for install mode.
                            String timeString = dateFormat.format(installRecord.updateTime);

                            String vs;
                            // viewMode 1 shows a full version line with a reason; other styles
                            // show "v" plus the version name.
                            if (viewMode == 1) {
                                if (installRecord.type == 2) {
                                    vs = context.getString(R.string.app_uninstalled);
                                } else {
                                    String reason;
                                    switch (installRecord.type) {
                                        default:
                                            reason = "";
                                            break;
                                        case 1:
                                            reason = context.getString(2131886605);
                                            break;
                                        case 2:
                                            reason = context.getString(R.string.app_uninstalled);
                                            break;
                                        case 3:
                                            reason = context.getString(R.string.updated);
                                            break;
                                    }
                                    // Joins the formatted version label with the reason text
                                    // through the versionHasReason string.
                                    vs = InstallerHelper.formatVersionLabel(installRecord.versionCode, versionName, false);
                                    vs = context.getString(R.string.versionHasReason, vs, reason);
                                }
                            } else {
                                if (installRecord.type == 2) {
                                    // Uninstalled apps show no version in the shorter styles.
                                    vs = null;
                                } else {
                                    vs = StringUtils2.concatPair("v", versionName);
                                }
                            }
                            {
                                TextView view = rh.messageView;
                                if (vs == null) {
                                    view.setText(null);
                                    // INVISIBLE keeps the line's space so row heights stay the
                                    // same when there is no version text.
                                    rh.messageView.setVisibility(View.INVISIBLE);
                                } else {
                                    view.setText(vs);
                                    rh.messageView.setVisibility(View.VISIBLE);
                                }
                            }
                            {
                                TextView view = rh.dateView;
                                if (timeString == null) {
                                    // GONE takes the date line out of the layout when there is no
                                    // text.
                                    view.setVisibility(View.GONE);
                                } else {
                                    view.setText(timeString);
                                    rh.dateView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
                    case 10:
                    case 11:
                    case 12: {
                        RowHolder rh = (RowHolder) v.getTag();
                        CommonUtils.loadRecord(cursor, installRecord);
                        int iconResId = 0;
                        switch (installRecord.type) {
                            case 1:
                                iconResId = R.drawable.ic_archive_grey600_24dp;
                                break;
                            case 2:
                                iconResId = R.drawable.ic_delete_grey600_24dp;
                                break;
                            case 3:
                                iconResId = R.drawable.ic_refresh_grey600_24dp;
                                break;
                        }
                        rh.typeIcon.setImageResource(iconResId);
                        String versionName = installRecord.version;

                        String dateString;
                        // Styles 1 and 2 show an absolute abbreviated date and time with year;
                        // other styles show a range from the install time to now.
                        if (viewMode == 1 || viewMode == 2) {
                            dateString = DateUtils.formatDateTime(context, installRecord.updateTime,
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR
                                            | DateUtils.FORMAT_ABBREV_ALL);
                        } else {
                            dateString = DateFormatHelper.formatDateRange(context, installRecord.updateTime, System.currentTimeMillis())
                                    .toString();
                        }
                        String vs;
                        if (viewMode == 1) {
                            if (installRecord.type == 2) {
                                vs = context.getString(R.string.app_uninstalled);
                            } else {
                                String reason;
                                switch (installRecord.type) {
                                    default:
                                        reason = "";
                                        break;
                                    case 1:
                                        reason = context.getString(2131886605);
                                        break;
                                    case 2:
                                        reason = context.getString(R.string.app_uninstalled);
                                        break;
                                    case 3:
                                        reason = context.getString(R.string.updated);
                                        break;
                                }
                                vs = InstallerHelper.formatVersionLabel(installRecord.versionCode, versionName, false);
                                vs = context.getString(R.string.versionHasReason, vs, reason);
                            }
                        } else {
                            if (installRecord.type == 2) {
                                vs = null;
                            } else {
                                vs = StringUtils2.concatPair("v", versionName);
                            }
                        }
                        {
                            TextView view = rh.messageView;
                            if (vs == null) {
                                view.setText(null);
                                rh.messageView.setVisibility(View.INVISIBLE);
                            } else {
                                view.setText(vs);
                                rh.messageView.setVisibility(View.VISIBLE);
                            }
                        }
                        {
                            TextView view = rh.dateView;
                            // Not every layout for types 10 to 12 is assumed to have a date line,
                            // so a missing one is skipped.
                            if (view != null) {
                                if (dateString == null) {
                                    view.setVisibility(View.GONE);
                                } else {
                                    view.setText(dateString);
                                    rh.dateView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
                    default:
                        DebugLog.logError(StringUtils2.intConcat(vt, "unsupported view type: "));
                        return;
                }
                // After either branch binds, the row's selection is shown as checked when the view
                // is Checkable, otherwise as activated.
                int position = cursor.getPosition();
                boolean selected = selection.selectedIds.contains(position);
                if (v instanceof Checkable) {
                    ((Checkable) v).setChecked(selected);
                } else {
                    v.setActivated(selected);
                }
                return;
        }
    }

    @Override
    public final long getRowKey(int position) {
        switch (mode) {
            default:
                // Outside install mode the key is the start position of the section holding this
                // position (as in AppEventTimelineAdapter); with no index, or a slot outside positions, the
                // key is 0.
                SectionIndex sections = (SectionIndex) extra;
                if (sections != null) {
                    int i = sections.getSectionIndex(position);
                    if (i >= 0 && i < sections.positions.length) {
                        return sections.positions[i];
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            case MODE_INSTALL:
                SparseStateHolder holder = (SparseStateHolder) sectionState;
                int sectionPosition = -1;
                if (holder != null) {
                    SparseIntArray viewTypes = holder.viewTypes;
                    int size = viewTypes.size();
                    // Each viewTypes value is used as a row count and subtracted from the position
                    // until it goes negative; for values 3 and 2, position 4 gives 1 and then -1,
                    // so it lands in section 1.
                    for (int i = 0; i < size; i++) {
                        int textViewType = viewTypes.valueAt(i);
                        position -= textViewType;
                        if (position < 0) {
                            sectionPosition = i;
                            break;
                        }
                    }
                }
                if (sectionPosition >= 0) {
                    // The key is the Long stored in viewStates at the same index as the matched
                    // count; a null entry, or a position past all counts, gives 0.
                    Long id = (Long) ((SparseStateHolder) sectionState).viewStates.valueAt(sectionPosition);
                    if (id != null) {
                        return id;
                    } else {
                        return 0;
                    }
                }
                return 0;
        }
    }

    @Override
    public final View getSectionView(final int position, View v, final ViewGroup parent) {
        byte mode = this.mode;
        Object state = this.state;
        LayoutInflater inflater = this.inflater;

        switch (mode) {
            case MODE_INSTALL:
                InstallRecord installRecord = (InstallRecord) state;
                Context context = parent.getContext();
                SectionHolder sectionHolder = null;
                if (v != null) {
                    sectionHolder = (SectionHolder) v.getTag();
                    // kind 0 marks a date header and kind 1 an app-name header; a recycled header
                    // of the wrong kind is dropped and inflated again.
                    if (sectionHolder.kind != (layoutKind == 1 ? 0 : 1)) {
                        v = null;
                    }
                }

                if (v == null) {
                    if (layoutKind == 1) {
                        v = inflater.inflate(R.layout.choose_install_section_for_date, parent, false);
                    } else {
                        v = inflater.inflate(R.layout.choose_install_section_for_app_name, parent, false);
                    }
                    sectionHolder = new SectionHolder();
                    sectionHolder.kind = layoutKind != 1 ? 1 : 0;
                    sectionHolder.titleView = (TextView) v.findViewById(R.id.line1);
                    sectionHolder.iconView = (ImageView) v.findViewById(R.id.icon);
                    v.setTag(sectionHolder);
                }

                if (layoutKind == 1) {
                    Cursor cursor = (Cursor) getItem(position);
                    if (cursor != null) {
                        installRecord.updateTime = cursor.getLong(5);

                        // Column 5 holds the install time; the relative date is upper-cased with
                        // the default locale.
                        CharSequence label = DateFormatHelper.formatRelativeDate(context, installRecord.updateTime, true);
                        label = label.toString().toUpperCase(Locale.getDefault());
                        sectionHolder.titleView.setText(label);
                    } else {
                        DebugLog.logError(StringUtils2.intConcat(position, "couldn't move cursor to position "));
                        return null;
                    }
                } else {
                    Cursor cursor = (Cursor) getItem(position);
                    if (cursor != null) {
                        installRecord.appName = cursor.getString(7);
                        installRecord.packageName = cursor.getString(6);
                        String iconKey = getPseudoApp(installRecord.packageName, installRecord.appName).packageName;
                        iconLoader.loadIcon(iconKey, sectionHolder.iconView, packageManager);
                        sectionHolder.titleView.setText(installRecord.appName);
                    } else {
                        DebugLog.logError(StringUtils2.intConcat(position, "couldn't move cursor to position "));
                        return null;
                    }
                }
                break;
            default:
                PlaceRecord placeRecord = (PlaceRecord) state;
                TimelineViewHolder2 rh;
                if (v != null) {
                    // A recycled timeline header is assumed to carry a TimelineViewHolder2 tag from
                    // an earlier call.
                    rh = (TimelineViewHolder2) v.getTag();
                } else {
                    v = inflater.inflate(R.layout.choose_date_time_item_alt, parent, false);
                    TextView titleView = (TextView) ViewFinder.findView(v, R.id.line1);
                    if (titleView instanceof blAutoResizeTextView) {
                        blAutoResizeTextView resizeTextView = (blAutoResizeTextView) titleView;
                        // The header minimum text size is 10dp, while timeline items in newView
                        // use 10sp.
                        resizeTextView.setMinTextSize(DisplayUtils2.dpToPx(10.0F));
                    }
                    TimelineView timelineView = (TimelineView) ViewFinder.findView(v, R.id.timeline);
                    rh = new TimelineViewHolder2(v, titleView, timelineView);
                    v.setTag(rh);
                }
                TimelineView timelineView = rh.timelineView;
                // The first section gets state 3|512 = 515 and every later section gets 3|768 =
                // 771.
                int tlState = 3;
                if (position == 0) {
                    tlState |= 512;
                } else {
                    tlState |= 768;
                }
                timelineView.setState(tlState);
                long timestamp;
                Cursor cursor = null;
                try {
                    // A failed lookup falls through to the null branch, which shows timestamp 0.
                    cursor = (Cursor) getItem(position);
                } catch (Exception ignored) {
                }
                if (cursor != null) {
                    timestamp = cursor.getLong(4);
                    placeRecord.timestamp = timestamp;
                } else {
                    timestamp = placeRecord.timestamp = 0;
                }
                // Section titles use dateFormat, which holds the short date format in timeline
                // mode.
                rh.titleView.setText(dateFormat.format(timestamp));
                return rh.itemView;
        }
        return v;
    }

    /**
     * MODE_INSTALL is 0 and MODE_TIMELINE is 1; any other mode value follows the default branches.
     */
    private final static byte MODE_INSTALL = 0;
    private final static byte MODE_TIMELINE = 1;

    /**
     * Views of one install row; viewType is the getRowViewType value the row was inflated for, so
     * reuseView can tell whether a recycled row still fits. Views missing from a layout stay null.
     */
    public static final class RowHolder {
        public int viewType;
        public ImageView appIcon;
        public TextView appName;
        public ImageView typeIcon;
        public TextView messageView;
        public TextView dateView;
    }

    /** Views of one install section header; kind 0 is a date header, 1 an app-name header. */
    public static final class SectionHolder {
        public int kind;
        public TextView titleView;
        public ImageView iconView;
    }
}
