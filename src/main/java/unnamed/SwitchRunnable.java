/*
 * Packs one of several deferred actions into a single Runnable. The kind byte picks the branch in
 * run, and target and argument carry the two objects that branch casts and acts on. Callers use
 * the three-argument constructor, or the two-argument one, which fixes kind 8 for running a
 * runnable at a given thread priority. Instances share no state; each branch reads only its own
 * pair. A kind that does not match the stored object types fails with a ClassCastException when
 * run executes.
 */
package unnamed;

import dramerex.ly3;
import dramerex.ny3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.InputEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyWnd;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;

// The kind selects which deferred action runs on target and argument.
public final class SwitchRunnable implements Runnable {
    /**
     * Branch selector read by run. Values 0 to 11 have their own case, and any other value falls
     * into the default overlay branch.
     */
    public final byte kind;

    /**
     * Second operand of the chosen branch; its expected type depends on kind, for example a
     * TaskTracker for kind 0 or an Integer priority for kind 8.
     */
    public final Object argument;

    /**
     * Main operand of the chosen branch, cast in run to the type that kind expects.
     */
    public final Object target;

    /**
     * Shortcut for kind 8: run sets the calling thread's priority to priority and then calls
     * runnable.
     */
    public SwitchRunnable(Integer priority, Runnable runnable) {
        this.kind = 8;
        this.argument = priority;
        this.target = runnable;
    }

