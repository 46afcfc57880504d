/*
 * Margin layout params extended with gravity, position, weight and a weighted flag. Every
 * constructor only forwards to MarginLayoutParams, so these extra fields start at 0, 0, 0f and
 * false, and copying from another params object does not copy them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public int position;

    public float weight;

    public boolean isWeighted;

    public FlexLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public FlexLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public FlexLayoutParams(int width, int height) {
        super(width, height);
    }
}
