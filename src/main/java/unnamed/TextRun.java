package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

/**
 * Holds a text run's composition, items, style and text, none of which change after construction.
 * (datatransport's ClientMetrics copy: time window, log-source metrics, global metrics, app namespace.)
 * EMPTY_VALUE is the constant 0, set in the static block.
 */
public final class TextRun {
    public final static int EMPTY_VALUE;
    public final TimeWindow composition;
    public final List items;
    public final GlobalMetrics style;
    public final String text;

    static {
        EMPTY_VALUE = 0;
        Collections.unmodifiableList((List<?>) new ArrayList<Object>());
    }

    public TextRun(final TimeWindow composition, final List items, final GlobalMetrics style, final String text) {
        this.composition = composition;
        this.items = items;
        this.style = style;
        this.text = text;
    }
}
