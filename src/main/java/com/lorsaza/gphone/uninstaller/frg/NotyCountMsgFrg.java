/*
 * Shows or hides a single TextView prompt about notification logging, based on settings and
 * listener state. 飌 inflates the view and stores it in notyCountView. refresh reads that field and
 * the context from 纑, and does nothing until both exist. refresh runs from セ, from 鷎 when
 * requestCode is 100, and on every NotyChangedEvent, for which 鱕 ties EventBus2 to this fragment.
 */
package com.lorsaza.gphone.uninstaller.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.noty.NotyListenerSrvc;

import unnamed.NotificationAccessUtils;
import unnamed.FrgClickHandler;
import unnamed.EventBusLifecycleObserver;
import unnamed.NotyChangedEvent;
import unnamed.BaseFragment3;
import unnamed.EventBus2;
import unnamed.AppUsageSettings;

public final class NotyCountMsgFrg extends BaseFragment3 {
    public TextView notyCountView;

    @Override
    public final void セ() {
        super.セ();
        refresh();
    }

    public final void refresh() {
        TextView notyCountView = this.notyCountView;
        Context context = 纑();
        // Returns early before 飌 has stored the view or while 纑 returns null, so calls at those
        // times change nothing.
        if (notyCountView == null || context == null) {
            return;
        }
        // The prompt shows only when logging is enabled, the device is not low-RAM and listener
        // access is granted, but NotyListenerSrvc reports no connected listener. If any check
        // fails the view is set to GONE, so it takes no layout space.
        boolean notyProvEnabled = AppUsageSettings.isNotyLogEnabled() &&
                NotificationAccessUtils.isNotLowRamDevice() &&
                NotificationAccessUtils.isNotificationListenerEnabled(context) &&
                !NotyListenerSrvc.isListenerConnected();
        if (notyProvEnabled) {
            notyCountView.setText(鱵(R.string.enable_noty_col));
            notyCountView.setVisibility(View.VISIBLE);
        } else {
            notyCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View 飌(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notyCountView = (TextView) inflater.inflate(R.layout.noty_count_msg_for_main_wnd, container, false);
        // The click handler is attached only on devices that are not low-RAM. On low-RAM devices
        // the view gets no listener here.
        if (NotificationAccessUtils.isNotLowRamDevice()) {
            notyCountView.setOnClickListener(new FrgClickHandler(this, (byte) 11));
        }
        return notyCountView;
    }

    @Override
    public final void 鷎(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            refresh();
        }
    }

    public void onEventMainThread(NotyChangedEvent e) {
        refresh();
    }

    @Override
    public final void 鱕(Bundle savedInstanceState) {
        super.鱕(savedInstanceState);
        // The observer is not kept in a field. It is built from EventBus2.instance and this
        // fragment, passed in two roles.
        new EventBusLifecycleObserver(EventBus2.instance, this, this);
    }
}
