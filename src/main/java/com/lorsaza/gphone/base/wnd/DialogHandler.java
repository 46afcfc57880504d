/*
 * A window-side handler of a dialog's dismissal (SwitchTask kind 3 falls back to it when the dialog
 * state holds no callback of its own): told the context the dialog was dismissed in.
 */
package com.lorsaza.gphone.base.wnd;

import android.content.Context;

public interface DialogHandler {
    void onDismiss(Context context);
}
