/*
 * Stand-in for Compose's AndroidUriHandler (its context field is private) as DispatchingLambda kind 10
 * (its openUri copy) reads it: the context the VIEW intent starts from.
 */
package unnamed;

import android.content.Context;

public final class LinkOpener {
    public final Context context;

    public LinkOpener(Context context) {
        this.context = context;
    }
}
