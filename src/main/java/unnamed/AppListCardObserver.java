/*
 * Observers of an AppListCard: kind 0 follows the loading flag (progress bar), kind 1 binds the
 * loaded apps to the card's three rows, kind 2 reloads the list when the app data was refreshed.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.List;

public final class AppListCardObserver implements Observer<Object> {
    public final AppListCard card;
    public final int kind;

    public AppListCardObserver(AppListCard card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                card.progressBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            case 1: {
                final List<?> apps = (List<?>) value;
                for (int i = 0; i < card.appViews.length; i++) {
                    final AppObj app = apps != null && i < apps.size() ? (AppObj) apps.get(i) : null;
                    card.appViews[i].setVisibility(app != null ? View.VISIBLE : View.INVISIBLE);
                    if (app == null) {
                        continue;
                    }
                    card.titleViews[i].setText(app.label);
                    card.iconViews[i].setImageDrawable(UsageDb.getAppIcon(card.requireContext(), app.packageName));
                    switch (card.arguments.type) {
                        case 2:
                            card.desc1Views[i].setText(String.valueOf(app.launchCount));
                            break;
                        case 3:
                            card.desc1Views[i].setText("");
                            break;
                        default:
                            card.desc1Views[i].setText(DateUtil.formatHoursMinutes(app.usageTime));
                            break;
                    }
                }
                break;
            }
            default:
                if (Boolean.TRUE.equals(value)) {
                    card.arguments.reload();
                }
                break;
        }
    }
}
