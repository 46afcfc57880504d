/*
 * Renders app usage rows in five layouts, chosen by viewType from layoutKind and viewMode. newView
 * inflates the layout and caches its child views in an ItemViewCache tagged with the type.
 * reuseView keeps a recycled view only while its cached type still matches. bindView reads the
 * cursor row into the shared currentItem record and fills in text according to variant (10 gives
 * counts, other values give durations). Percentages use group totals from GroupedUsageAdapter, so
 * the concrete adapter must be one. Every bind ends by reflecting the row's selection state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.util.Locale;

public abstract class UsageListAdapter2 extends BaseCursorAdapter {
    /**
     * A single record is reused for every row, so it must be set before bindView runs, and each
     * bind overwrites the previous row's values.
     */
    public AppUsageRecord currentItem;
    /** {@code 10} shows counts, other values show usage time. */
    public int variant;

    public UsageListAdapter2(AppCompatActivity activity, ActionMode.Callback callback) {
        super(activity, callback);
    }

    /** Maps {@link #layoutKind} + {@link #viewMode} into a view type code. */
    public final int viewType() {
        // Worked examples: layoutKind 1 with viewMode 2 gives 2, layoutKind 1 with viewMode 1 or
        // any unlisted mode gives 1, and layoutKind 0 with viewMode 3 gives 11.
        int i = this.layoutKind;
        int i1 = this.viewMode;
        if (i == 1) {
            if (i1 == 3) {
                return 3;
            }
            if (i1 != 2) {
                return 1;
            }
            return 2;
        }
        if (i1 == 2 || i1 == 3) {
            return 11;
        }
        return 10;
    }

    /** {@inheritDoc} */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        int layoutRes;
        View view;
        int type = viewType();
        switch (type) {
            case 1:
                layoutRes = R.layout.usage_time_wide_item;
                break;
            case 2:
                layoutRes = R.layout.usage_time_medium_item;
                break;
            case 3:
                layoutRes = R.layout.usage_time_narrow_item;
                break;
            default:
                switch (type) {
                    case 10:
                        layoutRes = R.layout.usage_app_wide_item;
                        break;
                    case 11:
                        layoutRes = R.layout.usage_app_medium_item;
                        break;
                    default:
                        MultiFunctionAdapter.throwIllegalState(StringUtils2.intConcat(type, "unsupported view type: "));
                        return null;
                }
        }
        view = this.inflater.inflate(layoutRes, parent, false);
        ItemViewCache holder = new ItemViewCache();
        // The type is stored on the holder so reuseView can tell when the mode has changed since
        // this view was built.
        holder.index = type;
        holder.icon = (ImageView) ViewFinder2.findView(view, R.id.icon);
        holder.title = (TextView) ViewFinder2.findView(view, R.id.title);
        holder.description = (TextView) ViewFinder2.findView(view, R.id.desc1);
        holder.detail = (TextView) ViewFinder2.findView(view, R.id.desc2);
        view.setTag(holder);
        return view;
    }

    /** {@inheritDoc} */
    @Override
    public final View reuseView(Context context, Cursor cursor, View view, ViewGroup parent) {
        ItemViewCache holder;
        int index;
        Object tag = view.getTag();
        if (tag instanceof ItemViewCache) {
            // A view without an ItemViewCache tag is returned unchanged.
            holder = (ItemViewCache) tag;
        } else {
            holder = null;
        }
        if (holder != null) {
            index = viewType();
            // For example, a row built in wide mode (type 1) and reused after viewMode becomes 3
            // (type 3) is discarded, and a fresh view is inflated instead.
            if (holder.index != index) {
                return newView(context, cursor, parent);
            }
        }
        return view;
    }

    /** {@inheritDoc} */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        AppUsageRecord record = this.currentItem;
        int viewType = viewType();
        switch (viewType) {
            case 10:
            case 11: {
                ItemViewCache holder;
                Object tag = view.getTag();
                if (tag instanceof ItemViewCache) {
                    holder = (ItemViewCache) tag;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    // This overwrites the shared record with the current cursor row before any
                    // text is derived from it.
                    UsageHistoryUtil.readFullRecord(cursor, record);
                    long ts = DateSizeUtils.dayKeyToMillis(record.firstTime);
                    String tail;
                    String head;
                    switch (this.viewMode) {
                        case 1:
                        case 2:
                            // Wide and medium modes format the date with DateUtils using fixed
                            // flags. Every other mode uses DateFormats.
                            head = DateUtils.formatDateTime(context, ts, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                            if (this.variant != 10) {
                                // Wide and medium modes pass precision argument 1 to
                                // formatDurationText, other modes pass 2, and only wide mode wraps
                                // the result in app_usage_info.
                                tail = DateSizeUtils.formatDurationText(context, record.duration, 1, Integer.MAX_VALUE);
                                if (this.viewMode == 1) {
                                    tail = context.getString(R.string.app_usage_info, tail);
                                }
                            } else {
                                tail = ImageUtils.formatHashNumber(record.fgServices);
                            }
                            break;
                        default:
                            head = DateFormats.formatDateTime(context, ts, false).toString();
                            if (this.variant != 10) {
                                tail = DateSizeUtils.formatDurationText(context, record.duration, 2, Integer.MAX_VALUE);
                                if (this.viewMode == 1) {
                                    tail = context.getString(R.string.app_usage_info, tail);
                                }
                            } else {
                                tail = ImageUtils.formatHashNumber(record.fgServices);
                            }
                            break;
                    }
                    // A null tail hides the description but keeps its space (INVISIBLE), while a
                    // null head removes the detail line entirely (GONE).
                    if (tail == null) {
                        holder.description.setText(null);
                        holder.description.setVisibility(View.INVISIBLE);
                    } else {
                        holder.description.setText(tail);
                        holder.description.setVisibility(View.VISIBLE);
                    }
                    // Detail is null-checked here because a layout may lack the desc2 view.
                    if (holder.detail != null) {
                        if (head == null) {
                            holder.detail.setVisibility(View.GONE);
                        } else {
                            holder.detail.setText(head);
                            holder.detail.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }

            case 1:
            case 2:
            case 3: {
                ItemViewCache holder;
                Object tag = view.getTag();
                if (tag instanceof ItemViewCache) {
                    holder = (ItemViewCache) tag;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    UsageHistoryUtil.readFullRecord(cursor, record);
                    String tail;
                    String head;
                    // Going through the cached PseudoAppObj means icons load by a stable package
                    // name for each package.
                    PseudoAppObj pseudoApp = getPseudoApp(record.packageName, record.label);
                    String packageName = pseudoApp.packageName;
                    NoIconBitmapCache loader = this.iconLoader;
                    ImageView iconView = holder.icon;
                    PackageManager pm = this.packageManager;
                    loader.loadIcon(packageName, iconView, pm);
                    holder.title.setText(record.label);
                    if (this.variant == 10) {
                        int count = record.fgServices;
                        head = ImageUtils.formatHashNumber(count);
                        int pos = cursor.getPosition();
                        // This cast requires the concrete adapter to be a GroupedUsageAdapter, or
                        // binding throws ClassCastException.
                        GroupedUsageAdapter grouped = (GroupedUsageAdapter) this;
                        int groupIndex = grouped.findGroupIndex(pos);
                        int total;
                        // A negative group index means the row has no group, so the total is 0 and
                        // the percentage falls back to 0.0.
                        if (groupIndex < 0) {
                            total = 0;
                        } else {
                            total = grouped.groupTotals.counts.valueAt(groupIndex);
                        }
                        double percent;
                        if (total > 0) {
                            // Worked example: a count of 25 in a group totalling 200 gives 12.5,
                            // shown as "12.5%". Locale.US keeps the decimal point a dot on every
                            // device locale.
                            percent = (double) count / total * 100.0;
                        } else {
                            percent = 0.0;
                        }
                        String percentText = String.format(Locale.US, "%.1f%%", Double.valueOf(percent));
                        // Wide mode appends the percentage to the head and clears the tail, so the
                        // detail line is hidden.
                        if (this.viewMode == 1) {
                            head += " (" + percentText + ")";
                            percentText = null;
                        }
                        tail = percentText;
                    } else {
                        long usageMs = record.duration;
                        // Narrow mode passes precision 2 and the other modes pass 1.
                        head = DateSizeUtils.formatDurationText(context, usageMs, this.viewMode == 3 ? 2 : 1, Integer.MAX_VALUE);
                        String launches = ImageUtils.formatHashNumber(record.launchCount);
                        int pos = cursor.getPosition();
                        GroupedUsageAdapter grouped = (GroupedUsageAdapter) this;
                        int groupIndex = grouped.findGroupIndex(pos);
                        long total;
                        if (groupIndex < 0) {
                            total = 0L;
                        } else {
                            total = grouped.groupTotals.durations.valueAt(groupIndex);
                        }
                        double percent;
                        if (total > 0L) {
                            // Worked example: a usageMs of 90,000 out of a group total of 600,000
                            // gives 15.0%.
                            percent = (double) usageMs / total * 100.0;
                        } else {
                            percent = 0.0;
                        }
                        String percentText = String.format(Locale.US, "%.1f%%", Double.valueOf(percent));
                        int mode = this.viewMode;
                        // Medium mode appends the launch count. Wide mode wraps the head in
                        // app_usage_info, appends the percentage and launch count, and clears the
                        // tail. Narrow mode keeps the plain duration and shows the percentage on
                        // the detail line.
                        if (mode != 1) {
                            if (mode == 2) {
                                head = head + " (" + launches + ")";
                            }
                        } else {
                            head = context.getString(R.string.app_usage_info, head);
                            head += " (" + percentText + ") (" + launches + ")";
                            percentText = null;
                        }
                        tail = percentText;
                    }
                    // Time rows always show the description. Only the detail line depends on
                    // whether a tail exists.
                    holder.description.setText(head);
                    holder.description.setVisibility(View.VISIBLE);
                    if (tail == null) {
                        holder.detail.setVisibility(View.GONE);
                    } else {
                        holder.detail.setText(tail);
                        holder.detail.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }

            default:
                MultiFunctionAdapter.throwIllegalState(StringUtils2.intConcat(viewType, "unsupported view type: "));
                return;
        }
        // Selection is looked up by cursor position. Checkable views get setChecked and other
        // views use the activated state.
        int position = cursor.getPosition();
        boolean checked = this.selection.selectedIds.contains(position);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setActivated(checked);
        }
    }
}
