/*
 * Holds a list item's position and its title, description, detail and icon views, so they are
 * looked up once and reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cache of views within a list item.
 */
public final class ItemViewCache {
    public int index;
    public TextView description;
    public TextView detail;
    public ImageView icon;
    public TextView title;
}
