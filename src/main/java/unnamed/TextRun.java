package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a text run's composition, items, style and text, none of which change after construction.
 * EMPTY_VALUE is the constant 0, set in the static block.
 */
public final class TextRun {
    public final static int EMPTY_VALUE;
    public final TextComposition composition;
    public final List items;
    public final TextStyle style;
    public final String text;

    static {
        EMPTY_VALUE = 0;
        Collections.unmodifiableList((List<?>) new ArrayList<Object>());
    }

    public TextRun(final TextComposition composition, final List items, final TextStyle style, final String text) {
        this.composition = composition;
        this.items = items;
        this.style = style;
        this.text = text;
    }
}
