/*
 * Asks the home screen to pin a widget of the given class. It does so only when the platform
 * supports pin requests, the class is not flagged in the _RequestPinAppWidget config section, and
 * no valid instance of the widget exists yet. create builds a fresh copy bound to a new
 * continuation; invoke creates one and runs invokeSuspend at once. invokeSuspend does the work and
 * returns the same completion value on every path.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

public final class RequestPinWidgetJob extends vo implements fml {
    public final BaseApplication context;
    public final Class<?> widgetClass;

    public RequestPinWidgetJob(BaseApplication context, Class<?> widgetClass, hka uCont) {
        super(2, uCont);
        this.context = context;
        this.widgetClass = widgetClass;
    }

    @Override
    public final hka create(Object obj, hka uCont) {
        return new RequestPinWidgetJob(context, widgetClass, uCont);
    }

    @Override
    public final Object invoke(Object ctx, Object uCont) {
        RequestPinWidgetJob rpwj = (RequestPinWidgetJob) create(ctx, (hka) uCont);
        des iu = des.欞;
        rpwj.invokeSuspend(iu);
        return iu;
    }

    @Override
    public final Object invokeSuspend(Object opRes) {
        AppRuntime.throwOnFailure(opRes);
        BaseApplication ctxInstance = context;
        AppWidgetManager awmInstance = AppWidgetManager.getInstance(ctxInstance);
        if (awmInstance.isRequestPinAppWidgetSupported()) {
            Class<?> cInstance = widgetClass;
            String cName = cInstance.getName();
            boolean isInflated = AdConfig.config.getSection("_RequestPinAppWidget").getBoolean(cName, false);
            if (!isInflated && WidgetUtils.getValidWidgetIds(ctxInstance, cInstance) == null) { // not requested, not exist yet
                Intent it = new Intent(ctxInstance, cInstance);
                it.setAction("com.lorsaza.gphone.base.appwidget.ActionRequestPinWidget");
                // The callback broadcast is sent back to the widget class with a dedicated action.
                // From API 31 on, the flags also carry FLAG_MUTABLE, because the platform requires
                // mutability to be declared explicitly there.
                PendingIntent pIt = PendingIntent.getBroadcast(ctxInstance, 0, it,
                        (UsageHistoryUtil.isApi31()
                                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                : PendingIntent.FLAG_UPDATE_CURRENT));
                try {
                    awmInstance.requestPinAppWidget(
                        new ComponentName(ctxInstance, cInstance),
                        null, pIt);
                } catch (Exception ex) {
                } finally {
                    CoroutineUtils.scheduleForClass(cInstance);
                }
            }
        }

        return des.欞;
    }
}
