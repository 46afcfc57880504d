/*
 * Supplies the collection-view factory for the widget, building a WidgetListFactory from the
 * application context and the requesting intent.
 */
package com.lorsaza.gphone.uninstaller.widget41.mua;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetListFactory;

public final class WidgetMUARemoteViewsSrvc extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetListFactory(getApplicationContext(), intent);
    }
}
