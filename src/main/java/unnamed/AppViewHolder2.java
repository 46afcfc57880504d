/*
 * Looks up a row's icon, title and check box once at construction, so later binding reads these
 * fields instead of searching the row view again.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

// Holds the views for one app row.
//
public final class AppViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final CheckBox checkBox;

    public AppViewHolder2(View itemView, PinnedAppsAdapter adapter) {
        super(itemView);

        iconView = (ImageView) ViewFinder2.find(itemView, R.id.icon);
        titleView = (TextView) ViewFinder2.find(itemView, R.id.title);
        checkBox = (CheckBox) ViewFinder2.find(itemView, R.id.check);

        ViewFinder2.prepare(checkBox);
        // The adapter passed in is the listener, so every row's check box reports to that one
        // adapter.
        checkBox.setOnCheckedChangeListener(adapter);
    }
}
