/*
 * ContentObserver of the app's lists and loaders; kind picks the owner: 0 UninstallListFragment, 1 AppListFragment2,
 * 2 UsageReminderManager (debounced refreshes), 3 ContentObserverSync, 4 CursorLiveData (also sees its own changes).
 */
package unnamed;

import android.net.Uri;

import java.lang.ref.WeakReference;

public final class ContentChangeObserver extends android.database.ContentObserver {

    public final byte kind;
    public final Object target;

    public ContentChangeObserver(Object target, byte kind) {
        super(null);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (kind) {
            case 4:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        switch (kind) {
            case 0 : {
                var uninstallListFragment = (UninstallListFragment) target;
                if (uninstallListFragment.active) {
                    RefreshDebouncer tracker = uninstallListFragment.sessionTracker;
                    TaskScheduler scheduler = Schedulers.main;
                    RefreshTask task = (RefreshTask) tracker.task;
                    // Replace any pending refresh with a new delayed one
                    scheduler.cancel(task);
                    UninstallListFragment owner = (UninstallListFragment) ((WeakReference) tracker.ownerRef).get();
                    if (owner != null) {
                        scheduler.scheduleDelayed(task, owner.loading.get() ? 200L : 100L);
                    }
                }

                break;
            }
            case 1 : {
                var appListFragment2 = (AppListFragment2) target;
                if (appListFragment2.active) {
                    ListRefreshDebouncer listener = appListFragment2.sourceListener;
                    TaskScheduler scheduler = Schedulers.main;
                    RefreshTask task = (RefreshTask) listener.task;
                    scheduler.cancel(task);
                    AppListFragment2 owner = (AppListFragment2) ((WeakReference) listener.ownerRef).get();
                    if (owner != null) {
                        scheduler.scheduleDelayed(task, owner.loading.get() ? 200L : 100L);
                    }
                }

                break;
            }
            case 2 : {
                UsageReminderManager usageReminderManager = (UsageReminderManager) target;
                SyncDebouncer lock = usageReminderManager.lock;
                TaskScheduler scheduler = Schedulers.main;
                SyncTask task = (SyncTask) lock.task;
                scheduler.cancel(task);
                scheduler.scheduleDelayed(task, !AppFlags.busy.get() ? 60L : 200L);
                break;
            }
            case 3 : {
                var contentObserverObserver = (ContentObserverSync) target;
                if (contentObserverObserver.resumed) {
                    contentObserverObserver.pendingUpdate = true;
                } else {
                    contentObserverObserver.owner.scheduleRefresh();
                }

                break;
            }
            default:
                ((CursorLiveData) target).refresh(true);
                break;
        }
    }
}
