/*
 * Rows of TopAppsListFragment's list: the ViewModel's loaded apps (icon, label, and the value of the list
 * mode: launches, size of an unused app, else usage time); a tap opens the app's options.
 * (the list the observers were given: items). f_mExecuteCallback is the icon loader (the fragment pauses and releases it with its view); refresh
 * redraws the rows for a new list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;

import java.util.List;

public final class TopAppsAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {
    public final TopAppsListFragment fragment;
    public final NoIconBitmapCache f_mExecuteCallback;
    private final PackageManager packageManager;

    public TopAppsAdapter(TopAppsListFragment owner, TopAppsListFragment host) {
        this.fragment = owner;
        this.packageManager = host.requireContext().getPackageManager();
        this.f_mExecuteCallback = new NoIconBitmapCache(host);
        setHasStableIds(true);
    }

    private List<AppObj> apps() {
        final List<AppObj> apps = fragment.viewModel == null ? null : fragment.viewModel.items.getValue();
        return apps != null ? apps : java.util.Collections.emptyList();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps().size();
    }

    @Override
    public long getItemId(int position) {
        return apps().get(position).packageName.hashCode();
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ThumbnailViewHolder holder = new ThumbnailViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(2131494421, parent, false));
        holder.itemView.setOnClickListener(v -> {
            final int position = holder.getBindingAdapterPosition();
            if (position >= 0 && position < getItemCount()) {
                final AppObj app = apps().get(position);
                AppOpts2Wnd.launchByPackage(fragment.requireActivity(), app.packageName, app.label, holder.iconView, false);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        final AppObj app = apps().get(position);
        final Context context = holder.itemView.getContext();
        final int mode = fragment.viewModel.mode;
        f_mExecuteCallback.loadIcon(app.packageName, holder.iconView, packageManager);
        holder.titleView.setText(app.label);
        holder.subtitleView.setText(mode == 2 ? CountFormatter.formatCount(app.getLaunchCount())
                : mode == 3 ? TextFormatUtils.formatFileSize(2, app.getTotalSize())
                : DateUtil.formatElapsedSpan(context, app.getUsageTime(), 1, Integer.MAX_VALUE));
    }
}
