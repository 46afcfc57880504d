/*
 * One callable object whose behaviour is chosen by the kind byte given at construction. The fields
 * first and second hold the objects captured for that kind, and invoke receives a per-call
 * argument. The kinds cover several jobs: closing tracked connections, removing frame callbacks or
 * waiters under their locks, collecting package names by adapter position, handling key events,
 * creating numbered subscriptions, updating a set held by a MutableState, and recording an error
 * code. Most kinds return kc0.鷫; the key-event kinds return a Boolean that says whether the key
 * was consumed.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.view.Choreographer;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TaskInvoker implements fvb {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * This constructor fixes kind 3 and stores the list in first and the adapter in second, the
     * reverse of the parameter order.
     */
    public TaskInvoker(AppListAdapter6 adapter, ArrayList list) {
        this.kind = 3;
        this.second = adapter;
        this.first = list;
    }

    /**
     * The types stored in first and second must match the casts in the branch for this kind;
     * otherwise invoke throws ClassCastException.
     */
    public TaskInvoker(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 4 and 8 start from true and clear this when the key is not consumed.
        boolean handled = true;
        int i = 0;
        switch (this.kind) {
            case 0: {
                // Close every tracked connection and forget them.
                ConnectionTracker tracker = (ConnectionTracker) this.first;
                // The closed flag is set and the list drained while tracker.lock is held, so code
                // that locks the same object never sees one without the other.
                synchronized (tracker.lock) {
                    tracker.closed = true;
                    RefList refs = tracker.connections;
                    Object[] items = refs.items;
                    int size = refs.size;
                    for (; i < size; i++) {
                        // Entries whose get() yields null are skipped.
                        ConnectionHolder holder = (ConnectionHolder) ((TrackedRef) items[i]).get();
                        if (holder != null) {
                            ClosableConnection connection = holder.connection;
                            if (connection != null) {
                                connection.closeConnection();
                                // Nulling the holder's connection keeps a later pass over the same
                                // holder from closing it again.
                                holder.connection = null;
                            }
                        }
                    }
                    // The list is cleared only after the loop, which walked the captured size over
                    // the backing array.
                    tracker.connections.clear();
                }
                // The current reference is reset and closeSignal is signalled only after
                // tracker.lock is released.
                ConnectionState state = ((ConnectionScope) this.second).state;
                state.current.set(null);
                state.closeSignal.signal();
                return kc0.鷫;
            }
            case 1:
                FrameExecutor frameExecutor = (FrameExecutor) this.first;
                FrameCallbackImpl frameCallback = (FrameCallbackImpl) this.second;
                synchronized (frameExecutor.queueLock) {
                    frameExecutor.listeners.remove(frameCallback);
                }
                return kc0.鷫;
            case 2:
                ((Choreographer) ((ChoreographerHolder) this.first).choreographer).removeFrameCallback((FrameCallbackImpl) this.second);
                return kc0.鷫;
            case 3:
                AppListAdapter6 appListAdapter6 = (AppListAdapter6) this.second;
                // arg is an adapter position. A null item adds nothing, and this kind always
                // returns null.
                AppObj item = appListAdapter6.getItem(((Integer) arg).intValue());
                if (item != null) {
                    ((ArrayList) this.first).add(item.packageName);
                }
                return null;
            case 4:
                KeyEvent keyEvent = ((KeyEventWrapper) arg).nativeKeyEvent;
                BannerState bannerState = (BannerState) this.first;
                // The key counts as handled only when the load state is Selection, the key code is
                // 4 and keyAction returns 1; the selection is then cleared. Any other key returns
                // false.
                if (bannerState.getLoadState() != LoadState.Selection || keyEvent.getKeyCode() != 4 || BaseSingleton.keyAction(keyEvent) != 1) {
                    handled = false;
                } else {
                    ((SelectionState) this.second).setSelection(null);
                }
                return Boolean.valueOf(handled);
            case 5:
                Request request = (Request) arg;
                long id;
                // The counter is read and incremented under Registry.lock, so concurrent calls get
                // distinct ids. For example, counter 7 gives id 7 and leaves 8.
                synchronized (Registry.lock) {
                    id = Registry.counter++;
                }
                return new Subscription(id, request, (fvb) this.first, (fvb) this.second);
            case 6:
                WindowHelper windowHelper = (WindowHelper) this.first;
                Object lock = windowHelper.lock;
                avy continuation = (avy) this.second;
                synchronized (lock) {
                    windowHelper.waiters.remove(continuation);
                }
                return kc0.鷫;
            case 7:
                boolean booleanValue = ((Boolean) arg).booleanValue();
                Object element = this.first;
                MutableState delegateMarker = (MutableState) this.second;
                // true adds the element and false removes it. Both paths build a new LinkedHashSet
                // and store it with setValue, so the set already held is never mutated and
                // insertion order is kept.
                if (booleanValue) {
                    Set set = (Set) delegateMarker.getValue();
                    LinkedHashSet linkedHashSet = new LinkedHashSet(CapacityHelper.capacityFor(set.size() + 1));
                    linkedHashSet.addAll(set);
                    linkedHashSet.add(element);
                    delegateMarker.setValue(linkedHashSet);
                } else {
                    Set set2 = (Set) delegateMarker.getValue();
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet(CapacityHelper.capacityFor(set2.size()));
                    boolean removed = false;
                    for (Object member : set2) {
                        boolean keep;
                        // Only the first member that DebugLog.sameValue matches with element is
                        // dropped; once removed is true, every later member is kept.
                        if (removed || !DebugLog.sameValue(member, element)) {
                            keep = true;
                        } else {
                            removed = true;
                            keep = false;
                        }
                        if (keep) {
                            linkedHashSet2.add(member);
                        }
                    }
                    delegateMarker.setValue(linkedHashSet2);
                }
                return kc0.鷫;
            case 8:
                KeyEvent navKeyEvent = ((KeyEventWrapper) arg).nativeKeyEvent;
                KeyHandler keyHandler = (KeyHandler) this.first;
                InputDevice device = navKeyEvent.getDevice();
                // Returns false when there is no device, the device lacks source 513, a virtual
                // device sends a source other than 33554433, keyAction is not 2, or the source is
                // 257.
                if (device == null || !device.supportsSource(513) || ((device.isVirtual() && navKeyEvent.getSource() != 33554433) || BaseSingleton.keyAction(navKeyEvent) != 2 || navKeyEvent.getSource() == 257)) {
                    return false;
                }
                // Key codes 19, 20, 21 and 22 map to navigate directions 5, 6, 3 and 4, and the
                // navigator's own result is returned.
                if (LayoutUtils.matchesKey(19, navKeyEvent)) {
                    return Boolean.valueOf(((DpadNavigator) keyHandler).navigate(5, true));
                }
                if (LayoutUtils.matchesKey(20, navKeyEvent)) {
                    return Boolean.valueOf(((DpadNavigator) keyHandler).navigate(6, true));
                }
                if (LayoutUtils.matchesKey(21, navKeyEvent)) {
                    return Boolean.valueOf(((DpadNavigator) keyHandler).navigate(3, true));
                }
                if (LayoutUtils.matchesKey(22, navKeyEvent)) {
                    return Boolean.valueOf(((DpadNavigator) keyHandler).navigate(4, true));
                }
                // Key code 23 reports handled even when adConfig is null and nothing runs.
                if (LayoutUtils.matchesKey(23, navKeyEvent)) {
                    AdConfig adConfig = ((BannerState) this.second).adConfig;
                    if (adConfig != null) {
                        ((AdController) adConfig).run();
                    }
                } else {
                    handled = false;
                }
                return Boolean.valueOf(handled);
            default:
                // Only a CodedException records its code. compareAndSet from -256 lets only the
                // first code win, so dispatch runs at most once. The handle is cancelled in every
                // case.
                if (arg instanceof CodedException) {
                    AdapterFactory adapterFactory = (AdapterFactory) this.first;
                    int code = ((CodedException) arg).code;
                    if (adapterFactory.status.compareAndSet(-256, code)) {
                        adapterFactory.dispatch();
                    }
                }
                ((Handle) this.second).cancel(false);
                return kc0.鷫;
        }
    }
}
