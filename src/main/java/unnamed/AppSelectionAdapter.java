/*
 * AppSelectionFragment's list adapter (EditAppCategory2Wnd's app list): one row per app of the
 * fragment's appObjects (icon through the fragment's IconLoader, label, check box showing whether
 * the package is in selectedPackages). Tapping a row or its check box toggles the selection through
 * setAppSelected, which starts or ends the action mode. refresh() rebinds after a list or
 * selection change.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

public final class AppSelectionAdapter extends RecyclerView.Adapter<AppSelectionAdapter.Holder> {
    public final AppSelectionFragment fragment;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;

    public AppSelectionAdapter(AppSelectionFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.requireContext());
        this.packageManager = fragment.requireContext().getPackageManager();
        setHasStableIds(true);
    }

    /** The app at position, or null past the end (the list may have been swapped meanwhile). */
    public final AppObj getItem(int position) {
        synchronized (fragment.appObjects) {
            return position >= 0 && position < fragment.appObjects.size() ? (AppObj) fragment.appObjects.get(position) : null;
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        synchronized (fragment.appObjects) {
            return fragment.appObjects.size();
        }
    }

    @Override
    public long getItemId(int position) {
        AppObj app = getItem(position);
        return app != null && app.packageName != null ? app.packageName.hashCode() : RecyclerView.NO_ID;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bubble_ignored_apps_list_item, parent, false);
        Holder holder = new Holder(view);
        View.OnClickListener toggle = v -> {
            AppObj app = getItem(holder.getBindingAdapterPosition());
            if (app != null) {
                fragment.setAppSelected(app.packageName, !fragment.selectedPackages.contains(app.packageName));
            }
        };
        view.setOnClickListener(toggle);
        holder.checkBox.setOnClickListener(toggle);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppObj app = getItem(position);
        if (app == null) {
            return;
        }
        holder.titleView.setText(app.label != null ? app.label : app.packageName);
        holder.checkBox.setChecked(fragment.selectedPackages.contains(app.packageName));
        ((IconLoader) fragment.lifecycleHelper.getValue()).loadIcon(app.packageName, holder.icon, packageManager);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView titleView;
        public final CheckBox checkBox;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            checkBox = view.findViewById(R.id.check);
        }
    }
}
