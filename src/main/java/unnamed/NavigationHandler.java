/*
 * Handles main-thread messages in one of four modes chosen by the constructor: dialog clicks and
 * dismissals, a rotation broadcast, a usage bubble refresh, or opening log and dashboard screens
 * from a window. Every mode except the dialog one holds its target through a weak reference and
 * does nothing once that target is collected, so a queued message never keeps a screen alive. The
 * message's what code picks the action. Where an Intent is attached as obj, its bundle extra
 * supplies the screen's parameters.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import java.lang.ref.WeakReference;

public final class NavigationHandler extends Handler {
    /**
     * Selects the handleMessage branch: 0 dialog, 1 rotation broadcast, 2 bubble refresh, 3 window
     * navigation; each constructor sets it once.
     */
    public final byte kind;
    /**
     * Weak target for kinds 1 to 3; the no-argument constructor leaves it unset.
     */
    public WeakReference ref;

    public NavigationHandler(AppBase appBase) {
        super(Looper.getMainLooper());
        this.kind = (byte) 1;
        this.ref = new WeakReference(appBase);
    }

    public NavigationHandler(UsageBubbleView usageBubbleView) {
        super(Looper.getMainLooper());
        this.kind = (byte) 2;
        this.ref = new WeakReference(usageBubbleView);
    }

    /**
     * Binds to the looper of the thread that constructs it, not to the main looper.
     */
    public NavigationHandler() {
        super();
        this.kind = (byte) 0;
    }

    public NavigationHandler(Activity mainWnd) {
        super(Looper.getMainLooper());
        this.kind = (byte) 3;
        this.ref = new WeakReference(mainWnd);
    }

    @Override
    public void handleMessage(Message message) {
        byte b = this.kind;
        WeakReference weakReference = this.ref;
        switch (b) {
            case 0:
                // Codes -3, -2 and -1 go to the click listener in obj, with the code as the button
                // argument; code 1 dismisses the dialog in obj; other codes are ignored.
                int i = message.what;
                if (i == -3 || i == -2 || i == -1) {
                    ((DialogInterface.OnClickListener) message.obj).onClick(weakReference != null ? (DialogInterface) weakReference.get() : null, message.what);
                    return;
                } else if (i == 1) {
                    ((DialogInterface) message.obj).dismiss();
                    return;
                } else {
                    return;
                }
            case 1:
                Context context = (Context) weakReference.get();
                // Only code 100 acts, and it sends a broadcast limited to this app's own package.
                if (context != null && message.what == 100) {
                    Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionDeviceRotated");
                    intent.setPackage(context.getPackageName());
                    ReceiverHelper.sendBroadcastSafely(context, intent);
                    return;
                }
                return;
            case 2:
                int i2 = message.what;
                if (i2 == 100) {
                    UsageBubbleView usageBubbleView = (UsageBubbleView) weakReference.get();
                    // A collected or disabled bubble view skips the refresh; otherwise a refresh
                    // task is launched in the view's coroutine scope.
                    if (usageBubbleView == null || !usageBubbleView.enabled) {
                        return;
                    }
                    // The queued refresh keeps the loaded icon (updateGroup(true) only re-reads the usage).
                    final UsageBubbleView bubble = usageBubbleView;
                    CoroutineLauncher.launch(usageBubbleView.coroutineScope, null, 0,
                            (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) ->
                                    bubble.updateGroup(true, (kotlin.coroutines.Continuation) cont), 3);
                    return;
                }
                return;
            default:
                Activity activity = (Activity) weakReference.get();
                if (activity == null) {
                    return;
                }
                // Each code maps to one screen: 100 install log by time range, 101 install log of
                // an app, 102 daily usage, 103 daily usage of an app, 104 CheckyLogWnd, 105
                // NotyCountLogWnd, 106 usage of a day, 107 dashboard, 108 a settings task, 109
                // category usage.
                int what = message.what;
                if (what == 100) {
                    Intent intent2 = (Intent) message.obj;
                    if (intent2 == null) {
                        return;
                    }
                    BaseBundle bundleExtra = intent2.getBundleExtra(Constants.EXTRA_BUNDLE);
                    if (bundleExtra == null) {
                        return;
                    }
                    String str = InstallLogWnd.beginTimeExtraKey;
                    // Long.MIN_VALUE marks a missing begin or end time; if either is absent
                    // nothing is launched, so the install log opens only with a complete range.
                    long j = bundleExtra.getLong(str, Long.MIN_VALUE);
                    if (j == Long.MIN_VALUE) {
                        return;
                    }
                    String str2 = InstallLogWnd.endTimeExtraKey;
                    long j2 = bundleExtra.getLong(str2, Long.MIN_VALUE);
                    if (j2 == Long.MIN_VALUE) {
                        return;
                    }
                    Intent intent3 = new Intent(activity, (Class<?>) InstallLogWnd.class);
                    if (j != Long.MIN_VALUE) {
                        intent3.putExtra(str, j);
                    }
                    if (j2 != Long.MIN_VALUE) {
                        intent3.putExtra(str2, j2);
                    }
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent3);
                    return;
                }
                if (what == 101) {
                    Intent intent4 = (Intent) message.obj;
                    if (intent4 != null) {
                        BaseBundle bundleExtra2 = intent4.getBundleExtra(Constants.EXTRA_BUNDLE);
                        if (bundleExtra2 == null) {
                            return;
                        }
                        // Both the package extra and the app extra must be present; if either is
                        // missing, the message is dropped silently.
                        String string = bundleExtra2.getString(InstallLogOfAppWnd.packageExtraKey);
                        if (string != null) {
                            String string1 = bundleExtra2.getString(InstallLogOfAppWnd.appExtraKey);
                            if (string1 != null) {
                                InstallLogOfAppWnd.launch(activity, string, string1);
                            }
                        }
                        return;
                    }
                    return;
                }
                if (what == 102) {
                    // Opens the screen through MainWnd2.launch with 0, false and null, the same
                    // arguments used for codes 104, 105 and 109.
                    MainWnd2.launch(activity, UsageLogDailyWnd.class, 0, false, null);
                    return;
                }
                if (what == 103) {
                    Intent intent5 = (Intent) message.obj;
                    if (intent5 != null) {
                        BaseBundle bundleExtra3 = intent5.getBundleExtra(Constants.EXTRA_BUNDLE);
                        if (bundleExtra3 == null) {
                            return;
                        }
                        // Same rule as code 101: both the package name and the app name are
                        // required.
                        String string2 = bundleExtra3.getString(TabbedActivity.PACKAGE_NAME_EXTRA);
                        if (string2 != null) {
                            String string3 = bundleExtra3.getString(TabbedActivity.APP_NAME_EXTRA);
                            if (string3 != null) {
                                UsageLogDailyOfAppWnd.launch(activity, string2, string3);
                            }
                        }
                        return;
                    }
                    return;
                }
                if (what == 109) {
                    MainWnd2.launch(activity, CategoryUsageLogWnd.class, 0, false, null);
                    return;
                }
                if (what == 104) {
                    int i4 = CheckyLogWnd.DEFAULT_TAB_INDEX;
                    MainWnd2.launch(activity, CheckyLogWnd.class, 0, false, null);
                    return;
                }
                if (what == 105) {
                    int i5 = NotyCountLogWnd.DEFAULT_TAB_INDEX;
                    MainWnd2.launch(activity, NotyCountLogWnd.class, 0, false, null);
                    return;
                }
                if (what == 106) {
                    Intent intent6 = (Intent) message.obj;
                    if (intent6 != null) {
                        BaseBundle bundleExtra4 = intent6.getBundleExtra(Constants.EXTRA_BUNDLE);
                        // A missing bundle and a zero time both fall back to the current time
                        // passed through DateUtil.addDays(-1, ...).
                        long j3 = bundleExtra4 != null ? bundleExtra4.getLong(UsageLogOfDayWnd.EXTRA_TIME, 0L) : 0L;
                        if (j3 == 0) {
                            j3 = DateUtil.addDays(-1, System.currentTimeMillis());
                        }
                        Intent createIntent = UsageLogOfDayWnd.createIntent(activity, j3);
                        // Tells the day screen not to restore a remembered tab and to start on tab
                        // 0.
                        createIntent.putExtra(UsageLogOfDayWnd.EXTRA_REMEMBER_TAB, false);
                        createIntent.putExtra(UsageLogOfDayWnd.EXTRA_TAB_INDEX, 0);
                        activity.startActivity(createIntent);
                        return;
                    }
                    return;
                }
                if (what == 107) {
                    Intent intent7 = (Intent) message.obj;
                    if (intent7 != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        BaseBundle bundleExtra5 = intent7.getBundleExtra(Constants.EXTRA_BUNDLE);
                        if (bundleExtra5 != null) {
                            // Without a time extra the dashboard opens at the current time; the
                            // chosen value is always written to the new intent.
                            currentTimeMillis = bundleExtra5.getLong(DashboardWnd.EXTRA_TIME, currentTimeMillis);
                        } else {
                            // The daily digests (MenuTask, ReminderNotifier) put their day on the intent itself.
                            currentTimeMillis = intent7.getLongExtra(DashboardWnd.EXTRA_TIME, currentTimeMillis);
                        }
                        Intent intent8 = new Intent(activity, (Class<?>) DashboardWnd.class);
                        intent8.putExtra(DashboardWnd.EXTRA_TIME, currentTimeMillis);
                        activity.startActivity(intent8);
                        return;
                    }
                    return;
                }
                if (what == 108) {
                    AppUsageSettings val = PrefsWnd.prefsHelper;
                    // Code 108 opens the settings, behind the PIN unlock when settings are locked.
                    DateSizeUtils.runWithUnlock(activity, () -> activity.startActivity(PrefWnd.createPrefIntent(activity)));
                    return;
                }
                return;
        }
    }
}
