/*
 * Row holder for PinnedAppsAdapter. It looks up the icon, title and checkbox once, and routes
 * checkbox changes to the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView title;
    public final CheckBox checkBox;

    public ItemViewHolder(View itemView, PinnedAppsAdapter adapter) {
        super(itemView);
        // Each lookup result is cast, so a view of another type under that id throws
        // ClassCastException when the row is built.
        this.icon = (ImageView) ViewFinder3.findView(itemView, 2131297373);
        this.title = (TextView) ViewFinder3.findView(itemView, 2131297945);
        CheckBox checkBox = (CheckBox) ViewFinder3.findView(itemView, 2131296505);
        this.checkBox = checkBox;
        ViewFinder3.configure(checkBox, 16);
        checkBox.setOnCheckedChangeListener(adapter);
    }
}
