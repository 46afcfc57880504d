/*
 * A concrete view holder that adds nothing to BaseViewHolder beyond a public constructor.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder extends BaseViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
