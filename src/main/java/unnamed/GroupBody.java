/*
 * The row of PreferenceDslKt.addPreferenceGroup: its title and optional summary, clickable while
 * the enabled condition (a composable returning Boolean; default ComposableDispatcher kind 1 =
 * true) holds; a click runs the group's action (PrefsActionTask: opens the screen).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupBody implements BinaryInvoker {
    public final BinaryInvoker enabled;
    public final ComposableLambdaImpl title;
    public final ComposableLambdaImpl summary;
    public final Function0 action;

    public GroupBody(BinaryInvoker enabled, ComposableLambdaImpl title, ComposableLambdaImpl summary, Function0 action) {
        this.enabled = enabled;
        this.title = title;
        this.summary = summary;
        this.action = action;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean on = enabled == null || !Boolean.FALSE.equals(enabled.invoke(composer, 0));
            ComposeBridge.PreferenceRow(on, action, (Function2) title, (Function2) summary, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
