/*
 * Adds no behaviour of its own: the constructor hands all nineteen arguments, in the same order,
 * straight to the superclass constructor, so every setting the loader uses comes from whoever
 * builds it.
 */
package unnamed;

import android.content.Context;

public final class DefaultAdLoader extends dramerex.wy2 {
    public DefaultAdLoader(Context context, DispatcherContext coroutineContext, DispatcherContext coroutineContext2, TaskScheduler scheduler, TaskScheduler scheduler2, dramerex.bf0 component, dramerex.e33 tracker, dramerex.ao0 options, ConfigurableNode configurableNode, dramerex.ks3 settings, dramerex.ex0 logger, dramerex.g83 registry, String name, dramerex.j53 requestConfig, dramerex.ja1 cache, boolean flag, dramerex.md1 metadata, StateHolder state, dramerex.qn queue) {
        super(context, coroutineContext, coroutineContext2, scheduler, scheduler2, component, tracker, options, configurableNode, settings, logger, registry, name, requestConfig, cache, flag, metadata, state, queue);
    }
}
