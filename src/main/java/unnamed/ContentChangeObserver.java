/*
 * ContentObserver of the app's lists and loaders; kind picks the owner: 0 EditHuaListFragment, 1 EditHucListFragment,
 * 2 UsageReminderManager (debounced refreshes), 3 ContentObserverSync, 4 CursorLiveData (also sees its own changes).
 */
package unnamed;

import android.net.Uri;

import java.lang.ref.WeakReference;

public final class ContentChangeObserver extends android.database.ContentObserver {

    public final byte kind;
    public final Object target;

    /** Kind 5: ManagePinnedAppsViewModel's observer of the package table. */
    public ContentChangeObserver(ManagePinnedAppsViewModel model) {
        this(model, (byte) 5);
    }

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
                var editHuaListFragment = (EditHuaListFragment) target;
                if (editHuaListFragment.isAdded()) {
                    HandlerScheduler scheduler = AppGlobals.scheduler;
                    // Replace any pending refresh with a new delayed one
                    scheduler.remove(editHuaListFragment.reloadTask);
                    scheduler.postDelayed(editHuaListFragment.reloadTask, editHuaListFragment.isLoading.get() ? 200L : 100L);
                }

                break;
            }
            case 1 : {
                var appListFragment2 = (EditHucListFragment) target;
                if (appListFragment2.isAdded()) {
                    // As case 0: the debouncer (primary: weak owner, secondary: refresh task) replaces a
                    // pending refresh by a new delayed one.
                    AdAndBillingCallbacks listener = appListFragment2.selectionHolder;
                    HandlerScheduler scheduler = AppGlobals.scheduler;
                    Runnable task = (Runnable) listener.secondary;
                    scheduler.remove(task);
                    EditHucListFragment owner = (EditHucListFragment) ((WeakReference) listener.primary).get();
                    if (owner != null) {
                        scheduler.postDelayed(task, owner.loading.get() ? 200L : 100L);
                    }
                }

                break;
            }
            case 2 : {
                UsageReminderManager usageReminderManager = (UsageReminderManager) target;
                Dispatcher lock = usageReminderManager.lock;
                HandlerScheduler scheduler = AppGlobals.scheduler;
                Runnable task = (Runnable) lock.value;
                scheduler.remove(task);
                scheduler.postDelayed(task, !AppFlags.busy.get() ? 60L : 200L);
                break;
            }
            case 3 : {
                var contentObserverObserver = (ContentObserverSync) target;
                if (contentObserverObserver.resumed) {
                    contentObserverObserver.pendingUpdate = true;
                } else {
                    // onChange runs off the main thread (no handler), and scheduleRefresh sets LiveData.
                    AppGlobals.scheduler.post(contentObserverObserver.owner::scheduleRefresh);
                }

                break;
            }
            case 5 : {
                // ManagePinnedAppsViewModel (pinned-apps manager): a package change reloads both lists.
                ((ManagePinnedAppsViewModel) target).onPackagesChanged();
                break;
            }
            default:
                ((CursorLiveData) target).refresh(true);
                break;
        }
    }
}
