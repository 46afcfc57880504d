/*
 * Click listener of several views; kind tells whose click it is.
 * MyToastSrvc: kind 0 (the toast body) closes the toast, kind 1 (its help icon) opens the
 * high-usage reminder help page (AboutWnd page 20, as the reminder list's help item) and closes it.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.high.MyToastSrvc;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((MyToastSrvc) target).hideToast();
                return;
            case 1: {
                MyToastSrvc srvc = (MyToastSrvc) target;
                AboutWnd.show(srvc, 20, -1);
                srvc.hideToast();
                return;
            }
            default:
                throw new IllegalStateException("ClickHandler kind " + kind);
        }
    }
}
