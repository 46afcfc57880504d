/*
 * Gives TextStrategy the TextView's horizontal scroll flag, and copies the view's text direction
 * heuristic into a StaticLayout.Builder.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextDirectionStrategy extends TextStrategy {
    public TextDirectionStrategy() {
        super();
    }

    @Override
    public boolean isScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }

    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        final var heuristic = textView.getTextDirectionHeuristic();
        builder.setTextDirection(heuristic);
    }
}
