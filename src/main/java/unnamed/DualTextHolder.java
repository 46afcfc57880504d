/*
 * Holds a row's title and subtitle TextViews, looked up once in the constructor, so binding code
 * reuses the stored references instead of searching the view again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * {@link LayoutBehavior} for a row with two text views.
 */
public final class DualTextHolder extends LayoutBehavior {
    public final TextView primaryText;
    public final TextView secondaryText;

    public DualTextHolder(View view) {
        super(view);
        primaryText = (TextView) ViewFinder3.findView(view, R.id.title);
        secondaryText = (TextView) ViewFinder3.findView(view, R.id.subtitle);
    }
}
