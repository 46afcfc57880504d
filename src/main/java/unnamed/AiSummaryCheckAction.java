/*
 * Click action bound to an AI daily summary window. Every kind does the same thing: if the
 * window's view model is ready, show a toast at most once every 2000 ms; otherwise set the state
 * flow to true. The result is always kc0.鷫.
 */
package unnamed;

import android.widget.Toast;
import androidx.compose.runtime.MutableState;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;

public final class AiSummaryCheckAction implements CloseBlock {
    public final byte kind;
    public final AiDailySummaryWnd summaryWnd;
    public final MutableState stateFlow;

    public AiSummaryCheckAction(AiDailySummaryWnd aiDailySummaryWnd, MutableState stateFlow, byte kind) {
        this.kind = kind;
        this.summaryWnd = aiDailySummaryWnd;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke() {
        // The kind picks a branch, but all three branches run identical code.
        int kind = this.kind;
        MutableState stateFlow = this.stateFlow;
        AiDailySummaryWnd wnd = this.summaryWnd;
        switch (kind) {
            case 0:
                int flags = AiDailySummaryWnd.NO_FLAGS;
                if (wnd.getViewModel().isReady()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // lastToastMillis changes only when a toast is shown. With a last toast at
                    // 10000 ms, a call at 11500 ms (gap 1500) shows nothing and leaves the
                    // timestamp alone; a call at 12001 ms shows the toast and stores 12001.
                    if (currentTimeMillis - wnd.lastToastMillis > 2000) {
                        wnd.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(wnd, 2131886437, Toast.LENGTH_SHORT);
                        break;
                    }
                } else {
                    // When the view model is not ready, the flow is set and no toast is shown.
                    stateFlow.setValue(true);
                    break;
                }
                break;
            case 1:
                int flags2 = AiDailySummaryWnd.NO_FLAGS;
                if (wnd.getViewModel().isReady()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - wnd.lastToastMillis > 2000) {
                        wnd.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(wnd, 2131886437, Toast.LENGTH_SHORT);
                        break;
                    }
                } else {
                    stateFlow.setValue(true);
                    break;
                }
                break;
            default:
                int flags3 = AiDailySummaryWnd.NO_FLAGS;
                if (wnd.getViewModel().isReady()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - wnd.lastToastMillis > 2000) {
                        wnd.lastToastMillis = currentTimeMillis;
                        ToastHelper.show(wnd, 2131886437, Toast.LENGTH_SHORT);
                        break;
                    }
                } else {
                    stateFlow.setValue(true);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
