/*
 * Serves as a cross-process call channel rather than a data store: the query, insert, update,
 * delete and getType methods hold no data, and all work goes through call(). onCreate fills a map
 * from method names to IpcHandler type codes. call() waits for the application to become ready,
 * looks the handler up under the lock and switches on its type to build a reply Bundle. Every
 * reply carries ":rs", set to true when a handler produced a result, or false for an unknown
 * method or a rejected argument. The main-process branches of NotyListenerSrvc reach it through
 * the URI from getBaseUri.
 */
package com.lorsaza.gphone.uninstaller.bg.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.bg.noty.NotyListenerSrvc;
import com.lorsaza.gphone.uninstaller.util.SimpleStatusBarNotification;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import unnamed.AppBase;
import unnamed.AppUsageTracker;
import unnamed.BaseApplication;
import unnamed.CoroutineLauncher;
import unnamed.DateUtil;
import unnamed.DirectBootChecker;
import unnamed.DispatcherHolder;
import unnamed.IpcHandler;
import unnamed.LocationHelper;
import unnamed.ObjectUtils;
import unnamed.PlaceUtils;
import unnamed.SchemaBuilder;
import unnamed.ScopeHolder;

public final class MyBpIpcProvider extends ContentProvider {
    /**
     * Guards handlers, because registration in onCreate and lookups in call() can run on different
     * threads.
     */
    public final Object lock = new Object();
    public HashMap<String, IpcHandler> handlers;
    /**
     * Built lazily by getBaseUri and then reused; the authority is the package name followed by
     * ".BpIpcProvider".
     */
    public static Uri baseUri;

    /**
     * Returns true only when ObjectUtils.createDefault() reports the main process. Callers use it
     * to decide whether to reach this provider over IPC.
     */
    /** UsageHistoryUtil's names for isAppReady / getBaseUri. */
    public static boolean isReady() {
        return isAppReady();
    }

    public static Uri getUri(final Context ctx) {
        return getBaseUri(ctx);
    }

    public static boolean isAppReady() {
        boolean isDebug = AppBase.isDebug;
        if (!ObjectUtils.createDefault().isMainProcess) {
            return false;
        }
        return true;
    }
    public static Uri getBaseUri(final Context ctx) {
        if (baseUri == null) {
            baseUri = Uri.parse("content://" + ctx.getPackageName() + ".BpIpcProvider");
        }
        return baseUri;
    }

