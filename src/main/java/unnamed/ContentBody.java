/*
 * The text pieces of the settings DSL (PreferenceDslKt): a string resource shown as the title
 * (kinds 2 = addPreference, 4 = addPreferenceGroup) or the summary (kinds 3 and 5) of a row.
 * PreferenceRow styles title and summary.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ContentBody implements BinaryInvoker {
    public final int res;
    public final byte kind;

    public ContentBody(int res, byte kind) {
        this.res = res;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposeBridge.Text(StringResources_androidKt.stringResource(res, composer, 0), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
