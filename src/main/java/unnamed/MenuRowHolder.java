/*
 * Holds a menu row's title and icon views, found once when the holder is created so that binding a
 * recycled row reuses them without searching the layout again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

public final class MenuRowHolder extends RecyclerView.ViewHolder {

    public MenuRowHolder(View itemView) {
        super(itemView);
        // The casts assume the row layout gives these ids a TextView and an ImageView.
        titleView = (TextView) ViewFinder.findView(itemView, R.id.apdw_menurowtitle);
        iconView = (ImageView) ViewFinder.findView(itemView, R.id.apdw_menurowicon);
    }

    public final TextView titleView;
    public final ImageView iconView;
}
