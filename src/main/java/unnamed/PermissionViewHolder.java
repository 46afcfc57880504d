/*
 * Row of LocationPermissionAdapter (layouts list_item_permission / list_item_permission_dark): the
 * permission's title and description, a details line shown while the permission can be requested,
 * and the granted / not-granted icon. A click on the row goes to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class PermissionViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final View detailsView;
    public final ImageView iconView;

    public PermissionViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.titleView = itemView.findViewById(R.id.title);
        this.descriptionView = itemView.findViewById(R.id.desc);
        this.detailsView = itemView.findViewById(R.id.summary);
        this.iconView = itemView.findViewById(R.id.icon);
        itemView.setOnClickListener(listener);
    }
}
