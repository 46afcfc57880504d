/*
 * Holds one list row's icon, title and description views for a RecyclerView adapter, looking each
 * up by id through ViewFinder2 once, when the holder is built, so later binds reuse them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView description;

    public AppItemViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) ViewFinder2.findChild(itemView, R.id.icon);
        title = (TextView) ViewFinder2.findChild(itemView, R.id.title);
        description = (TextView) ViewFinder2.findChild(itemView, R.id.desc1);
    }
}
