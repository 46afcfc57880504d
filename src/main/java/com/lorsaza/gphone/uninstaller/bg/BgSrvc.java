/*
 * Runs a long-lived background service that follows screen on, screen off and user-present
 * broadcasts, turns them into messages on a private worker thread, and keeps per-phase timing in
 * the "bg_srvc" preferences. Screen-on and screen-off start times are stored as "scr_on" and
 * "scr_off", so each transition can record how long the previous phase lasted. refreshState sorts
 * the screen into one of four lock and on/off codes, then starts or stops the high-phone check.
 * That check wires a shared monitor into DateUtil.objectLock and schedules scans and alarm checks.
 * onCreate must publish instance and serviceState before anything is dispatched, and onDestroy
 * undoes each registration; setForegroundMode swaps the foreground notification among ids 101, 102 and
 * 103.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ObjectLock;
import unnamed.EventQueries;
import unnamed.SlotHolder;
import unnamed.ReceiverHelper;
import unnamed.ShutdownReceiver;
import unnamed.HttpUrlBuilder;
import unnamed.WorkHandler;
import unnamed.DateUtil;
import unnamed.UsageAccessHelper;
import unnamed.AppUsageTracker;
import unnamed.StoppedEvent;
import unnamed.ScheduledTask;
import unnamed.AlarmController;
import unnamed.ScheduledTaskRunnable;
import unnamed.DispatchingCallback;
import unnamed.DefaultCompat;
import unnamed.ComposeUiUtils;
import unnamed.HandlerScheduler;
import unnamed.BackgroundTask;
import unnamed.HighPhoneHolder;
import unnamed.EventBus2;
import unnamed.StartedEvent;
import unnamed.TypedHolder;
import unnamed.AppUsageSettings;
import unnamed.Notifications;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import unnamed.StartupTask;
import unnamed.LocationHelper;
import unnamed.SingletonHolder;
import unnamed.ComposeUtils;
import unnamed.DebugLog;
import unnamed.TaggedHolder3;
import unnamed.DispatchReceiver;
import unnamed.ComposeHelper;
import unnamed.CheckPhoneQuery;
import unnamed.ChangeEvent;
import unnamed.MainScheduler;
import unnamed.NavigationCallback;
import unnamed.AlarmState;
import unnamed.NotificationUpdater;
import unnamed.Scheduler;
import unnamed.AppUtils2;
import unnamed.DeviceFeatures2;

import unnamed.ForegroundTracker;
import unnamed.PendingAction;
import unnamed.PackageRegistry;
import unnamed.LockCheckTask;
import unnamed.UsageMonitor;
import unnamed.ScreenOffTask;
import unnamed.NotificationPosterKt;
import unnamed.ForegroundService;
import unnamed.ScreenStateEvent;
import unnamed.AppGlobals;
import unnamed.NotificationHolder;

public final class BgSrvc extends ForegroundService {
    /**
     * Lifecycle flag shared across threads: onCreate sets 2 and onDestroy sets 0, and
     * dispatchScreenAction drops every intent unless it reads exactly 2.
     */
    public static final AtomicInteger serviceState = new AtomicInteger(0);
    // serviceState under the name ListenerHandler reads (the same counter).
    public static final AtomicInteger state = serviceState;
    /**
     * Current running service, written only under the BgSrvc class lock and cleared in onDestroy;
     * a null value also makes dispatchScreenAction return early.
     */
    public static volatile BgSrvc instance;

    /**
     * Handler on the "BgSrvc" HandlerThread; screen messages 200, 201, 202 and the midnight
     * message 301 are queued here, and it is null again once onDestroy quits its looper.
     */
    public WorkHandler handler;
    public DispatchReceiver screenReceiver;
    public ShutdownReceiver shutdownReceiver;
    /**
     * True between startHighPhoneCheck and stopHighPhoneCheck; both test it so repeated calls
     * neither set up nor tear down twice.
     */
    public boolean highPhoneCheckRunning;
    /**
     * Created in onCreate and handed to DateUtil.objectLock.monitor when the high-phone check
     * starts; dropped in onDestroy after the check is stopped.
     */
    public UsageMonitor usageMonitor;
    /**
     * Re-checks the screen state after the lock-screen timeout (posted by the screen receiver);
     * removed from the main scheduler in onDestroy.
     */
    public final LockCheckTask listener = new LockCheckTask(this);

    public BgSrvc() {
        sticky = true;
    }

    /**
     * Closes a screen-on phase: if a start time is stored, records the elapsed time with kind 0,
     * then marks the screen off at timestamp. For example scr_on 10000 and timestamp 70000 records
     * 60000 ms; a zero scr_on or a non-positive difference records nothing but still updates both
     * keys.
     */
    public static
    void recordScreenOff(Context context, long timestamp) {
        long scrOn = context.getSharedPreferences("bg_srvc", MODE_PRIVATE).getLong("scr_on", 0);
        if (0 != scrOn) {
            long screenOnDuration = timestamp - scrOn;
            if (0 < screenOnDuration) {
                CheckPhoneQuery.record(context, 0, screenOnDuration, timestamp);
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bg_srvc", MODE_PRIVATE).edit();
        editor.putLong("scr_on", 0);
        editor.putLong("scr_off", timestamp);
        ComposeUiUtils.commitEditor(editor);
    }

    /**
     * Opens a screen-on phase and returns what CheckPhoneQuery.record reports for kind 1, or
     * false. With the checky-when-screen-on preference set the screen must be on, otherwise the
     * device must be unlocked; when that gate fails the stored times are left untouched.
     */
    public static
    boolean handleScreenOn(BgSrvc service, long timestamp) {
        if (PrefsWnd.isCheckyWhenScreenOn()) {
            if (!AppUtils2.isScreenOn(service)) {
                return false;
            }
        } else {
            if (ComposeHelper.isDeviceLocked(service)) {
                return false;
            }
        }
        boolean wasOff = false;
        long scrOff = service.getSharedPreferences("bg_srvc", MODE_PRIVATE).getLong("scr_off", 0);
        if (0 != scrOff) {
            long screenOffDuration = timestamp - scrOff;
            // on-off changes faster than 3 seconds are ignored
            if (3000 <= screenOffDuration) {
                wasOff = CheckPhoneQuery.record(service, 1, 0, timestamp);
                MainRecv.sendShowTodayUsage(service, true);
                AlarmController.setAlarmEnabled(service, false);
                HighUsageBubbleSrvc.start(service);
            }
        }
        // Written whenever the gate passed, even after an off phase too short to record, so the
        // next recordScreenOff measures from here. Example: scr_off 100000 and timestamp 101500
        // gives 1500 ms, so nothing is recorded, yet scr_on becomes 101500.
        SharedPreferences.Editor editor = service.getSharedPreferences("bg_srvc", MODE_PRIVATE).edit();
        editor.putLong("scr_on", timestamp);
        editor.putLong("scr_off", 0);
        ComposeUiUtils.commitEditor(editor);
        return wasOff;
    }

    /**
     * Tells receivers in this package that the screen turned on, with the lock state in "sl"; the
     * notification update runs first and only when app usage v2 is enabled.
     */
    public static
    void broadcastScreenOn(BgSrvc service, boolean locked, boolean wasOff, long timestamp) {
        if (AppUsageSettings.isAppUsageV2Enabled()) {
            NotificationUpdater.update(service, locked, wasOff, timestamp, 0L, false);
        }
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionScreenOn");
        intent.setPackage(service.getPackageName());
        intent.putExtra("sl", locked);
        ReceiverHelper.sendBroadcastSafely(service, intent);
    }

    @Override
    public final void onCreate() {
        DebugLog.log(this, "bg srvc: created");
        // Published before super.onCreate and before the first dispatchScreenAction below, which
        // would return early unless instance is set and serviceState is 2.
        synchronized (BgSrvc.class) {
            instance = this;
            System.currentTimeMillis();
        }
        serviceState.set(2);

        // Foreground id 101 and its notification are assigned before super.onCreate; if building
        // the notification throws, the error is swallowed and both fields keep their earlier
        // values.
        try {
            Notification fgNotification = AlarmController.buildNotification(this);
            notificationId = 101;
            notification = fgNotification;
        } catch (Throwable th) {
        }

        super.onCreate();

        // Work is serialized on a dedicated looper; message 100 is queued with no delay as its
        // first job, and asynchronous messages are not held back by sync barriers on that queue.
        HandlerThread thread = new HandlerThread("BgSrvc", -1);
        thread.start();
        WorkHandler workHandler = new WorkHandler(this, thread.getLooper());
        Message initMsg = Message.obtain();
        initMsg.what = 100;
        initMsg.setAsynchronous(true);
        workHandler.sendMessageDelayed(initMsg, 0L);
        handler = workHandler;

        // Logs and broadcasts the created state; a notificationId of 0 or less leaves the
        // notification label out of the log.
        notifyServiceState(notificationId, true, true);

        usageMonitor = new UsageMonitor();

        // LocationHelper subscribes to this service's bus events (screen on, started, stopped) when
        // it is first touched, so it is touched before the first of them is posted.
        LocationHelper locationHelper = LocationHelper.INSTANCE;

        // No broadcast arrives for the state the screen is already in, so one is synthesized from
        // the current screen state; receiver is null, so the screen-off path does not call
        // goAsync.
        long now = System.currentTimeMillis();
        screenReceiver = new DispatchReceiver(this, (byte) 4);
        IntentFilter filters = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filters.addAction(Intent.ACTION_SCREEN_ON);
        filters.addAction(Intent.ACTION_SCREEN_OFF);
        ReceiverHelper.registerReceiverSafely(this, screenReceiver, filters);
        dispatchScreenAction(
                new Intent(AppUtils2.isScreenOn(this) ?
                        Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF),
                now, null);

        // recv shutdown, power-save mode changed, doze mode changed signal
        if (null == shutdownReceiver) {
            // Registered at most once; the light device-idle action is added only on Tiramisu and
            // later.
            shutdownReceiver = new ShutdownReceiver();
            IntentFilter shutdownFilters = new IntentFilter(Intent.ACTION_SHUTDOWN);
            shutdownFilters.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
            shutdownFilters.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            if (DeviceFeatures2.isTiramisuOrLater()) {
                shutdownFilters.addAction(PowerManager.ACTION_LIGHT_DEVICE_IDLE_MODE_CHANGED);
            }
            ReceiverHelper.registerReceiverSafely(this, shutdownReceiver, shutdownFilters);
        }

        // Startup work is handed to NavigationCallback, then StartedEvent tells subscribers the
        // service is up.
        NavigationCallback.scheduleCallback(new StartupTask((byte) 0));
        EventBus2.bus.post(StartedEvent.STARTED);
    }

    @Override
    public final void onDestroy() {
        DebugLog.log(this, "bg srvc: destroyed");

        // Closes any open screen-on phase with the current time, then removes both keys, so after
        // a restart handleScreenOn finds no scr_off and records nothing on its first screen-on.
        recordScreenOff(this, System.currentTimeMillis());
        SharedPreferences.Editor editor = getSharedPreferences("bg_srvc", MODE_PRIVATE).edit();
        editor.remove("scr_off");
        editor.remove("scr_on");
        ComposeUiUtils.commitEditor(editor);

        if (null != shutdownReceiver) {
            ReceiverHelper.unregisterReceiverSafely(this, shutdownReceiver);
            shutdownReceiver = null;
        }

        // The handler's weak service reference is cleared and its pending messages dropped before
        // the looper quits, so queued screen or midnight messages cannot reach this destroyed
        // service.
        if (null != handler) {
            ((WeakReference<?>) handler.ref).clear();
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
        ReceiverHelper.unregisterReceiverSafely(this, screenReceiver);
        MainScheduler.bus.unregister(listener);
        screenReceiver = null;
        // Stopped before usageMonitor is dropped, because a running check holds it in
        // DateUtil.objectLock; false is passed on to onForegroundChanged as fgService.
        stopHighPhoneCheck(false);
        usageMonitor = null;
        notifyServiceState(-1, false, false);

        // Stops HighUsageBubbleSrvc and reverses the today-usage and alarm settings that
        // handleScreenOn applies on screen-on.
        Intent highUsageBubbleIntent = new Intent(this, HighUsageBubbleSrvc.class);
        ReceiverHelper.stopServiceSafely(this, highUsageBubbleIntent);

        MainRecv.sendShowTodayUsage(this, false);
        AlarmController.setAlarmEnabled(this, true);

        // Tears down the shared HighPhoneHolder under its class lock: unregisters it, cancels its
        // pending task and clears the singleton; recordSample(8) runs only when a holder existed.
        synchronized (HighPhoneHolder.class) {
            Context appContext = getApplicationContext();
            HighPhoneHolder holder = HighPhoneHolder.instance;
            if (null != holder) {
                ReceiverHelper.unregisterReceiverSafely(appContext, holder);
                HighPhoneHolder current = HighPhoneHolder.instance;
                Handler holderHandler = current.handler;
                if (null != holderHandler) {
                    holderHandler.removeCallbacks(current.pendingTask);
                }
                HighPhoneHolder.instance = null;
                PackageRegistry.getInstance().recordSample(8);
            }
        }

        // instance and serviceState are cleared before StoppedEvent is posted, so any screen
        // intent that arrives now is ignored by dispatchScreenAction.
        synchronized (BgSrvc.class) {
            instance = null;
        }
        serviceState.set(0);

        EventBus2.bus.post(StoppedEvent.STOPPED);

        super.onDestroy();
    }

    /**
     * Converts a screen broadcast into handler messages carrying timestamp: 200 for screen on, 201
     * for off, 202 for user present. A pending message of the same kind is removed first, so only
     * the latest event of each kind waits. Intents with an empty action, or arriving while the
     * service is not running or has no handler, are dropped.
     */
    public final void dispatchScreenAction(Intent intent, long timestamp, DispatchReceiver receiver) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action) || null == instance || 2 != serviceState.get()) {
            return;
        }
        if (action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_SCREEN_OFF)) {
            if (null != handler) {
                int what;
                boolean screenOn = action.equals(Intent.ACTION_SCREEN_ON);
                if (screenOn) {
                    what = 200;
                } else {
                    what = 201;
                }
                handler.removeMessages(what);
                Message msg = handler.obtainMessage(what, timestamp);
                msg.setAsynchronous(true);
                handler.sendMessageDelayed(msg, 0);

                if (screenOn) {
                    // schedule a refresh at the next midnight
                    long now = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(now);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    // Example: at 22:30 the calendar moves to 00:00 the next day, a delay of
                    // 5,400,000 ms. It is added to uptimeMillis because sendMessageAtTime uses
                    // that clock; a negative delay is clamped to 0.
                    long delay = calendar.getTimeInMillis() - now;
                    if (delay < 0) {
                        delay = 0;
                    }
                    long uptime = SystemClock.uptimeMillis() + delay;
                    handler.removeMessages(301);
                    Message midnightMsg = Message.obtain();
                    midnightMsg.what = 301;
                    midnightMsg.setAsynchronous(true);
                    handler.sendMessageAtTime(midnightMsg, uptime);
                } else {
                    // Screen off cancels the midnight refresh. When the intent came from a
                    // registered receiver, goAsync keeps the broadcast open while ScreenOffTask
                    // runs with a weak reference to this service.
                    handler.removeMessages(301);
                    if (null != receiver) {
                        WeakReference<BgSrvc> srvc = new WeakReference<BgSrvc>(this);
                        BroadcastReceiver.PendingResult pendingResult = receiver.goAsync();
                        NavigationCallback.scheduleCallback(new ScreenOffTask(srvc, pendingResult));
                    }
                }
            }
            return;
        }
        if (action.equals(Intent.ACTION_USER_PRESENT)) {
            if (null != handler) {
                // User present replaces any pending 202 message the same way.
                handler.removeMessages(202);
                Message msg = handler.obtainMessage(202, timestamp);
                msg.setAsynchronous(true);
                handler.sendMessageDelayed(msg, 0);
            }
            return;
        }
    }

    /**
     * Derives the current lock and screen state, stores it in ComposeUtils.cachedStatus when it
     * differs from the saved code, and acts on the result. oldState and the first screenStatus
     * come from the same call; oldState only tells whether any code had been saved before, with 0
     * meaning none.
     */
    /** WorkHandler's name for refreshState. */
    public final void refresh(long timestamp) {
        refreshState(timestamp);
    }

    /** WorkHandler's names for broadcastScreenOn / handleScreenOn. */
    public static void onScreenChanged(BgSrvc service, boolean locked, boolean wasOff, long timestamp) {
        broadcastScreenOn(service, locked, wasOff, timestamp);
    }

    public static boolean shouldNotify(BgSrvc service, long timestamp) {
        return handleScreenOn(service, timestamp);
    }

    public final void refreshState(long timestamp) {
        int oldState = ComposeUtils.restoreScreenStatus(this);
        boolean stateChanged = false;
        int screenStatus = ComposeUtils.restoreScreenStatus(this);
        boolean locked = ComposeHelper.isDeviceLocked(this);
        boolean screenOn = AppUtils2.isScreenOn(this);

        // status codes: 0x100 locked, 0x200 unlocked; 0x01 screen on, 0x10 screen off
        if (screenOn) {
            // Each code is one lock bit ORed with one screen bit: 257 = 0x101 locked and on, 513 =
            // 0x201 unlocked and on, 272 = 0x110 locked and off, 528 = 0x210 unlocked and off.
            if (locked) {
                if (257 != screenStatus) {
                    screenStatus = 257;
                    stateChanged = true;
                }
            } else {
                if (513 != screenStatus) {
                    screenStatus = 513;
                    stateChanged = true;
                }
            }
        } else {
            if (locked) {
                if (272 != screenStatus) {
                    screenStatus = 272;
                    stateChanged = true;
                }
            } else {
                if (528 != screenStatus) {
                    screenStatus = 528;
                    stateChanged = true;
                }
            }
        }
        if (stateChanged) {
            synchronized (ComposeUtils.class) {
                ComposeUtils.cachedScreenStatus = screenStatus;
            }
        }

        // Re-read after the cache write, so the branches below act on the stored value.
        screenStatus = ComposeUtils.restoreScreenStatus(this);
        boolean screenOnStatus = 513 == screenStatus || 257 == screenStatus;
        boolean screenOffStatus = 528 == screenStatus || 272 == screenStatus;
        // Unchanged state: screen on makes sure the check runs (startHighPhoneCheck returns early
        // if it already does), screen off stops it. Only screen-off paths reach the ChangeEvent
        // post at the end, since screen-on paths return first.
        if (!stateChanged) {
            if (screenOnStatus) {
                startHighPhoneCheck();
                return;
            }
            if (!screenOffStatus) {
                return;
            }
            if (highPhoneCheckRunning) {
                stopHighPhoneCheck(true);
            }
        } else {
            // With no earlier saved code, the first transition sends no screen-on broadcast and
            // records no usage events, though the check still starts and recordScreenOff still
            // runs.
            boolean hadState = 0 != oldState;
            if (screenOnStatus) {
                boolean lockedOn = 257 == screenStatus;
                if (hadState) {
                    boolean wasOff = handleScreenOn(this, timestamp);
                    broadcastScreenOn(this, lockedOn, wasOff, timestamp);
                }
                startHighPhoneCheck();
                return;
            }
            if (!screenOffStatus) {
                return;
            }
            boolean lockedOff = 272 == screenStatus;
            if (hadState) {
                if (AppUsageSettings.isAppUsageV2Enabled()) {
                    EventQueries.recordEvent(9, timestamp, this);
                    // The event code ORs the lock bit 256 or 512 with 6, giving 262 when locked
                    // and 518 when unlocked.
                    EventQueries.dispatchEvent((lockedOff ? 256 : 512) | 6, timestamp, 0L, this, null);
                }
            }
            recordScreenOff(this, timestamp);

            if (highPhoneCheckRunning) {
                stopHighPhoneCheck(true);
            }
        }
        EventBus2.bus.post(ScreenStateEvent.CHANGED);
    }

    /**
     * Undoes startHighPhoneCheck: detaches the monitor from DateUtil.objectLock, passes the
     * current foreground package to AppUsageTracker, cancels its scan and cancels the scheduled
     * high phone check. Does nothing when the check is not running, and the flag is cleared only
     * at the end.
     */
    public final void stopHighPhoneCheck(boolean fgService) {
        if (!highPhoneCheckRunning) {
            return;
        }

        ObjectLock lock = DateUtil.objectLock;
        synchronized (lock) {
            // The slot's runnable is cancelled, its callback unregistered and its owner reference
            // cleared before all fields are nulled, so a later start sees monitor null and sets
            // everything up again.
            if (null != lock.monitor) {
                ForegroundTracker slotHolder = lock.slotHolder;
                if (null != slotHolder) {
                    Scheduler.instance.cancel(slotHolder.runnable);
                    MainScheduler.bus.unregister(slotHolder.callback);
                    slotHolder.ownerRef.clear();
                    lock.slotHolder = null;
                }
                lock.context = null;
                lock.monitor = null;
                lock.callback = null;
            }
        }

        String currPkg = UsageAccessHelper.getForegroundPackage();

        AppUsageTracker appUsageTracker = AppUsageTracker.getInstance();
        long currTime = System.currentTimeMillis();
        // The package goes to the tracker with the current time, true and fgService, where
        // startHighPhoneCheck passes false for both flags; the scan that start scheduled is then
        // cancelled.
        appUsageTracker.onForegroundChanged(this, currPkg, currTime, true, fgService);
        TypedHolder scanningTask = appUsageTracker.scanningTask;
        AppGlobals.scheduler.remove((ScheduledTaskRunnable) scanningTask.target);

        HttpUrlBuilder alarmCenter = HttpUrlBuilder.getInstance();
        alarmCenter.scheduleChecks(this);
        AlarmState.lastTime = 0L;
        AlarmState.reset(this, null);

        PendingAction intent = HttpUrlBuilder.createCheckerIntent(this, "com.lorsaza.gphone.uninstaller.ActionCheckHighPhoneCheck");
        alarmCenter.cancelCheck(this, intent, "high phone check");
        highPhoneCheckRunning = false;
    }

    /**
     * Starts the foreground-app monitoring used while the screen is on. SingletonHolder.INSTANCE
     * is posted on every call, even when the check is already running and the method returns at
     * once.
     */
    public final void startHighPhoneCheck() {
        EventBus2.bus.post(SingletonHolder.INSTANCE);
        if (highPhoneCheckRunning || highPhoneCheckRunning) {
            return;
        }

        highPhoneCheckRunning = true;
        final UsageMonitor pUsageMonitor = usageMonitor;
        ObjectLock lock = DateUtil.objectLock;
        // Double-checked: monitor is tested without the lock and again inside it, so concurrent
        // starts create one SlotHolder. The interval is set to 700 first, and the slot's runnable
        // is cancelled and rescheduled with no delay so a single copy is pending.
        if (null == lock.monitor) {
            ObjectLock.interval = 700;
            synchronized (lock) {
                if (null == lock.monitor) {
                    lock.context = getApplicationContext();
                    lock.monitor = pUsageMonitor;
                    lock.callback = null;
                    ForegroundTracker slotHolder = lock.slotHolder = new ForegroundTracker(lock);
                    HandlerScheduler scheduler = Scheduler.instance;
                    ScheduledTaskRunnable runnable = slotHolder.runnable;
                    scheduler.cancel(runnable);
                    scheduler.schedule(runnable, 0L);
                }
            }
        }

        // The foreground package is read once, reported with the current time and given to
        // updateAndReschedule; the scan runnable is cancelled and scheduled again 1000 ms later so
        // only one scan waits.
        String latestPkg = UsageAccessHelper.getForegroundPackage();

        AppUsageTracker appUsageTracker = AppUsageTracker.getInstance();
        long currTime = System.currentTimeMillis();
        appUsageTracker.onForegroundChanged(this, latestPkg, currTime, false, false);
        TypedHolder scanningTask = appUsageTracker.scanningTask;
        HandlerScheduler scheduler = Scheduler.instance;
        ScheduledTaskRunnable scanRunnable = (ScheduledTaskRunnable) scanningTask.target;
        scheduler.cancel(scanRunnable);
        scheduler.schedule(scanRunnable, 1000L);

        HttpUrlBuilder alarmCenter = HttpUrlBuilder.getInstance();
        alarmCenter.updateAndReschedule(this, latestPkg);

        // If the screen is off by now, the alarm state is not reset and no high phone check is
        // scheduled; a negative getHighUsageDelay also skips the check.
        if (!AppUtils2.isScreenOn(this)) {
            return;
        }
        AlarmState.lastTime = 0L;
        AlarmState.reset(this, null);

        if (0 <= HttpUrlBuilder.getHighUsageDelay(this)) {
            PendingAction intent = HttpUrlBuilder.createCheckerIntent(this, "com.lorsaza.gphone.uninstaller.ActionCheckHighPhoneCheck");
            alarmCenter.scheduleCheck(this, intent, 0L, "high phone check");
        }
    }

    /**
     * Enters or leaves foreground mode. In foreground the id is 103 when the today-usage reminder
     * is enabled, otherwise 102, and an id already in use changes nothing. Else the old
     * notification is stopped, its id cancelled and the new one started; errors from
     * stopForeground, cancel and startForeground are logged or ignored, never thrown.
     */
    public final void setForegroundMode(boolean foreground) {
        Notification fgNotification;
        int fgId;
        int oldId;
        String logDesc = "bg srvc: set in ";
        oldId = notificationId;
        NotificationHolder fgHelper = foregroundHelper;

        if (foreground) {
            boolean showTodayUse = AppUsageSettings.isTodayUsageReminderEnabled();
            fgId = showTodayUse ? 103 : 102;
            if (fgId == oldId) {
                logDesc += "fg mode, same noty, ignored";
            } else {
                fgNotification = null;
                if (null != notification) {
                    try {
                        ((Service) fgHelper.service).stopForeground(true);
                    } catch (Exception ex) {
                        Service service = (Service) fgHelper.service;
                        DebugLog.log(service, "failed to stop fg mode for ".concat(service.getClass().getName()));
                    }
                    try {
                        ((NotificationManager) fgHelper.notificationManager).cancel(oldId);
                    } catch (Exception ex) {
                    }
                    notificationId = 0;
                    notification = null;
                }
                // 103 shows today's usage and 102 the plain "tracking" notification; if a builder
                // returns null, the same default builder used in onCreate supplies it.
                if (103 == fgId) {
                    fgNotification = NotificationPosterKt.buildTodayUsageNotification(this);
                } else if (102 == fgId) {
                    fgNotification = NotificationPosterKt.buildRunJobNotification(this);
                }
                if (null == fgNotification) {
                    fgNotification = NotificationPosterKt.buildRunJobNotification(this);
                }
                // notification is always null here, because it was null already or was
                // cleared above, so startForeground always runs on this path.
                if (null == notification) {
                    notificationId = fgId;
                    notification = fgNotification;
                    try {
                        ((Service) fgHelper.service).startForeground(fgId, fgNotification);
                    } catch (Exception ex) {
                        Service service = (Service) fgHelper.service;
                        DebugLog.log(service, "failed to start fg mode for ".concat(service.getClass().getName()));
                    }
                }
                // Receivers in this package learn the new mode through the "fg" extra.
                Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionBgSrvcStateChanged");
                intent.setPackage(getPackageName());
                intent.putExtra("fg", true);
                ReceiverHelper.sendBroadcastSafely(this, intent);
                logDesc += "fg mode, chg noty from " + Notifications.label(oldId) + " to " + Notifications.label(fgId);
            }
        } else {
            // Leaving foreground mode removes the notification only if one is held, but the "fg"
            // false broadcast is sent either way.
            if (null != notification) {
                try {
                    ((Service) fgHelper.service).stopForeground(true);
                } catch (Exception ex) {
                    Service service = (Service) fgHelper.service;
                    DebugLog.log(service, "failed to stop fg mode for ".concat(service.getClass().getName()));
                }
                try {
                    ((NotificationManager) fgHelper.notificationManager).cancel(oldId);
                } catch (Exception ex) {
                }
                notificationId = 0;
                notification = null;
            }
            Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionBgSrvcStateChanged");
            intent.setPackage(getPackageName());
            intent.putExtra("fg", false);
            ReceiverHelper.sendBroadcastSafely(this, intent);
            logDesc += "non-fg mode";
        }
        DebugLog.log(this, logDesc);
    }

    /**
     * Logs the service state and broadcasts it in this package with the "c" extra. When created,
     * the log names the fg mode, the screen state and, for a positive pFgNoId, the notification
     * label; onDestroy passes -1, which leaves the label out.
     */
    public final void notifyServiceState(int pFgNoId, boolean created, boolean fgModeSet) {
        DebugLog.log(
                this,
                created ?
                        "bg srvc: created in " +
                                (fgModeSet ? "fg mode" : "non-fg mode") +
                                (AppUtils2.isScreenOn(this) ? ", scr on" : ", scr off") +
                                (0 >= pFgNoId ? ""
                                        : ", use noty " + Notifications.label(pFgNoId))
                        :
                        "bg srvc: stopped");
        Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionBgSrvcStateChanged");
        intent.setPackage(getPackageName());
        intent.putExtra("c", created);
        ReceiverHelper.sendBroadcastSafely(this, intent);
    }
}
