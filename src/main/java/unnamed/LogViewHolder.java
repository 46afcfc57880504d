/*
 * Row holder of UsageLogAdapter (layout usage_log_adapter_62b): the time mode's name (tvTitle)
 * and its usage line (tvDesc); root is the row (activated when its mode is selected).
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class LogViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final TextView titleView;
    public final TextView detailView;

    public LogViewHolder(View view) {
        super(view);
        this.root = view;
        this.titleView = view.findViewById(R.id.tvTitle);
        this.detailView = view.findViewById(R.id.tvDesc);
    }
}
