/*
 * Holds a shared default LayoutConfig built once at class load, and a composable helper that
 * remembers a SavedState.
 * (Compose foundation's LazyList defaults: the layout info is a new LazyListState's empty measure result,
 * the saved state a LazyListState kept with LazyListState.Saver.)
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.saveable.Saver;

public abstract class DefaultHolder {
    public static final LazyListLayoutInfo DEFAULT;
    
    static {
        final LazyListState options = new LazyListState(0, 0);
        DEFAULT = options.getLayoutInfo();
    }
    
    public static final LazyListState rememberDefault(final Composer composer) {
        final Object[] os = new Object[0];
        final Saver wrapper = LazyListState.Companion.getSaver();
        // The changed flag always comes from two calls with key 0; if either reports a change, a
        // new factory is created.
        final boolean changed = composer.changed(0) | composer.changed(0);
        Object remembered = composer.rememberedValue();
        // Create and store the initial value when nothing has been remembered yet
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new FactoryProducer((byte)12);
            composer.updateRememberedValue(remembered);
        }
        // The remembered FactoryProducer is passed to ComposeFactory.remember with no inputs and
        // the default wrapper to produce the SavedState.
        return (LazyListState)ComposeFactory.remember(os, wrapper, (Function0)remembered, composer, 0);
    }
}
