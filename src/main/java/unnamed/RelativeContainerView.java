/*
 * Plain RelativeLayout subclass with only the context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeContainerView extends RelativeLayout {

    public RelativeContainerView(Context p0) {
        super(p0);
    }
}
