package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

/**
 * Adapts one usage widget list's RemoteViews calls to a UsageItemsFactory delegate; kind picks
 * the list (0 the timeline, 1 the top apps).
 */
public final class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    // Selects which widget list this factory serves: 0 the timeline, 1 the top apps.
    public final int kind;
    public final UsageItemsFactory delegate;

    public WidgetViewsFactory(Context context, Intent intent, int kind) {
        this.kind = kind;
        // A missing widget id extra yields AppWidgetManager.INVALID_APPWIDGET_ID rather than
        // failing.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        delegate = new UsageItemsFactory(context, appWidgetId, kind == 1 ? UsageItemsFactory.TOP_APPS : UsageItemsFactory.TIMELINE);
    }

    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Null makes the widget host use its default loading view.
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        return delegate.getViewAt(position);
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover every distinct layout getViewAt can return, or the host cannot show the extra
        // ones.
        return 2;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids from getItemId must stay tied to the same item across refreshes.
        return true;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        delegate.reload();
    }

    @Override
    public final void onDestroy() {
    }
}
