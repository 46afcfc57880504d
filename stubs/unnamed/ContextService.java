/*
 * Stand-in for the service a copied component factory (TaggedHolder2 kind 11) builds from the application
 * context and its provided dependency.
 */
package unnamed;

import android.content.Context;

public final class ContextService {
    public final Context context;
    public final TaggedTriple dependency;

    /** The context-only form (Dispatcher's default provider kind builds it from a context holder): no dependency. */
    public ContextService(Context context) {
        this(context, null);
    }

    public ContextService(Context context, TaggedTriple dependency) {
        this.context = context;
        this.dependency = dependency;
    }
}
