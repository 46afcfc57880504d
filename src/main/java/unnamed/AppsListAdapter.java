/*
 * CategoryAppsListFrg's list adapter (the apps of one category, layout lv_asr_item): icon through
 * the fragment's NoIconBitmapCache controller, label, the app's category as summary (its own one,
 * else the system category in parentheses) and a check box showing whether the package is in the
 * fragment's selection. With nothing selected a tap opens the category dialog for that app; once
 * something is selected, taps and the check box toggle the selection (setSelected).
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

public final class AppsListAdapter extends AppRowsAdapter
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final CategoryAppsListFrg fragment;
    /** Set while binding, so setting the check box does not toggle the selection again. */
    public boolean ignoreCheckChanges;

    public AppsListAdapter(CategoryAppsListFrg fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected java.util.List<?> apps() {
        return fragment.apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(inflater.inflate(R.layout.lv_asr_item, parent, false), R.id.checkbox);
        holder.itemView.setOnClickListener(this);
        holder.checkBox.setOnCheckedChangeListener(this);
        return holder;
    }

    @Override
    protected void bindRow(Holder holder, AppObj app) {
        fragment.getController().loadIcon(app.packageName, holder.icon, packageManager);
        boolean own = app.sortOrder != -1;
        CharSequence name = CategoryRegistry.getCategoryName(own ? app.sortOrder : app.category);
        holder.summaryView.setText(own ? name : "(" + name + ")");
        boolean selected = fragment.selectedPackages.contains(app.packageName);
        ignoreCheckChanges = true;
        if (holder.itemView instanceof Checkable) {
            ((Checkable) holder.itemView).setChecked(selected);
        }
        holder.checkBox.setChecked(selected);
        ignoreCheckChanges = false;
    }

    @Override
    public void onClick(View v) {
        AppObj app = getAppForView(v);
        if (app == null) {
            return;
        }
        if (fragment.selectedPackages.isEmpty()) {
            fragment.showSelectDialog(app.packageName);
        } else {
            CategoryAppsListFrg.setSelected(fragment, app.packageName, !fragment.selectedPackages.contains(app.packageName));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (ignoreCheckChanges) {
            return;
        }
        AppObj app = getAppForView(button);
        if (app != null) {
            CategoryAppsListFrg.setSelected(fragment, app.packageName, isChecked);
        }
    }

    /** The app of the row holding v (null for a view outside any row). */
    public final AppObj getAppForView(View v) {
        if (v == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = fragment.getRecyclerView().findContainingViewHolder(v);
        return getItem(holder != null ? holder.getBindingAdapterPosition() : RecyclerView.NO_POSITION);
    }
}
