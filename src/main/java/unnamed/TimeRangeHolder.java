/*
 * RecyclerView holder that looks up the row's android.R.id.text1 TextView once, at construction,
 * so binding needs no further searches.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TimeRangeHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public TimeRangeHolder(View v) {
        super(v);
        this.titleView = (TextView) ViewUtils.findView(v, android.R.id.text1);
    }
}
