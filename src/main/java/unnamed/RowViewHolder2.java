/*
 * Holds a list row's title, subtitle, icon, badge and divider views on top of BarDataSource.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class RowViewHolder2 extends BarDataSource {
    public TextView subtitleText;
    public TextView titleText;
    public View iconView;
    public View badge;
    public View divider;

    public RowViewHolder2(int layout) {
        super(layout);
    }
}
