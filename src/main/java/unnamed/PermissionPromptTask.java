/*
 * Run on the main dispatcher by CoroutineAction kind 13 when a settings change needs an access the app
 * lacks: kind 0 opens the usage-access settings, kind 1 the notification-access settings, from the settings
 * window with the request codes the other windows use (65029, 81).
 */
package unnamed;

import android.content.Context;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionPromptTask implements Function2<Object, Object, Object> {
    private final PrefsWnd wnd;
    private final byte kind;

    public PermissionPromptTask(PrefsWnd wnd, Context context, Object completion, byte kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 0) {
            UsageAccessHelper.openUsageAccessSettings(65029, wnd);
        } else {
            NotificationAccessUtils.INSTANCE.openNotificationListenerSettings(81, wnd);
        }
        return Unit.INSTANCE;
    }
}
