/*
 * Stand-in for the library-internal service TaggedHolder3.provide builds: a context and its options.
 */
package unnamed;

import android.content.Context;

public class ScopedService {
    public final Context context;
    public final ServiceOptions options;

    public ScopedService(Context context, ServiceOptions options) {
        this.context = context;
        this.options = options;
    }
}