    @Override
    public boolean onCreate() {
        // Must run before the registrations, since it creates the map that registerHandler reads
        // with contains; without it handlers is null there.
        initialize();
        // The byte passed here is the type that call() switches on. Type 8 has no case of its own
        // and is handled by the default branch.
        registerHandler("GetActiveNotifications", new IpcHandler((byte) 0));
        registerHandler("IsNotificationListenerServiceConnected", new IpcHandler((byte) 4));
        registerHandler("RequestToStopNotificationListenerService", new IpcHandler((byte) 7));
        registerHandler("BpIpcRequestToRestartLocationRequest", new IpcHandler((byte) 6));
        registerHandler("BpIpcRequestToCallNoArgsFunc", new IpcHandler((byte) 5));
        registerHandler("RequestToUpdatePurchasedProLicenseFlag", new IpcHandler((byte) 8));
        registerHandler("GetTopAppPkgNameAndOpenedTime", new IpcHandler((byte) 3));
        registerHandler("GetAppUseTimeOfToday", new IpcHandler((byte) 1));
        registerHandler("GetCategoryUseTimeOfToday", new IpcHandler((byte) 2));
        return false;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Blocks the calling thread until the application reports ready, so handlers never run
        // against a half-initialised app.
        awaitAppReady();

        Bundle result = null;
        IpcHandler handler;
        synchronized (lock) {
            // An unknown method gives a null handler, which leaves result null and yields a reply
            // with ":rs" false.
            handler = handlers != null ? handlers.get(method) : null;
        }
        if (handler != null) {
            long useTime = 0;
            switch (handler.type) {
                case 0: {
                    SimpleStatusBarNotification[] activeNotys = NotyListenerSrvc.fetchActiveNotifications();
                    result = new Bundle();
                    result.putParcelableArray("bs", activeNotys);
                    break;
                }
                case 1: {
                    // A null arg skips the lookup but still returns success with "t" set to 0,
                    // unlike type 2.
                    if (arg != null) {
                        boolean isDebug = AppBase.isDebug;
                        AppBase app = ObjectUtils.createDefault();
                        BgSrvc svc = BgSrvc.instance;
                        useTime = AppUsageTracker.getInstance().getTotalUsageTime(app, arg);
                    }
                    result = new Bundle();
                    result.putLong("t", useTime);
                    break;
                }
                case 2: {
                    if (arg != null) {
                        int category;
                        try {
                            category = Integer.parseInt(arg);
                        } catch (Exception err) {
                            // Leaves result null, so for example arg "abc" produces ":rs" false
                            // and no "t" key.
                            break;
                        }
                        // A parsed value of Integer.MIN_VALUE (arg "-2147483648") skips the lookup
                        // but still answers success with "t" = 0.
                        if (category != Integer.MIN_VALUE) {
                            boolean isDebug = AppBase.isDebug;
                            AppBase app = ObjectUtils.createDefault();
                            BgSrvc svc = BgSrvc.instance;
                            useTime = AppUsageTracker.getInstance().getUsageTime(app, category);
                        }
                        result = new Bundle();
                        result.putLong("t", useTime);
                    }
                    break;
                }
                case 3: {
                    BgSrvc svc = BgSrvc.instance;
                    AppUsageTracker tracker = AppUsageTracker.getInstance();
                    String topAppPkgName = tracker.getCurrentPackage();
                    Long topAppOpenedTime = tracker.lastOpenTime;
                    result = new Bundle();
                    result.putString("pn", topAppPkgName);
                    result.putLong("ot", topAppOpenedTime);
                    break;
                }
                case 4:
                    result = SchemaBuilder.bundleOf("c", NotyListenerSrvc.isListenerConnected());
                    break;
                case 5:
                    try {
                        // Bit 1 selects DateUtil.clearCaches(): "3" clears, "2" does not. A null
                        // arg means no flags, and an unparsable arg is swallowed, so the reply is
                        // always an empty success bundle.
                        int flags = arg == null ? 0 : Integer.parseInt(arg);
                        if ((flags & 1) == 1) {
                            boolean isDebug = AppBase.isDebug;
                            ObjectUtils.createDefault();
                            DateUtil.clearCaches();
                        }
                    } catch (Exception ignored) {
                    }
                    result = new Bundle();
                    break;
                case 6: {
                    boolean isDebug = AppBase.isDebug;
                    AppBase app = ObjectUtils.createDefault();
                    LocationHelper locationHelper = LocationHelper.INSTANCE;
                    // restart the location request in the background
                    LocationHelper.restartLocationRequest(app);
                    result = new Bundle();
                    break;
                }
                // Type 7 does no work in this method and only reports success.
                case 7:
                    result = new Bundle();
                    break;
                // Reached by type 8 (RequestToUpdatePurchasedProLicenseFlag). It refreshes license
                // state and reports success.
                default: {
                    boolean isDebug = AppBase.isDebug;
                    LicWnd.refreshLicenseState(ObjectUtils.createDefault(), null);
                    result = new Bundle();
                    break;
                }
            }
        }
        // Guarantees every reply carries ":rs", which callers check before reading any other key.
        if (result != null) {
            result.putBoolean(":rs", true);
        } else {
            result = SchemaBuilder.bundleOf(":rs", false);
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "ipc_provider/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public void registerHandler(String method, IpcHandler handler) {
        synchronized (lock) {
            // The first registration of a name wins; a later one with the same name is ignored.
            if (!handlers.containsKey(method)) {
                handlers.put(method, handler);
            } else {
                return;
            }
        }
    }

    public boolean initialize() {
        DirectBootChecker.check(getContext());
        handlers = new HashMap<>();
        return false;
    }

    /**
     * Returns at once when no instance exists or it is already ready. Otherwise it polls every 10
     * ms. Once ready, it waits a little longer before returning.
     */
    private void awaitAppReady() {
        BaseApplication app = BaseApplication.instance;
        BaseApplication inst = PlaceUtils.getInstance();
        if (inst != null) {
            if (!inst.ready.get()) {
                // await ready
                while (!inst.ready.get()) {
                    try {
                        // An interrupt is swallowed and the loop keeps polling, so only the ready
                        // flag ends the wait.
                        Thread.sleep(10);
                    } catch (InterruptedException ignored) {
                    }
                }
                // The settle delay after readiness is 500 ms in the main process and 100 ms
                // elsewhere.
                long waitTime = inst.isMainProcess ? 500 : 100;
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}
