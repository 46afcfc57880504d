/*
 * Ties a context to the Closeable protocol, so closing this object, for example at the end of
 * try-with-resources, cancels that context. The same context is exposed as the scope context.
 */
package unnamed;

import java.io.Closeable;

public final class ScopedResource implements Closeable, ScopeContextProvider {
    public final ana resource;

    public ScopedResource(ana context) {
        this.resource = context;
    }

    @Override
    public final void close() {
        // Cancels with a null cause; close holds no flag, so each call cancels again.
        Cancellation.cancelContext(this.resource, null);
    }

    @Override
    public final ana getScopeContext() {
        return this.resource;
    }
}
