/*
 * Builds the collection factory for the top-apps list on each bind; it matches the timeline
 * service except that it passes variant byte 1.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetViewsFactory;

public final class WidgetUsageTopAppsRemoteViewsSrvc extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewsFactory(this.getApplicationContext(),
                intent, (byte) 1);
    }
}
