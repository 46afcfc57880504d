/*
 * A Handler with three modes, fixed by the constructor. Mode 0 is a lazily created singleton on
 * the "DbNonUiHandler" thread. It routes each message to a KeyedHandler registered for its group,
 * what / 10, and marks the message as running during dispatch. Afterwards it wakes threads blocked
 * in waitForMessage on that message's lock object. Mode 1 serves a BgSrvc: it handles screen and
 * top-app events, most of them only while ProgressTracker is tracking. Mode 2 runs on the main
 * looper for a BubbleController. scheduleCheck queues what 100, and handling it starts a
 * BubbleTask.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pair;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchHandler extends Handler {
    /**
     * Built once by getInstance under the class lock. It is volatile so the unlocked first check
     * sees a fully built handler.
     */
    public static volatile DispatchHandler instance;
    public static final int INITIAL_VALUE;
    public final int mode;
    /**
     * In mode 0 this is a SparseArrayCompat of KeyedHandlers keyed by group. In modes 1 and 2 it
     * is a WeakReference, so the handler does not keep the service or controller alive.
     */
    public final Object target;
    /**
     * In mode 0 this is a SparseBooleanArray marking the whats being dispatched right now. In mode
     * 1 it is an AtomicBoolean raised only during what 201. In mode 2 it is a RunnableAdapter
     * built on this handler.
     */
    public final Object state;

    static {
        INITIAL_VALUE = 0;
    }

    public DispatchHandler(Looper looper) {
        super(looper);
        this.mode = 0;
        this.target = new SparseArrayCompat(4);
        this.state = new SparseBooleanArray();
    }

    public DispatchHandler(BgSrvc bgSrvc, Looper looper) {
        super(looper);
        this.mode = 1;
        this.state = new AtomicBoolean(false);
        this.target = new WeakReference(bgSrvc);
    }

    public DispatchHandler(BubbleController controller) {
        super(Looper.getMainLooper());
        this.mode = 2;
        this.state = new RunnableAdapter(6, this);
        this.target = new WeakReference(controller);
    }

    /**
     * Sends the message at once, followed by a what 1000 marker. Any older pending marker is
     * removed first, so only one trails the newest message. Both messages are asynchronous, so
     * sync barriers do not hold them back.
     */
    public static void postAsync(Message message) {
        DispatchHandler handler = getInstance();
        handler.removeMessages(1000);
        message.setTarget(handler);
        Lazy2 lazyValue = LazyHolder.lazy;
        message.setAsynchronous(true);
        handler.sendMessageDelayed(message, 0L);
        Message obtain = Message.obtain();
        obtain.what = 1000;
        obtain.setAsynchronous(true);
        handler.sendMessageDelayed(obtain, 0L);
    }

    /**
     * Handlers are keyed by group number. Dispatch and waitForMessage find a message's group as
     * what / 10, so what 42 goes to group 4.
     */
    public static void register(int i, KeyedHandler keyedHandler) {
        DispatchHandler handler = getInstance();
        if (((SparseArrayCompat) handler.target).鐼(i) == null) {
            ((SparseArrayCompat) handler.target).欞(i, keyedHandler);
        }
    }

    /**
     * Blocks the caller for at most 1500 ms, and only while a message with this what is queued or
     * still running. If no group handler or lock object exists, it returns at once.
     */
    public static void waitForMessage(int i) {
        DispatchHandler handler = getInstance();
        KeyedHandler keyedHandler = (KeyedHandler) ((SparseArrayCompat) handler.target).鐼(i / 10);
        if (keyedHandler != null) {
            Object obj = keyedHandler.lookup(i);
            if (obj == null) {
                return;
            }
            // The check runs inside the lock, so the notifyAll in handleMessage, which needs the
            // same lock, cannot slip in between the check and the wait.
            synchronized (obj) {
                DispatchHandler handler2 = getInstance();
                if (handler2.hasMessages(i) || ((SparseBooleanArray) handler2.state).get(i)) {
                    Random random = BaseApp.random;
                    BaseApp app = CoroutineUtils.defaultScope();
                    long currentTimeMillis = System.currentTimeMillis();
                    Diagnostics2.logEvent(app, "wait for msg(" + i + ") done");
                    try {
                        // A timeout or an interrupt simply ends the wait. The second log records
                        // how long it lasted.
                        obj.wait(1500L);
                    } catch (InterruptedException unused) {
                    }
                    Diagnostics2.logEvent(app, "wait for msg(" + i + ") done, " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                }
            }
        }
    }

    /**
     * The first caller starts the handler thread and builds a mode 0 handler on its looper.
     * Concurrent first calls share the one instance.
     */
    public static DispatchHandler getInstance() {
        if (instance == null) {
            synchronized (DispatchHandler.class) {
                if (instance == null) {
                    HandlerThread handlerThread = new HandlerThread("DbNonUiHandler");
                    handlerThread.start();
                    instance = new DispatchHandler(handlerThread.getLooper());
                }
            }
        }
        return instance;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                int i = message.what;
                SparseArrayCompat compat = (SparseArrayCompat) this.target;
                // What 1000 is the postAsync marker. It carries no work and only notifies the
                // handler array's monitor once everything queued before it has run.
                if (i == 1000) {
                    synchronized (compat) {
                        ((SparseArrayCompat) this.target).notifyAll();
                    }
                    return;
                }
                // A message is routed by integer division, so what 1234 goes to group 123. A what
                // with no registered group is dropped.
                KeyedHandler keyedHandler = (KeyedHandler) compat.鐼(i / 10);
                if (keyedHandler != null) {
                    ((SparseBooleanArray) this.state).put(i, true);
                    keyedHandler.dispatch(message);
                    ((SparseBooleanArray) this.state).put(i, false);
                    Object obj = keyedHandler.lookup(i);
                    // Waiters are woken only when no message with this what is still queued, so
                    // they wait through the last one.
                    if (obj == null || hasMessages(i)) {
                        return;
                    }
                    synchronized (obj) {
                        obj.notifyAll();
                    }
                    return;
                }
                return;
            case 1:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.state;
                // Every mode 1 message is ignored once the service has been collected.
                BgSrvc passedInstance = (BgSrvc) ((WeakReference) this.target).get();
                if (passedInstance == null) {
                    return;
                }
                int i2 = message.what;
                // What 300 carries a (package, time) pair; a null time counts as 0. Event 9 is
                // logged for any non-null name, and event 7 with value 1 only for a non-empty one.
                if (i2 == 300) {
                    if (ProgressTracker.isTracking()) {
                        Pair pair = (Pair) message.obj;
                        String str = (String) pair.first;
                        Long l = (Long) pair.second;
                        long longValue = l == null ? 0L : l.longValue();
                        if (PrefWnd.isAppUsageV2Enabled() && str != null) {
                            EventLogHelper.logEvent(9, longValue, passedInstance);
                            if (!TextUtils.isEmpty(str)) {
                                EventLogHelper.logEventInternal(7, longValue, 1L, passedInstance, str);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (i2 == 200) {
                    long longValue2 = ((Long) message.obj).longValue();
                    if (ProgressTracker.isTracking()) {
                        BgSrvc.handleScreenState(passedInstance, longValue2);
                        return;
                    }
                    return;
                } else if (i2 == 201) {
                    long longValue3 = ((Long) message.obj).longValue();
                    if (ProgressTracker.isTracking()) {
                        // What 201 differs from 200 only in raising the shared AtomicBoolean for
                        // the duration of the call.
                        atomicBoolean.set(true);
                        BgSrvc.handleScreenState(passedInstance, longValue3);
                        atomicBoolean.set(false);
                        return;
                    }
                    return;
                } else if (i2 == 202) {
                    long longValue4 = ((Long) message.obj).longValue();
                    if (ProgressTracker.isTracking()) {
                        BgSrvc bgSrvc = BgSrvc.instance;
                        // State 257 stores 513 as the last state and broadcasts screen-on. State
                        // 272 stores 528 and, with app usage v2 on, logs events 9 and 518. Any
                        // other state does nothing.
                        int currentState = ArrayUtils.currentState(passedInstance);
                        if (currentState != 257) {
                            if (currentState == 272) {
                                synchronized (ArrayUtils.class) {
                                    ArrayUtils.lastState = 528;
                                }
                                if (currentState == 272 && 528 == 528 && PrefWnd.isAppUsageV2Enabled()) {
                                    EventLogHelper.logEvent(9, longValue4, passedInstance);
                                    EventLogHelper.logEventInternal(518, longValue4, 0L, passedInstance, null);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        synchronized (ArrayUtils.class) {
                            ArrayUtils.lastState = 513;
                        }
                        if (currentState == 257 && 513 == 513) {
                            // handleScreenOn runs only when the isCheckyOnScreenOn preference is
                            // off; otherwise false is passed. The cached top app is then re-sent
                            // stamped 200 ms after the event time.
                            BgSrvc.broadcastScreenOn(passedInstance, false, !PrefWnd.isCheckyOnScreenOn() ? BgSrvc.handleScreenOn(passedInstance, longValue4) : false, longValue4);
                            long j = 200 + longValue4;
                            String str2 = ActivityTokenHelper.cachedValue;
                            if (str2 != null) {
                                ActivityTokenHelper.sendTopAppChanged(j, str2, true);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (i2 == 301) {
                    if (ProgressTracker.isTracking()) {
                        int currentState2 = ArrayUtils.currentState(passedInstance);
                        // Skipped in states 528 and 272. When a package is pending, the top app is
                        // switched to "android" and back to that package at the same timestamp.
                        // With app usage v2 on, events 9 and 8 are logged in between.
                        if (currentState2 != 528 && currentState2 != 272) {
                            long currentTimeMillis = System.currentTimeMillis();
                            BgSrvc bgSrvc2 = BgSrvc.instance;
                            String pendingPackage = UsageDb.getPendingPackage();
                            if (pendingPackage != null) {
                                Diagnostics2.logEvent(passedInstance, "midnight break for ".concat(pendingPackage));
                                ActivityTokenHelper.sendTopAppChanged(currentTimeMillis, "android", false);
                                if (PrefWnd.isAppUsageV2Enabled()) {
                                    EventLogHelper.logEvent(9, currentTimeMillis, passedInstance);
                                    EventLogHelper.logEvent(8, currentTimeMillis, passedInstance);
                                }
                                ActivityTokenHelper.sendTopAppChanged(currentTimeMillis, pendingPackage, false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (i2 == 100) {
                    // This is the only mode 1 message handled without checking tracking.
                    ProgressTracker.refresh();
                    return;
                } else {
                    return;
                }
            default:
                // Starts a BubbleTask only while the controller is alive and enabled. Anything the
                // task throws is swallowed, so the main looper keeps running.
                if (message.what == 100) {
                    BubbleController controller = (BubbleController) ((WeakReference) this.target).get();
                    if (controller == null || !controller.enabled) {
                        return;
                    }
                    try {
                        new BubbleTask(controller).execute(new Boolean[]{Boolean.TRUE});
                        return;
                    } catch (Throwable unused) {
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Replaces any pending what 100 with a new one. With no controller or a negative duration the
     * delay is 24 h. If i is 1, the delay is 30 s. If i is 0, the delay depends on the duration:
     * under 1 min gives 10 s, 1 to 3 min gives 30 s, 3 min up to 1 h gives 60 s, and 1 h or more
     * gives 6 min. For example, a 10 min duration gives 60 s. Any other i keeps 24 h.
     */
    public void scheduleCheck(int i) {
        long j = 30000;
        BubbleTarget bubble = (BubbleController) ((WeakReference) this.target).get();
        long j2 = 86400000;
        if (bubble != null && bubble.durationMillis >= 0) {
            if (i == 0) {
                long j3 = bubble.durationMillis;
                if (j3 < 60000) {
                    j = 10000;
                } else if (j3 >= 180000) {
                    j = (j3 < 900000 || j3 < 3600000) ? 60000L : 360000L;
                }
                j2 = j;
            } else if (i == 1) {
                j2 = 30000;
            }
        }
        removeMessages(100);
        Lazy2 lazyValue = LazyHolder.lazy;
        Message obtain = Message.obtain();
        obtain.what = 100;
        obtain.setAsynchronous(true);
        sendMessageDelayed(obtain, j2);
    }
}
