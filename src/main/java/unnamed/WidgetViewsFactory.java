package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

/**
 * Adapts one widget list's RemoteViews calls to a JsonReader2 delegate; kind picks how that
 * delegate is built and which branch each call takes.
 */
public final class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    // Selects which widget list this factory serves.
    public final int kind;
    public final Object delegate;

    public WidgetViewsFactory(Context context, Intent intent, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                {
                    // A missing widget id extra yields AppWidgetManager.INVALID_APPWIDGET_ID
                    // rather than failing.
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    // Kind 1 builds the reader with 3; every other kind builds it with 2.
                    delegate = new JsonReader2(context, appWidgetId, 3);
                    return;
                }
            default:
                {
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    delegate = new JsonReader2(context, appWidgetId, 2);
                    return;
                }
        }
    }

    private final void disposeState() {}

    private final void clearCache() {}

    private final void resetKind() {}

    private final void releaseDelegate() {}

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                {
                    int count;
                    // Holds the same monitor as onDataSetChanged so the count never comes from a
                    // half-done refresh.
                    synchronized (this) {
                        count = ((JsonReader2) delegate).getCount();
                    }
                    return count;
                }
            default:
                {
                    int count;
                    synchronized (this) {
                        JsonReader2 reader = (JsonReader2) delegate;
                        ListSource source = (ListSource) reader.source;
                        // Reports an empty list while the source or the loaded items are still
                        // null.
                        count = 0;
                        if (source != null) {
                            SizedList items = (EntryList) reader.items;
                            if (items != null) {
                                count = items.size;
                            }
                        }
                    }
                    return count;
                }
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (kind) {
            case 0:
                {
                    JsonReader2 reader = (JsonReader2) delegate;
                    long id;
                    // This branch locks on the reader's own lock, not on this factory.
                    synchronized (reader.lock) {
                        // Yields id 0 while no items are loaded.
                        id = (TaskDispatcher) reader.items != null ? TaskDispatcher.itemIdAt(position) : 0L;
                    }
                    return id;
                }
            default:
                return ((JsonReader2) delegate).getItemId(position);
        }
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Null makes the widget host use its default loading view.
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        switch (kind) {
            case 0:
                {
                    RemoteViews views;
                    synchronized (this) {
                        views = ((JsonReader2) delegate).getViewAt(position);
                    }
                    return views;
                }
            default:
                {
                    RemoteViews views;
                    synchronized (this) {
                        views = ((JsonReader2) delegate).getViewAt(position);
                    }
                    return views;
                }
        }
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
        int currentKind = kind;
    }

    @Override
    public final void onDataSetChanged() {
        switch (kind) {
            case 0:
                // Refreshes under the lock getCount and getViewAt also take.
                synchronized (this) {
                    ((JsonReader2) delegate).refresh();
                }
                return;
            default:
                synchronized (this) {
                    ((JsonReader2) delegate).refresh();
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        int currentKind = kind;
    }
}
