/*
 * Holds the position, icon view and three text views of one displayed item.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder5 {

	public int index;
	public ImageView iconView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView valueView;
}
