/*
 * RecyclerView holder of one row of the exported-file list: its title and detail text views, and
 * the row's clicks sent to the adapter that made it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public abstract class RowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView detailView;

    public RowViewHolder(View row, View.OnClickListener listener) {
        super(row);
        titleView = row.findViewById(R.id.title);
        detailView = row.findViewById(R.id.detail);
        row.setOnClickListener(listener);
    }
}
