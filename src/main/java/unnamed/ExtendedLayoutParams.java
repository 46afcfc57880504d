/*
 * Layout parameters that add gravity, anchor gravity and four flags to LayoutParamsBase. All three
 * constructors only delegate to the base, so the extra fields start at the Java defaults of 0 and
 * false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends LayoutParamsBase {
    public int gravity;
    public boolean isAnchored;
    public boolean isInset;
    public boolean isHidden;
    public int anchorGravity;
    public boolean isDraggable;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
