/*
 * Holds one row's icon and label views plus its position.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViews {
    public ImageView icon;
    public TextView label;
    public int position;
}
