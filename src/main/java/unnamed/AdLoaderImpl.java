/*
 * Concrete ad loader that adds no behaviour of its own; its constructor forwards all seventeen
 * arguments, unchanged and in the same order, to the superclass.
 */
package unnamed;

import dramerex.iz3;

public final class AdLoaderImpl extends dramerex.nq {
    public AdLoaderImpl(LocationManagerHolder locationManagerHolder, dramerex.mb0 adSettings, iz3 adRequestHandler, CoroutineScope coroutineScope, dramerex.w61 adListener, dramerex.km adCache, dramerex.ks3 adScheduler, EntryTransformer entryTransformer, dramerex.j53 adFormat, long j, int i, dramerex.i2 adSlot, dramerex.zy adTracker, dramerex.ec3 adCallback, String str, dramerex.eo2 adErrorHandler, dramerex.t91 adTimer) {
        super(locationManagerHolder, adSettings, adRequestHandler, coroutineScope, adListener, adCache, adScheduler, entryTransformer, adFormat, j, i, adSlot, adTracker, adCallback, str, adErrorHandler, adTimer);
    }
}
