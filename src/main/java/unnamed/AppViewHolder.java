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
    }
}
