/*
 * Restart callback of a composable: the composer's restart scope calls it to run the composable
 * again with the arguments it captured and the stored changed flags with bit 0 set.
 * Kind 0: GmsAvailability.showDialog(content, modifier). Kind 16: DisplayUtils.showPrefsWnd(prefs, callback, modifier).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeBlock implements Function2<Composer, Integer, Unit> {
    public final Object first;
    public final Object second;
    public final int changed;
    public final byte kind;

    /** Kind 0: restarts GmsAvailability.showDialog. */
    public RecomposeBlock(Function2 content, Modifier modifier, int changed) {
        this.first = content;
        this.second = modifier;
        this.changed = changed;
        this.kind = 0;
    }

    // Kind 17: restarts ComposeUtilsKt.composeContent(state, modifier, content) (SubcomposeLayout copy).
    public Object third;

    public RecomposeBlock(Object first, Object second, Object third, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 16) {
            DisplayUtils.showPrefsWnd((com.lorsaza.gphone.uninstaller.prefs.PrefsWnd) first, (kotlin.jvm.functions.Function0) second, (Modifier) third, composer, flags);
            return Unit.INSTANCE;
        }
        if (kind == 17) {
            ComposeUtilsKt.composeContent((SubcomposeLayoutHelper) first, (Modifier) second, (BinaryInvoker) third, composer, flags);
            return Unit.INSTANCE;
        }
        GmsAvailability.showDialog(flags, (Function2) first, composer, (Modifier) second);
        return Unit.INSTANCE;
    }
}
