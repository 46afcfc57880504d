/*
 * Recomposition of the setup wizard's requirement content (Spline.SetupContent's restart scope):
 * runs it again with the same arguments and the caller's change flags marked as forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SetupContentUpdate implements Function2 {
    public final FragmentActivity activity;
    public final Function0 onPermissionGranted;
    public final PermissionType permissionType;
    public final int changed;
    public final byte kind;

    public SetupContentUpdate(FragmentActivity activity, Function0 onPermissionGranted, PermissionType permissionType, int changed, byte kind) {
        this.activity = activity;
        this.onPermissionGranted = onPermissionGranted;
        this.permissionType = permissionType;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        Spline.SetupContent(activity, onPermissionGranted, permissionType, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
