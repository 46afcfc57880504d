package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * MarginLayoutParams with three constructors that only forward: explicit width and height, XML
 * attributes, or a copy of existing LayoutParams.
 */
public final class ContentLayoutParams extends ViewGroup.MarginLayoutParams {
    public ContentLayoutParams(final int n, final int n2) {
        super(n, n2);
    }

    public ContentLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public ContentLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
