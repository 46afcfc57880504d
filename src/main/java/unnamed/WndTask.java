/*
 * Background step of a window, run as a coroutine block; the kind names it. Kind 4,
 * WidgetCategoryConfWnd.onPause after both configs are saved: the widget is redrawn with the saved
 * settings (WidgetCategoryUpdateWorker, one-time work for this widget id).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class WndTask implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object host;
    public final byte kind;

    public WndTask(Object host, Continuation continuation, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        if (kind != 4) {
            throw new IllegalStateException("WndTask kind " + kind);
        }
        WidgetCategoryConfWnd wnd = (WidgetCategoryConfWnd) host;
        WidgetCategoryUpdateWorker.enqueueUpdate(wnd, new int[]{wnd.m_nAppWidgetId});
        return Unit.INSTANCE;
    }
}
