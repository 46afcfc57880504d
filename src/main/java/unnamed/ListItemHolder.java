package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ListItemHolder extends TypedHolder2 {
    public View actionView;
    public View dividerView;
    public View iconView;
    public TextView subtitleView;
    public TextView titleView;

    public ListItemHolder(byte kind, boolean flag) {
        super(kind, flag);
    }
}
