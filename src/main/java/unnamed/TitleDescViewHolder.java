/*
 * View holder that finds the title and desc TextViews once at construction, so later binding reads
 * the fields instead of searching the view again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class TitleDescViewHolder extends RecyclerView.ViewHolder {
    public final TextView descView;
    public final TextView titleView;

    public TitleDescViewHolder(View v) {
        super(v);
        titleView = (TextView) ViewFinder2.findView(v, R.id.title);
        descView = (TextView) ViewFinder2.findView(v, R.id.desc);
    }
}
