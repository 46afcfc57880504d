package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView titleView;

    /**
     * Both views are looked up once here, so binding reuses them instead of searching the tree.
     */
    public AppViewHolder(View itemView) {
        super(itemView);

        // Get the views
        this.iconView = (ImageView) ViewUtils.findView(itemView, R.id.icon);
        this.titleView = (TextView) ViewUtils.findView(itemView, R.id.title);
        this.sizeView = (TextView) itemView.findViewById(R.id.desc1);
    }

    /** The detail line of a usage-history row (PseudoAppAdapter: the usage time); null when the row has none. */
    public TextView sizeView;

    /** The pin check box of a pinned-apps row; null in the other lists. */
    public android.widget.CompoundButton checkBox;

    /**
     * A row of the pinned-apps list (manage_pinned_apps_list_item, the views ItemViewHolder reads):
     * icon, title and the pin check box, whose changes go to the adapter.
     */
    public AppViewHolder(View itemView, PinnedAppsAdapter adapter) {
        super(itemView);
        this.iconView = (ImageView) ViewFinder3.findView(itemView, 2131297373);
        this.titleView = (TextView) ViewFinder3.findView(itemView, 2131297945);
        android.widget.CompoundButton box = (android.widget.CompoundButton) ViewFinder3.findView(itemView, 2131296505);
        this.checkBox = box;
        ViewFinder3.configure(box, 16);
        box.setOnCheckedChangeListener(adapter);
    }
}
