/*
 * A row of RestoreCategoryAdapter: the backup's name and date (the trailing "pick a file" row shows
 * only its title). A tap on the row goes to the adapter's click handler.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class RestoreViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView dateView;

    public RestoreViewHolder(View view, View.OnClickListener clickListener) {
        super(view);
        titleView = view.findViewById(R.id.title);
        dateView = view.findViewById(R.id.date);
        view.setOnClickListener(clickListener);
    }
}
