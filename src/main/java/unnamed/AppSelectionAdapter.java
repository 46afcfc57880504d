/*
 * AppSelectionFragment's list adapter (EditAppCategory2Wnd's app list): one row per app of the
 * fragment's appObjects (icon through the fragment's IconLoader, label, check box showing whether
 * the package is in selectedPackages). Tapping a row or its check box toggles the selection through
 * setAppSelected, which starts or ends the action mode. refresh() rebinds after a list or
 * selection change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

public final class AppSelectionAdapter extends AppRowsAdapter {
    public final AppSelectionFragment fragment;

    public AppSelectionAdapter(AppSelectionFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected java.util.List<?> apps() {
        return fragment.appObjects;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bubble_ignored_apps_list_item, parent, false);
        Holder holder = new Holder(view, R.id.check);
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
    protected void bindRow(Holder holder, AppObj app) {
        holder.checkBox.setChecked(fragment.selectedPackages.contains(app.packageName));
        ((IconLoader) fragment.lifecycleHelper.getValue()).loadIcon(app.packageName, holder.icon, packageManager);
    }
}
