/*
 * The row of a keyed preference (PreferenceDslKt.addPreference): title, optional summary and a
 * trailing chevron (PreferenceDslKt.KeyboardArrowRight); while the enabled condition (default
 * ComposableDispatcher kind 0 = true) holds, a click opens the preference's sub-page through the
 * page host's navigator (PreferenceNavigation.LOCAL, called with the key).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferenceItemBody implements BinaryInvoker {
    public final int titleRes;
    public final String key;
    public final BinaryInvoker enabled;
    public final PreferenceHandler handler;
    public final ComposableLambdaImpl title;
    public final kotlin.jvm.functions.Function2 summary;

    public PreferenceItemBody(int titleRes, String key, BinaryInvoker enabled, PreferenceHandler handler,
            ComposableLambdaImpl title, kotlin.jvm.functions.Function2 summary) {
        this.titleRes = titleRes;
        this.key = key;
        this.enabled = enabled;
        this.handler = handler;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean on = enabled == null || !Boolean.FALSE.equals(enabled.invoke(composer, 0));
            Function1 navigator = (Function1) composer.consume(PreferenceNavigation.LOCAL);
            kotlin.jvm.functions.Function0 open = navigator == null ? null : () -> navigator.invoke(key);
            final boolean chevronOn = on;
            // The chevron takes its padding and tint from the page theme (CompositionLocals.AnimationConfigLocal);
            // without a theme provided the row has no chevron.
            BinaryInvoker chevron = composer.consume(CompositionLocals.AnimationConfigLocal) == null ? null : (c, f) -> {
                PreferenceDslKt.KeyboardArrowRight(chevronOn, (Composer) c, 0);
                return kotlin.Unit.INSTANCE;
            };
            ComposeBridge.PreferenceRow(on, open, (Function2) title, summary, chevron, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
