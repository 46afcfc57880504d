/*
 * Holds the state of a suspended CategoryWidgetUpdater.update call: fields for the context, index,
 * settings, widget manager and a flag. On resume, invokeSuspend stores the incoming result and
 * calls update again with this object.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider;

public final class WidgetCategoryContinuation extends InterceptedContinuation {
    public int continuationFlags;
    public Context context;
    public int index;
    public WidgetSettings packageInfo$delegate;
    public AppWidgetManager widgetManager;
    public boolean flag;
    public Object result;

    public WidgetCategoryContinuation(Continuation3 continuation3) {
        super(continuation3);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on every resume before update runs again, so flags of 1 become
        // 0x80000001.
        this.continuationFlags |= Integer.MIN_VALUE;
        MailResult holder = WidgetCategoryProvider.sharedHolder;
        return CategoryWidgetUpdater.update(null, null, 0, false, this);
    }
}
