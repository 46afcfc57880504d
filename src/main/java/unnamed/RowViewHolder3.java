/*
 * Plain holder of one list row's views, with the grayable row layout it shows and its index; it has no
 * behavior of its own.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.widget.MyGrayableLinearLayout;

public final class RowViewHolder3 {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView summaryView;
    public Button actionButton;
    public CompoundButton checkBox;
    public View rootView;
    public MyGrayableLinearLayout row;
    public int index;
}
