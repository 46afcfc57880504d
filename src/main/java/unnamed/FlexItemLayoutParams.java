/*
 * Layout params subclass that adds a byte flags field and mirrors the BaseLayoutParams
 * constructors for defaults, XML attributes and copying.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexItemLayoutParams extends BaseLayoutParams {
    /**
     * No constructor sets it, so it starts at 0.
     */
    public byte flags;

    public FlexItemLayoutParams() {
    }
    public FlexItemLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public FlexItemLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
    public FlexItemLayoutParams(BaseLayoutParams source) {
        super(source);
    }
}
