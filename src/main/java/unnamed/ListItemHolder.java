package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ListItemHolder {
    public View actionView;
    public View dividerView;
    public View iconView;
    public TextView subtitleView;
    public TextView titleView;

    public ListItemHolder(byte kind, boolean flag) {
        // kind/flag are unused: a row holder of AppListAdapterImpl, not a TypedHolder2 kind
    }
}
