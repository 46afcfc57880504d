/*
 * Runs one of two preference reactions to a boolean switch, chosen by switchId, against a PrefsWnd
 * obtained from the lazy holder. invoke does not resume the given continuation. Instead it builds
 * a fresh instance with the same holder and id, stores the boolean and runs invokeSuspend at once
 * with Unit, so calls share no state. Variant 0 reacts only to true, storing false under
 * lock_high_usage_opts and showing a purchase dialog. The other variant starts the background
 * service or shows an alert, depending on the value and stored settings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class ForegroundModeSuspendLambda extends SuspendLambdaBase implements ActionCallback {

    public boolean foreground;
    public final byte switchId;
    public final ValueHolder4 prefsWndLazy;

    public ForegroundModeSuspendLambda(ValueHolder4 valueHolder4, ResumableContinuation2 continuation, byte switchId) {
        // Arity 3 matches invoke's three parameters; the first of them is ignored.
        super(3, continuation);
        this.switchId = switchId;
        this.prefsWndLazy = valueHolder4;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        boolean foreground = (Boolean) p2;
        ResumableContinuation2 continuation = (ResumableContinuation2) p3;

        switch (switchId) {
            case 0: {
                ForegroundModeSuspendLambda e = new ForegroundModeSuspendLambda(prefsWndLazy, continuation, (byte) 0);
                e.foreground = foreground;
                e.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            default: {
                ForegroundModeSuspendLambda b = new ForegroundModeSuspendLambda(prefsWndLazy, continuation, (byte) 1);
                b.foreground = foreground;
                b.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LazyValue valueHolder = this.prefsWndLazy;
        boolean z = this.foreground;

        switch (switchId) {
            case 0:
                ResultChecks.throwOnFailure(result);
                if (z) {
                    HighUsageLock lock = HighUsageLock.INSTANCE;
                    // Acts only while the lock is enabled and not yet locked; if either check
                    // fails, settings stay untouched.
                    if (lock.enabled.get() && !lock.locked.get()) {
                        AppUsageSettings.putValue(Boolean.FALSE, "lock_high_usage_opts");
                        AppUsageSettings.showPurchaseDialog((PrefsWnd) valueHolder.getValue());
                    }
                }
                return UnitValue.INSTANCE;

            default: {
                ResultChecks.throwOnFailure(result);
                PrefsWnd prefsWnd = (PrefsWnd) valueHolder.getValue();
                Context applicationContext = prefsWnd.getApplicationContext();
                // A false switch starts the service with extra s = 3 when isMuaNotyEnabled is
                // true. Otherwise it stores true under today_usage_reminder and shows an alert
                // instead.
                if (!z) {
                    if (AppUsageSettings.isMuaNotyEnabled()) {
                        Intent intent = new Intent(applicationContext, BgRecv.class);
                        intent.setAction("com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc");
                        intent.putExtra("s", 3);
                        ForegroundServices.start(applicationContext, intent);
                    } else {
                        AppUsageSettings.putValue(Boolean.TRUE, "today_usage_reminder");
                        AlertHelper.newAlertDialog(prefsWnd, "uncheck_today_usage", null,
                                prefsWnd.getString(2131887379), prefsWnd.getString(2131886240), null);
                    }
                } else {
                    Intent intent = new Intent(applicationContext, BgRecv.class);
                    intent.setAction("com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc");
                    // Inside this branch z is true, so the extra is always 1.
                    intent.putExtra("s", z ? 1 : 2);
                    ForegroundServices.start(applicationContext, intent);
                    // After the service is started, a notification is posted using the stored
                    // reminder setting, and background work is scheduled.
                    NotificationPosterKt.postNotification(applicationContext,
                            AppUsageSettings.isTodayUsageReminderEnabled());
                    WidgetUtils.scheduleBackgroundWorkAlt(applicationContext);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
