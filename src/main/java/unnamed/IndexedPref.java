/*
 * Base of a setting stored as a position in a fixed table of choices. Subclasses turn the stored
 * position into the locale it selects; currentLocale records the locale last applied.
 */
package unnamed;

import java.util.Locale;

public abstract class IndexedPref {
    public final int index;
    public Locale currentLocale;

    public IndexedPref(int index) {
        this.index = index;
    }

    /**
     * The locale picked by index, or null when the entry means "follow the system".
     */
    public abstract Locale getSelectedLocale();
}