    /**
     * The parameter order is target, then argument, then kind, which differs from the field order;
     * swapping the first two swaps the casts in run.
     */
    public SwitchRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                TaskTracker taskTracker = (TaskTracker) this.argument;
                // The finally calls finish whether the wrapped runnable returns or throws, so the
                // tracker is released either way; an exception still propagates after finish.
                try {
                    runnable.run();
                    return;
                } finally {
                    taskTracker.finish();
                }
            case 1:
                // Hands the target instance and the list to a static method of UserMetadata; all
                // the work happens there.
                UserMetadata.碁((UserMetadata) this.target, (List) this.argument);
                return;
            case 2:
                ViewTimingTracker timingTracker = (ViewTimingTracker) this.target;
                View[] views = (View[]) this.argument;
                // A tag id of -1 turns the matching step off. With both ids set, every view first
                // gets the current System.nanoTime value under startTimeTagId and then has its
                // pendingTagId tag cleared to null.
                if (timingTracker.startTimeTagId != -1) {
                    for (View view : views) {
                        view.setTag(timingTracker.startTimeTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                if (timingTracker.pendingTagId != -1) {
                    for (View view2 : views) {
                        view2.setTag(timingTracker.pendingTagId, null);
                    }
                    return;
                }
                return;
            case 3:
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.target;
                WebViewStartUpResult webViewStartUpResult = (WebViewStartUpResult) this.argument;
                // Reading this static field runs WebViewCompat's static initialization, if it has
                // not run yet, before onSuccess receives the stored result.
                Uri uri = WebViewCompat.鷫;
                webViewStartUpCallback.onSuccess(webViewStartUpResult);
                return;
            case 4:
                DeferredSubscriber subscriber = (DeferredSubscriber) this.target;
                EventSource eventSource = (EventSource) this.argument;
                // A disposed subscriber is left alone: the source is neither stored nor subscribed
                // to. Otherwise the source is stored before subscribe, so the subscriber already
                // holds it if events arrive during subscribe.
                if (!subscriber.disposed) {
                    subscriber.source = eventSource;
                    eventSource.subscribe(subscriber);
                }
                return;
            case 5:
                ((LoadListener) this.target).onFailure((ApiError) this.argument);
                return;
            case 6:
                ComponentHolder2 componentHolder2 = (ComponentHolder2) this.target;
                RewardInfo rewardInfo = (RewardInfo) this.argument;
                RewardTracker rewardTracker = (RewardTracker) componentHolder2.extra;
                // With no key the stored counters are skipped, but the reward is still marked in
                // memory and passed to the listener. With key k, the count under "_rcn"+k goes up
                // by one, for example 2 becomes 3; a missing count reads as 0, so the first reward
                // stores 1. "_lrt"+k gets the current wall-clock time in milliseconds.
                if (rewardTracker.key != null) {
                    SharedPreferences prefs = rewardTracker.getPrefs();
                    int count = prefs.getInt("_rcn" + rewardTracker.key, 0);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putLong("_lrt" + rewardTracker.key, System.currentTimeMillis()).putInt("_rcn" + rewardTracker.key, count + 1);
                    // Both values go into one editor, so ComposeUiUtils.commitEditor commits them
                    // together.
                    ComposeUiUtils.commitEditor(edit);
                }
                // Set after the prefs write and before the listener call, so a listener that
                // checks the tracker already sees it as rewarded.
                rewardTracker.rewarded = true;
                RewardListener rewardListener = rewardTracker.listener;
                // Without a listener the reward is only recorded; when one is set, it gets the
                // amount and then the type.
                if (rewardListener != null) {
                    String type = rewardInfo.getType();
                    rewardListener.onReward(rewardInfo.getAmount(), type);
                    return;
                }
                return;
            case 7:
                DrawerBaseWnd drawerBaseWnd = (DrawerBaseWnd) this.target;
                MenuItem menuItem = (MenuItem) this.argument;
                // The cast assumes the drawer window is a MainWnd2; any other DrawerBaseWnd makes
                // this branch throw.
                MainWnd2 activity = (MainWnd2) drawerBaseWnd;
                // Each listed menu item id opens one window or dialog, and an unlisted id does
                // nothing. Most log windows open through MainWnd2.launch with the same 0, false,
                // null arguments.
                switch (menuItem.getItemId()) {
                    case 2131297472:
                        String componentNameExtra = AboutWnd.EXTRA_COMPONENT_NAME;
                        ScaleInterpolator.open(activity, 0);
                        return;
                    case 2131297475:
                        // This item acts only when AppBase.isDebug is set. It opens
                        // AiDailySummaryWnd with extra "d" set to the value DateUtil.addDays
                        // returns for -1 and the current time.
                        boolean isDebug = AppBase.isDebug;
                        if (isDebug) {
                            int noFlags = AiDailySummaryWnd.NO_FLAGS;
                            long addDays = DateUtil.addDays(-1, System.currentTimeMillis());
                            if (isDebug) {
                                Intent intent = new Intent(activity, AiDailySummaryWnd.class);
                                intent.putExtra("d", addDays);
                                activity.startActivity(intent);
                            }
                        }
                        return;
                    case 2131297478:
                        activity.startActivity(new Intent(activity, AskAiWnd.class));
                        return;
                    case 2131297481:
                        MainWnd2.launch(activity, BatteryUsageLogWnd.class, 0, false, null);
                        return;
                    case 2131297482:
                        int categoryTab = CategoryUsageLogWnd.DEFAULT_TAB_INDEX;
                        MainWnd2.launch(activity, CategoryUsageLogWnd.class, 0, false, null);
                        return;
                    case 2131297483:
                        int checkyTab = CheckyLogWnd.DEFAULT_TAB_INDEX;
                        MainWnd2.launch(activity, CheckyLogWnd.class, 0, false, null);
                        return;
                    case 2131297487:
                        String timeExtra = DashboardWnd.EXTRA_TIME;
                        Intent intent2 = new Intent(activity, DashboardWnd.class);
                        // The dashboard receives the current time under EXTRA_TIME when it opens.
                        intent2.putExtra(DashboardWnd.EXTRA_TIME, System.currentTimeMillis());
                        activity.startActivity(intent2);
                        return;
                    case 2131297511:
                        AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
                        // Three more items below take the same DialogLauncher path, each passing
                        // its own byte code to SettingsAction: 5, 6 and 1.
                        DialogLauncher.show(activity, new SettingsAction(activity, (byte) 4));
                        return;
                    case 2131297516:
                        String beginTimeExtra = InstallLogWnd.beginTimeExtraKey;
                        MainWnd2.launch(activity, InstallLogWnd.class, 0, false, null);
                        return;
                    case 2131297517:
                        AppUsageSettings appUsageSettings2 = PrefsWnd.prefsHelper;
                        DialogLauncher.show(activity, new SettingsAction(activity, (byte) 5));
                        return;
                    case 2131297518:
                        Context applicationContext = activity.getApplicationContext();
                        // Location logs open only on devices that report the
                        // android.hardware.location feature; on other devices the item does
                        // nothing.
                        if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.location")) {
                            MainWnd2.launch(activity, LocationUsageLogWnd.class, 0, false, null);
                            return;
                        }
                        return;
                    case 2131297520:
                        MainWnd2.launch(activity, AppListWnd.class, 0, false, null);
                        return;
                    case 2131297524:
                        AppUsageSettings appUsageSettings3 = PrefsWnd.prefsHelper;
                        AppUsageSettings.openMoreApps(activity);
                        return;
                    case 2131297525:
                        AppUsageSettings appUsageSettings4 = PrefsWnd.prefsHelper;
                        DialogLauncher.show(activity, new SettingsAction(activity, (byte) 6));
                        return;
                    case 2131297526:
                        int notyTab = NotyCountLogWnd.DEFAULT_TAB_INDEX;
                        MainWnd2.launch(activity, NotyCountLogWnd.class, 0, false, null);
                        return;
                    case 2131297543:
                        AppUsageSettings appUsageSettings5 = PrefsWnd.prefsHelper;
                        DialogLauncher.show(activity, new SettingsAction(activity, (byte) 1));
                        return;
                    case 2131297545:
                        NetworkHelper.shareApp(activity, 400);
                        return;
                    case 2131297553:
                        int startPage = UsageLogDailyWnd.startPage;
                        MainWnd2.launch(activity, UsageLogDailyWnd.class, 0, false, null);
                        return;
                    case 2131297554:
                        MainWnd2.launch(activity, UsageLogMonthlyWnd.class, 0, false, null);
                        return;
                    case 2131297555:
                        MainWnd2.launch(activity, UsageLogWeeklyWnd.class, 0, false, null);
                        return;
                    case 2131297556:
                        MainWnd2.launch(activity, UserTimeModeUsageLogWnd.class, 0, false, null);
                        return;
                    default:
                        return;
                }
            case 8:
                Integer priority = (Integer) this.argument;
                Runnable runnable2 = (Runnable) this.target;
                SdkThreads sdkThreads = dramerex.f01.a;
                // android.os.Process.setThreadPriority changes the priority of the thread that
                // calls run. Nothing here sets it back after runnable finishes, so that thread
                // keeps the new priority.
                android.os.Process.setThreadPriority(priority.intValue());
                runnable2.run();
                return;
            case 9:
                dramerex.if3 initializer = (dramerex.if3) this.target;
                dramerex.uu2 request = (dramerex.uu2) this.argument;
                ny3 handler = initializer.a;
                dramerex.y9 reporter = handler.c;
                // Start time for the elapsed milliseconds reported on both success and failure.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // The request goes through handler.a twice: the result of the inner call is
                    // passed to the outer one.
                    handler.a(handler.a(request));
                    reporter.a.a(3000, System.currentTimeMillis() - currentTimeMillis, null, null);
                    new ResultSignal().setResult(Boolean.TRUE);
                } catch (ly3 e) {
                    reporter.a(e.a, System.currentTimeMillis() - currentTimeMillis, e);
                    throw new SnippetException(2);
                } catch (Exception e2) {
                    reporter.a(4010, System.currentTimeMillis() - currentTimeMillis, e2);
                    throw new SnippetException(2);
                }
                // Reached only when no exception was thrown; stores a fixed prefix joined with
                // request.a.y() into initializer.h.
                initializer.h.set("2.975916745." + request.a.y());
                return;
            case 10:
                dramerex.iz0 dispatcher = (dramerex.iz0) this.target;
                TaskRequest taskRequest = (TaskRequest) this.argument;
                // Runs nothing here; a new VersionCheckTask for the request is handed to
                // dispatcher.c to execute.
                dispatcher.c.execute(new VersionCheckTask(dispatcher, taskRequest, 1, 0L, (byte) 1));
                return;
            case 11:
                dramerex.mf3 inputHandler = (dramerex.mf3) this.target;
                InputEvent inputEvent = (InputEvent) this.argument;
                try {
                    // The finally recycles a MotionEvent after the handler returns or throws, so
                    // the event must not be used after this branch; other InputEvent types are
                    // left as they are.
                    inputHandler.b(inputEvent);
                    return;
                } finally {
                    if (inputEvent instanceof MotionEvent) {
                        ((MotionEvent) inputEvent).recycle();
                    }
                }
            default:
                dramerex.p32 overlay = (dramerex.p32) this.target;
                String content = (String) this.argument;
                // All checks and the view insertion happen while holding the overlay's monitor, so
                // other code synchronized on the same overlay cannot interleave with them.
                synchronized (overlay) {
                    // Nothing is added when overlay.d is set, when overlay.c is null, or when its
                    // context is null. Otherwise a new FrameLayout that fills its parent is loaded
                    // with content and appended to overlay.c.
                    if (!overlay.d.get()) {
                        FrameLayout frameLayout = overlay.c;
                        if (frameLayout != null) {
                            Context context = frameLayout.getContext();
                            if (context != null) {
                                FrameLayout root = new FrameLayout(context);
                                root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                ContentLoader.load(context, root, content);
                                frameLayout.addView(root);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
