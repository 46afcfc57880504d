/*
 * Holds a list row's title text and icon views, looked up once when the holder is built, so
 * binding code reads the fields instead of searching the view tree.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3 extends ItemHolderBase {

    public final TextView title;
    public final ImageView icon;

    public ItemViewHolder3(final View view) {
        super(view);
        this.title = (TextView) ViewFinder3.findView(view, 2131296377);
        this.icon = (ImageView) ViewFinder3.findView(view, 2131296376);
    }
}
