/*
 * Holds a shared default LayoutConfig built once at class load, and a composable helper that
 * remembers a SavedState.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.Composer;

public abstract class DefaultHolder {
    public static final LayoutConfig DEFAULT;
    
    static {
        final LayoutOptions options = new LayoutOptions();
        DEFAULT = new LayoutConfig(null, 0, false, 0.0f, options, 0.0f, false, eh2.鷫(EmptyCoroutineContext.INSTANCE), ComposeHelper.createDefaultSize(), TextMath.pack(0, 0, 0, 0, 15), 0, aik.ق, 0, 0, 0, dbb.Vertical, 0, 0);
    }
    
    public static final SavedState rememberDefault(final Composer composer) {
        final Object[] os = new Object[0];
        final TypedWrapper wrapper = SavedState.DEFAULT_WRAPPER;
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
        return (SavedState)ComposeFactory.remember(os, wrapper, (Function0)remembered, composer, 0);
    }
}
