/*
 * Runnable that does one of three startup actions, chosen by the constructor used: kinds 0 and 1
 * take a Context, and kind 2 takes a BaseGgFrgActivityHelper. Kind 0 sets up the most-used-apps
 * refresh work. Kind 1 refreshes the today-usage notification and the usage widget. Kind 2 starts
 * the helper's loading, waiting for the shared element enter transition when there is one. In
 * every kind, enabled decides which branch runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.transition.Transition;
import android.view.View;
import android.view.Window;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.job.RefreshMostUsedAppsDailyWorker;
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;

public final class AppStartupTask implements Runnable {
    /**
     * A Context for kinds 0 and 1 and the BaseGgFrgActivityHelper for kind 2; run casts it
     * according to kind.
     */
    public final Object payload;
    public final boolean enabled;
    public final int kind;

    public AppStartupTask(Context context, boolean enabled) {
        this.kind = 1;
        this.payload = context;
        this.enabled = enabled;
    }

    public AppStartupTask(View view, boolean enabled, BaseGgFrgActivityHelper helper) {
        this.kind = 2;
        this.enabled = enabled;
        this.payload = helper;
    }

    public AppStartupTask(boolean enabled, Context context) {
        this.kind = 0;
        this.enabled = enabled;
        this.payload = context;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean enabled = this.enabled;
        Object payload = this.payload;
        switch(i) {
            case 0: {
                Context baseContext1 = (Context)payload;
                // When enabled, only the daily refresh is scheduled; otherwise both works are
                // started once, right away, on the background dispatcher.
                if(enabled) {
                    UpdateMostUsedAppsWorkerCompanion companion = UpdateMostUsedAppsWorker.Companion;
                    UpdateMostUsedAppsWorkerCompanion.scheduleDailyRefresh(baseContext1);
                } else {
                    UpdateMostUsedAppsWorkerCompanion companion = UpdateMostUsedAppsWorker.Companion;
                    MostUsedAppsWork updateWork = new MostUsedAppsWork(baseContext1, null, 1);
                    CoroutineDispatchers scope = CoroutineDispatchers.Default;
                    DispatcherBase dispatcher = Dispatchers2.Background;
                    CoroutineUtils.startCoroutineDefaults(scope, dispatcher, 0, new SuspendWorkBlock(updateWork, null, 3), 2);
                    RefreshMostUsedAppsDailyWorkerCompanion refreshCompanion = RefreshMostUsedAppsDailyWorker.Companion;
                    MostUsedAppsWork refreshWork = new MostUsedAppsWork(baseContext1, null, 0);
                    CoroutineUtils.startCoroutineDefaults(scope, dispatcher, 0, new SuspendWorkBlock(refreshWork, null, 1), 2);
                }
                // Reached in both cases; the loading work on the main dispatcher then learns
                // whether app usage v2 is on and the laa_noty preference is set.
                PrefsEditor.applyFlag(baseContext1, false);
                ArrayList items = Global.items;
                boolean show_noty_app_usage = PrefWnd.isAppUsageV2Enabled()
                        && AppPrefs.getInstance().getBoolean("laa_noty", false);
                CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.Default, Dispatchers2.Main, 0, new LoadWork(baseContext1, show_noty_app_usage, null, 5), 2);
                return;
            } 
            case 1: {
                Context baseContext2 = (Context)payload;
                NotificationPosterKt.updateTodayUsageNotification(baseContext2, enabled);
                ArrayList items = Global.items;
                // The notification work runs only when enabled, app usage v2 and the laa_noty
                // preference all hold; otherwise LoadWork is launched with its flag false.
                if(enabled && PrefWnd.isAppUsageV2Enabled() && AppPrefs.getInstance().getBoolean("laa_noty", false)) {
                    Context applicationContext = baseContext2.getApplicationContext();
                    CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.Default, Dispatchers2.Unconfined, 0, new CoroutineTask2(applicationContext, null, 18), 2);
                } else {
                    CoroutineUtils.startCoroutineDefaults(CoroutineDispatchers.Default, Dispatchers2.Main, 0, new LoadWork(baseContext2, false, null, 5), 2);
                }
                // The widget is refreshed in every kind 1 case, right after either coroutine has
                // been launched.
                WidgetUsageProvider.refresh(baseContext2);
                return;
            } 
            // Any kind other than 0 or 1 lands here, and only the helper constructor sets such a
            // kind.
            default: {
                BaseGgFrgActivityHelper helper = (BaseGgFrgActivityHelper)payload;
                if(enabled) {
                    Activity activity = helper.getActivity();
                    // The wait is skipped for a recreated blBaseGgFrgWnd, for a missing activity,
                    // window or transition, and when enabled is false; each of these falls through
                    // to launching at once.
                    if(activity != null && (!(activity instanceof blBaseGgFrgWnd) || !((blBaseGgFrgWnd)activity).IsReCreated())) {
                        Window window = activity.getWindow();
                        if(window != null) {
                            Transition transition = window.getSharedElementEnterTransition();
                            if(transition != null) {
                                // start loading once the shared element transition is done
                                LoadListener listener = new LoadListener(helper, transition);
                                transition.addListener(listener);
                                // Kept on the helper, and run returns here so the load is not also
                                // launched immediately.
                                helper.listener = listener;
                                return;
                            }
                        }
                    }
                }
                CoroutineLauncher.launch(helper, new TaskRunnerContinuation(helper, null, 1));
                return;
            } 
        }
    }
}
