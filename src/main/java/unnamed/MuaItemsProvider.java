/*
 * Rows of one most-used-apps widget grid: an icon button per app of the MUA list that
 * AppStateHolder.instance holds (built by PrefsEditor.updateMuaCache), in the widget's button
 * size. Each row's fill-in intent carries the package under "pkg" for the OpenAppWnd template
 * that UsageWidgetUpdater sets on the grid. items is read and replaced under lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.widget.RemoteViews;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;

import java.util.ArrayList;
import java.util.Collection;

public final class MuaItemsProvider {
    public final Object lock = new Object();
    public final ArrayList<MUAppObj> items = new ArrayList<>();
    private final Context context;
    private final int widgetId;
    private int buttonStyle;

    public MuaItemsProvider(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    /**
     * Rereads the widget's button size and copies the current MUA list; the list is rebuilt first
     * when its cache is older than 30 minutes or was sorted by another option.
     */
    public void reload() {
        MuaSettingsRestorer settings = MuaSettingsRestorer.load(context.getSharedPreferences("widget_mua", Context.MODE_PRIVATE), widgetId);
        PrefsEditor holder = AppStateHolder.instance;
        holder.updateMuaCache(context, false);
        synchronized (lock) {
            buttonStyle = settings.buttonStyle;
            items.clear();
            synchronized (holder.output) {
                Collection apps = holder.getAppList();
                if (apps != null) {
                    items.addAll((Collection<MUAppObj>) apps);
                }
            }
        }
    }

    /** reload under the name the widget updater uses. */
    public void load() {
        reload();
    }

    /** getViewAt under the name the widget updater uses. */
    public RemoteViews createItemView(int position) {
        return getViewAt(position);
    }

    /** The package's hash, stable across reloads; 0 outside the list. */
    public long getItemId(int position) {
        synchronized (lock) {
            if (position < 0 || position >= items.size()) {
                return 0L;
            }
            return items.get(position).packageName.hashCode();
        }
    }

    /** The row of the app at position; position -1 (the loading view) gives an empty button. */
    public RemoteViews getViewAt(int position) {
        MUAppObj app;
        int layoutId;
        synchronized (lock) {
            app = position >= 0 && position < items.size() ? items.get(position) : null;
            layoutId = buttonStyle == 1 ? R.layout.widget41_mua_item_medium
                : buttonStyle == 2 ? R.layout.widget41_mua_item_large : R.layout.widget41_mua_item;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        if (app == null) {
            return views;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
            // A resource icon is loaded by the host from the app itself, which keeps the row small.
            if (info.icon != 0) {
                views.setImageViewIcon(R.id.mua_item_icon, Icon.createWithResource(app.packageName, info.icon));
            } else {
                views.setImageViewBitmap(R.id.mua_item_icon, toBitmap(pm.getApplicationIcon(info)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Removed since the list was built: the button stays empty but still opens OpenAppWnd.
        }
        Intent fillIn = new Intent();
        fillIn.putExtra("pkg", app.packageName);
        views.setOnClickFillInIntent(R.id.mua_item_icon, fillIn);
        return views;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
