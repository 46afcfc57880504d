/*
 * Serves a home-screen widget's collection by forwarding each RemoteViewsFactory callback to a
 * UsageItemsFactory that the constructor builds once from the intent's widget id. The host calls
 * onDataSetChanged to refresh the delegate, then asks for the count and for each row. Count, row
 * and reload calls run inside synchronized(this), so each read sees the delegate wholly before or
 * wholly after a reload. For kind 0, item ids lock the reader's own lock instead.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

/**
 * Adapts one usage widget list's RemoteViews calls to a UsageItemsFactory delegate; kind picks
 * the list (0 the timeline, 1 the top apps) and which branch each call takes.
 */
public final class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    // Selects which widget list this factory serves: 0 the timeline, 1 the top apps.
    public final int kind;
    /**
     * Typed Object, but both constructor branches store a UsageItemsFactory, so every later cast
     * holds.
     */
    public final Object delegate;

    public WidgetViewsFactory(Context context, Intent intent, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                {
                    // If the extra is missing, AppWidgetManager.INVALID_APPWIDGET_ID is passed on
                    // unchecked.
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    // Kind 1 builds the reader with 3 (top apps); every other kind builds it with 2 (timeline).
                    delegate = new UsageItemsFactory(context, appWidgetId, UsageItemsFactory.TOP_APPS);
                    return;
                }
            default:
                {
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    delegate = new UsageItemsFactory(context, appWidgetId, UsageItemsFactory.TIMELINE);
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
        // Both branches return the delegate's count under this factory's monitor, so kind only
        // picks which block runs.
        switch (kind) {
            case 0:
                {
                    int count;
                    synchronized (this) {
                        count = ((UsageItemsFactory) delegate).getCount();
                    }
                    return count;
                }
            default:
                {
                    int count;
                    synchronized (this) {
                        UsageItemsFactory reader = (UsageItemsFactory) delegate;
                        // Reports an empty list while the loaded items are still null.
                        count = reader.getCount();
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
                    UsageItemsFactory reader = (UsageItemsFactory) delegate;
                    long id;
                    // This lock is the reader's, not this factory's monitor, so it does not
                    // exclude a concurrent reload that holds only the monitor.
                    synchronized (reader.lock) {
                        id = reader.getItemId(position);
                    }
                    return id;
                }
            default:
                // Other kinds read the id with no lock.
                return ((UsageItemsFactory) delegate).getItemId(position);
        }
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Returning null makes the widget host use its default loading view.
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        switch (kind) {
            case 0:
                {
                    RemoteViews views;
                    synchronized (this) {
                        views = ((UsageItemsFactory) delegate).getViewAt(position);
                    }
                    return views;
                }
            default:
                {
                    RemoteViews views;
                    synchronized (this) {
                        views = ((UsageItemsFactory) delegate).getViewAt(position);
                    }
                    return views;
                }
        }
    }

    @Override
    public final int getViewTypeCount() {
        // The host needs this to cover every distinct row layout that getViewAt returns.
        return 2;
    }

    @Override
    public final boolean hasStableIds() {
        // With stable ids, the host can match rows across reloads by the value from getItemId.
        return true;
    }

    @Override
    public final void onCreate() {
        int currentKind = kind;
    }

    @Override
    public final void onDataSetChanged() {
        // Kind makes no difference here, since both branches reload the same delegate under the
        // monitor that guards reads.
        switch (kind) {
            case 0:
                synchronized (this) {
                    ((UsageItemsFactory) delegate).reload();
                }
                return;
            default:
                synchronized (this) {
                    ((UsageItemsFactory) delegate).reload();
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        int currentKind = kind;
    }
}
