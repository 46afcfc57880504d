/*
 * Base for cursor-backed list adapters. getView moves the shared cursor to the requested row,
 * builds a new row view or adapts a recycled one, and binds the row to it. Subclasses supply
 * reuseView along with the inherited newView and bindView hooks. The class also holds the
 * inflater, the application context, the PackageManager, an icon cache and a per-package
 * PseudoAppObj cache that subclasses use while binding.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.collection.MutableScatterMap;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.util.Map;

public abstract class BaseCursorAdapter extends MultiChoiceCursorAdapter {
    public final NoIconBitmapCache iconLoader;
    public final Map pseudoApps;
    public final PackageManager packageManager;
    public final Context context;
    public final LayoutInflater inflater;
    /** {@code 1}=wide, {@code 2}=medium, {@code 3}=narrow. */
    public int viewMode = 1;
    /** {@code 1} selects the usage_time row layouts, other values the usage_app row layouts. */
    public int layoutKind;

    public BaseCursorAdapter(AppCompatActivity activity, ActionMode.Callback callback) {
        super(activity, callback);
        this.inflater = LayoutInflater.from(activity);
        this.context = activity.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.iconLoader = new NoIconBitmapCache();
        // The scatter map is exposed through the plain Map interface, so getPseudoApp only needs
        // get and put.
        this.pseudoApps = new MutableScatterMap<String, PseudoAppObj>().asMutableMap();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean cursorReady;
        String error;
        // Rows may only be requested while dataValid is true. Otherwise the call falls through to
        // the illegal-state error with a fixed message.
        if (this.mDataValid) {
            try {
                // An exception from moveToPosition is logged and treated as a failed move, so both
                // cases end in the same illegal-state error that names the position.
                cursorReady = this.mCursor.moveToPosition(position);
            } catch (Exception e) {
                Diagnostics2.logThrowable(this.context, "mCursor.moveToPosition()", e, false);
                cursorReady = false;
            }
            if (!cursorReady) {
                error = StringUtils2.intConcat(position, "couldn't move cursor to position ");
            } else {
                Context context = this.mContext;
                Cursor cursor = this.mCursor;
                if (convertView == null) {
                    convertView = newView(context, cursor, parent);
                } else {
                    // reuseView may return a different view than the one passed in, and the
                    // returned view is the one that gets bound.
                    convertView = reuseView(context, cursor, convertView, parent);
                }
                bindView(convertView, this.mContext, this.mCursor);
                return convertView;
            }
        } else {
            error = "this should only be called when the cursor is valid";
        }
        MultiFunctionAdapter.throwIllegalState(error);
        return null;
    }

    public abstract View reuseView(Context context, Cursor cursor, View view, ViewGroup parent);

    /**
     * Creates a PseudoAppObj on first use of a package and caches it. Later calls return the
     * cached object, so the label from the first call is kept even if a different label is passed
     * afterwards.
     */
    public final PseudoAppObj getPseudoApp(String packageName, String label) {
        Map map = this.pseudoApps;
        PseudoAppObj app = (PseudoAppObj) map.get(packageName);
        if (app == null) {
            app = new PseudoAppObj(packageName, label);
            map.put(packageName, app);
        }
        return app;
    }
}
