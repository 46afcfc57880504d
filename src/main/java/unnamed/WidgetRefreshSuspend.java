/*
 * A suspend lambda with two kinds that reacts to a boolean by refreshing app state for a Context.
 * invoke builds a fresh instance bound to the given continuation, copies the Boolean (and for kind
 * 1 the Context) into it, and calls invokeSuspend directly with UnitResult. It therefore always
 * returns UnitResult, since invokeSuspend contains no suspension point. Kind 0 keeps the Context
 * captured at construction, while kind 1 takes it from invoke's first argument.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WidgetRefreshSuspend extends SuspendLambda implements ChangeCallback {
    /**
     * Copied from invoke's Boolean into the new instance before invokeSuspend reads it.
     */
    public boolean enabled;
    public final byte kind;
    public Context context;

    public WidgetRefreshSuspend(Context context, Continuation continuation) {
        // Arity 3 covers the Context, the Boolean and the continuation.
        super(3, continuation);
        this.kind = 0;
        this.context = context;
    }

    @Override
    public final Object invoke(Object contextArg, Object enabledArg, Object continuationArg) {
        Unit unit = Unit.INSTANCE;
        Context argContext = (Context) contextArg;
        Boolean enabledValue = (Boolean) enabledArg;
        switch (this.kind) {
            case 0:
                {
                    // Auto-unboxing: a null Boolean throws NullPointerException here.
                    boolean isEnabled = enabledValue;
                    Continuation continuation = (Continuation) continuationArg;
                    // Kind 0 reuses the captured context, so invoke's own Context argument plays
                    // no part.
                    WidgetRefreshSuspend widgetRefreshSuspend = new WidgetRefreshSuspend(this.context, continuation);
                    widgetRefreshSuspend.enabled = isEnabled;
                    widgetRefreshSuspend.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    boolean isEnabled = enabledValue;
                    Continuation continuation = (Continuation) continuationArg;
                    WidgetRefreshSuspend widgetRefreshSuspend2 = new WidgetRefreshSuspend(3, continuation);
                    widgetRefreshSuspend2.context = argContext;
                    widgetRefreshSuspend2.enabled = isEnabled;
                    widgetRefreshSuspend2.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    boolean isEnabled = this.enabled;
                    // The incoming result is checked through throwOnFailure before any side
                    // effect.
                    ResultKt.throwOnFailure(result);
                    if (isEnabled) {
                        // Only when enabled: clears the window flag through setWindowFlag(...,
                        // false) and schedules background work, both on the application context.
                        Context appContext = this.context.getApplicationContext();
                        WindowHelper.setWindowFlag(appContext, false);
                        int version = WidgetMUAProvider.REVISION;
                        UsageWidgetUpdater.startRefreshJob(appContext);
                    }
                    return unit;
                }
            default:
                {
                    Context ownContext = this.context;
                    boolean isEnabled = this.enabled;
                    ResultKt.throwOnFailure(result);
                    Context appContext2 = ownContext.getApplicationContext();
                    // When enabled, sendSetLastRemindTime is called with Integer.MIN_VALUE and the
                    // stored last high-usage remind time; the usage widgets are refreshed either
                    // way.
                    if (isEnabled) {
                        String action = UsageReminderManager.ACTION_CNT_CHANGED;
                        BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE, AppUsageSettings.getLastHighTotalUsageRemindTime(), appContext2, null, true);
                    }
                    HighUsageSettings.refreshUsageWidgets(appContext2);
                    return unit;
                }
        }
    }

    /**
     * Kind 1; invoke assigns context on the new instance before running it.
     */
    public WidgetRefreshSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
        this.kind = 1;
    }
}
