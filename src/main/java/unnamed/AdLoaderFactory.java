/*
 * Hands all nine collaborators to the dramerex.ms constructor in the order received and adds
 * no behaviour, so how the context, scope, callback and listener are used is up to that
 * superclass.
 */
package unnamed;

import android.content.Context;

public final class AdLoaderFactory extends dramerex.ms {
    public AdLoaderFactory(
            Context context,
            CoroutineContextProvider scope,
            AdCallback callback,
            dramerex.ao0 request,
            AdListenerHolder listener,
            dramerex.ex0 placementHandler,
            dramerex.j53 manager,
            dramerex.f0 feature,
            dramerex.i2 facade
    ) {
        super(
                context,
                scope,
                callback,
                request,
                listener,
                placementHandler,
                manager,
                feature,
                facade
        );
    }
}
