/*
 * Runs one of several startup and maintenance jobs, chosen by the kind byte fixed at construction;
 * execute is the only entry point. Kind 0 sets up receivers, alarms, notifications and foreground
 * state. Kind 4 detects a changed app version code from stored settings. The default kind appends
 * a timestamp to a bounded heartbeat list. Kinds 2 and 3 swallow every Throwable, so their
 * failures leave no trace.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.widget.Toast;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.util.ArrayList;

import org.json.JSONArray;

public final class StartupTask extends BaseTask {
    public final byte kind;

    public StartupTask(byte kind) {
        this.kind = kind;
    }

    /**
     * The owner argument is ignored; only kind is kept.
     */
    public StartupTask(Object owner, byte kind) {
        this.kind = kind;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                boolean debug = AppBase.isDebug;
                Context context = ObjectUtils.createDefault();
                ScreenReceiver existing = ScreenReceiver.instance;
                // Register the battery/screen receiver only once per process
                synchronized (ScreenReceiver.class) {
                    Context appContext = context.getApplicationContext();
                    // Checking instance inside the lock stops concurrent callers from registering
                    // twice. Because instance is set before registerReceiver, a registration that
                    // throws is only logged and is not retried on a later call.
                    if (ScreenReceiver.instance == null) {
                        PackageRegistry.getInstance().recordSample(4);
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.BATTERY_CHANGED");
                        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
                        filter.addAction("android.intent.action.USER_PRESENT");
                        filter.addAction("android.intent.action.SCREEN_ON");
                        filter.addAction("android.intent.action.SCREEN_OFF");
                        ScreenReceiver receiver = new ScreenReceiver();
                        ScreenReceiver.instance = receiver;
                        Handler handler = receiver.handler;
                        try {
                            ContextCompat.registerReceiver(appContext, receiver, filter, null, handler, ContextCompat.RECEIVER_NOT_EXPORTED);
                        } catch (Exception e) {
                            PlaceUtils.reportError("registerReceiver", e);
                        }
                    }
                }
                // These steps run on every kind-0 call, whether or not the receiver was just
                // registered.
                MainRecv.sendShowTodayUsage(context, true);
                NotificationPosterKt.updateTopAppUsageReminder(context, false);
                AppUsageSettings settings = PrefsWnd.prefsHelper;
                if (AppUsageSettings.isAnyBubbleEnabled(context)) {
                    HighUsageBubbleSrvc.start(context);
                }
                // Foreground is requested only when a service instance exists and its state
                // counter equals 2.
                if (BgSrvc.instance != null && BgSrvc.serviceState.get() == 2) {
                    BgSrvc.instance.setForegroundMode(true);
                }
                break;
            }

            case 1:
                AppConstants.DEFAULT_APP.getOrders();
                break;

            case 2:
                try {
                    BaseApplication app = BaseApplication.instance;
                    PlaceUtils.getInstance().register(new PlaceListener((byte) 0));
                    // initialized becomes true only if register returned without throwing.
                    BaseApplication.initialized.set(true);
                } catch (Throwable t) {
                }
                break;

            case 3:
                try {
                    BaseApplication app = BaseApplication.instance;
                    BaseApplication ctx = PlaceUtils.getInstance();
                    if (ctx != null) {
                        // The one-element array gives the Dispatcher a slot it can write to. The
                        // toast appears only if that slot is true when checked, and its message
                        // embeds the app's label.
                        boolean[] result = {false};
                        ViewFinder2.find(ctx, new Dispatcher(result, (byte) 29));
                        if (result[0]) {
                            Toast.makeText(ctx, ctx.getString(R.string.app_started,
                                    ctx.getApplicationInfo().loadLabel(PackageManagerHelper.getPackageManager(ctx)).toString()),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Throwable t) {
                }
                break;

            case 4: {
                BaseApplication app = BaseApplication.instance;
                Context context = PlaceUtils.getInstance();
                String appId = context.getPackageName();
                PackageInfo pkgInfo = PackageManagerHelper.getPackageInfo(PackageManagerHelper.getPackageManager(context), appId, PackageManagerHelper.flags);
                // Missing package info gives 0, which then differs from any nonzero stored value.
                long timeSdCur = (null != pkgInfo) ? PackageInfoCompat.getLongVersionCode(pkgInfo) : 0L;
                JsonPrefsStore cTrack = JsonPrefsRegistry.get(context, "_Analytics");
                long timeSd = cTrack.getLong(0L, "lvc2");
                // A stored 0 in lvc2 means there is no new-format value, so the legacy lvc entry
                // is read instead.
                if (0 == timeSd) {
                    timeSd = cTrack.getLong(0L, "lvc");
                }
                // On any change, lvc2 gets the current code and lvc is set to null, so later runs
                // read only lvc2. The refresh and prompt run once per detected change: a stored 41
                // with a current 42 triggers them, and a stored 42 does not.
                if (timeSd != timeSdCur) {
                    SettingsEditor editor = new SettingsEditor(cTrack);
                    editor.putLongValue(timeSdCur, "lvc2");
                    synchronized (editor.context) {
                        ((MutableScatterMap) editor.editor).put("lvc", null);
                    }
                    editor.commitAll();
                    PackageManagerHelper.refresh(context);
                    ReviewPrompter.prompt(context);
                }
                break;
            }

            case 5: {
                JsonPrefsStore cTrack = JsonPrefsRegistry.get(CoroutineUtils.getAppContext(), "1");
                long timeSd = cTrack.getLong(0L, "t");
                break;
            }

            default: {
                HeartbeatRegistry log = HeartbeatRegistry.instance;
                long currentTimeMillis = System.currentTimeMillis();
                // Synchronizing on the log stops the read, append and write of ihb from
                // interleaving between calls.
                synchronized (log) {
                    HeartBeatStorage store = (HeartBeatStorage) log.config;
                    if (store != null) {
                        ArrayList<Long> beats = new ArrayList<>();
                        store.readList("ihb", beats);
                        beats.add(Long.valueOf(currentTimeMillis));
                        // keep only the 24 most recent entries
                        if (beats.size() > 24) {
                            beats.remove(0);
                        }
                        HeartBeatStorage current = (HeartBeatStorage) log.config;
                        // The whole list is rewritten as a JSON array under the editor's lock,
                        // then applied.
                        PrefsWriter editor = new PrefsWriter(current);
                        JSONArray array = new JSONArray(beats);
                        synchronized (editor.slot1) {
                            ((CacheMapBuilder) editor.slot2).put("ihb", array);
                        }
                        editor.syncPending(true);
                    }
                }
                break;
            }
        }
    }
}
