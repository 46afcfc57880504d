/*
 * Builds the collection factory for the timeline list on each bind, passing the application
 * context, the binding intent and variant byte 0.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetViewsFactory;

public class WidgetUsageTimelineRemoteViewsSrvc extends RemoteViewsService {

	@Override
	public final RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new WidgetViewsFactory(this.getApplicationContext(),
				intent, (byte) 0);
	}
}
