/*
 * Supplies rows for an app widget's collection view from a MuaItemsProvider bound to the widget id
 * in the intent. Reloading and counting both take the provider's lock, so a count never reads the
 * list in the middle of a reload. Row views and ids come straight from the provider.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

public final class WidgetListFactory implements RemoteViewsService.RemoteViewsFactory {
	public final MuaItemsProvider provider;
	public WidgetListFactory(Context appCtx, Intent intent) {
		// If the extra is missing, INVALID_APPWIDGET_ID is passed on to the provider unchanged.
		final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		this.provider = new MuaItemsProvider(appCtx, appWidgetId);
	}
	@Override
	public void onCreate() {
	}
	@Override
	public void onDestroy() {
	}
	@Override
	public void onDataSetChanged() {
		synchronized (this.provider.lock) {
			this.provider.reload();
		}
	}
	@Override
	public int getCount() {
		int size;
		synchronized (this.provider.lock) {
			size = this.provider.items.size();
		}
		return size;
	}
	@Override
	public RemoteViews getViewAt(int position) {
		return this.provider.getViewAt(position);
	}
	@Override
	public int getViewTypeCount() {
		// Declares three distinct row layouts. Every layout the provider returns must be counted
		// here.
		return 3;
	}
	@Override
	public long getItemId(int position) {
		return this.provider.getItemId(position);
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public RemoteViews getLoadingView() {
		// The loading view is whatever the provider builds for position -1.
		return this.provider.getViewAt(-1);
	}
}
