/*
 * RecyclerView holder that looks up the icon, title and description views once, at construction,
 * so that binding code can reuse them without searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class AppItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView description;

    public AppItemViewHolder2(View view) {
        super(view);
        this.icon = (ImageView) ViewFinder2.findView(view, R.id.icon);
        this.title = (TextView) ViewFinder2.findView(view, R.id.title);
        // The description field is bound to the view with id desc1.
        this.description = (TextView) ViewFinder2.findView(view, R.id.desc1);
    }
}
