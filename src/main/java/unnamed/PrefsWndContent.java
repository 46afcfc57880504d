/*
 * Content of DisplayUtils.showPrefsWnd's settings page: the settings list of the given window
 * (PrefsContent, as PrefsWnd.onCreate sets it), skipped when the composer may skip.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lorsaza.gphone.uninstaller.prefs.PrefsContentKt;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrefsWndContent implements Function2<Composer, Integer, Unit> {
    public final PrefsWnd prefs;

    public PrefsWndContent(PrefsWnd prefs) {
        this.prefs = prefs;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            PrefsContentKt.PrefsContent(prefs, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
