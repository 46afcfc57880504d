/*
 * The LiveData callbacks of the today over-use card (CardOne; ObserverAdapter hands them each value):
 * kind 0 = loading flag -> progress bar shown while true; 1 = the over-use apps (AppObj list) -> the
 * three app rows (icon, label, usage time), rows past the list hidden; 2 = the over-use categories
 * (StorageUsage list) -> the three category rows (name, time/share/app count); 3 = the over-use
 * model refreshed -> the card reloads its day.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateCallback implements Function1, androidx.lifecycle.Observer {
    public final Object owner;
    public final int kind;

    public StateCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public Object invoke(Object value) {
        CardOne card = (CardOne) owner;
        switch (kind) {
            case 0: {
                if (card.fragmentView != null) {
                    View progress = (View) card.progressBar.getValue(card, CardOne.viewProperties[1]);
                    progress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 1: {
                List apps = (List) value;
                Context context = card.requireContext();
                PackageManager pm = context.getPackageManager();
                for (int i = 0; i < card.appItemViews.size(); i++) {
                    View row = (View) card.appItemViews.get(i);
                    if (apps == null || i >= apps.size()) {
                        row.setVisibility(View.GONE);
                        continue;
                    }
                    AppObj app = (AppObj) apps.get(i);
                    row.setVisibility(View.VISIBLE);
                    try {
                        ((ImageView) card.appIconViews.get(i)).setImageDrawable(pm.getApplicationIcon(app.packageName));
                    } catch (PackageManager.NameNotFoundException e) {
                        ((ImageView) card.appIconViews.get(i)).setImageDrawable(null);
                    }
                    ((TextView) card.appTitleViews.get(i)).setText(app.label);
                    ((TextView) card.appDescViews.get(i)).setText(DateSizeUtils.formatDurationText(context, app.getUsageTime(), 1, Integer.MAX_VALUE));
                }
                break;
            }
            case 2: {
                List categories = (List) value;
                Context context = card.requireContext();
                long total = 0L;
                if (categories != null) {
                    for (Object o : categories) {
                        total += ((StorageUsage) o).bytes;
                    }
                }
                for (int i = 0; i < card.categoryItemViews.size(); i++) {
                    View row = (View) card.categoryItemViews.get(i);
                    if (categories == null || i >= categories.size()) {
                        row.setVisibility(View.GONE);
                        continue;
                    }
                    StorageUsage category = (StorageUsage) categories.get(i);
                    row.setVisibility(View.VISIBLE);
                    ((TextView) card.categoryTitleViews.get(i)).setText(CategoryRegistry.getCategoryName(category.type));
                    ((TextView) card.categoryDescViews.get(i)).setText(category.formatSummary(context, total));
                }
                break;
            }
            default:
                card.getTimeViewModel().scheduleRefresh();
                break;
        }
        return Unit.INSTANCE;
    }
}
