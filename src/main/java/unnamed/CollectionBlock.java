/*
 * The block ManageUserTimeModeWnd starts in its lifecycle scope at the end of onCreate (after the
 * interstitial is loaded): shows the window's banner, tagged "/Ad" + its screen path, as the other
 * windows' end-of-onCreate blocks do (UsageLogSuspendLambda kinds 0-2: showAd("/Ad/UsageLog/...")).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CollectionBlock implements Function2<Object, Object, Object> {
    public final ManageUserTimeModeWnd wnd;

    public CollectionBlock(ManageUserTimeModeWnd wnd, Continuation continuation) {
        this.wnd = wnd;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        wnd.showAd("/Ad" + wnd.getScreenPath());
        return Unit.INSTANCE;
    }
}
