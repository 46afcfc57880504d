/*
 * Base of the app-row list adapters (AppSelectionAdapter, AppsListAdapter): the fragment's inflater
 * and package manager, and the rows read from the fragment's app list under its lock, with stable
 * ids from the package names; their rows' views (Holder).
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

import java.util.List;

public abstract class AppRowsAdapter extends RecyclerView.Adapter<AppRowsAdapter.Holder> {
    public final LayoutInflater inflater;
    public final PackageManager packageManager;

    protected AppRowsAdapter(Fragment fragment) {
        this.inflater = LayoutInflater.from(fragment.requireContext());
        this.packageManager = fragment.requireContext().getPackageManager();
        setHasStableIds(true);
    }

    /** The fragment's app list (its lock guards it). */
    protected abstract List<?> apps();

    /** The app at position, or null outside the list (NO_POSITION included, or swapped meanwhile). */
    public final AppObj getItem(int position) {
        List<?> apps = apps();
        synchronized (apps) {
            return position >= 0 && position < apps.size() ? (AppObj) apps.get(position) : null;
        }
    }

    @Override
    public int getItemCount() {
        List<?> apps = apps();
        synchronized (apps) {
            return apps.size();
        }
    }

    @Override
    public long getItemId(int position) {
        AppObj app = getItem(position);
        return app != null && app.packageName != null ? app.packageName.hashCode() : RecyclerView.NO_ID;
    }

    /** Sets the app's label on the row, then the rest through bindRow (nothing outside the list). */
    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        AppObj app = getItem(position);
        if (app != null) {
            holder.titleView.setText(app.label != null ? app.label : app.packageName);
            bindRow(holder, app);
        }
    }

    /** Binds the row of app past its label. */
    protected abstract void bindRow(Holder holder, AppObj app);

    /** A row: icon, title, summary (null in rows without one) and the check box of the given id. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView titleView;
        public final TextView summaryView;
        public final CheckBox checkBox;

        public Holder(View view, int checkBoxId) {
            super(view);
            icon = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            summaryView = view.findViewById(R.id.summary);
            checkBox = view.findViewById(checkBoxId);
        }
    }
}
