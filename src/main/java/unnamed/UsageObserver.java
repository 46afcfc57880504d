/*
 * AppUsageFragment2's observers of its usage view model (UsageObserver(fragment, kind), wrapped in
 * ObserverWrapper kind 23): kind 0 dayUsage (busy flag: the progress view shows while the day
 * loads), kind 1 todayUsage (the three app cards: icon, label, usage time; cards past the list's
 * end are hidden), kind 2 weekUsage (the three day cards: date and that day's usage time).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UsageObserver implements Function1<Object, Unit> {
    public final AppUsageFragment2 fragment;
    public final int kind;

    public UsageObserver(AppUsageFragment2 fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        Context context = fragment.getContext();
        if (context == null || fragment.getView() == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0: {
                View progress = (View) fragment.progressView.getValue(fragment, AppUsageFragment2.propertyRefs[1]);
                progress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            }
            case 1: {
                List apps = (List) value;
                PackageManager pm = context.getPackageManager();
                for (int i = 0; i < fragment.cardViews.size(); i++) {
                    View card = (View) fragment.cardViews.get(i);
                    if (apps == null || i >= apps.size()) {
                        card.setVisibility(View.GONE);
                        continue;
                    }
                    AppObj app = (AppObj) apps.get(i);
                    card.setVisibility(View.VISIBLE);
                    ImageView icon = (ImageView) fragment.cardSubtitles.get(i);
                    try {
                        icon.setImageDrawable(pm.getApplicationIcon(app.packageName));
                    } catch (PackageManager.NameNotFoundException e) {
                        icon.setImageDrawable(pm.getDefaultActivityIcon());
                    }
                    ((TextView) fragment.cardTitles.get(i)).setText(app.label != null ? app.label : app.packageName);
                    ((TextView) fragment.cardExtras.get(i)).setText(DateSizeUtils.formatDurationText(context, app.usageTime, 0, 2));
                }
                break;
            }
            default: {
                List days = (List) value;
                for (int i = 0; i < fragment.appCardViews.size(); i++) {
                    View card = (View) fragment.appCardViews.get(i);
                    if (days == null || i >= days.size()) {
                        card.setVisibility(View.GONE);
                        continue;
                    }
                    DayUsageEntry day = (DayUsageEntry) days.get(i);
                    card.setVisibility(View.VISIBLE);
                    ((TextView) fragment.appCardSubtitles.get(i)).setText(DateUtils.formatDateTime(context, day.start,
                            DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                    ((TextView) fragment.appCardTitles.get(i)).setText(DateSizeUtils.formatDurationText(context, day.total, 0, 2));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
