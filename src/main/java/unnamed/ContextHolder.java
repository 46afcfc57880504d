/*
 * Holds one Source, set at construction and exposed as a field.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder implements SourceAware {
    public final Source source;

    public ContextHolder(Source source) {
        this.source = source;
    }

    /**
     * The context form: code that holds an app context under this name (ad content, the
     * files-dir and service lookups) reads it from context; source stays null.
     */
    public Context context;

    public ContextHolder(Context context) {
        this.source = null;
        this.context = context;
    }
}
