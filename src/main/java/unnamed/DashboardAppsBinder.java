/*
 * A LiveData observer for an apps card, where viewType picks its role. With 0 it shows or hides
 * the progress bar from a Boolean; with 1 it fills the card from a list of AppObj; with any other
 * value it asks the card's state to refresh. For a list it fills at most three rows, each with an
 * icon, a label and a caption chosen by holder.state.type, and hides the rows left over. When the
 * card is the dashboard's quarterLabel card, it also sets the dashboard's emptyView.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;

import java.util.List;

public final class DashboardAppsBinder implements Observer {
    public final byte viewType;
    public final AppsCardFragment holder;

    public DashboardAppsBinder(AppsCardFragment holderArg, byte type) {
        this.viewType = type;
        this.holder = holderArg;
    }

    @Override
    public final void onChanged(Object data) {
        byte type = this.viewType;
        AppsCardFragment holder = this.holder;
        switch (type) {
            case 0:
                holder.progressBar.setVisibility(AppHelper.isTrue((Boolean) data) ? View.VISIBLE : View.GONE);
                return;
            case 1:
                List list = (List) data;
                // A null or empty list hides the whole card, and for the quarterLabel card it
                // hides emptyView as well.
                if (list == null || list.size() == 0) {
                    holder.card.setVisibility(View.GONE);
                    androidx.fragment.app.FragmentActivity host = holder.getHostActivity();
                    if ((host instanceof DashboardWnd) && (Object) holder == ((DashboardWnd) host).quarterLabel) {
                        ((DashboardWnd) host).emptyView.setVisibility(View.GONE);
                    }
                    return;
                }
                holder.card.setVisibility(View.VISIBLE);
                Context defaultContext = ObjectUtils.createDefault();
                PackageManager packageManager = defaultContext.getPackageManager();
                int size = list.size();
                int index = 0;
                // Stops at three rows, so a list of 5 apps fills rows 0 to 2 only.
                while (index < size && index != 3) {
                    AppObj app = (AppObj) list.get(index);
                    holder.itemViews[index].setVisibility(View.VISIBLE);
                    ImageView iconView = holder.iconViews[index];
                    try {
                        // ApplicationInfo is looked up once and cached on the AppObj. If the
                        // lookup throws, appInfo stays null, the icon load below fails too, and
                        // the row gets no icon.
                        if (app.appInfo == null) {
                            int flags = (app.appInfo = packageManager.getApplicationInfo(app.packageName, 0)).flags;
                            // isUserApp is true for non-system apps and for updated system apps.
                            // isSystemApp is true when either flag is set, so an updated system
                            // app counts as both.
                            app.isUserApp = (flags & ApplicationInfo.FLAG_SYSTEM) == 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                            app.isSystemApp = (flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                        }
                    } catch (Throwable ignored) {}
                    Drawable drawable = null;
                    try {
                        drawable = app.appInfo.loadIcon(packageManager);
                    } catch (Throwable ignored) {}
                    iconView.setImageDrawable(drawable);
                    holder.valueViews[index].setText(app.label);
                    // The caption depends on the card type: 2 shows the launch count, 3 the total
                    // size, and any other type the usage time as an elapsed span.
                    int i3 = holder.state.type;
                    String text = null;
                    if (i3 == 2) {
                        text = CountFormatter.format(app.getLaunchCount());
                    } else if (i3 != 3) {
                        text = DateUtil.formatElapsedSpan(defaultContext, app.getUsageTime(), 1, Integer.MAX_VALUE);
                    } else {
                        text = TextFormatUtils.formatFileSize(2, app.getTotalSize());
                    }
                    holder.captionViews[index].setText(text);
                    index++;
                }
                // Hides the rows past the end of the list, so with 1 app rows 1 and 2 go GONE;
                // with 3 or more apps nothing is hidden.
                while (size < 3) {
                    holder.itemViews[size].setVisibility(View.GONE);
                    size++;
                }
                androidx.fragment.app.FragmentActivity host = holder.getHostActivity();
                // emptyView is shown once at least one row has been filled.
                if ((host instanceof DashboardWnd) && (Object) holder == ((DashboardWnd) host).quarterLabel) {
                    ((DashboardWnd) host).emptyView.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
                    return;
                }
                return;
            default:
                AppsCardFragment fragment = this.holder;
                fragment.state.refresh();
                return;
        }
    }
}
